/*
 * Extends SearchScreenFragment to bind its seven search EditText fields, attach a click handler to
 * the details button and then call onViewLoaded. onCreate registers the fragment with its own
 * notifier, onCreateView supplies the view, and onViewCreated fires the notifier to run
 * onViewChanged. onDestroyView clears the view and every field reference. builder() yields a new
 * instance carrying the builder's arguments.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchScreenFragment_
    extends SearchScreenFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only while init_ and super.onCreate run, so the
        // listener registration lands here and the earlier notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists, i.e. before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept if given; fragment_searchscreen is inflated only when
        // it returns null, unattached so the fragment manager can add it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_searchscreen, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All seven EditText references are released with the view; onViewChanged rebinds them
        // when a new view is created.
        contentView_ = null;
        etSearchPropertyName = null;
        etSearchStreetNo = null;
        etSearchStreetName = null;
        etPropertyNumber = null;
        etTaxBillNo = null;
        etRollType = null;
        etTaxYear = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, after the view is stored, is what makes the lookups in onViewChanged
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchScreenFragment_ .FragmentBuilder_ builder() {
        return new SearchScreenFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etSearchPropertyName = ((EditText) hasViews.internalFindViewById(R.id.et_srch_prptyname));
        etSearchStreetNo = ((EditText) hasViews.internalFindViewById(R.id.et_srch_streetno));
        etSearchStreetName = ((EditText) hasViews.internalFindViewById(R.id.et_srch_streetname));
        etPropertyNumber = ((EditText) hasViews.internalFindViewById(R.id.et_srch_prptyno));
        etTaxBillNo = ((EditText) hasViews.internalFindViewById(R.id.et_srch_taxbillno));
        etRollType = ((EditText) hasViews.internalFindViewById(R.id.et_srch_rolltype));
        etTaxYear = ((EditText) hasViews.internalFindViewById(R.id.et_srch_taxyear));
        // The details button is only needed for its listener, so it is kept in a local rather than
        // a field and is not cleared in onDestroyView.
        View view = hasViews.internalFindViewById(R.id.btn_srchdetails);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Calls the superclass's no-argument onClick, not the View.OnClickListener
                    // method that shares the name.
                    SearchScreenFragment_.this.onClick();
                }

            }
            );
        }
        // Runs once all seven fields are bound and the button listener is attached, so
        // onViewLoaded can use them.
        onViewLoaded();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SearchScreenFragment_ .FragmentBuilder_, SearchScreenFragment>
    {


        @Override
        public SearchScreenFragment build() {
            SearchScreenFragment_ fragment_ = new SearchScreenFragment_();
            // The fragment's arguments come from the builder, so any values set on it before
            // build() are visible through getArguments().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
