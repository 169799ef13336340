/*
 * Turns an arbitrary JSON object into a flat list of key/value Details entries and passes that
 * list through a Parcel. The JSON constructor creates the list and then calls the recursive
 * parseJson, which appends each leaf value it finds.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class DetailsList implements Parcelable {
    ArrayList<Details> detailsList;

    public DetailsList(JSONObject j){
        detailsList = new ArrayList<>();
        parseJson(j);
    }

    public ArrayList<Details> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<Details> detailsList) {
        this.detailsList = detailsList;
    }

    // Flattens nested objects and arrays into a list of key/value pairs
    public void parseJson(JSONObject j) {
        // A null argument adds nothing. detailsList must already be non-null, and each call
        // appends to it, so calling parseJson again adds duplicate entries.
        if (j != null) {
            Iterator<String> keys = j.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Details e = new Details();
                try {
                    // Only the leaf name is kept as the key, so nested keys can repeat:
                    // {"a":1,"b":{"c":null}} yields the entries a="1" and c="".
                    if (j.get(key) instanceof JSONArray) {
                        JSONArray arry = j.getJSONArray(key);
                        int size = arry.length();
                        for (int i = 0; i < size; i++) {
                            // Each array element must be an object. A non-object element throws,
                            // and the catch below then skips the rest of that array but moves on
                            // to the next key.
                            parseJson(arry.getJSONObject(i));
                        }
                    } else if (j.get(key) instanceof JSONObject) {
                        parseJson(j.getJSONObject(key));
                    } else {
                        e.setKey(key);
                        if (j.getString(key).equals("null"))
                            e.setValue("");
                        else
                            e.setValue(j.getString(key));
                        detailsList.add(e);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public static final Parcelable.Creator<DetailsList> CREATOR
            = new Parcelable.Creator<DetailsList>() {
        public DetailsList createFromParcel(Parcel in) {
            return new DetailsList(in);
        }

        public DetailsList[] newArray(int size) {
            return new DetailsList[size];
        }
    };

    public DetailsList(Parcel in) {
        detailsList = ParcelableUtils.readParcelableList(in, Details.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, detailsList, flags);
    }
}
