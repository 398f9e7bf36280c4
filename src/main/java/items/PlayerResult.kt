package items

/** A player's running total, marked when it is the best one. */
data class PlayerResult(val playerId: Long, val result: Double, val isBest: Boolean)
