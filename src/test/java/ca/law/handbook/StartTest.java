package ca.law.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import kotlin.sequences.Main_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class StartTest {

    /** Starts the app as its launcher does and returns the screen the splash opens after one second. */
    static String startApp(String choice) throws Exception {
        Fixtures.online();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Mypref", 0).edit().putString("State", choice).commit();
        Main_Activity splash = Robolectric.buildActivity(Main_Activity.class).setup().get();
        SQLiteDatabase moreApps = app.openOrCreateDatabase("MoreApps", 0, null);
        Fixtures.waitUntil(() -> DatabaseUtils.queryNumEntries(moreApps, "moreapps") > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashFetchesTheOtherAppsThenOpensTheChosenMainScreen() throws Exception {
        HttpServer server = Fixtures.serve(Collections.emptyList(), Arrays.asList(
                Fixtures.app("Tax Handbook", "ca.tax.handbook", 2), Fixtures.app("Court Calendar", "ca.court.calendar", 1)));
        try {
            assertEquals("kotlin.io.apps.Listview_Main", startApp(null));
            SQLiteDatabase moreApps = RuntimeEnvironment.getApplication().openOrCreateDatabase("MoreApps", 0, null);
            assertEquals("Court Calendar", DatabaseUtils.stringForQuery(moreApps, "SELECT name FROM moreapps ORDER BY manualid", null));
            assertEquals(2, DatabaseUtils.queryNumEntries(moreApps, "moreapps"));

            assertEquals("kotlin.io.apps.Listview_Main", startApp("English"));
            assertEquals("android.support.design.internal.Gridview_Main", startApp("Bangla"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anAppsListWithAnEmptyOrderKeepsTheStoredApps() throws Exception {
        Fixtures.storeApps(Collections.singletonList(Fixtures.app("Tax Handbook", "ca.tax.handbook", 1)));
        Map<String, String> unordered = Fixtures.app("Legal Dictionary", "ca.legal.dictionary", 2);
        unordered.put("IdManual", "");
        HttpServer server = Fixtures.serve(Collections.emptyList(), Arrays.asList(Fixtures.app("Court Calendar", "ca.court.calendar", 1), unordered));
        try {
            assertEquals("kotlin.io.apps.Listview_Main", startApp(null));
            Fixtures.finishBackgroundTasks();
        } finally {
            server.stop(0);
        }
        SQLiteDatabase moreApps = RuntimeEnvironment.getApplication().openOrCreateDatabase("MoreApps", 0, null);
        assertEquals("Tax Handbook", DatabaseUtils.stringForQuery(moreApps, "SELECT group_concat(name) FROM moreapps", null));
    }
}
