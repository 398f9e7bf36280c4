/*
 * Each refresh reads the game, its players and all its rounds from the stores and rebuilds every
 * view of the page from them. Rounds form one sequence of scores, where position p belongs to
 * player (p - 1) % count; that rule fixes both the column of each score and whose turn comes next.
 * Entering a score saves a round and redraws the page. It then tells the host activity either of
 * the next player or, after a full round that ends the game, of the final ranking. Editing a score
 * saves it, redraws and reports which player's score changed.
 */
package cz.dorlevik.scorecounter.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cz.dorlevik.scorecounter.containers.Game;
import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.containers.Round;
import cz.dorlevik.scorecounter.database.GameStore;
import cz.dorlevik.scorecounter.database.PlayerStore;
import cz.dorlevik.scorecounter.database.RoundRepository;
import cz.dorlevik.scorecounter.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of the score sheet: a column for each of numColumns players, with name, total and
 * scores, beside the round numbers when the preference "round_numbers" is on. The player on the
 * move gets a field for the next score; a tap on a score changes it. Both are closed once the game
 * is finished (state 2). The activity, a GamePageListener, hears of each score.
 */
public class GameFragment extends Fragment {

    /**
     * These sizes are in dp and are turned into pixels for the current screen with
     * DimensionUtils.dpToPx.
     */
    private static final int COLUMN_WIDTH = 65;
    private static final int ROW_HEIGHT = 40;

    /**
     * This is null while the page has no view; refresh returns early on null, so calls that come
     * before onCreateView or after onDestroyView draw nothing.
     */
    private LinearLayout table;
    private int gameId;
    /**
     * game, players and rounds are replaced on each refresh. total, isEnded and addScore read
     * these copies, so they only see rounds saved before the last refresh.
     */
    private Game game;
    private ArrayList<Player> players;
    private List<Round> rounds;

