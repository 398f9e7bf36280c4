/*
 * Tests the player-selection screen on its own. GamePlayerSelectionFragment is hosted in a plain
 * activity, with a NavHostController on the app's graph whose fragment destinations are handled by
 * a do-nothing navigator. Each test seeds players, templates or a saved game through repositories
 * and the shared GameHolder, then calls open(). It acts through row clicks, a drag gesture, menu
 * items and dialog buttons, and asserts the destination name, the two lists shown, and what the
 * repositories and holder hold afterwards. The polling waitFor measures and lays out the window on
 * every pass, so RecyclerView rows exist before they are read.
 */
package cz.dorlevik.scorecounter.ui.creategame

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import app.core.GameHolder
import app.game.usecase.CreateGameTemplateUseCase
import app.game.usecase.CreateGameUseCase
import app.repository.GameTemplateRepository
import app.repository.PlayerRepository
import app.repository.TurnRepository
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The player-selection screen as the create-game form leaves it, with a NavController on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class PlayerSelectionTest : AppTest() {
    /**
     * Lazy, so these dependencies are resolved on first use inside a test rather than when the
     * class is constructed.
     */
    private val players by lazy { get<PlayerRepository>() }
    private val templates by lazy { get<GameTemplateRepository>() }
    private val holder by lazy { get<GameHolder>() }
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: GamePlayerSelectionFragment
    private lateinit var nav: NavHostController

    /**
     * Players are inserted with a null id and 0 as the third argument, one insert per name.
     */
    private fun seed(vararg names: String) = runBlocking { names.forEach { players.insertPlayer(Player(null, it, 0)) } }

    /** [inProgress] marks [game] as a saved game being edited, as the game screen leaves it. */
    private fun open(templateId: Long? = null, game: Game = Game(title = "Darts"), inProgress: Boolean = false) {
        // The holder is shared across screens, so it is cleared before the game, template id and
        // saved flag are set for this run.
        holder.clear()
        holder.game = game
        holder.templateId = templateId
        holder.setSaved(inProgress)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = GamePlayerSelectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        nav = NavHostController(activity).apply {
            // The anonymous navigator is registered explicitly under "fragment", so the graph's
            // screens only change the current destination.
            navigatorProvider.addNavigator("fragment", object : Navigator<NavDestination>() {
                override fun createDestination() = NavDestination("fragment")
            })
            setGraph(R.xml.nav_graph)
            // Navigating from the graph's start leaves the start destination below the selection
            // screen on the back stack.
            navigate(R.id.gamePlayerSelectionFragment)
        }
        Navigation.setViewNavController(fragment.requireView(), nav)
        // Opening is complete once the player grid has at least one laid-out row.
        waitFor { grid.childCount > 0 }
    }

    private val grid get() = fragment.requireView().findViewById<RecyclerView>(R.id.player_recycler)!!
    private val selected get() = fragment.requireView().findViewById<RecyclerView>(R.id.selected_players)!!

    /**
     * Same polling as the launcher flow, minus the Compose layout: 300 passes, with the looper
     * idled and the window laid out at 480 by 800 each time.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }.sortedBy { it.top }
    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.player_name)!!.text.toString() }
    /**
     * Unlike a nullable lookup, first() throws when no row shows the name.
     */
    private fun RecyclerView.row(name: String) = rows().first { it.findViewById<TextView>(R.id.player_name)!!.text == name }

    /**
     * Each click waits for the name to be last in the selected list before the next click, so
     * selection order follows the argument order.
     */
    private fun choose(vararg names: String) = names.forEach { name ->
        grid.row(name).performClick()
        waitFor { selected.names().lastOrNull() == name }
    }

    private fun menu(id: Int) = fragment.onOptionsItemSelected(RoboMenuItem(id))

    private fun confirm() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * Turns the destination id into its resource name, such as "gameFragment", for readable
     * assertions.
     */
    private fun destination() = activity.resources.getResourceEntryName(nav.currentDestination!!.id)

    private fun newPlayer(name: String) {
        // New players are created from the grid row labelled with the new_player string, which
        // opens the dialog fragment found below by its tag.
        grid.row(activity.getString(R.string.new_player)).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("createEditPlayerDialog") as DialogFragment).dialog!!
        dialog.findViewById<EditText>(R.id.playerName)!!.setText(name)
        (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Builds a template titled "Darts" from the named players and returns its id; an unknown name
     * makes first() throw.
     */
    private fun template(vararg seats: String): Long = runBlocking {
        holder.game = Game(title = "Darts")
        val all = players.getAllPlayers()
        get<CreateGameTemplateUseCase>().run(CreateGameTemplateUseCase.Params(seats.map { s -> all.first { it.name == s } }))
    }

    @Test
    fun samplePlayersAreOfferedWhenThereAreNone() {
        open()
        // With no players stored, the screen asks whether to add samples, and confirming creates
        // them.
        confirm()
        waitFor { grid.names().contains("Alice") }
        val created = runBlocking { players.getAllPlayers() }
        // The created players follow the order of the names array, and the second one gets the
        // player_2 colour.
        assertEquals(activity.resources.getStringArray(R.array.names).toList(), created.map { it.name })
        assertEquals(activity.getColor(R.color.player_2), created[1].colorResource)
    }

    @Test
    fun newPlayerIsCreatedAndChosenButNotWithAnEmptyName() {
        seed("Alice")
        open()
        // An empty name is refused with a toast, and no player is stored for it.
        newPlayer("")
        assertEquals(activity.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast())
        newPlayer("Zoe")
        // A newly created player is selected right away.
        waitFor { selected.names() == listOf("Zoe") }
        assertEquals(listOf("Alice", "Zoe"), runBlocking { players.getAllPlayers() }.map { it.name }.sorted())
    }

    @Test
    fun chosenPlayersAreReorderedByDragAndDeselected() {
        seed("Alice", "Bob", "Carol")
        open()
        choose("Alice", "Bob", "Carol")
        val first = selected.rows()[0]
        val handle = first.findViewById<View>(R.id.drag_handle)!!
        // The touch starts at the centre of the first selected row's drag handle.
        val x = handle.left + handle.width / 2f
        val y = first.top + first.height / 2f
        val time = SystemClock.uptimeMillis()
        selected.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Four moves of 0.3 row heights each bring the finger 1.2 rows down, past the second row,
        // so Alice and Bob should swap.
        for (step in 1..4) selected.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + first.height * 0.3f * step, 0))
        selected.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y + first.height * 1.2f, 0))
        waitFor { selected.names() == listOf("Bob", "Alice", "Carol") }
        selected.row("Alice").findViewById<View>(R.id.deselect)!!.performClick()
        waitFor { selected.names() == listOf("Bob", "Carol") && grid.names().contains("Alice") }
        // The holder's player list follows the selection, including the drag and the deselect.
        assertEquals(listOf("Bob", "Carol"), holder.players.map { it.name })
    }

    @Test
    fun doneCreatesTheGameWithPlayersInOrderAndOpensIt() {
        seed("Alice", "Bob", "Carol")
        open()
        choose("Carol", "Alice")
        menu(R.id.action_done)
        waitFor { destination() == "gameFragment" }
        val gameId = nav.currentBackStackEntry!!.arguments!!.getLong("gameId")
        // The game's players keep the picking order, Carol then Alice, and not the seeding order.
        assertEquals(listOf("Carol", "Alice"), runBlocking { players.getPlayersForGame(gameId) }.map { it.name })
    }

    @Test
    fun savedTemplateBringsItsPlayersBack() {
        seed("Alice", "Bob", "Carol")
        open()
        choose("Bob", "Alice")
        // Saving a template also opens the game screen and shows the template_created toast.
        menu(R.id.action_save_template)
        waitFor { destination() == "gameFragment" }
        assertEquals(activity.getString(R.string.template_created), ShadowToast.getTextOfLatestToast())
        val saved = runBlocking { templates.findAll() }.single()
        assertEquals("Darts", saved.title)
        // Reopening with the saved id restores Bob and Alice as selected, in their saved order.
        open(templateId = saved.id)
        waitFor { selected.names() == listOf("Bob", "Alice") }
        // drop(1) skips the grid's first row, leaving Carol as the only unselected player.
        assertEquals(listOf("Carol"), grid.names().drop(1))
    }

    @Test
    fun secondTemplateWithoutPremiumOpensThePremiumScreen() {
        seed("Alice", "Bob")
        // One template already exists, so the save below is a second one.
        template("Alice")
        open()
        choose("Bob")
        menu(R.id.action_save_template)
        waitFor { destination() == "billingFragment" }
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("premiumFeature"))
        // The premium screen opens with premiumFeature set, and no second template is stored.
        assertEquals(1, runBlocking { templates.count() })
    }

    @Test
    fun deletedTemplateIsGoneAndTheFormOpens() {
        seed("Alice", "Bob")
        val id = template("Alice", "Bob")
        open(templateId = id)
        waitFor { selected.names() == listOf("Alice", "Bob") }
        menu(R.id.action_delete_template)
        confirm()
        waitFor { destination() == "gameFormFragment" }
        assertEquals(0, runBlocking { templates.count() })
        // Deleting also clears the holder's template id.
        assertEquals(null, holder.templateId)
    }

    @Test
    fun changedPlayersOfARunningGameAreConfirmedAndSaved() {
        seed("Alice", "Bob", "Carol")
        // Builds a saved game seating Alice and Bob and gives each a first-round turn of 5.0; the
        // holder's game, with its id, is what the screen edits.
        val game = runBlocking {
            holder.clear()
            holder.game = Game(title = "Darts")
            val all = players.getAllPlayers()
            val seats = all.filter { it.name != "Carol" }
            val id = get<CreateGameUseCase>().run(CreateGameUseCase.Params(seats, false))
            // A running game has its first round scored.
            seats.forEach { get<TurnRepository>().insertTurn(Turn(id = null, order = 0, gameId = id, playerId = it.id!!, score = 5.0)) }
            holder.game!!
        }
        open(game = game, inProgress = true)
        waitFor { selected.names() == listOf("Alice", "Bob") }
        choose("Carol")
        menu(R.id.action_done)
        // One idle lets the confirmation dialog appear, and the screen stays put until it is
        // answered.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.players_were_changed_dialog), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("gamePlayerSelectionFragment", destination())
        confirm()
        waitFor { destination() == "gameFragment" }
        // Confirming reopens the same game by id, now with all three players, Carol seated last.
        assertEquals(game.id, nav.currentBackStackEntry!!.arguments!!.getLong("gameId"))
        assertEquals(listOf("Alice", "Bob", "Carol"), runBlocking { players.getPlayersForGame(game.id!!) }.map { it.name })
    }
}
