package com.oblatix.desototaxCollector;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Model.ShoppingCartList;
import taxservice.TaxService;
import utils.Config;

/**
 * Starts the app from its launcher against a fresh tax service stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    TaxService service;
    SearchFragmentActivity activity;

    @Before
    public void startService() throws Exception {
        service = new TaxService("stubs/data").start(new URL(Config.BASE_URL).getPort());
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
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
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
                return type.isInstance(current()) && current().getView() != null;
            }
        });
        return type.cast(current());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
