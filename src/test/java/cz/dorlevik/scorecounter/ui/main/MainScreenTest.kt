/*
 * Robolectric tests of MainActivity's main screen: its buttons, options menu and reminder dialog.
 * start() builds the activity and then installs a FragmentFactory, so navigating away records the
 * destination without running the real target screen. Extension helpers on MainActivity find
 * views, click them and idle the main looper. waitFor polls for state that arrives after start()
 * returns. Tests check navigation by the nav controller's current destination and its arguments,
 * dialogs through ShadowDialog's latest dialog, and intents through the activity shadow's started
 * activities.
 */
package cz.dorlevik.scorecounter.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import app.core.GameHolder
import app.game.usecase.CreateGameUseCase
import app.repository.PlayerRepository
import args.GameFragmentArgs
import args.PurchaseFragmentArgs
import cz.dorlevik.scorecounter.CrashlyticsTree
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import dialog.PremiumDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    /**
     * Each round idles the looper before checking, so posted work is applied first. After 200
     * rounds of 10 ms, about 2 s, the test fails with "condition not met".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /** Starts the launcher; the screens behind the main one get an empty fragment, not their own. */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The factory is set after setup(), so the MainFragment built during setup is the real
        // one; only fragments built later go through it.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == MainFragment::class.java.name) super.instantiate(classLoader, className) else Fragment()
        }
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun MainActivity.navController() = Navigation.findNavController(this, R.id.nav_host_fragment)

    private fun MainActivity.view(id: Int): View = findViewById<View>(id)!!

    private fun MainActivity.click(id: Int) {
        view(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The cast throws when no AlertDialog was shown last.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Seeds one player and one game with the title "Darts", then returns the new game id. Tests
     * call it before start() so the main screen finds the game when it loads.
     */
    private fun createUnfinishedGame(): Long = runBlocking {
        val player = Player(null, "Alice", 0).also { it.id = get<PlayerRepository>().insertPlayer(it) }
        get<GameHolder>().setGame(Game(title = "Darts"))
        get<CreateGameUseCase>().run(CreateGameUseCase.Params(listOf(player), false))
    }

    @Test
    fun launcherShowsMainScreen() {
        val activity = start()
        // Timber.forest() lists planted trees; start-up must have planted a CrashlyticsTree.
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        assertEquals(R.id.mainFragment, activity.navController().currentDestination?.id)
        assertEquals("Score Counter", activity.supportActionBar?.title)
        assertEquals(View.VISIBLE, activity.view(R.id.buttonNewGame).visibility)
        // A fresh database has no unfinished game, so the Continue button is gone.
        assertEquals(View.GONE, activity.view(R.id.buttonContinueGame).visibility)
    }

    @Test
    fun continueGameOpensUnfinishedGame() {
        val gameId = createUnfinishedGame()
        val activity = start()
        // The button becomes visible only after the unfinished game is found, which happens after
        // start() returns.
        waitFor { activity.view(R.id.buttonContinueGame).visibility == View.VISIBLE }
        activity.click(R.id.buttonContinueGame)
        val entry = activity.navController().currentBackStackEntry!!
        assertEquals(R.id.gameFragment, entry.destination.id)
        // The continued game's id reaches the game screen through GameFragmentArgs.
        assertEquals(gameId, GameFragmentArgs.fromBundle(entry.arguments!!).gameId)
    }

    @Test
    fun newGameOpensFormDirectlyWithoutUnfinishedGame() {
        val activity = start()
        // With no unfinished game there is no dialog, and the form opens at once.
        activity.click(R.id.buttonNewGame)
        assertEquals(R.id.gameFormFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun newGameAsksBeforeClearingUnfinishedGame() {
        createUnfinishedGame()
        val activity = start()
        waitFor { activity.view(R.id.buttonContinueGame).visibility == View.VISIBLE }
        activity.click(R.id.buttonNewGame)
        // With an unfinished game, the click stays on the main screen and shows a dialog.
        assertEquals(R.id.mainFragment, activity.navController().currentDestination?.id)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.gameFormFragment, activity.navController().currentDestination?.id)
        // Confirming the dialog clears the held game before the form opens.
        assertNull(get<GameHolder>().game)
    }

    @Test
    fun gamesPlayersAndPremiumOpenTheirScreens() {
        val activity = start()
        for ((button, destination) in listOf(
            R.id.buttonGames to R.id.gameListFragment,
            R.id.buttonPlayers to R.id.playerListFragment,
            R.id.buttonBuyPremium to R.id.billingFragment
        )) {
            activity.click(button)
            assertEquals(destination, activity.navController().currentDestination?.id)
            // Popping back after each button makes the next click start from the main screen.
            activity.navController().popBackStack()
            ShadowLooper.idleMainLooper()
        }
        activity.click(R.id.buttonBuyPremium)
        // Buy premium, opened from the main screen, passes showPremiumFeature as false.
        assertFalse(PurchaseFragmentArgs.fromBundle(activity.navController().currentBackStackEntry!!.arguments!!).showPremiumFeature)
    }

    @Test
    fun feedbackEndsInEmailIntent() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_feedback)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The send intent is wrapped in a chooser and is unwrapped from EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        // The only recipient is the support_email string resource.
        assertEquals(activity.getString(R.string.support_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun privacyPolicyShowsItsAsset() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy)
        // The dialog shows only after posted work runs, so the test waits for it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Returns the view itself if it is a WebView, else the first WebView found depth first
        // among a group's children, and null for any other leaf view.
        fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() }
        }
        val webView = latestDialog().window!!.decorView.webView()!!
        assertEquals("file:///android_asset/privacy_policy.md", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled) // the script that makes its text white runs
        // Reads the asset directly, so the file must exist and name the app.
        assertTrue(activity.assets.open("privacy_policy.md").bufferedReader().readText().contains("Score Counter"))
    }

    @Test
    fun helpTranslateOpensBrowserOrToast() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_translate_help)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://localazy.com/p/score-counter", browser.dataString)

        // With checkActivities(true), startActivity throws when no activity resolves the intent.
        // The second click hits that case, and the app shows the error toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.action_translate_help)
        assertEquals(activity.getString(R.string.error_something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun premiumReminderOpensPurchase() {
        // Stores "rate_showed" as 73 hours before now in the preferences named after the package.
        // commit() writes synchronously, so start() sees the value, and the test then expects the
        // premium dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().packageName, 0)
            .edit().putLong("rate_showed", System.currentTimeMillis() - 1000L * 60 * 60 * 73).commit()
        val activity = start()
        waitFor { activity.supportFragmentManager.findFragmentByTag(PremiumDialogFragment.TAG) != null }
        // The extra idle lets the added fragment show its dialog before latestDialog() reads it.
        ShadowLooper.idleMainLooper()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.billingFragment, activity.navController().currentDestination?.id)
    }
}
