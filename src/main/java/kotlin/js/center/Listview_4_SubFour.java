/*
 * Shows the fourth level of an article hierarchy kept in the local Articles database, followed by
 * entries from the MoreApps database. The rows shown are those whose main, sub-one, sub-two and
 * sub-three titles equal the path passed in the launching Intent, read from English or Bangla
 * columns. loadEnglishItems or loadBanglaItems rebuilds the shared items list, and the search box
 * narrows it with LIKE queries. The download menu runs DownloadTask, which replaces the whole
 * articles table and then reloads the list. Clicking an article opens Listview_5_SubFive or
 * Listview_Final, depending on whether a fifth level exists, and every Click_Count-th such click
 * first tries an interstitial ad.
 */
package kotlin.js.center;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.transition.ListItem;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import ca.law.handbook.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both databases are opened in onCreate and closed in onDestroy, so every method that queries
 * articlesDb or moreAppsDb, including the search listener, the click listener and
 * DownloadTask.onPostExecute, has to run between those two calls.
 */
public class Listview_4_SubFour extends AppCompatActivity {

    /**
     * AdMob interstitial that onItemClick shows only when isLoaded reports a ready ad;
     * loadAdRequest fills it at startup and again after each close.
     */
    com.google.android.gms.ads.InterstitialAd adLoader;
    /**
     * AdMob banner used only as a fallback after the Audience Network banner reports an error; it
     * stays null otherwise, which is why onPause, onResume and onDestroy check it before use.
     */
    AdView bannerAdView;
    /**
     * Rows given to the list: type 1 article entries first, then type 2 more-apps entries, and
     * onItemClick branches on that type.
     */
    ArrayList<ListItem> items = new ArrayList<ListItem>();
    InterstitialAd interstitialAd;
    private com.facebook.ads.AdView facebookBannerAdView;
    ListView mainListView;
    /**
     * Created in onCreate over the items list itself; every method that changes items calls
     * notifyDataSetChanged on it afterwards instead of building a new one.
     */
    android.support.design.widget.e listAdapter;
    SQLiteDatabase articlesDb;
    /**
     * The four path titles chosen on earlier screens, plus the language flag; in Bangla mode the
     * titles hold Bangla text and are matched against the bdtt columns instead of the English
     * title columns.
     */
    String mainType, subOneType, subTwoType, subThreeType, language = "";
    ProgressDialog progressDialog;
    SQLiteDatabase moreAppsDb;
    String developerName;
    /**
     * shList, imageList, titleList and descList are parallel lists: index i in each belongs to the
     * same article, and they are filled together so that items can be built by walking one index.
     */
    ArrayList<String> shList = new ArrayList<String>();
    ArrayList<String> imageList = new ArrayList<String>();
    ArrayList<String> titleList = new ArrayList<String>();
    ArrayList<String> descList = new ArrayList<String>();
    /**
     * Parallel lists for the more-apps rows, filled and read in the same index order by
     * loadMoreApps.
     */
    ArrayList<String> moreAppsImages = new ArrayList<>();
    ArrayList<String> moreAppsNames = new ArrayList<>();
    ArrayList<String> moreAppsDescs = new ArrayList<>();
    ArrayList<String> moreAppsLinks = new ArrayList<>();
    /**
     * pendingCount keeps the last result of the sub-five check (0, 1 or 2); unusedCounter holds
     * the Click_Count resource, parsed again on each counted click.
     */
    int pendingCount, unusedCounter;
    /**
     * Counts the clicks that opened a screen since the last ad attempt; it is reset to 0 when it
     * reaches the Click_Count value.
     */
    public int loadCount = 0;
    private final String logTag = Listview_4_SubFour.class.getSimpleName();


    /**
     * Returns true when any network whose type name is WIFI or MOBILE (case ignored) is connected.
     * Networks of other types are not counted, so a device connected only through another type
     * counts as offline here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean b3g = false;
        boolean bWifi = false;
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        for (NetworkInfo ni : networkInfos) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected())
                    bWifi = true;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    b3g = true;
                }
            }
        }
        if (bWifi || b3g)
            return true;
        else
            return false;
    }

    /**
     * Builds a default request and loads a fresh ad into adLoader; it is called at startup and
     * from both ad-close listeners, so a new ad can be ready for a later counted click.
     */
    final void loadAdRequest() {

        AdRequest adRequest =
                new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }


