/*
 * Wires the app's object graph with Koin: DAOs, repositories, services, use cases and view models
 * are declared in separate private modules and exposed together through one public list. Each
 * get() resolves a dependency by the type its constructor parameter expects, so the chain runs
 * from a Context through AppDatabase to DAOs, repositories, use cases and finally view models.
 * Most bindings are factories, built anew on every request; only GameHolder and AdProvider are
 * singles. Two view models also need values that the caller supplies when requesting them.
 */
@file:JvmName("AppModules")

package app.di

import android.content.Context
import app.backup.ExportGameUseCase
import app.backup.GetGameWinnersStringUseCase
import app.core.GameHolder
import app.core.DefaultGameHolder
import app.core.AdProvider
import app.game.usecase.CreateGameTemplateUseCase
import app.game.usecase.CreateGameUseCase
import app.game.usecase.CreatePlayersUseCase
import app.game.usecase.UpdateTurnsUseCase
import app.game.usecase.UpsertGamePlayersUseCase
import app.game.usecase.UpsertGameTemplatePlayersUseCase
import app.helper.GameHelper
import app.home.HomeViewModel
import app.prefs.AppPrefs
import app.prefs.GameRepositoryImpl
import app.prefs.GameTemplateRepositoryImpl
import app.prefs.PlayerRepositoryImpl
import app.prefs.PurchaseRepositoryImpl
import app.prefs.TurnRepositoryImpl
import app.repository.GameRepository
import app.repository.GameTemplateRepository
import app.repository.PlayerRepository
import app.repository.PurchaseRepository
import app.repository.TurnRepository
import app.scoring.ComputePlayerScores
import app.scoring.GameEndEvaluator
import app.scoring.PlacementRanker
import app.scoring.RoundCompletedRule
import app.scoring.TurnFiller
import app.scoring.TurnRebuilder
import app.template.GameDao
import app.template.GamePlayerDao
import app.template.TemplateGameDao
import app.template.TurnDao
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.source.local.database.AppDatabase
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats
import cz.dorlevik.scorecounter.ui.billing.BillingViewModel
import cz.dorlevik.scorecounter.ui.creategame.CreateGameViewModel
import cz.dorlevik.scorecounter.ui.creategame.GamePlayerSelectionViewModel
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel
import cz.dorlevik.scorecounter.ui.main.MainFragmentViewModel
import cz.dorlevik.scorecounter.ui.players.PlayerListViewModel
import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import scorecounter.ui.games.GameListViewModel

private val dataModule = module {
    factory<AppDatabase> {
        AppDatabase.getInstance(get())
    }

    // Each DAO factory calls AppDatabase.getInstance with the resolved Context itself rather than
    // asking for get<AppDatabase>(), so DAO lookups bypass the AppDatabase binding above.
    factory<GameDao> {
        AppDatabase.getInstance(get()).getGameDao()
    }

    factory<GamePlayerDao> {
        AppDatabase.getInstance(get()).getGamePlayerDao()
    }

    factory<TurnDao> {
        AppDatabase.getInstance(get()).getTurnDao()
    }

    factory<TemplateGameDao> {
        AppDatabase.getInstance(get()).getTemplateGameDao()
    }
}

private val repositoryModule = module {
    // Every implementation takes one argument resolved purely by type, so the type it expects
    // needs exactly one binding somewhere in the listed modules or resolution fails when the
    // repository is first requested.
    factory<GameRepository> {
        GameRepositoryImpl(get())
    }

    factory<PlayerRepository> {
        PlayerRepositoryImpl(get())
    }
    factory<TurnRepository> {
        TurnRepositoryImpl(get())
    }

    factory<GameTemplateRepository> {
        GameTemplateRepositoryImpl(get())
    }
    factory<PurchaseRepository> {
        PurchaseRepositoryImpl(get())
    }
}

private val serviceModule = module {
    factory { AppPrefs(get()) }

    factory { GameHelper(get()) }

    // GameHolder and AdProvider are singles, so one instance per Koin container is shared by every
    // consumer. The factories build a new object on each get().
    single<GameHolder> { DefaultGameHolder() }

    single { AdProvider(get(), get()) }
}

private val useCaseModule = module {
    factory { ComputePlayerScores() }
    // The get() calls are positional, and each one's type is inferred from the matching
    // constructor parameter; adding a parameter to a use case needs another get() here and a
    // binding for its type.
    factory { UpdateTurnsUseCase(get()) }
    factory { UpsertGamePlayersUseCase(get()) }
    factory { UpsertGameTemplatePlayersUseCase(get()) }
    factory { CreateGameUseCase(get(), get(), get(), get(), get()) }
    factory { CreateGameTemplateUseCase(get(), get(), get()) }
    factory { TurnRebuilder(get(), get()) }
    factory { TurnFiller(get()) }
    factory { ExportGameUseCase(get(), get()) }
    factory { RoundCompletedRule() }
    factory { GameEndEvaluator() }
    factory { GetGameWinnersStringUseCase(get()) }

    factory { PlacementRanker(get()) }
    // Because this is a factory, the names array is read from resources again on every request;
    // get<Context>() needs its type spelled out because resources is accessed on the result,
    // leaving no parameter type to infer it from.
    factory {
        // Default player names come from the string-array resource
        CreatePlayersUseCase(
            context = get(),
            playerRepository = get(),
            players = get<Context>().resources.getStringArray(R.array.names)
        )
    }
}

private val viewModelModule = module {
    viewModel {
        HomeViewModel(get(), get())
    }
    viewModel {
        MainFragmentViewModel(get(), get(), get(), get())
    }
    viewModel {
        PlayerListViewModel(get())
    }
    // The PlayerWithStats is destructured from parameters passed when the view model is requested;
    // a caller that passes none cannot build this binding.
    viewModel { (stats: PlayerWithStats) ->
        PlayerFragmentViewModel(get(), stats)
    }
    viewModel {
        GameListViewModel(get())
    }
    viewModel {
        CreateGameViewModel(get(), get(), get(), get(), get())
    }
    viewModel {
        GamePlayerSelectionViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Here gameId comes from the caller's parameters and is passed first, while the remaining
    // sixteen arguments are resolved from the graph in constructor order.
    viewModel { (gameId: Long) ->
        GameViewModel(
            gameId,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )

    }
    viewModel {
        BillingViewModel(get(), get())
    }

}

/**
 * This is the only public member, so the container sees the private modules above only through
 * this list.
 */
val modules = listOf(
    serviceModule,
    dataModule,
    repositoryModule,
    useCaseModule,
    viewModelModule,
)
