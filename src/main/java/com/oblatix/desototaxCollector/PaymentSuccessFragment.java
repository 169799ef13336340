/*
 * Shows the outcome of a tax payment passed in as a PaymentInfo parcelable and, for approved
 * payments, writes a PDF receipt to external storage that the user can open or email, and
 * announces it with a notification. onViewLoaded runs once the views are bound: it reads the
 * arguments, fills the labels and, only on approval, schedules newpdfgenerate half a second later
 * on the UI thread. The formatted amounts, invoice key, date and message are kept in fields, so
 * the screen, the PDF and the SMS body all use the same text. sFilePath stays null until the PDF
 * is fully written, and the email and PDF buttons refuse to act until it is set. Every pause
 * clears the shared cart state in Config.
 */
package com.oblatix.desototaxCollector;

import Model.PaymentInfo;
import Model.ShoppingCartList;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.NotificationCompat;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import utils.Config;
import utils.WSLoadingDialog;

@EFragment(value = R.layout.fragment_paymentsuccess)
public class PaymentSuccessFragment extends Fragment
{

    /**
     * Loading dialog shown from the moment an approved payment is displayed until the delayed PDF
     * step starts.
     */
    WSLoadingDialog wsLoadingDialog;

    @ViewById(R.id.tv_updatedate)
    TextView mTvUpdateDate;

    @ViewById(R.id.tv_success_invoicekey)
    TextView mTvInvoiceKey;

    @ViewById(R.id.tv_success_totalamount)
    TextView mTvTotalAmount;

    @ViewById(R.id.tv_success_totalfeeamount)
    TextView mTvTotalFeeAmount;

    @ViewById(R.id.tv_paymentmessage)
    TextView mTvPaymentMessage;

    @ViewById(R.id.tv_emailConfirmation)
    TextView mTvEmailConfirmation;

    @ViewById(R.id.tv_confirmtitle)
    TextView mTvConfirmTitle;

    @ViewById(R.id.vw_left)
    View leftView;

    @ViewById(R.id.vw_right)
    View rightView;

    Bundle arguments;
    /**
     * Display strings computed once in onViewLoaded and reused by the PDF writer and the SMS body.
     */
    String sUpdateTime, sTotalAmount, sTotalFeeAmount, sInvoicekey, sPaymentMessage;
    String sPhoneNumber;
    /**
     * Parsed amounts; totalamount is the fee plus the base amount.
     */
    double amount, feeamount, totalamount;

    String EmailID;
    PaymentInfo paymentInfo;
    /**
     * True only when the payment status is exactly "Approved"; selects the PDF layout and the SMS
     * body variant.
     */
    boolean isPaymentSuccess;
    File mFile;
    private static String FILE = Environment.getExternalStorageDirectory()+ "/DesotoTaxCollector.pdf";
    /**
     * Absolute path of the finished receipt; null until newpdfgenerate reaches its last step,
     * which keeps the email and PDF buttons disabled until then.
     */
    String sFilePath;
    Handler pdfGenerateHandler;

