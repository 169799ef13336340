package com.oblatix.desototaxCollector;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * Payment address details screen, on the payment address layout.
 */
@EFragment(R.layout.fragment_paymentaddress)
public class AddressDetailFragment extends Fragment {

    @AfterViews
    void onViewLoaded() {
    }
}
