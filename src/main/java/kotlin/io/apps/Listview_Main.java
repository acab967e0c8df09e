/*
 * The list main screen, plus static helpers that the grid main screen shares. The helpers list the
 * distinct main titles, tell whether a title has a sub level, open the store, build the search
 * menu, handle menu entries and refresh articles from the server. The activity owns its two
 * database handles and its adapter and passes them into those helpers. A download goes from the
 * menu entry to a network check, then MainDownloadTask posts to the server in the background and
 * saveArticles replaces the table in one transaction. Finally the rows are reloaded and a toast is
 * shown on the UI thread.
 */
package kotlin.io.apps;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Favourite_Listview;
import android.support.transition.ListItem;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import ca.law.handbook.R;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.sequences.About_Developer;
import kotlin.sequences.Option_Menu;
import kotlin.sequences.Search_Listview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Listview_Main extends AppCompatActivity {

    /**
     * IF NOT EXISTS lets each screen run this on every start without touching stored rows. SQLite
     * fills id itself. The six sort columns have INTEGER affinity, so the strings that
     * saveArticles binds are stored as integers when they are whole numbers, and ORDER BY mainsort
     * puts 10 after 9.
     */
    public static final String CREATE_ARTICLES = "CREATE TABLE IF NOT EXISTS articles(id INTEGER PRIMARY KEY, maintitle TEXT, subonetitle TEXT, subtwotitle TEXT, subonesh TEXT, subtwosh TEXT, sectionheader TEXT, name TEXT, mobone TEXT, telephone TEXT, email TEXT, fax TEXT, mainimage TEXT, suboneimage TEXT, subtwoimage TEXT, finalimage TEXT, mainsh TEXT, subthreetitle TEXT, subthreeimage TEXT, subthreesh TEXT,subfourtitle TEXT,subfourimage TEXT, subfoursh TEXT, subfivetitle TEXT, subfiveimage TEXT, subfivesh TEXT, mainsort INTEGER, subonesort INTEGER, subtwosort INTEGER, subthreesort INTEGER, subfoursort INTEGER, subfivesort INTEGER, mainbdtt TEXT, mainbdsh TEXT, onebdtt TEXT, onebdsh TEXT, twobdtt TEXT, twobdsh TEXT, threebdtt TEXT, threebdsh TEXT, fourbdtt TEXT, fourbdsh TEXT, fivebdtt TEXT, fivebdsh TEXT, namebd TEXT,finalbdsh TEXT, maindes TEXT, onedes TEXT, twodes TEXT, threedes TEXT, fourdes TEXT, fivedes TEXT, finaldes TEXT)";

    // The server's JSON fields, in the order of the articles columns below
    static final String[] ARTICLE_FIELDS = {"Maintitle", "Subonetitle", "Subtwotitle", "Subonesh", "Subtwosh", "Sectionheader", "Name", "Mobone", "Telephone", "Email", "Fax", "Mainimage", "Suboneimage", "Subtwoimage", "Finalimage", "Mainsh", "Subthreetitle", "Subthreeimage", "Subthreesh", "Subfourtitle", "Subfourimage", "Subfoursh", "Subfivetitle", "Subfiveimage", "Subfivesh", "Mainidmanual", "Suboneidmanual", "Subtwoidmanual", "Subthreeidmanual", "Subfouridmanual", "Subfiveidmanual", "MaintitleBangla", "Mainshbangla", "SubonetitleBangla", "Suboneshbangla", "SubtwotitleBangla", "Subtwoshbangla", "Subthreetitlebangla", "Subthreeshbangla", "Subfourtitlebangla", "Subfourshbangla", "Subfivetitlebangla", "Subfiveshbangla", "Namebangla", "Sectionheaderbangla", "Maindescription", "Subonedescription", "Subtwodescription", "Subthreedescription", "Subfourdescription", "Subfivedescription", "FinalDescription"};
    /**
     * Matched to ARTICLE_FIELDS by position, 52 names each. For example, field 25, Mainidmanual,
     * binds to parameter 26 and lands in mainsort. Any edit to one list must be made at the same
     * place in the other.
     */
    static final String ARTICLE_COLUMNS = "maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes";

    int adCounter;
    public int selectedPosition = 0;
    String developerName = "";
    android.support.design.widget.e articleAdapter;
    ArrayList<ListItem> items = new ArrayList<ListItem>();
    SQLiteDatabase articlesDb, moreAppsDb;
    InterstitialAd facebookInterstitialAd;
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;

    /**
     * True when at least one connected network has the type name WIFI or MOBILE, in any letter
     * case. A connected network with any other type name does not count.
     */
    static boolean isNetworkAvailable(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected())
                haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected())
                haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    // Posts the admin key to the server and returns its answer
    static String post(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            // The body is the form-encoded admin pair, built with Uri.Builder so the value is
            // percent-encoded, then sent as UTF-8 bytes.
            os.write(new Uri.Builder().appendQueryParameter("admin", "YOUR_ADMIN_KEY").build().getEncodedQuery().getBytes("UTF-8"));
            os.close();
            // For an error status HttpURLConnection throws IOException here, which
            // MainDownloadTask reports as a failed update.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops the line breaks, so the answer comes back as one line. JSON allows no
            // raw line breaks inside strings, so parsing is unaffected.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } finally {
            // disconnect runs whether the request succeeded or threw.
            connection.disconnect();
        }
    }

    // The downloaded list replaces all stored articles
    public static void saveArticles(SQLiteDatabase articlesDb, String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // A success other than 1 returns without touching the table and without an exception, so
        // the download task still reports the update as completed. A missing success key throws
        // JSONException instead.
        if (jsonObject.getInt("success") != 1) {
            return;
        }
        JSONArray articles = jsonObject.getJSONArray("details");
        // The DELETE and every INSERT share this transaction. If getString throws on a row missing
        // a field, setTransactionSuccessful is skipped, endTransaction rolls back and the old
        // articles stay.
        articlesDb.beginTransaction();
        // One placeholder per field, 52 in all, joined with commas.
        String marks = TextUtils.join(",", Collections.nCopies(ARTICLE_FIELDS.length, "?"));
        // Compiled once and reused for each row; try-with-resources closes it before the finally
        // block ends the transaction.
        try (SQLiteStatement saveArticleStatement = articlesDb.compileStatement("INSERT INTO articles (" + ARTICLE_COLUMNS + ") VALUES (" + marks + ")")) {
            // Runs before any insert, so an empty details array leaves the table empty.
            articlesDb.execSQL("DELETE FROM articles");
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                for (int field = 0; field < ARTICLE_FIELDS.length; field++) {
                    // Bind indexes start at 1, hence field + 1. getString turns JSON numbers into
                    // their text, and each bind overwrites the value left from the previous row.
                    saveArticleStatement.bindString(field + 1, article.getString(ARTICLE_FIELDS[field]));
                }
                saveArticleStatement.execute();
            }
            articlesDb.setTransactionSuccessful();
        } finally {
            articlesDb.endTransaction();
        }
    }

    // One row per main title in mainsort order, then, without a query, the other apps
    public static void loadMainTitles(ArrayAdapter<ListItem> adapter, SQLiteDatabase articlesDb, SQLiteDatabase moreAppsDb, String query) {
        adapter.clear();
        // Wrapping the query in % makes LIKE match it anywhere in maintitle or maindes, ignoring
        // case for ASCII letters, and a % or _ in the query acts as a wildcard. An empty query
        // becomes %% and matches every row whose maintitle or maindes is not null.
        String likePattern = "%" + query + "%";
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle LIKE ? OR maindes LIKE ? ORDER BY mainsort ASC", new String[]{likePattern, likePattern});
        ArrayList<String> titles = new ArrayList<String>();
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("maintitle"));
            // Only the first row of each title becomes an item, so its image, short title and
            // description come from the lowest-sorted row. For example, rows Legal Aid (sort 2)
            // twice and Supreme Court (sort 1) once give the adapter Supreme Court, then Legal
            // Aid.
            if (!titles.contains(title)) {
                titles.add(title);
                ListItem item = new ListItem();
                item.setTitle(title);
                item.setImage(cursor.getString(cursor.getColumnIndex("mainimage")));
                item.setShortTitle(cursor.getString(cursor.getColumnIndex("mainsh")));
                item.setDescription(cursor.getString(cursor.getColumnIndex("maindes")));
                item.setType(1);
                adapter.add(item);
            }
        }
        cursor.close();
        // During a search only article titles are listed; the other apps are appended only for an
        // empty query.
        if (query.length() > 0) {
            return;
        }
        // The catch swallows any failure in this block, such as the moreapps table not existing
        // yet, and keeps whatever rows were already added.
        try (Cursor apps = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            ArrayList<String> names = new ArrayList<String>();
            while (apps.moveToNext()) {
                String name = apps.getString(apps.getColumnIndex("name"));
                if (!names.contains(name)) {
                    ListItem app = new ListItem();
                    app.setTitle(name);
                    app.setImage(apps.getString(apps.getColumnIndex("image")));
                    app.setLink(apps.getString(apps.getColumnIndex("link")));
                    // The first app added carries the header text as its short title, and later
                    // apps get an empty one.
                    app.setShortTitle(names.isEmpty() ? "More Apps List" : "");
                    app.setDescription("");
                    app.setType(2);
                    names.add(name);
                    adapter.add(app);
                }
            }
        } catch (Exception ex) {
        }
    }

    // 1: the title has no sub level, 2: it has
    public static int getSuboneStatus(SQLiteDatabase articlesDb, String maintitle) {
        // Stays 0 when no row has this main title. Otherwise every matching row overwrites it, so
        // the last row read decides between 1 and 2.
        int flag = 0;
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ?", new String[]{maintitle});
        int subOneTitle = cursor.getColumnIndex("subonetitle");
        while (cursor.moveToNext()) {
            flag = cursor.getString(subOneTitle).trim().length() > 0 ? 2 : 1;
        }
        cursor.close();
        return flag;
    }

    // Opens the developer's store page, or this app's page when there is no developer name
    public static void openStore(Context context, String developerName) {
        // A name of only spaces counts as none. Each branch tries the market: scheme first and,
        // when no installed app handles it and ActivityNotFoundException is thrown, opens the same
        // target at the store's web address.
        if (developerName.trim().length() > 0) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
            }
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        }
    }

    // The search of both main screens, and their menu entries
    public static void createMainMenu(AppCompatActivity screen, Menu menu, final ArrayAdapter<ListItem> adapter, final SQLiteDatabase articlesDb, final SQLiteDatabase moreAppsDb) {
        screen.getMenuInflater().inflate(R.menu.search_menu, menu);
        screen.getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The list reloads on every text change rather than on submit, so clearing the box brings
        // back every title and the other apps. Returning false from both callbacks leaves
        // SearchView's own handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                loadMainTitles(adapter, articlesDb, moreAppsDb, query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    // True when the item is one of both main screens' menu entries, which it then carries out
    public static boolean selectMainMenuItem(AppCompatActivity screen, int itemId, String developerName, ArrayAdapter<ListItem> adapter, SQLiteDatabase articlesDb, SQLiteDatabase moreAppsDb) {
        if (itemId == R.id.download) {
            if (isNetworkAvailable(screen)) {
                // Data_Url is read from resources and passed as the task's only parameter. Without
                // a connected WIFI or MOBILE network, only a toast is shown.
                new MainDownloadTask(screen, adapter, articlesDb, moreAppsDb).execute(screen.getString(R.string.Data_Url));
            } else {
                Toast.makeText(screen, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.options) {
            screen.startActivity(new Intent(screen, Option_Menu.class));
            // Finishing here means going back from the options screen does not return to this one;
            // about, favourites and search leave the current screen open.
            screen.finish();
        } else if (itemId == R.id.about) {
            screen.startActivity(new Intent(screen, About_Developer.class));
        } else if (itemId == R.id.favourites) {
            screen.startActivity(new Intent(screen, Favourite_Listview.class).putExtra("Developer_Name", developerName));
        } else if (itemId == R.id.search) {
            screen.startActivity(new Intent(screen, Search_Listview.class).putExtra("Developer_Name", developerName));
        } else {
            // Unknown ids return false, so the caller passes them on to
            // super.onOptionsItemSelected.
            return false;
        }
        return true;
    }

    /**
     * Uses the activity's own articlesDb, so it can be called only after onCreate has opened it.
     */
    public int getSuboneStatus(String maintitle) {
        return getSuboneStatus(articlesDb, maintitle);
    }

    /**
     * Each call sends a fresh ad request for the Google interstitial.
     */
    final void loadGoogleInterstitial() {
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(Listview_Main.this, developerName);
            }
        });

        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        facebookInterstitialAd.loadAd();
        googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        googleInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadGoogleInterstitial();

        ListView mainListView = (ListView) findViewById(R.id.Main_ListView);
        articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        // Runs before the first query, so a fresh install lists nothing instead of failing.
        articlesDb.execSQL(CREATE_ARTICLES);
        moreAppsDb = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);
        // The adapter keeps and changes the items list in place; loadMainTitles clears and refills
        // it through the adapter.
        articleAdapter = new android.support.design.widget.e(this, R.layout.main_listview_entry_items, items);
        mainListView.setAdapter(articleAdapter);
        mainListView.setOnItemClickListener(new Listview_Main$ItemClickHandler(this));
        loadMainTitles(articleAdapter, articlesDb, moreAppsDb, "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createMainMenu(this, menu, articleAdapter, articlesDb, moreAppsDb);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return selectMainMenuItem(this, menuItem.getItemId(), developerName, articleAdapter, articlesDb, moreAppsDb) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        facebookInterstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }

    // Refills the articles from the server, then the screen's rows
    static class MainDownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Holds the screen, adapter and handles as explicit references, since the class is static,
         * which lets both main screens start the same task.
         */
        final Context screen;
        final ArrayAdapter<ListItem> adapter;
        final SQLiteDatabase articlesDb, moreAppsDb;
        final ProgressDialog progressDialog;

        MainDownloadTask(Context screen, ArrayAdapter<ListItem> adapter, SQLiteDatabase articlesDb, SQLiteDatabase moreAppsDb) {
            this.screen = screen;
            this.adapter = adapter;
            this.articlesDb = articlesDb;
            this.moreAppsDb = moreAppsDb;
            // Shown when the task is constructed, on the calling UI thread before execute, and
            // dismissed in onPostExecute whatever the outcome.
            progressDialog = ProgressDialog.show(screen, "Downloading Database", Html.fromHtml(screen.getString(R.string.Download_Data)));
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The network and database work both run on the background thread; a null result
                // tells onPostExecute that the download failed.
                String result = post(params[0]);
                saveArticles(articlesDb, result);
                return result;
            } catch (IOException | JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Reloads with an empty query even after a failure, so the screen shows whatever the
            // rolled-back or untouched table still holds.
            loadMainTitles(adapter, articlesDb, moreAppsDb, "");
            progressDialog.dismiss();
            // Any non-null result counts as completed, including a reply whose success was not 1.
            Toast.makeText(screen, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }
}
