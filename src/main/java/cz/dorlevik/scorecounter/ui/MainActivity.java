/*
 * Main menu screen. It offers the rate dialog until "rated" is set, whenever more than 72 hours
 * have passed since the stored "rate_showed" time. On each resume it shows a continue button only
 * while the most recent game is unfinished. Its buttons open the game list, the player list, game
 * creation or the unfinished game. Starting a new game while one is unfinished first asks for
 * confirmation with dialog id 1, and the confirm callback then opens game creation.
 */
package cz.dorlevik.scorecounter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Game;
import cz.dorlevik.scorecounter.database.GameStore;
import cz.dorlevik.scorecounter.ui.dialogs.DialogCancelListener;
import cz.dorlevik.scorecounter.ui.dialogs.MessageDialogFragment;
import cz.dorlevik.scorecounter.ui.dialogs.RateDialog;

import java.util.Date;

public class MainActivity extends BaseActivity implements DialogCancelListener {

	private GameStore gameRepository;
	/**
	 * Id of the unfinished last game, or 0 when there is none; set again on each resume.
	 */
	private int continueGameId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		trackScreen("Menu");
		gameRepository = new GameStore(this);

		SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		if (!prefs.getBoolean("rated", false)) {
			Date now = new Date();
			long lastTimestamp = prefs.getLong("rate_showed", 0L);
			// 72 hours is 259,200,000 ms, and a missing timestamp defaults to 0, so the dialog
			// shows on the first run.
			if (now.getTime() - lastTimestamp > 72 * 60 * 60 * 1000) {
				RateDialog rateFragment = new RateDialog();
				rateFragment.show(getSupportFragmentManager(), "rate dialog");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so returning from a game updates the continue button.
		Game lastGame = gameRepository.getLastGame();
		// game state 2 means the game is finished
		if (lastGame != null && lastGame.getState() != 2) {
			Log.i("MainActivity", lastGame.toString());
			continueGameId = lastGame.getId();
			findViewById(R.id.buttonContinueGame).setVisibility(View.VISIBLE);
		}
		else {
			continueGameId = 0;
			findViewById(R.id.buttonContinueGame).setVisibility(View.GONE);
		}
	}

	public void Games(View view) {
		Intent gameListIntent = new Intent(this, GameListActivity.class);
		startActivity(gameListIntent);
	}

	public void continueGame(View view) {
		Intent continueGameIntent = new Intent(this, GameScoresActivity.class);
		continueGameIntent.putExtra("id", continueGameId);
		startActivity(continueGameIntent);
	}

	public void newGame(View view) {
		// A positive id means an unfinished game exists; without one, the confirmation is skipped
		// by calling the confirm handler directly.
		if (continueGameId > 0) {
			// dialog id 1: create game
			DialogFragment newDialog = MessageDialogFragment.newInstance(getString(R.string.warning), getString(R.string.last_game_is_not_ended), 1);
			newDialog.show(getSupportFragmentManager(), "create game ask");
		}
		else {
			onDialogConfirmed(1);
		}
	}

	public void players(View view) {
		Intent playersListIntent = new Intent(this, PlayerListActivity.class);
		startActivity(playersListIntent);
	}

	@Override
	public void onDialogConfirmed(int dialogId) {
		if (dialogId == 1) {
			Intent createGameIntent = new Intent(this, CreateGameActivity.class);
			startActivity(createGameIntent);
		}
	}

	@Override
	public void onDialogCancelled(int dialogId) {}
}
