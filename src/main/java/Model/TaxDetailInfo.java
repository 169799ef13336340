/*
 * Builds one tax bill from a JSON object. Its scalar values are read with DelinquentList.read, and
 * its six lists are read through objects(), which accepts either a single object or an array. The
 * optional status and misc objects and three DetailsList sections are also read. The same state
 * can be rebuilt from a Parcel. The Parcel constructor and writeToParcel must list every field in
 * one shared order. isAvailable, isCertificate and isPaid derive flags from TaxBillNo, taxMiscList
 * and taxBillStatusList.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import utils.ParcelableUtils;

/**
 * One tax bill from the "FLTax" object of the bill-detail reply: its own values as strings and its
 * lists. A bill the service does not hold comes with only a Message, so TaxBillNo stays null.
 */
public class TaxDetailInfo implements Parcelable {
    /**
     * Null when the key is missing and "" when it is JSON null; isAvailable treats both as no
     * bill.
     */
    String TaxBillNo;
    String TaxYear;
    String RollType;
    String PropertyNo;
    String OwnerName;
    String MailingAddress;
    String PropertyAddress;
    String CombinedTax;
    String Discount;
    String UnpaidBalance;
    String AdValoremTotal;
    String NonAdValoremTotal;
    String DelinquentAmount;
    String Exemptions;
    String Message;
    String CertificateSaleDate;
    String CertificateNo;
    String CertificateHolder;
    String InterestRate;
    String OriginalAmount;
    String InterestAmount;
    String CertificateFees;

    /**
     * The JSON constructor starts each list empty, so a missing key or a failed parse leaves an
     * empty list rather than null.
     */
    ArrayList<AdValorem> adValoremList = new ArrayList<>();
    ArrayList<NonAdValorem> nonAdValoremList = new ArrayList<>();
    ArrayList<LeviedList> leviedList = new ArrayList<>();
    ArrayList<DueList> dueList = new ArrayList<>();
    ArrayList<InstallmentList> installmentList = new ArrayList<>();
    ArrayList<DelinquentList> delinquentList = new ArrayList<>();
    /**
     * Stays null when the reply lacks this object, which is why isPaid checks for null before
     * reading it.
     */
    TaxBillStatusList taxBillStatusList;
    /**
     * Stays null when the reply lacks this object, which is why isCertificate checks for null.
     */
    TaxMiscList taxMiscList;
    /**
     * These three are always constructed by the JSON constructor, even when their section is
     * missing, in which case DetailsList receives null.
     */
    DetailsList legalDescription;
    DetailsList values;
    DetailsList receipt;

