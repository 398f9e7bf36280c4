/*
 * Shows one game's score sheet as a paged view of player columns, loading the game by the integer
 * "id" intent extra and its players from the stores. The column count derived from screen width
 * decides how players split across pages, and the page indicator, next-player paging and page
 * refreshes all divide player indices by it. Fragment callbacks move the turn, record a win or
 * update scores, and each saves the new status to the game and shows it as the action bar
 * subtitle. Menu and dialog callbacks finish, delete, export or restart the game, with dialog ids
 * 1 and 2 choosing delete and finish.
 */
package cz.dorlevik.scorecounter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Game;
import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.containers.Round;
import cz.dorlevik.scorecounter.database.GameStore;
import cz.dorlevik.scorecounter.database.PlayerStore;
import cz.dorlevik.scorecounter.database.RoundRepository;
import cz.dorlevik.scorecounter.ui.dialogs.ExportDialog;
import cz.dorlevik.scorecounter.ui.dialogs.ExportOptionsListener;
import cz.dorlevik.scorecounter.ui.dialogs.DialogCancelListener;
import cz.dorlevik.scorecounter.ui.dialogs.GameEndedDialog;
import cz.dorlevik.scorecounter.ui.dialogs.MessageDialogFragment;
import cz.dorlevik.scorecounter.ui.dialogs.ResultsDialog;
import cz.dorlevik.scorecounter.ui.dialogs.ScoreKeeper;
import cz.dorlevik.scorecounter.ui.fragments.GameFragment;
import cz.dorlevik.scorecounter.ui.fragments.GamePageListener;
import cz.dorlevik.scorecounter.tasks.ScoreCalculationTask;
import cz.dorlevik.scorecounter.utils.DimensionUtils;
import cz.dorlevik.scorecounter.utils.Toasts;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GameScoresActivity extends BaseActivity implements ScoreKeeper, ExportOptionsListener, DialogCancelListener, GamePageListener {

	/**
	 * number of columns of player scores
	 */
	int numColumns;

	/**
	 * Menu item for finishing the game or showing the results.
	 */
	private MenuItem finishMenuItem;
	/**
	 * Pager adapter.
	 */
	GamePagerAdapter pagerAdapter;
	/**
	 * View pager.
	 */
	ViewPager pager;
	/**
	 * Current page of game scores
	 */
	int currentPage = 0;
	/**
	 * Status message shown as action bar subtitle
	 */
	private String statusMessage;
	/**
	 * Store that loads, updates and deletes the game; onCreate creates it only when the intent
	 * carries a nonzero id.
	 */
	private GameStore gameRepository;
	/**
	 * Game loaded in loadGame; a state value of 2 marks a finished game everywhere in this class.
	 */
	Game game;
	/**
	 * Players of the game as the player store returns them; list indices are the score indices
	 * used for paging, turn order and result totals.
	 */
	ArrayList players;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// In landscape the window goes fullscreen and the action bar is hidden, and this
			// happens before the content view is set.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setFullscreen();
				actionBar.hide();
			}
		}
		setContentView(R.layout.activity_game_scores);
		trackScreen("Game");

		// A missing extra reads as 0 and is treated as no game: an error toast is shown and the
		// activity finishes without creating the store.
		int gameId = getIntent().getIntExtra("id", 0);
		if (gameId == 0) {
			Toasts.show(this, R.string.something_went_wrong);
			finish();
		}
		else {
			gameRepository = new GameStore(this);
			loadGame(gameId);
		}
	}

	/**
	 * Players and numColumns are set before the pager gets its adapter; on a repeat call the
	 * existing adapter is notified instead of being replaced.
	 */
	private void loadGame(int gameId) {
		game = this.gameRepository.getGame(gameId);

		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			actionbar.setTitle(game.getTitle());
			actionbar.setSubtitle(game.getStatus());
		}

		PlayerStore playerRepository = new PlayerStore(this);
		players = playerRepository.getGamePlayers(game.getId());
		updateColumnCount();

		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}

		else {
			pagerAdapter = new GamePagerAdapter(this, this.getSupportFragmentManager());
		}

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		// The indicator reads the adapter's page count, so it must run after setAdapter.
		updatePageIndicator();
	}

	/**
	 * Calculates number of columns according to display width, recalculated
	 * while starting the activity, rotating screen and changing layout of scores
	 * (with/without round numbers).
	 */
	private void updateColumnCount() {
		float displayWidth = getResources().getDisplayMetrics().widthPixels;

		int columnWidth = DimensionUtils.dpToPx(65, this);
		if (isRoundNumbersShown()) {
			RoundRepository roundRepository = new RoundRepository(this);
			List rounds = roundRepository.getRounds(game.getId());
			int roundCount = rounds.size();
			// Estimates the page count from rounds per player to size the round-number column;
			// e.g. 25 rounds and 4 players give 25/4+1 = 7 pages, one digit, so the column is
			// (1+1) x 14 dp wide. Zero rounds still give one page.
			int numPages = roundCount / players.size() + 1, numPagesLength = String.valueOf(numPages).length();
			int pageNumWidth = (numPagesLength + 1) * DimensionUtils.dpToPx(14, this);
			int dividerWidth = DimensionUtils.dpToPx(4, this);
			// The width left after the round-number column and the divider is split into whole
			// columns; e.g. 1080 px width, 195 px columns, 84 px page column and 12 px divider
			// give (1080-96)/195 = 5.04, truncated to 5.
			numColumns = (int) ((displayWidth - (pageNumWidth + dividerWidth)) / columnWidth);
		}
		else {
			// Without round numbers the full width is split; e.g. 1080/195 = 5.5, truncated to 5
			// columns.
			numColumns = (int) (displayWidth / columnWidth);
		}
		Log.d("GameActivity", "numColumns " + numColumns);
	}

	/**
	 * Determines if round numbers are shown according to preferences
	 * 
	 * @return true if round numbers are shown
	 */
	private boolean isRoundNumbersShown() {
		// The flag is read from the private preferences file named after the package and defaults
		// to true, so round numbers show until the user hides them.
		SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		return prefs.getBoolean("round_numbers", true);
	}

	private void setFullscreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Updates page indicator views after page count is changed or round numbers
	 * are shown/hidden.
	 */
	final void updatePageIndicator() {
		// Rebuilds the indicator from scratch on each call: one clickable dot per page, with the
		// dot at currentPage drawn as active.
		int count = pager.getAdapter().getCount();
		LinearLayout pageIndicatorLayout = (LinearLayout) findViewById(R.id.page_indicator);
		// Layouts without an indicator view skip the whole update.
		if (pageIndicatorLayout != null) {
			pageIndicatorLayout.removeAllViews();
			pageIndicatorLayout.setVisibility(View.VISIBLE);
			// With one page or none, the row is hidden rather than showing a lone dot.
			if (count > 1) {
				for (int imageIndex = 0; imageIndex < count; imageIndex++) {
					ImageView imageView = new ImageView(getApplicationContext());
					int padding = DimensionUtils.dpToPx(10, this);
					imageView.setPadding(padding, padding, padding, padding);
					imageView.setOnClickListener(new PageIndicatorListener(this, imageIndex));
					if (imageIndex == currentPage) {
						imageView.setImageResource(R.drawable.page_indicator_active);
					}
					else {
						imageView.setImageResource(R.drawable.page_indicator_inactive);
					}
					pageIndicatorLayout.addView(imageView);
				}
			}
			else {
				pageIndicatorLayout.setVisibility(View.GONE);
			}
		}
	}

	final void selectPage(int pageNumber) {
		// currentPage is set first because updatePageIndicator reads it to pick the active dot.
		currentPage = pageNumber;
		pager.setCurrentItem(pageNumber, true);
		updatePageIndicator();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game_scores, menu);
		// The item is kept so later callbacks can retitle it to results once the game finishes.
		finishMenuItem = menu.findItem(R.id.action_finish_game);
		// game state 2 means the game is finished
		if (game != null && finishMenuItem != null && game.getState() == 2) {
			finishMenuItem.setTitle(R.string.results);
		}
		MenuItem roundNumbersItem = menu.findItem(R.id.action_round_numbers);
		// The toggle's title names the action it will perform, which is the opposite of the
		// current setting.
		if (isRoundNumbersShown()) roundNumbersItem.setTitle(R.string.hide_round_numbers);
		else roundNumbersItem.setTitle(R.string.show_round_numbers);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (id == R.id.action_finish_game) {
			// Finishing an unfinished game first needs confirmation through dialog id 2, handled
			// in onDialogConfirmed; a finished game shows its results straight away.
			if (game.getState() != 2) {
				// dialog id 2: finish game
				MessageDialogFragment newDialog = MessageDialogFragment.newInstance(getString(R.string.warning), getString(R.string.finish_game_ask), 2);
				newDialog.show(getSupportFragmentManager(), "finish_game_ask");
			}
			else {
				showResults();
			}
			return true;
		}
		else if (id == R.id.action_round_numbers) {
			SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			boolean showRoundNumbers = prefs.getBoolean("round_numbers", true);
			// Flips the stored flag and commits it synchronously, so updateColumnCount below reads
			// the new value.
			if (showRoundNumbers) {
				editor.putBoolean("round_numbers", false);
			}
			else {
				editor.putBoolean("round_numbers", true);
			}
			editor.commit();

			updateColumnCount();
			pagerAdapter.notifyDataSetChanged();
			// Players divided by columns; e.g. 7 players in 3 columns give a limit of 2, which
			// from page 0 keeps pages 1 and 2 alive.
			pager.setOffscreenPageLimit(players.size() / numColumns);
			updatePageIndicator();

			// Reads back the value just written, and the title again names the next action.
			if (prefs.getBoolean("round_numbers", false)) {
				item.setTitle(R.string.hide_round_numbers);
			}
			else {
				item.setTitle(R.string.show_round_numbers);
			}
		}

		else if (id == R.id.action_export_game) {
			ExportDialog exportDialog = new ExportDialog();
			exportDialog.show(getSupportFragmentManager(), "export dialog");
		}

		else if (id == R.id.action_delete_game) {
			// dialog id 1: delete game
			MessageDialogFragment newDialog = MessageDialogFragment.newInstance(getString(R.string.warning), getString(R.string.delete_game_ask), 1);
			newDialog.show(getSupportFragmentManager(), "delete_game_ask");
		}
		// Only the finish item returns true directly; the other items fall through to the
		// superclass result.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Null means no turn change, win or finish happened in this session, so nothing is saved.
		if (statusMessage != null) {
			game.setStatus(statusMessage);
			gameRepository.updateGame(game);
		}
	}

	@Override
	public void onNextPlayer(int playerNumber, int scoreIndex) {
		int nextPlayerIndex;
		// Wraps from the last player to index 0; e.g. with 4 players, scoreIndex 3 gives 0 and
		// scoreIndex 1 gives 2.
		if (scoreIndex + 1 > players.size() - 1) nextPlayerIndex = 0;
		else nextPlayerIndex = scoreIndex + 1;
		Player nextPlayer = (Player) players.get(nextPlayerIndex);
		statusMessage = String.format(getString(R.string.player_is_now_on_the_move), nextPlayer.getName());

		game.setStatus(statusMessage);
		getSupportActionBar().setSubtitle(statusMessage);
		gameRepository.updateGame(game);
		Log.d("GameActivity", "scoreIndex " + (nextPlayerIndex + 1) + ", page " + nextPlayerIndex / numColumns);
		// Wrapping back to index 0 from a later page refreshes every attached page; otherwise only
		// the page holding the next player is refreshed, e.g. index 4 with 3 columns is on page 1.
		if (pager.getCurrentItem() != 0 && nextPlayerIndex == 0) refreshPageFragments();
		else {
			GameFragment oldFragment = (GameFragment) pagerAdapter.instantiateItem(pager, nextPlayerIndex / numColumns);
			oldFragment.refresh();
		}
		// Scrolls to the next player's page, index / numColumns.
		pager.setCurrentItem(nextPlayerIndex / numColumns, true);
	}

	@Override
	public void onGameWon(List rounds, int revScoreIndex) {
		// The game is marked finished before the status is built, so a single update saves both.
		game.setState(2);
		int scoreIndex = 0;
		// The list elements are cast to Player; the winner is the first one, or the last one for a
		// reverse-score game.
		if (game.isReverseScore()) scoreIndex = rounds.size() - 1;
		statusMessage = getString(R.string.player_won, ((Player) rounds.get(scoreIndex)).getName());
		game.setStatus(statusMessage);
		gameRepository.updateGame(game);
		finishMenuItem.setTitle(R.string.results);
		getSupportActionBar().setSubtitle(statusMessage);

		DialogFragment newFragment = GameEndedDialog.newInstance(getString(R.string.game_finished), statusMessage);
		newFragment.show(getSupportFragmentManager(), "game ended");
		// All attached pages are refreshed after the state change.
		refreshPageFragments();
	}

	@Override
	public void onScoreUpdated(int revScoreIndex) {
		// Passes 0 and revScoreIndex to each attached page fragment except the one at the pager's
		// current item index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (i != pager.getCurrentItem()) {
				GameFragment fragment = (GameFragment) pagerAdapter.instantiateItem(pager, i);
				fragment.updateScore(0, revScoreIndex);
			}
		}
	}

	@Override
	public void onDialogConfirmed(int dialogId) {
		// Id 1 comes from the delete option: the game is removed from the store and the screen
		// closes.
		if (dialogId == 1) {
			gameRepository.deleteGame(game);
			finish();
		}
		else if (dialogId == 2) {
			this.statusMessage = getString(R.string.game_finished);
			game.setState(2);
			game.setStatus(statusMessage);
			gameRepository.updateGame(game);

			if (game != null && finishMenuItem != null && game.getState() == 2) {
				finishMenuItem.setTitle(R.string.results);
			}

			// Any soft keyboard still open for the focused view is hidden before the results
			// dialog appears.
			hideKeyboard();
			showResults();
			getSupportActionBar().setSubtitle(statusMessage);
			refreshPageFragments();
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View listener = getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (listener != null) {
			imm.hideSoftInputFromWindow(listener.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onDialogCancelled(int dialogId) {}

	/**
	 * Displays dialog with the game results.
	 */
	private void showResults() {
		RoundRepository roundRepository = new RoundRepository(this);
		List rounds = roundRepository.getRounds(game.getId());
		SparseIntArray scores = new SparseIntArray();
		Round round;
		int scoreIndex, total;
		for (Iterator iter = rounds.iterator(); iter.hasNext();) {
			round = (Round) iter.next();
			// round positions run over all players in turn, map them to the player index
			scoreIndex = round.getPosition() % players.size() - 1;
			// A position that is a multiple of the player count gives -1 and belongs to the last
			// player; e.g. with 3 players, positions 1, 2, 3 and 4 map to indices 0, 1, 2 and 0.
			if (scoreIndex == -1) scoreIndex = players.size() - 1;
			// SparseIntArray returns 0 for an index not yet seen, so each player's total starts
			// from zero.
			total = scores.get(scoreIndex);
			scores.put(scoreIndex, total + round.getScore());
		}
		List scoreList = new ArrayList();
		scoreList.addAll(players);
		// addAll copies references, so writing each total into the created field changes the same
		// Player objects held in players.
		for (int i = 0; i < scoreList.size(); i++) {
			((Player) scoreList.get(i)).setCreated((long) scores.get(i));
		}
		// Players are sorted by their natural order, and the order is reversed for reverse-score
		// games.
		Collections.sort(scoreList);
		if (game.isReverseScore()) Collections.reverse(scoreList);
		ResultsDialog dialog = ResultsDialog.newInstance(scoreList);
		dialog.setListener(this);
		dialog.show(getSupportFragmentManager(), "results");
	}

	/**
	 * Calls refresh method of all fragments.
	 */
	private void refreshPageFragments() {
		// getChildCount counts the page views attached to the pager, not every page the adapter
		// has.
		for (int i = 0; i < pager.getChildCount(); i++) {
			GameFragment fragment = (GameFragment) pagerAdapter.instantiateItem(pager, i);
			fragment.refresh();
		}
	}

	@Override
	public void onExportOptionsChosen(boolean[] options) {
		RoundRepository roundRepository = new RoundRepository(this);
		List rounds = roundRepository.getRounds(game.getId());
		boolean confirmed = false;
		// At least one option must be ticked; an all-false or empty array only shows a toast.
		for (int i = 0; i < options.length; i++) {
			if (options[i]) {
				confirmed = true;
				break;
			}
		}
		if (confirmed) {
			// Only the first two options are passed on, together with the rounds and players read
			// here.
			new ScoreCalculationTask(this, rounds, players, options[0], options[1]).execute();
		}
		else {
			Toasts.show(this, R.string.you_must_choose_some_item);
		}
	}

	@Override
	public void editGame() {
		// Opens the game creation form filled in from this game: the current date and time are
		// appended to the title, the winning score, round count and players are copied, and then
		// this screen closes.
		Intent createGameIntent = new Intent(this, CreateGameActivity.class);
		createGameIntent.putExtra("gameTitle", String.format("%s %s", game.getTitle(), DateFormat.getDateTimeInstance().format(new Date())));
		createGameIntent.putExtra("maximalScore", game.getWinningScore());
		createGameIntent.putExtra("roundCount", game.getRoundCount());
		createGameIntent.putParcelableArrayListExtra("players", players);
		startActivity(createGameIntent);
		finish();
	}
}
