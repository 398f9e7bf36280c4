/*
 * Describes reusable game settings, plus a count of how often the template was used, as an
 * immutable Parcelable data class. Its parcel layout follows Game's without the state and status
 * fields and appends usedTimes as a long at the end. writeToParcel and createFromParcel must stay
 * in the same order.
 */
package cz.dorlevik.scorecounter.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class GameTemplate(val id: Long? = null, val title: String, val winningScore: Double? = null,
                        val roundCount: Int? = null, val createdDate: Date? = null,
                        val lastUpdate: Date? = null, val hasReverseScore: Boolean = false,
                        val showInterimResults: Boolean = true, val showRoundNumbers: Boolean = true,
                        val usedTimes: Long = 0) : Parcelable {

    /**
     * Lists every constructor property, with the title wrapped in single quotes.
     */
    override fun toString(): String {
        return "GameTemplate(id=$id, title='$title', winningScore=$winningScore, roundCount=$roundCount, " +
                "createdDate=$createdDate, lastUpdate=$lastUpdate, hasReverseScore=$hasReverseScore, " +
                "showInterimResults=$showInterimResults, showRoundNumbers=$showRoundNumbers, usedTimes=$usedTimes)"
    }

    override fun describeContents() = 0

    /**
     * Because the properties are val, smart casts let id, winningScore and roundCount be written
     * without !! once the null check has passed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(title)
        if (winningScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(winningScore)
        }
        if (roundCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(roundCount)
        }
        out.writeSerializable(createdDate)
        out.writeSerializable(lastUpdate)
        out.writeInt(if (hasReverseScore) 1 else 0)
        out.writeInt(if (showInterimResults) 1 else 0)
        out.writeInt(if (showRoundNumbers) 1 else 0)
        // Written last, so it is consumed by the final readLong in createFromParcel.
        out.writeLong(usedTimes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameTemplate> = object : Parcelable.Creator<GameTemplate> {
            override fun createFromParcel(parcel: Parcel): GameTemplate {
                // Reads happen in write order. The roundCount condition is inverted compared with
                // the others, but it tests the same 0/1 flag that writeToParcel wrote.
                return GameTemplate(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                                parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readDouble(),
                                if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readSerializable() as Date?,
                                parcel.readSerializable() as Date?, parcel.readInt() != 0,
                                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<GameTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }

}
