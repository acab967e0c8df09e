package ca.law.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.transition.PageItem;
import android.support.transition.ListItem;
import android.view.MenuItem;
import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.io.apps.Listview_Main;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.DataServer;

/** Sample rows written by the tests, served by the data server stand-in or stored as the app stores a download. */
final class Fixtures {
    /**
     * Index n of LEVELS, BANGLA_TITLES and EXTRAS names the same level, and INTAKE_PATH[n] is the
     * intake entry's title at that level. Level 0 is the main title.
     */
    static final String[] LEVELS = {"Main", "Subone", "Subtwo", "Subthree", "Subfour", "Subfive"};
    static final String[] BANGLA_TITLES = {"MaintitleBangla", "SubonetitleBangla", "SubtwotitleBangla", "Subthreetitlebangla", "Subfourtitlebangla", "Subfivetitlebangla"};
    static final String[] EXTRAS = {"Main Type", "Subone Type", "Subtwo Type", "Subthree Type", "Subfour Type", "Subfive Type"};
    static final String[] INTAKE_PATH = {"Legal Aid", "Eastern Region", "Halifax", "Central Office", "Family Branch", "Intake"};
    static final List<String> APP_FIELDS = Arrays.asList("Name", "AppDescription", "Image", "Link", "IdManual");

    private Fixtures() {
    }

    static List<String> articleFields() throws IOException {
        // The header line names the server's JSON fields. The path is relative, so tests must run
        // with the module folder as the working directory.
        String header = Files.readAllLines(Path.of("stubs/server/articles.tsv"), StandardCharsets.UTF_8).get(0);
        return Arrays.asList(header.split("\t"));
    }

    /** An entry under the given path of titles, from the main title down; every title sorts by its number after ':'. */
    static Map<String, String> article(String name, String... path) throws IOException {
        Map<String, String> row = new LinkedHashMap<>();
        for (String field : articleFields()) {
            // Sort ids default to "0" and every other field to "", so each row has every field
            // saveArticles reads.
            row.put(field, field.endsWith("idmanual") ? "0" : "");
        }
        // Up to six levels; a longer path runs past LEVELS. For example, "Legal Aid:2" gives
        // Maintitle "Legal Aid", Mainidmanual "2" and Mainsh "On Legal Aid". Without ':' the sort
        // id is "0".
        for (int level = 0; level < path.length; level++) {
            String[] titleAndSort = path[level].split(":");
            row.put(LEVELS[level] + "title", titleAndSort[0]);
            row.put(LEVELS[level] + "idmanual", titleAndSort.length > 1 ? titleAndSort[1] : "0");
            row.put(LEVELS[level] + "sh", "On " + titleAndSort[0]);
        }
        // Only the main title gets a Bangla form, and it is a copy of the English one.
        row.put("MaintitleBangla", row.get("Maintitle"));
        row.put("Name", name);
        row.put("FinalDescription", "About " + name);
        return row;
    }

    /** A main title without levels, one path five levels deep and one that ends at level two, given out of order. */
    static List<Map<String, String>> handbook() throws IOException {
        // The main screen lists Supreme Court (1) before Legal Aid (2), each once. Under Family
        // Branch, Intake (1) comes before Duty Counsel (2) and holds two entries.
        return Arrays.asList(
                article("Duty Counsel Desk", "Legal Aid:2", "Eastern Region:1", "Halifax:1", "Central Office:1", "Family Branch:1", "Duty Counsel:2"),
                article("Calgary Clinic", "Legal Aid:2", "Western Region:2", "Calgary:1"),
                article("Registrar", "Supreme Court:1"),
                article("Intake Desk", "Legal Aid:2", "Eastern Region:1", "Halifax:1", "Central Office:1", "Family Branch:1", "Intake:1"),
                article("Calgary Courthouse Office", "Legal Aid:2", "Western Region:2", "Calgary:1"),
                article("Clerk", "Supreme Court:1"),
                article("Family Intake Line", "Legal Aid:2", "Eastern Region:1", "Halifax:1", "Central Office:1", "Family Branch:1", "Intake:1"));
    }

