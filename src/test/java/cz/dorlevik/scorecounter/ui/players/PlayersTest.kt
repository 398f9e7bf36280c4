/*
 * Robolectric tests of the players list and the player screen, reached from the launcher. Each
 * test seeds players and games through the repositories and use cases, calls openPlayers, and
 * reads the screen as the texts of visible TextViews in view order. screen resolves the nav host's
 * current fragment on each read, so the helpers follow navigation. openPlayers must run before any
 * other helper because activity is lateinit. Results are checked on screen, in the repository and,
 * for removal, in the database table itself.
 */
package cz.dorlevik.scorecounter.ui.players

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.GameHolder
import app.game.usecase.CreateGameUseCase
import app.repository.PlayerRepository
import app.scoring.PlacementRanker
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.data.source.local.database.AppDatabase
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import playerdetail.PlayerFragmentArgs
import util.UiUtils

/** The players list and player screens, used from the launcher. */
@RunWith(RobolectricTestRunner::class)
class PlayersTest : AppTest() {
    private lateinit var activity: MainActivity
    private val players by lazy { get<PlayerRepository>() }
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * primaryNavigationFragment is the destination the nav host shows now; !! throws when there is
     * none.
     */
    private val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!
    /**
     * Lazy because it needs activity, which exists only after openPlayers.
     */
    private val colors by lazy { UiUtils.loadColors(activity) }

    /**
     * Stores the repository's new id on the player, so games created later refer to the stored
     * row.
     */
    private suspend fun player(name: String) = Player(null, name, 0).also { it.id = players.insertPlayer(it) }

    /**
     * Leaves the game in progress and returns its id.
     */
    private suspend fun startGame(vararg seats: Player): Long {
        get<GameHolder>().setGame(Game(title = "Cards"))
        return get<CreateGameUseCase>().run(CreateGameUseCase.Params(seats.toList(), false))
    }

    /** A game that ends with the players placed in the given order. */
    private suspend fun finishedGame(vararg ranking: Player) {
        val id = startGame(*ranking)
        // Gives each player the negative of their index, so the first has the highest result.
        // finishedGame(ann, ben) passes Ann 0.0 and Ben -1.0 to PlacementRanker.
        get<PlacementRanker>().run(PlacementRanker.Params(id, ranking.mapIndexed { i, p -> p.copy(result = -i.toDouble()) }))
    }

