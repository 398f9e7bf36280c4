/*
 * Represents one player's identity, colour, visibility and running result, and can be sent as a
 * Parcelable. equals and hashCode are written out by hand over all five properties. The natural
 * ordering sorts players by result from highest to lowest.
 */
package cz.dorlevik.scorecounter.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Player(var id: Long?, var name: String, var colorResource: Int,
                  var visible: Boolean = true, var result: Double = 0.0) : Parcelable, Comparable<Player> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Player::class.java != other?.javaClass) return false

        other as Player

        if (id != other.id) return false
        if (name != other.name) return false
        if (colorResource != other.colorResource) return false
        if (visible != other.visible) return false
        // Primitive comparison of the scores
        return result == other.result
    }

    /**
     * Combines the same fields that equals checks, using the multiplier 31, so equal players hash
     * equally. A null id contributes 0.
     */
    override fun hashCode(): Int =
            ((((id?.hashCode() ?: 0) * 31 + name.hashCode()) * 31 + colorResource) * 31 +
                    visible.hashCode()) * 31 + result.hashCode()

    /**
     * Compares other against this, which reverses the usual order, so sorting puts the highest
     * result first. For example, results 3.0 and 7.5 sort as 7.5, then 3.0.
     */
    override fun compareTo(other: Player) = other.result.compareTo(result)

    override fun describeContents() = 0

    /**
     * id gets a 0/1 presence flag and visible is written as 1/0. createFromParcel must read the
     * fields back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        out.writeString(name)
        out.writeInt(colorResource)
        out.writeInt(if (visible) 1 else 0)
        out.writeDouble(result)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Player> = object : Parcelable.Creator<Player> {
            override fun createFromParcel(parcel: Parcel): Player {
                return Player(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                                parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0,
                                parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Player?> {
                return arrayOfNulls(size)
            }
        }
    }

}
