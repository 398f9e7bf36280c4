/*
 * Shows a title and a message with a single OK button that only closes the dialog.
 */
package cz.dorlevik.scorecounter.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells that the game has ended and who won.
 */
public class GameEndedDialog extends DialogFragment {

    /**
     * Title and message travel in the fragment's arguments, which the framework restores when it
     * recreates the dialog.
     */
    public static GameEndedDialog newInstance(String title, String message) {
        GameEndedDialog fragment = new GameEndedDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no listener, so the activity is not told when the dialog closes.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