    private fun waitUntil(check: () -> Boolean) {
        // Runs up to 150 checks 20 ms apart, about 3 s, and the final assertTrue reports a
        // failure.
        repeat(150) { if (check()) return; Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertTrue(check())
    }

    /**
     * Views that are not VISIBLE add nothing, together with all their children. Groups add their
     * children in index order, and leaves add their text only when they are TextViews.
     */
    private fun shown(view: View = screen.requireView()): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun openPlayers() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.buttonPlayers)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.playerListFragment, host.navController.currentDestination?.id)
    }

    private fun openPlayer(name: String) {
        waitUntil { shown().contains(name) }
        // Only rows the RecyclerView currently holds as children are searched, and the first one
        // that shows the name is clicked.
        val list = (screen.requireView() as ViewGroup).getChildAt(0) as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in shown(it) }.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.playerFragment, host.navController.currentDestination?.id)
    }

    private fun menu(id: Int) {
        shadowOf(activity).clickMenuItem(id)
        ShadowLooper.idleMainLooper()
    }

    private fun save(tag: String, name: String, colorIndex: Int) {
        // Looks the tag up in the nav host's child fragment manager first, then in the current
        // screen's own child fragment manager. colorIndex picks a RadioGroup child by position,
        // and colors[colorIndex] is the colour expected to be stored.
        val dialog = (host.childFragmentManager.findFragmentByTag(tag)
            ?: screen.childFragmentManager.findFragmentByTag(tag)) as DialogFragment
        val alert = dialog.requireDialog() as AlertDialog
        alert.findViewById<EditText>(R.id.playerName)!!.setText(name)
        alert.findViewById<RadioGroup>(R.id.colorsContainer)!!.getChildAt(colorIndex).performClick()
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun remove(name: String) {
        openPlayer(name)
        menu(R.id.action_remove_player)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Removal confirms the dialog, which should lead back to the list.
        waitUntil { host.navController.currentDestination?.id == R.id.playerListFragment }
    }

    @Test
    fun addsTwoPlayersAndRefusesEmptyName() {
        openPlayers()
        assertTrue(shown().contains(activity.getString(R.string.no_players)))
        menu(R.id.action_add)
        save("new player", "", 1)
        // An empty name is refused with a toast.
        assertEquals(activity.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast())
        menu(R.id.action_add)
        save("new player", "Bob", 0)
        menu(R.id.action_add)
        save("new player", "Ann", 2)
        waitUntil { shown().containsAll(listOf("Ann", "Bob")) }
        // Ann is listed before Bob even though she was added after him, and each row shows a name,
        // then its game counts.
        assertEquals(listOf("Ann", "0 in progress, 0 completed games", "Bob", "0 in progress, 0 completed games"), shown())
        assertEquals(listOf("Ann" to colors[2], "Bob" to colors[0]),
            runBlocking { players.getAllPlayers() }.map { it.name to it.colorResource })
    }

    @Test
    fun listAndDetailShowGamesAndPlaces() {
        runBlocking {
            // Ann places first, first and second in three finished games, and one more game stays
            // in progress.
            val (ann, ben) = listOf(player("Ann"), player("Ben"))
            finishedGame(ann, ben)
            finishedGame(ann, ben)
            finishedGame(ben, ann)
            startGame(ann, ben)
        }
        openPlayers()
        // Both players share these counts, so it is enough to wait for the text.
        waitUntil { shown().contains("1 in progress, 3 completed games") }
        openPlayer("Ann")
        assertEquals("Ann", PlayerFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!).playerWithStats.name)
        waitUntil { shown().contains("2. place") }
        // Each place is followed by how often it was reached: first twice, second once.
        assertEquals(listOf("Games in progress", "1", "Completed games", "3", "Places", "1. place", "2×", "2. place", "1×"), shown())
        assertEquals("Ann", activity.supportActionBar?.subtitle)
    }

    @Test
    fun editsNameAndColour() {
        runBlocking { player("Ann") }
        openPlayers()
        openPlayer("Ann")
        menu(R.id.action_edit_player)
        save("edit player", "Anna", 3)
        waitUntil { activity.supportActionBar?.subtitle == "Anna" }
        // The toolbar background takes the chosen colour.
        assertEquals(colors[3], (activity.findViewById<View>(R.id.toolbar)!!.background as ColorDrawable).color)
        assertEquals(listOf("Anna" to colors[3]), runBlocking { players.getAllPlayers() }.map { it.name to it.colorResource })
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { shown().contains("Anna") }
    }

    @Test
    fun removesPlayerWithoutGamesAndHidesOneWithGames() {
        // Only Ann sits in a game; Ben has none.
        val gameId = runBlocking { val ann = player("Ann"); player("Ben"); startGame(ann) }
        openPlayers()
        remove("Ben")
        remove("Ann")
        waitUntil { shown() == listOf(activity.getString(R.string.no_players)) }
        // Ann is still linked to her game after removal.
        assertEquals(listOf("Ann"), runBlocking { players.getPlayersForGame(gameId) }.map { it.name })
        // Reads the Players table directly: only Ann's row remains, so Ann was only taken off the
        // list, while Ben's row was deleted.
        val stored = AppDatabase.getInstance()!!.openHelper.readableDatabase.query("SELECT name FROM Players")
        assertEquals(listOf("Ann"), generateSequence { if (stored.moveToNext()) stored.getString(0) else null }.toList())
        stored.close()
    }
}
