/*
 * Robolectric tests of two list screens. The first checks the search screen filtering stored
 * entries and opening the viewer at a tapped one. The second checks the other-apps screen listing
 * stored apps and reacting to taps with and without a developer name.
 */
package ca.law.handbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.transition.ViewPager_Webview;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.Arrays;

import kotlin.io.apps.MoreApps_Listview;
import kotlin.sequences.Search_Listview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class EntryListsTest {

    @Test
    public void searchFindsEntriesByNameAndByPhoneAndOpensTheViewerAtTheTappedOne() throws Exception {
        Fixtures.storeEntries();
        // An empty developer name is passed in the Developer_Name extra, as the main screens pass
        // theirs.
        Search_Listview search = Fixtures.open(Search_Listview.class, new Intent().putExtra("Developer_Name", ""));
        ListView list = search.findViewById(R.id.Final_Listview);
        SearchView query = (SearchView) Fixtures.menuOf(search).findItem(R.id.action_search).getActionView();
        assertEquals(3, list.getAdapter().getCount());

        query.setQuery("intake", true);
        assertEquals(1, list.getAdapter().getCount());
        // 01711 matches only the clerk, the one entry given a mobile number, 0171100002.
        query.setQuery("01711", true);
        assertEquals(1, list.getAdapter().getCount());
        ViewPager_Webview viewer = Fixtures.open(ViewPager_Webview.class, Fixtures.tap(search, R.id.Final_Listview, 0));
        assertEquals("1", ((TextView) viewer.findViewById(R.id.Count_Data)).getText().toString());
        assertEquals("Clerk of the Court", ViewPager_Webview.pageItems.get(0).getName());
        query.setQuery("", true);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void otherAppsListsTheAppsAndOpensTheStoreOrTheDetailsOfOneNotInstalled() throws Exception {
        // The apps are stored Tax Handbook (manual id 2) before Court Calendar (manual id 1). The
        // expectations below put Court Calendar at row 0 and Tax Handbook at row 1.
        Fixtures.storeApps(Arrays.asList(Fixtures.app("Tax Handbook", "ca.tax.handbook", 2), Fixtures.app("Court Calendar", "ca.court.calendar", 1)));
        Fixtures.store(Arrays.asList(Fixtures.article("Registrar", "Supreme Court")));
        ViewPager_Webview viewer = ViewerTest.viewerAt(0);
        viewer.findViewById(R.id.More).performClick();
        MoreApps_Listview apps = Fixtures.open(MoreApps_Listview.class, shadowOf(viewer).getNextStartedActivity());
        assertEquals(2, ((ListView) apps.findViewById(R.id.menuLv2)).getAdapter().getCount());

        // Row 1 is Tax Handbook; as the test's name says, a tap on an app that is not installed
        // shows its details dialog.
        Fixtures.tap(apps, R.id.menuLv2, 1);
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tax Handbook", ((TextView) details.findViewById(R.id.Ads_AppName)).getText().toString());
        details.findViewById(R.id.buttonOk).performClick();

        MoreApps_Listview withDeveloper = Fixtures.open(MoreApps_Listview.class, new Intent().putExtra("Developer_Name", "Law Apps"));
        // With a developer name, tapping row 0, Court Calendar, starts a market details intent for
        // its link.
        assertEquals("market://details?id=ca.court.calendar", Fixtures.tap(withDeveloper, R.id.menuLv2, 0).getDataString());
    }
}