    /**
     * Runs after the subclass has bound every view in onViewChanged, so the TextViews are non-null
     * here. The arguments must hold an "email" string and a "PaymentInfo" parcelable, because
     * paymentInfo is dereferenced immediately.
     */
    @AfterViews
    void onViewLoaded()
    {
        wsLoadingDialog = new WSLoadingDialog(getActivity());

        arguments = getArguments();
        EmailID = arguments.getString("email");
        paymentInfo = arguments.getParcelable("PaymentInfo");

        // Both amounts arrive as strings, and parseDouble throws on non-numeric text. For example,
        // fee "2.50" and amount "100.00" give totalamount 102.5, so sTotalAmount is "102.5" before
        // formatCurrency is applied.
        feeamount = Double.parseDouble(paymentInfo.getTotalFeeAmount());
        amount = Double.parseDouble(paymentInfo.getTotalAmount());
        totalamount = feeamount + amount;

        sTotalAmount = ""+totalamount;
        sTotalAmount = Config.formatCurrency(sTotalAmount);

        sTotalFeeAmount = Config.formatCurrency(paymentInfo.getTotalFeeAmount());
        sInvoicekey = paymentInfo.getInvoiceKey();

        sUpdateTime = paymentInfo.getUpdateDate();

        mTvUpdateDate.setText(sUpdateTime);
        mTvTotalAmount.setText(sTotalAmount);
        mTvTotalFeeAmount.setText(sTotalFeeAmount);

        // Any status other than exactly "Approved" (case-sensitive) is treated as declined: the
        // confirmation block and invoice key are hidden, and the message carries the reason from
        // PaymentInfo.
        if(!(paymentInfo.getPaymentStatus().equals("Approved")))
        {
            mTvEmailConfirmation.setVisibility(View.GONE);
            sPaymentMessage = "Your Payment was declined due to "+ paymentInfo.getMessage();
            mTvPaymentMessage.setText(sPaymentMessage);
            mTvPaymentMessage.setTextColor(getActivity().getResources().getColor(R.color.light_red));
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            mTvConfirmTitle.setVisibility(View.GONE);
            mTvInvoiceKey.setVisibility(View.GONE);
            isPaymentSuccess = false;


        }
        else
        {
            // The Handler is created on the UI thread, so after 500 ms the runnable hides the
            // dialog and the whole PDF write runs on that same thread.
            wsLoadingDialog.showWSLoadingDialog();
            sPaymentMessage = "Your Payment was processed successfully";
            mTvPaymentMessage.setText(sPaymentMessage);
            mTvPaymentMessage.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            mTvInvoiceKey.setText(sInvoicekey);
            isPaymentSuccess = true;
            pdfGenerateHandler = new Handler();
            pdfGenerateHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wsLoadingDialog.hideWSLoadingDialog();
                    Log.i("PDF GENERATED:", "Done");
                    newpdfgenerate();
                }
            }, 500);
        }
    }

    /**
     * Returns the Fragment default; the subclass inflates fragment_paymentsuccess itself when this
     * yields null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(getActivity().getResources().getString(R.string.screen_success));
    }

    /**
     * Runs on every pause, so the cart, the cart list and the invoice key in Config are reset as
     * soon as the user leaves. The values shown here survive because they live in this fragment's
     * own fields.
     */
    @Override
    public void onPause() {
        super.onPause();
        Config.cartItems = new ArrayList<>();
        Config.shoppingCartItems = new ShoppingCartList();
        Config.InvoiceKey = "";
    }

    @SuppressLint("SimpleDateFormat")
    private void getCurrentDateAndTime() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        sUpdateTime = df.format(now.getTime());

    }

    /**
     * Builds HTML text for the SMS, whose tags are later stripped by Html.fromHtml. On success it
     * holds the app name and invoice key; otherwise it holds the fee, the total and the date.
     */
    private String getBodyMessage() {
        String str = "<B>" + getActivity().getResources().getString(R.string.app_name) + "</B>, " + "<br/>";
        str = str + " <br/>";
        if (isPaymentSuccess) {
            str = str + "InvoiceKey : " + sInvoicekey + ", <br/>";
        } else {
            str = str + "Fee : " + sTotalFeeAmount + ", <br/>" + "TotalAmount : " + sTotalAmount + ", <br/>Date : " + sUpdateTime;
        }

        return str;
    }

    @Click(R.id.btn_payment_email)
    void onEmailButtonClicked()
    {
        // Re-tests the status string from PaymentInfo, which is the same test that set
        // isPaymentSuccess.
        if (paymentInfo.getPaymentStatus().equals("Approved")) {
            // A null path means the PDF is still being written or its generation threw, so there
            // is nothing to attach yet.
            if (sFilePath == null) {
                Toast.makeText(getActivity(), R.string.alert_pdf, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Tax-Bill Invoice");
            intent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "Payment Receipt for Property Tax Payment made from a mobile app");

            // Builds a file URI from the absolute path; EXTRA_STREAM attaches the receipt PDF to
            // the outgoing mail.
            Uri path = Uri.parse("file://"+sFilePath);
            intent.putExtra(Intent.EXTRA_STREAM, path);
            startActivity(Intent.createChooser(intent, "Send E-Mail"));
        }
        else
        {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.alert_email), Toast.LENGTH_SHORT).show();
        }


    }

    @Click(R.id.btn_payment_text)
    void onSMSButtonClicked()
    {
        // Only approved payments open the phone-number dialog; declined ones just show a toast.
        if (paymentInfo.getPaymentStatus().equals("Approved")) {
            showPhoneNumberPopupDialog();
        }
        else
        {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.alert_sms), Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.btn_payment_pdf)
    void onPDFClicked()
    {
        if (paymentInfo.getPaymentStatus().equals("Approved"))
        {
            // Same guard as the email button: no file to open until newpdfgenerate has finished.
            if (sFilePath == null) {
                Toast.makeText(getActivity(), R.string.alert_pdf, Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(sFilePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent intent2 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent2);
            } catch (ActivityNotFoundException e) {
            }
        }
        else
        {
            Toast.makeText(getActivity(), "PDF is not available for Declined Payments" , Toast.LENGTH_SHORT).show();
        }
    }

    //Show SMS Popup Dialog
    private void showPhoneNumberPopupDialog() {
        // Full-screen themed dialog with a transparent window background, so only the inflated
        // layout is visible.
        final Dialog mDialog = new Dialog(getActivity(), R.style.AppTheme_Base);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phonenumber, null);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mDialog.setContentView(v);

        final EditText phonenumber = (EditText) v.findViewById(R.id.et_phonenumber);
        TextView titleView = (TextView) v.findViewById(R.id.tv_dialog_title);
        TextView posBtn = (TextView) v.findViewById(R.id.tv_dialog_posbtn);
        LinearLayout ll_posBtn = (LinearLayout) v.findViewById(R.id.ll_posbtn);

        posBtn.setText("Send");
        ll_posBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sPhoneNumber = phonenumber.getText().toString();
                // Empty input leaves the dialog open; any non-empty text is accepted as the
                // destination number.
                if (!sPhoneNumber.isEmpty()) {
                    mDialog.dismiss();
                    sendSMS();
                }
            }
        });

        mDialog.show();
    }

    /**
     * Converts the HTML body to plain text, then divideMessage splits it into parts that each fit
     * one SMS, and sends them as a multipart message. The sent and delivery intents are null, so
     * the "Message Sent" toast confirms only the hand-off to SmsManager.
     */
    private void sendSMS() {
        SmsManager smsManager = SmsManager.getDefault();
        String messageText = getBodyMessage();
        Spanned s = Html.fromHtml(messageText);
        ArrayList<String> parts = smsManager.divideMessage(s.toString());
        smsManager.sendMultipartTextMessage(sPhoneNumber, null, parts, null, null);
        SearchFragmentActivity.defaultInstance().hideKeyBoard();
        Toast.makeText(getActivity(), "Message Sent", Toast.LENGTH_SHORT).show();
    }

    /**
     * The MIME type comes from the text after the first dot of the file name:
     * "TaxPaymentReceipt.pdf" gives "pdf", which maps to application/pdf. Posting with id 1
     * replaces any earlier receipt notification instead of adding another.
     */
    private void shownotification(String sFilePath) {
        File file = new File(sFilePath);
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String newMimeType = myMime.getMimeTypeFromExtension(file.getName().substring(file.getName().indexOf(".") + 1));
        Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        newIntent.setDataAndType(Uri.fromFile(file), newMimeType);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, newIntent, 0);
        NotificationManager notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity());
        builder.setContentTitle("PaymentReceipt")
               .setContentText("Payment Received Saved in your device")
               .setSmallIcon(R.mipmap.icon_launcher)
               .setContentIntent(contentIntent);

        notificationManager.notify(1,builder.build());
    }

    /**
     * Writes the receipt to TaxPaymentReceipt.pdf inside a DesotoTaxCollector folder on external
     * storage, then posts the notification and records the path. Any exception is printed and
     * swallowed; if it happens before the last line, sFilePath keeps its previous value, which is
     * null on the first run.
     */
    private void newpdfgenerate() {
        try
        {
            File mFolder;
            String mdir = Environment.getExternalStorageDirectory().getAbsolutePath();
            mdir = mdir+"/DesotoTaxCollector";
            mFolder = new File(mdir);
            // The folder is created on first use; each later receipt overwrites the same file
            // name.
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }

            Log.d("PDFCreator", "PDF Path: " + mdir);

            mFile = new File(mFolder, "TaxPaymentReceipt.pdf");
            FileOutputStream mOutputStrem = new FileOutputStream(mFile);
            // A4 page with 50-point margins on every side; PdfWriter streams the document into
            // mFile.
            Document document = new Document(PageSize.A4, 50, 50, 50, 50);
            PdfWriter.getInstance(document, mOutputStrem);

            document.open();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap headerbitmap = BitmapFactory
                    .decodeResource(getActivity().getResources(),
                            R.drawable.ic_pdfheader);
            // The header bitmap is re-encoded as JPEG at quality 100, because iText's
            // Image.getInstance takes encoded image bytes; it is then scaled to 300×150 points.
            headerbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            Image myImg1 = Image.getInstance(bos.toByteArray());
            myImg1.scaleAbsolute(300, 150);
            myImg1.setAlignment(Image.MIDDLE | Image.TEXTWRAP);
            document.add(myImg1);

            Font fontline = new Font(Font.FontFamily.COURIER);
            fontline.setSize(25);

            document.top(100);

            // Approved receipts get a green heading plus a confirmation line with the invoice key;
            // declined receipts get only a red heading.
            if (isPaymentSuccess)
            {
                Font font = new Font(Font.FontFamily.COURIER);
                font.setSize(25);
                font.setColor(22,164,11);
                Paragraph p = new Paragraph(sPaymentMessage);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.setFont(font);
                document.add(p);
                document.top(100);
                Paragraph p1 = new Paragraph("Confirmation#         :       " + sInvoicekey);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                p1.setFont(fontline);
                document.add(p1);
            }
            else
            {
                Font font = new Font(Font.FontFamily.COURIER);
                font.setSize(25);
                font.setColor(213,55,19);
                Paragraph p = new Paragraph(sPaymentMessage);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.setFont(font);
                document.add(p);
                document.top(100);
            }

            // Fee, total and date lines appear in both cases, in the same 25-point Courier font.
            Paragraph p5 = new Paragraph("Fee     :       " + sTotalFeeAmount);
            p5.setAlignment(Paragraph.ALIGN_CENTER);
            p5.setFont(fontline);
            document.add(p5);
            Paragraph p2 = new Paragraph("Total Amount        :       " + sTotalAmount);
            p2.setAlignment(Paragraph.ALIGN_CENTER);
            p2.setFont(fontline);
            document.add(p2);
            Paragraph p6 = new Paragraph(" Date         :       " + sUpdateTime);
            p6.setAlignment(Paragraph.ALIGN_CENTER);
            p6.setFont(fontline);
            document.add(p6);

            ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
            Bitmap footerbitmap = BitmapFactory
                    .decodeResource(getActivity().getResources(),
                            R.drawable.ic_pdffooter);
            footerbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos2);
            Image myImg2 = Image.getInstance(bos2.toByteArray());
            // The footer image is scaled to 175×100 points and aligned right.
            myImg2.scaleAbsolute(175, 100);
            myImg2.setAlignment(Image.RIGHT | Image.TEXTWRAP);
            document.add(myImg2);

            // Closing finishes writing the PDF, so it must happen before the notification points
            // at the file.
            document.close();

            shownotification(mdir+"/TaxPaymentReceipt.pdf");
            // Set last, so a non-null path means every earlier step completed.
            sFilePath = mdir+"/TaxPaymentReceipt.pdf";
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
