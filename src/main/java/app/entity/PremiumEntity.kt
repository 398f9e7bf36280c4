package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one row of the cached premium entitlement.
 */
@Entity(tableName = "premium")
data class PremiumEntity(val entitled: Boolean) {
    @PrimaryKey
    var id: Int = 1
}
