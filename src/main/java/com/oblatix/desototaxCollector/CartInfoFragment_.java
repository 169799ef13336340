/*
 * Concrete form of CartInfoFragment that binds its @ViewById fields and the pay button to
 * R.layout.fragment_cartinfo, then runs onViewLoaded. onCreate registers the fragment with its own
 * OnViewChangedNotifier. onCreateView inflates the layout when the parent gives no view.
 * onViewCreated fires the notifier, which calls onViewChanged. FragmentBuilder_ creates instances
 * with an arguments bundle.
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

public final class CartInfoFragment_
    extends CartInfoFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static CartInfoFragment_ .FragmentBuilder_ builder() {
        return new CartInfoFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, hence the swap before it and the
        // restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_cartinfo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields are cleared along with the root so they don't point into the destroyed
        // hierarchy; the next onViewChanged binds them again.
        mRCCardDetails = null;
        mTvCartTotalAmt = null;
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
        // An id missing from the layout leaves its field null, since the lookup gives null for it.
        mRCCardDetails = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_cartdetails));
        mTvCartTotalAmt = ((TextView) hasViews.internalFindViewById(R.id.tv_cart_totamt));
        View view_btn_cart_paynow = hasViews.internalFindViewById(R.id.btn_cart_paynow);
        // Without this button in the layout, no click handler is set and pay cannot be triggered.
        if (view_btn_cart_paynow!= null) {
            view_btn_cart_paynow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CartInfoFragment_.this.onPayClicked();
                }

            });
        }
        // Runs last because onViewLoaded uses mRCCardDetails and setDetails uses mTvCartTotalAmt.
        onViewLoaded();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CartInfoFragment_.FragmentBuilder_, CartInfoFragment>
    {


        @Override
        public CartInfoFragment build() {
            CartInfoFragment_ fragment_ = new CartInfoFragment_();
            // onViewLoaded reads CartItemslist, ShoppingCartItem and InvoiceKey from these
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
