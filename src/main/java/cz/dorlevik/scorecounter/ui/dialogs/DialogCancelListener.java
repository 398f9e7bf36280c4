/*
 * Receives the id of a dialog the user cancelled instead of confirming.
 */
package cz.dorlevik.scorecounter.ui.dialogs;

public interface DialogCancelListener extends DialogListener {

    void onDialogCancelled(int dialogId);
}
