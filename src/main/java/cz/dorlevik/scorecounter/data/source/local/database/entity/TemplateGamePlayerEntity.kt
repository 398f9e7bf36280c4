/*
 * Links players to a template game in a set order, forming a many-to-many join between
 * TemplateGameEntity and PlayerEntity. Both foreign keys cascade, so deleting a template or a
 * player also deletes its link rows.
 */
package cz.dorlevik.scorecounter.data.source.local.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on (gameId, playerId) allows each player at most once per template. Inserting
 * the same pair a second time violates that index.
 */
@Keep
@Entity(tableName = TemplateGamePlayerEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(entity = TemplateGameEntity::class, parentColumns = [TemplateGameEntity.COLUMN_ID], childColumns = [TemplateGamePlayerEntity.COLUMN_GAME_ID], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = PlayerEntity::class, parentColumns = [PlayerEntity.COLUMN_ID], childColumns = [TemplateGamePlayerEntity.COLUMN_PLAYER_ID], onDelete = ForeignKey.CASCADE)],
    indices = [Index(TemplateGamePlayerEntity.COLUMN_GAME_ID), Index(TemplateGamePlayerEntity.COLUMN_PLAYER_ID),
        Index(TemplateGamePlayerEntity.COLUMN_GAME_ID, TemplateGamePlayerEntity.COLUMN_PLAYER_ID, unique = true)])
data class TemplateGamePlayerEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    var id: Long? = null,

    @ColumnInfo(name = COLUMN_GAME_ID)
    val gameId: Long,

    @ColumnInfo(name = COLUMN_PLAYER_ID)
    val playerId: Long,

    @ColumnInfo(name = COLUMN_ORDER)
    val order: Int,
) {
    companion object {
        const val TABLE_NAME = "TemplateGamePlayers"

        const val COLUMN_ID = "id"
        const val COLUMN_GAME_ID = "gameId"
        const val COLUMN_PLAYER_ID = "playerId"
        /**
         * The column is stored as item_order, because a column named order would clash with the
         * SQL keyword ORDER in unquoted queries.
         */
        const val COLUMN_ORDER = "item_order"
    }
}
