/*
 * Tests the data layer and the scoring use cases on the application's own Koin graph and Room
 * database, with no screen involved. The helpers insert players, create a game by putting it into
 * the game holder and running CreateGameUseCase, and replay the game screen's turn flow: rebuild
 * the stored turns, fill, then score the first empty turn. ended joins the round-completion rule
 * with the game-end evaluator. Each test builds its own rows, and AppTest's After step stops Koin
 * and drops the database instance between tests.
 */
package cz.dorlevik.scorecounter.data

import android.net.Uri
import app.backup.ExportGameUseCase
import app.backup.GetGameWinnersStringUseCase
import app.core.GameHolder
import app.game.usecase.CreateGameTemplateUseCase
import app.game.usecase.CreateGameUseCase
import app.repository.GameRepository
import app.repository.GameTemplateRepository
import app.repository.PlayerRepository
import app.repository.TurnRepository
import app.scoring.ComputePlayerScores
import app.scoring.GameEndEvaluator
import app.scoring.PlacementRanker
import app.scoring.RoundCompletedRule
import app.scoring.TurnFiller
import app.scoring.TurnRebuilder
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import export.ExportResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import scorecounter.ui.games.GameListViewModel

/**
 * Robolectric supplies the Android classes that Room, the repositories and the view model need.
 */
@RunWith(RobolectricTestRunner::class)
class GameDataTest : AppTest() {
    /**
     * Resolved on first use inside a test, through AppTest.get, rather than when the test instance
     * is constructed.
     */
    private val players by lazy { get<PlayerRepository>() }
    private val games by lazy { get<GameRepository>() }
    private val turns by lazy { get<TurnRepository>() }
    private val holder by lazy { get<GameHolder>() }

    /**
     * The player is inserted with a null id, and the returned row id is written back so later
     * calls can use it, for example ann.id!!.
     */
    private suspend fun player(name: String) = Player(null, name, 0).also { it.id = players.insertPlayer(it) }

    /**
     * CreateGameUseCase takes the game from the holder, not from its params, so setGame must come
     * first. The seats keep their argument order, which createGameSeatsPlayersInOrder checks with
     * Bob before Alice.
     */
    private suspend fun createGame(game: Game, vararg seats: Player): Long {
        holder.setGame(game)
        return get<CreateGameUseCase>().run(CreateGameUseCase.Params(seats.toList(), false))
    }

    /** Lays out the game's turns as the game screen does, then scores the empty ones in order. */
    private suspend fun play(gameId: Long, vararg scores: Double): MutableList<Turn> {
        // The game and the seats are read once, so every TurnFiller call in the loop gets these
        // same objects.
        val game = games.getGameById(gameId)
        val seats = players.getPlayersForGame(gameId)
        // TurnFiller receives this mutable list itself; roundCountEndsGameAndNoMoreTurnsAreAdded
        // measures its size after a fill call.
        val list = get<TurnRebuilder>().run(TurnRebuilder.Params(gameId)).toMutableList()
        // For each score, the list is filled first and then its first empty turn is scored and
        // saved. With two players, play(id, 12.0) fills and then gives 12 to the first empty turn.
        // If no turn is empty, first throws NoSuchElementException.
        for (score in scores) {
            get<TurnFiller>().run(TurnFiller.Params(game, list, seats))
            list.first { it.score == null }.also { it.score = score; turns.updateTurn(it) }
        }
        // The in-memory list is returned, including empty turns that were never scored; callers
        // pass it to ended.
        return list
    }

    /**
     * Scores are computed from the list and the game's seated players. && skips the evaluator
     * while the round is incomplete, so a game ends only when both checks hold.
     */
    private suspend fun ended(gameId: Long, list: List<Turn>): Boolean {
        val results = get<ComputePlayerScores>().run(ComputePlayerScores.Params(list, players.getPlayersForGame(gameId)))
        return get<RoundCompletedRule>().run(RoundCompletedRule.TurnListParams(list)) &&
                get<GameEndEvaluator>().run(GameEndEvaluator.Params(games.getGameById(gameId), results, list))
    }

    /**
     * Bob is seated before Alice. The new game is in progress, its status names the first seat,
     * and it becomes the current game.
     */
    @Test
    fun createGameSeatsPlayersInOrder() = runBlocking {
        val (alice, bob) = listOf(player("Alice"), player("Bob"))
        val id = createGame(Game(title = "Darts"), bob, alice)
        val game = games.getGameById(id)
        assertEquals(listOf("Darts", Game.State.IN_PROGRESS, "Bob is on the move"), listOf(game.title, game.state, game.status))
        assertEquals(listOf("Bob", "Alice"), players.getPlayersForGame(id).map { it.name })
        assertEquals(game, games.getCurrentGame())
    }

