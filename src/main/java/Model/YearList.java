/*
 * Builds a list of Year entries from the "YearList" value of a JSON object, accepting either one
 * object or an array of them.
 */
package Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearList {
    ArrayList<Year> mYearList;

    public ArrayList<Year> getmYearList() {
        return mYearList;
    }

    public void setmYearList(ArrayList<Year> mYearList) {
        this.mYearList = mYearList;
    }

    public YearList(JSONObject jsonObject) {
        try {
            // Created first so getmYearList returns an empty list rather than null when "YearList"
            // is missing or not an array.
            mYearList = new ArrayList<>();
            // "YearList" may come as a single object or as an array
            JSONObject jsonObject1 = jsonObject.optJSONObject("YearList");
            // A three-element array yields three Year entries in array order; an error partway
            // keeps the entries already added.
            if (jsonObject1 == null) {
                JSONArray jsonArray = jsonObject.getJSONArray("YearList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                    Year yearList = new Year(jsonObject2);
                    mYearList.add(yearList);
                }
            } else {
                Year yearList = new Year(jsonObject1);
                mYearList.add(yearList);
            }
        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }
    }
}
