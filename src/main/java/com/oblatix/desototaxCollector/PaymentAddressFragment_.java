/*
 * Wires PaymentAddressFragment into the lifecycle. It inflates fragment_paymentaddress when
 * needed, keeps the view for id lookups, attaches the pay-now click handler and then calls
 * onViewLoaded. The notifier is swapped in during onCreate so that the registration in init_
 * targets this instance. onViewCreated then triggers onViewChanged once the view exists.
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

public final class PaymentAddressFragment_ extends PaymentAddressFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public PaymentAddressFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier afterwards keeps other registrations on their own
        // notifier instead of this one.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null when no view exists, which the null check in onViewChanged relies on.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_paymentaddress, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null until a new view is created, so
        // onViewChanged would find no button.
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
        // The lookup yields null if the layout lacks this id. No listener is set then, and the
        // button does nothing.
        View view = hasViews.internalFindViewById(R.id.btn_cartaddr_paynow);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentAddressFragment_.this.onCartAddrPayNowClicked();
                }
            });
        }
        // Runs after the listener is attached, so onViewLoaded sees a fully wired view.
        onViewLoaded();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PaymentAddressFragment> {
        @Override
        public PaymentAddressFragment build() {
            PaymentAddressFragment_ fragment_ = new PaymentAddressFragment_();
            // The args collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
