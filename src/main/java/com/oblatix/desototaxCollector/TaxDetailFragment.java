/*
 * Shows one tax bill and is where paying it starts. When the view loads it fetches the admin
 * settings, copies the pay switches into Config, and only then fills the screen, so the pay status
 * follows settings loaded on this visit. setDetails picks one of three views: not available, tax
 * certificate, or regular bill with totals, optional exemption, delinquent and installment
 * sections and a pay status. Tapping a payable status adds the bill to the cart through the
 * service, which refreshes Config's cart, broadcasts "CartNotif" and opens the cart. The list
 * buttons open DialogFragment with this screen set as its target.
 */
package com.oblatix.desototaxCollector;

import Model.AdminSettingsList;
import Model.CartItemList;
import Model.TaxDetailInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
 * One tax bill ("TaxDetail"): its values, the certificate view for a bill sold as a tax
 * certificate, or the service's message for a bill that is not there. Its lists open in
 * DialogFragment; a payable bill, installment or delinquent bill goes to the cart.
 */
@EFragment(R.layout.fragment_taxdetail)
public class TaxDetailFragment extends Fragment {

    @ViewById(R.id.tv_taxdet_billno)
    TextView mBillNo;
    @ViewById(R.id.tv_taxdet_addr)
    TextView mTvAddr;
    @ViewById(R.id.tv_taxdet_ownername)
    TextView mTvOwnerName;
    @ViewById(R.id.tv_taxdet_prtyno)
    TextView mTvPrptyNo;
    @ViewById(R.id.tv_taxdet_combtax)
    TextView mTvCombTax;
    @ViewById(R.id.tv_taxdet_discount)
    TextView mTvDiscount;
    @ViewById(R.id.tv_taxdet_unpaidbal)
    TextView mTvUnpaid;
    @ViewById(R.id.tv_taxdet_advolamt)
    TextView mTvAdVol;
    @ViewById(R.id.tv_taxdet_noadvolamt)
    TextView mTvNonAdVol;
    @ViewById(R.id.tv_taxdet_delqlist)
    TextView mTvDelqAmt;
    @ViewById(R.id.tv_paystatus)
    TextView mTvPayStatus;
    @ViewById(R.id.tv_taxdet_salesdate)
    TextView mTvSalesDate;
    @ViewById(R.id.tv_taxdet_certno)
    TextView mTvCertificateno;
    @ViewById(R.id.tv_taxdet_certholder)
    TextView mTvCertificateHolder;
    @ViewById(R.id.tv_taxdet_intrate)
    TextView mTvInterestRate;
    @ViewById(R.id.tv_taxdet_orgamt)
    TextView mTvOriginalRate;
    @ViewById(R.id.tv_taxdet_intamt)
    TextView mTvInterestAmount;
    @ViewById(R.id.tv_taxdet_fees)
    TextView mTvFees;
    @ViewById(R.id.tv_taxdet_cerunpaidbal)
    TextView mTvCerUnpaidBal;
    @ViewById(R.id.tv_taxdet_prtyaddr)
    TextView mTvPropertyAddress;
    @ViewById(R.id.tv_taxdetail_message)
    TextView mTvNoMessage;
    @ViewById(R.id.tv_click)
    TextView mTvClicktoNavigate;
    @ViewById(R.id.tv_taxdet_exemptions)
    TextView mTvExemptions;
    @ViewById(R.id.tv_taxdet_exempt)
    TextView mTvNonCertificateExemptions;
    @ViewById(R.id.ll_deliquent)
    LinearLayout ll_delqlist;
    @ViewById(R.id.ll_taxdet_exempt)
    LinearLayout NonCertificateExemptLayout;
    @ViewById(R.id.iv_taxdet_advolmore)
    ImageView ivAdVolmore;
    @ViewById(R.id.iv_taxdet_noadvalmore)
    ImageView ivNonAdVolmore;
    @ViewById(R.id.ll_paymentlayout)
    LinearLayout paymentLayout;
    @ViewById(R.id.sc_certificateview)
    ScrollView certificateLayout;
    @ViewById(R.id.ll_installments)
    LinearLayout installmentListLayout;
    @ViewById(R.id.ll_detaislayout)
    LinearLayout mDetailsLayout;
    @ViewById(R.id.ll_notavailablelayout)
    LinearLayout mNonAvailableLayout;
    @ViewById(R.id.iv_map)
    ImageView mMapIcon;

    /**
     * Bill parsed from the "TaxDetail" argument; setDetails, the cart request and every list
     * dialog read from it.
     */
    TaxDetailInfo taxDetailInfo;
    WSLoadingDialog wsLoadingDialog;

