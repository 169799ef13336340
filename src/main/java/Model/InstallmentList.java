/*
 * Holds one installment record as text values read from a JSON object, and declares itself
 * Parcelable so it can pass between Android components. The JSON constructor reads each field on
 * its own, so a missing key leaves only that field null and the rest still load. The Parcel round
 * trip keeps no data: an instance rebuilt through CREATOR comes back with every field null, so
 * values exist only on the object built from JSON. Getters and setters give plain read and write
 * access with no checks.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallmentList implements Parcelable {
	
	/**
	 * Android uses this creator to rebuild instances from a Parcel and to size typed arrays. It
	 * must stay public, static and named CREATOR for the framework to find it.
	 */
	public static final Parcelable.Creator<InstallmentList> CREATOR
	= new Parcelable.Creator<InstallmentList>() {
		public InstallmentList createFromParcel(Parcel in) {
			return new InstallmentList(in);
		}
	
		public InstallmentList[] newArray(int size) {
	    return new InstallmentList[size];
	}
	};
	
	// Fields are not carried through the parcel.
	public InstallmentList(Parcel in){
	}
	
	/**
	 * Each field keeps the raw string from the response, so amounts and dates are neither parsed
	 * nor checked here. A field stays null if its key was absent.
	 */
	String TaxBillNo;
	String TaxYear;
	String Name;
	String PropertyNO;
	String RollType;
	String Trn;
	String LastPmDate;
	String DueAmts1;
	String DueLiteral1;

	String AmtCollected;
	
	String ReceiptNo;
	String TOTALSCollections;
	String AmountCollected;
	String InstallAmt;
	String InstallmentNumber;

	public String getTaxBillNo() {
		return TaxBillNo;
	}
	public void setTaxBillNo(String taxBillNo) {
		TaxBillNo = taxBillNo;
	}
	public String getTaxYear() {
		return TaxYear;
	}
	public void setTaxYear(String taxYear) {
		TaxYear = taxYear;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPropertyNO() {
		return PropertyNO;
	}
	public void setPropertyNO(String propertyNO) {
		PropertyNO = propertyNO;
	}
	public String getRollType() {
		return RollType;
	}
	public void setRollType(String rollType) {
		RollType = rollType;
	}
	public String getTrn() {
		return Trn;
	}
	public void setTrn(String trn) {
		Trn = trn;
	}
	public String getLastPmDate() {
		return LastPmDate;
	}
	public void setLastPmDate(String lastPmDate) {
		LastPmDate = lastPmDate;
	}
	public String getDueAmts1() {
		return DueAmts1;
	}
	public void setDueAmts1(String dueAmts1) {
		DueAmts1 = dueAmts1;
	}
	public String getDueLiteral1() {
		return DueLiteral1;
	}
	public void setDueLiteral1(String dueLiteral1) {
		DueLiteral1 = dueLiteral1;
	}
	public String getAmtCollected() {
		return AmtCollected;
	}
	public void setAmtCollected(String amtCollected) {
		AmtCollected = amtCollected;
	}
	public String getReceiptNo() {
		return ReceiptNo;
	}
	public void setReceiptNo(String receiptNo) {
		ReceiptNo = receiptNo;
	}
	public String getTOTALSCollections() {
		return TOTALSCollections;
	}
	public void setTOTALSCollections(String totalSCollections) {
		TOTALSCollections = totalSCollections;
	}
	public String getAmountCollected() {
		return AmountCollected;
	}
	public void setAmountCollected(String amountCollected) {
		AmountCollected = amountCollected;
	}
	public String getInstallAmt() {
		return InstallAmt;
	}
	public void setInstallAmt(String installAmt) {
		InstallAmt = installAmt;
	}
	public String getInstallmentNumber() {
		return InstallmentNumber;
	}
	public void setInstallmentNumber(String installmentNumber) {
		InstallmentNumber = installmentNumber;
	}
	
	
	/**
	 * Reads fifteen keys, each in its own try block, so a JSONException from a missing key is
	 * printed and skipped instead of aborting the whole object. For a response holding only
	 * {"Name":"A"}, Name becomes "A", the other fourteen fields stay null, and fourteen stack
	 * traces are printed. Values are stored exactly as getString returns them, and unlike
	 * LeviedList the text "null" is not replaced.
	 */
	public InstallmentList(JSONObject response) {
		try {
			// AmountCollected and AmtCollected come from two distinct keys and are kept apart;
			// neither is derived from the other.
			AmountCollected = response.getString("AmountCollected");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			AmtCollected = response.getString("AmtCollected");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			DueAmts1 = response.getString("DueAmts1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			DueLiteral1 = response.getString("DueLiteral1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			InstallAmt = response.getString("InstallAmt");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			InstallmentNumber = response.getString("InstallmentNumber");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			LastPmDate = response.getString("LastPmDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			Name = response.getString("Name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			PropertyNO = response.getString("PropertyNO");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			ReceiptNo = response.getString("ReceiptNo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			RollType = response.getString("RollType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TaxBillNo = response.getString("TaxBillNo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TaxYear = response.getString("TaxYear");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TOTALSCollections = response.getString("TOTALSCollections");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			Trn = response.getString("Trn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Zero means the parcelled contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	// Nothing is written; see the Parcel constructor.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
