/*
 * Checks the grid-based browsing chain under the app test runner: the main grid, up to five nested
 * grid levels, then a final grid or final list, and finally the paged viewer. Each test starts
 * from the handbook stored before it. It moves down the chain by passing the intent from a tapped
 * cell to the next screen, checking titles, extras and target classes at each step. Search,
 * download, failed download and Bangla reload behaviour go through shared Fixtures helpers. Paths
 * are compared with ListChainTest.path, so both chains are judged by the same joined-path format.
 */
package ca.law.handbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.internal.Gridview_1_SubOne;
import android.support.design.internal.Gridview_2_SubTwo;
import android.support.design.internal.Gridview_3_SubThree;
import android.support.design.internal.Gridview_Main;
import android.support.design.widget.Gridview_4_SubFour;
import android.support.design.widget.Gridview_5_SubFive;
import android.support.design.widget.Gridview_Final;
import android.support.transition.PageItem;
import android.support.transition.ViewPager_Webview;
import android.support.transition.ListItem;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.Arrays;
import java.util.Collections;

import kotlin.js.center.Listview_Final;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class GridChainTest {

    /**
     * Runs before every test, so downloads or stores made by one test never leak into the next.
     */
    @Before
    public void storeHandbook() throws Exception {
        Fixtures.store(Fixtures.handbook());
    }

    /** Opens the first grid level of "Legal Aid" as the main grid does. */
    static Gridview_1_SubOne legalAid() {
        Gridview_Main main = Fixtures.open(Gridview_Main.class, new Intent());
        // Index 1 depends on the main grid listing "Supreme Court" before "Legal Aid", as the
        // first test asserts; if that order changes, every test built on this helper walks the
        // wrong branch.
        return Fixtures.open(Gridview_1_SubOne.class, Fixtures.tap(main, R.id.Main_Gridview, 1));
    }

    @Test
    public void mainGridOpensTheFirstGridLevelOrTheFinalGrid() {
        Gridview_Main main = Fixtures.open(Gridview_Main.class, new Intent());
        assertEquals(Arrays.asList("Supreme Court", "Legal Aid"), Fixtures.titles(main, R.id.Main_Gridview));

        // The tapped cell's intent carries the chosen title as "Main Type", which later levels and
        // the final screens read to build their path.
        Intent subOne = Fixtures.tap(main, R.id.Main_Gridview, 1);
        assertEquals(Gridview_1_SubOne.class.getName(), subOne.getComponent().getClassName());
        assertEquals("Legal Aid", subOne.getStringExtra("Main Type"));
        // Position 0 skips every grid level and goes straight to the final grid, while position 1
        // enters the first level.
        assertEquals(Gridview_Final.class.getName(), Fixtures.tap(main, R.id.Main_Gridview, 0).getComponent().getClassName());
    }

    @Test
    public void eachGridLevelListsItsChildrenAndOpensTheNextLevelOrTheFinalList() {
        // The Eastern branch needs all five levels before it reaches the final list; the Western
        // branch ends after one more level, so the test covers both the deepest and a shallow
        // route.
        Gridview_1_SubOne one = legalAid();
        assertEquals(Arrays.asList("Eastern Region", "Western Region"), Fixtures.titles(one, R.id.Main_Gridview));
        Gridview_2_SubTwo two = Fixtures.open(Gridview_2_SubTwo.class, Fixtures.tap(one, R.id.Main_Gridview, 0));
        assertEquals(Collections.singletonList("Halifax"), Fixtures.titles(two, R.id.Main_Gridview));
        Gridview_3_SubThree three = Fixtures.open(Gridview_3_SubThree.class, Fixtures.tap(two, R.id.Main_Gridview, 0));
        assertEquals(Collections.singletonList("Central Office"), Fixtures.titles(three, R.id.Main_Gridview));
        Gridview_4_SubFour four = Fixtures.open(Gridview_4_SubFour.class, Fixtures.tap(three, R.id.Main_Gridview, 0));
        assertEquals(Collections.singletonList("Family Branch"), Fixtures.titles(four, R.id.Main_Gridview));
        Gridview_5_SubFive five = Fixtures.open(Gridview_5_SubFive.class, Fixtures.tap(four, R.id.Main_Gridview, 0));
        assertEquals(Arrays.asList("Intake", "Duty Counsel"), Fixtures.titles(five, R.id.Main_Gridview));
        // Even from the grid chain, the deepest tap targets the list-based final screen, not the
        // final grid.
        Intent deepest = Fixtures.tap(five, R.id.Main_Gridview, 1);
        assertEquals(Listview_Final.class.getName(), deepest.getComponent().getClassName());
        assertEquals("Legal Aid/Eastern Region/Halifax/Central Office/Family Branch/Duty Counsel", ListChainTest.path(deepest));

        Gridview_2_SubTwo western = Fixtures.open(Gridview_2_SubTwo.class, Fixtures.tap(one, R.id.Main_Gridview, 1));
        // Western Region stops at Calgary, so the three unused levels travel as empty strings and
        // the joined path ends in "Calgary///" (three empty parts after Calgary).
        Intent shallow = Fixtures.tap(western, R.id.Main_Gridview, 0);
        assertEquals(Listview_Final.class.getName(), shallow.getComponent().getClassName());
        assertEquals("Legal Aid/Western Region/Calgary///", ListChainTest.path(shallow));
    }

    @Test
    public void finalGridShowsThePathsEntriesAndOpensTheViewerAtTheTappedOne() {
        Gridview_Main main = Fixtures.open(Gridview_Main.class, new Intent());
        Gridview_Final supremeCourt = Fixtures.open(Gridview_Final.class, Fixtures.tap(main, R.id.Main_Gridview, 0));
        assertEquals(Arrays.asList("Registrar", "Clerk"), Fixtures.titles(supremeCourt, R.id.Final_Gridview));

        // Index 1 is "Clerk"; the viewer shows the 1-based position "2" and uses the main type as
        // its title.
        ViewPager_Webview viewer = Fixtures.open(ViewPager_Webview.class, Fixtures.tap(supremeCourt, R.id.Final_Gridview, 1));
        assertEquals("Supreme Court", viewer.getSupportActionBar().getTitle().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.Count_Data)).getText().toString());
        // pageItems is static, so it is read straight from the class after the viewer opens; it
        // holds the path's entries in grid order.
        assertEquals("Clerk", ViewPager_Webview.pageItems.get(1).getName());
    }

    @Test
    public void searchNarrowsAGridLevelToItsOwnPath() throws Exception {
        Gridview_1_SubOne one = legalAid();
        SearchView search = (SearchView) Fixtures.menuOf(one).findItem(R.id.action_search).getActionView();
        // "east" keeps only Eastern Region, and clearing the query restores both regions, so the
        // filter is not sticky.
        search.setQuery("east", true);
        assertEquals(Collections.singletonList("Eastern Region"), Fixtures.titles(one, R.id.Main_Gridview));
        search.setQuery("", true);
        assertEquals(Arrays.asList("Eastern Region", "Western Region"), Fixtures.titles(one, R.id.Main_Gridview));

        // The stray article sits outside the opened path; the helper walks five levels and checks
        // that searches there never pull it in.
        Fixtures.storeHandbookWithAStray();
        AppCompatActivity five = Fixtures.assertSearchesKeepToThePath(legalAid(), R.id.Main_Gridview, 5);
        ((SearchView) Fixtures.menuOf(five).findItem(R.id.action_search).getActionView()).setQuery("duty", true);
        // After searching "duty" on the screen the helper returned, the first remaining cell's
        // short title is checked directly through the adapter.
        assertEquals("On Duty Counsel", ((ListItem) ((GridView) five.findViewById(R.id.Main_Gridview)).getAdapter().getItem(0)).getShortTitle());
    }

    @Test
    public void aDownloadAtABanglaGridLevelShowsItInBanglaAgain() throws Exception {
        // All five grid levels are checked, in chain order.
        Fixtures.assertBanglaLevelsReloadInBangla(R.id.Main_Gridview, Arrays.asList(Gridview_1_SubOne.class, Gridview_2_SubTwo.class, Gridview_3_SubThree.class,
                Gridview_4_SubFour.class, Gridview_5_SubFive.class));
    }

    @Test
    public void aFailedDownloadAtAGridLevelKeepsTheArticlesAndSaysSo() throws Exception {
        // Covers the first level, levels four and five, and the final grid, each opened from the
        // intent Fixtures.onPath builds for that depth.
        Fixtures.assertFailedDownloadsKeepTheArticles(legalAid());
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Gridview_4_SubFour.class, Fixtures.onPath(4)));
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Gridview_5_SubFive.class, Fixtures.onPath(5)));
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Gridview_Final.class, Fixtures.onPath(6)));
    }

    @Test
    public void downloadAtAGridLevelRefillsTheArticles() throws Exception {
        Gridview_1_SubOne one = legalAid();
        // The downloaded article sits under Legal Aid / Atlantic Region, so the level refills from
        // the new data: only "Atlantic Region" remains, and Eastern and Western are gone.
        Fixtures.download(one, R.id.Main_Gridview, "Atlantic Region", Fixtures.article("Moncton Office", "Legal Aid:1", "Atlantic Region:1"));
        assertEquals(Collections.singletonList("Atlantic Region"), Fixtures.titles(one, R.id.Main_Gridview));
    }

    @Test
    public void downloadAtTheThirdGridLevelKeepsTheFinalDescriptions() throws Exception {
        Gridview_2_SubTwo two = Fixtures.open(Gridview_2_SubTwo.class, Fixtures.tap(legalAid(), R.id.Main_Gridview, 0));
        Gridview_3_SubThree three = Fixtures.open(Gridview_3_SubThree.class, Fixtures.tap(two, R.id.Main_Gridview, 0));
        Fixtures.download(three, R.id.Main_Gridview, "Harbour Office", Fixtures.article("Harbour Desk", "Legal Aid:2", "Eastern Region:1", "Halifax:1", "Harbour Office:1"));
        // The description of the article downloaded at the third level must still reach the first
        // entry of the final list opened from there.
        Listview_Final harbour = Fixtures.open(Listview_Final.class, Fixtures.tap(three, R.id.Main_Gridview, 0));
        assertEquals("About Harbour Desk", ((PageItem) ((ListView) harbour.findViewById(R.id.Final_Listview)).getAdapter().getItem(0)).getDescription());
    }
}
