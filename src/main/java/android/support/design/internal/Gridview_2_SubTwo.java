/*
 * Shows one level of an article catalogue for the main and sub-one category passed in the intent,
 * read from a local SQLite database in English or Bangla columns and followed by a "more apps"
 * list read from a second database. The adapter draws from the shared items list, and every
 * loader, search and download path rebuilds that list and then notifies the adapter. A search box
 * re-queries the same rows by title or description on each keystroke, and an empty query restores
 * the full list. A download menu item posts to a server, replaces the whole articles table inside
 * one transaction, and reloads the list when the background task finishes. Banner and interstitial
 * ads are set up in onCreate. Both databases are opened in onCreate and closed in onDestroy, so
 * the loaders and queries depend on running in between.
 */
package android.support.design.internal;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import android.support.design.widget.e;
import android.support.transition.ListItem;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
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

public class Gridview_2_SubTwo extends AppCompatActivity {

    /**
     * Read from the "Developer_Name" extra; the floating button uses a non-empty value to open a
     * publisher search instead of this app's own store page.
     */
    String developerName;
    /**
     * Second interstitial, created in onCreate and given one load request through
     * requestInterstitialAd.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    GridView gridView;
    /**
     * Opened in onCreate and closed in onDestroy; read by the list loaders, the search listener
     * and the sub-three state checks, and rewritten by DownloadArticlesTask.
     */
    SQLiteDatabase articlesDb;
    SQLiteDatabase moreAppsDb;
    /**
     * Filter value for the first column of every article query; in Bangla mode it is matched
     * against mainbdtt, so the extra must hold the title in the same language as "Type".
     */
    String mainType;
    /**
     * Second filter value, matched against subonetitle in English mode or onebdtt in Bangla mode.
     */
    String subOneType;
    /**
     * Backing list of the adapter: article entries (type 1) come first, then more-app entries
     * (type 2); after any change the adapter must be notified.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    e adapter;
    ProgressDialog progressDialog;
    /**
     * Taken from the "Type" extra and compared with "Bangla" ignoring case; any other value
     * selects the English columns.
     */
    String language = "";
    /**
     * Assigned only when the Audience Network banner reports an error, which is why the lifecycle
     * methods check it for null.
     */
    AdView adView;
    /**
     * Index i in titles, images, shortTitles and descriptions describes the same entry; these four
     * lists are rebuilt together by each load or search.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> shortTitles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    /**
     * Parallel lists for the more-apps rows, filled and indexed together like the article lists.
     */
    ArrayList<String> moreAppImages = new ArrayList<>();
    ArrayList<String> moreAppNames = new ArrayList<>();
    ArrayList<String> moreAppDescriptions = new ArrayList<>();
    ArrayList<String> moreAppLinks = new ArrayList<>();
    public int position = 0;

    int adCount = 0;

    private com.facebook.ads.AdView fbBannerAd;
    private final String logTag = Gridview_2_SubTwo.class.getSimpleName();
    /**
     * Audience Network interstitial; its listener requests a new ad after it is dismissed, after
     * an error and after a click.
     */
    InterstitialAd fbInterstitialAd;
    int loadCount = 0;

