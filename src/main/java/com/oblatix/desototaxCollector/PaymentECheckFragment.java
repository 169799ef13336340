/*
 * An e-check payment form built on PaymentFormFragment. It reports the MOP type "CHECK", adds four
 * required bank fields after the shared payer fields, and sets the toolbar title on each resume.
 */
package com.oblatix.desototaxCollector;

import android.widget.EditText;

import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * E-check payment form.
 */
@EFragment(R.layout.fragment_paymentecheck)
public class PaymentECheckFragment extends PaymentFormFragment {

    @ViewById(R.id.et_bankname)
    EditText mEtBankName;
    @ViewById(R.id.et_eaccno)
    EditText mEtAccno;
    @ViewById(R.id.et_routingno)
    EditText mEtRoutingNo;
    @ViewById(R.id.et_chkno)
    EditText mEtCheckNo;

    @Override
    String getMOPType() {
        return "CHECK";
    }

    @Override
    void addMethodFields(Map<EditText, String> fields) {
        // These are checked in this order after the shared fields. The strings on the right are
        // the parameter names that are sent.
        fields.put(mEtBankName, "BankName");
        fields.put(mEtAccno, "AccountNo");
        fields.put(mEtRoutingNo, "RoutingNo");
        fields.put(mEtCheckNo, "CheckNo");
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(R.string.screen_echeck);
    }
}
