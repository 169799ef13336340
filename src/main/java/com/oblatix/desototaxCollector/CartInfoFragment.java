/*
 * Shows the current tax cart in a list with its grand total, lets the user drop items, and checks
 * site settings before payment. Cart state lives both in fields and in Config statics (cartItems,
 * shoppingCartItems, InvoiceKey). Each successful removal reply overwrites both copies, broadcasts
 * "CartNotif" and redraws through setDetails. onCheckedChange removes the picked item and, once
 * that reply arrives, any later instalments of the same bill through deleteInstalmentCartItems.
 * The pay button runs checkPaymentAllowed, which stores the admin settings flags in Config and,
 * for a non-empty cart, opens payment selection with the cart in a bundle.
 */
package com.oblatix.desototaxCollector;

import Adapter.CartListAdapter;

import Model.AdminSettingsList;
import Model.CartItemList;
import Model.CartItems;
import Model.ShoppingCartList;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import utils.WSCall;
import utils.WSListener;
import utils.WSLoadingDialog;

@EFragment(R.layout.fragment_cartinfo)
public class CartInfoFragment extends Fragment implements CartListAdapter.OnCheckedChangeListener {
    @ViewById(R.id.rc_cartdetails)
    RecyclerView mRCCardDetails;
    /**
     * Assigned together with cartItemsList at every assignment in this class, and setDetails
     * relies on that pairing.
     */
    ShoppingCartList shoppingCartList;
    @ViewById(R.id.tv_cart_totamt)
    TextView mTvCartTotalAmt;
    CartListAdapter cartListAdapter;
    Bundle arguments;
    ArrayList<CartItems> cartItemsList;
    String mInvoiceKey;
    /**
     * Request parameters for the settings call, rebuilt on each pay click.
     */
    List<NameValuePair> list;
    WSLoadingDialog wsLoadingDialog;
    String sSiteMessage;
    String sSiteEnabled;
    boolean isSiteEnabled;
    boolean isPayment;


    @AfterViews
    void onViewLoaded() {
        mRCCardDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        arguments = getArguments();
        // While Config.isPayNowClicked is true, the arguments are skipped and the fields keep
        // their current values; nothing in this class sets the flag back to false.
        if (Config.isPayNowClicked == false) {
            cartItemsList = arguments.getParcelableArrayList("CartItemslist");
            shoppingCartList = arguments.getParcelable("ShoppingCartItem");
            mInvoiceKey = arguments.getString("InvoiceKey");
        }
        // With no cart items loaded this draws nothing.
        setDetails();
    }


    @Click(R.id.btn_cart_paynow)
    void onPayClicked() {
        checkPaymentAllowed();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the framework default; CartInfoFragment_ inflates R.layout.fragment_cartinfo
        // when this gives null.
        return super.onCreateView(inflater, container, savedInstanceState);

    }



    @Override
    public void onResume() {
        super.onResume();
        // Takes over the shared activity toolbar: cart title, cart button shown, search hidden.
        // onPause puts the tax bill title back.
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(getActivity().getResources().getString(R.string.screen_cartlist));
        SearchFragmentActivity.defaultInstance().ll_cart_btn.setVisibility(View.VISIBLE);
        SearchFragmentActivity.defaultInstance().ll_search.setVisibility(View.GONE);
        // Rebuilds the list from the fields each time the fragment returns to the front.
        setDetails();

    }

    @Override
    public void onPause() {
        super.onPause();
        SearchFragmentActivity.defaultInstance().ll_cart_btn.setVisibility(View.VISIBLE);
        SearchFragmentActivity.defaultInstance().ll_search.setVisibility(View.GONE);
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(getActivity().getResources().getString(R.string.screen_taxbill));
    }

