/*
 * Base for the app's screen tests. Before each test it starts a TaxService serving "stubs/data" on
 * the port of Config.BASE_URL and resets the static cart and invoice state in Config; after each
 * test it stops the service. Its helpers drive the app as a user would: build the splash activity,
 * type into fields, click, pump the main looper, and wait for a fragment or view. Higher helpers
 * chain these in a fixed order: openBill searches and taps the first hit, payNow puts bill 25001
 * in the cart and opens the payment choice, and choose and payByCard go on through the charges
 * dialog and the card form.
 */
package com.oblatix.desototaxCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import Model.PaymentInfo;
import Model.ShoppingCartList;
import taxservice.TaxService;
import utils.Config;

/**
 * Starts the app from its launcher against a fresh tax service stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started in startService and stopped in stopService; subclasses change its settings to alter
     * what it answers.
     */
    TaxService service;
    /**
     * Set by launch; the other helpers find views and fragments through it, so launch, directly or
     * through openBill or startScanner, must run first.
     */
    SearchFragmentActivity activity;

    @Before
    public void startService() throws Exception {
        // The port comes from Config.BASE_URL, so the app's requests reach this service; with the
        // default base address that port is 8089.
        service = new TaxService("stubs/data").start(new URL(Config.BASE_URL).getPort());
        // Config keeps the cart and payment state in static fields that outlive an activity, so
        // without this reset the items added in one test would still be there in the next.
        Config.cartItems = new ArrayList<>();
        Config.shoppingCartItems = new ShoppingCartList();
        Config.InvoiceKey = "";
        Config.isPayNowClicked = false;
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Opens the launcher, taps one of its two choices and starts the activity it asks for. */
    SearchFragmentActivity launch(boolean qrCode) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // The splash screen starts the search activity through an intent instead of showing it, so
        // the intent is read from the shadow and used to build a second activity.
        splash.findViewById(qrCode ? R.id.btn_searchqrcode : R.id.btn_searchdetails).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        activity = Robolectric.buildActivity(SearchFragmentActivity_.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10,000 ms from now. Each 20 ms the condition is checked again: the real
        // sleep lets background requests finish, and the looper is advanced by the same 20 ms so
        // their results are delivered. The assertion fails the test once the deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragmentHolder);
    }

    /** Waits until the screen showing is of the given class and returns it. */
    <T extends Fragment> T waitForScreen(final Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view check matters because a fragment can already be current before its view
                // exists, and lookups on the activity would then return null.
                return type.isInstance(current()) && current().getView() != null;
            }
        });
        return type.cast(current());
    }

    /** Opens a bill as a user does: search by its number and tap the hit. */
    TaxDetailFragment openBill(final String taxBillNo) throws Exception {
        launch(false);
        type(R.id.et_srch_taxbillno, taxBillNo);
        click(R.id.btn_srchdetails);
        waitForScreen(SearchResultFragment.class);
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.rc_searchresult);
        // The list is given a fixed 480 by 800 box so that it binds its rows;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        results.layout(0, 0, 480, 800);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        return waitForBill();
    }

    /** Waits until the bill screen shows its details, its certificate or its message. */
    TaxDetailFragment waitForBill() throws Exception {
        final TaxDetailFragment bill = waitForScreen(TaxDetailFragment.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bill screen ends in one of three layouts: the details, a certificate or a
                // not-available message. Any one of them being visible counts as loaded.
                return shown(R.id.ll_detaislayout) || shown(R.id.sc_certificateview) || shown(R.id.ll_notavailablelayout);
            }
        });
        return bill;
    }

    /** Opens one list of the bill showing and returns its dialog. */
    DialogFragment list(int button, String type) {
        click(button);
        // The dialog is found by the same tag the caller passes as type, for example
        // DialogFragment.INSTALLMENT. It is then measured and laid out in a 480 by 1600 box so
        // that its list rows exist for the caller to click.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type);
        dialog.getView().measure(0, 0);
        dialog.getView().layout(0, 0, 480, 1600);
        return dialog;
    }

    RecyclerView cartRows() throws Exception {
        waitForScreen(CartInfoFragment.class);
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rc_cartdetails);
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    SelectPaymentFragment payNow() throws Exception {
        // Tapping the pay status of bill 25001 puts it in the cart, and the cart must be the
        // current screen before its pay-now button is clicked.
        openBill("25001");
        click(R.id.tv_paystatus);
        cartRows();
        click(R.id.btn_cart_paynow);
        return waitForScreen(SelectPaymentFragment.class);
    }

    /** Picks a payment method, agrees to its charges and returns the form. */
    AlertDialog choose(int method) throws Exception {
        payNow();
        click(method);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Choosing a method opens an AlertDialog with its charges; the wait ends only once
                // the latest recorded dialog is on screen.
                return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void fillPayer(String prefix) {
        // Pairs of field suffix and value. Each suffix is joined as "et_" + prefix + "_" + suffix
        // and looked up as an id at run time, so prefix "cart" turns "firstname" into
        // et_cart_firstname.
        String[] fields = {"firstname", "Jane", "lastname", "Doe", "streetaddr1", "1 Elm St", "city", "Arcadia",
                "state", "FL", "zip", "34266", "phoneno", "5550100", "emaild", "jane@example.com"};
        for (int i = 0; i < fields.length; i += 2) {
            type(activity.getResources().getIdentifier("et_" + prefix + "_" + fields[i], "id", activity.getPackageName()), fields[i + 1]);
        }
    }

    PaymentInfo payByCard(String expYear) throws Exception {
        choose(R.id.ll_creditcard).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(PaymentCreditCardFragment.class);
        fillPayer("cart");
        type(R.id.et_cardholdername, "Jane Doe");
        type(R.id.et_cardnumber, "4111111111111111");
        type(R.id.et_cardexpmonth, "12");
        type(R.id.et_cardexpyear, expYear);
        type(R.id.et_cardcvv, "123");
        click(R.id.tv_cart_terms);
        // Tapping the terms text opens a dialog whose positive button accepts the terms; without
        // this step the form stops at the terms toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.btn_cartaddr_paynow);
        // The result screen receives the payment outcome as a Parcelable argument stored under
        // "PaymentInfo".
        return waitForScreen(PaymentSuccessFragment.class).getArguments().getParcelable("PaymentInfo");
    }

    static Bitmap qrCode(String text) throws Exception {
        // Encodes the text as a 200 by 200 QR matrix and copies it pixel by pixel, black where a
        // module is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // matrix.get takes (x, y), while the array is filled row by row, so the pixel at x
                // 5 and y 2 goes to index 2 * 200 + 5 = 405.
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Opens the QR scanner and grants the camera it asks for. */
    CodeScannerView startScanner() {
        launch(true);
        // The activity must already have asked for the camera. Granting it on the application and
        // then calling onRequestPermissionsResult replays what the system would deliver after a
        // user allows it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        return (CodeScannerView) activity.findViewById(R.id.scanner_view);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Running the looper after each click lets the work the click posted finish before the
        // next step.
        idle();
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
