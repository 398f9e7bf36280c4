package app.helper

import android.content.Context
import androidx.annotation.StringRes
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Turn

class GameHelper(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    /** Status of a game in progress: whose turn it is. */
    fun statusFor(playerName: String): String = context.getString(R.string.player_is_now_on_the_move, playerName)

    /**
     * The lowest winning score a game with these turns may be given: the best total reached so
     * far, or null when nothing has been played.
     */
    fun minimalWinningScore(turns: List<Turn>, playerCount: Int): Double? {
        if (turns.isEmpty() || playerCount == 0) return null
        return turns.groupBy { it.playerId }.values.maxOf { playerTurns -> playerTurns.sumOf { it.score ?: 0.0 } }
    }
}
