/*
 * Hooks MapViewFragment into the fragment lifecycle. It inflates fragment_mapview when the parent
 * supplies no view, keeps that view for id lookups, and calls onViewLoaded once the view exists. A
 * nested FragmentBuilder_ creates instances with their arguments attached.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapViewFragment_ extends MapViewFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public MapViewFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ and super.onCreate run, so the
        // registration in init_ lands on it. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null both before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // MapViewFragment.onCreateView returns the support default of null, so this branch is what
        // inflates the layout.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mapview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null once the view is gone.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which runs onViewLoaded only after the view has been attached to
        // this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onViewLoaded();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MapViewFragment> {
        @Override
        public MapViewFragment build() {
            MapViewFragment_ fragment_ = new MapViewFragment_();
            // Arguments put on the builder become getArguments(), which is where onViewLoaded
            // reads the Location string.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
