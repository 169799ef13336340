/*
 * Shared base of the card and e-check forms. onViewLoaded shows the cart's three amounts.
 * onTermsConditionsClicked ticks the terms box when the user agrees. onPayNowClicked gathers the
 * shared and method fields in order and stops at the first empty one or at unticked terms. It then
 * adds the fixed parameters, posts the request and, on a parsable reply, opens the success screen.
 * Subclasses supply only getMOPType and addMethodFields.
 */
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Created in onViewLoaded and used by the request callbacks, so onViewLoaded must run before
     * onPayNowClicked.
     */
    WSLoadingDialog wsLoadingDialog;

    /**
     * "CREDIT" or "CHECK".
     */
    abstract String getMOPType();

    /**
     * Adds the fields of this payment method, each with the name it is sent under; all are
     * required.
     */
    abstract void addMethodFields(Map<EditText, String> fields);

    void onViewLoaded() {
        wsLoadingDialog = new WSLoadingDialog(getActivity());
        // A cart passed in the arguments wins. Config.shoppingCartItems is used when there are no
        // arguments or no "ShoppingCartItem" entry.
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
                // Only the "Positive" result ticks the box. Any other result leaves the box as it
                // was, even if it was already ticked.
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
        // LinkedHashMap keeps insertion order, so fields are checked and sent shared first, then
        // the method's own fields. The keys are the views, so putting the same view twice keeps
        // one entry with the later name.
        Map<EditText, String> fields = new LinkedHashMap<>();
        fields.put(mEtFirstName, "FirstName");
        fields.put(mEtLastName, "LastName");
        fields.put(mEtStreetAddress1, "Address1");
        fields.put(mEtCity, "City");
        fields.put(mEtState, "State");
        fields.put(mEtZip, "Zip");
        fields.put(mEtPhoneno, "Phone");
        fields.put(mEtEmailId, "Email");
        addMethodFields(fields);

        List<NameValuePair> params = new ArrayList<>();
        for (Map.Entry<EditText, String> field : fields.entrySet()) {
            // Trimming means a field holding only spaces counts as empty and blocks payment.
            String value = field.getKey().getText().toString().trim();
            if (value.isEmpty()) {
                // The message names the field by its hint. The return stops at the first empty
                // field, so only one message is shown per click.
                Toast.makeText(getActivity(), getString(R.string.alert_required, field.getKey().getHint()), Toast.LENGTH_SHORT).show();
                return;
            }
            params.add(new BasicNameValuePair(field.getValue(), value));
        }
        // The terms are checked only after every required field is filled, so a missing field is
        // reported first.
        if (!mChkTerms.isChecked()) {
            Toast.makeText(getActivity(), R.string.alert_terms, Toast.LENGTH_SHORT).show();
            return;
        }
        // Address2 is optional and is sent even when it is empty.
        params.add(new BasicNameValuePair("Address2", mEtStreetAddress2.getText().toString().trim()));
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        params.add(new BasicNameValuePair("InvoiceKey", Config.InvoiceKey));
        params.add(new BasicNameValuePair("MOPType", getMOPType()));
        // The email is read after validation and captured for the callback, which passes it on to
        // the success screen.
        final String email = mEtEmailId.getText().toString().trim();
        new WSCall(getActivity()).payCreditCard(Config.URL_PAYMENT, params, new WSListener() {
            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                // The loading dialog is hidden whatever the outcome, before the reply is
                // inspected.
                wsLoadingDialog.hideWSLoadingDialog();
                // A null response leaves the user on this form with no message.
                if (response != null) {
                    try {
                        Bundle bundle = new Bundle();
                        // The reply must be JSON with an "FLTax" object. If it is not, the
                        // exception is printed and no screen change happens.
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
}
