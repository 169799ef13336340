/*
 * A key/value pair that is filled through setters or restored from a Parcel. The Parcel
 * constructor reads Key then Value, which is the order writeToParcel writes them, so the two
 * methods must stay in step.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import utils.ParcelableUtils;

/**
 * One key/value pair of a DetailsList.
 */
public class Details implements Parcelable {
    String Key;
    String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    /**
     * Leaves Key and Value null until the setters are called.
     */
    public Details() {

    }

    public static final Parcelable.Creator<Details> CREATOR
            = new Parcelable.Creator<Details>() {
        public Details createFromParcel(Parcel in) {
            return new Details(in);
        }

        public Details[] newArray(int size) {
            return new Details[size];
        }
    };

    public Details(Parcel in) {
        Key = ParcelableUtils.readString(in);
        Value = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order Key then Value must match the Parcel constructor.
        ParcelableUtils.write(dest, Key);
        ParcelableUtils.write(dest, Value);
    }
}
