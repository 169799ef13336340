/*
 * Launcher screen that shows the splash image for SPLASH_MILLIS and then swaps to a panel of two
 * buttons; each button opens the search activity, with the QR-scan extra false for the form and
 * true for the scanner.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Launcher screen: the splash part first, then the two ways to search.
 */
@EActivity(R.layout.activity_splash)
public class SplashActivity extends AppCompatActivity {

    /**
     * How long the splash part shows before the search choices.
     */
    static final int SPLASH_MILLIS = 2000;

    @ViewById(R.id.iv_splashtitle)
    ImageView ivLoginSplashImage;
    @ViewById(R.id.iv_splash)
    ImageView ivSplashImage;
    @ViewById(R.id.rl_splash)
    RelativeLayout splashLayout;
    @ViewById(R.id.rl_login)
    RelativeLayout loginLayout;
    @ViewById(R.id.btn_searchdetails)
    RelativeLayout rlSearchDetails;

    @AfterViews
    void onViewLoaded() {
        splashLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        // The Handler is created on the main thread, so the swap from splash to buttons runs on
        // the UI thread 2000 ms after the views load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }
        }, SPLASH_MILLIS);
    }

    @Click(R.id.btn_searchdetails)
    void onSearchDetailsClicked() {
        // SearchFragmentActivity_ is the subclass generated by AndroidAnnotations; starting it
        // rather than the base class is what makes view injection and click bindings work.
        SearchFragmentActivity_.intent(this).extra(SearchFragmentActivity.EXTRA_QRSCAN, false).start();
    }

    @Click(R.id.btn_searchqrcode)
    void onSearchQRClicked() {
        SearchFragmentActivity_.intent(this).extra(SearchFragmentActivity.EXTRA_QRSCAN, true).start();
    }
}
