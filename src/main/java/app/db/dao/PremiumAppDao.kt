/*
 * Reads and writes the single cached premium row through Room; every row shares key 1, so a new
 * write replaces the old row.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.PremiumEntity

/**
 * Room generates the implementation of this interface.
 */
@Dao
interface PremiumAppDao {
    /**
     * Returns null while the table is still empty.
     */
    @Query("SELECT * FROM premium LIMIT 1")
    suspend fun getPremium(): PremiumEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(premium: PremiumEntity)
}
