/*
 * Extends WalletFragmentStep1 to inflate its layout, keep the root view, and call onViewLoaded
 * once that view exists. It uses the same notifier handshake as the other screens: onCreate swaps
 * in this fragment's notifier so init_ registers the fragment, then restores the old one, and
 * onViewCreated fires it. No view fields are bound, so onViewChanged only forwards to
 * onViewLoaded. FragmentBuilder_ creates instances that carry an arguments bundle.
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

public final class WalletFragmentStep1_
    extends WalletFragmentStep1
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to onViewChangedNotifier_ only while it is current, hence the
        // swap around init_ and super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null until onCreateView has stored a root, and again after onDestroyView.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_walletstep1 only when the superclass supplied no view, without
        // attaching it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_walletstep1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root needs clearing, since this class binds no view fields.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and through it onViewLoaded, once for each newly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WalletFragmentStep1_ .FragmentBuilder_ builder() {
        return new WalletFragmentStep1_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onViewLoaded();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WalletFragmentStep1_ .FragmentBuilder_, WalletFragmentStep1>
    {


        @Override
        public WalletFragmentStep1 build() {
            // Returns the subclass so the lifecycle overrides above run even though the declared
            // type is WalletFragmentStep1.
            WalletFragmentStep1_ fragment_ = new WalletFragmentStep1_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
