/*
 * Holds one non-ad-valorem line of three text fields, filled from a JSON object, restored from a
 * Parcel, or left unset by the no-argument constructor. JSON values equal to the text "null"
 * become "", while missing keys leave their fields null. The Parcel constructor reads the fields
 * in the order writeToParcel writes them.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class NonAdValorem implements Parcelable {
	
	public static final Parcelable.Creator<NonAdValorem> CREATOR
	= new Parcelable.Creator<NonAdValorem>() {
		public NonAdValorem createFromParcel(Parcel in) {
			return new NonAdValorem(in);
		}
	
		public NonAdValorem[] newArray(int size) {
			return new NonAdValorem[size];
		}
	};
	
	/**
	 * Leaves all three fields null; they can then be filled through the setters.
	 */
	public NonAdValorem(){
		
	}
	
	public NonAdValorem(Parcel in){
		PlaceHolder = ParcelableUtils.readString(in);
		TaxAmount = ParcelableUtils.readString(in);
		TaxingAuthority = ParcelableUtils.readString(in);
	}

	String PlaceHolder;
	String TaxAmount;
	String TaxingAuthority;
	
	public String getPlaceHolder() {
		return PlaceHolder;
	}
	public void setPlaceHolder(String placeHolder) {
		PlaceHolder = placeHolder;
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
	
	
	/**
	 * Each key has its own try block. For {"TaxAmount":"5"}, TaxAmount becomes "5", while
	 * PlaceHolder and TaxingAuthority throw, print a trace and stay null.
	 */
	public NonAdValorem(JSONObject response) {
		
		try {
			PlaceHolder = response.getString("PlaceHolder");
			if (PlaceHolder.equals("null")){
				PlaceHolder = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TaxAmount = response.getString("TaxAmount");
			if (TaxAmount.equals("null")){
				TaxAmount = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TaxingAuthority = response.getString("TaxingAuthority");
			if (TaxingAuthority.equals("null")){
				TaxingAuthority = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableUtils.write(dest,PlaceHolder);
		ParcelableUtils.write(dest,TaxAmount);
		ParcelableUtils.write(dest,TaxingAuthority);
	}

}
