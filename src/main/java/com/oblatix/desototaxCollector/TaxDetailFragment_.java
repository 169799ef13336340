/*
 * Extends TaxDetailFragment to inflate the tax detail layout, bind its text views, layouts and
 * icons into superclass fields, and route clicks to the superclass handlers. onCreate briefly
 * installs this fragment's notifier so init_ registers the fragment as a listener. onCreateView
 * keeps the root in contentView_, and onViewCreated fires the notifier, which runs onViewChanged
 * against that root. onDestroyView clears the root and every field bound in onViewChanged, and
 * FragmentBuilder_ creates instances that carry an arguments bundle.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaxDetailFragment_
    extends TaxDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * internalFindViewById depends on that to decide whether any view exists.
     */
    private View contentView_;
    /**
     * Per-fragment notifier holding this fragment's registration; onViewCreated fires it to start
     * binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so the registration
        // lands here; the old notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null instead of throwing when there is no root, so the null checks in onViewChanged
     * skip listener setup in that case.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the superclass takes priority; only a null result falls back to
        // inflating fragment_taxdetail with attachToRoot false, since the framework adds the
        // returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_taxdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Superclass teardown runs first while the fields still point at views; then every
        // reference is dropped so a fragment that outlives its view, for example on the back
        // stack, does not keep the old hierarchy.
        super.onDestroyView();
        contentView_ = null;
        mBillNo = null;
        mTvAddr = null;
        mTvOwnerName = null;
        mTvPrptyNo = null;
        mTvCombTax = null;
        mTvDiscount = null;
        mTvUnpaid = null;
        mTvAdVol = null;
        mTvNonAdVol = null;
        mTvDelqAmt = null;
        mTvPayStatus = null;
        mTvSalesDate = null;
        mTvCertificateno = null;
        mTvCertificateHolder = null;
        mTvInterestRate = null;
        mTvOriginalRate = null;
        mTvInterestAmount = null;
        mTvFees = null;
        mTvCerUnpaidBal = null;
        mTvPropertyAddress = null;
        mTvNoMessage = null;
        mTvClicktoNavigate = null;
        mTvExemptions = null;
        mTvNonCertificateExemptions = null;
        ll_delqlist = null;
        NonCertificateExemptLayout = null;
        ivAdVolmore = null;
        ivNonAdVolmore = null;
        paymentLayout = null;
        certificateLayout = null;
        installmentListLayout = null;
        mDetailsLayout = null;
        mNonAvailableLayout = null;
        mMapIcon = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the current notifier, which is onViewChangedNotifier_ because onCreate
        // swapped it in before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after onCreateView has stored contentView_, so every lookup in onViewChanged
        // searches the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TaxDetailFragment_ .FragmentBuilder_ builder() {
        return new TaxDetailFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; an id that belongs to a different widget class
        // throws ClassCastException here.
        mBillNo = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_billno));
        mTvAddr = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_addr));
        mTvOwnerName = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_ownername));
        mTvPrptyNo = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_prtyno));
        mTvCombTax = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_combtax));
        mTvDiscount = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_discount));
        mTvUnpaid = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_unpaidbal));
        mTvAdVol = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_advolamt));
        mTvNonAdVol = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_noadvolamt));
        mTvDelqAmt = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_delqlist));
        mTvPayStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_paystatus));
        mTvSalesDate = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_salesdate));
        mTvCertificateno = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_certno));
        mTvCertificateHolder = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_certholder));
        mTvInterestRate = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_intrate));
        mTvOriginalRate = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_orgamt));
        mTvInterestAmount = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_intamt));
        mTvFees = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_fees));
        mTvCerUnpaidBal = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_cerunpaidbal));
        mTvPropertyAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_prtyaddr));
        mTvNoMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdetail_message));
        mTvClicktoNavigate = ((TextView) hasViews.internalFindViewById(R.id.tv_click));
        mTvExemptions = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_exemptions));
        mTvNonCertificateExemptions = ((TextView) hasViews.internalFindViewById(R.id.tv_taxdet_exempt));
        ll_delqlist = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_deliquent));
        NonCertificateExemptLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_taxdet_exempt));
        ivAdVolmore = ((ImageView) hasViews.internalFindViewById(R.id.iv_taxdet_advolmore));
        ivNonAdVolmore = ((ImageView) hasViews.internalFindViewById(R.id.iv_taxdet_noadvalmore));
        paymentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_paymentlayout));
        certificateLayout = ((ScrollView) hasViews.internalFindViewById(R.id.sc_certificateview));
        installmentListLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_installments));
        mDetailsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_detaislayout));
        mNonAvailableLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_notavailablelayout));
        mMapIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_map));
        // These seven views only need click listeners, so they stay locals rather than fields and
        // are not cleared in onDestroyView.
        View view_duepay = hasViews.internalFindViewById(R.id.iv_taxdet_duepay);
        View view_levlist = hasViews.internalFindViewById(R.id.iv_taxdet_levlist);
        View view_legal = hasViews.internalFindViewById(R.id.btn_taxdet_legal);
        View view_values = hasViews.internalFindViewById(R.id.btn_taxdet_values);
        View view_receipt = hasViews.internalFindViewById(R.id.btn_taxdet_receipt);
        View view_delqlist = hasViews.internalFindViewById(R.id.iv_taxdet_delqlist);
        View view_installist = hasViews.internalFindViewById(R.id.iv_taxdet_installist);
        // Each listener is attached only when its view exists, so a layout lacking one of these
        // ids still loads without error.
        if (mTvClicktoNavigate!= null) {
            mTvClicktoNavigate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onReturntoSearchClicked();
                }

            }
            );
        }
        if (ivAdVolmore!= null) {
            ivAdVolmore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onAdVolmoreClicked();
                }

            }
            );
        }
        if (ivNonAdVolmore!= null) {
            ivNonAdVolmore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onNonAdVolmoreClicked();
                }

            }
            );
        }
        if (view_duepay!= null) {
            view_duepay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onDuePayClicked();
                }

            }
            );
        }
        if (view_levlist!= null) {
            view_levlist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onLevListClicked();
                }

            }
            );
        }
        if (view_legal!= null) {
            view_legal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onLegalClicked();
                }

            }
            );
        }
        if (view_values!= null) {
            view_values.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onValuesClicked();
                }

            }
            );
        }
        if (view_receipt!= null) {
            view_receipt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onReceiptClicked();
                }

            }
            );
        }
        if (view_delqlist!= null) {
            view_delqlist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onDeliqlistClicked();
                }

            }
            );
        }
        if (view_installist!= null) {
            view_installist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onInstallListClicked();
                }

            }
            );
        }
        // The payment status text is both a bound field and a clickable target that calls
        // onPaymentClicked.
        if (mTvPayStatus!= null) {
            mTvPayStatus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onPaymentClicked();
                }

            }
            );
        }
        // The map icon is also a bound field; its click forwards to onMapClicked.
        if (mMapIcon!= null) {
            mMapIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaxDetailFragment_.this.onMapClicked();
                }

            }
            );
        }
        // Called last, after all 34 fields and every available listener are in place, so
        // onViewLoaded can use them.
        onViewLoaded();
    }

    /**
     * build returns a TaxDetailFragment_ even though the declared type is TaxDetailFragment, so
     * the binding lifecycle above always applies.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TaxDetailFragment_.FragmentBuilder_, TaxDetailFragment>
    {


        @Override
        public TaxDetailFragment build() {
            TaxDetailFragment_ fragment_ = new TaxDetailFragment_();
            // args is the bundle filled through the builder's setters; it has to be attached here,
            // before the fragment is added to a manager.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
