/*
 * Search form for tax bills. When the view loads it asks the service for roll types and tax years
 * in two separate requests, and each reply replaces the list behind one picker field. Tapping a
 * picker field builds a chooser from whatever that list holds at that moment. The Search button
 * sends every field, trimmed and possibly empty, and on a parsable reply pushes the results screen
 * with the parsed search info.
 */
package com.oblatix.desototaxCollector;

import Model.RollType;
import Model.RollTypeList;
import Model.TaxSearchInfo;
import Model.Year;
import Model.YearList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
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
 * Search form. Roll types and tax years come from the service and are picked from a list; Search
 * sends the filled fields and opens the results.
 */
@EFragment(R.layout.fragment_searchscreen)
public class SearchScreenFragment extends Fragment {

    @ViewById(R.id.et_srch_prptyname)
    EditText etSearchPropertyName;
    @ViewById(R.id.et_srch_streetno)
    EditText etSearchStreetNo;
    @ViewById(R.id.et_srch_streetname)
    EditText etSearchStreetName;
    @ViewById(R.id.et_srch_prptyno)
    EditText etPropertyNumber;
    @ViewById(R.id.et_srch_taxbillno)
    EditText etTaxBillNo;
    @ViewById(R.id.et_srch_rolltype)
    EditText etRollType;
    @ViewById(R.id.et_srch_taxyear)
    EditText etTaxYear;

    /**
     * These lists start empty, so a picker tapped before its reply arrives shows an empty chooser
     * instead of failing; each reply swaps in a new list rather than adding to this one.
     */
    ArrayList<RollType> rollTypes = new ArrayList<>();
    ArrayList<Year> taxYears = new ArrayList<>();
    WSLoadingDialog wsLoadingDialog;

    @AfterViews
    void onViewLoaded() {
        wsLoadingDialog = new WSLoadingDialog(getActivity());
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        WSCall wsCall = new WSCall(getActivity());
        // onRequestSent does nothing for these two lookups, so they show no loading dialog and the
        // form stays usable while they are pending.
        wsCall.getRollTypeDetails(Config.URL_GETROLLTYPE, params, new WSListener() {
            @Override
            public void onRequestSent() {
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                // On a null or unparsable reply the list keeps its previous contents, which at
                // first means the picker stays empty.
                if (response != null) {
                    try {
                        rollTypes = new RollTypeList(new JSONObject(response).getJSONObject("FLTax")).getmRollTypeList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        wsCall.getRollYearDetails(Config.URL_GETTAXYEAR, params, new WSListener() {
            @Override
            public void onRequestSent() {
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                if (response != null) {
                    try {
                        taxYears = new YearList(new JSONObject(response).getJSONObject("FLTax")).getmYearList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        etRollType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built on every tap, so a reply that arrived after the view loaded is reflected;
                // each row is the roll character, a dash, then its description.
                String[] items = new String[rollTypes.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = rollTypes.get(i).getTaxRollCharacter() + " - " + rollTypes.get(i).getTaxRollDescription();
                }
                pick(items, etRollType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the roll character goes into the field, because the field's text is
                        // sent as RollType; the chosen index maps straight back to the list
                        // because the rows were built in list order.
                        etRollType.setText(rollTypes.get(which).getTaxRollCharacter());
                    }
                });
            }
        });
        etTaxYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] items = new String[taxYears.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = taxYears.get(i).getTaxYear();
                }
                pick(items, etTaxYear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        etTaxYear.setText(taxYears.get(which).getTaxYear());
                    }
                });
            }
        });
    }

    /**
     * Uses the field's hint as the dialog title, so each chooser is titled like the field it
     * fills.
     */
    private void pick(String[] items, EditText field, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getActivity()).setTitle(field.getHint()).setItems(items, listener).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(R.string.screen_search);
    }

    @Click(R.id.btn_srchdetails)
    void onClick() {
        // Every field is sent, trimmed, even when it is empty, so the request always has the same
        // eight parameters.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        params.add(new BasicNameValuePair("OwnerName", etSearchPropertyName.getText().toString().trim()));
        params.add(new BasicNameValuePair("StreetNo", etSearchStreetNo.getText().toString().trim()));
        params.add(new BasicNameValuePair("StreetName", etSearchStreetName.getText().toString().trim()));
        params.add(new BasicNameValuePair("PropertyNo", etPropertyNumber.getText().toString().trim()));
        params.add(new BasicNameValuePair("TaxBillNo", etTaxBillNo.getText().toString().trim()));
        params.add(new BasicNameValuePair("RollType", etRollType.getText().toString().trim()));
        params.add(new BasicNameValuePair("TaxYear", etTaxYear.getText().toString().trim()));
        new WSCall(getActivity()).getTaxSearchInfo(Config.URL_TAXSEARCH, params, new WSListener() {
            @Override
            public void onRequestSent() {
                // The loading dialog spans the request: it is shown on send and hidden on every
                // reply before the response is checked.
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                wsLoadingDialog.hideWSLoadingDialog();
                // A null or unparsable reply leaves the form in place and shows no message.
                if (response != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("TaxSearchInfo", new TaxSearchInfo(new JSONObject(response).getJSONObject("FLTax")));
                        SearchFragmentActivity.defaultInstance().changeFragment(SearchFragmentActivity.Fragments.SEARCH_RESULT, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
