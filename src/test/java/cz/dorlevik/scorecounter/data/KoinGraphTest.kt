/*
 * Resolves each view model from the application's Koin graph, with parameters for the two that
 * take them, and checks that the game holder is one shared instance.
 */
package cz.dorlevik.scorecounter.data

import app.home.HomeViewModel
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats
import cz.dorlevik.scorecounter.ui.billing.BillingViewModel
import cz.dorlevik.scorecounter.ui.creategame.CreateGameViewModel
import cz.dorlevik.scorecounter.ui.creategame.GamePlayerSelectionViewModel
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel
import cz.dorlevik.scorecounter.ui.main.MainFragmentViewModel
import cz.dorlevik.scorecounter.ui.players.PlayerListViewModel
import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import scorecounter.ui.games.GameListViewModel

/** The application's Koin graph builds every view model, with the one game holder shared by all. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest : AppTest() {

    @Test
    fun everyViewModelResolves() {
        val koin = GlobalContext.get()
        // The value returned by each lookup is thrown away; a lookup that cannot be resolved
        // throws and fails the test.
        listOf(HomeViewModel::class, MainFragmentViewModel::class, PlayerListViewModel::class,
            GameListViewModel::class, CreateGameViewModel::class, GamePlayerSelectionViewModel::class,
            BillingViewModel::class).forEach { koin.get<Any>(it) }
        // PlayerFragmentViewModel needs a PlayerWithStats and GameViewModel needs a Long game id;
        // both are passed with parametersOf.
        koin.get<PlayerFragmentViewModel>(PlayerFragmentViewModel::class, null) {
            parametersOf(PlayerWithStats(1, "Ann", 0, true, 0, 0, emptyMap()))
        }
        koin.get<GameViewModel>(GameViewModel::class, null) { parametersOf(1L) }
        // Two lookups return the same object, so every view model that gets the holder shares one
        // instance.
        assertSame(get<app.core.GameHolder>(), get<app.core.GameHolder>())
    }
}
