/*
 * Tests the create-game form in isolation. CreateGameFormFragment is hosted in a plain
 * AppCompatActivity, with a NavHostController on the app's graph whose fragment destinations go to
 * ScreenNavigator, so leaving the form only changes currentDestination. Fields and switches are
 * reached through the merged Compose semantics tree: fields are found by their label text, typed
 * into with SetText, and read back through EditableText. Each action is followed by settle() so
 * the composition catches up. Results are read from the GameHolder that the form fills when done
 * is chosen.
 */
package cz.dorlevik.scorecounter.ui.creategame

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.core.GameHolder
import app.game.usecase.CreateGameTemplateUseCase
import app.repository.PlayerRepository
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.Locale

/** The create-game form as the launcher shows it: typed into through its composed fields. */
@RunWith(RobolectricTestRunner::class)
class CreateGameFormTest : AppTest() {
    private lateinit var fragment: CreateGameFormFragment
    private lateinit var nav: NavHostController
    /**
     * Read from the holder on every access, so it shows whatever the form wrote on done.
     */
    private val game get() = get<GameHolder>().game

    /** Stands for the fragment screens the graph leads to; records the destination only. */
    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * The annotation registers this under "fragment", so the graph's fragment destinations
         * resolve here instead of to a fragment-swapping navigator.
         */
        override fun createDestination() = NavDestination(this)
    }

    /** [from] is where the form was opened from; by default the form is the graph's start. */
    private fun launch(from: Int = R.id.gameFormFragment) {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the instance before setup() runs onCreate, so the form's views and
        // its dialogs are inflated with the app theme.
        controller.get().setTheme(R.style.Theme_ScoreCounter)
        val activity = controller.setup().get()
        fragment = CreateGameFormFragment()
        // commitNow makes the fragment's view exist before requireView is called below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ScreenNavigator())
            // The start destination is set on the graph before it is given to the controller, so
            // the controller begins at [from].
            graph = navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(from) }
            // Opening the form from another destination leaves that destination below it on the
            // back stack, which the back test pops to.
            if (from != R.id.gameFormFragment) navigate(R.id.gameFormFragment)
        }
        // Makes navigation lookups from the fragment's view resolve to this test controller.
        Navigation.setViewNavController(fragment.requireView(), nav)
        settle()
    }

    private fun root() = (fragment.requireView() as ViewGroup).getChildAt(0) as RootForTest

    /** Robolectric draws no frames, so nodes added after the first layout (the dropdown) are laid out here. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle() = repeat(10) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        root().measureAndLayoutForTest()
        Thread.sleep(5)
    }

    private fun nodes(): List<SemanticsNode> = root().semanticsOwner.getAllSemanticsNodes(true)

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shown(res: Int) = nodes().any { fragment.getString(res) in it.texts() }

    /**
     * Requiring SetText skips plain texts that only repeat the label, and first() throws when no
     * such field exists.
     */
    private fun field(label: Int) = nodes().first { fragment.getString(label) in it.texts() && it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * Null when the node holds no editable text.
     */
    private fun value(label: Int) = field(label).config.getOrNull(SemanticsProperties.EditableText)?.text

    private fun type(label: Int, text: String) {
        field(label).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
    }

    /** Clicks the switch on the row of the given label. */
    private fun flip(label: Int) {
        val row = nodes().first { fragment.getString(label) in it.texts() }.boundsInRoot
        // The switch is the first toggleable node whose vertical span overlaps the label's row;
        // for a row spanning 100 to 156 and a switch spanning 110 to 150, both checks hold.
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }
            .config[SemanticsActions.OnClick].action!!()
        settle()
    }

    private fun done() {
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        settle()
    }

    private fun assertWentOn() = assertEquals(R.id.gamePlayerSelectionFragment, nav.currentDestination?.id)

    @Test
    fun titleIsKeptInTheGame() {
        launch()
        type(R.string.game_title, "Darts")
        done()
        assertWentOn()
        assertEquals("Darts", game.title)
    }

    @Test
    fun winningScoreTakesTheLocaleDigitsAndDecimalSeparator() {
        // The default locale is shared by the whole JVM, so it is restored in finally even when a
        // step fails.
        val locale = Locale.getDefault()
        // 12.5 as typed in Germany, and in Egypt in Arabic-Indic digits
        for ((tag, typed) in listOf("de-DE" to "12,5", "ar-EG" to "\u0661\u0662\u066b\u0665")) {
            // It is set before launch, so the form is created under the locale whose digits and
            // separator are typed.
            Locale.setDefault(Locale.forLanguageTag(tag))
            try {
                launch()
                type(R.string.game_title, "Darts")
                type(R.string.max_score, typed)
                done()
            } finally {
                Locale.setDefault(locale)
            }
            assertWentOn()
            assertEquals(12.5, game.winningScore)
        }
    }

    @Test
    fun roundCountIsKeptInTheGame() {
        launch()
        type(R.string.game_title, "Darts")
        type(R.string.round_count, "10")
        done()
        assertWentOn()
        assertEquals(10, game.roundCount)
    }

    @Test
    fun eachSwitchIsKeptInTheGame() {
        launch()
        type(R.string.game_title, "Darts")
        flip(R.string.reversed_scoring)
        flip(R.string.show_interim_results)
        flip(R.string.show_round_numbers)
        done()
        assertWentOn()
        // A new game starts with reversed scoring off and the other two on.
        assertEquals(listOf(true, false, false), listOf(game.hasReverseScore, game.showInterimResults, game.showRoundNumbers))
    }

    @Test
    fun pickedTemplateFillsTheFields() {
        runBlocking {
            // The id that insertPlayer returns is written back, so the template refers to the
            // stored player.
            val player = Player(null, "Ann", 0).also { it.id = get<PlayerRepository>().insertPlayer(it) }
            get<GameHolder>().setGame(Game(title = "Golf", winningScore = 72.0, roundCount = 18, hasReverseScore = true))
            get<CreateGameTemplateUseCase>().run(CreateGameTemplateUseCase.Params(listOf(player)))
            // Clearing the holder after saving the template makes the form open empty, so the
            // values can only come from the template.
            get<GameHolder>().clear()
        }
        launch()
        // Focusing the title field is what makes the template dropdown appear.
        field(R.string.game_title).config[SemanticsActions.RequestFocus].action!!()
        // Settles up to 20 more times, stopping once a node showing "Golf" exists.
        repeat(20) { if (nodes().none { "Golf" in it.texts() }) settle() }
        // The clickable node with "Golf" is the dropdown entry, because the title field is still
        // empty.
        nodes().first { "Golf" in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        settle()
        // A winning score of 72.0 is shown as "72", without a decimal part.
        assertEquals(listOf("Golf", "72", "18"), listOf(R.string.game_title, R.string.max_score, R.string.round_count).map { value(it) })
        done()
        assertWentOn()
        assertEquals(listOf("Golf", 72.0, 18, true), listOf(game.title, game.winningScore, game.roundCount, game.hasReverseScore))
    }

    @Test
    fun invalidFieldsShowTheirErrorsAndStay() {
        launch()
        type(R.string.max_score, "7x.")
        // Zero rounds is expected to be rejected, and the untouched title is expected to be
        // reported empty.
        type(R.string.round_count, "0")
        done()
        // A letter never gets into the score; the separator with no digits after it is the error.
        assertEquals("7.", value(R.string.max_score))
        assertEquals(listOf(true, true, true), listOf(R.string.empty_game_title, R.string.invalid_winning_score, R.string.invalid_round_count).map { shown(it) })
        assertEquals(R.id.gameFormFragment, nav.currentDestination?.id)
    }

    @Test
    fun backAsksBeforeLeaving() {
        // Starting at mainFragment gives back a destination to return to.
        launch(from = R.id.mainFragment)
        // Back goes through the dispatcher, where the form shows its question instead of popping
        // at once.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(fragment.getString(R.string.are_you_sure_to_finish_creating_game), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.gameFormFragment, nav.currentDestination?.id)
        // Only the positive answer pops the form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }
}
