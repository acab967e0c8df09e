/*
 * Checks the list-based browsing chain, mirroring GridChainTest, from the main list through up to
 * five sub levels to the final list and the paged viewer. Each test starts from the stored
 * handbook and moves down by passing each tapped row's intent to the next screen. Beyond the grid
 * cases, it checks that the final list merges rows from a second database and can open in Bangla.
 * It also checks that rows for other apps either launch an installed app or open its store page.
 * The static path helper joins the six level extras so both chain tests compare paths one way.
 */
package ca.law.handbook;

import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.transition.ViewPager_Webview;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import kotlin.io.apps.Listview_1_SubOne;
import kotlin.io.apps.Listview_2_SubTwo;
import kotlin.io.apps.Listview_Main;
import kotlin.js.center.Listview_3_SubThree;
import kotlin.js.center.Listview_4_SubFour;
import kotlin.js.center.Listview_5_SubFive;
import kotlin.js.center.Listview_Final;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(AppTestRunner.class)
public class ListChainTest {

    @Before
    public void storeHandbook() throws Exception {
        // Runs before every test, so each test begins from the same handbook whatever earlier
        // tests stored or downloaded.
        Fixtures.store(Fixtures.handbook());
    }

    /** Opens the first sub level of "Legal Aid" as the main list does. */
    static Listview_1_SubOne legalAid() {
        Listview_Main main = Fixtures.open(Listview_Main.class, new Intent());
        // Index 1 is "Legal Aid" because the main list orders "Supreme Court" first, as the first
        // test asserts.
        return Fixtures.open(Listview_1_SubOne.class, Fixtures.tap(main, R.id.Main_ListView, 1));
    }

    @Test
    public void mainListOpensTheFirstLevelOrTheFinalList() {
        Listview_Main main = Fixtures.open(Listview_Main.class, new Intent());
        assertEquals(Arrays.asList("Supreme Court", "Legal Aid"), Fixtures.titles(main, R.id.Main_ListView));

        Intent subOne = Fixtures.tap(main, R.id.Main_ListView, 1);
        assertEquals(Listview_1_SubOne.class.getName(), subOne.getComponent().getClassName());
        // The three extras are joined with "|" so one assertion checks them all; the trailing "|"
        // shows Developer_Name arrives as an empty string here.
        assertEquals("Legal Aid|English|", subOne.getStringExtra("Main Type") + "|" + subOne.getStringExtra("Type") + "|" + subOne.getStringExtra("Developer_Name"));
        Intent finalList = Fixtures.tap(main, R.id.Main_ListView, 0);
        assertEquals(Listview_Final.class.getName(), finalList.getComponent().getClassName());
        assertEquals("Supreme Court", finalList.getStringExtra("Main Type"));
    }

    @Test
    public void eachLevelListsItsChildrenOnceInOrderAndOpensTheNextLevelOrTheFinalList() {
        Listview_1_SubOne one = legalAid();
        assertEquals(Arrays.asList("Eastern Region", "Western Region"), Fixtures.titles(one, R.id.Main_ListView));
        Listview_2_SubTwo two = Fixtures.open(Listview_2_SubTwo.class, Fixtures.tap(one, R.id.Main_ListView, 0));
        assertEquals(Collections.singletonList("Halifax"), Fixtures.titles(two, R.id.Main_ListView));
        Listview_3_SubThree three = Fixtures.open(Listview_3_SubThree.class, Fixtures.tap(two, R.id.Main_ListView, 0));
        assertEquals(Collections.singletonList("Central Office"), Fixtures.titles(three, R.id.Main_ListView));
        Listview_4_SubFour four = Fixtures.open(Listview_4_SubFour.class, Fixtures.tap(three, R.id.Main_ListView, 0));
        assertEquals(Collections.singletonList("Family Branch"), Fixtures.titles(four, R.id.Main_ListView));
        Listview_5_SubFive five = Fixtures.open(Listview_5_SubFive.class, Fixtures.tap(four, R.id.Main_ListView, 0));
        assertEquals(Arrays.asList("Intake", "Duty Counsel"), Fixtures.titles(five, R.id.Main_ListView));
        // Position 0 of the fifth level is "Intake"; the final list opened from it shows exactly
        // that path's two entries, in stored order.
        Intent deepest = Fixtures.tap(five, R.id.Main_ListView, 0);
        assertEquals("Legal Aid/Eastern Region/Halifax/Central Office/Family Branch/Intake", path(deepest));
        assertEquals(Arrays.asList("Intake Desk", "Family Intake Line"), Fixtures.titles(Fixtures.open(Listview_Final.class, deepest), R.id.Final_Listview));

        Listview_2_SubTwo western = Fixtures.open(Listview_2_SubTwo.class, Fixtures.tap(one, R.id.Main_ListView, 1));
        Intent shallow = Fixtures.tap(western, R.id.Main_ListView, 0);
        assertEquals(Listview_Final.class.getName(), shallow.getComponent().getClassName());
        assertEquals("Legal Aid/Western Region/Calgary///", path(shallow));
    }

