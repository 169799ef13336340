/*
 * Drives the search flow from the first screen: an owner name, street, roll type or year is
 * entered, the search button is pressed and the result list is read row by row. search() and row()
 * are the shared path. The first launches the search choice, submits one owner name and lays the
 * list out; the second reads one text view from a laid-out row. Other tests cover the picker
 * dialogs, opening a bill from a hit or from a scanned QR code, refused codes and the camera
 * permission prompt.
 */
package com.oblatix.desototaxCollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class SearchTest extends AppTestBase {

    /**
     * Returns the result list only after the result screen is up and the list has been given a
     * size, so callers can read rows from it at once.
     */
    RecyclerView search(String owner) throws Exception {
        launch(false);
        type(R.id.et_srch_prptyname, owner);
        click(R.id.btn_srchdetails);
        waitForScreen(SearchResultFragment.class);
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.rc_searchresult);
        // RecyclerView only hands out view holders for rows it has laid out. Without this pass,
        // findViewHolderForAdapterPosition would return null and row() would throw a
        // NullPointerException.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        return results;
    }

    /**
     * Works only for positions inside the laid-out area; position is an adapter position and id is
     * a text view in that row's layout.
     */
    String row(RecyclerView results, int position, int id) {
        return ((TextView) results.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsEveryHit() throws Exception {
        RecyclerView results = search("SMITH");
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("John Smith", row(results, 0, R.id.tv_srchrsult_name));
        assertEquals("25001", row(results, 0, R.id.tv_srchrsult_taxbillno));
        // The property column joins roll type, parcel number and tax year with spaces; the detail
        // screen for the same bill shows the parcel number alone as 12-34-56-0001.
        assertEquals("R 12-34-56-0001 2025", row(results, 0, R.id.tv_srchrsult_prptyno));
        assertEquals("Robert Smith", row(results, 1, R.id.tv_srchrsult_name));
        assertFalse(shown(R.id.tv_srchrsult_norecordsfound));
        assertEquals(activity.getString(R.string.screen_searchresult), text(R.id.tv_toolbarheader));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletRowsShowTheAddressToo() throws Exception {
        RecyclerView results = search("robert");
        assertEquals("78 Pine Rd", row(results, 0, R.id.tv_srchrsult_addr));
    }

    @Test
    public void searchWithNoHitsSaysSo() throws Exception {
        RecyclerView results = search("Nobody");
        assertEquals(0, results.getAdapter().getItemCount());
        assertTrue(shown(R.id.tv_srchrsult_norecordsfound));
    }

    @Test
    public void rollTypeAndYearArePickedFromTheServiceLists() throws Exception {
        launch(false);
        click(R.id.et_srch_rolltype);
        AlertDialog rollTypes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, rollTypes.getListView().getAdapter().getCount());
        // Index 1 is the second of the two roll types. The list shows its full label, but after
        // the click the field holds only the code before the dash, "P".
        assertEquals("P - Tangible Personal Property", rollTypes.getListView().getAdapter().getItem(1));
        shadowOf(rollTypes).clickOnItem(1);
        assertEquals("P", text(R.id.et_srch_rolltype));
        click(R.id.et_srch_taxyear);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("2025", text(R.id.et_srch_taxyear));
        // With roll type P and year 2025 set, the street search for "main" is expected to return
        // exactly one owner.
        type(R.id.et_srch_streetname, "main");
        click(R.id.btn_srchdetails);
        waitForScreen(SearchResultFragment.class);
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.rc_searchresult);
        // Laid out for the same reason as in search(), so that row() finds a view holder at
        // position 0.
        results.layout(0, 0, 480, 800);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Acme Hardware Inc", row(results, 0, R.id.tv_srchrsult_name));
    }

    @Test
    public void tappingAHitOpensThatBill() throws Exception {
        RecyclerView results = search("robert");
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForScreen(TaxDetailFragment.class);
        // Polls until the bill number matches instead of reading it right after the screen change,
        // so the check holds even if the fields are filled after the fragment appears.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.tv_taxdet_billno).equals("25003");
            }
        });
        assertEquals("Robert Smith", text(R.id.tv_taxdet_ownername));
    }

    @Test
    public void qrCodeOfThisCountyOpensThatBill() throws Exception {
        // The payload is four pipe-separated fields: the county's VGPRODID, roll type, bill number
        // and tax year. Here it points at bill 25001 on roll R for 2025.
        startScanner().decodeFrame(qrCode(utils.Config.VGPRODID + "|R|25001|2025"));
        waitForScreen(TaxDetailFragment.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.tv_taxdet_billno).equals("25001");
            }
        });
    }

    @Test
    public void otherQrCodeIsRefusedAndScanningResumes() throws Exception {
        CodeScannerView scanner = startScanner();
        // A first field other than VGPRODID is refused with a toast, and the scan screen stays
        // open.
        scanner.decodeFrame(qrCode("9999|R|25001|2025"));
        idle();
        assertEquals("The QR Code is not in correct format", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof QRScanFragment);
        // CodeScanner.decode drops frames after a code has been decoded until startPreview is
        // called again. This second refusal and its toast can therefore only happen if the screen
        // restarted the preview after the first.
        scanner.decodeFrame(qrCode("hello"));
        idle();
        // One toast for each refused code.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void deniedCameraIsExplainedAndAskedForAgain() {
        // Makes the shadow package manager report that a rationale should be shown for the camera,
        // which is what Android reports after an earlier denial.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        launch(true);
        assertEquals("The camera is needed to scan the QR Code", ShadowToast.getTextOfLatestToast());
        // After the explanation toast, the app is expected to ask for the camera again.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
