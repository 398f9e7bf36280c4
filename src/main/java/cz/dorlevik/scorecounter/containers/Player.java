/*
 * Data holder for a player: id, name, colour value, an active flag and a creation time. It is
 * Parcelable so lists of players can be put into Intents and saved state. Only id, name and colour
 * go into the parcel, so a rebuilt copy has active true and created 0. Its natural ordering sorts
 * by creation time, newest first.
 */
package cz.dorlevik.scorecounter.containers;

import android.os.Parcel;
import android.os.Parcelable;

public class Player implements Parcelable, Comparable {

    private int id;
    private String name;
    private int colorResource;
    private boolean active = true;
    private long created;

    public Player() {

    }

    /**
     * The create-game screen builds its placeholder entry and not-yet-stored players with id 0.
     */
    public Player(int id, String name, int colorResource) {
        this.id = id;
        this.name = name;
        this.colorResource = colorResource;
    }

    Player(Parcel parcel) {
        id = parcel.readInt();
        name = parcel.readString();
        colorResource = parcel.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColorResource() {
        return colorResource;
    }

    public void setColorResource(int colorResource) {
        this.colorResource = colorResource;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public String toString() {
        return "Player{" +
        "id=" + id +
        ", name='" + name + '\'' +
        ", colorResource=" + colorResource +
        '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(colorResource);
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    @Override
    public int compareTo(Object o) {
        return compareByCreated((Player) o);
    }

    // Newest players first
    public int compareByCreated(Player another) {
        return Long.compare(another.created, created);
    }
}
