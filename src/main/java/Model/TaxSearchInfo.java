/*
 * Holds one ResultsInfo plus a list of ResultsList entries, built from a JSON object or restored
 * from a Parcel. The JSON constructor parses the two parts in separate try blocks, so a failure in
 * one leaves the other intact. writeToParcel and the Parcel constructor must keep the
 * info-then-list order.
 */
package Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ParcelableUtils;

public class TaxSearchInfo implements Parcelable{

    ResultsInfo resultsInfo;
    ArrayList<ResultsList>resultsLists;

    public ResultsInfo getResultsInfo() {
        return resultsInfo;
    }

    public void setResultsInfo(ResultsInfo resultsInfo) {
        this.resultsInfo = resultsInfo;
    }

    public ArrayList<ResultsList> getResultsLists() {
        return resultsLists;
    }

    public void setResultsLists(ArrayList<ResultsList> resultsLists) {
        this.resultsLists = resultsLists;
    }

    /**
     * If "ResultsInfo" is missing or not an object, the exception is printed and resultsInfo stays
     * null.
     */
    public TaxSearchInfo(JSONObject jsonObject) {

        try{
            JSONObject jsonObject2 = jsonObject.getJSONObject("ResultsInfo");
            resultsInfo = new ResultsInfo(jsonObject2);
        }catch(JSONException e){
            e.printStackTrace();
        }
        try {
            // The list is created before any parsing, so it is not null after construction even
            // when "ResultsList" is absent; then getJSONArray throws and the list stays empty.
            resultsLists = new ArrayList<>();
            // "ResultsList" may come as a single object or as an array
            JSONObject jsonObject1 = jsonObject.optJSONObject("ResultsList");
            // optJSONObject gives null when the value is not an object, so this branch takes the
            // array form: a two-element array adds two entries in order, while a lone object goes
            // through the else branch and adds one.
            if (jsonObject1 == null) {
                JSONArray jsonArray = jsonObject.getJSONArray("ResultsList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                    ResultsList resultsLists1 = new ResultsList(jsonObject2);
                    resultsLists.add(resultsLists1);
                }
            } else {
                ResultsList resultsLists1 = new ResultsList(jsonObject1);
                resultsLists.add(resultsLists1);
            }
        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }
    }



    public static final Creator<TaxSearchInfo>CREATOR = new Creator<TaxSearchInfo>() {
        @Override
        public TaxSearchInfo createFromParcel(Parcel in) {
            return new TaxSearchInfo(in);
        }

        @Override
        public TaxSearchInfo[] newArray(int size) {
            return new TaxSearchInfo[size];
        }
    };

    /**
     * Reads the info and then the list, matching the order writeToParcel uses, passing each type's
     * class loader for rebuilding it.
     */
    public TaxSearchInfo(Parcel in) {

        resultsInfo = (ResultsInfo) ParcelableUtils.readParcelable(in,ResultsInfo.class.getClassLoader());
        resultsLists = ParcelableUtils.readParcelableList(in,ResultsList.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.write(dest,resultsInfo,flags);
        ParcelableUtils.write(dest, resultsLists, flags);

    }
}
