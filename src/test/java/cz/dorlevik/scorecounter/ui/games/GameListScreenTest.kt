/*
 * Robolectric tests that reach the game list from the launcher and read it through its Compose
 * semantics tree. Each test first seeds games with createGames and may change their state through
 * GameRepository, then calls show(), which taps Games and keeps the list fragment's ComposeView.
 * nodes() flattens the semantics tree, and texts() reads the Text values of each node. shownRows()
 * treats each clickable node that has exactly three texts as a game row, and pumps the looper and
 * layout until a predicate holds. show() must run before any other helper, because activity and
 * view are lateinit.
 */
package cz.dorlevik.scorecounter.ui.games

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import app.core.GameHolder
import app.game.usecase.CreateGameUseCase
import app.helper.GameHelper
import app.repository.GameRepository
import app.repository.PlayerRepository
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GameListScreenTest : AppTest() {
    private lateinit var activity: MainActivity
    /**
     * Set by show() and set again after navigating back, so the helpers read whichever list is
     * currently shown.
     */
    private lateinit var view: ComposeView

    /**
     * Inserts Ann and Bob once and seats both of them in every game. For each title, the title
     * goes into GameHolder just before its run call. Returns the new game ids in the order of
     * titles, so createGames("First", "Second") gives [firstId, secondId].
     */
    private fun createGames(vararg titles: String): List<Long> = runBlocking {
        val seats = listOf("Ann", "Bob").map { name -> Player(null, name, 0).also { it.id = get<PlayerRepository>().insertPlayer(it) } }
        titles.map { get<GameHolder>().setGame(Game(title = it)); get<CreateGameUseCase>().run(CreateGameUseCase.Params(seats, false)) }
    }

    private fun navController() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Starts the launcher and taps "Games", as the app reaches the list; [view] is GameListFragment's view. */
    private fun show() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.buttonGames)!!.performClick()
        ShadowLooper.idleMainLooper()
        // This cast throws if the shown fragment is not a GameListFragment or its view is not a
        // ComposeView.
        view = (shownFragment() as GameListFragment).requireView() as ComposeView
    }

    /**
     * single() throws unless the nav host holds exactly one child fragment.
     */
    private fun shownFragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()

    /**
     * Walks the tree depth first, the node before its children, starting at the root of the
     * ComposeView's first child.
     */
    private fun nodes(node: SemanticsNode = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode): List<SemanticsNode> =
        listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Gives an empty list for a node without a Text property.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts of each game row (title, status, date), once [done] holds for them. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shownRows(done: (List<List<String>>) -> Boolean): List<List<String>> {
        var rows = emptyList<List<String>>()
        repeat(100) {
            // Frames come from the paused looper's clock; the sheet's body is placed after a layout pass.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            (view.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
            ShadowLooper.idleMainLooper()
            rows = nodes().filter { it.config.contains(SemanticsActions.OnClick) && texts(it).size == 3 }.map { texts(it) }
            if (done(rows)) return rows
            // The sleep gives work on other threads real time to finish between rounds.
            Thread.sleep(20)
        }
        return rows
    }

    /** Titles of the game rows, once the screen shows [expected]. */
    private fun shownTitles(expected: List<String>) = shownRows { rows -> rows.map { it[0] } == expected }.map { it[0] }

    private fun click(text: String) {
        // Runs the OnClick lambda of the first clickable node, in depth-first order, that has the
        // text among its own texts. It does not send a touch event. first() throws if no node
        // matches.
        nodes().first { text in texts(it) && it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }

    @Test
    fun listShowsNewestGameFirst() {
        createGames("First", "Second", "Third")
        show()
        // The titles appear in the reverse order of creation.
        assertEquals(listOf("Third", "Second", "First"), shownTitles(listOf("Third", "Second", "First")))
    }

    @Test
    fun sheetFilterShowsMatchingGamesOnly() {
        val (first, _) = createGames("First", "Second")
        runBlocking { get<GameRepository>().apply { updateGame(getGameById(first).apply { state = Game.State.FINISHED }) } }
        show()
        // Waiting for both rows makes the filter clicks act on a list that has already loaded.
        shownTitles(listOf("Second", "First"))
        click("Finished")
        assertEquals(listOf("First"), shownTitles(listOf("First")))
        // Only Second is left, so choosing a filter replaces the one chosen before it.
        click("In progress")
        assertEquals(listOf("Second"), shownTitles(listOf("Second")))
    }

    @Test
    fun tapOnGameOpensIt() {
        val (_, second) = createGames("First", "Second")
        show()
        shownTitles(listOf("Second", "First"))
        click("Second")
        assertEquals(R.id.gameFragment, navController().currentDestination?.id)
        // The tapped row's game id arrives as the "gameId" argument.
        assertEquals(second, navController().currentBackStackEntry?.arguments?.getLong("gameId"))
    }

    @Test
    fun emptyFilterShowsEmptyText() {
        createGames("First")
        show()
        shownTitles(listOf("First"))
        // The only game here is in progress, so this filter matches no game.
        click("Finished by conditions")
        shownTitles(emptyList())
        assertTrue(nodes().any { "No items" in texts(it) })
    }

    @Test
    fun actionBarHiddenWhileListShownAndBackAfter() {
        val (first, done) = createGames("First", "Done")
        runBlocking { get<GameRepository>().apply { updateGame(getGameById(done).apply { state = Game.State.FINISHED }) } }
        show()
        assertFalse(activity.supportActionBar!!.isShowing)
        shownTitles(listOf("Done", "First"))
        click("In progress")
        shownTitles(listOf("First"))
        click("First")
        assertTrue(activity.supportActionBar!!.isShowing) // the game screen has its bar and menu
        // Ann scores 7, as the keyboard enters it; then Bob is on the move.
        val bobOnMove = get<GameHelper>().statusFor("Bob")
        val game = shownFragment().requireView()
        // Waits until the game screen focuses an EditText; the cast below throws if it never does.
        repeat(100) { if (game.findFocus() !is EditText) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) } }
        (game.findFocus() as EditText).apply { setText("7"); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
        // Polls the stored status until Bob is on the move. It asserts nothing, so a timeout shows
        // up in the checks that follow.
        repeat(100) { if (runBlocking { get<GameRepository>().getGameById(first).status } != bobOnMove) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        navController().popBackStack()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.supportActionBar!!.isShowing)
        view = shownFragment().requireView() as ComposeView
        // The row shows the game as it is now, under the filter chosen before.
        val rows = shownRows { it.size == 1 && it[0][1].startsWith(bobOnMove) }
        assertEquals("First", rows.single()[0])
        assertTrue(rows.single()[1].startsWith(bobOnMove))
        navController().popBackStack()
        ShadowLooper.idleMainLooper()
        // A second pop leaves the list for the main screen, where the bar shows again.
        assertEquals(R.id.mainFragment, navController().currentDestination?.id)
        assertTrue(activity.supportActionBar!!.isShowing)
    }
}
