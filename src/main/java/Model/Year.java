/*
 * Holds one tax year entry with its serial number string, read from the "SNo" and "TaxYear" keys
 * of a JSON object.
 */
package Model;

import org.json.JSONException;
import org.json.JSONObject;

public class Year {

    String SNo;
    String TaxYear;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(String taxYear) {
        TaxYear = taxYear;
    }

    /**
     * The two keys are read separately, so a missing one leaves only that field null.
     */
    public Year(JSONObject jsonObject) {
        try {
            SNo = jsonObject.getString("SNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            TaxYear = jsonObject.getString("TaxYear");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
