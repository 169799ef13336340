/*
 * Opens single tax bills by number and checks what the detail screen shows for a plain, paid,
 * delinquent, certificate and missing bill, then checks the list dialogs opened from its icons and
 * buttons. The map tests install GeocoderShadow, which answers address look-ups with one fixed
 * point for a single street and with nothing otherwise, so a marker is expected only for the bill
 * on that street. The last test binds an InstallmentListAdapter directly to one reused view holder
 * to check that a row keeps no values from the row bound before it.
 */
package com.oblatix.desototaxCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import Adapter.InstallmentListAdapter;
import Model.InstallmentList;

public class TaxDetailTest extends AppTestBase {

    /** Answers the synchronous address look-up, which Robolectric's own Geocoder shadow lacks. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        /**
         * Counts calls so a test can wait until the map screen has tried a look-up. It is volatile
         * so a count written on another thread is seen by the polling test thread, and it is
         * static, so a test that reads it sets it to 0 first.
         */
        static volatile int lookups;

        /**
         * Replaces Geocoder's synchronous look-up; maxResults is ignored because at most one
         * address is ever returned.
         */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            lookups++;
            List<Address> found = new ArrayList<>();
            // Matched by prefix, so any city or state after the street still hits; every other
            // address gets an empty list, meaning no result.
            if (locationName.startsWith("9 Lake View Dr")) {
                Address address = new Address(Locale.US);
                address.setLatitude(27.2);
                address.setLongitude(-81.86);
                found.add(address);
            }
            return found;
        }
    }

    @Test
    public void plainBillShowsItsValues() throws Exception {
        openBill("25001");
        assertEquals("25001", text(R.id.tv_taxdet_billno));
        assertEquals("John Smith", text(R.id.tv_taxdet_ownername));
        assertEquals("PO Box 11, Arcadia FL 34266", text(R.id.tv_taxdet_addr));
        assertEquals("123 Main St, Arcadia FL 34266", text(R.id.tv_taxdet_prtyaddr));
        assertEquals("12-34-56-0001", text(R.id.tv_taxdet_prtyno));
        // The combined tax is the two parts below added together: 1,450.00 ad valorem plus 270.00
        // non-ad valorem gives 1,720.00.
        assertEquals("$1,720.00", text(R.id.tv_taxdet_combtax));
        assertEquals("$48.60", text(R.id.tv_taxdet_discount));
        // The unpaid balance is the combined tax less the discount: 1,720.00 minus 48.60 gives
        // 1,671.40.
        assertEquals("$1,671.40", text(R.id.tv_taxdet_unpaidbal));
        assertEquals("$1,450.00", text(R.id.tv_taxdet_advolamt));
        assertEquals("$270.00", text(R.id.tv_taxdet_noadvolamt));
        assertEquals("Homestead", text(R.id.tv_taxdet_exempt));
        assertEquals("Pay Now", text(R.id.tv_paystatus));
        // For this bill the delinquent, installment and certificate sections all stay hidden.
        assertFalse(shown(R.id.ll_deliquent));
        assertFalse(shown(R.id.ll_installments));
        assertFalse(shown(R.id.sc_certificateview));
    }

    @Test
    public void paidBillSaysPaidAndDelinquentBillShowsItsAmount() throws Exception {
        openBill("25002");
        assertEquals("PAID", text(R.id.tv_paystatus));
        assertEquals("$0.00", text(R.id.tv_taxdet_unpaidbal));
        openBill("25004");
        assertTrue(shown(R.id.ll_deliquent));
        // The same 813.60 appears as the outstanding amount of the one row in the delinquent list
        // tested below.
        assertEquals("$813.60", text(R.id.tv_taxdet_delqlist));
    }

    @Test
    public void certificateBillShowsTheCertificate() throws Exception {
        openBill("24006");
        // For a certificate bill, the certificate view takes the place of the normal details
        // layout.
        assertTrue(shown(R.id.sc_certificateview));
        assertFalse(shown(R.id.ll_detaislayout));
        assertEquals("06/01/2025", text(R.id.tv_taxdet_salesdate));
        assertEquals("2025-118", text(R.id.tv_taxdet_certno));
        assertEquals("Sunrise Capital Fund", text(R.id.tv_taxdet_certholder));
        // The rate is shown as a bare number, without a dollar or percent sign.
        assertEquals("18.00", text(R.id.tv_taxdet_intrate));
        assertEquals("$1,200.00", text(R.id.tv_taxdet_orgamt));
        assertEquals("$108.00", text(R.id.tv_taxdet_intamt));
        assertEquals("$6.25", text(R.id.tv_taxdet_fees));
        // The balance is the three amounts above added together: 1,200.00 plus 108.00 plus 6.25
        // gives 1,314.25.
        assertEquals("$1,314.25", text(R.id.tv_taxdet_cerunpaidbal));
    }

    @Test
    public void missingBillShowsTheServiceMessageAndGoesBackToSearch() throws Exception {
        startScanner().decodeFrame(qrCode(utils.Config.VGPRODID + "|R|99999|2025"));
        waitForBill();
        assertTrue(shown(R.id.ll_notavailablelayout));
        assertFalse(shown(R.id.ll_detaislayout));
        // The message repeats the QR payload's roll type, bill number and year.
        assertEquals("No tax bill was found for roll type R, bill 99999, year 2025.", text(R.id.tv_taxdetail_message));
        // The link under the message returns to the search screen with the back stack emptied.
        click(R.id.tv_click);
        assertTrue(current() instanceof SearchScreenFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Like SearchTest.row, this needs the list to have laid out its rows, or
     * findViewHolderForAdapterPosition returns null.
     */
    static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Looks the view up in the dialog's own view rather than in the activity's.
     */
    static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void listsOpenInTheDialogWithTheirRowsAndTotals() throws Exception {
        openBill("25001");
        // One dialog class serves every list kind, and each kind fills one of its four lists. Ad
        // valorem and levied use mRcAdvolaremList; non-ad valorem and due use mRcNonAdvolaremlist;
        // legal, values and receipt use mRcLegalList; installment and delinquent use
        // mRcInstallmentList.
        DialogFragment adValorem = list(R.id.iv_taxdet_advolmore, DialogFragment.ADVALOREM);
        assertEquals(3, adValorem.mRcAdvolaremList.getAdapter().getItemCount());
        assertEquals("School Board", cell(adValorem.mRcAdvolaremList, 1, R.id.tv_rc_taxingAuthority));
        assertEquals("5.5000", cell(adValorem.mRcAdvolaremList, 1, R.id.tv_rc_MilageRate));
        assertEquals("$550.00", cell(adValorem.mRcAdvolaremList, 1, R.id.tv_rc_taxamount));
        // The total of the three rows, equal to the ad valorem amount on the detail screen.
        assertEquals("$1,450.00", text(adValorem, R.id.tv_advol_tottaxamount));
        adValorem.dismiss();

        DialogFragment nonAdValorem = list(R.id.iv_taxdet_noadvalmore, DialogFragment.NONADVALOREM);
        assertEquals("Solid Waste", cell(nonAdValorem.mRcNonAdvolaremlist, 1, R.id.tv_rc_desc));
        // Matches the 270.00 non-ad valorem amount on the detail screen.
        assertEquals("$270.00", text(nonAdValorem, R.id.tv_nonadvol_tottaxamount));
        nonAdValorem.dismiss();

        // The levied kind reuses the ad valorem list, with a Description header, one row for the
        // 1,720.00 combined tax and no total line.
        DialogFragment levied = list(R.id.iv_taxdet_levlist, DialogFragment.LEVIED);
        assertEquals("Description", text(levied, R.id.tv_ad_auth));
        assertEquals("Taxes Levied", cell(levied.mRcAdvolaremList, 0, R.id.tv_rc_taxingAuthority));
        assertEquals("$1,720.00", cell(levied.mRcAdvolaremList, 0, R.id.tv_rc_taxamount));
        assertFalse(levied.ll_advol_totallayout.isShown());
        levied.dismiss();

        DialogFragment due = list(R.id.iv_taxdet_duepay, DialogFragment.DUE);
        assertEquals("Due Date", text(due, R.id.tv_dia_desc));
        assertEquals("11/30/2025", cell(due.mRcNonAdvolaremlist, 0, R.id.tv_rc_desc));
        // 1,651.20 is 68.80 below the 1,720.00 combined tax, and 68.80 is four percent of
        // 1,720.00.
        assertEquals("$1,651.20", cell(due.mRcNonAdvolaremlist, 0, R.id.tv_rc_amt));
        due.dismiss();

        DialogFragment legal = list(R.id.btn_taxdet_legal, DialogFragment.LEGAL);
        assertEquals("LOT 4 BLK 2 ORANGE GROVE SUBDIVISION", cell(legal.mRcLegalList, 0, R.id.tv_rc_amt));
        legal.dismiss();
        DialogFragment values = list(R.id.btn_taxdet_values, DialogFragment.VALUES);
        assertEquals(3, values.mRcLegalList.getAdapter().getItemCount());
        values.dismiss();
        DialogFragment receipt = list(R.id.btn_taxdet_receipt, DialogFragment.RECEIPT);
        // Bill 25001 shows Pay Now, and its receipt list holds a single row saying no payment was
        // received.
        assertEquals("No payment received", cell(receipt.mRcLegalList, 0, R.id.tv_rc_amt));
    }

    @Test
    public void installmentAndDelinquentListsShowTheirRows() throws Exception {
        openBill("25003");
        DialogFragment installments = list(R.id.iv_taxdet_installist, DialogFragment.INSTALLMENT);
        assertEquals(4, installments.mRcInstallmentList.getAdapter().getItemCount());
        assertEquals("$250.00", cell(installments.mRcInstallmentList, 1, R.id.tv_inst_amt));
        assertEquals("09/30/2025", cell(installments.mRcInstallmentList, 1, R.id.tv_inst_date));
        installments.dismiss();
        openBill("25004");
        DialogFragment delinquent = list(R.id.iv_taxdet_delqlist, DialogFragment.DELINQUENT);
        assertEquals(1, delinquent.mRcInstallmentList.getAdapter().getItemCount());
        // The delinquent row is keyed as year, roll type and bill number joined by slashes.
        assertEquals("2024/R/24004", cell(delinquent.mRcInstallmentList, 0, R.id.tv_taxbill_year_roll));
        assertEquals("$813.60", cell(delinquent.mRcInstallmentList, 0, R.id.tv_taxOutstanding));
        assertEquals("$31.60", cell(delinquent.mRcInstallmentList, 0, R.id.tv_taxpenal));
    }

    @Test
    @Config(shadows = GeocoderShadow.class)
    public void mapMarksTheGeocodedProperty() throws Exception {
        openBill("25004");
        // The property address of bill 25004 is expected to start with the street GeocoderShadow
        // knows, so a marker should appear.
        click(R.id.iv_map);
        waitForScreen(MapViewFragment.class);
        assertEquals(activity.getString(R.string.screen_mapview), text(R.id.tv_toolbarheader));
        // MapFragment lives in the platform fragment manager, not the support one used for the
        // app's screens, so it is looked up through getFragmentManager().
        final GoogleMap map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.mapView)).getMap();
        // The marker is added only after the look-up completes, so the test polls rather than
        // checking once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !map.getMarkers().isEmpty();
            }
        });
        LatLng marker = map.getMarkers().get(0).getPosition();
        assertEquals(27.2, marker.latitude, 1e-9);
        assertEquals(-81.86, marker.longitude, 1e-9);
        // The camera is expected to move to the marker at zoom 9.
        assertEquals(27.2, map.getCamera().target.latitude, 1e-9);
        assertEquals(9f, map.getCamera().zoom, 0);
    }

    @Test
    @Config(shadows = GeocoderShadow.class)
    public void unknownAddressLeavesTheMapUnmarked() throws Exception {
        // Reset because the count is static and would otherwise include look-ups from an earlier
        // test.
        GeocoderShadow.lookups = 0;
        openBill("25001");
        click(R.id.iv_map);
        waitForScreen(MapViewFragment.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GeocoderShadow.lookups > 0;
            }
        });
        // There is no event to wait for when nothing should happen. The test therefore gives the
        // screen about 400 ms, twenty 20 ms sleeps each followed by idle(), to add a marker before
        // asserting that none was added.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            idle();
        }
        GoogleMap map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.mapView)).getMap();
        assertTrue(map.getMarkers().isEmpty());
        // Without a hit, the camera keeps zoom 7 instead of moving in to 9.
        assertEquals(7f, map.getCamera().zoom, 0);
    }

    @Test
    public void recycledInstallmentRowShowsOnlyItsOwnValues() throws Exception {
        openBill("25003");
        ArrayList<InstallmentList> rows = new ArrayList<>();
        // org.json accepts unquoted keys and single-quoted strings, which keeps these rows short.
        rows.add(new InstallmentList(new JSONObject("{InstallmentNumber: '1', InstallAmt: '250.00', DueLiteral1: '06/30/2025',"
                + " TOTALSCollections: '250.00', LastPmDate: '06/01/2025 10:00', ReceiptNo: 'RC1'}")));
        // Row 1 has no amount or dates and a receipt number of the text 'null'; row 2 has only a
        // last payment date.
        rows.add(new InstallmentList(new JSONObject("{InstallmentNumber: '2', ReceiptNo: 'null'}")));
        rows.add(new InstallmentList(new JSONObject("{InstallmentNumber: '3', LastPmDate: '09/01/2025 10:00'}")));
        final List<Integer> clicked = new ArrayList<>();
        InstallmentListAdapter adapter = new InstallmentListAdapter(activity, rows);
        adapter.setInstallmentClickListener(new InstallmentListAdapter.InstallmentClickListener() {
            @Override
            public void onInstallmentClicked(View view, int position) {
                clicked.add(position);
            }
        });
        // The raw type lets the plain ViewHolder from createViewHolder go back into bindViewHolder
        // without naming the adapter's own holder class.
        RecyclerView.Adapter recycler = adapter;
        // The FrameLayout serves only as the parent for inflating the row, with view type 0.
        RecyclerView.ViewHolder holder = recycler.createViewHolder(new FrameLayout(activity), 0);
        recycler.bindViewHolder(holder, 0);
        // Binding row 1 into the holder that just showed row 0 checks that nothing carries over.
        // All five texts must be empty, and the 'null' receipt text must show as empty too.
        recycler.bindViewHolder(holder, 1);
        for (int id : new int[]{R.id.tv_inst_amt, R.id.tv_inst_date, R.id.tv_inst_paid, R.id.tv_inst_lastpaid, R.id.tv_inst_receipt}) {
            assertEquals("", ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        // With no last payment, the pay area stays visible.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_payinstalment).getVisibility());
        recycler.bindViewHolder(holder, 2);
        // Only the date part of the last payment time is shown, and having a last payment hides
        // the pay area.
        assertEquals("09/01/2025", ((TextView) holder.itemView.findViewById(R.id.tv_inst_lastpaid)).getText().toString());
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.ll_payinstalment).getVisibility());
        // A click on a row whose pay area is hidden reaches no listener.
        holder.itemView.performClick();
        assertTrue(clicked.isEmpty());
    }
}
