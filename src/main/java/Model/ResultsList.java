/*
 * Represents one search result row of eight text fields with upper-case keys, read from a JSON
 * object and carried between components as a Parcelable. The JSON constructor reads each key
 * separately, so an absent key leaves only its own field null, and the text "null" is kept as is.
 * The Parcel constructor and writeToParcel share one order, ADDR1 through TAXYEAR, which both
 * sides must keep.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class ResultsList implements Parcelable {
	
	public static final Parcelable.Creator<ResultsList> CREATOR
	= new Parcelable.Creator<ResultsList>() {
		public ResultsList createFromParcel(Parcel in) {
			return new ResultsList(in);
		}
	
		public ResultsList[] newArray(int size) {
			return new ResultsList[size];
		}
	};
	
	/**
	 * Values are read by position. Swapping two lines here without the same swap in writeToParcel
	 * would put, for example, the NAME value into ADDR1.
	 */
	public ResultsList(Parcel in){
		ADDR1 = ParcelableUtils.readString(in);
		NAME = ParcelableUtils.readString(in);
		PROPERTYNO = ParcelableUtils.readString(in);
		PROTESTEDQ = ParcelableUtils.readString(in);
		ROLLTYPE = ParcelableUtils.readString(in);
		STATUS = ParcelableUtils.readString(in);
		TAXBILLNO = ParcelableUtils.readString(in);
		TAXYEAR = ParcelableUtils.readString(in);
	}
	
	public String getADDR1() {
		return ADDR1;
	}
	public void setADDR1(String aDDR1) {
		ADDR1 = aDDR1;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getPROPERTYNO() {
		return PROPERTYNO;
	}
	public void setPROPERTYNO(String pROPERTYNO) {
		PROPERTYNO = pROPERTYNO;
	}
	public String getPROTESTEDQ() {
		return PROTESTEDQ;
	}
	public void setPROTESTEDQ(String pROTESTEDQ) {
		PROTESTEDQ = pROTESTEDQ;
	}
	public String getROLLTYPE() {
		return ROLLTYPE;
	}
	public void setROLLTYPE(String rOLLTYPE) {
		ROLLTYPE = rOLLTYPE;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getTAXBILLNO() {
		return TAXBILLNO;
	}
	public void setTAXBILLNO(String tAXBILLNO) {
		TAXBILLNO = tAXBILLNO;
	}
	public String getTAXYEAR() {
		return TAXYEAR;
	}
	public void setTAXYEAR(String tAXYEAR) {
		TAXYEAR = tAXYEAR;
	}
	/**
	 * These fields are package-private, so code in Model can use them directly. The accessor names
	 * mirror the upper-case JSON keys.
	 */
	String ADDR1;
	String NAME;
	String PROPERTYNO;
	String PROTESTEDQ;
	String ROLLTYPE;
	String STATUS;
	String TAXBILLNO;
	String TAXYEAR;
	
	/**
	 * For {"NAME":"A","TAXBILLNO":"7"}, NAME is "A" and TAXBILLNO is "7". The six other fields
	 * stay null, and each missing key prints one stack trace.
	 */
	public ResultsList(JSONObject response) {
		
		try {
			ADDR1 = response.getString("ADDR1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			NAME = response.getString("NAME");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			PROPERTYNO = response.getString("PROPERTYNO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			PROTESTEDQ = response.getString("PROTESTEDQ");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			ROLLTYPE = response.getString("ROLLTYPE");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			STATUS = response.getString("STATUS");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TAXBILLNO = response.getString("TAXBILLNO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TAXYEAR = response.getString("TAXYEAR");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Zero flags that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelableUtils.write(dest,ADDR1);
		ParcelableUtils.write(dest,NAME);
		ParcelableUtils.write(dest,PROPERTYNO);
		ParcelableUtils.write(dest,PROTESTEDQ);
		ParcelableUtils.write(dest,ROLLTYPE);
		ParcelableUtils.write(dest,STATUS);
		ParcelableUtils.write(dest,TAXBILLNO);
		ParcelableUtils.write(dest,TAXYEAR);
	}

}
