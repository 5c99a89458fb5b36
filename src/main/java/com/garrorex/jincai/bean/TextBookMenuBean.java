/*
 * Category holder that round-trips through a Parcel: writeToParcel writes id and then name, and
 * the Parcel constructor reads them back in that same order.
 */
package com.garrorex.jincai.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category of the public textbook list: id and name. Parcelable so that MenuListFragment gets the
 * list in its arguments.
 */
public class TextBookMenuBean implements Parcelable {

    private String id;
    private String name;

    public TextBookMenuBean() {
    }

    /**
     * Must read in the order writeToParcel wrote; swapping only one side would put the name into
     * id.
     */
    protected TextBookMenuBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Used by the platform to rebuild single items and whole arrays from a Parcel.
     */
    public static final Creator<TextBookMenuBean> CREATOR = new Creator<TextBookMenuBean>() {
        @Override
        public TextBookMenuBean createFromParcel(Parcel in) {
            return new TextBookMenuBean(in);
        }

        @Override
        public TextBookMenuBean[] newArray(int size) {
            return new TextBookMenuBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
