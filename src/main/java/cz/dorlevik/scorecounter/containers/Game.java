/*
 * Plain data holder for one game: title, numeric state (1 by default), status text, optional
 * winning score and round count as boxed Integers, a last-update Calendar and a reverse-scoring
 * flag. It can travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same six fields in the same order: id, title, state, status,
 * winningScore, roundCount. The date and reverseScore are not part of the parcel, so a copy
 * rebuilt by CREATOR has a null date and reverseScore false.
 */
package cz.dorlevik.scorecounter.containers;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.util.Calendar;

public class Game implements Parcelable {

    private int id;
    private String title;
    private int state = 1;
    private String status;
    /**
     * Boxed so null can mean no limit; CreateGameActivity sets it only when its input field is
     * non-empty, and the same holds for roundCount.
     */
    private Integer winningScore;
    private Integer roundCount;
    private Calendar date;
    private boolean reverseScore;

    public Game() {
    }

    /**
     * Reads must mirror writeToParcel exactly; changing the order on one side alone would shift
     * every later field.
     */
    Game(Parcel parcel) {
        id = parcel.readInt();
        title = parcel.readString();
        state = parcel.readInt();
        status = parcel.readString();
        winningScore = parcel.readInt();
        roundCount = parcel.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getWinningScore() {
        return winningScore;
    }

    public void setWinningScore(Integer winningScore) {
        this.winningScore = winningScore;
    }

    public Integer getRoundCount() {
        return roundCount;
    }

    public void setRoundCount(Integer roundCount) {
        this.roundCount = roundCount;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public boolean isReverseScore() {
        return reverseScore;
    }

    public void setReverseScore(boolean reverseScore) {
        this.reverseScore = reverseScore;
    }

    @Override
    public String toString() {
        // date is formatted here when it is set; a game read from a parcel has none.
        return "Game{" +
        "id=" + id +
        ", title='" + title + '\'' +
        ", state=" + state +
        ", status='" + status + '\'' +
        ", winningScore=" + winningScore +
        ", roundCount=" + roundCount +
        ", lastUpdate=" + (date != null ? DateFormat.getDateTimeInstance().format(date.getTime()) : null) +
        ", reverseScore=" + (reverseScore ? "true" : "false") +
        '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeInt(state);
        out.writeString(status);
        out.writeInt(winningScore);
        out.writeInt(roundCount);
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

}
