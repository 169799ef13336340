/*
 * Holds three text values read from a JSON object and carries them between Android components as a
 * Parcelable. The JSON constructor fills each field on its own, and the Parcel constructor must
 * read the fields in the same order that writeToParcel writes them, since a Parcel is read back
 * sequentially.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class AdValorem implements Parcelable {
    String MillageRate;
    String TaxAmount;
    String TaxingAuthority;

    public String getMillageRate() {
        return MillageRate;
    }

    public void setMillageRate(String millageRate) {
        MillageRate = millageRate;
    }

    public String getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        TaxAmount = taxAmount;
    }

    public String getTaxingAuthority() {
        return TaxingAuthority;
    }

    public void setTaxingAuthority(String taxingAuthority) {
        TaxingAuthority = taxingAuthority;
    }

    public AdValorem(){

    }
    /**
     * Each key is read in its own try block, so a missing or unreadable key leaves only that field
     * null while the others are still filled. A JSON null, which org.json's getString returns as
     * the text "null", becomes an empty string instead.
     */
    public AdValorem(JSONObject j){
        try
        {
            MillageRate =j.getString("MillageRate");
            if(MillageRate.equals("null"))
                MillageRate ="";
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            TaxAmount =j.getString("TaxAmount");
            if(TaxAmount.equals("null"))
                TaxAmount ="";
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            TaxingAuthority =j.getString("TaxingAuthority");
            if(TaxingAuthority.equals("null"))
                TaxingAuthority ="";
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<AdValorem> CREATOR
            = new Parcelable.Creator<AdValorem>() {
        public AdValorem createFromParcel(Parcel in) {
            return new AdValorem(in);
        }

        public AdValorem[] newArray(int size) {
            return new AdValorem[size];
        }
    };

    /**
     * Reads MillageRate, TaxAmount and TaxingAuthority in exactly the order writeToParcel writes
     * them; reordering only one side would swap values between fields.
     */
    public AdValorem(Parcel in) {
        MillageRate= ParcelableUtils.readString(in);
        TaxAmount =ParcelableUtils.readString(in);
        TaxingAuthority=ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, MillageRate);
        ParcelableUtils.write(dest, TaxAmount);
        ParcelableUtils.write(dest, TaxingAuthority);
    }
}
