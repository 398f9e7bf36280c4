/*
 * Holds one game's settings and progress as a mutable data class that Android can pass between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field
 * order. Each nullable number is preceded by a 0/1 presence flag, dates go through Java
 * serialization and booleans are written as 1/0 ints. The computed properties at the end turn the
 * stored dates, status and state into display text and a finished check.
 */
package cz.dorlevik.scorecounter.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import java.text.DateFormat
import java.util.Date

data class Game(var id: Long? = null, var title: String, var state: State = State.IN_PROGRESS,
                var status: String? = null, var winningScore: Double? = null,
                var roundCount: Int? = null, var createdDate: Date? = null,
                var lastUpdate: Date? = null, var hasReverseScore: Boolean = false,
                var showInterimResults: Boolean = true, var showRoundNumbers: Boolean = true) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order of these writes is the wire format that createFromParcel reads back. Adding,
     * removing or reordering a write without the matching read shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        out.writeString(title)
        // Stored by enum name, so renaming a State constant makes parcels written under the old
        // name fail in State.valueOf on read.
        out.writeString(state.name)
        out.writeString(status)
        if (winningScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(winningScore!!)
        }
        if (roundCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(roundCount!!)
        }
        out.writeSerializable(createdDate)
        out.writeSerializable(lastUpdate)
        out.writeInt(if (hasReverseScore) 1 else 0)
        out.writeInt(if (showInterimResults) 1 else 0)
        out.writeInt(if (showRoundNumbers) 1 else 0)
    }

    enum class State {
        IN_PROGRESS,
        FINISHED,
        FINISHED_BY_CONDITIONS;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Game> = object : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game {
                // Arguments are evaluated left to right, so the reads follow the write order.
                // Title and state use !! because writeToParcel writes them from non-null
                // properties.
                return Game(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString()!!, State.valueOf(parcel.readString()!!),
                        parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?, parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Game?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Empty when there is no creation date; otherwise the date is formatted with the default
     * locale's date format.
     */
    val createdDateString: String
        get() = if (createdDate == null)
          ""
        else
            DateFormat.getDateInstance().format(createdDate)

    /**
     * Recomputed against the current clock on every read, with second granularity and abbreviated
     * units, so the text changes as time passes. It is empty when lastUpdate is null.
     */
    val updateRelativeTimeSpanString: CharSequence
        get() = if (lastUpdate == null)
            ""
        else
            DateUtils.getRelativeTimeSpanString(lastUpdate!!.time,
                    Date().time, DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)

    /**
     * A null status becomes empty, so the result is never null. For example, a null status and no
     * lastUpdate give " ()".
     */
    val statusWithRelativeTimeSpan: String
        get() = (status ?: "") + " (" + updateRelativeTimeSpanString + ")"

    /**
     * Both finished states count, so only IN_PROGRESS is not finished.
     */
    val isFinished: Boolean
        get() = state == State.FINISHED || state == State.FINISHED_BY_CONDITIONS

}
