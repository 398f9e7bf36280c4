/*
 * Drives the app from the launcher to a scored game in one test, the way a user would. It types a
 * title into the composed form, accepts the selection screen's dialog, picks two players in order,
 * and enters a first score on the game screen. Navigation, dialogs and views are reached through
 * the real activity's nav host. The saved game, players and turn are then read back from the
 * repositories. Each step polls with waitFor, because Robolectric only runs posted work and layout
 * when the test asks it to.
 */
package cz.dorlevik.scorecounter.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.repository.GameRepository
import app.repository.PlayerRepository
import app.repository.TurnRepository
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The form, the player selection and the game screen as a user goes through them: from the launcher to a new game with its first score. */
@RunWith(RobolectricTestRunner::class)
class LauncherFlowTest : AppTest() {
    private lateinit var activity: MainActivity

    /**
     * The last fragment in the nav host's child manager is the screen most recently navigated to;
     * the `!!` fails the test if the nav host is missing.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
    private fun nav() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Runs posted work and lays out the window (and a composed screen), until [done]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun waitFor(done: () -> Boolean) {
        // Gives up after 300 passes; each pass advances the main looper by 20 ms and sleeps 10 ms
        // of real time so background work can finish.
        repeat(300) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            val root = activity.window.decorView
            // RecyclerView creates its rows only during layout, so the window is measured and laid
            // out at a fixed 480 by 800 on every pass.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            ((screen().view as? ViewGroup)?.getChildAt(0) as? RootForTest)?.measureAndLayoutForTest()
            if (done()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    private fun grid(id: Int) = screen().requireView().findViewById<RecyclerView>(id)!!
    /**
     * Rows are sorted by their top edge because child index order need not match the order shown
     * on screen.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }.sortedBy { it.top }
    /**
     * Returns null while the row is not laid out yet, so a waitFor can poll it.
     */
    private fun RecyclerView.row(name: String) = rows().firstOrNull { it.findViewById<TextView>(R.id.player_name)!!.text == name }
    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.player_name)!!.text.toString() }
    /**
     * Calls the screen's menu handler directly with a fake item, so no toolbar or menu inflation
     * is involved.
     */
    private fun done() = screen().onOptionsItemSelected(RoboMenuItem(R.id.action_done))

    @Test
    fun newGameFromTheLauncherIsCreatedAndScored() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.buttonNewGame)!!.performClick()
        waitFor { nav().currentDestination?.id == R.id.gameFormFragment && screen().view != null }

        val form = (screen().requireView() as ViewGroup).getChildAt(0) as RootForTest
        // Picks the node that both carries the title label and accepts SetText, which is the
        // editable field rather than a plain label; invoking SetText stands in for typing.
        form.semanticsOwner.getAllSemanticsNodes(true).first { node ->
            activity.getString(R.string.game_title) in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } &&
                node.config.getOrNull(SemanticsActions.SetText) != null
        }.config[SemanticsActions.SetText].action!!(AnnotatedString("Darts"))
        // A condition that is already true runs exactly one looper and layout pass, so the typed
        // title is recomposed before done() reads the form.
        waitFor { true }
        done()
        waitFor { nav().currentDestination?.id == R.id.gamePlayerSelectionFragment && ShadowDialog.getLatestDialog()?.isShowing == true }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        for (name in listOf("Alice", "Bob")) {
            waitFor { grid(R.id.player_recycler).row(name) != null }
            grid(R.id.player_recycler).row(name)!!.performClick()
            // Each pick waits until the name is last in the selected list, so the players are
            // seated in the order Alice, Bob.
            waitFor { grid(R.id.selected_players).names().lastOrNull() == name }
        }
        done()
        // The game screen is ready once a text field holds focus; that focused field is where the
        // score is typed.
        waitFor { nav().currentDestination?.id == R.id.gameFragment && activity.window.decorView.findFocus() is EditText }

        val gameId = nav().currentBackStackEntry!!.arguments!!.getLong("gameId")
        (activity.window.decorView.findFocus() as EditText).apply { setText("5"); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
        // Re-reads the turns on every poll; runBlocking bridges the suspending repository call.
        val turns = { runBlocking { get<TurnRepository>().getTurns(gameId) } }
        // Typing "5" and sending IME_ACTION_NEXT should store a first turn with score 5.0.
        waitFor { turns().firstOrNull()?.score == 5.0 }
        assertEquals("Darts", runBlocking { get<GameRepository>().getGameById(gameId) }.title)
        assertEquals(listOf("Alice", "Bob"), runBlocking { get<PlayerRepository>().getPlayersForGame(gameId) }.map { it.name })
        assertEquals(R.id.gameFragment, nav().currentDestination?.id)
    }
}
