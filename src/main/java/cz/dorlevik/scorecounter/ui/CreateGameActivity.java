/*
 * Two-step screen for starting a new game. A ViewFlipper shows game parameters on child 0 and
 * player selection on child 1. The selection page splits players into an available list, shown as
 * paged grids, and a chosen list, shown in a reorderable RecyclerView; moving a player between the
 * two lists rebuilds the pages. Initial values may come from Intent extras, and the lists, inputs
 * and flipper page survive recreation through saved state. The done action validates each step
 * and, on the last one, stores the game, links the chosen players in list order and opens the
 * scores screen.
 */
package cz.dorlevik.scorecounter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.adapters.PagesAdapter;
import cz.dorlevik.scorecounter.adapters.PlayerGridAdapter;
import cz.dorlevik.scorecounter.adapters.PlayerListAdapter;
import cz.dorlevik.scorecounter.adapters.PlayerListener;
import cz.dorlevik.scorecounter.adapters.PlayerSelectionListener;
import cz.dorlevik.scorecounter.adapters.helper.PlayerTouchCallback;
import cz.dorlevik.scorecounter.database.GameStore;
import cz.dorlevik.scorecounter.database.PlayerStore;
import cz.dorlevik.scorecounter.containers.Game;
import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.utils.Toasts;
import cz.dorlevik.scorecounter.views.PlayerGridView;
import cz.dorlevik.scorecounter.ui.dialogs.DialogCancelListener;
import cz.dorlevik.scorecounter.ui.dialogs.DialogListener;
import cz.dorlevik.scorecounter.ui.dialogs.MessageDialogFragment;

import java.util.ArrayList;
import java.util.Locale;