    /**
     * The up arrow closes this activity instead of navigating to a declared parent, and returning
     * true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Order matters: the ad views and listeners are set up first, then the adapter is bound to the
     * still-empty items list, and only after both databases are open is the list loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gridview);

        ///Retrieve developer name

        developerName = getIntent().getStringExtra("Developer_Name");


        // "Main Type", "Subone Type" and "Type" hold the category filters and the language, and
        // they are read before any query runs.
        android.content.Intent intent = getIntent();
        mainType = intent.getStringExtra("Main Type");
        subOneType = intent.getStringExtra("Subone Type");
        language = intent.getStringExtra("Type");
        ActionBar actionBar = getSupportActionBar();
        // The category name is rendered through Html.fromHtml, so markup in it shows up as styled
        // text in the title bar.
        actionBar.setTitle(Html.fromHtml(subOneType));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The Audience Network SDK is initialised before any of its ad objects are created.
        AudienceNetworkAds.initialize(this);
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.FB_BannerAds);
        adContainer.addView(fbBannerAd);
        fbBannerAd.loadAd();

        // The listener falls back to the AdMob banner: it starts hidden in the layout and is
        // loaded and shown only when the Audience Network banner fails.
        fbBannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                adView = findViewById(R.id.adView);
                AdRequest adRequest;
                adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdLoaded(Ad ad) {

            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Instantiate an InterstitialAd object

        this.fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));

        ///Facebook Interstitial Ads Listener

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
                // A fresh ad is requested as soon as one is closed, so another is ready for the
                // next display.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback

                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // After a failed load, another request goes out right away.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
                // A click also triggers a new request, so the clicked ad is replaced.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        // First load request; later loads come only from the listener above.
        fbInterstitialAd.loadAd();

        // The application context is used here, so this ad object does not keep a reference to the
        // activity.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        requestInterstitialAd();

        /////////// For Rating/////
        ////////////// Floating Action Button Code/////////
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch tries the market: scheme first and, when no installed app handles it
                // (ActivityNotFoundException), opens the same search or details page in the
                // browser.
                if (developerName.trim().length()>0){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+developerName)));
                    }catch (ActivityNotFoundException ex){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q="+developerName)));
                    }
                }else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            }
        });

        // The adapter wraps the items list itself, so the loaders only mutate that list and call
        // notifyDataSetChanged; they never replace the adapter.
        gridView = (GridView) findViewById(R.id.Main_Gridview);
        articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        adapter = new e(this, R.layout.main_gridview_entry_items, items);
        gridView.setAdapter(adapter);
        moreAppsDb = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);
        // The click listener receives this activity, so it can reach the public fields and methods
        // here.
        gridView.setOnItemClickListener(new SubTwoItemClickListener(this));
        // Chooses which column set fills the first list: "Bangla" in any letter case loads the
        // Bangla titles; every other value loads the English ones.
        if (language.equalsIgnoreCase("Bangla")) {
            loadBanglaArticles();
        } else {
            loadEnglishArticles();
        }
    }

    /**
     * Returns 0 when no row matches the three titles. Example: two matching rows with
     * subthreetitle "" and then "X" give 1 after the first row and 2 after the second, so the
     * method returns 2.
     */
    public int getSubThreeState(String subTwoTitle) {
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ?", new String[]{mainType, subOneType, subTwoTitle});
        int indexSubThreeTitle = cursor.getColumnIndex("subthreetitle");
        int state = 0;
        // 1 when the last matching row has no sub-three title, 2 when it has one
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(indexSubThreeTitle).trim().length() <= 0) {
                    state = 1;
                } else {
                    state = 2;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return state;
    }

    /**
     * Same rule as getSubThreeState, but the three filters and the checked column are the Bangla
     * ones (mainbdtt, onebdtt, twobdtt, threebdtt).
     */
    public int getBanglaSubThreeState(String subTwoTitle) {
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ?", new String[]{mainType, subOneType, subTwoTitle});
        int indexSubThreeTitle = cursor.getColumnIndex("threebdtt");
        int state = 0;
        // 1 when the last matching row has no sub-three title, 2 when it has one
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(indexSubThreeTitle).trim().length() <= 0) {
                    state = 1;
                } else {
                    state = 2;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return state;
    }