    /** Stores the handbook and an entry under another main title whose description at each level holds the intake path's title. */
    static void storeHandbookWithAStray() throws Exception {
        // The stray sits under Supreme Court. A level on the intake path must not show it,
        // although its descriptions mention that path.
        Map<String, String> stray = article("Stray Desk", "Supreme Court:1", "Appeals:1", "Toronto:1", "Main Office:1", "Civil Branch:1", "Filing:1");
        String[] descriptions = {"Subonedescription", "Subtwodescription", "Subthreedescription", "Subfourdescription", "Subfivedescription"};
        for (int level = 0; level < descriptions.length; level++) {
            // Subonedescription gets "Near Eastern Region", and so on down to Subfivedescription
            // with "Near Intake".
            stray.put(descriptions[level], "Near " + INTAKE_PATH[level + 1]);
        }
        List<Map<String, String>> rows = new ArrayList<>(handbook());
        rows.add(stray);
        store(rows);
    }

    /** What a level on the intake path is started with, in English, at the given depth (1 for the first sub level). */
    static Intent onPath(int depth) {
        // For depth 2 this gives Main Type "Legal Aid" and Subone Type "Eastern Region", which
        // starts the level that lists Halifax.
        Intent intent = new Intent().putExtra("Type", "English").putExtra("Developer_Name", "");
        for (int level = 0; level < depth; level++) {
            intent.putExtra(EXTRAS[level], INTAKE_PATH[level]);
        }
        return intent;
    }

    /** Searches each level on the intake path, from the first, for a part of its title, and opens the next; returns the last. */
    @SuppressWarnings("unchecked")
    static AppCompatActivity assertSearchesKeepToThePath(AppCompatActivity level, int listId, int levels) throws Exception {
        // levels may be at most five, the last index of INTAKE_PATH. Every level must use the same
        // list id.
        for (int depth = 1; depth <= levels; depth++) {
            String title = INTAKE_PATH[depth];
            SearchView search = (SearchView) menuOf(level).findItem(R.id.action_search).getActionView();
            // The first four letters in lower case, e.g. "east", must find only this level's title
            // and not the stray, whose descriptions hold it.
            search.setQuery(title.substring(0, 4).toLowerCase(), true);
            assertEquals("level " + depth, Collections.singletonList(title), titles(level, listId));
            // The search is cleared before tapping, so the index is taken from the full list.
            search.setQuery("", true);
            if (depth < levels) {
                Intent next = tap(level, listId, titles(level, listId).indexOf(title));
                // The next level's class is read from the intent the tap started.
                level = open((Class<AppCompatActivity>) Class.forName(next.getComponent().getClassName()), next);
            }
        }
        return level;
    }

    /**
     * Opens each level in Bangla on the path of an entry with Bangla titles, then downloads the entry with that level's
     * Bangla title renamed: the level shows the new title.
     */
    static void assertBanglaLevelsReloadInBangla(int listId, List<Class<? extends AppCompatActivity>> levels) throws Exception {
        Map<String, String> entry = article("Bangla Desk", "Legal Aid:1", "Eastern Region:1", "Halifax:1", "Central Office:1", "Family Branch:1", "Intake:1");
        // Each level's Bangla title is its English one plus " (bn)".
        for (int level = 0; level < BANGLA_TITLES.length; level++) {
            entry.put(BANGLA_TITLES[level], INTAKE_PATH[level] + " (bn)");
        }
        Intent intent = new Intent().putExtra("Type", "Bangla").putExtra("Developer_Name", "");
        for (int depth = 1; depth <= levels.size(); depth++) {
            // The entry is stored again each round, since the previous round's download replaced
            // it with a renamed one.
            store(Collections.singletonList(entry));
            // The intent gains one extra per depth, naming the Bangla title chosen at the level
            // above.
            intent.putExtra(EXTRAS[depth - 1], INTAKE_PATH[depth - 1] + " (bn)");
            AppCompatActivity level = open(levels.get(depth - 1), intent);
            assertEquals("level " + depth, Collections.singletonList(INTAKE_PATH[depth] + " (bn)"), titles(level, listId));
            Map<String, String> renamed = new LinkedHashMap<>(entry);
            renamed.put(BANGLA_TITLES[depth], INTAKE_PATH[depth] + " (bn, new)");
            // Only the title shown at this depth is renamed.
            download(level, listId, renamed.get(BANGLA_TITLES[depth]), renamed);
            assertEquals("level " + depth + " after the download", Collections.singletonList(renamed.get(BANGLA_TITLES[depth])), titles(level, listId));
        }
    }

