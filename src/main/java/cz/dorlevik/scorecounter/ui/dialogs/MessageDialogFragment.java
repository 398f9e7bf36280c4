/*
 * Builds an OK and Cancel alert from its arguments. OK casts the activity to DialogListener, so
 * any activity that shows it must implement that. Cancel, back and a touch outside all end in
 * onCancel, which calls the activity only when it is a DialogCancelListener.
 */
package cz.dorlevik.scorecounter.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks a question. The answer goes to the activity under the dialog id: a confirmation to its
 * DialogListener, a refusal to its DialogCancelListener if it is one.
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * The dialog id comes back unchanged in the callbacks, which lets one activity tell several
     * questions apart.
     */
    public static MessageDialogFragment newInstance(String title, String message, int dialogId) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("dialogId", dialogId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogListener) getActivity()).onDialogConfirmed(getArguments().getInt("dialogId"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Routes the Cancel button into onCancel, so it reports the same way a
                        // back press does.
                        onCancel(dialog);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // An activity that doesn't implement DialogCancelListener is not told of a refusal.
        if (getActivity() instanceof DialogCancelListener) {
            ((DialogCancelListener) getActivity()).onDialogCancelled(getArguments().getInt("dialogId"));
        }
    }
}
