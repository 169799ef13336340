/*
 * Checks the app's entry path and the search activity's shell: the splash panel giving way to the
 * login panel, the first screen and toolbar title for each launch choice, what the home and close
 * buttons do to the back stack and the activity, the cart badge and the no-network toast. The cart
 * badge test shares Config.cartItems, a static list, with the code under test and signals the
 * change through a local broadcast.
 */
package com.oblatix.desototaxCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import Model.CartItems;
import org.json.JSONObject;
import utils.Config;

public class StartTest extends AppTestBase {

    @Test
    public void splashShowsThenOffersTheTwoSearches() {
        // setup() runs the activity through create, start and resume, so the splash panel is
        // already laid out when it is first checked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_splash).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_login).getVisibility());
        // The panels swap only after the main looper's clock moves forward by SPLASH_MILLIS, so
        // this advance is what triggers the change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        assertEquals(View.GONE, splash.findViewById(R.id.rl_splash).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_login).getVisibility());
    }

    @Test
    public void eachChoiceOpensItsFirstScreen() {
        launch(false);
        assertTrue(current() instanceof SearchScreenFragment);
        assertEquals(activity.getString(R.string.screen_search), text(R.id.tv_toolbarheader));
        // A second launch in the same test, this time with the QR choice.
        launch(true);
        assertTrue(current() instanceof QRScanFragment);
        assertEquals(activity.getString(R.string.screen_qrscan), text(R.id.tv_toolbarheader));
    }

    @Test
    public void homeClearsTheBackStackAndCloseLeavesTheScreen() throws Exception {
        launch(true);
        activity.openCart();
        waitForScreen(CartInfoFragment.class);
        // Home is expected to reach the search screen and leave no back-stack entries, even though
        // the cart was opened on top of the QR screen.
        click(R.id.ll_homebutton);
        assertTrue(current() instanceof SearchScreenFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.changeFragment(SearchFragmentActivity.Fragments.WALLET_STEP1, null);
        waitForScreen(WalletFragmentStep1.class);
        // Close on a pushed screen goes back to search without ending the activity; a second
        // close, from the search screen, finishes it.
        click(R.id.ll_closebtn);
        waitForScreen(SearchScreenFragment.class);
        assertFalse(activity.isFinishing());
        click(R.id.ll_closebtn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cartBadgeFollowsCartNotif() {
        launch(false);
        assertEquals("0", text(R.id.tv_photo_count));
        Config.cartItems.add(new CartItems(new JSONObject()));
        Config.cartItems.add(new CartItems(new JSONObject()));
        // LocalBroadcastManager.sendBroadcast delivers through the main looper, so idle() must run
        // before the badge can show the new count of 2.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("CartNotif"));
        idle();
        assertEquals("2", text(R.id.tv_photo_count));
    }

    @Test
    public void lostNetworkIsToldToTheUser() {
        launch(false);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        // No active network plus a CONNECTIVITY_ACTION broadcast is how the test simulates losing
        // the connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(activity.getString(R.string.alert_nonetwork), ShadowToast.getTextOfLatestToast());
    }
}
