/*
 * Shows the hits of a tax search as a list and, when one is tapped, fetches that bill's details
 * from the service and pushes the tax detail screen. The hits come from the "TaxSearchInfo"
 * argument the search form passes in. The loading dialog covers the detail request. The toolbar
 * title is reset on each resume because every screen shares the activity's single title.
 */
package com.oblatix.desototaxCollector;

import Adapter.SearchResultAdapter;

import Model.ResultsList;
import Model.TaxDetailInfo;
import Model.TaxSearchInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Config;
import utils.WSCall;
import utils.WSListener;
import utils.WSLoadingDialog;

/**
 * The hits of a search ("TaxSearchInfo"); tapping one loads that bill and opens it.
 */
@EFragment(R.layout.fragment_searchresult)
public class SearchResultFragment extends Fragment implements SearchResultAdapter.OnSearchResultClickListener {

    @ViewById(R.id.rc_searchresult)
    RecyclerView mRCSearchResult;
    @ViewById(R.id.tv_srchrsult_norecordsfound)
    TextView mTvNoResultsFound;

    /**
     * The same list the adapter shows, so an adapter position indexes it directly.
     */
    ArrayList<ResultsList> results;
    WSLoadingDialog wsLoadingDialog;

    @AfterViews
    void onViewLoaded() {
        wsLoadingDialog = new WSLoadingDialog(getActivity());
        TaxSearchInfo taxSearchInfo = getArguments().getParcelable("TaxSearchInfo");
        results = taxSearchInfo.getResultsLists();
        // An empty hit list shows the no-records text above an empty list, not a separate screen.
        mTvNoResultsFound.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        mRCSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        SearchResultAdapter adapter = new SearchResultAdapter(getActivity(), results);
        adapter.setOnSearchResultClickListener(this);
        mRCSearchResult.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(R.string.screen_searchresult);
    }

    @Override
    public void OnSearchResultClicked(View view, int position) {
        ResultsList result = results.get(position);
        List<NameValuePair> params = new ArrayList<>();
        // Roll type, bill number and year taken from the tapped hit together name the bill for the
        // detail request.
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        params.add(new BasicNameValuePair("RollType", result.getROLLTYPE()));
        params.add(new BasicNameValuePair("TaxBillNo", result.getTAXBILLNO()));
        params.add(new BasicNameValuePair("TaxYear", result.getTAXYEAR()));
        new WSCall(getActivity()).getTaxDetailInfo(Config.URL_TAXDETAIL, params, new WSListener() {
            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                wsLoadingDialog.hideWSLoadingDialog();
                // A null response only closes the dialog and leaves the user on the list; a reply
                // without "FLTax" throws JSONException, which is printed and ignored in the same
                // way.
                if (response != null) {
                    try {
                        Bundle bundle = new Bundle();
                        // Wraps the reply's "FLTax" object as the parcel the detail screen reads
                        // under "TaxDetail".
                        bundle.putParcelable("TaxDetail", new TaxDetailInfo(new JSONObject(response).getJSONObject("FLTax")));
                        SearchFragmentActivity.defaultInstance().changeFragment(SearchFragmentActivity.Fragments.TAX_DETAIL, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
