package app.scoring

import usecase.UseCase
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import timber.log.Timber
import app.repository.TurnRepository

class TurnFiller(
    private val turnsRepository: TurnRepository
) : UseCase<TurnFiller.Params, Unit>() {

    data class Params(
        val game: Game,
        val turns: MutableList<Turn>,
        val players: List<Player>
    )

    override suspend fun invoke(params: Params) {
        processRound(params)
    }

    protected suspend fun processRound(params: Params) {
        // If there are fixed rounds
        if(params.game.roundCount != null) {
            // Integer division counts full rounds, unscored turns included: 7 turns with 3 players
            // is 2 rounds.
            if(params.game.roundCount!! <= params.turns.size / params.players.size) {
                // If all scheduled rounds have been scored, don't add any turns
                return
            }
        }

        // If someone has already reached the winning score
        if(params.game.winningScore != null) {
            // Unscored turns count as 0.0.
            val scores = params.turns
                .groupBy { turn -> turn.playerId }
                .map { playerTurns -> playerTurns.value.sumOf { it.score ?: 0.0 } }

            val maxScore = scores.maxOrNull()
            if(maxScore != null && maxScore >= params.game.winningScore!!) {
                return
            }
        }

        if((params.turns.size % params.players.size) > 0) {
            // If here is less turns than possible for this round, fill some turns
            val emptyTurns = params.players.size - (params.turns.size % params.players.size)
            fillTurns(params.turns.size until params.turns.size + emptyTurns, params.turns, params.players, params.game.id)
            return
        }

        // With at most one null score the round is nearly done, so a whole new round is added;
        // more nulls mean blank turns already wait.
        if(params.turns.count { it.score == null } > 1) {
            // If there are more than one nulls in this lists, this means all turns where filled
            // -> We can break
            return
        } else {
            // If this is a last empty turn, actually add more. But only for this turn
            val players = params.players.size
            fillTurns(params.turns.size until params.turns.size + players, params.turns, params.players, params.game.id)
            return
        }
    }

    private suspend fun fillTurns(intRange: IntRange, turns: MutableList<Turn>, players: List<Player>, gameId: Long?) {
        if(gameId == null) {
            Timber.e("Game id is null!!")
            return
        }

        intRange.forEach {
            // Order modulo player count keeps the seat rotation: order 7 with 3 players goes to
            // players[1].
            val player = players[it % players.size]

            val turn = Turn(
                id = null,
                order = it,
                gameId = gameId,
                playerId = player.id!!,
                score = null
            )
            // The inserted id is kept on the turn.
            turn.id = turnsRepository.insertTurn(turn)
            turns.add(turn)
        }
    }

}
