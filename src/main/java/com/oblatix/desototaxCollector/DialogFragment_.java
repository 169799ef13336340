/*
 * Concrete form of DialogFragment that finds the twenty layout, text and list views of
 * R.layout.fragment_dialog, stores them in the parent's fields, then calls onViewLoaded. The steps
 * run in order. First, onCreate registers with the fragment's own OnViewChangedNotifier. Next,
 * onCreateView inflates the layout if the parent returns none. Then onViewCreated fires that
 * notifier, and onViewChanged does the lookups. onDestroyView drops the root and every bound
 * field, so they are usable only between view creation and destruction. FragmentBuilder_ is how
 * instances with an arguments bundle are made.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogFragment_
    extends DialogFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static DialogFragment_ .FragmentBuilder_ builder() {
        return new DialogFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier must be current while init_ registers, and the previous one
        // is put back so registrations elsewhere aren't redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so lookups in those windows
        // leave the fields null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container, because the returned view is what the
            // fragment shows.
            contentView_ = inflater.inflate(R.layout.fragment_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field bound in onViewChanged is cleared here so it doesn't point into the destroyed
        // hierarchy; parent code that runs after this sees null.
        contentView_ = null;
        ll_advolarem = null;
        ll_nonadvolarem = null;
        ll_advol_totallayout = null;
        ll_nonadvol_totallayout = null;
        ll_nonadvol_header = null;
        ll_legallist = null;
        ll_installmentList = null;
        mTvNonDesc = null;
        mTvNonAmt = null;
        mTvAdAuth = null;
        mTvAdMileage = null;
        mTvAdAmt = null;
        mRcAdvolaremList = null;
        mRcNonAdvolaremlist = null;
        mRcLegalList = null;
        mRcInstallmentList = null;
        mTvAdVolTotTaxAuth = null;
        mTvAdVolTotTaxAmt = null;
        mTvNonAdVolTotTaxAuth = null;
        mTvNonAdVolTotTaxAmt = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type in the layout, or a ClassCastException is thrown
        // while binding; an id absent from the layout leaves its field null.
        ll_advolarem = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_dia_advolarem));
        ll_nonadvolarem = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_dia_nonadvolarem));
        ll_advol_totallayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_advol_totallayout));
        ll_nonadvol_totallayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_nonadvol_totallayout));
        // Field names and ids differ in several lookups (ll_nonadvol_header gets
        // R.id.ll_noadvol_header, ll_installmentList gets R.id.ll_installmentLayout), so renaming
        // either side means changing the matching line here.
        ll_nonadvol_header = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_noadvol_header));
        ll_legallist = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_legallist));
        ll_installmentList = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_installmentLayout));
        mTvNonDesc = ((TextView) hasViews.internalFindViewById(R.id.tv_dia_desc));
        mTvNonAmt = ((TextView) hasViews.internalFindViewById(R.id.tv_dia_amt));
        mTvAdAuth = ((TextView) hasViews.internalFindViewById(R.id.tv_ad_auth));
        mTvAdMileage = ((TextView) hasViews.internalFindViewById(R.id.tv_ad_mileage));
        mTvAdAmt = ((TextView) hasViews.internalFindViewById(R.id.tv_ad_amt));
        mRcAdvolaremList = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_advolaremlist));
        mRcNonAdvolaremlist = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_nonadvolaremlist));
        mRcLegalList = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_legallist));
        mRcInstallmentList = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_installmentlist));
        mTvAdVolTotTaxAuth = ((TextView) hasViews.internalFindViewById(R.id.tv_advol_tottaxingAuthority));
        mTvAdVolTotTaxAmt = ((TextView) hasViews.internalFindViewById(R.id.tv_advol_tottaxamount));
        mTvNonAdVolTotTaxAuth = ((TextView) hasViews.internalFindViewById(R.id.tv_nonadvol_tottaxingAuthority));
        mTvNonAdVolTotTaxAmt = ((TextView) hasViews.internalFindViewById(R.id.tv_nonadvol_tottaxamount));
        // Called after all twenty lookups, so the parent's setup code finds every field set.
        onViewLoaded();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DialogFragment_.FragmentBuilder_, DialogFragment>
    {


        @Override
        public DialogFragment build() {
            DialogFragment_ fragment_ = new DialogFragment_();
            // build returns this subclass, so the lookups above run for every built instance.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
