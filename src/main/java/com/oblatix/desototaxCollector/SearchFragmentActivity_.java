/*
 * Extends SearchFragmentActivity so that, once a layout is set, its toolbar, title, fragment
 * holder, cart, search and home controls are looked up, the close, cart and home controls get
 * click handlers, and onViewLoaded runs. During onCreate this instance's own notifier is made
 * current so init_ can register the activity as its listener. Each setContentView overload then
 * fires that notifier, which leads to onViewChanged. The static intent(...) factories return an
 * IntentBuilder_ that launches this activity from a Context, a framework Fragment or a support
 * Fragment.
 */
package com.oblatix.desototaxCollector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragmentActivity_
    extends SearchFragmentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; each setContentView overload fires it after the new
     * layout is in place, so views are bound once per layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in before init_ and the previous one is put back afterwards, keeping
        // later-created objects from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView, which binds the view fields and calls
        // onViewLoaded; inside super.onCreate those fields are therefore still null.
        setContentView(R.layout.activity_search);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type only fails as a ClassCastException at the
        // caller's own cast, e.g. the (Toolbar) cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static SearchFragmentActivity_.IntentBuilder_ intent(Context context) {
        return new SearchFragmentActivity_.IntentBuilder_(context);
    }

    public static SearchFragmentActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SearchFragmentActivity_.IntentBuilder_(fragment);
    }

    public static SearchFragmentActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchFragmentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is not in the current layout; only the three click
        // targets are null-checked below, so the other fields can end up null.
        mAppToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tl_apptoolbar));
        mToolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_toolbarheader));
        fragmentHolder = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_fragmentHolder));
        ll_btn_close = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_closebtn));
        ll_cart_btn = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_cartbtn));
        ll_homebutton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_homebutton));
        mTvCartList = ((TextView) hasViews.internalFindViewById(R.id.tv_photo_count));
        ll_search = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search));
        rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_rootLayout));
        if (ll_btn_close!= null) {
            ll_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchFragmentActivity_.this.onCloseBtnClicked();
                }

            }
            );
        }
        if (ll_cart_btn!= null) {
            ll_cart_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchFragmentActivity_.this.onCartIconClicked();
                }

            }
            );
        }
        if (ll_homebutton!= null) {
            ll_homebutton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchFragmentActivity_.this.onHomeButtonClicked();
                }

            }
            );
        }
        // Runs after every field is bound and every listener attached, and again on each later
        // setContentView call.
        onViewLoaded();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchFragmentActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchFragmentActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity is used as the Context, and the fragment is kept so
            // that startForResult can start from it and the result returns to that fragment.
            super(fragment.getActivity(), SearchFragmentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchFragmentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starters are tried in order: support fragment, framework fragment, then the Context
            // if it is an Activity. A plain Context falls back to startActivity, where requestCode
            // is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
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
