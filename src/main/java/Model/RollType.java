/*
 * Pairs a roll character with its description, both read from a JSON object. Each key is read on
 * its own, so a missing one leaves only that field null. Unlike most Model classes here, it is not
 * Parcelable.
 */
package Model;

import org.json.JSONException;
import org.json.JSONObject;

public class RollType {
	String TaxRollCharacter;
	public String getTaxRollCharacter() {
		return TaxRollCharacter;
	}
	
	public void setTaxRollCharacter(String taxRollCharacter) {
		TaxRollCharacter = taxRollCharacter;
	}
	public String getTaxRollDescription() {
		return TaxRollDescription;
	}
	public void setTaxRollDescription(String taxRollDescription) {
		TaxRollDescription = taxRollDescription;
	}
	String TaxRollDescription;
	
	public RollType(JSONObject response) {
		
		try {
			TaxRollCharacter = response.getString("TaxRollCharacter");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			TaxRollDescription = response.getString("TaxRollDescription");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