    @Test
    public void finalListShowsThePathsEntriesAndOpensTheViewerAtTheTappedOne() {
        Listview_1_SubOne one = legalAid();
        Listview_2_SubTwo western = Fixtures.open(Listview_2_SubTwo.class, Fixtures.tap(one, R.id.Main_ListView, 1));
        Listview_Final calgary = Fixtures.open(Listview_Final.class, Fixtures.tap(western, R.id.Main_ListView, 0));
        assertEquals(Arrays.asList("Calgary Clinic", "Calgary Courthouse Office"), Fixtures.titles(calgary, R.id.Final_Listview));
        ListView entries = calgary.findViewById(R.id.Final_Listview);
        // A positive height and two laid-out children show both rows are visible and not pushed
        // out by anything above them.
        assertTrue("the banner takes no room", entries.getHeight() > 0);
        assertEquals(2, entries.getChildCount());

        ViewPager_Webview viewer = Fixtures.open(ViewPager_Webview.class, Fixtures.tap(calgary, R.id.Final_Listview, 1));
        assertEquals("Calgary", viewer.getSupportActionBar().getTitle().toString());
        // The counter is split across two views, the position and the total; tapping index 1 of
        // two rows gives "2 of 2".
        assertEquals("2 of 2", ((TextView) viewer.findViewById(R.id.Count_Data)).getText() + " of " + ((TextView) viewer.findViewById(R.id.Count_Data_Total)).getText());
        assertEquals("Calgary Courthouse Office", ViewPager_Webview.pageItems.get(1).getName());
    }

    @Test
    public void finalListGathersTheEntriesOfEveryTableAndOpensInBangla() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase articles2 = app.openOrCreateDatabase("Articles2", 0, null);
        // The second database reuses the main table schema by renaming the table inside the CREATE
        // statement.
        articles2.execSQL(Listview_Main.CREATE_ARTICLES.replace("articles(", "articles2("));
        Cursor clinic = app.openOrCreateDatabase("Articles", 0, null).rawQuery("SELECT * FROM articles WHERE name = 'Calgary Clinic'", null);
        clinic.moveToFirst();
        ContentValues annex = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(clinic, annex);
        clinic.close();
        // The id is dropped so the copy does not carry the Calgary Clinic row's id into the new
        // table; every other column, including its path, is kept.
        annex.remove("id");
        annex.put("name", "Calgary Annex");
        articles2.insert("articles2", null, annex);
        Listview_2_SubTwo western = Fixtures.open(Listview_2_SubTwo.class, Fixtures.tap(legalAid(), R.id.Main_ListView, 1));
        Listview_Final calgary = Fixtures.open(Listview_Final.class, Fixtures.tap(western, R.id.Main_ListView, 0));
        // The annex appears after the two entries from the main database, so entries from both
        // tables are gathered onto the same path.
        assertEquals(Arrays.asList("Calgary Clinic", "Calgary Courthouse Office", "Calgary Annex"), Fixtures.titles(calgary, R.id.Final_Listview));

