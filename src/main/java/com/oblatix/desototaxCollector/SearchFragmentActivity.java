/*
 * Single activity that swaps every screen of the search-and-pay flow into one frame, while the
 * toolbar with its home, close and cart controls stays fixed above it. Screens are named by the
 * Fragments enum and shown through showFragment, which builds the enum's class with an argument
 * bundle and replaces the frame's content. changeFragment pushes the new screen onto the back
 * stack; the first screen and the home screen are not pushed. Fragments reach the activity through
 * the static defaultInstance set in onCreate, to set the toolbar title, navigate and open the
 * cart. Two local broadcasts keep the cart count current and warn when the network drops.
 */
package com.oblatix.desototaxCollector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import utils.Config;

/**
 * Hosts every screen in fl_fragmentHolder under one toolbar: home, close and the cart with its
 * item count.
 */
@EActivity(R.layout.activity_search)
public class SearchFragmentActivity extends AppCompatActivity {

    /**
     * Boolean extra: true opens the QR scanner first, false the search form.
     */
    public static final String EXTRA_QRSCAN = "QRScan";

    /**
     * The screens, each with the fragment class that shows it.
     */
    public enum Fragments {
        SEARCH_SCREEN(SearchScreenFragment_.class),
        QR_SCAN(QRScanFragment.class),
        SEARCH_RESULT(SearchResultFragment_.class),
        TAX_DETAIL(TaxDetailFragment_.class),
        MAP_VIEW(MapViewFragment_.class),
        CART_INFO(CartInfoFragment_.class),
        SELECT_PAYMENT(SelectPaymentFragment_.class),
        PAYMENT_ADDRESS(PaymentAddressFragment_.class),
        ADDRESS_DETAIL(AddressDetailFragment_.class),
        PAYMENT_CREDIT(PaymentCreditCardFragment_.class),
        PAYMENT_ECHECK(PaymentECheckFragment_.class),
        PAYMENT_SUCCESS(PaymentSuccessFragment_.class),
        WALLET_STEP1(WalletFragmentStep1_.class);

        /**
         * showFragment builds this class by name through Fragment.instantiate, so it needs a
         * public no-argument constructor; the names ending in an underscore are the subclasses
         * AndroidAnnotations generates to inject views.
         */
        final Class<? extends Fragment> fragmentClass;

        Fragments(Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }
    }

    /**
     * Set in onCreate to the most recently created activity and never cleared in this class;
     * fragments read it through defaultInstance to reach the toolbar and navigation.
     */
    private static SearchFragmentActivity instance;

    @ViewById(R.id.tl_apptoolbar)
    Toolbar mAppToolbar;
    @ViewById(R.id.tv_toolbarheader)
    TextView mToolbarTitle;
    @ViewById(R.id.fl_fragmentHolder)
    FrameLayout fragmentHolder;
    @ViewById(R.id.ll_closebtn)
    LinearLayout ll_btn_close;
    @ViewById(R.id.ll_cartbtn)
    RelativeLayout ll_cart_btn;
    @ViewById(R.id.ll_homebutton)
    LinearLayout ll_homebutton;
    @ViewById(R.id.tv_photo_count)
    TextView mTvCartList;
    @ViewById(R.id.ll_search)
    LinearLayout ll_search;
    @ViewById(R.id.ll_rootLayout)
    LinearLayout rootLayout;

    public boolean isTablet;

    /**
     * Recounts the badge from Config.cartItems on each "CartNotif" broadcast, such as the one
     * TaxDetailFragment sends after an add; the intent itself carries no count.
     */
    private final BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mTvCartList.setText(String.valueOf(Config.cartItems.size()));
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "IsNetAvailable" extra defaults to true, so only an explicit false shows
            // the no-network toast.
            if (!intent.getBooleanExtra("IsNetAvailable", true)) {
                Toast.makeText(context, R.string.alert_nonetwork, Toast.LENGTH_LONG).show();
            }
        }
    };

    public static SearchFragmentActivity defaultInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The mask keeps only the size bits of screenLayout; large and xlarge both compare at or
        // above SCREENLAYOUT_SIZE_LARGE and count as tablet, while small and normal do not.
        isTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Registered here and unregistered in onDestroy, so both receivers listen for the whole
        // life of the activity, including while it is in the background.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(cartReceiver, new IntentFilter("CartNotif"));
        broadcastManager.registerReceiver(networkReceiver, new IntentFilter("NetworkStatus"));
    }

    @AfterViews
    void onViewLoaded() {
        // Set once here because cartReceiver only updates the badge on later broadcasts.
        mTvCartList.setText(String.valueOf(Config.cartItems.size()));
        // After a configuration change or a restore, the fragment manager has already re-created
        // the last screen, so the starting screen is added only when the frame is empty; otherwise
        // it would cover the restored screen.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragmentHolder) == null) {
            // The starting screen is not put on the back stack, so close with an empty stack
            // finishes the activity rather than leaving a blank frame.
            showFragment(getIntent().getBooleanExtra(EXTRA_QRSCAN, false) ? Fragments.QR_SCAN : Fragments.SEARCH_SCREEN, null, false);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cartReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * Shows a screen in place of the current one, which is kept on the back stack.
     */
    public void changeFragment(Fragments fragment, Bundle bundle) {
        showFragment(fragment, bundle, true);
    }

    /**
     * Replaces whatever is in the frame with a new instance; a null bundle gives the fragment no
     * arguments. The back-stack entry is named after the enum constant, for example "TAX_DETAIL".
     * commit runs the transaction later on the main thread, not right away.
     */
    private void showFragment(Fragments fragment, Bundle bundle, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragmentHolder, Fragment.instantiate(this, fragment.fragmentClass.getName(), bundle));
        if (addToBackStack) {
            transaction.addToBackStack(fragment.name());
        }
        transaction.commit();
    }

    /**
     * Opens the cart anew with Config's cart.
     */
    public void openCart() {
        Config.isPayNowClicked = false;
        Bundle bundle = new Bundle();
        // Hands the cart screen the cart list, the cart header and the invoice key as Config holds
        // them at this moment.
        bundle.putParcelableArrayList("CartItemslist", Config.cartItems);
        bundle.putParcelable("ShoppingCartItem", Config.shoppingCartItems);
        bundle.putString("InvoiceKey", Config.InvoiceKey);
        // Each call pushes a new cart screen, even when a cart screen is already on the back
        // stack.
        changeFragment(Fragments.CART_INFO, bundle);
    }

    public void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root layout's window token, so the keyboard is hidden whichever view in the
        // window has focus.
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
    }

    @Click(R.id.ll_homebutton)
    void onHomeButtonClicked() {
        // A null name with the inclusive flag pops every entry, synchronously because of
        // popBackStackImmediate; the search form then replaces the first screen without a
        // back-stack entry, so it becomes the new root.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFragment(Fragments.SEARCH_SCREEN, null, false);
    }

    @Click(R.id.ll_closebtn)
    void onCloseBtnClicked() {
        // Steps back one screen while any remain on the stack; on the root screen it finishes the
        // activity and returns to whatever started it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Click(R.id.ll_cartbtn)
    void onCartIconClicked() {
        openCart();
    }

    /**
     * Hands a permission result asked for by a screen (as QRScanFragment asks for the camera) to
     * the screen showing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to whichever fragment is in the frame now, which may not be the one
        // that asked if the screen changed while the permission dialog was open.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_fragmentHolder);
        if (current != null) {
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
