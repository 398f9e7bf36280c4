/*
 * Room row for one player in the Players table, with a name, a stored color resource id and a
 * visibility flag that defaults to true.
 */
package cz.dorlevik.scorecounter.data.source.local.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * colorResource defaults to 0, a value no Android resource id takes, so a player created without
 * one stores no color.
 */
@Keep
@Entity(tableName = PlayerEntity.TABLE_NAME)
data class PlayerEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long? = null,
    @ColumnInfo(name = COLUMN_NAME)
    val name: String,
    @ColumnInfo(name = COLUMN_COLOR)
    val colorResource: Int = 0,
    @ColumnInfo(COLUMN_VISIBLE)
    val visible: Boolean = true,
) {
    companion object {
        const val TABLE_NAME = "Players"
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_COLOR = "color_resource"
        const val COLUMN_VISIBLE = "visible"
    }
}
