/*
 * Drives GameFragment in a bare host activity. open creates the game in the database and builds a
 * NavHostController on the app's nav graph with a recording fragment navigator. It then adds the
 * fragment and waits until the table has rows and an edit cell has focus. Tests type scores
 * through enter, click menu items, confirm dialogs and read the results dialog, then check the
 * database, the view model and the current destination. The screen's work finishes asynchronously,
 * so every check that depends on it polls through waitFor.
 */
package cz.dorlevik.scorecounter.ui

import adapter.ResultListAdapter
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import app.core.GameHolder
import app.game.usecase.CreateGameUseCase
import app.repository.GameRepository
import app.repository.PlayerRepository
import app.repository.PurchaseRepository
import app.repository.TurnRepository
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.billing.PremiumApp
import cz.dorlevik.scorecounter.ui.games.detail.GameFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The game screen's jobs, used as a player does: typing into cells, the menu and its dialogs. */
@RunWith(RobolectricTestRunner::class)
class GameScreenTest : AppTest() {
    /**
     * The app theme is set before super.onCreate so the fragment's views inflate with the theme's
     * attributes.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_ScoreCounter)
            super.onCreate(savedInstanceState)
        }
    }

    /** Stands for the fragment screens of the graph: records where the game screen navigates. */
    @Navigator.Name("fragment")
    class Screens : Navigator<FragmentNavigator.Destination>() {
        /**
         * The graph's fragment destinations resolve to this navigator, which builds no fragments,
         * so tests check navigation only through nav.currentDestination.
         */
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    /**
     * These are set by open, which every test must call first.
     */
    private lateinit var host: ActivityController<Host>
    private lateinit var activity: Host
    private lateinit var nav: NavHostController
    private lateinit var screen: GameFragment
    private var gameId = 0L
    private val games by lazy { get<GameRepository>() }

