/*
 * Declares a fragment that uses the fragment_walletstep1 layout and receives GoogleApiClient
 * connection callbacks; as written, each callback and the post-binding hook onViewLoaded has an
 * empty body.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_walletstep1)
public class WalletFragmentStep1 extends Fragment implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	SupportWalletFragment walletFragment;

	@AfterViews
	void onViewLoaded() {
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	@Override
	public void onConnected(Bundle connectionHint) {

	}

}