    /** Three entries without levels; only the clerk has a mobile number. */
    static void storeEntries() throws Exception {
        // Without a ':' sort, each main title sorts as "0".
        Map<String, String> clerk = article("Clerk of the Court", "Supreme Court");
        // A search for "01711" matches only this entry.
        clerk.put("Mobone", "0171100002");
        store(Arrays.asList(article("Registrar", "Supreme Court"), clerk, article("Intake Desk", "Legal Aid")));
    }

    static Map<String, String> app(String name, String link, int order) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("Name", name);
        row.put("AppDescription", "The " + name + " app");
        row.put("Image", "");
        row.put("Link", link);
        // IdManual becomes manualid, which orders the apps list.
        row.put("IdManual", String.valueOf(order));
        return row;
    }

    /** Starts the data server stand-in on the port the app's settings name, serving these rows. */
    static HttpServer serve(List<Map<String, String>> articles, List<Map<String, String>> apps) throws IOException {
        // Each call makes a new folder under target and leaves it behind.
        Path folder = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "handbook-data");
        write(folder.resolve("articles.tsv"), articleFields(), articles);
        write(folder.resolve("more_apps.tsv"), APP_FIELDS, apps);
        return DataServer.start(DataServer.PORT, folder);
    }

    /**
     * Writes one tab-separated line per row under a header of field names. A field a row lacks is
     * written as "null", and a tab or newline in a value would shift the columns.
     */
    private static void write(Path file, List<String> fields, List<Map<String, String>> rows) throws IOException {
        List<String> lines = new ArrayList<>();
        lines.add(String.join("\t", fields));
        for (Map<String, String> row : rows) {
            List<String> values = new ArrayList<>();
            for (String field : fields) {
                values.add(row.get(field));
            }
            lines.add(String.join("\t", values));
        }
        Files.write(file, lines, StandardCharsets.UTF_8);
    }

    /** Stores the rows in the app's articles table the way a download does. */
    static void store(List<Map<String, String>> articles) throws Exception {
        // The rows go through saveArticles, so they are stored as a download stores them and
        // replace every row stored before.
        JSONArray details = new JSONArray();
        for (Map<String, String> row : articles) {
            details.put(new JSONObject(row));
        }
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Articles", Context.MODE_PRIVATE, null);
        db.execSQL(Listview_Main.CREATE_ARTICLES);
        // success must be 1, or nothing is stored.
        Listview_Main.saveArticles(db, new JSONObject().put("success", 1).put("details", details).toString());
    }

    /** Stores the other apps the way the splash stores them. */
    static void storeApps(List<Map<String, String>> apps) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("MoreApps", Context.MODE_PRIVATE, null);
        // These are the columns loadMainTitles reads. manualid has INTEGER affinity, so IdManual
        // sorts numerically. Rows are added to any already stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS moreapps(id INTEGER PRIMARY KEY, name TEXT, image TEXT, link TEXT, des TEXT, manualid INTEGER)");
        for (Map<String, String> app : apps) {
            db.execSQL("INSERT INTO moreapps (name,image,link,des,manualid) VALUES (?,?,?,?,?)",
                    new Object[]{app.get("Name"), app.get("Image"), app.get("Link"), app.get("AppDescription"), app.get("IdManual")});
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The titles of the rows a screen's list or grid shows, or the names of its entries. */
    static List<String> titles(Activity screen, int listId) {
        Adapter adapter = ((AdapterView<?>) screen.findViewById(listId)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // A row of any other type throws ClassCastException.
            titles.add(row instanceof PageItem ? ((PageItem) row).getName() : ((ListItem) row).getTitle());
        }
        return titles;
    }

    /** Taps a row of a screen's list or grid and returns the intent it started. */
    static Intent tap(Activity screen, int listId, int position) {
        AdapterView<?> list = screen.findViewById(listId);
        // The click passes no view and uses the position as the id, so a listener can rely only on
        // the position.
        list.performItemClick(null, position, position);
        // Null when the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Downloads the article from a level's menu, as a user does, and waits until the level shows the title. */
    static void download(AppCompatActivity level, int listId, String title, Map<String, String> article) throws Exception {
        // Only this article is served, and no apps.
        HttpServer server = serve(Collections.singletonList(article), Collections.emptyList());
        try {
            // Without the type names, isNetworkAvailable would see no network and no download
            // would start.
            online();
            level.onOptionsItemSelected(menuOf(level).findItem(R.id.download));
            // Polls because the download runs on a background thread and posts its result back.
            waitUntil(() -> titles(level, listId).contains(title));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Downloads from a screen's menu, first rows of which the second has an empty sort id, then with the server down:
     * each time the stored articles stay and the screen says that the update failed.
     */
    static void assertFailedDownloadsKeepTheArticles(AppCompatActivity screen) throws Exception {
        // The same database file the screens open.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Articles", Context.MODE_PRIVATE, null);
        long stored = DatabaseUtils.queryNumEntries(db, "articles");
        Map<String, String> broken = article("Broken Desk", "Legal Aid:1");
        broken.put("Subfiveidmanual", "");
        HttpServer server = serve(Arrays.asList(article("New Desk", "Legal Aid:1"), broken), Collections.emptyList());
        online();
        MenuItem download = menuOf(screen).findItem(R.id.download);
        try {
            // Cleared so that a toast from an earlier download is not read.
            ShadowToast.reset();
            screen.onOptionsItemSelected(download);
            finishBackgroundTasks();
        } finally {
            server.stop(0);
        }
        // The toast and the row count are joined in one string, e.g. "Update Failed, 7", so a
        // mismatch shows both.
        assertEquals("a malformed row", "Update Failed, " + stored, ShadowToast.getTextOfLatestToast() + ", " + DatabaseUtils.queryNumEntries(db, "articles"));
        // Then the same download again, with the server stopped.
        assertDownloadFailsWithTheServerDown(screen);
    }

    static void assertDownloadFailsWithTheServerDown(AppCompatActivity screen) throws InterruptedException {
        online();
        ShadowToast.reset();
        screen.onOptionsItemSelected(menuOf(screen).findItem(R.id.download));
        finishBackgroundTasks();
        assertEquals("the server down", "Update Failed", ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the background tasks started so far have ended, then runs what they post back. */
    static void finishBackgroundTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in order, so this latch opens
        // only after every task queued before it has ended. The idle call then runs their
        // onPostExecute.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails after ten seconds.
        assertTrue("timed out", done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that a background task posts back. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds.
        for (int tries = 0; tries < 200; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Robolectric's networks (mobile connected, wifi not) have no type names; the app looks them up by name. */
    static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            // Wifi networks become WIFI and all others MOBILE, the two names isNetworkAvailable
            // checks.
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    static MenuBuilder menuOf(AppCompatActivity activity) {
        // A fresh menu for each call. onCreateOptionsMenu wires its SearchView to the screen's
        // adapter, so a query set on it reloads the screen's rows.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }
}
