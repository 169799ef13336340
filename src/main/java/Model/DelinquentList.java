/*
 * Holds one delinquent bill as seven strings, filled either from a JSON object or from a Parcel.
 * The JSON constructor reads each field through read(), and TaxDetailInfo uses the same helper for
 * its own fields. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them. Adding or reordering a field therefore means changing both methods together.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

/**
 * One unpaid earlier-year bill of a tax bill, all values kept as strings. A JSON null is stored
 * as "".
 */
public class DelinquentList implements Parcelable {
    String TaxYear;
    String TaxRoll;
    String TaxBill;
    String TaxTotal;
    String TaxOutstanding;
    String TaxPenalties;
    String TaxReference;

    public String getTaxYear() {
        return TaxYear;
    }

    public String getTaxRoll() {
        return TaxRoll;
    }

    public String getTaxBill() {
        return TaxBill;
    }

    public String getTaxTotal() {
        return TaxTotal;
    }

    public String getTaxOutstanding() {
        return TaxOutstanding;
    }

    public String getTaxPenalties() {
        return TaxPenalties;
    }

    public String getTaxReference() {
        return TaxReference;
    }

    /**
     * Each field is read on its own, so after construction a field may be null (key absent), ""
     * (JSON null) or the text value.
     */
    public DelinquentList(JSONObject j) {
        TaxYear = read(j, "TaxYear");
        TaxRoll = read(j, "TaxRoll");
        TaxBill = read(j, "TaxBill");
        TaxTotal = read(j, "TaxTotal");
        TaxOutstanding = read(j, "TaxOutstanding");
        TaxPenalties = read(j, "TaxPenalties");
        TaxReference = read(j, "TaxReference");
    }

    /**
     * Each key has its own try: a missing key leaves only its value null.
     */
    static String read(JSONObject j, String key) {
        try {
            // getString turns a number into text, for example 2015 becomes "2015". A JSON null
            // comes back as the text "null", which is stored as "". A real string "null" is also
            // turned into "".
            String value = j.getString(key);
            return value.equals("null") ? "" : value;
        } catch (JSONException e) {
            // getString throws when the key is absent. Only that field becomes null and the other
            // keys are still read.
            return null;
        }
    }

    public static final Parcelable.Creator<DelinquentList> CREATOR
            = new Parcelable.Creator<DelinquentList>() {
        public DelinquentList createFromParcel(Parcel in) {
            return new DelinquentList(in);
        }

        public DelinquentList[] newArray(int size) {
            return new DelinquentList[size];
        }
    };

    /**
     * Seven reads in the same order as the seven writes in writeToParcel; a mismatch would shift
     * every later field.
     */
    public DelinquentList(Parcel in) {
        TaxYear = ParcelableUtils.readString(in);
        TaxRoll = ParcelableUtils.readString(in);
        TaxBill = ParcelableUtils.readString(in);
        TaxTotal = ParcelableUtils.readString(in);
        TaxOutstanding = ParcelableUtils.readString(in);
        TaxPenalties = ParcelableUtils.readString(in);
        TaxReference = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, TaxYear);
        ParcelableUtils.write(dest, TaxRoll);
        ParcelableUtils.write(dest, TaxBill);
        ParcelableUtils.write(dest, TaxTotal);
        ParcelableUtils.write(dest, TaxOutstanding);
        ParcelableUtils.write(dest, TaxPenalties);
        ParcelableUtils.write(dest, TaxReference);
    }
}
