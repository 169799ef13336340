/*
 * Holds the same cart data as CartInfo, a list of CartItems and a ShoppingCartList, plus an
 * installment flag and count, and passes it all through a Parcel. The JSON constructor fills only
 * the list and the summary; hasInstallment and installmentCount start as false and 0 and change
 * only through their setters or when restored from a Parcel.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class CartItemList implements Parcelable
{
    ArrayList<CartItems> cartItemsList;
    ShoppingCartList shoppingCartList;

    public ArrayList<CartItems> getCartItemsList() {
        return cartItemsList;
    }

    public void setCartItemsList(ArrayList<CartItems> cartItemsList) {
        this.cartItemsList = cartItemsList;
    }

    public ShoppingCartList getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(ShoppingCartList shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    /**
     * Not read from JSON; only its setter or the Parcel constructor changes it.
     */
    boolean hasInstallment;

    public boolean isHasInstallment() {
        return hasInstallment;
    }

    public void setHasInstallment(boolean hasInstallment) {
        this.hasInstallment = hasInstallment;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    int installmentCount;

    public CartItemList(JSONObject j)
    {
        try
        {
            // Created before the lookup, so the list is empty, not null, when CartItems is absent
            // or not an array.
            cartItemsList =new ArrayList<CartItems>();
            // A lone object is wrapped into a one-item list; an array yields one CartItems per
            // element, in array order.
            JSONObject obj=j.optJSONObject("CartItems");
            if(obj==null)
            {
                JSONArray jsonArray=j.getJSONArray("CartItems");
                for(int i=0;i< jsonArray.length();i++)
                {
                    JSONObject js = (JSONObject) jsonArray.get(i);
                    CartItems cartItems =new CartItems(js);
                    cartItemsList.add(cartItems);
                }
            }
            else
            {
                CartItems cartItems =new CartItems(obj);
                cartItemsList.add(cartItems);
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            // Parsed after the items here, unlike in CartInfo; a missing or non-object key leaves
            // shoppingCartList null.
            JSONObject jsonObject =  j.getJSONObject("ShoppingCartList");
            shoppingCartList =new ShoppingCartList(jsonObject);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<CartItemList> CREATOR
            = new Parcelable.Creator<CartItemList>() {
        public CartItemList createFromParcel(Parcel in) {
            return new CartItemList(in);
        }

        public CartItemList[] newArray(int size) {
            return new CartItemList[size];
        }
    };

    /**
     * Reads the list, summary, flag and count in the order writeToParcel writes them. A Parcel is
     * sequential, so any change must be made on both sides.
     */
    public CartItemList(Parcel in)
    {
        cartItemsList =ParcelableUtils.readParcelableList(in, CartItems.class.getClassLoader());
        shoppingCartList =ParcelableUtils.readParcelable(in, ShoppingCartList.class.getClassLoader());
        hasInstallment =ParcelableUtils.readBoolean(in);
        installmentCount =ParcelableUtils.readInt(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, cartItemsList, flags);
        ParcelableUtils.write(dest, shoppingCartList, flags);
        ParcelableUtils.write(dest, hasInstallment);
        // installmentCount goes last, after the boolean, matching the final read in the Parcel
        // constructor.
        ParcelableUtils.write(dest, installmentCount);

    }
}
