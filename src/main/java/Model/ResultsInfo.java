/*
 * Holds three text values from a results response, Rows, Skip and TotalRowCount, read from JSON or
 * restored from a Parcel. They remain strings, and no numeric conversion or range check happens
 * here.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class ResultsInfo implements Parcelable {
	
	public static final Parcelable.Creator<ResultsInfo> CREATOR
	= new Parcelable.Creator<ResultsInfo>() {
		public ResultsInfo createFromParcel(Parcel in) {
			return new ResultsInfo(in);
		}
	
		public ResultsInfo[] newArray(int size) {
			return new ResultsInfo[size];
		}
	};
	
	/**
	 * Reads Rows, Skip, then TotalRowCount, the order in which writeToParcel writes them.
	 */
	public ResultsInfo(Parcel in){
		Rows = ParcelableUtils.readString(in);
		Skip = ParcelableUtils.readString(in);
		TotalRowCount = ParcelableUtils.readString(in);
	}

	public String getRows() {
		return Rows;
	}
	public void setRows(String rows) {
		Rows = rows;
	}
	public String getSkip() {
		return Skip;
	}
	public void setSkip(String skip) {
		Skip = skip;
	}
	public String getTotalRowCount() {
		return TotalRowCount;
	}
	public void setTotalRowCount(String totalRowCount) {
		TotalRowCount = totalRowCount;
	}
	String Rows;
	String Skip;
	String TotalRowCount;
	
	/**
	 * A missing key prints its JSONException and leaves only that field null; the other two keys
	 * are still read.
	 */
	public ResultsInfo(JSONObject response) {
		
		try {
			Rows = response.getString("Rows");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			Skip = response.getString("Skip");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TotalRowCount = response.getString("TotalRowCount");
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
		ParcelableUtils.write(dest, Rows);
		ParcelableUtils.write(dest, Skip);
		ParcelableUtils.write(dest, TotalRowCount);
	}

}