    /**
     * Creating a game with no seats throws, and no game row is left behind.
     */
    @Test
    fun gameWithoutPlayersIsNotCreated() = runBlocking {
        assertTrue(runCatching { createGame(Game(title = "Empty")) }.isFailure)
        assertTrue(games.getAllGames().isEmpty())
    }

    /**
     * Alice's 12 already passes 10, but Bob has not played yet, so the game is not over. The
     * second play call rebuilds the turns from the database and gives Bob 3, which completes the
     * round and ends the game.
     */
    @Test
    fun winningScoreEndsGameOnlyAtEndOfRound() = runBlocking {
        val id = createGame(Game(title = "To 10", winningScore = 10.0), player("Alice"), player("Bob"))
        val list = play(id, 12.0)
        assertFalse(ended(id, list))
        play(id, 3.0).let { assertTrue(ended(id, it)) }
    }

    /**
     * With two players, scores 1 and 2 make round one and scores 3 and 4 make round two, which
     * ends the game. A further fill leaves the list at 4 turns.
     */
    @Test
    fun roundCountEndsGameAndNoMoreTurnsAreAdded() = runBlocking {
        val id = createGame(Game(title = "Two rounds", roundCount = 2), player("Alice"), player("Bob"))
        assertFalse(ended(id, play(id, 1.0, 2.0)))
        val list = play(id, 3.0, 4.0)
        assertTrue(ended(id, list))
        get<TurnFiller>().run(TurnFiller.Params(games.getGameById(id), list, players.getPlayersForGame(id)))
        assertEquals(4, list.size)
    }

    /**
     * The scores are Ann 3, Ben 5 and Cid 3 with reversed scoring, so Ann and Cid tie as winners.
     * PlacementRanker stores places in which the tie shares place 1 and Ben takes place 3, not 2.
     * Cid's counts show the game as completed.
     */
    @Test
    fun finishedGameRanksTiesAndNamesWinners() = runBlocking {
        val reversed = createGame(Game(title = "Golf", hasReverseScore = true), player("Ann"), player("Ben"), player("Cid"))
        val list = play(reversed, 3.0, 5.0, 3.0)
        val results = get<ComputePlayerScores>().run(ComputePlayerScores.Params(list, players.getPlayersForGame(reversed)))
            .sorted().reversed()
        assertEquals("Cid, Ann won", get<GetGameWinnersStringUseCase>().run(GetGameWinnersStringUseCase.WinnersParams(results)))
        get<PlacementRanker>().run(PlacementRanker.Params(reversed, results))
        val stats = players.getPlayersWithStats().associateBy { it.name }
        assertEquals(mapOf(1 to 1), stats.getValue("Ann").places)
        assertEquals(mapOf(3 to 1), stats.getValue("Ben").places)
        assertEquals(listOf(1, 0), stats.getValue("Cid").let { listOf(it.completedGames, it.justPlayedGames) })
    }

    /**
     * First part: a game seated with Ann only and never played is stored in the holder as saved,
     * and the true flag re-seats Ann and Ben in that same game. holder.clear comes before the
     * second game is created.
     */
    @Test
    fun editingPlayersMovesTurns() = runBlocking {
        val (ann, ben, cid) = listOf(player("Ann"), player("Ben"), player("Cid"))
        val fresh = createGame(Game(title = "Not opened yet"), ann)
        holder.storeGame(games.getGameById(fresh))
        holder.setSaved(true)
        get<CreateGameUseCase>().run(CreateGameUseCase.Params(listOf(ann, ben), true))
        assertEquals(listOf("Ann", "Ben"), players.getPlayersForGame(fresh).map { it.name })
        holder.clear()
        // Scores go Ann 1, Ben 2, Ann 3. After Ben is replaced by Cid, Ann keeps 1.0 and 3.0, and
        // the two turns that were Ben's now belong to Cid with no scores.
        val id = createGame(Game(title = "Cards"), ann, ben)
        play(id, 1.0, 2.0, 3.0)
        holder.storeGame(games.getGameById(id))
        holder.setSaved(true)
        get<CreateGameUseCase>().run(CreateGameUseCase.Params(listOf(ann, cid), true))
        assertEquals(listOf("Ann", "Cid"), players.getPlayersForGame(id).map { it.name })
        val byPlayer = turns.getTurns(id).groupBy { it.playerId }
        assertEquals(setOf(ann.id, cid.id), byPlayer.keys)
        assertEquals(listOf(1.0, 3.0), byPlayer.getValue(ann.id!!).map { it.score })
        assertEquals(listOf(null, null), byPlayer.getValue(cid.id!!).map { it.score })
    }

