package cz.dorlevik.scorecounter.domain.model

/**
 * Model of player achievement in one turn
 */
data class Turn(
    var id: Long? = null,
    var order: Int,
    val gameId: Long,
    val playerId: Long,
    var score: Double?
)
