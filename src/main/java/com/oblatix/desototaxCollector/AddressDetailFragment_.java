/*
 * Extends AddressDetailFragment with AndroidAnnotations view plumbing. onCreate registers the
 * fragment with its own notifier. onCreateView supplies R.layout.fragment_paymentaddress when the
 * parent returns no view. onViewCreated then fires the notifier, so onViewChanged calls
 * onViewLoaded once the view exists. FragmentBuilder_ creates instances with an arguments bundle.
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

public final class AddressDetailFragment_
    extends AddressDetailFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static AddressDetailFragment_ .FragmentBuilder_ builder() {
        return new AddressDetailFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's own notifier is
        // swapped in first and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, because contentView_ is only set
        // between them.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container, because the returned view is what the
            // fragment shows.
            contentView_ = inflater.inflate(R.layout.fragment_paymentaddress, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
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
        onViewLoaded();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AddressDetailFragment_.FragmentBuilder_, AddressDetailFragment>
    {


        @Override
        public AddressDetailFragment build() {
            AddressDetailFragment_ fragment_ = new AddressDetailFragment_();
            // build returns this subclass, so the view wiring above runs for every built instance.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
