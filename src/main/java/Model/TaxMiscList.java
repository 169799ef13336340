/*
 * Wraps one certificate flag string, read from the "IsCertificate" key of a JSON object or from a
 * Parcel, and written back to a Parcel for passing between Android components.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class TaxMiscList implements Parcelable {

    String IsCertificate;

    public String getIsCertificate() {
        return IsCertificate;
    }

    public void setIsCertificate(String isCertificate) {
        IsCertificate = isCertificate;
    }

    public TaxMiscList(JSONObject jsonObject) {
        try {
            IsCertificate = jsonObject.getString("IsCertificate");
            // getString turns a JSON null into the text "null", which is replaced here with an
            // empty string; a missing key instead leaves the field null after the exception is
            // printed.
            if (IsCertificate.equals("null")){
                IsCertificate = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same CREATOR the Android framework uses to rebuild instances from a Parcel.
     */
    public static Creator<TaxMiscList> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<TaxMiscList> CREATOR = new Creator<TaxMiscList>() {
        @Override
        public TaxMiscList createFromParcel(Parcel in) {
            return new TaxMiscList(in);
        }

        @Override
        public TaxMiscList[] newArray(int size) {
            return new TaxMiscList[size];
        }
    };

    public TaxMiscList(Parcel in) {
        IsCertificate = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, IsCertificate);
    }
}
