/*
 * Extends SearchResultFragment to bind its result RecyclerView and its no-results label, then call
 * onViewLoaded. onCreate registers the fragment with its own notifier, and onCreateView supplies
 * the view. onViewCreated fires the notifier, which runs onViewChanged, and onDestroyView drops
 * every view reference. builder() creates the fragment with the builder's arguments.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultFragment_
    extends SearchResultFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current only while init_ and super.onCreate run, so the
        // registration in init_ lands here and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass supplies no view; attachToRoot is false because
            // the fragment manager adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_searchresult, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding views that were torn down; they are bound
        // again on the next onViewCreated.
        contentView_ = null;
        mRCSearchResult = null;
        mTvNoResultsFound = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after onCreateView has stored contentView_, so the lookups in onViewChanged
        // can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchResultFragment_ .FragmentBuilder_ builder() {
        return new SearchResultFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRCSearchResult = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_searchresult));
        mTvNoResultsFound = ((TextView) hasViews.internalFindViewById(R.id.tv_srchrsult_norecordsfound));
        onViewLoaded();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SearchResultFragment_ .FragmentBuilder_, SearchResultFragment>
    {


        @Override
        public SearchResultFragment build() {
            SearchResultFragment_ fragment_ = new SearchResultFragment_();
            // Whatever the builder collected in args becomes the fragment's arguments, available
            // to getArguments() from then on.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