    // Returns 0 when no row matches, 1 when the sub-five title is empty, 2 when it is set.
    public int checkSubFiveTitle(String subFiveTitle) {

        // Runs the fixed path plus the clicked fourth-level title against the English columns.
        // Each matching row overwrites recordPresent, so the last row read decides: sub-five
        // titles "Bail" then "" give 1, while "" then "Bail" give 2. A title made only of spaces
        // counts as empty because of trim.
        int recordPresent = 0;
        // The values are bound through ? placeholders, so a title that contains quotes needs no
        // escaping.
        Cursor subfiveCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFiveTitle});
        int subFiveTitleColumn = subfiveCursor.getColumnIndex("subfivetitle");

        if (subfiveCursor.moveToFirst()) {

            do {
                String subFiveTitleFromDb = subfiveCursor.getString(subFiveTitleColumn);

                if (subFiveTitleFromDb.trim().length() > 0) {
                    recordPresent = 2;

                } else
                    recordPresent = 1;
            } while (subfiveCursor.moveToNext());

        }
        // The cursor is closed on the single return path, also when no row matched and the result
        // stays 0.
        subfiveCursor.close();
        return recordPresent;
    }


    // Bangla variant of checkSubFiveTitle.
    public int checkSubFiveBangla(String subFiveTitle) {

        // Same three-valued result as checkSubFiveTitle, but matched on the Bangla columns
        // mainbdtt through fourbdtt and read from fivebdtt; here too the last matching row decides
        // the value.
        int recordPresent = 0;
        Cursor subfiveCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFiveTitle});
        int subFiveTitleColumn = subfiveCursor.getColumnIndex("fivebdtt");

        if (subfiveCursor.moveToFirst()) {

            do {
                String subFiveTitleFromDb = subfiveCursor.getString(subFiveTitleColumn);

                if (subFiveTitleFromDb.trim().length() > 0) {
                    recordPresent = 2;

                } else
                    recordPresent = 1;
            } while (subfiveCursor.moveToNext());

        }
        subfiveCursor.close();
        return recordPresent;

    }


    /**
     * The action-bar up arrow simply finishes this activity, so the screen below it on the back
     * stack reappears.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The order matters here. The path and language extras are read first because the title, the
     * queries and the click listener use them. articlesDb, moreAppsDb and listAdapter must also
     * exist before loadEnglishItems or loadBanglaItems runs at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview);
        Intent developerIntent = getIntent();
        // Developer_Name decides what the floating button and the more-apps fallback open; an
        // empty value selects this app's own store page instead of a publisher search.
        developerName = developerIntent.getStringExtra("Developer_Name");
        Intent recivedIntent = getIntent();
        mainType = recivedIntent.getStringExtra("Main Type");
        subOneType = recivedIntent.getStringExtra("Subone Type");
        subTwoType = recivedIntent.getStringExtra("Subtwo Type");
        subThreeType = recivedIntent.getStringExtra("Subthree Type");
        // Type is compared with Bangla ignoring case wherever it is used; any other value, English
        // included, selects the English columns.
        language = recivedIntent.getStringExtra("Type");

        ActionBar actionBar = getSupportActionBar();
        // The sub-three title goes through Html.fromHtml, so markup inside a title is rendered in
        // the action bar instead of showing as tags.
        actionBar.setTitle(Html.fromHtml(subThreeType));
        actionBar.setDisplayHomeAsUpEnabled(true);

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a developer name, the button runs a Play Store search by publisher. The
                // market: scheme is tried first; when no installed activity handles it,
                // ActivityNotFoundException switches to the equivalent web address.
                if (developerName.trim().length() > 0) {

                    try {

                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName))));

                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName))));
                    }
                } else {

                    // Without a developer name, the button opens this app's own Play Store
                    // listing, again trying market: before the web address.
                    try {

                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()))));

                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()))));
                    }
                }
            }
        });


        // The Audience Network SDK is initialised before its banner and interstitial objects are
        // created below.
        AudienceNetworkAds.initialize(this);

        // The banner placement id comes from the FB_Banner_Ads string resource; the view is added
        // to the FB_BannerAds container and then requested.
        facebookBannerAdView = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.FB_BannerAds);

// Add the ad view to your activity layout
        adContainer.addView(facebookBannerAdView);

// Request an ad
        facebookBannerAdView.loadAd();


        // When the Audience Network banner fails, the AdMob banner from the layout is loaded and
        // made visible in its place; this is the only place bannerAdView is assigned.
        facebookBannerAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                bannerAdView = findViewById(R.id.adView);
                AdRequest adRequester = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequester);

                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Instantiate the interstitial ad

        interstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
// Set the listener
        interstitialAd.setAdListener(new InterstitialAdListener() {
            // A failed load is retried at once with another loadAd call, so the interstitial keeps
            // trying to have an ad ready.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            // A click on the ad also starts a new load, so a later counted click can find a fresh
            // ad.
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
                interstitialAd.loadAd();

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            // After dismissal a new ad is requested, so that isAdLoaded can become true again
            // before the next counted click.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial ad dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
                interstitialAd.loadAd();

            }
        });

        // First load of the Audience Network interstitial; onItemClick shows it only when
        // isAdLoaded is true and no AdMob ad is ready.
        interstitialAd.loadAd();


        // The AdMob interstitial is built on the application context with the unit id set below,
        // and its first ad is requested straight away through loadAdRequest.
        adLoader = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        adLoader.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        loadAdRequest();

        mainListView = (ListView) findViewById(R.id.Main_ListView);

        // Both databases are private to the app. The articles table is read by the list, the
        // search and the sub-five checks, and it is rewritten by DownloadTask; the moreapps table
        // is created and filled by Main_Activity.
        articlesDb = openOrCreateDatabase("Articles", Context.MODE_PRIVATE, null);
        // The items list itself is passed in here, so later code changes items in place and only
        // needs to call notifyDataSetChanged.
        listAdapter = new android.support.design.widget.e(this,
                R.layout.main_listview_entry_items, items);
        mainListView.setAdapter(listAdapter);

        moreAppsDb = openOrCreateDatabase("MoreApps", Context.MODE_PRIVATE, null);


        // A single listener serves both kinds of row and keeps a reference to this activity to
        // reach the path fields, databases and ad objects.
        mainListView.setOnItemClickListener(new SubFourItemClickListener(this));

        // For the initial fill only one loader runs, chosen by the Type extra.
        if (language.equalsIgnoreCase("Bangla")) {
            loadBanglaItems();
        } else {
            loadEnglishItems();
        }
    }

    /**
     * Inflates the menu that holds the search and download items and wires the SearchView;
     * returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);


        final MenuItem searchItem = menu.findItem(R.id.action_search);

// Retrieve the SearchView
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // The database is queried again on every change of the search text; submitting the query
        // adds nothing beyond that.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // items and the title and image lists are cleared first, so a query with no
                // matches leaves an empty list.
                titleList.clear();
                imageList.clear();
                items.clear();

                Cursor queryCursor;
                int titleColumn, imageColumn, shColumn, desColumn;
                if (language.equalsIgnoreCase("Bangla")) {
                    // Matches rows under the current path whose Bangla fourth-level title or
                    // fourdes description contains the typed text. Wrapping the text in % makes
                    // this a containment test, so typing tax matches Income tax rules. A % or _
                    // typed by the user also acts as a LIKE wildcard.
                    queryCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND (fourbdtt LIKE ? OR fourdes LIKE ?)", new String[]{mainType, subOneType, subTwoType, subThreeType, "%" + s + "%", "%" + s + "%"});
                    titleColumn = queryCursor.getColumnIndex("fourbdtt");
                    imageColumn = queryCursor.getColumnIndex("subfourimage");
                    shColumn = queryCursor.getColumnIndex("fourbdsh");
                    desColumn = queryCursor.getColumnIndex("fourdes");
                } else {
                    // English variant of the same containment match, on subfourtitle or fourdes;
                    // SQLite's LIKE ignores case for ASCII letters, so TAX also matches tax.
                    queryCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND (subfourtitle LIKE ? OR fourdes LIKE ?)", new String[]{mainType, subOneType, subTwoType, subThreeType, "%" + s + "%", "%" + s + "%"});
                    titleColumn = queryCursor.getColumnIndex("subfourtitle");
                    imageColumn = queryCursor.getColumnIndex("subfourimage");
                    shColumn = queryCursor.getColumnIndex("subfoursh");
                    desColumn = queryCursor.getColumnIndex("fourdes");
                }
                items.clear();
                if (queryCursor.moveToFirst()) {

                    titleList.clear();
                    imageList.clear();
                    shList.clear();
                    descList.clear();
                    items.clear();

                    do {
                        String title = queryCursor.getString(titleColumn);
                        String image = queryCursor.getString(imageColumn);
                        String sh = queryCursor.getString(shColumn);
                        String des = queryCursor.getString(desColumn);

                        // Each articles row carries a full path down to level five, so one
                        // fourth-level title can appear on several rows. Only the first row for
                        // each title is kept, and its image, short text and description are the
                        // ones shown.
                        if (!titleList.contains(title)) {

                            titleList.add(title);
                            imageList.add(image);
                            shList.add(sh);
                            descList.add(des);

                        }


                    } while (queryCursor.moveToNext());

                }
                queryCursor.close();
                // Search results are added as type 1 rows only; loadMoreApps is not called here,
                // so more-apps rows are absent while a query is active.
                for (int i = 0; i < titleList.size(); i++) {
                    ListItem mainItem = new ListItem();
                    mainItem.setTitle(titleList.get(i));
                    mainItem.setImage(imageList.get(i));
                    mainItem.setShortTitle(shList.get(i));
                    mainItem.setDescription(descList.get(i));
                    mainItem.setType(1);
                    items.add(mainItem);
                }

                listAdapter.notifyDataSetChanged();
                // An empty query means the box was cleared. The results just built are dropped and
                // the full list is reloaded, which also brings back the more-apps rows.
                boolean isBangla = language.equalsIgnoreCase("Bangla");
                int searchTerm = s.length();

                if (isBangla) {
                    if (searchTerm == 0) {
                        items.clear();
                        loadBanglaItems();
                    }

                } else {
                    if (searchTerm == 0) {
                        items.clear();
                        loadEnglishItems();

                    }

                }


                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });


        return true;
    }


    /**
     * Releases the ad views and the interstitial, then closes both databases, with super.onDestroy
     * last; the AdMob banner is destroyed only if the fallback created it.
     */
    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        facebookBannerAdView.destroy();
        interstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }

    /**
     * Only the download item does anything here, and every item, download included, is then passed
     * on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.download) {

            // Without a connected Wi-Fi or mobile network nothing is started, and a toast asks the
            // user to turn one on.
            if (isNetworkAvailable()) {

                DownloadTask downloadTask = new DownloadTask();
                try {
                    // The task receives the Data_Url resource and runs off the main thread. Any
                    // exception from execute is swallowed, so the dialog below is shown either
                    // way.
                    downloadTask.execute(getString(R.string.Data_Url));
                } catch (Exception e) {

                }

                // The horizontal progress dialog cannot be cancelled by the user;
                // DownloadTask.onPostExecute dismisses it when the download ends, whether it
                // succeeded or not.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();


                Thread threadProgress = new Thread(

                        new Runnable() {
                            // This Handler is created while the Runnable is constructed on the
                            // main thread, so it belongs to the main looper. handleMessage, and
                            // with it the progress increment, therefore runs on the main thread
                            // even though run executes on the worker.
                            Handler handler = new Handler() {

                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);

                                    progressDialog.incrementProgressBy(1);

                                }
                            };

                            // Advances the bar one step every 1300 ms until it reaches the
                            // dialog's maximum. With the default maximum of 100 that takes about
                            // 130 seconds, so the bar shows elapsed time, not data received.
                            public void run() {

                                try {
                                    while (progressDialog.getProgress() < progressDialog.getMax()) {
                                        Thread.sleep(1300);
                                        handler.sendMessage(handler.obtainMessage());
                                        if (progressDialog.getProgress() > progressDialog.getMax()) {
                                            progressDialog.dismiss();

                                            Toast.makeText(getApplicationContext(), "Database Update Complete", Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                } catch (Exception e) {
                                }
                            }
                        });
                threadProgress.start();
            } else
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pause and resume reach only the AdMob banner, and only when the fallback has created it.
     */
    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }


    /**
     * Rebuilds items from scratch from all rows under the four-title path, ordered by subfoursort
     * and reduced to one entry per distinct subfourtitle, then appends the more-apps rows.
     * Example: rows (A, sort 1), (B, 2), (A, 3) give A then B, and A takes its image and texts
     * from the sort-1 row.
     */
    public void loadEnglishItems() {
        Cursor subCursor;
        subCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle =? ORDER BY subfoursort ASC", new String[]{mainType, subOneType, subTwoType, subThreeType});
        int titleColumn = subCursor.getColumnIndex("subfourtitle");
        int imageColumn = subCursor.getColumnIndex("subfourimage");
        int shColumn = subCursor.getColumnIndex("subfoursh");
        int desColumn = subCursor.getColumnIndex("fourdes");

        // items is cleared even when the query returns nothing, so a path without rows shows only
        // the more-apps entries.
        items.clear();

        // The four parallel lists are reset together before rows are read, so that index i stays
        // aligned across all of them.
        if (subCursor.moveToFirst()) {

            titleList.clear();
            imageList.clear();
            shList.clear();
            descList.clear();

            do {
                String title = subCursor.getString(titleColumn);
                String image = subCursor.getString(imageColumn);
                String sh = subCursor.getString(shColumn);
                String des = subCursor.getString(desColumn);

                if (!titleList.contains(title)) {

                    titleList.add(title);
                    imageList.add(image);
                    shList.add(sh);
                    descList.add(des);

                }


            } while (subCursor.moveToNext());

        }
        subCursor.close();


        // Each kept title becomes a type 1 row, which onItemClick treats as an article rather than
        // a more-apps entry.
        for (int i = 0; i < titleList.size(); i++) {
            ListItem mainItem = new ListItem();
            mainItem.setTitle(titleList.get(i));
            mainItem.setImage(imageList.get(i));
            mainItem.setShortTitle(shList.get(i));
            mainItem.setDescription(descList.get(i));
            mainItem.setType(1);
            items.add(mainItem);
        }

        // loadMoreApps appends after the articles and calls notifyDataSetChanged itself; the call
        // below notifies once more after both steps.
        loadMoreApps();
        listAdapter.notifyDataSetChanged();


    }


    /**
     * Bangla counterpart of loadEnglishItems. The path is matched on mainbdtt, onebdtt, twobdtt
     * and threebdtt, with titles from fourbdtt and short text from fourbdsh. Image, description
     * and order still use the shared subfourimage, fourdes and subfoursort columns.
     */
    public void loadBanglaItems() {
        Cursor subCursor;
        subCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt =? ORDER BY subfoursort ASC", new String[]{mainType, subOneType, subTwoType, subThreeType});
        int titlecolumnsubCursor = subCursor.getColumnIndex("fourbdtt");
        int imagecolumnsubCursor = subCursor.getColumnIndex("subfourimage");
        int shColumn = subCursor.getColumnIndex("fourbdsh");
        int desColumn = subCursor.getColumnIndex("fourdes");

        items.clear();

        if (subCursor.moveToFirst()) {

            titleList.clear();
            imageList.clear();
            shList.clear();
            descList.clear();

            do {
                String title = subCursor.getString(titlecolumnsubCursor);
                String image = subCursor.getString(imagecolumnsubCursor);
                String sh = subCursor.getString(shColumn);
                String des = subCursor.getString(desColumn);

                // Deduplicates by Bangla title, keeping the first row in subfoursort order.
                if (!titleList.contains(title)) {

                    titleList.add(title);
                    imageList.add(image);
                    shList.add(sh);
                    descList.add(des);

                }


            } while (subCursor.moveToNext());

        }
        subCursor.close();


        for (int i = 0; i < titleList.size(); i++) {
            ListItem mainItem = new ListItem();
            mainItem.setTitle(titleList.get(i));
            mainItem.setImage(imageList.get(i));
            mainItem.setShortTitle(shList.get(i));
            mainItem.setDescription(descList.get(i));
            mainItem.setType(1);
            items.add(mainItem);
        }

        loadMoreApps();
        listAdapter.notifyDataSetChanged();


    }

    /**
     * Appends one type 2 row per distinct app name from the moreapps table, in manualid order. It
     * never clears items, so callers clear items and add the articles first. Any exception during
     * the query or the loop is swallowed, and items then keeps whatever was added up to that
     * point.
     */
    public void loadMoreApps() {

        // try-with-resources closes the cursor even when a column read throws.
        try (Cursor queryCursor = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {

            int nameColumn = queryCursor.getColumnIndex("name");
            int imageColumn = queryCursor.getColumnIndex("image");
            int desColumn = queryCursor.getColumnIndex("des");
            int linkColumn = queryCursor.getColumnIndex("link");


            if (queryCursor.moveToFirst()) {

                moreAppsNames.clear();
                moreAppsImages.clear();
                moreAppsLinks.clear();
                moreAppsDescs.clear();


                do {
                    String name = queryCursor.getString(nameColumn);
                    String image = queryCursor.getString(imageColumn);
                    String des = queryCursor.getString(desColumn);
                    String link = queryCursor.getString(linkColumn);


                    // A repeated name is skipped, so the first row in manualid order supplies the
                    // image, link and description.
                    if (!moreAppsNames.contains(name)) {

                        moreAppsNames.add(name);
                        moreAppsImages.add(image);
                        moreAppsLinks.add(link);
                        moreAppsDescs.add(des);

                    }


                } while (queryCursor.moveToNext());

            }
            for (int i = 0; i < moreAppsNames.size(); i++) {

                ListItem mainItem = new ListItem();

                mainItem.setTitle(moreAppsNames.get(i));
                mainItem.setImage(moreAppsImages.get(i));
                // The link holds a package name; onItemClick passes it to
                // getLaunchIntentForPackage and to the store addresses.
                mainItem.setLink(moreAppsLinks.get(i));
                mainItem.setShortTitle(moreAppsDescs.get(i));
                // The description set just above is replaced: the first app row gets the label
                // More Apps List and every later row an empty short title, so the label appears
                // once at the top of the group.
                if (i == 0) {
                    mainItem.setShortTitle("More Apps List");
                } else {
                    mainItem.setShortTitle("");

                }
                mainItem.setDescription("");

                mainItem.setType(2);
                items.add(mainItem);

            }
        } catch (Exception e) {

        }

        listAdapter.notifyDataSetChanged();
    }


    /**
     * Background refresh of the articles table. doInBackground sends the request, parses the JSON
     * reply and rewrites the table inside one transaction. onPostExecute then reloads the list on
     * the main thread. A null result means failure; any other string, including a reply whose
     * success flag is not 1, is reported as completed.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns the raw response body on the success paths, and null after an I/O error or
         * malformed data.
         */
        @Override
        protected String doInBackground(String... parameters) {
            String myUrl = parameters[0];

            HttpURLConnection connection;


            int i = 0;

            try {
                URL url = new URL(myUrl);


                connection = (HttpURLConnection) url.openConnection();

                // Sent as a POST whose body is the form-encoded admin parameter; setDoOutput has
                // to be true before getOutputStream can be used.
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);


                // Uri.Builder percent-encodes the value, and getEncodedQuery returns only the
                // name=value text, ready to be written as the body.
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                String query = builder.build().getEncodedQuery();

                OutputStream os = connection.getOutputStream();
                // The body is written as UTF-8, and the writer and stream are closed before the
                // response is read.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();


                connection.connect();


                Log.d("TAG", "Started");
                // The reply is read line by line and joined without line breaks; the JSON parser
                // does not need them.
                BufferedInputStream is = new BufferedInputStream(connection.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

                String result = sb.toString();
                Log.d("TAG", "Download completed");


                // Everything from the DELETE to the last INSERT runs in one transaction, committed
                // only if setTransactionSuccessful is reached. A parse error on row 40 of 100
                // therefore also undoes the DELETE, and the old articles stay in place.
                articlesDb.beginTransaction();
                try {

                    JSONObject jObj = new JSONObject(result);

                    int read = jObj.getInt("success");
                    // Only a reply with success equal to 1 touches the table. Any other value
                    // skips the rewrite, commits the empty transaction and returns the body.
                    if (read == 1) {
                        JSONArray jArray = jObj.getJSONArray("details");

                        articlesDb.execSQL("DELETE FROM articles");

                        // An empty details array commits the DELETE, leaving the table empty, and
                        // returns the body as a success.
                        if (jArray.length() < 1) {

                            articlesDb.setTransactionSuccessful();
                            return result;
                        } else {
                            while (i < jArray.length()) {

                                // Every field is read with getString, which throws JSONException
                                // when a key is missing; that aborts and rolls back the whole
                                // update.
                                JSONObject infoObject = jArray.getJSONObject(i);

                                String maintitle = infoObject.getString("Maintitle");
                                String maintitlebangla = infoObject.getString("MaintitleBangla");
                                String mainsh = infoObject.getString("Mainshbangla");
                                String subonetitle = infoObject.getString("Subonetitle");
                                String subonetitlebangla = infoObject.getString("SubonetitleBangla");
                                String subonesh = infoObject.getString("Subonesh");
                                String subonebdsh = infoObject.getString("Suboneshbangla");
                                String subtwotitle = infoObject.getString("Subtwotitle");
                                String subtwotitlebangla = infoObject.getString("SubtwotitleBangla");
                                String subtwosh = infoObject.getString("Subtwosh");
                                String subtwobdsh = infoObject.getString("Subtwoshbangla");
                                String subthreetitle = infoObject.getString("Subthreetitle");
                                String subthreeimage = infoObject.getString("Subthreeimage");
                                String subthreesh = infoObject.getString("Subthreesh");
                                String subthreetitleBangla = infoObject.getString("Subthreetitlebangla");
                                String subthreeshBangla = infoObject.getString("Subthreeshbangla");
                                String subfourtitle = infoObject.getString("Subfourtitle");
                                String subfourimage = infoObject.getString("Subfourimage");
                                String subfoursh = infoObject.getString("Subfoursh");
                                String subfourtitleBangla = infoObject.getString("Subfourtitlebangla");
                                String subfourshBangla = infoObject.getString("Subfourshbangla");
                                String subfivetitle = infoObject.getString("Subfivetitle");
                                String subfiveimage = infoObject.getString("Subfiveimage");
                                String subfivesh = infoObject.getString("Subfivesh");
                                String subfivetitleBangla = infoObject.getString("Subfivetitlebangla");
                                String subfiveshBangla = infoObject.getString("Subfiveshbangla");
                                String sectionheader = infoObject.getString("Sectionheader");
                                String name = infoObject.getString("Name");
                                String mobone = infoObject.getString("Mobone");
                                String telephone = infoObject.getString("Telephone");
                                String fax = infoObject.getString("Fax");
                                String email = infoObject.getString("Email");
                                String mainimage = infoObject.getString("Mainimage");
                                String suboneimage = infoObject.getString("Suboneimage");
                                String subtwoimage = infoObject.getString("Subtwoimage");
                                String finalimage = infoObject.getString("Finalimage");
                                // finalsh holds the Mainsh field and is bound to the mainsh column
                                // at position 16, while Mainshbangla goes to mainbdsh at position
                                // 33.
                                String finalsh = infoObject.getString("Mainsh");


                                String namebangla = infoObject.getString("Namebangla");
                                String sectionBangla = infoObject.getString("Sectionheaderbangla");

                                String maindes = infoObject.getString("Maindescription");
                                String onedes = infoObject.getString("Subonedescription");
                                String twodes = infoObject.getString("Subtwodescription");
                                String threedes = infoObject.getString("Subthreedescription");
                                String fourdes = infoObject.getString("Subfourdescription");
                                String fivedes = infoObject.getString("Subfivedescription");
                                String finaldes = infoObject.getString("FinalDescription");


                                // The six Idmanual values arrive as strings and become the sort
                                // columns mainsort through subfivesort. A non-numeric value throws
                                // NumberFormatException, which is caught below and rolls back the
                                // update in the same way.
                                Long idinlong = Long.valueOf(infoObject.getString("Mainidmanual"));
                                Long subidinlong = Long.valueOf(infoObject.getString("Suboneidmanual"));
                                Long subtwoidinlong = Long.valueOf(infoObject.getString("Subtwoidmanual"));
                                Long subthreeidinlong = Long.valueOf(infoObject.getString("Subthreeidmanual"));
                                Long subfouridinlong = Long.valueOf(infoObject.getString("Subfouridmanual"));
                                Long subfiveidinlong = Long.valueOf(infoObject.getString("Subfiveidmanual"));


                                Log.d("TAG", "Json Read completed");
                                Log.d("TAG", "Save started");

                                // The column list and the placeholders both have 52 entries, and
                                // the bind calls below use positions 1 to 52 in the same column
                                // order. Adding a column means changing the list, the placeholder
                                // count and every later position together.
                                SQLiteStatement st = articlesDb.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax," +
                                        "mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh," +
                                        "mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh," +
                                        "namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                                st.bindString(1, maintitle);
                                st.bindString(2, subonetitle);
                                st.bindString(3, subtwotitle);
                                st.bindString(4, subonesh);
                                st.bindString(5, subtwosh);
                                st.bindString(6, sectionheader);
                                st.bindString(7, name);
                                st.bindString(8, mobone);
                                st.bindString(9, telephone);
                                st.bindString(10, email);
                                st.bindString(11, fax);
                                st.bindString(12, mainimage);
                                st.bindString(13, suboneimage);
                                st.bindString(14, subtwoimage);
                                st.bindString(15, finalimage);
                                st.bindString(16, finalsh);
                                st.bindString(17, subthreetitle);
                                st.bindString(18, subthreeimage);
                                st.bindString(19, subthreesh);
                                st.bindString(20, subfourtitle);
                                st.bindString(21, subfourimage);
                                st.bindString(22, subfoursh);
                                st.bindString(23, subfivetitle);
                                st.bindString(24, subfiveimage);
                                st.bindString(25, subfivesh);
                                st.bindLong(26, idinlong);
                                st.bindLong(27, subidinlong);
                                st.bindLong(28, subtwoidinlong);
                                st.bindLong(29, subthreeidinlong);
                                st.bindLong(30, subfouridinlong);
                                st.bindLong(31, subfiveidinlong);
                                st.bindString(32, maintitlebangla);
                                st.bindString(33, mainsh);
                                st.bindString(34, subonetitlebangla);
                                st.bindString(35, subonebdsh);
                                st.bindString(36, subtwotitlebangla);
                                st.bindString(37, subtwobdsh);
                                st.bindString(38, subthreetitleBangla);
                                st.bindString(39, subthreeshBangla);
                                st.bindString(40, subfourtitleBangla);
                                st.bindString(41, subfourshBangla);
                                st.bindString(42, subfivetitleBangla);
                                st.bindString(43, subfiveshBangla);
                                st.bindString(44, namebangla);
                                // Sectionheaderbangla is stored in the finalbdsh column and
                                // Namebangla in namebd.
                                st.bindString(45, sectionBangla);
                                st.bindString(46, maindes);
                                st.bindString(47, onedes);
                                st.bindString(48, twodes);
                                st.bindString(49, threedes);
                                st.bindString(50, fourdes);
                                st.bindString(51, fivedes);
                                st.bindString(52, finaldes);

                                // The statement is compiled once per row and closed right after
                                // its single execute.
                                st.execute();
                                st.close();
                                Log.d("TAG", "Save completed");

                                i += 1;

                            }
                        }

                    }
                    // This is reached only when no exception occurred; endTransaction in the
                    // finally block then commits, and otherwise it rolls back.
                    articlesDb.setTransactionSuccessful();
                } catch (JSONException | NumberFormatException e) {

                    // Returning null here still runs the finally block, so the transaction is
                    // ended without commit.
                    return null;
                } finally {
                    articlesDb.endTransaction();
                }
                return result;

            } catch (IOException error) {

                // Connection and read failures arrive here before any transaction has begun, so
                // the table is untouched.
                return null;
            }


        }


        /**
         * Runs on the main thread after doInBackground. The list is reloaded in the current
         * language whatever the result, then the progress dialog is dismissed, and a toast reports
         * failure when the result is null.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            if (language.equalsIgnoreCase("Bangla")) {
                loadBanglaItems();
            } else {
                loadEnglishItems();
            }
            progressDialog.dismiss();

            Toast.makeText(Listview_4_SubFour.this, result == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * AdMob listener installed by onItemClick for a row that has no fifth level. When the
     * interstitial is closed, it opens the final screen for the remembered row.
     */
    final class SubFourAdFinalAction extends com.google.android.gms.ads.AdListener {

	    final ListItem item;
        final SubFourItemClickListener listener;

        SubFourAdFinalAction(SubFourItemClickListener itemClickListener, ListItem listItem) {
            this.listener = itemClickListener;
            this.item = listItem;
        }

	    @Override
	    public void onAdClosed() {
            // A new ad is requested before the next screen opens, so one can be loading while the
            // user reads it.
            this.listener.activity.loadAdRequest();
            this.listener.launchFinal(this.item);
        }
    }

    /**
     * Same pattern for rows that do have a fifth level: after the ad closes, a new ad is requested
     * and Listview_5_SubFive opens for the remembered row.
     */
    final class SubFourAdSubFiveAction extends com.google.android.gms.ads.AdListener {

        final ListItem item;
        final SubFourItemClickListener listener;

        SubFourAdSubFiveAction(SubFourItemClickListener itemClickListener, ListItem listItem) {
            this.listener = itemClickListener;
            this.item = listItem;
        }

        @Override
        public void onAdClosed() {
            this.listener.activity.loadAdRequest();
            this.listener.launchSubFive(this.item);
        }
    }

    /**
     * Click handler for the list. It reaches the activity's fields through its activity reference
     * and also provides the two launch helpers used by the ad listeners.
     */
    class SubFourItemClickListener implements AdapterView.OnItemClickListener {

        final Listview_4_SubFour activity;

        SubFourItemClickListener(Listview_4_SubFour parent) {
            activity = parent;
        }

        /**
         * Opens Listview_5_SubFive with the four path titles, the clicked title as Subfour Type,
         * the developer name and Type normalised to Bangla or English. Listview_5_SubFive matches
         * Subfour Type against fourbdtt or subfourtitle according to Type, so the clicked title
         * must come from the same language columns.
         */
        final void launchSubFive(ListItem listItem) {
            // A toast shows the clicked title, rendered from HTML, just before the next screen
            // starts.
            Toast.makeText(activity, Html.fromHtml(listItem.getTitle()), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Listview_5_SubFive.class);
            intent.putExtra("Main Type", activity.mainType);
            intent.putExtra("Subone Type", activity.subOneType);
            intent.putExtra("Subtwo Type", activity.subTwoType);
            intent.putExtra("Subthree Type", activity.subThreeType);
            intent.putExtra("Subfour Type", listItem.getTitle());
            intent.putExtra("Developer_Name", activity.developerName);
            if (activity.language.equalsIgnoreCase("Bangla")) {
                intent.putExtra("Type", "Bangla");
            } else {
                intent.putExtra("Type", "English");
            }
            activity.startActivity(intent);
        }

        /**
         * Opens Listview_Final for a fourth-level entry that has no fifth level, passing an empty
         * Subfive Type along with the same path, developer name and language extras.
         */
        final void launchFinal(ListItem listItem) {
            Toast.makeText(activity.getApplicationContext(), Html.fromHtml(listItem.getTitle()), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Listview_Final.class);
            intent.putExtra("Main Type", activity.mainType);
            intent.putExtra("Subone Type", activity.subOneType);
            intent.putExtra("Subtwo Type", activity.subTwoType);
            intent.putExtra("Subthree Type", activity.subThreeType);
            intent.putExtra("Subfour Type", listItem.getTitle());
            intent.putExtra("Subfive Type", "");
            intent.putExtra("Developer_Name", activity.developerName);
            if (activity.language.equalsIgnoreCase("Bangla")) {
                intent.putExtra("Type", "Bangla");
            } else {
                intent.putExtra("Type", "English");
            }
            activity.startActivity(intent);
        }

        /**
         * Type 1 rows are articles, and anything else is treated as a more-apps entry. The row is
         * fetched from the adapter by position, so it follows the current contents of items,
         * search results included.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int retValue;
            // The position comes straight from the list view, so this cast relies on items holding
            // ListItem objects only.
            ListItem listItem = (ListItem) activity.listAdapter.getItem(position);
            if (listItem.getType() == 1) {
                if (activity.language.equalsIgnoreCase("Bangla")) {
                    retValue = activity.checkSubFiveBangla(listItem.getTitle());
                } else {
                    retValue = activity.checkSubFiveTitle(listItem.getTitle());
                }
                // The check result picks the destination: 1 opens the final screen and 2 the
                // fifth-level list. 0, meaning no matching row, does nothing and leaves the click
                // counter unchanged.
                activity.pendingCount = retValue;
                if(activity.pendingCount == 1){
                    // Click_Count is parsed on every counted click, and a value that is not an
                    // integer makes Integer.valueOf throw. Example with 3: clicks one and two open
                    // the screen at once, and click three resets loadCount to 0 and tries an ad.
                    activity.unusedCounter = Integer.valueOf(activity.getString(R.string.Click_Count));
                    activity.loadCount++;
                    if(activity.loadCount == activity.unusedCounter){
                        activity.loadCount = 0;
                        // AdMob comes first. When its ad is ready it is shown and nothing is
                        // launched here; the final screen opens from SubFourAdFinalAction once the
                        // ad closes. Otherwise a ready Audience Network ad is shown right after
                        // the final screen is started, and with neither ready the screen simply
                        // opens.
                        if(activity.adLoader.isLoaded()){
                            activity.adLoader.show();
                        }else{
                            if(activity.interstitialAd.isAdLoaded()){
                                launchFinal(listItem);
                                activity.interstitialAd.show();
                            }else{
                                launchFinal(listItem);
                            }
                        }
                    }else{
                        launchFinal(listItem);
                    }
                    // The AdMob listener is replaced on every counted click with one bound to this
                    // row, so the screen opened when an ad closes belongs to the row clicked last.
                    activity.adLoader.setAdListener(new SubFourAdFinalAction(this, listItem));
                }else if(activity.pendingCount == 2){
                    activity.unusedCounter = Integer.valueOf(activity.getString(R.string.Click_Count));
                    activity.loadCount++;
                    if(activity.loadCount == activity.unusedCounter){
                        activity.loadCount = 0;
                        if(activity.adLoader.isLoaded()){
                            activity.adLoader.show();
                        }else{
                            if(activity.interstitialAd.isAdLoaded()){
                                launchSubFive(listItem);
                                activity.interstitialAd.show();
                            }else{
                                launchSubFive(listItem);
                            }
                        }
                    }else{
                        launchSubFive(listItem);
                    }
                    activity.adLoader.setAdListener(new SubFourAdSubFiveAction(this, listItem));
                }
            } else {
                // For more-apps rows the link is a package name, and an installed app is started
                // through its launcher intent.
                String packageName = listItem.getLink();
                PackageManager packageManager = activity.getPackageManager();

                try {
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    // getLaunchIntentForPackage returns null for an app that is not installed;
                    // throwing NameNotFoundException sends that case into the same catch as a
                    // failed lookup.
                    if (intent == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                    intent.addCategory("android.intent.category.LAUNCHER");
                    activity.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    // When a developer name is set, the app's Play Store page opens, through
                    // market: first and the web address if no handler exists. Without a developer
                    // name only the Download_Apps message is shown.
                    if (activity.developerName.trim().length() > 0) {
                        String listItemTitle = listItem.getTitle();
                        Toast.makeText(activity.getApplicationContext(), listItemTitle, Toast.LENGTH_SHORT).show();
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e2) {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
