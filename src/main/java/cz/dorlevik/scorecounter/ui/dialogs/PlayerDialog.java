/*
 * Builds in code a form with a name field above a scrolling row of colour radio buttons. On OK it
 * writes both into the Player from its arguments and passes that Player to save. The colours come
 * from the resources player_1 to player_N, where N is the length of R.array.names. Each button's
 * id is its index plus 1, which the OK handler uses to find the chosen colour.
 */
package cz.dorlevik.scorecounter.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.listeners.PlayerListener;
import cz.dorlevik.scorecounter.utils.Toasts;

/**
 * Name and colour of a new or an edited player. A player made while creating a game goes to the
 * activity's adapters.PlayerListener, which stores it; else the activity's listeners.PlayerListener
 * saves it.
 */
public class PlayerDialog extends DialogFragment {

    private EditText nameInput;
    private RadioGroup colorGroup;
    private int[] colors;

    public static PlayerDialog newInstance(Player player) {
        PlayerDialog fragment = new PlayerDialog();
        Bundle args = new Bundle();
        args.putParcelable("player", player);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the dialog edits a new Player.
        final Player player = getArguments() != null ? (Player) getArguments().getParcelable("player") : new Player();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        nameInput = new EditText(getActivity());
        nameInput.setHint(R.string.player_name);
        nameInput.setText(player.getName());
        layout.addView(nameInput);

        // the colours player_1 .. player_N of the sample players, one radio button each
        colors = new int[getResources().getStringArray(R.array.names).length];
        colorGroup = new RadioGroup(getActivity());
        colorGroup.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < colors.length; i++) {
            // The resource is found by name, player_1 for i = 0.
            colors[i] = ContextCompat.getColor(getActivity(), getResources().getIdentifier("player_" + (i + 1),
                    "color", getActivity().getPackageName()));
            RadioButton button = new RadioButton(getActivity());
            // Ids start at 1, so id - 1 indexes colors again on OK.
            button.setId(i + 1);
            button.setButtonTintList(ColorStateList.valueOf(colors[i]));
            colorGroup.addView(button);
            // The first button is checked as a default. A button whose colour matches the player's
            // then replaces it, because a RadioGroup keeps one checked; a player with colors[2]
            // ends on id 3.
            if (colors[i] == player.getColorResource() || i == 0) {
                colorGroup.check(button.getId());
            }
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getActivity());
        scroll.addView(colorGroup);
        layout.addView(scroll);

        return new AlertDialog.Builder(getActivity())
                .setTitle(player.getId() > 0 ? R.string.edit_player : R.string.new_player)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        player.setName(nameInput.getText().toString());
                        // A checked id of 3 picks colors[2]. The name is stored as typed,
                        // untrimmed.
                        player.setColorResource(colors[colorGroup.getCheckedRadioButtonId() - 1]);
                        save(player);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void save(Player player) {
        // During game creation the player goes to the adapters listener even with an empty name.
        // Elsewhere an empty name only shows a toast, and nothing is saved.
        if (getActivity() instanceof cz.dorlevik.scorecounter.adapters.PlayerListener) {
            ((cz.dorlevik.scorecounter.adapters.PlayerListener) getActivity()).onPlayerCreated(player);
        } else if (player.getName().length() == 0) {
            Toasts.show(getActivity(), R.string.empty_name);
        } else {
            ((PlayerListener) getActivity()).onPlayerSaved(player);
        }
    }
}
