/*
 * Binds the credit card payment form to PaymentCreditCardFragment. After the view is created,
 * onViewChanged looks up the amount labels, billing and card inputs, terms checkbox and terms
 * label. It stores them in inherited fields, attaches the terms and pay-now click handlers, and
 * only then calls onViewLoaded. onDestroyView clears each of those fields so nothing refers to a
 * destroyed view, and the next view fills them again. The notifier swap in onCreate lets init_
 * register this instance before any view exists.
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

public final class PaymentCreditCardFragment_ extends PaymentCreditCardFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public PaymentCreditCardFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only during init_ and super.onCreate. Restoring the
        // previous one afterwards leaves other registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made in those
        // states leaves its field null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fallback inflation, used when the parent class supplies no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_paymentaddress, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are nulled after super.onDestroyView so the fragment keeps no references into the
        // discarded view tree. They stay null, and unusable, until onViewChanged runs for a new
        // view.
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
        mEtCardHoldername = null;
        mEtCardNumber = null;
        mEtExpMonth = null;
        mEtExpYear = null;
        mEtCvv = null;
        mChkTerms = null;
        mTvTermsConditions = null;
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
        // Each cast accepts null for an id missing from the layout, leaving that field null. A
        // view of another type under the id would throw ClassCastException here instead.
        mTvCartAmount = (TextView) hasViews.internalFindViewById(R.id.tv_cart_taxamt);
        mTvConvAmount = (TextView) hasViews.internalFindViewById(R.id.tv_cart_convfee);
        mTvTotalAmount = (TextView) hasViews.internalFindViewById(R.id.tv_cart_totalamt);
        mEtFirstName = (EditText) hasViews.internalFindViewById(R.id.et_cart_firstname);
        mEtLastName = (EditText) hasViews.internalFindViewById(R.id.et_cart_lastname);
        mEtStreetAddress1 = (EditText) hasViews.internalFindViewById(R.id.et_cart_streetaddr1);
        mEtStreetAddress2 = (EditText) hasViews.internalFindViewById(R.id.et_cart_streetaddr2);
        mEtCity = (EditText) hasViews.internalFindViewById(R.id.et_cart_city);
        mEtState = (EditText) hasViews.internalFindViewById(R.id.et_cart_state);
        mEtZip = (EditText) hasViews.internalFindViewById(R.id.et_cart_zip);
        mEtPhoneno = (EditText) hasViews.internalFindViewById(R.id.et_cart_phoneno);
        mEtEmailId = (EditText) hasViews.internalFindViewById(R.id.et_cart_emaild);
        mEtCardHoldername = (EditText) hasViews.internalFindViewById(R.id.et_cardholdername);
        mEtCardNumber = (EditText) hasViews.internalFindViewById(R.id.et_cardnumber);
        mEtExpMonth = (EditText) hasViews.internalFindViewById(R.id.et_cardexpmonth);
        mEtExpYear = (EditText) hasViews.internalFindViewById(R.id.et_cardexpyear);
        mEtCvv = (EditText) hasViews.internalFindViewById(R.id.et_cardcvv);
        mChkTerms = (CheckBox) hasViews.internalFindViewById(R.id.chk_terms);
        mTvTermsConditions = (TextView) hasViews.internalFindViewById(R.id.tv_cart_terms);
        // The pay button is only given a listener, not kept in a field, so onDestroyView has
        // nothing of it to clear.
        View view = hasViews.internalFindViewById(R.id.btn_cartaddr_paynow);

        // Listeners are attached only to views that were found, so a missing id silently disables
        // that action rather than failing.
        if (mTvTermsConditions != null) {
            mTvTermsConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreditCardFragment_.this.onTermsConditionsClicked();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreditCardFragment_.this.onPayNowClicked();
                }
            });
        }
        // Called last so that onViewLoaded can rely on every field above already being set and
        // both click handlers being in place.
        onViewLoaded();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PaymentCreditCardFragment> {
        @Override
        public PaymentCreditCardFragment build() {
            PaymentCreditCardFragment_ fragment_ = new PaymentCreditCardFragment_();
            // The args gathered by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
