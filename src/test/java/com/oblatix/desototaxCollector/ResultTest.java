/*
 * Checks the result screen that follows a card payment. The tests cover the confirmation, the PDF
 * receipt and its notification, the email, PDF and text-message actions, the declined case, and
 * the emptying of the cart on leaving. approved pays with a valid card and then waits for the
 * fragment's sFilePath, which is null until the receipt is written, so tests that need the file
 * call it first.
 */
package com.oblatix.desototaxCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import utils.Config;

public class ResultTest extends AppTestBase {

    PaymentSuccessFragment result;

    void approved() throws Exception {
        payByCard("2099");
        result = waitForScreen(PaymentSuccessFragment.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The receipt actions depend on the file, so they are only tried once this path is
                // set.
                return result.sFilePath != null;
            }
        });
    }

    Intent chosen(int button) {
        click(button);
        // The app wraps each hand-off in a chooser intent, and the real request is its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void approvedPaymentShowsItsConfirmationAndWritesTheReceipt() throws Exception {
        approved();
        assertEquals("Your Payment was processed successfully", text(R.id.tv_paymentmessage));
        assertTrue(text(R.id.tv_success_invoicekey).startsWith("INV"));
        assertEquals("$1,713.19", text(R.id.tv_success_totalamount));
        assertEquals("$41.79", text(R.id.tv_success_totalfeeamount));
        assertTrue(shown(R.id.tv_confirmtitle));
        // Reads page 1 of the written PDF and checks that it carries the same total, fee and
        // invoice key as the screen.
        String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(result.sFilePath), 1);
        assertTrue(pdf, pdf.contains("$1,713.19") && pdf.contains("$41.79") && pdf.contains(text(R.id.tv_success_invoicekey)));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receipt notification is posted with id 1 and the title "PaymentReceipt".
        assertEquals("PaymentReceipt", shadowOf(notifications).getNotification(1).extras.getString("android.title"));
    }

    @Test
    public void declinedPaymentShowsTheReasonAndOffersNothing() throws Exception {
        payByCard("2020");
        assertEquals("Your Payment was declined due to an expired card", text(R.id.tv_paymentmessage));
        // A decline shows its message in light red and hides the invoice key and the confirmation
        // title.
        assertEquals(activity.getResources().getColor(R.color.light_red), ((TextView) activity.findViewById(R.id.tv_paymentmessage)).getCurrentTextColor());
        assertFalse(shown(R.id.tv_success_invoicekey));
        assertFalse(shown(R.id.tv_confirmtitle));
        click(R.id.btn_payment_email);
        assertEquals(activity.getString(R.string.alert_email), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_payment_text);
        assertEquals(activity.getString(R.string.alert_sms), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_payment_pdf);
        assertEquals("PDF is not available for Declined Payments", ShadowToast.getTextOfLatestToast());
        // No activity has been started after all three taps, so the declined payment offers none
        // of the actions.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailAndPdfHandTheReceiptOn() throws Exception {
        approved();
        Intent email = chosen(R.id.btn_payment_email);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("file://" + result.sFilePath, email.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        Intent view = chosen(R.id.btn_payment_pdf);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(new File(result.sFilePath).getAbsolutePath(), view.getData().getPath());
    }

    @Test
    public void textMessageNeedsANumberThenGoesOut() throws Exception {
        approved();
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        click(R.id.btn_payment_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty number leaves the dialog open; once a number is typed, the same
        // press closes it and sends.
        dialog.findViewById(R.id.ll_posbtn).performClick();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_phonenumber)).setText("5550100");
        dialog.findViewById(R.id.ll_posbtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("5550100", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        // The first part of the multipart message carries the invoice key shown on screen.
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts().get(0).contains(text(R.id.tv_success_invoicekey)));
        assertEquals("Message Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheResultEmptiesTheCart() throws Exception {
        approved();
        click(R.id.ll_homebutton);
        // Going home from the result empties Config.cartItems and clears InvoiceKey.
        assertTrue(Config.cartItems.isEmpty());
        assertEquals("", Config.InvoiceKey);
    }

    @Test
    public void receiptActionsWaitForThePdf() throws Exception {
        payByCard("2099");
        assertEquals(null, waitForScreen(PaymentSuccessFragment.class).sFilePath);
        click(R.id.btn_payment_pdf);
        assertEquals(activity.getString(R.string.alert_pdf), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_payment_email);
        // A count of two covers the PDF tap and the email tap, which each refuse with a toast
        // while the file is missing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
