package com.oblatix.desototaxCollector;

import Model.CartInfo;
import Model.CartItems;
import Model.ShoppingCartList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import utils.DialogListener;
import utils.DialogView;
import utils.WSCall;
import utils.WSListener;
import utils.WSLoadingDialog;

/**
 * SelectPaymentFragment - This Fragment class for Payment mode Selection Fragment
 */

@EFragment(R.layout.fragment_selectpayment)
public class SelectPaymentFragment extends Fragment{

    Bundle arguments;
    /**
     * Selected Invoice key value for particular transaction.
     */
    String mInvoiceKey;
    /**
     * CreditCard Layout
     */
    @ViewById(R.id.ll_creditcard)
    LinearLayout mCreditCardLayout;
    /**
     * ECheck Layout
     */
    @ViewById(R.id.ll_echeck)
    LinearLayout mECheckLayout;
    /**
     * Google Wallet Layout
     */
    @ViewById(R.id.ll_googlewallet)
    LinearLayout mGoogleWalletLayout;
    /**
     * ECheck Unavailable label
     */
    @ViewById(R.id.tv_echeck_unavail)
    TextView mTvECheckunavailable;
    /**
     * Credit card Unavailable label
     */
    @ViewById(R.id.tv_credit_unavail)
    TextView mTvCreditCardunavailable;
    /**
     * Google Wallet Unavailable label
     */
    @ViewById(R.id.tv_googlewallet_unavail)
    TextView mTvGoogleWalletunavailable;
    /**
     * Cart List items
     */
    ArrayList<CartItems> cartItemsList;
    /**
     * Shopping cart item holder class
     */
    ShoppingCartList shoppingCartList;
    /**
     * Web services handler class
     */
    WSCall wsCall;
    /**
     * Loading dialog
     */
    WSLoadingDialog wsLoadingDialog;

