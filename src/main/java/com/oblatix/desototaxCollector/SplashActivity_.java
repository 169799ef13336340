/*
 * Extends SplashActivity to load the splash layout, bind its views into superclass fields and wire
 * click handlers, and offers a builder for intents that launch it. In onCreate it makes its own
 * OnViewChangedNotifier the current one, so init_ registers this activity as a listener, and then
 * puts the previous notifier back. Each setContentView overload fires that notifier, which calls
 * onViewChanged. There the fields are looked up through internalFindViewById and listeners are
 * attached, and onViewLoaded runs last so it sees bound fields.
 */
package com.oblatix.desototaxCollector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier that holds this activity's registration; the setContentView overrides
     * fire it directly, so view binding happens whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current so it can be restored once
        // super.onCreate returns; registrations made in between go to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored but still triggers binding, because the
        // setContentView override notifies onViewChangedNotifier_ by field rather than the current
        // one.
        setContentView(R.layout.activity_splash);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller chooses T, so a view of the wrong class only fails when the
        // result is cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means findViewById already sees the new layout
        // when onViewChanged runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each factory picks the IntentBuilder_ constructor that matches the caller, and that choice
     * decides how startForResult launches the activity.
     */
    public static SplashActivity_.IntentBuilder_ intent(Context context) {
        return new SplashActivity_.IntentBuilder_(context);
    }

    public static SplashActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SplashActivity_.IntentBuilder_(fragment);
    }

    public static SplashActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SplashActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the layout; the null checks below then
        // skip attaching a listener.
        ivLoginSplashImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_splashtitle));
        ivSplashImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_splash));
        splashLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_splash));
        loginLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_login));
        rlSearchDetails = ((RelativeLayout) hasViews.internalFindViewById(R.id.btn_searchdetails));
        // The QR button is only needed for its click listener, so it stays a local instead of a
        // field.
        View view_searchqrcode = hasViews.internalFindViewById(R.id.btn_searchqrcode);
        if (view_searchqrcode!= null) {
            view_searchqrcode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SplashActivity_.this.onSearchQRClicked();
                }

            }
            );
        }
        if (rlSearchDetails != null) {
            rlSearchDetails.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SplashActivity_.this.onSearchDetailsClicked();
                }

            }
            );
        }
        // Called after all fields and listeners are set, so onViewLoaded can rely on them.
        onViewLoaded();
    }

    /**
     * Builds an intent aimed at SplashActivity_; when a fragment field is set, the launch goes
     * through that fragment so the result is delivered to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SplashActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, and this call passes no options bundle, so
            // lastOptions does not reach this path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result; any other Context gets a plain
                    // startActivity and requestCode has no effect.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
