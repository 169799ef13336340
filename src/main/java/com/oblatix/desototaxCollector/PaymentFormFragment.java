package com.oblatix.desototaxCollector;

import Model.PaymentInfo;
import Model.ShoppingCartList;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Config;
import utils.DialogListener;
import utils.DialogView;
import utils.WSCall;
import utils.WSListener;
import utils.WSLoadingDialog;

/**
 * What the card and e-check forms share: the amounts of the priced cart ("ShoppingCartItem", or
 * Config's cart when there is none), the payer's fields, the terms and the payment request.
 */
public abstract class PaymentFormFragment extends Fragment {

    TextView mTvCartAmount;
    TextView mTvConvAmount;
    TextView mTvTotalAmount;
    EditText mEtFirstName;
    EditText mEtLastName;
    EditText mEtStreetAddress1;
    EditText mEtStreetAddress2;
    EditText mEtCity;
    EditText mEtState;
    EditText mEtZip;
    EditText mEtPhoneno;
    EditText mEtEmailId;
    CheckBox mChkTerms;

    WSLoadingDialog wsLoadingDialog;

    /**
     * "CREDIT" or "CHECK".
     */
    abstract String getMOPType();

    /**
     * The fields of this payment method, each sent under its name; all are required.
     */
    abstract void addMethodFields(List<EditText> fields, List<String> names);

    void onViewLoaded() {
        wsLoadingDialog = new WSLoadingDialog(getActivity());
        ShoppingCartList cart = getArguments() == null ? null : (ShoppingCartList) getArguments().getParcelable("ShoppingCartItem");
        if (cart == null) {
            cart = Config.shoppingCartItems;
        }
        mTvCartAmount.setText(Config.formatCurrency(cart.getTotalAmount()));
        mTvConvAmount.setText(Config.formatCurrency(cart.getTotalFeeAmount()));
        mTvTotalAmount.setText(Config.formatCurrency(cart.getGrandTotalAmount()));
    }

    void onTermsConditionsClicked() {
        new DialogView(getActivity(), getString(R.string.title_terms), getString(R.string.terms_conditions),
                "I Agree", "Cancel", new DialogListener() {
            @Override
            public void onDialogShow() {
            }

            @Override
            public void onDialogDismissed(String info) {
                if (info.equals("Positive")) {
                    mChkTerms.setChecked(true);
                }
            }
        });
    }

    /**
     * Tells the user of the first empty required field or of unticked terms; otherwise sends the
     * payment and opens the result.
     */
    void onPayNowClicked() {
        List<EditText> fields = new ArrayList<>();
        List<String> names = new ArrayList<>();
        addField(fields, names, mEtFirstName, "FirstName");
        addField(fields, names, mEtLastName, "LastName");
        addField(fields, names, mEtStreetAddress1, "Address1");
        addField(fields, names, mEtCity, "City");
        addField(fields, names, mEtState, "State");
        addField(fields, names, mEtZip, "Zip");
        addField(fields, names, mEtPhoneno, "Phone");
        addField(fields, names, mEtEmailId, "Email");
        addMethodFields(fields, names);

        List<NameValuePair> params = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            String value = fields.get(i).getText().toString().trim();
            if (value.isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.alert_required, fields.get(i).getHint()), Toast.LENGTH_SHORT).show();
                return;
            }
            params.add(new BasicNameValuePair(names.get(i), value));
        }
        if (!mChkTerms.isChecked()) {
            Toast.makeText(getActivity(), R.string.alert_terms, Toast.LENGTH_SHORT).show();
            return;
        }
        params.add(new BasicNameValuePair("Address2", mEtStreetAddress2.getText().toString().trim()));
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        params.add(new BasicNameValuePair("InvoiceKey", Config.InvoiceKey));
        params.add(new BasicNameValuePair("MOPType", getMOPType()));
        final String email = mEtEmailId.getText().toString().trim();
        new WSCall(getActivity()).payCreditCard(Config.URL_PAYMENT, params, new WSListener() {
            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                wsLoadingDialog.hideWSLoadingDialog();
                if (response != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PaymentInfo", new PaymentInfo(new JSONObject(response).getJSONObject("FLTax")));
                        bundle.putString("email", email);
                        SearchFragmentActivity.defaultInstance().changeFragment(SearchFragmentActivity.Fragments.PAYMENT_SUCCESS, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    static void addField(List<EditText> fields, List<String> names, EditText field, String name) {
        fields.add(field);
        names.add(name);
    }
}