    /**
     * Runs once the views are bound and the click listeners attached. Expects the fragment to have
     * been created with arguments holding "InvoiceKey".
     */
    @AfterViews
    void onViewLoaded() {
        /** Get arguments data from previous Fragment */
        arguments = getArguments();
        /** Set the Invoice key for transaction*/
        mInvoiceKey = arguments.getString("InvoiceKey");
        // Starts empty so both fields are non-null before any cart response arrives. Each response
        // replaces them wholesale.
        cartItemsList=new ArrayList<>();
        shoppingCartList=new ShoppingCartList();
        /** Web services handler instance creation for getCartInfo */
        wsCall=new WSCall(getActivity());
        /** Loading dialog instance creation */
        wsLoadingDialog=new WSLoadingDialog(getActivity());

        /** Configuration based visibility of the payment method section */
        /** ECheck visibility*/
        if (!Config.isECheckAllowed){
            // A disabled method stays visible with its unavailable label but ignores taps. This
            // has to run after the click listeners are attached, because setOnClickListener makes
            // a view clickable again.
            mTvECheckunavailable.setVisibility(View.VISIBLE);
            mECheckLayout.setClickable(false);


        }
        else {
            mTvECheckunavailable.setVisibility(View.GONE);
            mECheckLayout.setClickable(true);


        }
        /** Credit Card and google wallet visibility*/
        if (!Config.isCreditCardAllowed){
            // The credit card flag also governs Google Wallet: both are enabled or disabled
            // together.
            mTvCreditCardunavailable.setVisibility(View.VISIBLE);
            mTvGoogleWalletunavailable.setVisibility(View.VISIBLE);
            mCreditCardLayout.setClickable(false);
            mGoogleWalletLayout.setClickable(false);


        }
        else {
            mTvCreditCardunavailable.setVisibility(View.GONE);
            mTvGoogleWalletunavailable.setVisibility(View.GONE);
            mCreditCardLayout.setClickable(true);
            mGoogleWalletLayout.setClickable(true);


        }
    }
    @Click(R.id.ll_googlewallet)
    void onGoogleWalletClicked(){
        // Google Wallet only shows a notice; no request is made.
        Toast.makeText(getActivity(), getActivity().getString(R.string.alert_googlepay),Toast.LENGTH_SHORT).show();
    }
    /**
     * Click event of Credit Card Layout, this method initiates proceeding to fragment placed container
     * and carries the arguments for bundle parceble arguments.
     */
    @Click(R.id.ll_creditcard)
    void onCreditCardClicked(){

        /** Set transaction Payment Mode for Credit Card*/
        Config.isCreditCard=true;
        /** Cart info request parameters */
        List<NameValuePair> params=new ArrayList<>();
        // The request uses Config.InvoiceKey, not mInvoiceKey from the arguments. MOPType "CREDIT"
        // asks for the cart priced for card payment.
        params.add(new BasicNameValuePair("InvoiceKey", Config.InvoiceKey));
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        params.add(new BasicNameValuePair("MOPType", "CREDIT"));
        /** Calling GetCartInfo API */
        wsCall.getCartInfo(Config.URL_GETCARTINFO, params, new WSListener() {

            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception error) {
                // The loading dialog is hidden before the null check, so it is dismissed whatever
                // the response. A null response leaves the screen as it was.
                wsLoadingDialog.hideWSLoadingDialog();
                if(response!=null)
                {
                    try {
                        /** parse the JSON response and put the values in the corresponding member variables */
                        JSONObject jsnRootObj = new JSONObject(response);
                        // Throws JSONException if "FLTax" is absent. That exception is caught
                        // below and told to the user, so no dialog appears.
                        JSONObject jsonFLTax= jsnRootObj.getJSONObject("FLTax");


                        CartInfo cartInfo =new CartInfo(jsonFLTax);
                        cartItemsList=cartInfo.getCartItemsList();
                        shoppingCartList=cartInfo.getShoppingCartList();


                        // args is captured by the dialog listener, so the next fragment receives
                        // the cart parsed from this response.
                        Bundle args = new Bundle();
                        /** Including the cart data to bundle for next fragment*/
                        args.putString("InvoiceKey", Config.InvoiceKey);
                        args.putParcelable("ShoppingCartItem", shoppingCartList);
                        args.putParcelableArrayList("CartItemslist", cartItemsList);
                        // Both the total and the convenience fee come from the freshly parsed
                        // cart, so the amounts shown match what is passed on.
                        String userCharges="I understand my payment of <b>"+ Config.formatCurrency(shoppingCartList.getTotalAmount())+"</b> will be charged along with a convenience fee of " +
                                "<b>"+Config.formatCurrency(shoppingCartList.getTotalFeeAmount())+"</b> by the service provider  " +
                                "<b>Example Payment Services</b>." +
                                "<br/> <br/> If you agree with the above charges select I Agree";
                        new DialogView(getActivity(), "Terms and Conditions",userCharges,"I Agree","Cancel", new DialogListener() {
                            @Override
                            public void onDialogShow() {

                            }

                            @Override
                            public void onDialogDismissed(String value) {
                                // Only "Positive" moves on to card entry; any other dismissal
                                // keeps the user on this screen.
                                if (value.equals("Positive")){
                                    SearchFragmentActivity.
                                            defaultInstance().changeFragment(SearchFragmentActivity.Fragments.PAYMENT_CREDIT,args);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.alert_reply, Toast.LENGTH_SHORT).show();
                    }

                }
            }


        });

    }

    /**
     * Click event of Echeck Layout, this method initiates proceeding to fragment placed container
     * and carries the arguments for bundle parceble arguments.
     */
    @Click(R.id.ll_echeck)
    void onECheckClicked(){
        // The payment-mode flag is set before the request, so it changes even if the request
        // fails.
        Config.isCreditCard=false;
        /** Cart info request parameters */
        List<NameValuePair> params=new ArrayList<>();
        params.add(new BasicNameValuePair("InvoiceKey", Config.InvoiceKey));
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        // "CHECK" asks for the cart priced for e-check; the response is handled the same way as
        // for credit card.
        params.add(new BasicNameValuePair("MOPType", "CHECK"));
        /** Calling GetCartInfo API */
        wsCall.getCartInfo(Config.URL_GETCARTINFO, params, new WSListener() {
            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String response, Exception error) {
                wsLoadingDialog.hideWSLoadingDialog();

                if(response!=null)
                {
                    try {
                        /** parse the JSON response and put the values in the corresponding member variables */
                        JSONObject jsnRootObj = new JSONObject(response);
                        JSONObject jsonFLTax= jsnRootObj.getJSONObject("FLTax");

                        CartInfo cartInfo =new CartInfo(jsonFLTax);
                        cartItemsList=cartInfo.getCartItemsList();
                        shoppingCartList=cartInfo.getShoppingCartList();


                        Bundle args = new Bundle();
                        /** Including the cart data to bundle for next fragment*/
                        args.putString("InvoiceKey", Config.InvoiceKey);
                        args.putParcelable("ShoppingCartItem", shoppingCartList);
                        args.putParcelableArrayList("CartItemslist", cartItemsList);
                        String userCharges="I understand my payment of <b>"+ Config.formatCurrency(shoppingCartList.getTotalAmount())+"</b> will be charged along with a convenience fee of " +
                                "<b>"+Config.formatCurrency(shoppingCartList.getTotalFeeAmount())+"</b> by the service provider <b> KM Solutions </b>." +
                                "<br/> <br/> If you agree with the above charges select I Agree";
                        new DialogView(getActivity(), "Terms and Conditions",userCharges,"I Agree","Cancel", new DialogListener() {
                            @Override
                            public void onDialogShow() {

                            }

                            @Override
                            public void onDialogDismissed(String value) {
                                // Only "Positive" opens the e-check screen.
                                if (value.equals("Positive")){
                                    SearchFragmentActivity.
                                            defaultInstance().changeFragment(SearchFragmentActivity.Fragments.PAYMENT_ECHECK,args);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.alert_reply, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base Fragment returns no view here; the subclass inflates fragment_selectpayment
        // when it gets null.
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onResume() {
        // The toolbar is reached through defaultInstance(), so a SearchFragmentActivity instance
        // must be hosting this fragment.
        super.onResume();
        /** Hiding the Cart and Search buttons at the toolbar of the Activity*/
        SearchFragmentActivity.
                defaultInstance().ll_cart_btn.setVisibility(View.GONE);
        SearchFragmentActivity.
                defaultInstance().ll_search.setVisibility(View.GONE);
        SearchFragmentActivity.
                defaultInstance().mToolbarTitle.setText(getActivity().getResources().getString(R.string.screen_paymode));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving this screen resets the toolbar title to the cart list title.
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(getActivity().getResources().getString(R.string.screen_cartlist));
    }
}
