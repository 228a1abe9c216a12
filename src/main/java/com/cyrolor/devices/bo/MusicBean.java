/*
 * A phone music track offered for transfer, extending SortModel for sorted lists and parcelable
 * between Android components. Identity rests on name and path: equals compares both, while
 * hashCode uses the name only, which still gives equal objects equal hashes.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolor.data.model.bean.SortModel;

import java.util.Objects;

public class MusicBean extends SortModel implements Parcelable {

    public String musicName;
    public String albumName;
    public String artist;
    public String path;
    public String size;
    public long fileLen;
    public boolean isSelected;
    public boolean isTransferred; // 是否传输过

    public MusicBean() {
    }

    /**
     * Only musicName and path are read back, in the order writeToParcel writes them; album,
     * artist, size, file length and both flags come out as defaults after a parcel round trip.
     */
    protected MusicBean(Parcel in) {
        musicName = in.readString();
        path = in.readString();
    }

    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicName);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MusicBean musicBean = (MusicBean) o;
        // A null musicName or path equals only another null.
        return Objects.equals(musicName, musicBean.musicName) &&
                Objects.equals(path, musicBean.path);
    }

    @Override
    public int hashCode() {
        // Tracks sharing a name but not a path land in the same hash bucket yet stay unequal.
        return Objects.hash(musicName);
    }


    @Override
    public String toString() {
        return "MusicBean{" +
                "musicName='" + musicName + '\'' +
                ", albumName='" + albumName + '\'' +
                ", artist='" + artist + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size + '\'' +
                ", fileLen=" + fileLen + '\'' +
                ", isSelected=" + isSelected + '\'' +
                ", isTransferred=" + isTransferred + '\'' +
                '}';
    }
}
