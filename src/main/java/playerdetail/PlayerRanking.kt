package playerdetail

/** How many times a player took a place. */
data class PlayerRanking(val place: Int, val count: Int) {
    val times get() = count
}