    @Override
    public void onCheckedChange(View view, int pos) {
        // pos indexes the shared Config.cartItems rather than cartItemsList, so the adapter's rows
        // must line up with the shared list.
        CartItems cartItems = Config.cartItems.get(pos);
        String sItemID = cartItems.getItemID();
        String sBillNo = "";
        int partialNo = 0;
        ArrayList<String> laterInstalmentIDs = new ArrayList<>();
        // Instalment bills take the form "bill-part". For a picked item "1234-2", sBillNo is
        // "1234" and partialNo is 2. Then "1234-3" is queued for removal, while "1234-1", "1234-2"
        // itself and "5678-3" are not. A picked bill without a dash queues nothing, and the queue
        // is built from the cart as it stands before the request.
        if (cartItems.getTaxBillNumber().contains("-")) {
            String[] billParts = cartItems.getTaxBillNumber().split("\\-");
            String sPartialNo = billParts[1];
            sBillNo = billParts[0];
            // A part after the dash that is not a whole number throws NumberFormatException here,
            // before any request goes out.
            partialNo = Integer.parseInt(sPartialNo);

            // Later instalments of the same bill are removed along with this one
            for (int i = 0; i < Config.cartItems.size(); i++) {
                if (Config.cartItems.get(i).getTaxBillNumber().contains("-")) {
                    String[] otherBillParts = Config.cartItems.get(i).getTaxBillNumber().split("\\-");
                    String sOtherPartialNo = otherBillParts[1];
                    String otherBillNo = otherBillParts[0];
                    if (otherBillNo.equals(sBillNo)) {
                        int otherPartialNo = Integer.parseInt(sOtherPartialNo);
                        if (otherPartialNo > partialNo) {
                            laterInstalmentIDs.add(Config.cartItems.get(i).getItemID());
                        }
                    }
                }
            }
        }

        final WSLoadingDialog loadingDialog = new WSLoadingDialog(getActivity());
        WSCall wsCall = new WSCall(getActivity());
        List<NameValuePair> list = new ArrayList<>();
        // Removal is keyed by Config.InvoiceKey, which each reply refreshes, and not by
        // mInvoiceKey from the arguments.
        list.add(new BasicNameValuePair("InvoiceKey", Config.InvoiceKey));
        list.add(new BasicNameValuePair("ItemID", sItemID));
        wsCall.removeItemFromCart(Config.URL_REMOVEFROMCART, list, new WSListener() {
            @Override
            public void onRequestSent() {
                loadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String result, Exception ex) {
                loadingDialog.hideWSLoadingDialog();
                // A null result leaves the cart as it was and only closes the dialog. A JSON error
                // is printed and told to the user.
                if (result != null) {
                    try {
                        // The reply carries the whole updated cart under "FLTax", and that cart
                        // replaces the local state instead of patching it.
                        JSONObject jsnRootObj = new JSONObject(result);
                        JSONObject jsnFLTaxObj = jsnRootObj.getJSONObject("FLTax");
                        CartItemList cartItemList = new CartItemList(jsnFLTaxObj);
                        // Shared and local copies are replaced together, so other screens that
                        // read Config see the same cart as this list.
                        Config.cartItems = cartItemList.getCartItemsList();
                        cartItemsList = cartItemList.getCartItemsList();
                        Config.shoppingCartItems = cartItemList.getShoppingCartList();
                        shoppingCartList = cartItemList.getShoppingCartList();
                        Config.InvoiceKey = cartItemList.getShoppingCartList().getInvoiceKey();
                        // Other parts of the app learn of the new cart through this local
                        // broadcast, with SearchFragmentActivity as the context.
                        Intent updatecart = new Intent("CartNotif");
                        LocalBroadcastManager.getInstance(SearchFragmentActivity.defaultInstance()).sendBroadcast(updatecart);
                        setDetails();

                        // Later instalments go only after the first removal succeeds and the cart
                        // is redrawn. Each goes out as its own request with its own dialog.
                        // Because every reply overwrites the whole cart, the screen ends up
                        // showing whatever the last handled reply carried.
                        if (laterInstalmentIDs != null && laterInstalmentIDs.size() > 0) {
                            for (int i = 0; i < laterInstalmentIDs.size(); i++) {
                                String sId = laterInstalmentIDs.get(i);
                                deleteInstalmentCartItems(sId);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.alert_reply, Toast.LENGTH_SHORT).show();
                    }

                }

            }

        });

    }

    /**
     * Builds a fresh adapter on every call and registers this fragment for toggle callbacks each
     * time. With a null list it leaves the screen as it was; otherwise shoppingCartList must be
     * non-null for the total.
     */
    private void setDetails() {
        if (cartItemsList != null) {
            cartListAdapter = new CartListAdapter(getActivity(), cartItemsList);
            cartListAdapter.setOnCheckedChangeListener(this);
            mRCCardDetails.setAdapter(cartListAdapter);
            String sTotamt = Config.formatCurrency(shoppingCartList.getGrandTotalAmount());
            mTvCartTotalAmt.setText(sTotamt);
        }
    }

    /**
     * Removes one later instalment and handles the reply like onCheckedChange, but queues no
     * further removals, so the cascade goes one level deep.
     */
    private void deleteInstalmentCartItems(String sInstalID) {
        final WSLoadingDialog loadingDialog = new WSLoadingDialog(getActivity());
        WSCall wsCall = new WSCall(getActivity());
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("InvoiceKey", Config.InvoiceKey));
        list.add(new BasicNameValuePair("ItemID", sInstalID));
        wsCall.removeItemFromCart(Config.URL_REMOVEFROMCART, list, new WSListener() {
            @Override
            public void onRequestSent() {
                loadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String result, Exception ex) {
                loadingDialog.hideWSLoadingDialog();
                if (result != null) {
                    try {
                        JSONObject jsnRootObj = new JSONObject(result);
                        JSONObject jsnFLTaxObj = jsnRootObj.getJSONObject("FLTax");
                        CartItemList cartItemList = new CartItemList(jsnFLTaxObj);
                        Config.cartItems = cartItemList.getCartItemsList();
                        cartItemsList = cartItemList.getCartItemsList();
                        Config.shoppingCartItems = cartItemList.getShoppingCartList();
                        shoppingCartList = cartItemList.getShoppingCartList();
                        Config.InvoiceKey = cartItemList.getShoppingCartList().getInvoiceKey();
                        Intent updatecart = new Intent("CartNotif");
                        LocalBroadcastManager.getInstance(SearchFragmentActivity.defaultInstance()).sendBroadcast(updatecart);
                        setDetails();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.alert_reply, Toast.LENGTH_SHORT).show();
                    }

                }

            }

        });

    }


    /**
     * Fetches admin settings for Config.VGPRODID and stores the parsed settings and flags in
     * Config. It then moves to payment selection if the cart has items; an empty or null cart
     * updates the settings but stays on this screen with no message.
     */
    private void checkPaymentAllowed() {
        list = new ArrayList<>();
        list.add(new BasicNameValuePair("VGProdId", Config.VGPRODID));
        final WSCall call = new WSCall(getActivity());
        wsLoadingDialog = new WSLoadingDialog(getActivity());
        call.getAdminSettingsInfo(Config.URL_GETADMINSETTING, list, new WSListener() {
            @Override
            public void onRequestSent() {
                wsLoadingDialog.showWSLoadingDialog();
            }

            @Override
            public void onRequestReceived(String result, Exception ex) {
                wsLoadingDialog.hideWSLoadingDialog();
                if (result != null) {
                    JSONObject jsnRootObj = null;
                    try {
                        jsnRootObj = new JSONObject(result);
                        JSONObject jsnFLTaxObj = jsnRootObj.getJSONObject("FLTaxSettings");
                        JSONObject jsnAdminSettings = jsnFLTaxObj.getJSONObject("AdminSettingsList");
                        Config.adminSettingsList = new AdminSettingsList(jsnAdminSettings);
                        // Matching is exact and case-sensitive: "True" enables credit card, while
                        // "true", "False" or any other value disables it.
                        if (Config.adminSettingsList.getCreditCardEnabled().equals("True")) {
                            Config.isCreditCardAllowed = true;
                        } else if (Config.adminSettingsList.getCreditCardEnabled().equals("False")) {
                            Config.isCreditCardAllowed = false;
                        } else {
                            Config.isCreditCardAllowed = false;
                        }
                        sSiteMessage = Config.adminSettingsList.getSiteMessage();
                        sSiteEnabled = Config.adminSettingsList.getSiteEnabled();
                        // Unlike the other two flags, an unrecognised value leaves isSiteEnabled
                        // unchanged instead of forcing false; on a fresh instance it starts false.
                        if (sSiteEnabled.equals("False")) {
                            isSiteEnabled = false;
                        } else if (sSiteEnabled.equals("True")) {
                            isSiteEnabled = true;
                        }
                        Config.isSiteEnabled = isSiteEnabled;
                        // Same exact "True" rule as the credit card flag.
                        if (Config.adminSettingsList.getCheckEnabled().equals("True")) {
                            Config.isECheckAllowed = true;
                        } else if (Config.adminSettingsList.getCheckEnabled().equals("False")) {
                            Config.isECheckAllowed = false;
                        } else {
                            Config.isECheckAllowed = false;
                        }
                        if (cartItemsList != null && cartItemsList.size() > 0) {
                            // Set before navigating so that onViewLoaded skips the arguments from
                            // then on.
                            Config.isPayNowClicked = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("InvoiceKey", Config.InvoiceKey);
                            bundle.putParcelable("ShoppingCartItem", shoppingCartList);
                            bundle.putParcelableArrayList("CartItemslist", cartItemsList);
                            // The bundle carries the current cart and Config.InvoiceKey under the
                            // same keys that onViewLoaded reads.
                            SearchFragmentActivity.defaultInstance().changeFragment(SearchFragmentActivity.Fragments.SELECT_PAYMENT, bundle);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.alert_reply, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
