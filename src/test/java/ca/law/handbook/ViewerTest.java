package ca.law.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Favourite_Listview;
import android.support.transition.ViewPager_Webview;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import kotlin.sequences.Search_Listview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ViewerTest {

    @Before
    public void storeEntries() throws Exception {
        Fixtures.storeEntries();
    }

    /** Opens the viewer as Search does, on the tapped entry of all entries. */
    static ViewPager_Webview viewerAt(int position) {
        Search_Listview search = Fixtures.open(Search_Listview.class, new Intent().putExtra("Developer_Name", ""));
        return Fixtures.open(ViewPager_Webview.class, Fixtures.tap(search, R.id.Final_Listview, position));
    }

    static String shown(ViewPager_Webview viewer) {
        return ((TextView) viewer.findViewById(R.id.Count_Data)).getText() + " of " + ((TextView) viewer.findViewById(R.id.Count_Data_Total)).getText()
                + ": " + shadowOf((WebView) viewer.findViewById(R.id.Data_View)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsEntryNOfTheTotalAndMovesBackAndForwardUpToTheEnds() {
        ViewPager_Webview viewer = viewerAt(1);
        assertEquals("2 of 3: <div style=\"text-align: justify; width: 100%; height: 100%;\"><h3><u>Clerk of the Court</u></h3><br>About Clerk of the Court</div>", shown(viewer));

        viewer.findViewById(R.id.Forward_Btn).performClick();
        assertTrue(shown(viewer).startsWith("3 of 3: ") && shown(viewer).contains("Intake Desk"));
        assertFalse(viewer.findViewById(R.id.Forward_Btn).isEnabled());
        viewer.findViewById(R.id.Forward_Btn).performClick();
        assertTrue(shown(viewer).startsWith("3 of 3: "));

        viewer.findViewById(R.id.Back_Btn).performClick();
        viewer.findViewById(R.id.Back_Btn).performClick();
        assertTrue(shown(viewer).startsWith("1 of 3: ") && shown(viewer).contains("Registrar"));
        assertFalse(viewer.findViewById(R.id.Back_Btn).isEnabled());
        assertTrue(viewer.findViewById(R.id.Forward_Btn).isEnabled());
    }

    @Test
    public void favouriteButtonSavesAndRemovesTheEntryAndFavouritesOpensTheViewer() {
        ViewPager_Webview viewer = viewerAt(1);
        viewer.findViewById(R.id.Favorite_Btn).performClick();
        SQLiteDatabase saves = RuntimeEnvironment.getApplication().openOrCreateDatabase("Saves", 0, null);
        assertEquals("Clerk of the Court|0171100002|About Clerk of the Court",
                DatabaseUtils.stringForQuery(saves, "SELECT name || '|' || mobone || '|' || finaldes FROM saves", null));

        Favourite_Listview favourites = Fixtures.open(Favourite_Listview.class, new Intent().putExtra("Developer_Name", ""));
        assertEquals(1, ((ListView) favourites.findViewById(R.id.Favorite_ListView)).getAdapter().getCount());
        ViewPager_Webview saved = Fixtures.open(ViewPager_Webview.class, Fixtures.tap(favourites, R.id.Favorite_ListView, 0));
        assertEquals("Favorite List", saved.getSupportActionBar().getTitle());
        assertTrue(shown(saved).startsWith("1 of 1: ") && shown(saved).contains("Clerk of the Court"));

        saved.findViewById(R.id.Favorite_Btn).performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(saves, "saves"));
    }

    @Test
    public void aFailedFavouritesDownloadKeepsTheArticlesAndSaysSo() throws Exception {
        Fixtures.assertFailedDownloadsKeepTheArticles(Fixtures.open(Favourite_Listview.class, new Intent().putExtra("Developer_Name", "")));
    }

    @Test
    public void copyPutsTheEntryOnTheClipboardAndShareSendsIt() {
        ViewPager_Webview viewer = viewerAt(0);
        viewer.findViewById(R.id.Copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("Search List\n\nRegistrar\nAbout Registrar"));

        viewer.findViewById(R.id.Share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