    /**
     * Runs up to 250 rounds of a 20 ms sleep plus 20 ms of main-looper time, about 5 seconds in
     * all, before failing.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) { if (done()) return; Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        fail("timed out")
    }

    /**
     * Each player's third constructor value is its seat index. The results dialog's circles show
     * these values as colours, and winningScoreEndsGameAndTiesSharePlaces checks them.
     */
    private fun open(game: Game, vararg names: String) {
        gameId = runBlocking {
            val seats = names.mapIndexed { i, name -> Player(null, name, i).also { p -> p.id = get<PlayerRepository>().insertPlayer(p) } }
            get<GameHolder>().setGame(game)
            get<CreateGameUseCase>().run(CreateGameUseCase.Params(seats, false))
        }
        host = Robolectric.buildActivity(Host::class.java).setup()
        activity = host.get()
        nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(Screens())
            setGraph(R.xml.nav_graph)
            // The controller starts on the game screen's destination, so the actions defined there
            // can be followed.
            navigate(R.id.gameFragment, bundleOf("gameId" to gameId))
        }
        // The fragment finds its controller by walking up from its view, so the controller is
        // attached to the content view it is added to.
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content)!!, nav)
        // The fragment is added directly with the same gameId argument rather than through the
        // navigator.
        screen = GameFragment().apply { arguments = bundleOf("gameId" to gameId) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Waits until rows are bound and focus sits in an edit cell.
        waitFor { table().childCount > 0 && focused() is EditText }
    }

    /** The focused view of the window (Robolectric's Activity.getCurrentFocus only returns what a test set). */
    private fun focused() = activity.window.decorView.findFocus()
    private fun table() = screen.requireView().findViewById<RecyclerView>(R.id.recycler_game_table)!!
    /**
     * The !! fails when the row at that position is not laid out.
     */
    private fun cell(position: Int) = table().findViewHolderForAdapterPosition(position)!!.itemView as EditText
    private fun rows() = screen.viewModel.rows.value!!
    private fun turns() = runBlocking { get<TurnRepository>().getTurns(gameId) }
    /**
     * Returns null when no dialog has been shown.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?
    private fun menu(id: Int) = shadowOf(activity).clickMenuItem(id)
    /**
     * The looper is idled so the button's click handling runs before the test continues.
     */
    private fun confirm() { dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); ShadowLooper.idleMainLooper() }

    /** Types each score into the focused cell and presses Next, as the keyboard does. */
    private fun enter(vararg scores: String) = scores.forEach { score ->
        val scored = rows().count { it.score != null }
        (focused() as EditText).apply { setText(score); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
        // Stops waiting when the game has finished, or when one more score is saved and focus has
        // moved to the first empty row; a cell's view id equals its row index.
        waitFor {
            screen.viewModel.isGameFinished ||
                rows().count { it.score != null } > scored && focused()?.id == rows().indexOfFirst { it.score == null }
        }
    }

    /** Places and names of the results dialog, once it shows. */
    private fun results(): List<String> {
        // Waits until the results dialog and its list exist.
        waitFor { dialog()?.findViewById<ListView>(R.id.list) != null }
        val list = dialog()!!.findViewById<ListView>(R.id.list)!!
        val adapter = list.adapter as ResultListAdapter
        // Each row is built through the adapter and read as "place name", for example "#1 Ann".
        return (0 until adapter.count).map { i ->
            val row = adapter.getView(i, null, list)
            row.findViewById<TextView>(R.id.position)!!.text.toString() + " " + row.findViewById<TextView>(R.id.name)!!.text
        }
    }

    @Test
    fun scoresAreEnteredTurnByTurn() {
        open(Game(title = "Darts"), "Ann", "Ben")
        assertEquals(0, focused()!!.id)
        // Counts removed rows, so the test can check that scored cells are updated in place.
        var removed = 0
        table().adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += itemCount }
        })
        enter("5")
        assertEquals(listOf(5.0, null, null, null), turns().map { it.score }) // the next round waits once one empty turn is left
        assertEquals(1, focused()!!.id)
        assertEquals("Ben is on the move", screen.viewModel.game.status)
        // Once the interim results show Ann's 5, the next entries follow.
        waitFor { screen.viewModel.interimResults.value?.firstOrNull()?.result == 5.0 }
        // Ben scores 7 and Ann scores -2, so the interim results read Ann 5 - 2 = 3 and Ben 7, and
        // turn 4 is Ben's.
        enter("7", "-2")
        assertEquals(listOf(5.0, 7.0, -2.0, null, null, null), turns().map { it.score })
        assertEquals(0, removed) // a scored cell is changed in place
        assertEquals("Ben is on the move", screen.viewModel.game.status)
        waitFor { screen.viewModel.interimResults.value?.map { it.result } == listOf(3.0, 7.0) }
    }

    @Test
    fun winningScoreEndsGameAndTiesSharePlaces() {
        open(Game(title = "To 10", winningScore = 10.0), "Ann", "Ben", "Cid")
        // Ann 12, Ben 4 and Cid 12: the round is complete and 10 is passed, so Ann and Cid share
        // #1 and Ben is #3.
        enter("12", "4", "12")
        assertEquals(Game.State.FINISHED_BY_CONDITIONS, screen.viewModel.game.state)
        assertEquals(listOf("#1 Ann", "#1 Cid", "#3 Ben"), results())
        val list = dialog()!!.findViewById<ListView>(R.id.list)!!
        val circles = (0 until 3).map { list.adapter.getView(it, null, list).findViewById<View>(R.id.position)!!.background as GradientDrawable }
        // 0, 2 and 1 are the seat indexes of Ann, Cid and Ben.
        assertEquals(listOf(0, 2, 1), circles.map { it.color!!.defaultColor }) // each row keeps its player's colour
        assertFalse(cell(0).isEnabled)
        waitFor { cell(2).text.toString() == "12" } // the score that ended the game stays in the table
    }

    @Test
    fun gameScoredLastIsTheGameToContinue() {
        open(Game(title = "Rummy"), "Alice", "Bob")
        // A second game created while the first is open becomes the current game.
        runBlocking { get<GameHolder>().setGame(Game(title = "Hearts")); get<CreateGameUseCase>().run(CreateGameUseCase.Params(screen.viewModel.players, false)) }
        assertEquals("Hearts", runBlocking { games.getCurrentGame() }!!.title)
        enter("5")
        // Entering a score in the first game makes it the current game again.
        assertEquals(gameId, runBlocking { games.getCurrentGame() }!!.id)
    }

    @Test
    fun roundCountEndsReversedGameLowestFirst() {
        open(Game(title = "Golf", roundCount = 2, hasReverseScore = true), "Ann", "Ben")
        // Ann 3, Ben 5 and Ann 4 leave round two open, so no dialog shows yet.
        enter("3", "5", "4")
        assertNull(dialog())
        // Ben's 1 ends round two. The totals are Ann 7 and Ben 6, and with reversed scoring the
        // lower total ranks first.
        enter("1")
        assertEquals(listOf("#1 Ben", "#2 Ann"), results())
        assertEquals(4, turns().size)
    }

    @Test
    fun finishGameEarly() {
        open(Game(title = "Cards"), "Ann", "Ben")
        // Only Ann has a score when the game is finished by hand; the state is FINISHED, not
        // FINISHED_BY_CONDITIONS.
        enter("2")
        menu(R.id.action_finish_game)
        confirm()
        assertEquals(listOf("#1 Ann", "#2 Ben"), results())
        assertEquals(Game.State.FINISHED, runBlocking { games.getGameById(gameId) }.state)
        assertFalse(cell(1).isEnabled)
    }

    @Test
    fun roundNumbersAndInterimResultsAreToggledAndKept() {
        open(Game(title = "Cards"), "Ann", "Ben")
        val rounds = screen.requireView().findViewById<RecyclerView>(R.id.recycler_rounds)!!
        val interim = screen.requireView().findViewById<View>(R.id.layoutResults)!!
        val roundNumbers = rounds.adapter
        // The app is left and the main looper is run for 6 seconds before coming back.
        host.pause().stop()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        host.restart().start().resume()
        assertSame(roundNumbers, rounds.adapter) // coming back to the app sets the table up no second time
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(rounds.visibility, interim.visibility))
        menu(R.id.action_round_numbers)
        menu(R.id.action_interim_results)
        assertEquals(listOf(View.GONE, View.GONE), listOf(rounds.visibility, interim.visibility))
        // Both hidden views are stored in the game row, which the test polls until both flags read
        // false.
        waitFor { runBlocking { games.getGameById(gameId) }.let { !it.showRoundNumbers && !it.showInterimResults } }
    }

    @Test
    fun finishedGameIsExportedAsHtmlFiles() {
        open(Game(title = "Darts"), "Ann", "Ben")
        enter("7", "9")
        menu(R.id.action_finish_game)
        confirm()
        // Waits for the results dialog, so the export dialog that follows is the latest one.
        results()
        menu(R.id.action_export_game)
        confirm()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity is a chooser; the share intent is its EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val pages = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
            .map { activity.contentResolver.openInputStream(it)!!.reader().readText() }
        assertEquals(2, pages.size)
        assert(pages[0].contains("<td>Ben</td><td>9</td>"))
        assert(pages[1].endsWith("<tr><td>1</td><td>7</td><td>9</td></tr></table></body></html>")) // no empty next round
    }

    @Test
    fun deleteGame() {
        open(Game(title = "Darts"), "Ann", "Ben")
        menu(R.id.action_delete_game)
        confirm()
        waitFor { nav.currentDestination?.id == R.id.mainFragment }
        assertEquals(emptyList<Game>(), runBlocking { games.getAllGames() })
    }

    /**
     * Ann's 6 passes 5, and Ben's 1 completes the round and ends the game. The confirm presses the
     * results dialog's positive button.
     */
    @Test
    fun playAgainOpensTheFormFilledFromTheGame() {
        open(Game(title = "Darts", winningScore = 5.0), "Ann", "Ben")
        enter("6", "1")
        results()
        confirm()
        assertEquals(R.id.gameFormFragment, nav.currentDestination?.id)
        val holder = get<GameHolder>()
        // The holder gets a copy of the game with a null id and the same players.
        assertEquals(listOf("Darts", null), holder.game.let { listOf(it.title, it.id) })
        assertEquals(listOf("Ann", "Ben"), holder.players.map { it.name })
        assertEquals(gameId, screen.viewModel.game.id) // the finished game keeps its own id
    }

    @Test
    fun editGameWithoutPremiumOpensThePremiumScreen() {
        open(Game(title = "Darts"), "Ann", "Ben")
        menu(R.id.action_edit_game)
        assertEquals(R.id.billingFragment, nav.currentDestination?.id)
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("premiumFeature"))
    }

    @Test
    fun editGameWithPremiumOpensTheForm() {
        // The premium purchase is saved before the screen opens, and the test waits until the view
        // model reports the entitlement.
        runBlocking { get<PurchaseRepository>().savePremiumApp(PremiumApp(true)) }
        open(Game(title = "Darts"), "Ann", "Ben")
        waitFor { screen.viewModel.premiumApp.value?.entitled == true }
        menu(R.id.action_edit_game)
        assertEquals(R.id.gameFormFragment, nav.currentDestination?.id)
        // The form edits this game, so the holder carries its id.
        assertEquals(gameId, get<GameHolder>().game.id)
    }

    @Test
    fun nonNumberIsNotSaved() {
        open(Game(title = "Darts"), "Ann", "Ben")
        cell(0).apply { setText("abc"); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
        // Nothing changes to wait for, so a fixed ten rounds of idling give a save time to happen.
        repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        assertEquals(listOf(null, null), turns().map { it.score })
        // The status still names Ann, so the rejected entry did not move the turn.
        assertEquals("Ann is on the move", runBlocking { games.getGameById(gameId) }.status)
    }
}
