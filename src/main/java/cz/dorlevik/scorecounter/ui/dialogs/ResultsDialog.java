package cz.dorlevik.scorecounter.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Player;

import java.util.List;

/**
 * Shows the players best first with their total scores (held in Player.created), and lets the
 * ScoreKeeper start the same game again.
 */
public class ResultsDialog extends DialogFragment {

    private ScoreKeeper listener;

    public static ResultsDialog newInstance(List players) {
        ResultsDialog fragment = new ResultsDialog();
        // one line a player: place, name and the total score that the caller put in created
        String[] lines = new String[players.size()];
        for (int i = 0; i < lines.length; i++) {
            Player player = (Player) players.get(i);
            lines[i] = (i + 1) + ". " + player.getName() + ": " + player.getCreated();
        }
        Bundle args = new Bundle();
        args.putStringArray("lines", lines);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ScoreKeeper listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.results)
                .setItems(getArguments().getStringArray("lines"), null)
                .setPositiveButton(R.string.play_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.editGame();
                    }
                })
                .setNegativeButton(android.R.string.ok, null)
                .create();
    }
}
