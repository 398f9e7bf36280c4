/*
 * Shows the export choices of R.array.exports as checkboxes, all ticked at first. On OK it hands
 * the array of ticks to the activity, which must implement ExportOptionsListener. Cancel closes
 * the dialog without calling the activity.
 */
package cz.dorlevik.scorecounter.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cz.dorlevik.scorecounter.R;

import java.util.Arrays;

/**
 * Lets the user pick what to export; the activity, an ExportOptionsListener, gets the choice.
 */
public class ExportDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(R.array.exports);
        // One flag per item, in item order; the click listener and the OK handler share this
        // array.
        final boolean[] checked = new boolean[items.length];
        Arrays.fill(checked, true);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_how_export)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // which is the index of the item tapped.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The flags are sent even when none is ticked.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ExportOptionsListener) getActivity()).onExportOptionsChosen(checked);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
