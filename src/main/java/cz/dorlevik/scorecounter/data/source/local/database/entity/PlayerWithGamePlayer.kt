/*
 * Room query result pairing a player row with all GamePlayer rows whose playerId equals its id,
 * one per game that player joined.
 */
package cz.dorlevik.scorecounter.data.source.local.database.entity

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class PlayerWithGamePlayer(
    @Embedded
    val player: PlayerEntity,
    @Relation(
        parentColumn = PlayerEntity.COLUMN_ID,
        entityColumn = GamePlayer.COLUMN_PLAYER_ID
    )
    val gamePlayers: List<GamePlayer>
)
