/*
 * A card payment form built on PaymentFormFragment. It reports the MOP type "CREDIT" and adds five
 * required card fields, placed after the shared payer fields. onResume sets the toolbar title each
 * time the form becomes active again.
 */
package com.oblatix.desototaxCollector;

import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Card payment form.
 */
@EFragment(R.layout.fragment_paymentaddress)
public class PaymentCreditCardFragment extends PaymentFormFragment {

    @ViewById(R.id.et_cardholdername)
    EditText mEtCardHoldername;
    @ViewById(R.id.et_cardnumber)
    EditText mEtCardNumber;
    @ViewById(R.id.et_cardexpmonth)
    EditText mEtExpMonth;
    @ViewById(R.id.et_cardexpyear)
    EditText mEtExpYear;
    @ViewById(R.id.et_cardcvv)
    EditText mEtCvv;
    @ViewById(R.id.tv_cart_terms)
    TextView mTvTermsConditions;

    @Override
    String getMOPType() {
        return "CREDIT";
    }

    @Override
    void addMethodFields(Map<EditText, String> fields) {
        // These are checked after the shared fields and in this order, so an empty holder name is
        // reported before an empty card number.
        fields.put(mEtCardHoldername, "CardHolderName");
        fields.put(mEtCardNumber, "CardNumber");
        fields.put(mEtExpMonth, "ExpMonth");
        fields.put(mEtExpYear, "ExpYear");
        fields.put(mEtCvv, "CVV");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume so that it is restored when the user comes back to this
        // form.
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(R.string.screen_creditcard);
    }
}
