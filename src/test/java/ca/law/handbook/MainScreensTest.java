package ca.law.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.internal.Gridview_Main;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.io.apps.Listview_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MainScreensTest {

    @Test
    public void downloadFillsTheMainListAndGridWithEachMainTitleOnceThenTheOtherApps() throws Exception {
        HttpServer server = Fixtures.serve(Arrays.asList(
                Fixtures.article("Registrar", "Supreme Court:2"),
                Fixtures.article("Toronto Registry", "High Courts:1", "Court of Appeal:1"),
                Fixtures.article("Clerk", "Supreme Court:2"),
                Fixtures.article("Intake Desk", "Legal Aid:3", "Eastern Region:1")),
                Collections.singletonList(Fixtures.app("Tax Handbook", "ca.tax.handbook", 1)));
        try {
            assertEquals("kotlin.io.apps.Listview_Main", StartTest.startApp(null));
            List<String> expected = Arrays.asList("High Courts", "Supreme Court", "Legal Aid", "Tax Handbook");

            Listview_Main list = Robolectric.buildActivity(Listview_Main.class).setup().get();
            assertEquals(Collections.singletonList("Tax Handbook"), Fixtures.titles(list, R.id.Main_ListView));
            list.onOptionsItemSelected(Fixtures.menuOf(list).findItem(R.id.download));
            Fixtures.waitUntil(() -> Fixtures.titles(list, R.id.Main_ListView).size() > 1);
            assertEquals(expected, Fixtures.titles(list, R.id.Main_ListView));

            RuntimeEnvironment.getApplication().openOrCreateDatabase("Articles", 0, null).execSQL("DELETE FROM articles");
            Gridview_Main grid = Robolectric.buildActivity(Gridview_Main.class).setup().get();
            assertEquals(Collections.singletonList("Tax Handbook"), Fixtures.titles(grid, R.id.Main_Gridview));
            grid.onOptionsItemSelected(Fixtures.menuOf(grid).findItem(R.id.download));
            Fixtures.waitUntil(() -> Fixtures.titles(grid, R.id.Main_Gridview).size() > 1);
            assertEquals(expected, Fixtures.titles(grid, R.id.Main_Gridview));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDownloadWithTheServerDownSaysThatItFailed() throws Exception {
        Fixtures.assertDownloadFailsWithTheServerDown(Robolectric.buildActivity(Listview_Main.class).setup().get());
    }

    @Test
    public void searchNarrowsTheMainListAndAnEmptyQueryBringsItBack() throws Exception {
        Fixtures.store(Arrays.asList(
                Fixtures.article("Registrar", "Supreme Court:1"),
                Fixtures.article("Toronto Registry", "High Courts:2", "Court of Appeal:1")));
        Listview_Main list = Robolectric.buildActivity(Listview_Main.class).setup().get();
        SearchView search = (SearchView) Fixtures.menuOf(list).findItem(R.id.action_search).getActionView();

        search.setQuery("high", true);
        assertEquals(Collections.singletonList("High Courts"), Fixtures.titles(list, R.id.Main_ListView));
        search.setQuery("", true);
        assertEquals(Arrays.asList("Supreme Court", "High Courts"), Fixtures.titles(list, R.id.Main_ListView));
    }

    @Test
    public void menuOpensFavouritesSearchAboutAndOptionsInsteadOfTheMainScreenAndTheButtonTheStore() {
        Listview_Main list = Robolectric.buildActivity(Listview_Main.class).setup().get();
        MenuBuilder menu = Fixtures.menuOf(list);

        list.findViewById(R.id.fab).performClick();
        assertEquals("market://details?id=ca.law.handbook", shadowOf(list).getNextStartedActivity().getDataString());

        list.onOptionsItemSelected(menu.findItem(R.id.favourites));
        Intent favourites = shadowOf(list).getNextStartedActivity();
        assertEquals("android.support.annotation.Favourite_Listview", favourites.getComponent().getClassName());
        assertEquals("", favourites.getStringExtra("Developer_Name"));
        list.onOptionsItemSelected(menu.findItem(R.id.search));
        assertEquals("kotlin.sequences.Search_Listview", shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        list.onOptionsItemSelected(menu.findItem(R.id.about));
        assertEquals("kotlin.sequences.About_Developer", shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.onOptionsItemSelected(menu.findItem(R.id.options));
        assertEquals("kotlin.sequences.Option_Menu", shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
