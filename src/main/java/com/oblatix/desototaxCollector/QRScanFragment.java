/*
 * Scans a QR code with the camera, checks that it holds four pipe-separated fields whose first
 * field matches Config.VGPRODID, and requests the matching tax bill from the web service. A valid
 * reply's "FLTax" object becomes a TaxDetailInfo that is handed to the tax detail screen. A
 * malformed code, an unparsable reply or a null result releases the camera and restarts the
 * preview, so the user can scan again. The preview starts in onResume once camera permission is
 * granted and is released in onPause.
 */
package com.oblatix.desototaxCollector;

import Model.TaxDetailInfo;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Config;
import utils.WSCall;
import utils.WSListener;
import utils.WSLoadingDialog;

public class QRScanFragment extends Fragment {
    /**
     * Request code for the camera permission, matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 0;
    private CodeScanner mCodeScanner;
    View qrView;
    WSCall wsCall;
    WSLoadingDialog wsLoadingDialog;
    /**
     * Set to true by isQRCodeValid when a four-part code's first field differs from
     * Config.VGPRODID; nothing resets it.
     */
    boolean isDifferentCounty=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        qrView = inflater.inflate(R.layout.fragment_qrscan, container, false);
        wsLoadingDialog = new WSLoadingDialog(getActivity());
        CodeScannerView scannerView = (CodeScannerView) qrView.findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(getActivity(), scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // Work is moved onto the UI thread with runOnUiThread because it shows toasts,
                // restarts the scanner and starts a web request.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(isQRCodeValid(result.getText()))
                        {
                            processQRScan(result.getText());
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "The QR Code is not in correct format", Toast.LENGTH_SHORT).show();
                            // Releasing and then restarting the preview reopens the camera for the
                            // next attempt.
                            mCodeScanner.releaseResources();
                            mCodeScanner.startPreview();
                        }


                    }
                });
            }
        });
        // Tapping the scanner view restarts the preview, for example after a decode has stopped
        // it.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCodeScanner.startPreview();
            }
        });
        return qrView;
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(R.string.screen_qrscan);
        // Below API 23 the camera permission is granted at install time, so the preview can start
        // at once.
        if (Build.VERSION.SDK_INT < 23)
        {
            //No Need to ask a permission at runtime.
            mCodeScanner.startPreview();
        } else
        {
            //Camera is a dangerous permission, so it needs to be requested explicitly.
            loadPermissions(android.Manifest.permission.CAMERA, REQUEST_CAMERA);
        }
    }

    @Override
    public void onPause() {
        // Frees the camera whenever the screen is paused; onResume starts it again.
        if(mCodeScanner != null)
        {
            mCodeScanner.releaseResources();
        }

        super.onPause();
    }

    /**
     * Returns true only for a non-null, non-empty string that splits on "|" into exactly four
     * parts whose first part equals Config.VGPRODID. For example, "P|R|T|Y" passes when P matches.
     * Java's split drops trailing empty strings, so "P|R|T|" yields three parts and fails, while
     * "P|R||Y" yields four parts and passes with an empty second-to-last field.
     */
    private boolean isQRCodeValid(String sQR_Code)
    {
        boolean isQR_Code_Validated=false;
        String vgProdID;

        if (sQR_Code != null && !sQR_Code.equals(""))
        {
            String []qr_code_array = sQR_Code.split("\\|");

            if(qr_code_array.length == 4)
            {
                vgProdID = qr_code_array[0];

                if (vgProdID.equals(Config.VGPRODID))
                {
                    isQR_Code_Validated = true;
                }
                else if(!(vgProdID.equals(Config.VGPRODID)))
                {
                    isDifferentCounty = true;
                }
            }
            else
            {
                isQR_Code_Validated = false;
            }
        }


        return isQR_Code_Validated;
    }

    private void processQRScan(String sQRCode)
    {
        // Relies on isQRCodeValid having confirmed four parts; with fewer, reading index 3 would
        // throw.
        String []qr_code_array = sQRCode.split("\\|");
        String sRollType, sTaxbillNo, sTaxYear;

        sRollType = qr_code_array[1];
        sTaxbillNo = qr_code_array[2];
        sTaxYear = qr_code_array[3];

        List<NameValuePair> params = new ArrayList<>();
        // Sends Config.VGPRODID, which at this point equals field 0 of the scanned code.
        params.add(new BasicNameValuePair("VGProdID", Config.VGPRODID));
        params.add(new BasicNameValuePair("RollType", sRollType));
        params.add(new BasicNameValuePair("TaxBillNo", sTaxbillNo));
        params.add(new BasicNameValuePair("TaxYear", sTaxYear));

        wsCall = new WSCall(getActivity());
        wsCall.getTaxDetailInfo(Config.URL_TAXDETAIL, params, new WSListener() {
                    @Override
                    public void onRequestSent() {
                        wsLoadingDialog.showWSLoadingDialog();
                    }

                    @Override
                    public void onRequestReceived(String jsonResult, Exception e) {
                        wsLoadingDialog.hideWSLoadingDialog();
                        // A null result gets no message: the scanner simply restarts.
                        if(jsonResult != null)
                        {
                            try
                            {
                                JSONObject taxFLJsonObject = new JSONObject(jsonResult);
                                // getJSONObject throws JSONException when "FLTax" is absent, which
                                // the catch below turns into a toast and a restarted scan.
                                JSONObject taxDetailJsonObject = taxFLJsonObject.getJSONObject("FLTax");
                                TaxDetailInfo taxDetailInfo = new TaxDetailInfo(taxDetailJsonObject);
                                Bundle mBundle = new Bundle();
                                mBundle.putParcelable("TaxDetail", taxDetailInfo);
                                SearchFragmentActivity.defaultInstance().changeFragment(SearchFragmentActivity.Fragments.TAX_DETAIL, mBundle);
                            } catch (JSONException exception)
                            {
                                exception.printStackTrace();
                                Toast.makeText(getActivity(), R.string.alert_reply, Toast.LENGTH_SHORT).show();
                                mCodeScanner.releaseResources();
                                mCodeScanner.startPreview();
                            }
                        }
                        else
                        {
                            mCodeScanner.releaseResources();
                            mCodeScanner.startPreview();
                        }
                    }
                }
        );
    }

    /**
     * If the permission is missing, it is requested either way; when the system reports that a
     * rationale should be shown, a toast explains the need for the camera first. If the permission
     * is already granted, the preview starts immediately.
     */
    private void loadPermissions(String perm, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perm)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{perm}, requestCode);
            } else {
                Toast.makeText(getActivity(), "The camera is needed to scan the QR Code", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(getActivity(), new String[]{perm}, requestCode);
            }
        }
        else {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA: {
                // An empty grantResults array means the request was cancelled; on cancel or denial
                // the preview stays off.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCodeScanner.startPreview();
                }
                break;
            }
        }
    }
}