    /**
     * page picks a slice of the players: with numColumns 3, page 1 shows players 3 to 5, counted
     * from 0.
     */
    public static GameFragment newInstance(int gameId, int page, int numColumns) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        args.putInt("page", page);
        args.putInt("numColumns", numColumns);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gameId = getArguments().getInt("gameId");
        ScrollView scroll = new ScrollView(getActivity());
        table = new LinearLayout(getActivity());
        scroll.addView(table);
        // table must exist before this call, or refresh returns without drawing.
        refresh();
        return scroll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        table = null;
    }

    /**
     * Reloads the game and draws the page again; before the page has a view, onCreateView draws it.
     */
    public void refresh() {
        if (table == null) {
            return;
        }
        Context context = getActivity();
        game = new GameStore(context).getGame(gameId);
        players = new PlayerStore(context).getGamePlayers(gameId);
        rounds = new RoundRepository(context).getRounds(gameId);
        table.removeAllViews();
        // The divisions and the modulo below need at least one player.
        int count = players.size();
        // State 2 is finished. With 3 players and 7 rounds, a game in progress gets 7 / 3 + 1 = 3
        // rows and a finished one gets (7 + 2) / 3 = 3. With 6 rounds it is 3 rows in progress,
        // the last one for input, but 2 rows when finished.
        boolean inProgress = game.getState() != 2;
        // rows with a score, plus the row being entered while the game goes on
        int rowCount = inProgress ? rounds.size() / count + 1 : (rounds.size() + count - 1) / count;

        // Round numbers are shown unless the preference was set to false.
        if (context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("round_numbers", true)) {
            // The width fits the largest row number: 30 rounds of 3 players give row 11, which has
            // two digits, so the column is (2 + 1) * 14 = 42 dp.
            int digits = String.valueOf(rounds.size() / count + 1).length();
            LinearLayout numbers = column((digits + 1) * 14);
            // The two empty cells line this column up with the name and total rows of the player
            // columns.
            numbers.addView(cell("", Color.TRANSPARENT));
            numbers.addView(cell("", Color.TRANSPARENT));
            for (int row = 1; row <= rowCount; row++) {
                numbers.addView(cell(String.valueOf(row), Color.TRANSPARENT));
            }
            table.addView(numbers);
            // A 4 dp wide view of zero height keeps a gap between the numbers and the players in
            // the horizontal table.
            table.addView(new View(context), new LinearLayout.LayoutParams(DimensionUtils.dpToPx(4, context), 0));
        }

        int numColumns = getArguments().getInt("numColumns");
        int first = getArguments().getInt("page") * numColumns;
        // Math.min cuts the last page short when the players don't fill it.
        for (int index = first; index < Math.min(count, first + numColumns); index++) {
            Player player = players.get(index);
            LinearLayout column = column(COLUMN_WIDTH);
            column.addView(cell(player.getName(), player.getColorResource()));
            TextView total = cell(String.valueOf(total(index)), Color.TRANSPARENT);
            total.setTypeface(Typeface.DEFAULT_BOLD);
            column.addView(total);
            for (Round round : rounds) {
                // Positions start at 1: with 3 players, position 5 gives (5 - 1) % 3 = 1, the
                // second player.
                if ((round.getPosition() - 1) % count == index) {
                    column.addView(scoreCell(round, index, inProgress));
                }
            }
            // The next score takes position rounds.size() + 1, which belongs to player
            // rounds.size() % count; with 3 players and 7 rounds, that is player 1.
            if (inProgress && rounds.size() % count == index) {
                column.addView(input(index));
            }
            table.addView(column);
        }
    }

    /**
     * Called for the pages beside the one where a score changed: their totals are drawn again.
     */
    public void updateScore(int position, int revScoreIndex) {
        // Both arguments are ignored, and the whole page is reloaded and drawn again.
        refresh();
    }

    /**
     * This sums with the same position rule as the columns, over the rounds loaded by the last
     * refresh.
     */
    private int total(int playerIndex) {
        int total = 0;
        for (Round round : rounds) {
            if ((round.getPosition() - 1) % players.size() == playerIndex) {
                total += round.getScore();
            }
        }
        return total;
    }

    private void addScore(int playerIndex, String text) {
        int score;
        // Empty text or a lone sign fails to parse, and nothing is saved.
        try {
            score = Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            return;
        }
        // The new round gets the position after the loaded ones, so the modulo rule places it in
        // this player's column.
        new RoundRepository(getActivity()).addRound(new Round(0, gameId, players.get(playerIndex).getId(),
                rounds.size() + 1, score));
        // Reloading here puts the new round into rounds before isEnded and total read it.
        refresh();
        GamePageListener listener = (GamePageListener) getActivity();
        if (isEnded()) {
            // Only the list is copied; setCreated writes the totals onto the shared Player
            // objects, which ResultsDialog later shows.
            List<Player> ranking = new ArrayList<Player>(players);
            for (int i = 0; i < ranking.size(); i++) {
                // The totals are set before sorting, while index i in the copy still matches
                // player i.
                ranking.get(i).setCreated(total(i));
            }
            // The order comes from Player's own natural ordering.
            Collections.sort(ranking);
            listener.onGameWon(ranking, playerIndex);
        } else {
            // The scorer is passed twice, once counted from 1 and once from 0.
            listener.onNextPlayer(playerIndex + 1, playerIndex);
        }
    }

    /**
     * After a complete round the game ends when it has had its number of rounds or a player has
     * reached the winning score.
     */
    private boolean isEnded() {
        int count = players.size();
        // Only a full round can end the game: with 3 players, 7 rounds never do.
        if (rounds.size() % count != 0) {
            return false;
        }
        // A null round count means there is no limit; with 3 players and a count of 4, the game
        // ends at the 12th score.
        if (game.getRoundCount() != null && rounds.size() / count >= game.getRoundCount()) {
            return true;
        }
        // A null winning score skips this check; otherwise any single player at or above it is
        // enough.
        if (game.getWinningScore() != null) {
            for (int i = 0; i < count; i++) {
                if (total(i) >= game.getWinningScore()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void changeScore(final Round round, final int playerIndex) {
        final EditText field = numberField();
        // The field is prefilled with the current score, so an edit starts from it.
        field.setText(String.valueOf(round.getScore()));
        new AlertDialog.Builder(getActivity())
                .setTitle(players.get(playerIndex).getName())
                .setView(field)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If parsing fails, the round is left untouched and the dialog simply
                            // closes.
                            round.setScore(Integer.parseInt(field.getText().toString()));
                        } catch (NumberFormatException ex) {
                            return;
                        }
                        // The score is saved first, so the refresh reads the new value and
                        // recomputes the totals.
                        new RoundRepository(getActivity()).updateRound(round);
                        refresh();
                        ((GamePageListener) getActivity()).onScoreUpdated(playerIndex);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private LinearLayout column(int widthDp) {
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(widthDp, getActivity()),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    private TextView cell(String text, int background) {
        TextView cell = new TextView(getActivity());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine();
        cell.setBackgroundColor(background);
        // Transparent cells keep the default text colour. The weights sum to 1000, so 128000 means
        // a mid brightness of 128: yellow (255, 255, 0) gives 225930 and gets black text, while
        // blue (0, 0, 255) gives 29070 and gets white text.
        if (background != Color.TRANSPARENT) {
            // dark text on light colours, white text on dark ones
            boolean light = Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114 > 128000;
            cell.setTextColor(light ? Color.BLACK : Color.WHITE);
        }
        cell.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(ROW_HEIGHT, getActivity())));
        return cell;
    }

    private TextView scoreCell(final Round round, final int playerIndex, boolean editable) {
        TextView cell = cell(String.valueOf(round.getScore()), Color.TRANSPARENT);
        if (editable) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeScore(round, playerIndex);
                }
            });
        }
        return cell;
    }

    private EditText numberField() {
        EditText field = new EditText(getActivity());
        // The field is signed, so negative scores can be typed.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        field.setSingleLine();
        return field;
    }

    private EditText input(final int playerIndex) {
        final EditText input = numberField();
        input.setGravity(Gravity.CENTER);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any editor action, not only Done, submits the text; returning true marks the action as
        // handled.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                addScore(playerIndex, input.getText().toString());
                return true;
            }
        });
        input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(ROW_HEIGHT, getActivity())));
        input.requestFocus();
        return input;
    }
}