    /**
     * Three players and four scores give round one complete plus one scored turn of round two, six
     * turns in all. The last stored turn is deleted. The first rebuild restores it, and the second
     * rebuild reads four scores followed by two empty turns.
     */
    @Test
    fun missingTurnIsAddedAfterTheTurnsBeforeIt() = runBlocking {
        val id = createGame(Game(title = "Cards"), player("Ann"), player("Ben"), player("Cid"))
        play(id, 1.0, 2.0, 3.0, 4.0)
        turns.deleteTurn(turns.getTurns(id).last())
        get<TurnRebuilder>().run(TurnRebuilder.Params(id))
        assertEquals(listOf(1.0, 2.0, 3.0, 4.0, null, null), get<TurnRebuilder>().run(TurnRebuilder.Params(id)).map { it.score })
    }

    /**
     * The template takes its game from the holder and its players in the given order, Ben then
     * Ann. After setTemplateId, the same call returns the same id and replaces the players with
     * Ann alone; one template remains, with 301. Deleting the template's players leaves no
     * template.
     */
    @Test
    fun templateIsSavedUpdatedAndDeleted() = runBlocking {
        val templates = get<GameTemplateRepository>()
        val (ann, ben) = listOf(player("Ann"), player("Ben"))
        holder.setGame(Game(title = "Darts", winningScore = 301.0))
        val id = get<CreateGameTemplateUseCase>().run(CreateGameTemplateUseCase.Params(listOf(ben, ann)))
        assertEquals(listOf("Ben", "Ann"), templates.getPlayers(id).map { it.name })
        holder.setTemplateId(id)
        assertEquals(id, get<CreateGameTemplateUseCase>().run(CreateGameTemplateUseCase.Params(listOf(ann))))
        assertEquals(listOf("Ann"), templates.getPlayers(id).map { it.name })
        assertEquals(listOf(1, 301.0), listOf(templates.count(), templates.findAll().single().winningScore))
        templates.deletePlayers(id)
        assertEquals(0, templates.count())
    }

    /**
     * Ann is seated in a game and Ben is not. A hidden player is left out of getAllPlayers even
     * though Ann has games.
     */
    @Test
    fun playerWithGamesIsKeptHidden() = runBlocking {
        val (ann, ben) = listOf(player("Ann"), player("Ben"))
        createGame(Game(title = "Cards"), ann)
        assertTrue(players.hasGames(ann.id!!))
        assertFalse(players.hasGames(ben.id!!))
        ann.visible = false
        players.updatePlayer(ann)
        assertEquals(listOf("Ben"), players.getAllPlayers().map { it.name })
    }

    /**
     * Index 0 lists every game with the newest first. Index 1 maps to Game.State.values()[0] and
     * shows only the unfinished "Second", and index 2 shows the finished "First". The game created
     * last is the current one.
     */
    @Test
    fun gamesAreListedByState() = runBlocking {
        val ann = player("Ann")
        val first = createGame(Game(title = "First"), ann)
        val second = createGame(Game(title = "Second"), ann)
        games.updateGame(games.getGameById(first).apply { state = Game.State.FINISHED })
        val viewModel = get<GameListViewModel>()
        // selectItem loads the list in viewModelScope. The loop waits, up to 100 times 20 ms,
        // until the flow holds another list object; === counts a new load even when its content is
        // equal. If nothing arrives, the stale list is returned and the assertion reports the
        // mismatch.
        fun shown(index: Int): List<String> {
            val before = viewModel.games.value
            viewModel.selectItem(index)
            repeat(100) { if (viewModel.games.value === before) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
            return viewModel.games.value.map { it.title }
        }
        assertEquals(listOf("Second", "First"), shown(0))
        assertEquals(listOf("Second"), shown(1))
        assertEquals(listOf("First"), shown(2))
        assertEquals(second, games.getCurrentGame()?.id)
    }

    /**
     * Ann scores 7 and Ben 9. The cast fails if the export returns another result. The pages are
     * read back through the content resolver: page 0 holds Ben's row with 9, and page 1 holds
     * round one's row with 7 and 9.
     */
    @Test
    fun finishedGameIsExportedAsHtml() = runBlocking {
        val seats = arrayOf(player("Ann"), player("Ben"))
        val id = createGame(Game(title = "Darts"), *seats)
        val list = play(id, 7.0, 9.0)
        val result = get<ExportGameUseCase>().run(ExportGameUseCase.ExportParams(list, seats.toList(), games.getGameById(id), true, true))
        val uris = (result as ExportResult.ExportSuccess).uris
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val pages = uris.map { uri: Uri -> resolver.openInputStream(uri)!!.reader().readText() }
        assertTrue(pages[0].contains("<td>Ben</td><td>9</td>"))
        assertTrue(pages[1].contains("<td>1</td><td>7</td><td>9</td>"))
    }
}
