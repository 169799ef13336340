/*
 * Subclass, created through builder(), that gives PaymentSuccessFragment its layout, view
 * references and click handlers. During onCreate it registers itself with its own
 * OnViewChangedNotifier; when onViewCreated fires, that notifier calls onViewChanged, which looks
 * up every view, attaches the three button listeners and only then calls onViewLoaded.
 * onDestroyView drops all view references, so they are null between a view's destruction and the
 * next onViewChanged.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentSuccessFragment_
        extends PaymentSuccessFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and in
     * those windows internalFindViewById returns null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes this fragment's notifier the current one so that the static
        // registration in init_ targets it, then restores the previous notifier so registrations
        // made later are not routed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent returns no view, the layout is inflated without attaching it, because the
        // framework adds the returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_paymentsuccess, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mTvUpdateDate = null;
        mTvInvoiceKey = null;
        mTvTotalAmount = null;
        mTvTotalFeeAmount = null;
        mTvPaymentMessage = null;
        mTvEmailConfirmation = null;
        mTvConfirmTitle = null;
        leftView = null;
        rightView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only once the view hierarchy exists, so every lookup there finds
        // a real view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before onViewLoaded reads them at the end; any button missing
        // from the layout is left without a handler.
        mTvUpdateDate = ((TextView) hasViews.internalFindViewById(R.id.tv_updatedate));
        mTvInvoiceKey = ((TextView) hasViews.internalFindViewById(R.id.tv_success_invoicekey));
        mTvTotalAmount = ((TextView) hasViews.internalFindViewById(R.id.tv_success_totalamount));
        mTvTotalFeeAmount = ((TextView) hasViews.internalFindViewById(R.id.tv_success_totalfeeamount));
        mTvPaymentMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_paymentmessage));
        mTvEmailConfirmation = ((TextView) hasViews.internalFindViewById(R.id.tv_emailConfirmation));
        mTvConfirmTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_confirmtitle));
        leftView = hasViews.internalFindViewById(R.id.vw_left);
        rightView = hasViews.internalFindViewById(R.id.vw_right);
        View view = hasViews.internalFindViewById(R.id.btn_payment_email);
        View view2 = hasViews.internalFindViewById(R.id.btn_payment_text);
        View view3 = hasViews.internalFindViewById(R.id.btn_payment_pdf);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmailButtonClicked();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSMSButtonClicked();
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPDFClicked();
                }
            });
        }
        onViewLoaded();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, PaymentSuccessFragment> {

        @Override
        public PaymentSuccessFragment build() {
            PaymentSuccessFragment_ fragment_ = new PaymentSuccessFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
