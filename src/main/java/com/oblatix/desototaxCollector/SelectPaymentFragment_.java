/*
 * Extends SelectPaymentFragment to bind the credit card, eCheck and Google Wallet rows and their
 * unavailable labels. The three rows are wired to their click methods, then onViewLoaded is
 * called. onCreate registers the fragment with its own notifier, and onCreateView inflates
 * fragment_selectpayment. onViewCreated fires the notifier to run onViewChanged, and onDestroyView
 * clears every view reference. builder() creates instances whose arguments must hold the
 * InvoiceKey that onViewLoaded reads.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPaymentFragment_
    extends SelectPaymentFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is swapped in just while init_ and super.onCreate run, so the
        // registration in init_ joins it, and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups then return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // SelectPaymentFragment.onCreateView only delegates to Fragment's, which returns null by
        // default, so in practice the layout is always inflated on the next line.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_selectpayment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The six view fields are nulled along with the content view; the non-view state such as
        // wsCall and cartItemsList is left as it is.
        contentView_ = null;
        mCreditCardLayout = null;
        mECheckLayout = null;
        mGoogleWalletLayout = null;
        mTvECheckunavailable = null;
        mTvCreditCardunavailable = null;
        mTvGoogleWalletunavailable = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after contentView_ is set, so onViewChanged finds the rows and then runs
        // onViewLoaded.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectPaymentFragment_ .FragmentBuilder_ builder() {
        return new SelectPaymentFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mCreditCardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_creditcard));
        mECheckLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_echeck));
        mGoogleWalletLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_googlewallet));
        mTvECheckunavailable = ((TextView) hasViews.internalFindViewById(R.id.tv_echeck_unavail));
        mTvCreditCardunavailable = ((TextView) hasViews.internalFindViewById(R.id.tv_credit_unavail));
        mTvGoogleWalletunavailable = ((TextView) hasViews.internalFindViewById(R.id.tv_googlewallet_unavail));
        if (mGoogleWalletLayout!= null) {
            mGoogleWalletLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectPaymentFragment_.this.onGoogleWalletClicked();
                }

            }
            );
        }
        if (mCreditCardLayout!= null) {
            mCreditCardLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectPaymentFragment_.this.onCreditCardClicked();
                }

            }
            );
        }
        if (mECheckLayout!= null) {
            mECheckLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectPaymentFragment_.this.onECheckClicked();
                }

            }
            );
        }
        // Must follow the listener setup: setOnClickListener makes a view clickable, and
        // onViewLoaded then calls setClickable(false) on rows that Config disallows. Run in the
        // other order, the listeners would make disallowed rows clickable again.
        onViewLoaded();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SelectPaymentFragment_ .FragmentBuilder_, SelectPaymentFragment>
    {


        @Override
        public SelectPaymentFragment build() {
            SelectPaymentFragment_ fragment_ = new SelectPaymentFragment_();
            // onViewLoaded calls arguments.getString("InvoiceKey") without a null check, so the
            // builder must have arguments set before build() for the view to load.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
