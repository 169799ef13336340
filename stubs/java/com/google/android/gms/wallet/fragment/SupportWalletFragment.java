/*
 * Stand-in for Google Wallet's SupportWalletFragment (stubs/, not the real library: a payment
 * service that is not rebuilt here). It shows nothing and takes no payment.
 */
package com.google.android.gms.wallet.fragment;

import android.support.v4.app.Fragment;

public class SupportWalletFragment extends Fragment {
}
