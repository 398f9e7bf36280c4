package cz.dorlevik.scorecounter.ui.dialogs;

public interface ExportOptionsListener {

    /**
     * @param options one flag per entry of R.array.exports
     */
    void onExportOptionsChosen(boolean[] options);
}
