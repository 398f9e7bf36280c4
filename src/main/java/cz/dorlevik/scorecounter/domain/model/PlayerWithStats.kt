/*
 * Carries a player's identity, color, visibility and game counts plus a places map, and flattens
 * them to a Parcel. The Parcel constructor must read fields in the same order writeToParcel writes
 * them, with places stored as a count and then key/value int pairs.
 */
package cz.dorlevik.scorecounter.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes

/**
 * Model of player data with statistics
 */
data class PlayerWithStats(
    val id: Long,
    val name: String,
    @ColorRes @get:ColorRes val colorResource: Int,
    val visible: Boolean = true,
    val completedGames: Int,
    val justPlayedGames: Int,
    val places: Map<Int, Int>
) : Parcelable {
    /**
     * Visible is restored from the 1/0 int written for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let {
            val map = mutableMapOf<Int, Int>()
            for (i in 0 until it) {
                // The key is read before the value, e.g. count 2 then 1,5,3,2 yields {1=5, 3=2}.
                map[parcel.readInt()] = parcel.readInt()
            }
            map
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(colorResource)
        parcel.writeInt(if (visible) 1 else 0)
        parcel.writeInt(completedGames)
        parcel.writeInt(justPlayedGames)
        places.let {
            // The pair count goes first so the reader knows how many pairs follow.
            parcel.writeInt(it.size)
            for ((key, value) in it) {
                parcel.writeInt(key)
                parcel.writeInt(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerWithStats> {
        override fun createFromParcel(parcel: Parcel): PlayerWithStats {
            return PlayerWithStats(parcel)
        }

        override fun newArray(size: Int): Array<PlayerWithStats?> {
            return arrayOfNulls(size)
        }
    }
}
