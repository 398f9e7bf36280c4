package app.backup

import android.content.Context
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Player
import usecase.UseCase

/**
 * Status of a finished game: names every player who shares the best result.
 */
class GetGameWinnersStringUseCase(private val context: Context) : UseCase<GetGameWinnersStringUseCase.WinnersParams, String>() {

    /** Results sorted from the best. */
    data class WinnersParams(val results: List<Player>)

    override suspend fun execute(params: WinnersParams): String {
        val best = params.results.firstOrNull()?.result
        val winners = params.results.filter { it.result == best }.joinToString(", ") { it.name }
        return context.getString(R.string.player_won, winners)
    }
}
