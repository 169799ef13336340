/*
 * Parses a shopping cart response into a cart summary object and a list of cart items, and passes
 * both between Android components as a Parcelable. The summary and the item list are parsed
 * independently, so a failure in one leaves the other intact.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class CartInfo implements Parcelable
{
    /**
     * Fills shoppingCartList first; if the key is missing or is not an object, the JSONException
     * is caught and the field stays null.
     */
    public CartInfo(JSONObject j)
    {
        try
        {
            JSONObject jsonObject =  j.getJSONObject("ShoppingCartList");
            shoppingCartList =new ShoppingCartList(jsonObject);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            // The list is created before any key lookup, so it is empty rather than null when
            // CartItems is missing or not an array.
            CartItemsList =new ArrayList<CartItems>();
            // CartItems may arrive as one object or as an array: {"CartItems":{...}} gives a list
            // of one, and {"CartItems":[{...},{...}]} gives a list of two.
            JSONObject obj=j.optJSONObject("CartItems");
            if(obj==null)
            {
                JSONArray jsonArray=j.getJSONArray("CartItems");
                for(int i=0;i< jsonArray.length();i++)
                {
                    JSONObject js = (JSONObject) jsonArray.get(i);
                    CartItems cartItems =new CartItems(js);
                    CartItemsList.add(cartItems);
                }
            }
            else
            {
                CartItems cartItems =new CartItems(obj);
                CartItemsList.add(cartItems);
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    ShoppingCartList shoppingCartList;
    ArrayList<CartItems> CartItemsList;

    public ShoppingCartList getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(ShoppingCartList shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public ArrayList<CartItems> getCartItemsList() {
        return CartItemsList;
    }

    public void setCartItemsList(ArrayList<CartItems> cartItemsList) {
        CartItemsList = cartItemsList;
    }

    public static final Parcelable.Creator<CartInfo> CREATOR
            = new Parcelable.Creator<CartInfo>() {
        public CartInfo createFromParcel(Parcel in) {
            return new CartInfo(in);
        }

        public CartInfo[] newArray(int size) {
            return new CartInfo[size];
        }
    };

    public CartInfo(Parcel in)
    {
        // Read order must match writeToParcel: summary first, then items. CartItemList uses the
        // opposite order, so the two Parcel formats are not interchangeable.
        shoppingCartList = ParcelableUtils.readParcelable(in, ShoppingCartList.class.getClassLoader());
        CartItemsList = ParcelableUtils.readParcelableList(in, CartItems.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelableUtils.write(dest, shoppingCartList, flags);
        ParcelableUtils.write(dest, CartItemsList, flags);
    }
}
