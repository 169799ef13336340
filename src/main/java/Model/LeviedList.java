/*
 * Wraps one levied entry of three text fields, built from a JSON object or rebuilt from a Parcel.
 * The JSON constructor turns the text "null" into an empty string, so displaying a value needs no
 * check for that text. writeToParcel and the Parcel constructor move the same three fields in the
 * same order.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class LeviedList implements Parcelable {
	
	public static final Parcelable.Creator<LeviedList> CREATOR
	= new Parcelable.Creator<LeviedList>() {
		public LeviedList createFromParcel(Parcel in) {
			return new LeviedList(in);
		}
	
		public LeviedList[] newArray(int size) {
			return new LeviedList[size];
		}
	};
	
	/**
	 * Reads adjustment, description, then original, exactly as writeToParcel writes them.
	 * Reordering only one side would shift values into the wrong fields.
	 */
	public LeviedList(Parcel in){
		LeviedAdjustment = ParcelableUtils.readString(in);
		LeviedDescription = ParcelableUtils.readString(in);
		LeviedOriginal = ParcelableUtils.readString(in);
	}

	String LeviedAdjustment;
	String LeviedDescription;
	String LeviedOriginal;
	
	public String getLeviedAdjustment() {
		return LeviedAdjustment;
	}
	public void setLeviedAdjustment(String leviedAdjustment) {
		LeviedAdjustment = leviedAdjustment;
	}
	public String getLeviedDescription() {
		return LeviedDescription;
	}
	public void setLeviedDescription(String leviedDescription) {
		LeviedDescription = leviedDescription;
	}
	public String getLeviedOriginal() {
		return LeviedOriginal;
	}
	public void setLeviedOriginal(String leviedOriginal) {
		LeviedOriginal = leviedOriginal;
	}
	
	public LeviedList(JSONObject response) {
		
		try {
			LeviedAdjustment = response.getString("LeviedAdjustment");
			// A JSON null can come back from getString as the four-letter text "null"; it is
			// replaced with "". A missing key instead throws, which leaves the field null rather
			// than empty.
			if (LeviedAdjustment.equals("null")){
				LeviedAdjustment = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			LeviedDescription = response.getString("LeviedDescription");
			if (LeviedDescription.equals("null")){
				LeviedDescription = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			LeviedOriginal = response.getString("LeviedOriginal");
			if (LeviedOriginal.equals("null")){
				LeviedOriginal = "";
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
		ParcelableUtils.write(dest, LeviedAdjustment);
		ParcelableUtils.write(dest, LeviedDescription);
		ParcelableUtils.write(dest, LeviedOriginal);
	}

}
