/*
 * Holds a set of site-wide settings read once from a JSON object, all kept as raw strings. Unlike
 * the neighbouring model classes, it does not implement Parcelable. Flags such as CheckEnabled and
 * numbers such as MaxCartCapacity are not converted, so callers compare or parse the text
 * themselves. Every field also has a plain getter and setter with no checks.
 */
package Model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminSettingsList {
    /**
     * Fields are package-private, so other classes in Model can read or change them directly
     * without the accessors.
     */
    String CheckEnabled;
    String CheckMessage;
    String CreditCardEnabled;
    String CreditCardMessage;
    String DelinquencyPayEnabled;
    String DisplayPaidDelinquentBill;
    String DisplayProtestBill;
    String InstallmentPayEnabled;
    String IVREnabled;
    /**
     * Kept as text; a caller needing a number must parse it and handle the case where it is null
     * or not numeric.
     */
    String MaxCartCapacity;
    String MobileCheckEnabled;
    String MobileCreditCardEnabled;
    String SiteEnabled;
    String SiteMessage;

    public String getCheckEnabled() {
        return CheckEnabled;
    }

    public void setCheckEnabled(String checkEnabled) {
        CheckEnabled = checkEnabled;
    }

    public String getCheckMessage() {
        return CheckMessage;
    }

    public void setCheckMessage(String checkMessage) {
        CheckMessage = checkMessage;
    }

    public String getCreditCardEnabled() {
        return CreditCardEnabled;
    }

    public void setCreditCardEnabled(String creditCardEnabled) {
        CreditCardEnabled = creditCardEnabled;
    }

    public String getCreditCardMessage() {
        return CreditCardMessage;
    }

    public void setCreditCardMessage(String creditCardMessage) {
        CreditCardMessage = creditCardMessage;
    }

    public String getDelinquencyPayEnabled() {
        return DelinquencyPayEnabled;
    }

    public void setDelinquencyPayEnabled(String delinquencyPayEnabled) {
        DelinquencyPayEnabled = delinquencyPayEnabled;
    }

    public String getDisplayPaidDelinquentBill() {
        return DisplayPaidDelinquentBill;
    }

    public void setDisplayPaidDelinquentBill(String displayPaidDelinquentBill) {
        DisplayPaidDelinquentBill = displayPaidDelinquentBill;
    }

    public String getDisplayProtestBill() {
        return DisplayProtestBill;
    }

    public void setDisplayProtestBill(String displayProtestBill) {
        DisplayProtestBill = displayProtestBill;
    }

    public String getInstallmentPayEnabled() {
        return InstallmentPayEnabled;
    }

    public void setInstallmentPayEnabled(String installmentPayEnabled) {
        InstallmentPayEnabled = installmentPayEnabled;
    }

    public String getIVREnabled() {
        return IVREnabled;
    }

    /**
     * Uses this. because the parameter has the same name as the field; without it the assignment
     * would set the parameter to itself.
     */
    public void setIVREnabled(String IVREnabled) {
        this.IVREnabled = IVREnabled;
    }

    public String getMaxCartCapacity() {
        return MaxCartCapacity;
    }

    public void setMaxCartCapacity(String maxCartCapacity) {
        MaxCartCapacity = maxCartCapacity;
    }

    public String getMobileCheckEnabled() {
        return MobileCheckEnabled;
    }

    public void setMobileCheckEnabled(String mobileCheckEnabled) {
        MobileCheckEnabled = mobileCheckEnabled;
    }

    public String getMobileCreditCardEnabled() {
        return MobileCreditCardEnabled;
    }

    public void setMobileCreditCardEnabled(String mobileCreditCardEnabled) {
        MobileCreditCardEnabled = mobileCreditCardEnabled;
    }

    public String getSiteEnabled() {
        return SiteEnabled;
    }

    public void setSiteEnabled(String siteEnabled) {
        SiteEnabled = siteEnabled;
    }

    public String getSiteMessage() {
        return SiteMessage;
    }

    public void setSiteMessage(String siteMessage) {
        SiteMessage = siteMessage;
    }

    /**
     * Reads each of the fourteen keys in its own try block, so a missing key leaves only that one
     * field null and the rest are still read. No JSON null check is made here, so a null value is
     * stored as the text "null" (which org.json's getString returns) rather than as an empty
     * string as in AdValorem.
     */
    public AdminSettingsList(JSONObject j)
    {
        try
        {
            // getString also accepts a JSON boolean or number and returns its text, so a true flag
            // arrives as "true" whether it was sent as a boolean or a string.
            CheckEnabled= j.getString("CheckEnabled");
        }catch (JSONException e)
        {
            // Only the stack trace is printed. The constructor never fails, so a caller cannot
            // tell a missing setting from one that was never set.
            e.printStackTrace();
        }
        try
        {
            CheckMessage= j.getString("CheckMessage");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            CreditCardEnabled= j.getString("CreditCardEnabled");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            CreditCardMessage= j.getString("CreditCardMessage");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            DelinquencyPayEnabled= j.getString("DelinquencyPayEnabled");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            DisplayPaidDelinquentBill= j.getString("DisplayPaidDelinquentBill");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            DisplayProtestBill= j.getString("DisplayProtestBill");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            InstallmentPayEnabled= j.getString("InstallmentPayEnabled");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            IVREnabled= j.getString("IVREnabled");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            // Stored exactly as the server's text; zero or a negative value is not rejected here.
            MaxCartCapacity= j.getString("MaxCartCapacity");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            MobileCheckEnabled= j.getString("MobileCheckEnabled");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            MobileCreditCardEnabled= j.getString("MobileCreditCardEnabled");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            // SiteEnabled and SiteMessage are read last, but since every key is independent, the
            // order of these blocks does not affect the result.
            SiteEnabled= j.getString("SiteEnabled");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            SiteMessage= j.getString("SiteMessage");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
}