    public TaxDetailInfo(JSONObject j) {
        // A missing key here leaves only that field null and does not stop the constructor.
        TaxBillNo = DelinquentList.read(j, "TaxBillNo");
        TaxYear = DelinquentList.read(j, "TaxYear");
        RollType = DelinquentList.read(j, "RollType");
        PropertyNo = DelinquentList.read(j, "PropertyNo");
        OwnerName = DelinquentList.read(j, "OwnerName");
        MailingAddress = DelinquentList.read(j, "MailingAddress");
        PropertyAddress = DelinquentList.read(j, "PropertyAddress");
        CombinedTax = DelinquentList.read(j, "CombinedTax");
        Discount = DelinquentList.read(j, "Discount");
        UnpaidBalance = DelinquentList.read(j, "UnpaidBalance");
        AdValoremTotal = DelinquentList.read(j, "AdValoremTotal");
        NonAdValoremTotal = DelinquentList.read(j, "NonAdValoremTotal");
        DelinquentAmount = DelinquentList.read(j, "DelinquentAmount");
        Exemptions = DelinquentList.read(j, "Exemptions");
        Message = DelinquentList.read(j, "Message");
        CertificateSaleDate = DelinquentList.read(j, "CertificateSaleDate");
        CertificateNo = DelinquentList.read(j, "CertificateNo");
        CertificateHolder = DelinquentList.read(j, "CertificateHolder");
        InterestRate = DelinquentList.read(j, "InterestRate");
        OriginalAmount = DelinquentList.read(j, "OriginalAmount");
        InterestAmount = DelinquentList.read(j, "InterestAmount");
        CertificateFees = DelinquentList.read(j, "CertificateFees");

        // One try covers all six loops. If an element fails to parse, the lists already filled
        // keep their items, and the list being filled plus all later lists stay partly or fully
        // empty.
        try {
            // Each list may come as a single object or as an array; a missing list stays empty.
            JSONArray array = objects(j, "AdValorem");
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws when an array element is not an object, which ends the loop
                // and the try.
                adValoremList.add(new AdValorem(array.getJSONObject(i)));
            }
            array = objects(j, "NonAdValorem");
            for (int i = 0; i < array.length(); i++) {
                nonAdValoremList.add(new NonAdValorem(array.getJSONObject(i)));
            }
            array = objects(j, "LeviedList");
            for (int i = 0; i < array.length(); i++) {
                leviedList.add(new LeviedList(array.getJSONObject(i)));
            }
            array = objects(j, "DueList");
            for (int i = 0; i < array.length(); i++) {
                dueList.add(new DueList(array.getJSONObject(i)));
            }
            array = objects(j, "InstallmentList");
            for (int i = 0; i < array.length(); i++) {
                installmentList.add(new InstallmentList(array.getJSONObject(i)));
            }
            array = objects(j, "DelinquentList");
            for (int i = 0; i < array.length(); i++) {
                delinquentList.add(new DelinquentList(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // The exception is only printed; the status, misc and DetailsList steps below still
            // run.
            e.printStackTrace();
        }

        // optJSONObject gives null for a missing key or a non-object value, so the field then
        // stays null.
        JSONObject status = j.optJSONObject("TaxBillStatusList");
        if (status != null) {
            taxBillStatusList = new TaxBillStatusList(status);
        }
        JSONObject misc = j.optJSONObject("TaxMiscList");
        if (misc != null) {
            taxMiscList = new TaxMiscList(misc);
        }
        // Each section is looked up by its own key.
        legalDescription = new DetailsList(j.optJSONObject("LegalDescription"));
        values = new DetailsList(j.optJSONObject("Values"));
        receipt = new DetailsList(j.optJSONObject("Receipt"));
    }

    /**
     * Turns a key into an array of objects. A single object becomes a one-element array and an
     * array is returned as it is. Anything else, or a missing key, becomes an empty array.
     * Examples: "DueList": {…} gives length 1, "DueList": [{…},{…}] gives length 2, and an absent
     * key gives length 0. The object check comes first because optJSONObject returns null for an
     * array.
     */
    private static JSONArray objects(JSONObject j, String key) {
        JSONObject single = j.optJSONObject(key);
        if (single != null) {
            return new JSONArray().put(single);
        }
        JSONArray array = j.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * A TaxBillNo of null (missing key) or "" (JSON null) both give false.
     */
    public boolean isAvailable() {
        return TaxBillNo != null && !TaxBillNo.isEmpty();
    }

    public boolean isCertificate() {
        // Calling equalsIgnoreCase on the literal means a null IsCertificate gives false. "True",
        // "true" and "TRUE" all give true.
        return taxMiscList != null && "True".equalsIgnoreCase(taxMiscList.getIsCertificate());
    }

    public boolean isPaid() {
        // Matches "PAID" in any letter case. A missing status object or a null BillStatus gives
        // false.
        return taxBillStatusList != null && "PAID".equalsIgnoreCase(taxBillStatusList.getBillStatus());
    }

    public String getTaxBillNo() {
        return TaxBillNo;
    }

    public String getTaxYear() {
        return TaxYear;
    }

    public String getRollType() {
        return RollType;
    }

    public String getPropertyNo() {
        return PropertyNo;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public String getMailingAddress() {
        return MailingAddress;
    }

    public String getPropertyAddress() {
        return PropertyAddress;
    }

    public String getCombinedTax() {
        return CombinedTax;
    }

    public String getDiscount() {
        return Discount;
    }

    public String getUnpaidBalance() {
        return UnpaidBalance;
    }

    public String getAdValoremTotal() {
        return AdValoremTotal;
    }

    public String getNonAdValoremTotal() {
        return NonAdValoremTotal;
    }

    public String getDelinquentAmount() {
        return DelinquentAmount;
    }

    public String getExemptions() {
        return Exemptions;
    }

    public String getMessage() {
        return Message;
    }

    public String getCertificateSaleDate() {
        return CertificateSaleDate;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public String getCertificateHolder() {
        return CertificateHolder;
    }

    public String getInterestRate() {
        return InterestRate;
    }

    public String getOriginalAmount() {
        return OriginalAmount;
    }

    public String getInterestAmount() {
        return InterestAmount;
    }

    public String getCertificateFees() {
        return CertificateFees;
    }

    /**
     * Returns the held list itself, so a caller that changes it also changes this object and what
     * it writes to a Parcel.
     */
    public ArrayList<AdValorem> getAdValoremList() {
        return adValoremList;
    }

    public ArrayList<NonAdValorem> getNonAdValoremList() {
        return nonAdValoremList;
    }

    public ArrayList<LeviedList> getLeviedList() {
        return leviedList;
    }

    public ArrayList<DueList> getDueList() {
        return dueList;
    }

    public ArrayList<InstallmentList> getInstallmentList() {
        return installmentList;
    }

    public ArrayList<DelinquentList> getDelinquentList() {
        return delinquentList;
    }

    public DetailsList getLegalDescription() {
        return legalDescription;
    }

    public DetailsList getValues() {
        return values;
    }

    public DetailsList getReceipt() {
        return receipt;
    }

    public static final Parcelable.Creator<TaxDetailInfo> CREATOR
            = new Parcelable.Creator<TaxDetailInfo>() {
        public TaxDetailInfo createFromParcel(Parcel in) {
            return new TaxDetailInfo(in);
        }

        public TaxDetailInfo[] newArray(int size) {
            return new TaxDetailInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public TaxDetailInfo(Parcel in) {
        TaxBillNo = ParcelableUtils.readString(in);
        TaxYear = ParcelableUtils.readString(in);
        RollType = ParcelableUtils.readString(in);
        PropertyNo = ParcelableUtils.readString(in);
        OwnerName = ParcelableUtils.readString(in);
        MailingAddress = ParcelableUtils.readString(in);
        PropertyAddress = ParcelableUtils.readString(in);
        CombinedTax = ParcelableUtils.readString(in);
        Discount = ParcelableUtils.readString(in);
        UnpaidBalance = ParcelableUtils.readString(in);
        AdValoremTotal = ParcelableUtils.readString(in);
        NonAdValoremTotal = ParcelableUtils.readString(in);
        DelinquentAmount = ParcelableUtils.readString(in);
        Exemptions = ParcelableUtils.readString(in);
        Message = ParcelableUtils.readString(in);
        CertificateSaleDate = ParcelableUtils.readString(in);
        CertificateNo = ParcelableUtils.readString(in);
        CertificateHolder = ParcelableUtils.readString(in);
        InterestRate = ParcelableUtils.readString(in);
        OriginalAmount = ParcelableUtils.readString(in);
        InterestAmount = ParcelableUtils.readString(in);
        CertificateFees = ParcelableUtils.readString(in);
        // Each list and nested object is read with its own class's loader so its Parcelable type
        // can be found.
        adValoremList = ParcelableUtils.readParcelableList(in, AdValorem.class.getClassLoader());
        nonAdValoremList = ParcelableUtils.readParcelableList(in, NonAdValorem.class.getClassLoader());
        leviedList = ParcelableUtils.readParcelableList(in, LeviedList.class.getClassLoader());
        dueList = ParcelableUtils.readParcelableList(in, DueList.class.getClassLoader());
        installmentList = ParcelableUtils.readParcelableList(in, InstallmentList.class.getClassLoader());
        delinquentList = ParcelableUtils.readParcelableList(in, DelinquentList.class.getClassLoader());
        taxBillStatusList = ParcelableUtils.readParcelable(in, TaxBillStatusList.class.getClassLoader());
        taxMiscList = ParcelableUtils.readParcelable(in, TaxMiscList.class.getClassLoader());
        legalDescription = ParcelableUtils.readParcelable(in, DetailsList.class.getClassLoader());
        values = ParcelableUtils.readParcelable(in, DetailsList.class.getClassLoader());
        receipt = ParcelableUtils.readParcelable(in, DetailsList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest, TaxBillNo);
        ParcelableUtils.write(dest, TaxYear);
        ParcelableUtils.write(dest, RollType);
        ParcelableUtils.write(dest, PropertyNo);
        ParcelableUtils.write(dest, OwnerName);
        ParcelableUtils.write(dest, MailingAddress);
        ParcelableUtils.write(dest, PropertyAddress);
        ParcelableUtils.write(dest, CombinedTax);
        ParcelableUtils.write(dest, Discount);
        ParcelableUtils.write(dest, UnpaidBalance);
        ParcelableUtils.write(dest, AdValoremTotal);
        ParcelableUtils.write(dest, NonAdValoremTotal);
        ParcelableUtils.write(dest, DelinquentAmount);
        ParcelableUtils.write(dest, Exemptions);
        ParcelableUtils.write(dest, Message);
        ParcelableUtils.write(dest, CertificateSaleDate);
        ParcelableUtils.write(dest, CertificateNo);
        ParcelableUtils.write(dest, CertificateHolder);
        ParcelableUtils.write(dest, InterestRate);
        ParcelableUtils.write(dest, OriginalAmount);
        ParcelableUtils.write(dest, InterestAmount);
        ParcelableUtils.write(dest, CertificateFees);
        ParcelableUtils.write(dest, adValoremList, flags);
        ParcelableUtils.write(dest, nonAdValoremList, flags);
        ParcelableUtils.write(dest, leviedList, flags);
        ParcelableUtils.write(dest, dueList, flags);
        ParcelableUtils.write(dest, installmentList, flags);
        ParcelableUtils.write(dest, delinquentList, flags);
        ParcelableUtils.write(dest, taxBillStatusList, flags);
        ParcelableUtils.write(dest, taxMiscList, flags);
        ParcelableUtils.write(dest, legalDescription, flags);
        ParcelableUtils.write(dest, values, flags);
        ParcelableUtils.write(dest, receipt, flags);
    }
}
