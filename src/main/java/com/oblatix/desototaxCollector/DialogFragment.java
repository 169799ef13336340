/*
 * Shows one list of a tax bill. "Type" in the arguments picks the list and "TaxDetail" carries the
 * bill. onViewLoaded first hides every section, then shows only the one for that type and gives
 * its RecyclerView the matching adapter. Levied and Due reuse the ad valorem and non-ad-valorem
 * sections with changed headers. For installments and delinquent bills, a row click calls
 * addToCart, which passes the bill to the target TaxDetailFragment and closes the dialog. The
 * target fragment must therefore be set to a TaxDetailFragment before those types are shown.
 */
package com.oblatix.desototaxCollector;

import Adapter.AdValoremAdapter;
import Adapter.DeliquentListAdapter;
import Adapter.DetailsListAdapter;
import Adapter.DueListAdapter;
import Adapter.InstallmentListAdapter;
import Adapter.LeviedListAdapter;
import Adapter.NonAdValoremAdapter;

import Model.DelinquentList;
import Model.InstallmentList;
import Model.TaxDetailInfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import utils.Config;

/**
 * One list of a tax bill ("TaxDetail"), chosen by "Type". Installments and delinquent bills are
 * added to the cart through the TaxDetailFragment that opened it.
 */
@EFragment(R.layout.fragment_dialog)
public class DialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * These are the accepted values of the "Type" argument. Any value not matching the first
     * seven, including null, falls to the last branch, and there any value other than Legal or
     * Values shows the receipt.
     */
    static final String ADVALOREM = "AdValorem";
    static final String NONADVALOREM = "NonAdValorem";
    static final String LEVIED = "Levied";
    static final String DUE = "Due";
    static final String INSTALLMENT = "Installment";
    static final String DELINQUENT = "Delinquent";
    static final String LEGAL = "Legal";
    static final String VALUES = "Values";
    static final String RECEIPT = "Receipt";

    @ViewById(R.id.ll_dia_advolarem)
    RelativeLayout ll_advolarem;
    @ViewById(R.id.ll_dia_nonadvolarem)
    RelativeLayout ll_nonadvolarem;
    @ViewById(R.id.ll_advol_totallayout)
    LinearLayout ll_advol_totallayout;
    @ViewById(R.id.ll_nonadvol_totallayout)
    LinearLayout ll_nonadvol_totallayout;
    @ViewById(R.id.ll_noadvol_header)
    LinearLayout ll_nonadvol_header;
    @ViewById(R.id.ll_legallist)
    LinearLayout ll_legallist;
    @ViewById(R.id.ll_installmentLayout)
    LinearLayout ll_installmentList;
    @ViewById(R.id.tv_dia_desc)
    TextView mTvNonDesc;
    @ViewById(R.id.tv_dia_amt)
    TextView mTvNonAmt;
    @ViewById(R.id.tv_ad_auth)
    TextView mTvAdAuth;
    @ViewById(R.id.tv_ad_mileage)
    TextView mTvAdMileage;
    @ViewById(R.id.tv_ad_amt)
    TextView mTvAdAmt;
    @ViewById(R.id.rc_advolaremlist)
    RecyclerView mRcAdvolaremList;
    @ViewById(R.id.rc_nonadvolaremlist)
    RecyclerView mRcNonAdvolaremlist;
    @ViewById(R.id.rc_legallist)
    RecyclerView mRcLegalList;
    @ViewById(R.id.rc_installmentlist)
    RecyclerView mRcInstallmentList;
    @ViewById(R.id.tv_advol_tottaxingAuthority)
    TextView mTvAdVolTotTaxAuth;
    @ViewById(R.id.tv_advol_tottaxamount)
    TextView mTvAdVolTotTaxAmt;
    @ViewById(R.id.tv_nonadvol_tottaxingAuthority)
    TextView mTvNonAdVolTotTaxAuth;
    @ViewById(R.id.tv_nonadvol_tottaxamount)
    TextView mTvNonAdVolTotTaxAmt;

    TaxDetailInfo taxDetailInfo;

    @AfterViews
    void onViewLoaded() {
        // getArguments() must not be null here. A missing "Type" gives null, which reaches the
        // final else and shows the receipt.
        String type = getArguments().getString("Type");
        taxDetailInfo = getArguments().getParcelable("TaxDetail");
        // Every section is hidden first so that only the one chosen below is visible.
        ll_advolarem.setVisibility(View.GONE);
        ll_nonadvolarem.setVisibility(View.GONE);
        ll_legallist.setVisibility(View.GONE);
        ll_installmentList.setVisibility(View.GONE);
        ll_advol_totallayout.setVisibility(View.GONE);
        ll_nonadvol_totallayout.setVisibility(View.GONE);
        // Each list gets a layout manager up front, whichever one is shown, because a RecyclerView
        // lays out nothing without one.
        mRcAdvolaremList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcNonAdvolaremlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcLegalList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcInstallmentList.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (ADVALOREM.equals(type) || LEVIED.equals(type)) {
            ll_advolarem.setVisibility(View.VISIBLE);
            if (ADVALOREM.equals(type)) {
                mRcAdvolaremList.setAdapter(new AdValoremAdapter(getActivity(), taxDetailInfo.getAdValoremList()));
                ll_advol_totallayout.setVisibility(View.VISIBLE);
                // The total shown is the bill's own AdValoremTotal string, not a sum of the rows.
                mTvAdVolTotTaxAmt.setText(Config.formatCurrency(taxDetailInfo.getAdValoremTotal()));
            } else {
                // Levied reuses the ad valorem columns with relabelled headers and shows no total
                // row.
                mTvAdAuth.setText(R.string.header_description);
                mTvAdMileage.setText(R.string.header_adjustment);
                mTvAdAmt.setText(R.string.header_original);
                mRcAdvolaremList.setAdapter(new LeviedListAdapter(getActivity(), taxDetailInfo.getLeviedList()));
            }
        } else if (NONADVALOREM.equals(type) || DUE.equals(type)) {
            ll_nonadvolarem.setVisibility(View.VISIBLE);
            if (NONADVALOREM.equals(type)) {
                mRcNonAdvolaremlist.setAdapter(new NonAdValoremAdapter(getActivity(), taxDetailInfo.getNonAdValoremList()));
                ll_nonadvol_totallayout.setVisibility(View.VISIBLE);
                mTvNonAdVolTotTaxAmt.setText(Config.formatCurrency(taxDetailInfo.getNonAdValoremTotal()));
            } else {
                // Due reuses the non-ad-valorem columns with due date and amount headers and no
                // total row.
                mTvNonDesc.setText(R.string.header_duedate);
                mTvNonAmt.setText(R.string.header_amount);
                mRcNonAdvolaremlist.setAdapter(new DueListAdapter(getActivity(), taxDetailInfo.getDueList()));
            }
        } else if (INSTALLMENT.equals(type)) {
            ll_installmentList.setVisibility(View.VISIBLE);
            InstallmentListAdapter adapter = new InstallmentListAdapter(getActivity(), taxDetailInfo.getInstallmentList());
            adapter.setInstallmentClickListener(new InstallmentListAdapter.InstallmentClickListener() {
                @Override
                public void onInstallmentClicked(View view, int position) {
                    // The position indexes the same list given to the adapter, so row i maps to
                    // installment i.
                    InstallmentList installment = taxDetailInfo.getInstallmentList().get(position);
                    // An installment is identified by the bill's roll type, bill number and year
                    // plus its installment number.
                    addToCart(taxDetailInfo.getRollType(), taxDetailInfo.getTaxBillNo(), taxDetailInfo.getTaxYear(), installment.getInstallmentNumber());
                }
            });
            mRcInstallmentList.setAdapter(adapter);
        } else if (DELINQUENT.equals(type)) {
            ll_installmentList.setVisibility(View.VISIBLE);
            DeliquentListAdapter adapter = new DeliquentListAdapter(getActivity(), taxDetailInfo.getDelinquentList());
            adapter.setOnDeliquentClickListener(new DeliquentListAdapter.OnDeliquentClickListener() {
                @Override
                public void onDeliquentListClicked(View view, int position) {
                    // A click does nothing unless Config.isDeliquentPayment is set and
                    // TaxDetailFragment.isPayable() returns true. Otherwise the delinquent bill is
                    // added using its own roll, bill and year, with a null installment number.
                    if (Config.isDeliquentPayment && TaxDetailFragment.isPayable()) {
                        DelinquentList bill = taxDetailInfo.getDelinquentList().get(position);
                        addToCart(bill.getTaxRoll(), bill.getTaxBill(), bill.getTaxYear(), null);
                    }
                }
            });
            mRcInstallmentList.setAdapter(adapter);
        } else {
            ll_legallist.setVisibility(View.VISIBLE);
            // Legal picks the legal description and Values picks the values list. Any other type
            // picks the receipt, so for example type "Receipt" shows getReceipt().
            mRcLegalList.setAdapter(new DetailsListAdapter(getActivity(), (LEGAL.equals(type) ? taxDetailInfo.getLegalDescription()
                    : VALUES.equals(type) ? taxDetailInfo.getValues() : taxDetailInfo.getReceipt()).getDetailsList()));
        }
    }

    /**
     * The cast fails with ClassCastException unless the target fragment is a TaxDetailFragment.
     * The dialog is dismissed only after the item has been passed on.
     */
    private void addToCart(String rollType, String taxBillNo, String taxYear, String installmentNo) {
        ((TaxDetailFragment) getTargetFragment()).addToCart(rollType, taxBillNo, taxYear, installmentNo);
        dismiss();
    }
}
