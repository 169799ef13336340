/*
 * Wraps one bill status string, read from the "BillStatus" key of a JSON object or from a Parcel,
 * and written back to a Parcel so it can travel between Android components.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class TaxBillStatusList implements Parcelable {

    String BillStatus;

    public String getBillStatus() {
        return BillStatus;
    }

    public void setBillStatus(String billStatus) {
        BillStatus = billStatus;
    }

    /**
     * If "BillStatus" is missing, the exception is printed and the field stays null; a JSON null
     * yields the text "null".
     */
    public TaxBillStatusList(JSONObject jsonObject) {
        try {
            BillStatus = jsonObject.getString("BillStatus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<TaxBillStatusList> CREATOR
            = new Parcelable.Creator<TaxBillStatusList>() {
        public TaxBillStatusList createFromParcel(Parcel in) {
            return new TaxBillStatusList(in);
        }

        public TaxBillStatusList[] newArray(int size) {
            return new TaxBillStatusList[size];
        }
    };

    /**
     * Mirrors writeToParcel, which writes this single string.
     */
    public TaxBillStatusList(Parcel in) {
        BillStatus = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, BillStatus);
    }
}