    /**
     * Loads the admin settings into Config first, so the pay parts and the lists' pay areas
     * follow them, then fills the screen.
     */
    @AfterViews
    void onViewLoaded() {
        taxDetailInfo = getArguments().getParcelable("TaxDetail");
        wsLoadingDialog = new WSLoadingDialog(getActivity());
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("VGProdId", Config.VGPRODID));
        new WSCall(getActivity()).getAdminSettingsInfo(Config.URL_GETADMINSETTING, params, new WSListener() {
            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                wsLoadingDialog.hideWSLoadingDialog();
                if (response != null) {
                    try {
                        AdminSettingsList settings = new AdminSettingsList(new JSONObject(response)
                                .getJSONObject("FLTaxSettings").getJSONObject("AdminSettingsList"));
                        Config.adminSettingsList = settings;
                        // Each switch is true only for the exact string "True"; any other value,
                        // including "true" or null, turns it off.
                        Config.isCreditCardAllowed = "True".equals(settings.getCreditCardEnabled());
                        Config.isECheckAllowed = "True".equals(settings.getCheckEnabled());
                        Config.isInstalmentPayment = "True".equals(settings.getInstallmentPayEnabled());
                        Config.isDeliquentPayment = "True".equals(settings.getDelinquencyPayEnabled());
                        Config.isSiteEnabled = "True".equals(settings.getSiteEnabled());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The reply can arrive after the view is gone, and this null check skips filling
                // views that are no longer there. setDetails still runs when the settings request
                // fails, using whatever pay switches Config already held.
                if (mDetailsLayout != null) {
                    setDetails();
                }
            }
        });
    }

