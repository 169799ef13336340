/*
 * Pairs each Parcel write with a matching read so the Model classes can flatten their fields and
 * rebuild them. A Parcel carries no field names, so the reads must follow the writes in the same
 * order and with the same types. Booleans travel as ints, and lists travel as a size followed by
 * their elements.
 */
package utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe Parcel reads and writes used by the Model classes. Each read must come in the same
 * order as its write.
 */
public class ParcelableUtils {

    public static void write(Parcel dest, String value) {
        dest.writeString(value);
    }

    public static String readString(Parcel in) {
        return in.readString();
    }

    public static void write(Parcel dest, boolean value) {
        // true is stored as 1 and false as 0; readBoolean treats any value other than 1 as false.
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() == 1;
    }

    public static void write(Parcel dest, int value) {
        dest.writeInt(value);
    }

    public static int readInt(Parcel in) {
        return in.readInt();
    }

    public static void write(Parcel dest, Parcelable value, int flags) {
        dest.writeParcelable(value, flags);
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, ClassLoader loader) {
        return in.readParcelable(loader);
    }

    /**
     * Writes the size, -1 for a null list, then each element.
     */
    public static void write(Parcel dest, List<? extends Parcelable> values, int flags) {
        if (values == null) {
            // The -1 marker lets readParcelableList return null instead of an empty list, so a
            // null list and an empty one (size 0) stay distinct after the round trip.
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(values.size());
        for (Parcelable value : values) {
            dest.writeParcelable(value, flags);
        }
    }

    public static <T extends Parcelable> ArrayList<T> readParcelableList(Parcel in, ClassLoader loader) {
        int size = in.readInt();
        // Any negative size reads back as null; a list written as size 3 reads back exactly three
        // Parcelables, in the order they were written.
        if (size < 0) {
            return null;
        }
        ArrayList<T> values = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            T value = in.readParcelable(loader);
            values.add(value);
        }
        return values;
    }
}
