/*
 * Builds a list of RollType objects from a response's "RollTypeList" entry, which may hold a
 * single object or an array.
 */
package Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RollTypeList {

	public RollTypeList(JSONObject response) {
		try {
			// The list is created first, so a failure later still leaves it non-null: empty, or
			// holding the items added before the error, such as a non-object element failing the
			// cast.
			mRollTypeList = new ArrayList<RollType>();

			// "RollTypeList" may be a single object or an array of objects
			JSONObject jsonObject2 = response.optJSONObject("RollTypeList");
			// optJSONObject gives null for a missing key or an array value, and getJSONArray then
			// throws if there is no array. {"RollTypeList":[a,b]} yields two items, while a single
			// object yields one.
			if (jsonObject2 == null) {
				JSONArray jsonArray = response.getJSONArray("RollTypeList");

				for (int i=0;i<jsonArray.length();i++){
					JSONObject p = (JSONObject) jsonArray.get(i);
					RollType rollType = new RollType(p);
					mRollTypeList.add(rollType);
				}
			}
			else {
				RollType rollType = new RollType(jsonObject2);
				mRollTypeList.add(rollType);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	ArrayList<RollType> mRollTypeList;

	public ArrayList<RollType> getmRollTypeList() {
		return mRollTypeList;
	}

	public void setmRollTypeList(ArrayList<RollType> mRollTypeList) {
		this.mRollTypeList = mRollTypeList;
	}
	
	
}
