/*
 * Carries the result of a payment request as eight text fields, read from a JSON object and passed
 * between components as a Parcelable. Each JSON key is read in its own try block, so a missing key
 * leaves only that field null. writeToParcel and the Parcel constructor handle the fields in one
 * fixed order, CartStatus through UpdateDate. Any added field has to take the same position on
 * both sides. Fields are declared in two places among the accessors, which has no effect on
 * behaviour.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class PaymentInfo implements Parcelable {
	
	public static final Parcelable.Creator<PaymentInfo> CREATOR
	= new Parcelable.Creator<PaymentInfo>() {
		public PaymentInfo createFromParcel(Parcel in) {
			return new PaymentInfo(in);
		}
	
		public PaymentInfo[] newArray(int size) {
			return new PaymentInfo[size];
		}
	};
	
	/**
	 * This order must match writeToParcel exactly, because the Parcel holds values by position and
	 * not by name.
	 */
	public PaymentInfo(Parcel in){
		CartStatus = ParcelableUtils.readString(in);
		InvoiceKey = ParcelableUtils.readString(in);
		Message = ParcelableUtils.readString(in);
		PaymentStatus = ParcelableUtils.readString(in);
		ResponseCode = ParcelableUtils.readString(in);
		TotalAmount = ParcelableUtils.readString(in);
		TotalFeeAmount = ParcelableUtils.readString(in);
		UpdateDate = ParcelableUtils.readString(in);
	}

	public String getCartStatus() {
		return CartStatus;
	}
	public void setCartStatus(String cartStatus) {
		CartStatus = cartStatus;
	}
	/**
	 * This field sits between accessors, but like the fields declared after them it is
	 * package-private, so other classes in Model can read it without the getter.
	 */
	String CartStatus;
	public String getInvoiceKey() {
		return InvoiceKey;
	}
	public void setInvoiceKey(String invoiceKey) {
		InvoiceKey = invoiceKey;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getPaymentStatus() {
		return PaymentStatus;
	}
	public void setPaymentStatus(String paymentStatus) {
		PaymentStatus = paymentStatus;
	}
	public String getResponseCode() {
		return ResponseCode;
	}
	public void setResponseCode(String responseCode) {
		ResponseCode = responseCode;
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
	public String getUpdateDate() {
		return UpdateDate;
	}
	public void setUpdateDate(String updateDate) {
		UpdateDate = updateDate;
	}
	String InvoiceKey;
	String Message;
	String PaymentStatus;
	String ResponseCode;
	String TotalAmount;
	String TotalFeeAmount;
	String UpdateDate;
	
	/**
	 * Values are stored as getString returns them, and the text "null" is kept as is. TotalAmount
	 * and TotalFeeAmount stay strings; no numeric parsing happens here.
	 */
	public PaymentInfo(JSONObject response) {
		
		try {
			CartStatus = response.getString("CartStatus");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			InvoiceKey = response.getString("InvoiceKey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			Message = response.getString("Message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			PaymentStatus = response.getString("PaymentStatus");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			ResponseCode = response.getString("ResponseCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TotalAmount = response.getString("TotalAmount");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TotalFeeAmount = response.getString("TotalFeeAmount");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			UpdateDate = response.getString("UpdateDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the eight fields in the order the Parcel constructor reads them back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableUtils.write(dest, CartStatus);
		ParcelableUtils.write(dest, InvoiceKey);
		ParcelableUtils.write(dest, Message);
		ParcelableUtils.write(dest, PaymentStatus);
		ParcelableUtils.write(dest, ResponseCode);
		ParcelableUtils.write(dest, TotalAmount);
		ParcelableUtils.write(dest, TotalFeeAmount);
		ParcelableUtils.write(dest, UpdateDate);
	}

}
