/*
 * Holds an amount, a date and a literal for one due entry, read from a JSON object and carried
 * through a Parcel. Each field is read from the JSON independently, and the Parcel constructor
 * reads the three values back in the order writeToParcel writes them.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class DueList implements Parcelable {
    String DueAmount;
    String DueDate;
    String DueLiteral;

    public String getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(String dueAmount) {
        DueAmount = dueAmount;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getDueLiteral() {
        return DueLiteral;
    }

    public void setDueLiteral(String dueLiteral) {
        DueLiteral = dueLiteral;
    }
    /**
     * A missing key leaves its field null, while a JSON null (which getString returns as "null")
     * becomes "", so callers see null and empty for different cases.
     */
    public DueList(JSONObject j)
    {
        try
        {
            DueAmount= j.getString("DueAmount");
            if(DueAmount.equals("null"))
                DueAmount="";
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            // DueDate is kept as the server's text; no date parsing or format check happens here.
            DueDate= j.getString("DueDate");
            if(DueDate.equals("null"))
                DueDate="";
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            DueLiteral= j.getString("DueLiteral");
            if(DueLiteral.equals("null"))
                DueLiteral="";
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<DueList> CREATOR
            = new Parcelable.Creator<DueList>() {
        public DueList createFromParcel(Parcel in) {
            return new DueList(in);
        }

        public DueList[] newArray(int size) {
            return new DueList[size];
        }
    };

    /**
     * The order DueAmount, DueDate, DueLiteral must match writeToParcel; swapping two lines on one
     * side would put a date in the amount field.
     */
    public DueList(Parcel in) {
        DueAmount= ParcelableUtils.readString(in);
        DueDate=ParcelableUtils.readString(in);
        DueLiteral =ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, DueAmount);
        ParcelableUtils.write(dest, DueDate);
        ParcelableUtils.write(dest, DueLiteral);
    }
}
