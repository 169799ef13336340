/*
 * Walks the cart and payment screens end to end against the test tax service. The tests cover
 * bills and installments going into the cart with their totals, unticking a later installment, the
 * payment choices that the admin settings allow, the charges dialogs, the form checks, and
 * approved and declined payments. Each test starts at the launcher through the AppTestBase
 * helpers, and some change service.settings before the flow starts.
 */
package com.oblatix.desototaxCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import Model.PaymentInfo;
import utils.Config;

public class CartPaymentTest extends AppTestBase {

    /** Adds installment row n of the installment bill showing, then comes back to the bill. */
    void addInstallment(int row) throws Exception {
        // Tapping an installment row in the list dialog adds that installment and opens the cart,
        // so cartRows waits for that screen; row is the adapter position, and 0 is the first
        // installment.
        list(R.id.iv_taxdet_installist, DialogFragment.INSTALLMENT).mRcInstallmentList.findViewHolderForAdapterPosition(row).itemView.performClick();
        cartRows();
    }

    void waitForCartSize(final int size) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Config.cartItems is the shared list that the cart screen edits, so its size
                // shows when a removal has gone through.
                return Config.cartItems.size() == size;
            }
        });
    }

    @Test
    public void billAndInstallmentGoToTheCart() throws Exception {
        openBill("25001");
        click(R.id.tv_paystatus);
        RecyclerView rows = cartRows();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("1", text(R.id.tv_photo_count));
        // One bill of $1,671.40. Adding the installment below brings the total to $1,921.40, so
        // the installment is $250.00.
        assertEquals("$1,671.40", text(R.id.tv_cart_totamt));
        openBill("25003");
        addInstallment(0);
        rows = cartRows();
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row shows the installment as bill 25003 with the suffix -1.
        assertEquals("R 25003-1 2025", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cartdet_prptyno)).getText().toString());
        assertEquals("2", text(R.id.tv_photo_count));
        assertEquals("$1,921.40", text(R.id.tv_cart_totamt));
        // Closing the cart and reopening it from the bill's cart button must still show both rows,
        // so the cart outlives its screen.
        click(R.id.ll_closebtn);
        click(R.id.ll_cartbtn);
        assertEquals(2, cartRows().getAdapter().getItemCount());
    }

    @Test
    public void delinquentBillGoesToTheCart() throws Exception {
        openBill("25004");
        // Choosing the first delinquent entry of bill 25004 puts the earlier bill 24004 in the
        // cart, not 25004 itself.
        list(R.id.iv_taxdet_delqlist, DialogFragment.DELINQUENT).mRcInstallmentList.findViewHolderForAdapterPosition(0).itemView.performClick();
        cartRows();
        assertEquals("24004", Config.cartItems.get(0).getTaxBillNumber());
        assertEquals("$813.60", text(R.id.tv_cart_totamt));
    }

    @Test
    public void untickingAnInstallmentRemovesTheLaterOnes() throws Exception {
        openBill("25003");
        // Adds installments 0, 1 and 2 one at a time, closing the cart after each one to get back
        // to the bill.
        for (int row = 0; row < 3; row++) {
            addInstallment(row);
            click(R.id.ll_closebtn);
        }
        waitForScreen(TaxDetailFragment.class);
        click(R.id.ll_cartbtn);
        RecyclerView rows = cartRows();
        assertEquals(3, rows.getAdapter().getItemCount());
        // Unticking the second row removes it and also the third, leaving only 25003-1 at $250.00
        // and a count of one.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chk_cartdet).performClick();
        waitForCartSize(1);
        assertEquals("25003-1", Config.cartItems.get(0).getTaxBillNumber());
        assertEquals("$250.00", text(R.id.tv_cart_totamt));
        assertEquals("1", text(R.id.tv_photo_count));
    }

    @Test
    public void paymentChoiceFollowsTheAdminSettings() throws Exception {
        // Checks are turned off in the service's admin settings before the flow starts. The choice
        // screen then marks e-check unavailable and not clickable, while the card option stays
        // open.
        service.settings.getJSONObject("AdminSettingsList").put("CheckEnabled", "False");
        payNow();
        assertFalse(shown(R.id.tv_credit_unavail));
        assertTrue(activity.findViewById(R.id.ll_creditcard).isClickable());
        assertTrue(shown(R.id.tv_echeck_unavail));
        assertFalse(activity.findViewById(R.id.ll_echeck).isClickable());
        click(R.id.ll_googlewallet);
        // Tapping the wallet option only shows the alert_googlepay toast.
        assertEquals(activity.getString(R.string.alert_googlepay), ShadowToast.getTextOfLatestToast());

        // put returns the same JSONObject, so both flags change in one chain. With cards off, the
        // wallet option is shown as unavailable as well.
        service.settings.getJSONObject("AdminSettingsList").put("CheckEnabled", "True").put("CreditCardEnabled", "False");
        payNow();
        assertTrue(shown(R.id.tv_credit_unavail));
        assertTrue(shown(R.id.tv_googlewallet_unavail));
        assertFalse(activity.findViewById(R.id.ll_creditcard).isClickable());
        assertTrue(activity.findViewById(R.id.ll_echeck).isClickable());
    }

    @Test
    public void cardChoiceShowsItsChargesAndOpensThePricedForm() throws Exception {
        AlertDialog terms = choose(R.id.ll_creditcard);
        String message = shadowOf(terms).getMessage().toString();
        // On the $1,671.40 bill the card charge is $41.79, and the form's total is their sum,
        // $1,713.19.
        assertTrue(message, message.contains("$1,671.40") && message.contains("$41.79"));
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitForScreen(PaymentCreditCardFragment.class);
        assertEquals("$1,671.40", text(R.id.tv_cart_taxamt));
        assertEquals("$41.79", text(R.id.tv_cart_convfee));
        assertEquals("$1,713.19", text(R.id.tv_cart_totalamt));
    }

    @Test
    public void cancellingTheChargesStaysOnTheChoice() throws Exception {
        AlertDialog terms = choose(R.id.ll_echeck);
        // The e-check dialog quotes $1.50, and its negative button must leave the choice screen in
        // place.
        assertTrue(shadowOf(terms).getMessage().toString().contains("$1.50"));
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(current() instanceof SelectPaymentFragment);
    }

    @Test
    public void incompleteCardFormTellsTheUserAndSendsNothing() throws Exception {
        choose(R.id.ll_creditcard).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(PaymentCreditCardFragment.class);
        fillPayer("cart");
        click(R.id.btn_cartaddr_paynow);
        // The holder name is checked even when the payer fields are filled. Once every card field
        // is typed, the unaccepted terms are the next thing reported.
        assertEquals("Please enter Card Holder Name", ShadowToast.getTextOfLatestToast());
        type(R.id.et_cardholdername, "Jane Doe");
        type(R.id.et_cardnumber, "4111111111111111");
        type(R.id.et_cardexpmonth, "12");
        type(R.id.et_cardexpyear, "2099");
        type(R.id.et_cardcvv, "123");
        click(R.id.btn_cartaddr_paynow);
        assertEquals(activity.getString(R.string.alert_terms), ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request time to go out and return. The form must still be
        // current and the cart must still hold its one item, so nothing was paid.
        Thread.sleep(300);
        idle();
        assertTrue(current() instanceof PaymentCreditCardFragment);
        assertEquals(1, Config.cartItems.size());
    }

    @Test
    public void cardPaymentIsApprovedAndTheBillIsPaid() throws Exception {
        // Expiry year 2099 gives an approval, while 2020 is declined as an expired card in the
        // next test.
        PaymentInfo payment = payByCard("2099");
        assertEquals("Approved", payment.getPaymentStatus());
        // PaymentInfo holds the amounts as plain strings with no dollar sign or grouping, unlike
        // the screen text.
        assertEquals("1671.40", payment.getTotalAmount());
        assertEquals("41.79", payment.getTotalFeeAmount());
        assertEquals("jane@example.com", current().getArguments().getString("email"));
        openBill("25001");
        // Searching the same bill again after the payment shows it as PAID.
        assertEquals("PAID", text(R.id.tv_paystatus));
    }

    @Test
    public void expiredCardIsDeclined() throws Exception {
        PaymentInfo payment = payByCard("2020");
        assertEquals("Declined", payment.getPaymentStatus());
        assertEquals("an expired card", payment.getMessage());
    }

    @Test
    public void eCheckPaymentIsApproved() throws Exception {
        choose(R.id.ll_echeck).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(PaymentECheckFragment.class);
        assertEquals("$1.50", text(R.id.tv_ecart_convfee));
        fillPayer("ecart");
        type(R.id.et_bankname, "First Bank");
        type(R.id.et_eaccno, "123456789");
        type(R.id.et_routingno, "021000021");
        type(R.id.et_chkno, "1001");
        ((android.widget.CheckBox) activity.findViewById(R.id.chk_terms)).setChecked(true);
        click(R.id.btn_ecartaddr_paynow);
        PaymentInfo payment = waitForScreen(PaymentSuccessFragment.class).getArguments().getParcelable("PaymentInfo");
        assertEquals("Approved", payment.getPaymentStatus());
        assertEquals("1.50", payment.getTotalFeeAmount());
    }

    @Test
    public void cartOpenedAnewAfterPayNowShowsItsItems() throws Exception {
        // After pay-now has been pressed once, adding a second bill must still show both bills in
        // the newly opened cart.
        payNow();
        openBill("25007");
        click(R.id.tv_paystatus);
        assertEquals(2, cartRows().getAdapter().getItemCount());
    }

    @Test
    public void paymentAddressPayNowOpensTheCardFormOnTheCart() throws Exception {
        openBill("25001");
        click(R.id.tv_paystatus);
        cartRows();
        // changeFragment switches screens directly, without taps, to reach the payment address
        // screen while the cart is already filled.
        activity.changeFragment(SearchFragmentActivity.Fragments.ADDRESS_DETAIL, null);
        waitForScreen(AddressDetailFragment.class);
        activity.changeFragment(SearchFragmentActivity.Fragments.PAYMENT_ADDRESS, null);
        waitForScreen(PaymentAddressFragment.class);
        click(R.id.btn_cartaddr_paynow);
        waitForScreen(PaymentCreditCardFragment.class);
        assertEquals("$1,671.40", text(R.id.tv_cart_taxamt));
    }
}
