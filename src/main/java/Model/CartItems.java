/*
 * Represents one cart line with eight text values, including amounts, identifiers and a tax year,
 * read from a JSON object and carried through a Parcel. The JSON constructor and the Parcel pair
 * each handle all eight fields, and the Parcel side depends on writeToParcel and the Parcel
 * constructor using the same field order. Unlike AdValorem and DueList, this class does not turn a
 * JSON null into an empty string.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class CartItems implements Parcelable
{
    /**
     * Amounts are kept as the text the server sent, so sums or comparisons need parsing by the
     * caller.
     */
    String FeeAmount;
    String ItemAmount;
    String ItemID;
    String RollType;
    String TaxBillNumber;
    String TaxProductType;
    String TaxYear;

    public String getVGProductCode() {
        return VGProductCode;
    }

    public void setVGProductCode(String VGProductCode) {
        this.VGProductCode = VGProductCode;
    }

    /**
     * Declared after its accessors but read and written like the others; it is the last value in
     * both the JSON constructor and the Parcel order.
     */
    String VGProductCode;



    public String getFeeAmount() {
        return FeeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        FeeAmount = feeAmount;
    }

    public String getItemAmount() {
        return ItemAmount;
    }

    public void setItemAmount(String itemAmount) {
        ItemAmount = itemAmount;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public String getRollType() {
        return RollType;
    }

    public void setRollType(String rollType) {
        RollType = rollType;
    }

    public String getTaxBillNumber() {
        return TaxBillNumber;
    }

    public void setTaxBillNumber(String taxBillNumber) {
        TaxBillNumber = taxBillNumber;
    }

    public String getTaxProductType() {
        return TaxProductType;
    }

    public void setTaxProductType(String taxProductType) {
        TaxProductType = taxProductType;
    }

    public String getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(String taxYear) {
        TaxYear = taxYear;
    }

    /**
     * Reads each key in a separate try block, so one missing key leaves only that field null. A
     * JSON null value is stored as the text "null". A numeric amount such as 12.5 arrives as
     * "12.5" because getString converts non-string values to text.
     */
    public CartItems(JSONObject j)
    {
        try
        {
            FeeAmount= j.getString("FeeAmount");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            ItemAmount= j.getString("ItemAmount");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            ItemID= j.getString("ItemID");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            RollType= j.getString("RollType");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            TaxBillNumber= j.getString("TaxBillNumber");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            TaxProductType= j.getString("TaxProductType");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            TaxYear= j.getString("TaxYear");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            VGProductCode= j.getString("VGProductCode");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<CartItems> CREATOR
            = new Parcelable.Creator<CartItems>() {
        public CartItems createFromParcel(Parcel in) {
            return new CartItems(in);
        }

        public CartItems[] newArray(int size) {
            return new CartItems[size];
        }
    };

    /**
     * Restores the eight fields in the exact order writeToParcel wrote them, with FeeAmount first
     * and VGProductCode last. Adding a field means adding it at the same position in both methods.
     */
    public CartItems(Parcel in)
    {
        FeeAmount =ParcelableUtils.readString(in);
        ItemAmount =ParcelableUtils.readString(in);
        ItemID =ParcelableUtils.readString(in);
        RollType =ParcelableUtils.readString(in);
        TaxBillNumber =ParcelableUtils.readString(in);
        TaxProductType =ParcelableUtils.readString(in);
        TaxYear =ParcelableUtils.readString(in);
        VGProductCode =ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; it is not tied to the order of
        // keys in the JSON.
        ParcelableUtils.write(dest,FeeAmount);
        ParcelableUtils.write(dest,ItemAmount);
        ParcelableUtils.write(dest,ItemID);
        ParcelableUtils.write(dest,RollType);
        ParcelableUtils.write(dest,TaxBillNumber);
        ParcelableUtils.write(dest,TaxProductType);
        ParcelableUtils.write(dest,TaxYear);
        ParcelableUtils.write(dest,VGProductCode);

    }
}
