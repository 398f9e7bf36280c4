/*
 * Player list screen that hosts the list fragment and handles add, edit and delete requests from
 * it and from dialogs. Deleting takes two steps: confirmPlayerDelete remembers the player and
 * opens a confirmation with dialog id 1, and then the confirm or cancel callback acts on that
 * player or clears it. A saved player is added or updated depending on its id. After each change,
 * and on every resume, the list fragment is replaced with a new instance so the list is reloaded.
 */
package cz.dorlevik.scorecounter.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuItem;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.database.PlayerStore;
import cz.dorlevik.scorecounter.ui.dialogs.DialogCancelListener;
import cz.dorlevik.scorecounter.ui.dialogs.DialogListener;
import cz.dorlevik.scorecounter.ui.dialogs.MessageDialogFragment;
import cz.dorlevik.scorecounter.ui.dialogs.PlayerDialog;
import cz.dorlevik.scorecounter.ui.fragments.PlayerListFragment;
import cz.dorlevik.scorecounter.listeners.PlayerListener;

public class PlayerListActivity extends BaseActivity implements PlayerListener, DialogListener, DialogCancelListener {

	private PlayerStore playerRepository;
	/**
	 * Player waiting for delete confirmation, or null when no delete is pending; it is saved and
	 * restored with the instance state.
	 */
	private Player selectedPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackScreen("Player list");
		playerRepository = new PlayerStore(this);
		setContentView(R.layout.activity_player_list);
		if (savedInstanceState != null) {
			selectedPlayer = savedInstanceState.getParcelable("selectedPlayer");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A delete dialog left open across recreation still acts on its player.
		outState.putParcelable("selectedPlayer", selectedPlayer);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new fragment on every resume reloads the list each time the screen returns to the
		// foreground.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, PlayerListFragment.newInstance()).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.players, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_add) {
			PlayerDialog playerFragment = new PlayerDialog();
			playerFragment.show(getSupportFragmentManager(), "new player");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void confirmPlayerDelete(int index, Player player) {
		selectedPlayer = player;
		// dialog id 1: delete player
		MessageDialogFragment newDialog = MessageDialogFragment.newInstance(getString(R.string.warning), getString(R.string.delete_player_ask), 1);
		newDialog.show(getSupportFragmentManager(), "delete_player_ask");
	}

	@Override
	public void onAddPlayer() {}

	@Override
	public void showEditPlayerDialog(int index, Player player) {
		DialogFragment playerFragment = PlayerDialog.newInstance(player);
		playerFragment.show(getSupportFragmentManager(), "edit player");
	}

	@Override
	public void onDialogConfirmed(int dialogId) {
		if (dialogId == 1) {
			// players that took part in a game are only deactivated
			if (!playerRepository.hasGames(selectedPlayer.getId())) {
				playerRepository.deletePlayer(selectedPlayer);
			}
			else {
				selectedPlayer.setActive(false);
				playerRepository.updatePlayer(selectedPlayer);
			}
			// Cleared so that no delete stays pending after it has been carried out.
			selectedPlayer = null;
			// Replaced with a new fragment so the list reloads after the change.
			getSupportFragmentManager().beginTransaction().replace(R.id.container, PlayerListFragment.newInstance()).commit();
		}
	}

	@Override
	public void onDialogCancelled(int dialogId) {
		// Only a cancelled delete dialog clears the pending player.
		if (dialogId == 1) {
			selectedPlayer = null;
		}
	}

	@Override
	public void onPlayerSaved(Player player) {
		// An id above 0 means the player already exists in the store, so it is updated; otherwise
		// it is added as new.
		if (player.getId() > 0) {
			playerRepository.updatePlayer(player);
		}
		else {
			playerRepository.addPlayer(player);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, PlayerListFragment.newInstance()).commit();
	}
}
