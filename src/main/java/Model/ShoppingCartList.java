/*
 * Holds six cart total values as strings, filled from a JSON object by matching key names or from
 * a Parcel, and written back to a Parcel so it can pass between Android components. The JSON
 * constructor reads each key on its own, so a missing key leaves only that field null. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, because a Parcel is read
 * back sequentially.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class ShoppingCartList implements Parcelable {

    /**
     * The amounts and the count stay as the strings the JSON gave; nothing here parses them to
     * numbers, so callers must convert them.
     */
    String GrandTotalAmount;
    String InvoiceKey;
    String ItemsCount;
    String TaxShoppingCartItems;
    String TotalAmount;
    String TotalFeeAmount;

    public String getGrandTotalAmount() {
        return GrandTotalAmount;
    }

    public void setGrandTotalAmount(String grandTotalAmount) {
        GrandTotalAmount = grandTotalAmount;
    }

    public String getInvoiceKey() {
        return InvoiceKey;
    }

    public void setInvoiceKey(String invoiceKey) {
        InvoiceKey = invoiceKey;
    }

    public String getItemsCount() {
        return ItemsCount;
    }

    public void setItemsCount(String itemsCount) {
        ItemsCount = itemsCount;
    }

    public String getTaxShoppingCartItems() {
        return TaxShoppingCartItems;
    }

    public void setTaxShoppingCartItems(String taxShoppingCartItems) {
        TaxShoppingCartItems = taxShoppingCartItems;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getTotalFeeAmount() {
        return TotalFeeAmount;
    }

    public void setTotalFeeAmount(String totalFeeAmount) {
        TotalFeeAmount = totalFeeAmount;
    }

    public ShoppingCartList() {
    }

    /**
     * Each key gets its own try block: if, say, "InvoiceKey" is absent, getString throws, the
     * stack trace is printed and InvoiceKey stays null while the later keys are still read.
     * Non-string JSON values come back as their text form, and a JSON null arrives as the text
     * "null".
     */
    public ShoppingCartList(JSONObject jsonObject) {
        try {
            GrandTotalAmount = jsonObject.getString("GrandTotalAmount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            InvoiceKey = jsonObject.getString("InvoiceKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ItemsCount = jsonObject.getString("ItemsCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            TaxShoppingCartItems = jsonObject.getString("TaxShoppingCartItems");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            TotalAmount = jsonObject.getString("TotalAmount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            TotalFeeAmount = jsonObject.getString("TotalFeeAmount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ShoppingCartList> CREATOR
            = new Parcelable.Creator<ShoppingCartList>() {
        public ShoppingCartList createFromParcel(Parcel in) {
            return new ShoppingCartList(in);
        }

        public ShoppingCartList[] newArray(int size) {
            return new ShoppingCartList[size];
        }
    };
    /**
     * Reads the six fields in exactly the order writeToParcel writes them; adding or reordering a
     * field means changing both methods together.
     */
    public ShoppingCartList(Parcel in) {

        GrandTotalAmount = ParcelableUtils.readString(in);
        InvoiceKey = ParcelableUtils.readString(in);
        ItemsCount = ParcelableUtils.readString(in);
        TaxShoppingCartItems = ParcelableUtils.readString(in);
        TotalAmount = ParcelableUtils.readString(in);
        TotalFeeAmount = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest,GrandTotalAmount);
        ParcelableUtils.write(dest,InvoiceKey);
        ParcelableUtils.write(dest,ItemsCount);
        ParcelableUtils.write(dest,TaxShoppingCartItems);
        ParcelableUtils.write(dest,TotalAmount);
        ParcelableUtils.write(dest,TotalFeeAmount);
    }
}