        Map<String, String> registrar = Fixtures.article("Registrar", "Supreme Court:1");
        registrar.put("MaintitleBangla", "Supreme Court (bn)");
        registrar.put("Namebangla", "Registrar (bn)");
        Fixtures.store(Collections.singletonList(registrar));
        // "Type" set to "Bangla" and a Bangla main title make the final list match on the Bangla
        // columns instead of the English ones.
        Intent bangla = new Intent().putExtra("Main Type", "Supreme Court (bn)").putExtra("Type", "Bangla").putExtra("Developer_Name", "");
        // Index 0 is skipped; every remaining level extra is set to an empty string, which stands
        // for a path that stops at the main level.
        for (int level = 1; level < Fixtures.EXTRAS.length; level++) {
            bangla.putExtra(Fixtures.EXTRAS[level], "");
        }
        // The entry shows its Namebangla value, not its English name.
        assertEquals(Collections.singletonList("Registrar (bn)"), Fixtures.titles(Fixtures.open(Listview_Final.class, bangla), R.id.Final_Listview));
    }

    @Test
    public void searchNarrowsALevelToItsOwnPath() throws Exception {
        Listview_1_SubOne one = legalAid();
        SearchView search = (SearchView) Fixtures.menuOf(one).findItem(R.id.action_search).getActionView();
        // "west" keeps only Western Region, and an empty query brings back both, so clearing a
        // search fully restores the level.
        search.setQuery("west", true);
        assertEquals(Collections.singletonList("Western Region"), Fixtures.titles(one, R.id.Main_ListView));
        search.setQuery("", true);
        assertEquals(Arrays.asList("Eastern Region", "Western Region"), Fixtures.titles(one, R.id.Main_ListView));

        Fixtures.storeHandbookWithAStray();
        // With an article stored off the path, the helper checks five levels deep that searching
        // never shows it.
        Fixtures.assertSearchesKeepToThePath(legalAid(), R.id.Main_ListView, 5);
    }

    @Test
    public void aDownloadAtABanglaLevelShowsItInBanglaAgain() throws Exception {
        // Only the first two list levels are checked here, unlike the five levels in the grid
        // chain.
        Fixtures.assertBanglaLevelsReloadInBangla(R.id.Main_ListView, Arrays.asList(Listview_1_SubOne.class, Listview_2_SubTwo.class));
    }

    @Test
    public void aFailedDownloadAtALevelKeepsTheArticlesAndSaysSo() throws Exception {
        // Covers every sub level, one through five; the deeper ones are opened from the intents
        // Fixtures.onPath builds for each depth.
        Fixtures.assertFailedDownloadsKeepTheArticles(legalAid());
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Listview_2_SubTwo.class, Fixtures.onPath(2)));
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Listview_3_SubThree.class, Fixtures.onPath(3)));
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Listview_4_SubFour.class, Fixtures.onPath(4)));
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Listview_5_SubFive.class, Fixtures.onPath(5)));
    }

    @Test
    public void downloadAtALevelRefillsTheArticles() throws Exception {
        Listview_1_SubOne one = legalAid();
        // The download for "Atlantic Region" replaces the level's rows, so only the new region is
        // listed afterwards.
        Fixtures.download(one, R.id.Main_ListView, "Atlantic Region", Fixtures.article("Moncton Office", "Legal Aid:1", "Atlantic Region:1"));
        assertEquals(Collections.singletonList("Atlantic Region"), Fixtures.titles(one, R.id.Main_ListView));
    }

    @Test
    public void downloadAtTheThirdLevelKeepsTheFinalDescriptions() throws Exception {
        Listview_2_SubTwo two = Fixtures.open(Listview_2_SubTwo.class, Fixtures.tap(legalAid(), R.id.Main_ListView, 0));
        Listview_3_SubThree three = Fixtures.open(Listview_3_SubThree.class, Fixtures.tap(two, R.id.Main_ListView, 0));
        Fixtures.download(three, R.id.Main_ListView, "Harbour Office", Fixtures.article("Harbour Desk", "Legal Aid:2", "Eastern Region:1", "Halifax:1", "Harbour Office:1"));
        Listview_Final harbour = Fixtures.open(Listview_Final.class, Fixtures.tap(three, R.id.Main_ListView, 0));
        ViewPager_Webview viewer = Fixtures.open(ViewPager_Webview.class, Fixtures.tap(harbour, R.id.Final_Listview, 0));
        // The viewer's rendered page must end with the downloaded description inside its closing
        // div.
        assertThat(ViewerTest.shown(viewer), endsWith("About Harbour Desk</div>"));
    }

    @Test
    public void otherAppRowLaunchesAnInstalledAppAndOpensTheStorePageOfOneNotInstalled() throws Exception {
        // Two apps are stored: only Court Calendar is then registered as an installed activity
        // with a launcher filter, and Tax Handbook stays uninstalled.
        Fixtures.storeApps(Arrays.asList(Fixtures.app("Tax Handbook", "ca.tax.handbook", 1), Fixtures.app("Court Calendar", "ca.court.calendar", 2)));
        ComponentName calendar = new ComponentName("ca.court.calendar", "ca.court.calendar.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(calendar);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(calendar, launcher);

        // This intent sets Developer_Name to "Law Apps", and the stored apps then appear as rows
        // after the two regions.
        Intent subOne = new Intent().putExtra("Main Type", "Legal Aid").putExtra("Type", "English").putExtra("Developer_Name", "Law Apps");
        Listview_1_SubOne one = Fixtures.open(Listview_1_SubOne.class, subOne);
        assertEquals(Arrays.asList("Eastern Region", "Western Region", "Tax Handbook", "Court Calendar"), Fixtures.titles(one, R.id.Main_ListView));
        assertEquals("market://details?id=ca.tax.handbook", Fixtures.tap(one, R.id.Main_ListView, 2).getDataString());
        // Index 3 is installed, so its row yields an intent aimed at the registered launcher
        // activity.
        assertEquals(calendar, Fixtures.tap(one, R.id.Main_ListView, 3).getComponent());
    }

    /**
     * Joins the six level extras with "/"; String.join writes a missing extra as "null", so
     * matching "Calgary///" proves the unused levels were sent as empty strings.
     */
    static String path(Intent intent) {
        return String.join("/", intent.getStringExtra("Main Type"), intent.getStringExtra("Subone Type"), intent.getStringExtra("Subtwo Type"),
                intent.getStringExtra("Subthree Type"), intent.getStringExtra("Subfour Type"), intent.getStringExtra("Subfive Type"));
    }
}
