/*
 * Stores each player's placement for a game, walking results in list order and repeating the
 * previous place when adjacent results are equal.
 */
package app.scoring

import usecase.UseCase
import cz.dorlevik.scorecounter.domain.model.Player
import app.repository.PlayerRepository

class PlacementRanker(
    private val playerRepository: PlayerRepository
): UseCase<PlacementRanker.Params, Unit>() {

    data class Params(
        val gameId: Long,
        val results: List<Player>
    )

    override suspend fun invoke(params: Params) {
        rankPlayers(params)
    }

    protected suspend fun rankPlayers(params: Params) {
        var index = 1

        params.results.forEachIndexed { i, player ->
            // When there is the same score as the one higher, set the same placement
            index = if(i > 0 && params.results[i - 1].result == player.result) {
                index
            } else {
                // A new result takes its 1-based position, so results 10, 8, 8, 5 give places 1,
                // 2, 2, 4.
                i + 1
            }
            // Players without an id get no placement stored.
            player.id?.let {
                playerRepository.setGamePlayerPlace(params.gameId, it, index)
            }
        }
    }

}
