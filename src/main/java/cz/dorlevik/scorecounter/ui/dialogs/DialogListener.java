/*
 * Receives the id of a dialog the user confirmed with OK.
 */
package cz.dorlevik.scorecounter.ui.dialogs;

public interface DialogListener {

    void onDialogConfirmed(int dialogId);
}
