/*
 * Binds the e-check payment form to PaymentECheckFragment. onViewChanged looks up the amount
 * labels, the billing inputs, the bank name, account, routing and check number inputs, and the
 * terms checkbox, and stores them in inherited fields. It then gives the terms label and the
 * pay-now button their click handlers and calls onViewLoaded. Unlike the card form, the terms
 * label is not kept in a field. onDestroyView resets the stored fields to null, and the next view
 * binds them again.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentECheckFragment_ extends PaymentECheckFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public PaymentECheckFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed only around init_ and super.onCreate, so the registration
        // goes to this instance before the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, which leaves every lookup in
        // onViewChanged null in those states.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used when the parent class returns no view of its own.
            contentView_ = inflater.inflate(R.layout.fragment_paymentecheck, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Resetting each bound field keeps the fragment from holding views of a destroyed tree.
        // They remain null until onViewChanged runs for a new view.
        super.onDestroyView();
        contentView_ = null;
        mTvCartAmount = null;
        mTvConvAmount = null;
        mTvTotalAmount = null;
        mEtFirstName = null;
        mEtLastName = null;
        mEtStreetAddress1 = null;
        mEtStreetAddress2 = null;
        mEtCity = null;
        mEtState = null;
        mEtZip = null;
        mEtPhoneno = null;
        mEtEmailId = null;
        mEtBankName = null;
        mEtAccno = null;
        mEtRoutingNo = null;
        mEtCheckNo = null;
        mChkTerms = null;

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids with the ecart prefix select this form's own widgets, while chk_terms and
        // tv_cart_terms are the same ids the card form looks up. A missing id leaves its field
        // null.
        mTvCartAmount = (TextView) hasViews.internalFindViewById(R.id.tv_ecart_taxamt);
        mTvConvAmount = (TextView) hasViews.internalFindViewById(R.id.tv_ecart_convfee);
        mTvTotalAmount = (TextView) hasViews.internalFindViewById(R.id.tv_ecart_totalamt);
        mEtFirstName = (EditText) hasViews.internalFindViewById(R.id.et_ecart_firstname);
        mEtLastName = (EditText) hasViews.internalFindViewById(R.id.et_ecart_lastname);
        mEtStreetAddress1 = (EditText) hasViews.internalFindViewById(R.id.et_ecart_streetaddr1);
        mEtStreetAddress2 = (EditText) hasViews.internalFindViewById(R.id.et_ecart_streetaddr2);
        mEtCity = (EditText) hasViews.internalFindViewById(R.id.et_ecart_city);
        mEtState = (EditText) hasViews.internalFindViewById(R.id.et_ecart_state);
        mEtZip = (EditText) hasViews.internalFindViewById(R.id.et_ecart_zip);
        mEtPhoneno = (EditText) hasViews.internalFindViewById(R.id.et_ecart_phoneno);
        mEtEmailId = (EditText) hasViews.internalFindViewById(R.id.et_ecart_emaild);
        mEtBankName = (EditText) hasViews.internalFindViewById(R.id.et_bankname);
        mEtAccno = (EditText) hasViews.internalFindViewById(R.id.et_eaccno);
        mEtRoutingNo = (EditText) hasViews.internalFindViewById(R.id.et_routingno);
        mEtCheckNo = (EditText) hasViews.internalFindViewById(R.id.et_chkno);
        mChkTerms = (CheckBox) hasViews.internalFindViewById(R.id.chk_terms);
        // The terms label and pay button are looked up only to attach listeners, so neither is
        // stored or cleared later.
        View view = hasViews.internalFindViewById(R.id.tv_cart_terms);
        View view1 = hasViews.internalFindViewById(R.id.btn_ecartaddr_paynow);

        // A missing view leaves its action without a handler instead of throwing.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentECheckFragment_.this.onTermsConditionsClicked();
                }
            });
        }
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentECheckFragment_.this.onPayNowClicked();
                }
            });
        }
        // Called last, so onViewLoaded sees every field bound and both listeners in place.
        onViewLoaded();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PaymentECheckFragment> {
        @Override
        public PaymentECheckFragment build() {
            PaymentECheckFragment_ fragment_ = new PaymentECheckFragment_();
            // The builder's args become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
