/*
 * Exercises the SQLite store classes GameStore, PlayerStore and RoundRepository on the
 * application's database, then opens a file they wrote in Room and checks that the data carries
 * over. The helpers insert players and games through these stores and seat players from position 1
 * in argument order. The After step closes and clears the Room instance so each test opens its
 * own.
 */
package cz.dorlevik.scorecounter.database

import android.database.DatabaseUtils
import android.graphics.Color
import cz.dorlevik.scorecounter.ScoreCounter
import cz.dorlevik.scorecounter.containers.Game
import cz.dorlevik.scorecounter.containers.Player
import cz.dorlevik.scorecounter.containers.Round
import cz.dorlevik.scorecounter.data.source.local.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The other version's store writes the old tables in the file "scorecounter", version 4. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScoreCounter::class)
class OldDatabaseStoreTest {

    private val app = RuntimeEnvironment.getApplication() as ScoreCounter
    private val games = GameStore(app)
    private val players = PlayerStore(app)
    private val rounds = RoundRepository(app)

    /**
     * The id 0 is replaced by the row id that addPlayer returns, narrowed to Int.
     */
    private fun addPlayer(name: String) = Player(0, name, Color.RED).also { it.id = players.addPlayer(it).toInt() }

    private fun addGame(title: String, vararg seats: Player): Int {
        // Every game gets winning score 301 and reversed scoring; upgradesFrom checks that these
        // reach Room as 301.0 and true.
        val game = Game().apply { this.title = title; status = "Game created"; winningScore = 301; isReverseScore = true }
        val id = games.addGame(game).toInt()
        // Seat positions start at 1 and follow the order of the arguments.
        seats.forEachIndexed { i, player -> players.addPlayerToGame(id, player.id, i + 1) }
        return id
    }

    /**
     * Counts a table's rows directly in the database, without going through the stores.
     */
    private fun count(table: String) = DatabaseUtils.queryNumEntries(app.database, table)

    @Test
    fun gameWithPlayersAndScoresIsReadBack() {
        val alice = addPlayer("Alice")
        val bob = addPlayer("Bob")
        val gameId = addGame("Darts", bob, alice)
        rounds.addRound(Round(0, gameId, bob.id, 1, 20))
        rounds.addRound(Round(0, gameId, alice.id, 2, 7))
        // The first round read back is updated to 25; the later assert shows position 1 with 25
        // and position 2 with 7.
        val round = rounds.getRounds(gameId)[0].apply { score = 25 }
        rounds.updateRound(round)

        val game = games.getGame(gameId)
        assertEquals(listOf("Darts", 1, "Game created", 301, true), listOf(game.title, game.state, game.status, game.winningScore, game.isReverseScore))
        assertNull(game.roundCount)
        assertEquals(gameId, games.lastGame.id)
        assertEquals(listOf("Bob", "Alice"), players.getGamePlayers(gameId).map { it.name })
        assertEquals(listOf(1 to 25, 2 to 7), rounds.getRounds(gameId).map { it.position to it.score })

        // Moving the game to state 2 takes it out of getGames(1) and into getGames(2).
        game.state = 2
        games.updateGame(game)
        assertEquals(listOf(gameId), games.getGames(2).map { it.id })
        assertTrue(games.getGames(1).isEmpty())
        assertEquals(4, app.database.version)
        assertEquals(app.getDatabasePath("scorecounter").path, app.database.path)
    }

    /**
     * Deleting "Deleted" removes its two seats and its one round, leaving one row in each table
     * for "Kept". getGames(0) returns only the kept game. Bob no longer has games.
     */
    @Test
    fun deletedGameLeavesNoSeatsOrScoresAndHiddenPlayersAreNotOffered() {
        val alice = addPlayer("Alice")
        val bob = addPlayer("Bob")
        val kept = addGame("Kept", alice)
        val deleted = addGame("Deleted", alice, bob)
        rounds.addRound(Round(0, deleted, alice.id, 1, 3))
        rounds.addRound(Round(0, kept, alice.id, 1, 5))

        games.deleteGame(games.getGame(deleted))
        assertEquals(listOf(kept), games.getGames(0).map { it.id })
        assertEquals(1L, count("GamePlayers"))
        assertEquals(listOf(kept), rounds.getRounds(kept).map { it.gameId })
        assertEquals(1L, count("Rounds"))
        assertFalse(players.hasGames(bob.id))
        assertTrue(players.hasGames(alice.id))

        // Alice is made inactive and Bob is deleted, so the players list is empty, yet Alice is
        // still returned as seated in the kept game.
        alice.isActive = false
        players.updatePlayer(alice)
        players.deletePlayer(bob)
        assertTrue(players.players.isEmpty())
        assertEquals(listOf("Alice"), players.getGamePlayers(kept).map { it.name })
    }

    @After
    fun closeRoom() {
        // upgradesFrom opens Room. Closing it and clearing the instance makes the next getInstance
        // open the file again.
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    /** The old file, stamped with the given version, opens in Room at version 11 with its games, players and scores. */
    private fun upgradesFrom(version: Int) = runBlocking {
        val alice = addPlayer("Alice")
        val bob = addPlayer("Bob")
        val gameId = addGame("Darts", bob, alice)
        rounds.addRound(Round(0, gameId, bob.id, 1, 20))
        rounds.addRound(Round(0, gameId, alice.id, 2, 7))
        // The file is stamped with the version that Room's migrations start from.
        app.database.version = version
        app.onTerminate()

        val room = AppDatabase.getInstance(app)
        val game = room.gameDao.getById(gameId.toLong())
        // showRoundNumbers, which addGame never sets, reads true after the upgrade.
        assertEquals(listOf("Darts", "IN_PROGRESS", 301.0, true, true), listOf(game.title, game.state.name, game.winningScore, game.hasReverseScore, game.showRoundNumbers))
        assertEquals(listOf("Bob", "Alice"), room.gamePlayerDao.getPlayersForGame(gameId.toLong()).map { it.name })
        // The scores come back as Doubles in round order.
        assertEquals(listOf(20.0, 7.0), room.turnDao.getTurnsForGame(gameId.toLong()).map { it.score })
        // Both starting versions end at version 11.
        assertEquals(11, room.openHelper.readableDatabase.version)
    }

    @Test
    fun version3DatabaseOpensInRoom() = upgradesFrom(3)

    @Test
    fun version4DatabaseOpensInRoom() = upgradesFrom(4)
}