    private void setDetails() {
        // A bill the service reports as not available shows only its message, with both detail
        // views hidden.
        if (!taxDetailInfo.isAvailable()) {
            mDetailsLayout.setVisibility(View.GONE);
            certificateLayout.setVisibility(View.GONE);
            mNonAvailableLayout.setVisibility(View.VISIBLE);
            mTvNoMessage.setText(taxDetailInfo.getMessage());
            return;
        }
        mNonAvailableLayout.setVisibility(View.GONE);
        mBillNo.setText(taxDetailInfo.getTaxBillNo());
        mTvOwnerName.setText(taxDetailInfo.getOwnerName());
        mTvAddr.setText(taxDetailInfo.getMailingAddress());
        mTvPropertyAddress.setText(taxDetailInfo.getPropertyAddress());
        mTvPrptyNo.setText(taxDetailInfo.getPropertyNo());

        // A certificate shows the sale details instead of the regular totals, and the early return
        // leaves the payment view and the status text as they were.
        if (taxDetailInfo.isCertificate()) {
            mDetailsLayout.setVisibility(View.GONE);
            certificateLayout.setVisibility(View.VISIBLE);
            mTvSalesDate.setText(taxDetailInfo.getCertificateSaleDate());
            mTvCertificateno.setText(taxDetailInfo.getCertificateNo());
            mTvCertificateHolder.setText(taxDetailInfo.getCertificateHolder());
            mTvInterestRate.setText(taxDetailInfo.getInterestRate());
            mTvOriginalRate.setText(Config.formatCurrency(taxDetailInfo.getOriginalAmount()));
            mTvInterestAmount.setText(Config.formatCurrency(taxDetailInfo.getInterestAmount()));
            mTvFees.setText(Config.formatCurrency(taxDetailInfo.getCertificateFees()));
            mTvCerUnpaidBal.setText(Config.formatCurrency(taxDetailInfo.getUnpaidBalance()));
            mTvExemptions.setText(taxDetailInfo.getExemptions());
            return;
        }
        certificateLayout.setVisibility(View.GONE);
        mDetailsLayout.setVisibility(View.VISIBLE);
        mTvCombTax.setText(Config.formatCurrency(taxDetailInfo.getCombinedTax()));
        mTvDiscount.setText(Config.formatCurrency(taxDetailInfo.getDiscount()));
        mTvUnpaid.setText(Config.formatCurrency(taxDetailInfo.getUnpaidBalance()));
        mTvAdVol.setText(Config.formatCurrency(taxDetailInfo.getAdValoremTotal()));
        mTvNonAdVol.setText(Config.formatCurrency(taxDetailInfo.getNonAdValoremTotal()));
        mTvNonCertificateExemptions.setText(taxDetailInfo.getExemptions());
        // The exemptions section is hidden when the text is null or empty.
        NonCertificateExemptLayout.setVisibility(isEmpty(taxDetailInfo.getExemptions()) ? View.GONE : View.VISIBLE);
        // The delinquent and installment sections show only when their lists have entries, though
        // the delinquent amount is filled in either way.
        ll_delqlist.setVisibility(taxDetailInfo.getDelinquentList().isEmpty() ? View.GONE : View.VISIBLE);
        mTvDelqAmt.setText(Config.formatCurrency(taxDetailInfo.getDelinquentAmount()));
        installmentListLayout.setVisibility(taxDetailInfo.getInstallmentList().isEmpty() ? View.GONE : View.VISIBLE);
        paymentLayout.setVisibility(View.VISIBLE);
        // The order decides the label: a paid bill reads as paid whatever the settings say, and an
        // unpaid bill reads as pay now only if credit card or e-check is allowed (credit off,
        // e-check on gives pay now), otherwise as unpaid. onPaymentClicked applies the same test,
        // so the label and the tap agree.
        if (taxDetailInfo.isPaid()) {
            mTvPayStatus.setText(R.string.status_paid);
        } else if (isPayable()) {
            mTvPayStatus.setText(R.string.status_paynow);
        } else {
            mTvPayStatus.setText(R.string.status_unpaid);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Whether the admin settings allow any way to pay.
     */
    static boolean isPayable() {
        // Reads static flags that the settings reply sets; until a reply sets them they hold
        // whatever values Config already had.
        return Config.isCreditCardAllowed || Config.isECheckAllowed;
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(R.string.screen_taxbill);
    }

    @Click(R.id.tv_click)
    void onReturntoSearchClicked() {
        // Does the same as the toolbar home button: clears the back stack and shows a new search
        // form.
        SearchFragmentActivity.defaultInstance().onHomeButtonClicked();
    }

    @Click(R.id.tv_paystatus)
    void onPaymentClicked() {
        // A tap on a paid or unpayable bill does nothing; passing null as the installment number
        // adds the whole bill.
        if (!taxDetailInfo.isPaid() && isPayable()) {
            addToCart(taxDetailInfo.getRollType(), taxDetailInfo.getTaxBillNo(), taxDetailInfo.getTaxYear(), null);
        }
    }

    /**
     * Adds a bill, or one installment of it when installmentNo is given, to the cart; Config's
     * cart follows the reply and the cart opens.
     */
    void addToCart(String rollType, String taxBillNo, String taxYear, String installmentNo) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        // Sends Config's current invoice key and stores the one the reply returns, so each add
        // carries the key from the previous reply.
        params.add(new BasicNameValuePair("InvoiceKey", Config.InvoiceKey));
        params.add(new BasicNameValuePair("RollType", rollType));
        params.add(new BasicNameValuePair("TaxBillNo", taxBillNo));
        params.add(new BasicNameValuePair("TaxYear", taxYear));
        // InstallmentNo is sent only for an installment, so a whole-bill request has no such
        // parameter.
        if (installmentNo != null) {
            params.add(new BasicNameValuePair("InstallmentNo", installmentNo));
        }
        new WSCall(getActivity()).setAddToCart(Config.URL_ADDTOCART, params, new WSListener() {
            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception exc) {
                wsLoadingDialog.hideWSLoadingDialog();
                if (response != null) {
                    try {
                        // Replaces Config's cart list, cart header and invoice key with the
                        // reply's; this must happen before the broadcast and openCart, because the
                        // badge and the cart's bundle both read Config.
                        CartItemList cartItemList = new CartItemList(new JSONObject(response).getJSONObject("FLTax"));
                        Config.cartItems = cartItemList.getCartItemsList();
                        Config.shoppingCartItems = cartItemList.getShoppingCartList();
                        Config.InvoiceKey = cartItemList.getShoppingCartList().getInvoiceKey();
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("CartNotif"));
                        SearchFragmentActivity.defaultInstance().openCart();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each list dialog gets its type and the whole bill, and the type doubles as the fragment tag;
     * setTargetFragment lets the dialog reach this screen through getTargetFragment.
     */
    private void showList(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putParcelable("TaxDetail", taxDetailInfo);
        // DialogFragment_ is the AndroidAnnotations-generated subclass, and its builder attaches
        // the bundle as the dialog's arguments.
        DialogFragment dialog = DialogFragment_.builder().arg(bundle).build();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), type);
    }

    @Click(R.id.iv_taxdet_advolmore)
    void onAdVolmoreClicked() {
        showList(DialogFragment.ADVALOREM);
    }

    @Click(R.id.iv_taxdet_noadvalmore)
    void onNonAdVolmoreClicked() {
        showList(DialogFragment.NONADVALOREM);
    }

    @Click(R.id.iv_taxdet_levlist)
    void onLevListClicked() {
        showList(DialogFragment.LEVIED);
    }

    @Click(R.id.iv_taxdet_duepay)
    void onDuePayClicked() {
        showList(DialogFragment.DUE);
    }

    @Click(R.id.iv_taxdet_installist)
    void onInstallListClicked() {
        showList(DialogFragment.INSTALLMENT);
    }

    @Click(R.id.iv_taxdet_delqlist)
    void onDeliqlistClicked() {
        showList(DialogFragment.DELINQUENT);
    }

    @Click(R.id.btn_taxdet_legal)
    void onLegalClicked() {
        showList(DialogFragment.LEGAL);
    }

    @Click(R.id.btn_taxdet_values)
    void onValuesClicked() {
        showList(DialogFragment.VALUES);
    }

    @Click(R.id.btn_taxdet_receipt)
    void onReceiptClicked() {
        showList(DialogFragment.RECEIPT);
    }

    @Click(R.id.iv_map)
    void onMapClicked() {
        Bundle bundle = new Bundle();
        // The map screen gets the property address as plain text under "Location", not
        // coordinates.
        bundle.putString("Location", taxDetailInfo.getPropertyAddress());
        SearchFragmentActivity.defaultInstance().changeFragment(SearchFragmentActivity.Fragments.MAP_VIEW, bundle);
    }
}
