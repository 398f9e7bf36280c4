package cz.dorlevik.scorecounter.ui.games

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import app.core.Clock
import app.game.usecase.CreateGameUseCase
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
    private lateinit var view: ComposeView

    private fun createGames(vararg titles: String): List<Long> = runBlocking {
        val ann = Player(null, "Ann", 0).also { it.id = get<PlayerRepository>().insertPlayer(it) }
        titles.map { get<Clock>().setGame(Game(title = it)); get<CreateGameUseCase>().run(CreateGameUseCase.Params(listOf(ann), false)) }
    }

    private fun navController() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Starts the launcher and taps "Games", as the app reaches the list; [view] is GameListFragment's view. */
    private fun show() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.buttonGames)!!.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()
        view = (fragment as GameListFragment).requireView() as ComposeView
    }

    private fun nodes(node: SemanticsNode = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode): List<SemanticsNode> =
        listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Titles of the game rows (the texts of each clickable row), once the screen shows [expected]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shownTitles(expected: List<String>): List<String> {
        var titles = emptyList<String>()
        repeat(100) {
            // Frames come from the paused looper's clock; the sheet's body is placed after a layout pass.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            (view.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
            ShadowLooper.idleMainLooper()
            titles = nodes().filter { it.config.contains(SemanticsActions.OnClick) && texts(it).size == 3 }.map { texts(it)[0] }
            if (titles == expected) return titles
            Thread.sleep(20)
        }
        return titles
    }

    private fun click(text: String) {
        nodes().first { text in texts(it) && it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }

    @Test
    fun listShowsNewestGameFirst() {
        createGames("First", "Second", "Third")
        show()
        assertEquals(listOf("Third", "Second", "First"), shownTitles(listOf("Third", "Second", "First")))
    }

    @Test
    fun sheetFilterShowsMatchingGamesOnly() {
        val (first, _) = createGames("First", "Second")
        runBlocking { get<GameRepository>().apply { updateGame(getGameById(first).apply { state = Game.State.FINISHED }) } }
        show()
        shownTitles(listOf("Second", "First"))
        click("Finished")
        assertEquals(listOf("First"), shownTitles(listOf("First")))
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
        assertEquals(second, navController().currentBackStackEntry?.arguments?.getLong("gameId"))
    }

    @Test
    fun emptyFilterShowsEmptyText() {
        createGames("First")
        show()
        shownTitles(listOf("First"))
        click("Finished by conditions")
        shownTitles(emptyList())
        assertTrue(nodes().any { "No items" in texts(it) })
    }

    @Test
    fun actionBarHiddenWhileListShownAndBackAfter() {
        createGames("First")
        show()
        assertFalse(activity.supportActionBar!!.isShowing)
        shownTitles(listOf("First"))
        click("First")
        assertTrue(activity.supportActionBar!!.isShowing) // the game screen has its bar and menu
        navController().popBackStack()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.supportActionBar!!.isShowing)
        navController().popBackStack()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.mainFragment, navController().currentDestination?.id)
        assertTrue(activity.supportActionBar!!.isShowing)
    }
}