public class CreateGameActivity extends BaseActivity implements PlayerListener,
        PlayerSelectionListener, DialogListener, DialogCancelListener {

    private EditText gameTitleInput;
    private EditText roundCountInput;
    private EditText winningScoreInput;
    private CheckBox reverseScoreBox;
    private PlayerStore playerRepository;
    /**
     * Players still available to pick. When loaded from the store, index 0 holds a placeholder
     * with id 0 and the new-player label, which the grid click handler does not move.
     */
    ArrayList<Player> players;
    /**
     * Players picked for the game, in the order createGame stores them (position + 1). Drag
     * reordering through touchHelper changes that order.
     */
    ArrayList<Player> chosenPlayers = new ArrayList<Player>();

    private ViewFlipper flipper;
    PlayerListAdapter playerAdapter;
    private RecyclerView playersRecycler;
    private ItemTouchHelper touchHelper;
    private ViewPager playerPager;
    /**
     * Index of the pager page marked in the dot indicator; written by rebuildPlayerPages,
     * selectPage and the page-change listener.
     */
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_game);
        trackScreen("Create Game");
        flipper = (ViewFlipper) findViewById(R.id.container);
        playerPager = (ViewPager) findViewById(R.id.player_pager);
        playersRecycler = (RecyclerView) findViewById(R.id.choosed_players);
        gameTitleInput = (EditText) findViewById(R.id.gameTitle);
        roundCountInput = (EditText) findViewById(R.id.roundCount);
        winningScoreInput = (EditText) findViewById(R.id.winningScore);
        reverseScoreBox = (CheckBox) findViewById(R.id.reverseScore);
        if (getIntent().hasExtra("gameTitle")) {
            gameTitleInput.setText(getIntent().getStringExtra("gameTitle"));
        }
        // A value of 0 or below leaves the field empty, so the game has no winning score unless
        // the user types one; roundCount below works the same way.
        if (getIntent().hasExtra("maximalScore")) {
            int value = getIntent().getIntExtra("maximalScore", 0);
            winningScoreInput.setText(value > 0 ? String.valueOf(value) : "");
        }
        if (getIntent().hasExtra("roundCount")) {
            int value = getIntent().getIntExtra("roundCount", 0);
            roundCountInput.setText(value > 0 ? String.valueOf(value) : "");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playersRecycler.setLayoutManager(mLayoutManager);
        playersRecycler.setHasFixedSize(true);

        playerRepository = new PlayerStore(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(R.string.enter_game_parameters);
        }
        // Both lists are restored here rather than in onRestoreInstanceState because the adapter
        // and pages built below need them; the text inputs and flipper page are restored later.
        if (savedInstanceState != null && savedInstanceState.containsKey("playersChoosed")) {
            chosenPlayers = savedInstanceState.getParcelableArrayList("playersChoosed");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("players")) {
            players = savedInstanceState.getParcelableArrayList("players");
        } else {
            players = playerRepository.getPlayers();
            // With no stored players, a dialog with message id 2 offers to create a default set;
            // onDialogConfirmed handles that choice.
            if (players.isEmpty()) {
                MessageDialogFragment.newInstance(getString(R.string.no_players),
                        getString(R.string.no_players_question),
                        2)
                        .show(getSupportFragmentManager(), "dialog");
            }
            // The placeholder is added after the emptiness check, so it never counts as a stored
            // player.
            players.add(0, new Player(0, getString(R.string.new_player), Color.BLACK));

        }
        // Players passed in by the caller become the chosen list on a fresh start; a restored
        // state already holds both lists. Any available player with a matching id is dropped, so
        // the same person never appears in both lists.
        if (savedInstanceState == null && getIntent().hasExtra("players")) {
            chosenPlayers = getIntent().getParcelableArrayListExtra("players");
            ArrayList<Player> tmp = new ArrayList<Player>();
            // remove chosen players from players list
            for (Player p : players) {
                boolean removeThis = false;
                for (Player cp : chosenPlayers) {
                    if (cp.getId() == p.getId()) {
                        removeThis = true;
                    }
                }
                if (!removeThis) {
                    tmp.add(p);
                }
            }
            players = tmp;
        }
        playerAdapter = new PlayerListAdapter(this, chosenPlayers, this);
        playersRecycler.setAdapter(playerAdapter);
        // PlayerTouchCallback gets the adapter so drag gestures act on the chosen list; startDrag
        // hands drags started by the list to this helper.
        ItemTouchHelper.Callback callback = new PlayerTouchCallback(playerAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(playersRecycler);

        // Finishing the last parameter field with the keyboard's Done action, or with Enter or
        // D-pad centre below, moves to player selection, just like the done menu action.
        roundCountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    goToPlayerSelection();
                    return true;
                }
                return false;
            }
        });
        roundCountInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            goToPlayerSelection();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        rebuildPlayerPages();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so these saved values overwrite any defaults taken from Intent
        // extras. The flipper page is set directly, without the slide animations.
        if (savedInstanceState.containsKey("gameTitle")) {
            gameTitleInput.setText(savedInstanceState.getString("gameTitle"));
        }
        if (savedInstanceState.containsKey("roundCount")) {
            roundCountInput.setText(savedInstanceState.getString("roundCount"));
        }
        if (savedInstanceState.containsKey("winningScore")) {
            winningScoreInput.setText(savedInstanceState.getString("winningScore"));
        }
        if (savedInstanceState.containsKey("flipperPage")) {
            flipper.setDisplayedChild(savedInstanceState.getInt("flipperPage", 0));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("gameTitle", gameTitleInput.getText().toString());
        outState.putString("winningScore", winningScoreInput.getText().toString());
        outState.putString("roundCount", roundCountInput.getText().toString());
        outState.putParcelableArrayList("players", players);
        outState.putParcelableArrayList("playersChoosed", chosenPlayers);
        outState.putInt("flipperPage", flipper.getDisplayedChild());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;
        switch (item.getItemId()) {
            case R.id.action_done:
                // On the parameters page the action only advances; on the selection page it needs
                // at least one chosen player.
                if (flipper.getDisplayedChild() == 0) {
                    goToPlayerSelection();

                } else {
                    if (chosenPlayers.size() == 0) {
                        Toasts.show(this, R. string.no_players_choosed);
                    } else {
                        int gameId = createGame();
                        // createGame returns the stored row id, and only a positive id counts as
                        // success. finish() removes this screen, so Back from the scores screen
                        // does not return here.
                        if (gameId > 0) {
                            Intent i = new Intent(this, GameScoresActivity.class);
                            i.putExtra("id", gameId);
                            startActivity(i);
                            finish();
                        } else {
                            Toasts.show(this, R. string.failed_create_game);
                        }
                    }
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }

        return status;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerAdapter != null) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps from player selection to parameters. On the parameters page it asks for
        // confirmation with message id 1, and only confirming that dialog finishes the activity.
        if (flipper.getDisplayedChild() == 1) {
            showPreviousPage();
        } else {
            MessageDialogFragment.newInstance(getString(R.string.warning),
                    getString(R.string.are_you_sure_to_finish_creating_game),
                    1).show(getSupportFragmentManager(),
                    "finish creating game");
        }
    }

    private void showPreviousPage() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(R.string.enter_game_parameters);
        }
        flipper.setOutAnimation(this, R.anim.slide_out_right);
        flipper.setInAnimation(this, R.anim.slide_in_left);
        flipper.showPrevious();
    }

    final void goToPlayerSelection() {
        // A game needs a title; the numeric parameters may stay empty.
        if (gameTitleInput.length() == 0) {
            Toasts.show(this, R.string.empty_game_title);
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setSubtitle(R.string.choose_players);
            }
            // Hides the soft keyboard before flipping, so it is not left open over the selection
            // page.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(gameTitleInput.getWindowToken(), 0);
            flipper.setOutAnimation(this, R.anim.slide_out_left);
            flipper.setInAnimation(this, R.anim.slide_in_right);
            flipper.showNext();
        }
    }

    /**
     * Builds a Game with state 1 from the inputs, stores it, then links each chosen player to the
     * returned id.
     */
    private int createGame() {
        GameStore gameRepository = new GameStore(this);
        PlayerStore playerStore = new PlayerStore(this);
        Game game = new Game();
        game.setTitle(gameTitleInput.getText().toString());
        game.setState(1);
        game.setStatus(getString(R.string.game_created));
        game.setReverseScore(reverseScoreBox.isChecked());
        // Empty numeric fields leave winningScore and roundCount null.
        if (winningScoreInput.length() > 0) {
            game.setWinningScore(Integer.parseInt(winningScoreInput.getText().toString()));
        }
        if (roundCountInput.length() > 0) {
            game.setRoundCount(Integer.parseInt(roundCountInput.getText().toString()));
        }
        int createdGameId = (int) gameRepository.addGame(game);
        // Order is 1-based and follows the chosen list: for players A, B and C the rows get orders
        // 1, 2 and 3. Each link result is only logged.
        for (int i = 0; i < chosenPlayers.size(); i++) {
            long status = playerStore.addPlayerToGame(createdGameId, chosenPlayers.get(i).getId(), i + 1);
            Log.i("CreateGameActivity", "res: " + status + ", gameId: " + createdGameId
            + ", playerId: " + chosenPlayers.get(i).getId() + ", order: " + (i + 1));
        }
        return createdGameId;
    }

    /**
     * Splits the available players into pages sized to the screen, builds one grid per page and
     * resizes the pager to fit. The width in dp divided by 100 gives the number of columns: 360 dp
     * gives 3, and with 3 rows in portrait a page then holds 9 entries.
     */
    final void rebuildPlayerPages() {
        playerPager.removeAllViews();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float dpi = (displayMetrics.widthPixels / displayMetrics.density);
        Configuration config = getResources().getConfiguration();
        boolean landscape = true;
        int rowsCount = 2;
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            landscape = false;
            rowsCount = 3;
        }
        int columns = (int) (dpi / 100);
        ArrayList<Player> page = new ArrayList<Player>();
        ArrayList pages = new ArrayList();
        // Entries fill the current page until it closes. With 9 per page and 20 entries, pages
        // close at i = 8, 17 and 19, giving 9, 9 and 2 entries; the i == 0 test keeps the first
        // entry from closing a page unless it is also the last.
        for (int i = 0; i < players.size(); i++) {
            page.add(players.get(i));
            // a page is complete when it is full or when the last player was added
            if ((i == 0 || (i + 1) % (columns * rowsCount) != 0) && i != players.size() - 1) {
                continue;
            }
            PlayerGridView gridView = new PlayerGridView(this, playerPager);
            gridView.setOnTouchListener(null);
            gridView.setNumColumns(columns);
            gridView.setAdapter(new PlayerGridAdapter(this, page));
            // Each grid's listener keeps its own page list, because page is replaced with a new
            // list after the grid is built.
            final ArrayList<Player> pagePlayers = page;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Player player = pagePlayers.get(position);
                    // A tap on the placeholder (id 0) moves nothing. Any other tap rebuilds every
                    // page, because removing one player shifts the positions on all later pages.
                    if (player.getId() != 0) {
                        players.remove(player);
                        chosenPlayers.add(player);
                        playerAdapter.notifyDataSetChanged();
                        rebuildPlayerPages();
                    }
                }
            });
            pages.add(gridView);
            page = new ArrayList<Player>();
        }
        PagesAdapter adapter = new PagesAdapter(pages);
        playerPager.setAdapter(adapter);
        // The indicator follows the page that the new adapter shows.
        currentPage = playerPager.getCurrentItem();
        ViewGroup.LayoutParams params = playerPager.getLayoutParams();
        float density = displayMetrics.density;
        // Height follows the number of grid rows needed, placeholder included: one row gives 50 dp
        // and two rows 100 dp. More than two rows gives 100 dp in landscape (2 rows per page) or
        // 150 dp in portrait (3 rows). For example, 3 columns and 5 entries give 100 dp.
        if (players.size() <= columns) {
            params.height = (int) (50 * density);
        } else if (players.size() <= columns * 2) {
            params.height = (int) (100 * density);
        } else {
            if (landscape) {
                params.height = (int) (100 * density);
            } else {
                params.height = (int) (150 * density);
            }
        }
        playerPager.setLayoutParams(params);
        // Keeps currentPage in step with swipes so the indicator dots match the visible page.
        playerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updatePageIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updatePageIndicator();
    }

    final void selectPage(int page) {
        currentPage = page;
        playerPager.setCurrentItem(page, true);
        updatePageIndicator();
    }

    final void updatePageIndicator() {
        // The dots are rebuilt from scratch on each call and shown only when there is more than
        // one page; each dot jumps to its page through selectPage.
        final int pages = playerPager.getAdapter().getCount();
        LinearLayout indicatorContainer = (LinearLayout) findViewById(R.id.page_indicator);
        indicatorContainer.removeAllViews();
        if (pages > 1) {
            for (int i = 0; i < pages; i++) {
                ImageView dot = new ImageView(getApplicationContext());
                dot.setPadding(10, 10, 10, 10);
                final int finalI = i;
                dot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPage(finalI);
                    }
                });
                if (i == currentPage) {
                    dot.setImageResource(R.drawable.page_indicator_active);
                } else {
                    dot.setImageResource(R.drawable.page_indicator_inactive);
                }
                indicatorContainer.addView(dot);
            }
        }
    }

    /**
     * position indexes chosenPlayers. The player goes back to the end of the available list, after
     * the placeholder and any others, and the pages are rebuilt.
     */
    @Override
    public void onPlayerSelected(int position, Player player) {
        players.add(chosenPlayers.get(position));
        chosenPlayers.remove(position);
        playerAdapter.notifyDataSetChanged();
        rebuildPlayerPages();
    }

    @Override
    public void onPlayerDeselected(int position, Player player) {

    }

    @Override
    public void onPlayersChanged() {
    }

    @Override
    public void onPlayerCreated(Player player) {
        Log.i("CreateGameActivity", "New player created " + player.toString());
        // A blank name is rejected with a toast. Otherwise the player is stored, given the
        // returned row id and added straight to the chosen list rather than the available one.
        if (player.getName().equals("")) {
            Toasts.show(this, R.string.empty_name);
        } else {
            long playerId = playerRepository.addPlayer(player);
            player.setId((int) playerId);
            chosenPlayers.add(player);
            playerAdapter.notifyDataSetChanged();
            rebuildPlayerPages();
        }
    }

    @Override
    public void onDialogConfirmed(int messageId) {
        // Message id 1 comes from the Back confirmation, id 2 from the no-players dialog in
        // onCreate.
        if (messageId == 1) {
            finish();
        } else if (messageId == 2) {
            Resources r = getResources();
            String[] names = getResources().getStringArray(R.array.names);
            int count = 1;
            for (String name : names) {
                // Colours are looked up by name from the counter, which starts at 1, so the first
                // name gets colour resource player_1 and the third gets player_3.
                int resId = r.getIdentifier(String.format(Locale.ROOT, "player_%d", count),
                        "color",
                        getPackageName());
                int color = ContextCompat.getColor(this, resId);
                Player player = new Player(0, name, color);
                // Stored with id 0; the id assigned by the store is not kept on this object, so
                // the list is reloaded below.
                playerRepository.addPlayer(player);
                count++;
            }
            // Reloads from the store so the seeded players carry their stored ids, with the
            // placeholder in front as on a fresh load.
            players = playerRepository.getPlayers();
            players.add(0, new Player(0, getString(R.string.new_player), Color.BLACK));
            rebuildPlayerPages();
        }
    }

    @Override
    public void onDialogCancelled(int messageId) {

    }

    @Override
    public void startDrag(RecyclerView.ViewHolder playerViewHolder) {
        // Called from the chosen list when a drag begins; the resulting order is what createGame
        // stores.
        touchHelper.startDrag(playerViewHolder);
    }
}