    /**
     * Inflates the search menu and wires its SearchView to refilter the grid while the user types.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                int indexTitle, indexImage, indexShort, indexDes;
                String title, image, shortTitle, description;
                titles.clear();
                images.clear();
                shortTitles.clear();
                descriptions.clear();
                items.clear();
                Cursor cursor;
                if (language.equalsIgnoreCase("Bangla")) {
                    // In Bangla mode the title and short-title columns switch to twobdtt and
                    // twobdsh, while the image and description columns stay the shared subtwoimage
                    // and twodes.
                    cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE " +
                            "mainbdtt = ? AND onebdtt = ? AND (twobdtt LIKE ? OR twodes LIKE ?)", new String[]{mainType, subOneType, "%" + text + "%", "%" + text + "%"});
                    indexTitle = cursor.getColumnIndex("twobdtt");
                    indexImage = cursor.getColumnIndex("subtwoimage");
                    indexShort = cursor.getColumnIndex("twobdsh");

                } else {
                    cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE " +
                            "maintitle = ? AND subonetitle = ? AND (subtwotitle LIKE ? OR twodes LIKE ?)", new String[]{mainType, subOneType, "%" + text + "%", "%" + text + "%"});
                    indexTitle = cursor.getColumnIndex("subtwotitle");
                    indexImage = cursor.getColumnIndex("subtwoimage");
                    indexShort = cursor.getColumnIndex("subtwosh");
                }

                indexDes = cursor.getColumnIndex("twodes");
                if (cursor.moveToFirst()) {
                    titles.clear();
                    images.clear();
                    shortTitles.clear();
                    descriptions.clear();
                    items.clear();
                    do {
                        title = cursor.getString(indexTitle);
                        image = cursor.getString(indexImage);
                        shortTitle = cursor.getString(indexShort);
                        description = cursor.getString(indexDes);

                        // Rows are deduplicated by title, so each title appears once with the
                        // image, short title and description of its first matching row.
                        if (!titles.contains(title)) {
                            titles.add(title);
                            images.add(image);
                            shortTitles.add(shortTitle);
                            descriptions.add(description);
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();

                for (int i = 0; i < titles.size(); i++) {
                    ListItem item = new ListItem();
                    item.setTitle(titles.get(i));
                    item.setImage(images.get(i));
                    item.setShortTitle(shortTitles.get(i));
                    item.setDescription(descriptions.get(i));
                    // Type 1 marks an article entry, in contrast to the type 2 more-app entries.
                    item.setType(1);
                    items.add(item);
                }
                // Search results contain only article entries; more apps come back only when the
                // full list is reloaded.
                adapter.notifyDataSetChanged();

                if (language.equalsIgnoreCase("Bangla")) {
                    // With an empty query the "%%" pattern above has just matched every row
                    // unordered; that result is dropped and replaced by the full list in
                    // subtwosort order, with more apps appended.
                    if (text.length() == 0) {
                        items.clear();
                        loadBanglaArticles();
                    }
                } else {
                    if (text.length() == 0) {
                        items.clear();
                        loadEnglishArticles();
                    }
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    /**
     * adView exists only if the fallback banner was created. Both databases are closed here, after
     * which no query in this class can run.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        fbBannerAd.destroy();
        fbInterstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the download item is handled; the network check runs before anything is started.
        if (item.getItemId() == R.id.download) {

            if (isNetworkAvailable()) {
                DownloadArticlesTask downloadArticlesTask = new DownloadArticlesTask();
                try {
                    // Data_Url is the endpoint passed as the task's only parameter.
                    downloadArticlesTask.execute(getString(R.string.Data_Url));
                } catch (Exception ignored) {
                }
                ///////////////Progress Dialogue///////////////////
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                Thread model = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The bar advances one step per 1300 ms tick, so it shows elapsed time
                            // rather than download progress.
                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                Thread.sleep(1300);
                                handler.sendMessage(handler.obtainMessage());
                                if (progressDialog.getProgress() > progressDialog.getMax()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Database Update Complete", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    // The Handler is created while the Runnable is constructed on the UI thread,
                    // so handleMessage runs there and the progress bar is only touched from the
                    // main thread.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message message) {
                            super.handleMessage(message);
                            //	Increment
                            progressDialog.incrementProgressBy(1);
                        }
                    };
                });
                // The ticker thread runs alongside the AsyncTask and is not told when the task
                // finishes.
                model.start();
            } else {
                // Without a connected WIFI or MOBILE network no request is made, and only this
                // message is shown.
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the fallback banner while the activity is not in the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first here, the reverse of onPause, where super is called last.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Rebuilds the English list: rows of the current category are read in subtwosort order and
     * deduplicated by subtwotitle, keeping the first (lowest sort) row. Example: rows (A, sort 1),
     * (A, sort 2), (B, sort 3) produce entries A and B, and the more apps follow them.
     */
    public void loadEnglishArticles() {
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? ORDER BY subtwosort ASC", new String[]{mainType, subOneType});
        int indexTitle = cursor.getColumnIndex("subtwotitle");
        int indexImage = cursor.getColumnIndex("subtwoimage");
        int indexShort = cursor.getColumnIndex("subtwosh");
        int indexDes = cursor.getColumnIndex("twodes");


        String title, image, shortTitle, description;

        ListItem item;
        // items is cleared before the query, so a category with no rows shows at most the more-app
        // entries.
        items.clear();
        if (cursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shortTitles.clear();
            descriptions.clear();

            do {
                title = cursor.getString(indexTitle);
                image = cursor.getString(indexImage);
                shortTitle = cursor.getString(indexShort);
                description = cursor.getString(indexDes);

                if (!titles.contains(title)) {
                    titles.add(title);
                    images.add(image);
                    shortTitles.add(shortTitle);
                    descriptions.add(description);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Each unique title becomes one type 1 entry, built from the parallel lists at the same
        // index.
        for (int i = 0; i < titles.size(); i++) {
            item = new ListItem();
            item.setTitle(titles.get(i));
            item.setImage(images.get(i));
            item.setShortTitle(shortTitles.get(i));
            item.setDescription(descriptions.get(i));
            item.setType(1);
            items.add(item);
        }
        // The more apps are appended after the articles, so they always sit at the end of the
        // grid.
        loadMoreApps();
        adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as loadEnglishArticles, but filtered on mainbdtt and onebdtt and showing twobdtt
     * and twobdsh; image and description come from the shared columns.
     */
    public void loadBanglaArticles() {


        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? ORDER BY subtwosort ASC", new String[]{mainType, subOneType});
        int indexTitle = cursor.getColumnIndex("twobdtt");
        int indexImage = cursor.getColumnIndex("subtwoimage");
        int indexShort = cursor.getColumnIndex("twobdsh");
        int indexDes = cursor.getColumnIndex("twodes");

        items.clear();

        String text, text_1, sh, des;
        ListItem item;

        if (cursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shortTitles.clear();
            descriptions.clear();
            do {
                text = cursor.getString(indexTitle);
                text_1 = cursor.getString(indexImage);
                sh = cursor.getString(indexShort);
                des = cursor.getString(indexDes);

                if (!titles.contains(text)) {
                    titles.add(text);
                    images.add(text_1);
                    shortTitles.add(sh);
                    descriptions.add(des);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();

        for (int i = 0; i < titles.size(); i++) {
            item = new ListItem();
            item.setTitle(titles.get(i));
            item.setImage(images.get(i));
            item.setShortTitle(shortTitles.get(i));
            item.setDescription(descriptions.get(i));
            item.setType(1);

            items.add(item);
        }
        loadMoreApps();
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends one type 2 entry per distinct name from the moreapps table, ordered by manualid. The
     * first entry carries the short title "More Apps List", which acts as a heading; the rest have
     * an empty short title and empty description. Any exception, such as a missing table, ends the
     * method quietly, and the articles already in items stay.
     */
    public void loadMoreApps() {
        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            final int indexName = cursor.getColumnIndex("name");
            final int indexImage = cursor.getColumnIndex("image");
            final int indexDes = cursor.getColumnIndex("des");
            final int indexLink = cursor.getColumnIndex("link");
            String name, image, description, link;
            if (cursor.moveToFirst()) {
                moreAppNames.clear();
                moreAppImages.clear();
                moreAppLinks.clear();
                moreAppDescriptions.clear();
                do {
                    name = cursor.getString(indexName);
                    image = cursor.getString(indexImage);
                    description = cursor.getString(indexDes);
                    link = cursor.getString(indexLink);

                    // Duplicate names are skipped, keeping the first row in manualid order.
                    if (!moreAppNames.contains(name)) {
                        moreAppNames.add(name);
                        moreAppImages.add(image);
                        moreAppLinks.add(link);
                        moreAppDescriptions.add(description);
                    }
                } while (cursor.moveToNext());
            }

            for (int i = 0; i < moreAppNames.size(); i++) {
                final ListItem item = new ListItem();
                item.setTitle(moreAppNames.get(i));
                item.setImage(moreAppImages.get(i));
                // The link is set only on more-app entries; article entries never get one.
                item.setLink(moreAppLinks.get(i));
                item.setShortTitle(moreAppDescriptions.get(i));
                if (i == 0) {
                    item.setShortTitle("More Apps List");
                } else {
                    item.setShortTitle("");
                }
                item.setDescription("");
                item.setType(2);
                items.add(item);
            }
        } catch (Exception ignored) {
        }
        // Runs even after a failure, so the grid always reflects whatever is in items.
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the endpoint URL, rewrites the articles table from the JSON reply on a background
     * thread, and passes the raw reply (or null on failure) to onPostExecute.
     */
    public class DownloadArticlesTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {

            String result = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // The request is a form-encoded POST whose body is the single admin parameter
                // built below.
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                android.net.Uri.Builder builder = new android.net.Uri.Builder();
                builder.appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                String query = builder.build().getEncodedQuery();

                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                bufferedWriter.write(query);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();
                httpURLConnection.connect();

                Log.d("TAG", "Started");

                BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream));

                StringBuilder stringBuilder = new StringBuilder();
                String inputLine;
                // readLine drops line breaks, so the reply is joined into one string; that makes
                // no difference to the JSON parser.
                while ((inputLine = reader.readLine()) != null) {
                    stringBuilder.append(inputLine);
                }
                result = stringBuilder.toString();

                Log.d("TAG", "Download completed");
                // The delete and all inserts share one transaction, so an error partway through
                // rolls everything back and the old rows survive.
                articlesDb.beginTransaction();
                try {
                    JSONObject object = new JSONObject(result);
                    // When success is not 1, nothing is deleted and the empty transaction is
                    // committed; result stays non-null, so the toast still says "Update
                    // Completed".
                    if (object.getInt("success") == 1) {

                        JSONArray jsonArray = object.getJSONArray("details");
                        articlesDb.execSQL("DELETE FROM articles");

                        // An empty details array leaves the table empty after the delete is
                        // committed; the finally block still ends the transaction before the
                        // return takes effect.
                        if (jsonArray.length() < 1) {
                            articlesDb.setTransactionSuccessful();
                            return result;
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // getString throws JSONException for any missing key, which rolls back
                            // the whole update, including the delete.
                            String maintitle = jsonObject.getString("Maintitle");
                            String maintitlebangla = jsonObject.getString("MaintitleBangla");
                            String mainshbangla = jsonObject.getString("Mainshbangla");
                            String suboneTitle = jsonObject.getString("Subonetitle");
                            String suboneTitleBangla = jsonObject.getString("SubonetitleBangla");
                            String suboneshbangla = jsonObject.getString("Suboneshbangla");
                            String subonesh = jsonObject.getString("Subonesh");
                            String SubtwoTitle = jsonObject.getString("Subtwotitle");
                            String subtwotitlebangla = jsonObject.getString("SubtwotitleBangla");
                            String subtwoshbangla = jsonObject.getString("Subtwoshbangla");
                            String subtwosh = jsonObject.getString("Subtwosh");
                            String subThreeTitle = jsonObject.getString("Subthreetitle");
                            String subThreeImage = jsonObject.getString("Subthreeimage");
                            String subThreeSh = jsonObject.getString("Subthreesh");
                            String subthreetitlebangla = jsonObject.getString("Subthreetitlebangla");
                            String subthreeshbangla = jsonObject.getString("Subthreeshbangla");
                            String subFourTitle = jsonObject.getString("Subfourtitle");
                            String subFourImage = jsonObject.getString("Subfourimage");
                            String subFoursh = jsonObject.getString("Subfoursh");
                            String subfourtitlebangla = jsonObject.getString("Subfourtitlebangla");
                            String subfourshbangla = jsonObject.getString("Subfourshbangla");
                            String subFiveTitle = jsonObject.getString("Subfivetitle");
                            String subFiveImage = jsonObject.getString("Subfiveimage");
                            String subFivesh = jsonObject.getString("Subfivesh");
                            String subfivetitlebangla = jsonObject.getString("Subfivetitlebangla");
                            String subfiveshbangla = jsonObject.getString("Subfiveshbangla");
                            String sectionHeader = jsonObject.getString("Sectionheader");
                            String name = jsonObject.getString("Name");
                            String mobone = jsonObject.getString("Mobone");
                            String telephone = jsonObject.getString("Telephone");
                            String fax = jsonObject.getString("Fax");
                            String email = jsonObject.getString("Email");
                            String mainImage = jsonObject.getString("Mainimage");
                            String suboneImage = jsonObject.getString("Suboneimage");
                            String subtwoimage = jsonObject.getString("Subtwoimage");
                            String finalImage = jsonObject.getString("Finalimage");
                            String mainupdate = jsonObject.getString("Mainsh");
                            String namebangla = jsonObject.getString("Namebangla");
                            String sectionheaderbangla = jsonObject.getString("Sectionheaderbangla");
                            String maindescription = jsonObject.getString("Maindescription");
                            String subonedescription = jsonObject.getString("Subonedescription");
                            String subtwodescription = jsonObject.getString("Subtwodescription");
                            String subthreedescription = jsonObject.getString("Subthreedescription");
                            String subfourdescription = jsonObject.getString("Subfourdescription");
                            String subfivedescription = jsonObject.getString("Subfivedescription");
                            String FinalDescription = jsonObject.getString("FinalDescription");
                            // The six id fields arrive as strings; a value that is not a whole
                            // number throws NumberFormatException and rolls the update back.
                            Long mainidmanual = Long.valueOf(jsonObject.getString("Mainidmanual"));
                            Long suboneidmanual = Long.valueOf(jsonObject.getString("Suboneidmanual"));
                            Long subtwoidmanual = Long.valueOf(jsonObject.getString("Subtwoidmanual"));
                            Long subthreeidmanual = Long.valueOf(jsonObject.getString("Subthreeidmanual"));
                            Long subfouridmanual = Long.valueOf(jsonObject.getString("Subfouridmanual"));
                            Long subfiveidmanual = Long.valueOf(jsonObject.getString("Subfiveidmanual"));
                            Log.d("TAG", "Json Read completed");

                            Log.d("TAG", "Save started");
                            // 52 columns and 52 placeholders (five groups of ten plus two), so
                            // each bind index below must stay in step with the column list. The
                            // statement is compiled once per row and closed after it runs.
                            SQLiteStatement sql = articlesDb.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh," +
                                    "sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh," +
                                    "subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh," +
                                    "mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt," +
                                    "twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes," +
                                    "fourdes,fivedes,finaldes) VALUES (" +
                                    "?,?,?,?,?,?,?,?,?,?," +
                                    "?,?,?,?,?,?,?,?,?,?," +
                                    "?,?,?,?,?,?,?,?,?,?," +
                                    "?,?,?,?,?,?,?,?,?,?," +
                                    "?,?,?,?,?,?,?,?,?,?," +
                                    "?,?)");

                            // Indexes 1 to 25 fill the English titles, short texts, contact fields
                            // and images in the order of the column list.
                            sql.bindString(1, maintitle);
                            sql.bindString(2, suboneTitle);
                            sql.bindString(3, SubtwoTitle);
                            sql.bindString(4, subonesh);
                            sql.bindString(5, subtwosh);
                            sql.bindString(6, sectionHeader);
                            sql.bindString(7, name);
                            sql.bindString(8, mobone);
                            sql.bindString(9, telephone);
                            sql.bindString(10, email);
                            sql.bindString(11, fax);
                            sql.bindString(12, mainImage);
                            sql.bindString(13, suboneImage);
                            sql.bindString(14, subtwoimage);
                            sql.bindString(15, finalImage);
                            sql.bindString(16, mainupdate);
                            sql.bindString(17, subThreeTitle);
                            sql.bindString(18, subThreeImage);
                            sql.bindString(19, subThreeSh);
                            sql.bindString(20, subFourTitle);
                            sql.bindString(21, subFourImage);
                            sql.bindString(22, subFoursh);
                            sql.bindString(23, subFiveTitle);
                            sql.bindString(24, subFiveImage);
                            sql.bindString(25, subFivesh);
                            // The manual ids fill the sort columns (mainsort to subfivesort);
                            // subtwosort is what the list loaders order by.
                            sql.bindLong(26, mainidmanual);
                            sql.bindLong(27, suboneidmanual);
                            sql.bindLong(28, subtwoidmanual);
                            sql.bindLong(29, subthreeidmanual);
                            sql.bindLong(30, subfouridmanual);
                            sql.bindLong(31, subfiveidmanual);
                            // Indexes 32 to 45 fill the Bangla title and short-text columns used
                            // in Bangla mode.
                            sql.bindString(32, maintitlebangla);
                            sql.bindString(33, mainshbangla);
                            sql.bindString(34, suboneTitleBangla);
                            sql.bindString(35, suboneshbangla);
                            sql.bindString(36, subtwotitlebangla);
                            sql.bindString(37, subtwoshbangla);
                            sql.bindString(38, subthreetitlebangla);
                            sql.bindString(39, subthreeshbangla);
                            sql.bindString(40, subfourtitlebangla);
                            sql.bindString(41, subfourshbangla);
                            sql.bindString(42, subfivetitlebangla);
                            sql.bindString(43, subfiveshbangla);
                            sql.bindString(44, namebangla);
                            sql.bindString(45, sectionheaderbangla);
                            // Indexes 46 to 52 fill the description columns; twodes is the one the
                            // list shows and searches.
                            sql.bindString(46, maindescription);
                            sql.bindString(47, subonedescription);
                            sql.bindString(48, subtwodescription);
                            sql.bindString(49, subthreedescription);
                            sql.bindString(50, subfourdescription);
                            sql.bindString(51, subfivedescription);
                            sql.bindString(52, FinalDescription);

                            sql.execute();
                            sql.close();

                            Log.d("TAG", "Save completed");
                        }
                    }
                    // Marks the transaction for commit only after every row was inserted, or when
                    // success was not 1.
                    articlesDb.setTransactionSuccessful();
                } catch (JSONException | NumberFormatException e) {
                    // Malformed response: the stored articles are kept as they were
                    result = null;
                } finally {
                    // Commits if marked successful and otherwise rolls back, leaving the previous
                    // articles in place.
                    articlesDb.endTransaction();
                }
            } catch (IOException e) {
                // Network failure: result stays null
            }
            // Null here means the request or the parsing failed, and onPostExecute reports "Update
            // Failed".
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (language.equalsIgnoreCase("Bangla")) loadBanglaArticles(); else loadEnglishArticles();
            progressDialog.dismiss();
            Toast.makeText(Gridview_2_SubTwo.this, result == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans every network known to the ConnectivityManager and returns true if any one of type
     * WIFI or MOBILE is connected; networks of any other type do not count.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        boolean WIFI = false;
        boolean MOBILE = false;
        for (NetworkInfo network : info) {
            if (network.getTypeName().equalsIgnoreCase("WIFI")) {
                if (network.isConnected()) {
                    WIFI = true;
                }
            }
            if (network.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (network.isConnected()) {
                    MOBILE = true;
                }
            }
        }
        return WIFI || MOBILE;
    }

    /**
     * Sends one load request for the second interstitial; nothing in this class shows it.
     */
    final void requestInterstitialAd() {
        AdRequest addRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(addRequest);
    }
}
