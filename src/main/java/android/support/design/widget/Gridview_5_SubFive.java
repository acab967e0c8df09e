/*
 * Shows the fifth level of a nested article hierarchy: the five level values from the launching
 * intent select rows from the local "Articles" SQLite table. Those rows are deduplicated by title
 * into ListItem objects of type 1, followed by entries of type 2 read from the "MoreApps"
 * database, all held in the one items list the grid adapter shows. The "Type" extra picks the
 * Bangla or English column set for every query, and a search view re-filters the same rows by
 * title or description. A menu action posts to a server, replaces the whole articles table from
 * the JSON reply inside one transaction, then reloads the grid. Banner and interstitial ads from
 * two networks are set up in onCreate, and the second banner network is used only after the first
 * one fails to load.
 */
package android.support.design.widget;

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
import android.os.Handler;
import android.os.Message;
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
import java.io.InputStream;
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
 * onCreate must open both databases and build the adapter before any load method runs, because the
 * loaders read articlesDb and moreAppsDb and notify the adapter; onDestroy closes both databases
 * again.
 */
public class Gridview_5_SubFive extends AppCompatActivity {

    AdView adView;
    /**
     * Single list backing the grid adapter; every load or search clears it and refills it, so a
     * reload replaces the shown entries rather than appending to them.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    GridView gridView;
    SQLiteDatabase articlesDb;
    SQLiteDatabase moreAppsDb;
    /**
     * The five level filters are bound in order to the five "= ?" placeholders of each query.
     * onCreate overwrites the empty default of type with the "Type" extra, and the code calls
     * equalsIgnoreCase on it, so that extra is expected to be present.
     */
    String mainType, subOneType, subTwoType, subThreeType, subFourType, type = "";
    /**
     * shortTexts, images, titles and descriptions are parallel lists: index i in each belongs to
     * the same article, and they stay aligned because all four are appended together.
     */
    ArrayList<String> shortTexts = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    /**
     * Parallel lists for the more-apps rows, kept aligned the same way as the article lists above.
     */
    ArrayList<String> moreAppImages = new ArrayList<>();
    ArrayList<String> moreAppNames = new ArrayList<>();
    ArrayList<String> moreAppDescriptions = new ArrayList<>();
    ArrayList<String> moreAppLinks = new ArrayList<>();
    e adapter;
    ProgressDialog progressDialog;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    public int clickCount = 0;
    int clickLimit;
    /**
     * A non-blank value makes the floating button open a publisher search; a blank one opens this
     * app's own store page instead.
     */
    String developerName;
    private com.facebook.ads.AdView fbBannerAd;
    InterstitialAd fbInterstitialAd;
    private final String logTag = Gridview_5_SubFive.class.getSimpleName();

    /**
     * Scans every network the ConnectivityManager reports and returns true when at least one WIFI
     * or MOBILE network is connected; other network types are ignored, so a device connected only
     * through some other type gets false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager;
        Context con = this;
        connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
        int Conected_Wifi = 0;
        int Conected_Mobile = 0;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    Conected_Wifi = 1;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    Conected_Mobile = 1;
                }
            }

        }
        return Conected_Wifi == 1 || Conected_Mobile == 1;
    }

    /**
     * Builds a default request for the second network's interstitial; interstitialAd must already
     * exist, which onCreate guarantees by constructing it just before the first call.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The Up arrow finishes this activity, so the user returns to whatever screen launched it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gridview);
        Intent developerIntent = getIntent();
        // Read separately from the level extras; the floating button's click handler trims it, so
        // this extra is expected on every launch.
        developerName = developerIntent.getStringExtra("Developer_Name");

        Intent getIntent = getIntent();
        mainType = getIntent.getStringExtra("Main Type");
        subOneType = getIntent.getStringExtra("Subone Type");
        subTwoType = getIntent.getStringExtra("Subtwo Type");
        subThreeType = getIntent.getStringExtra("Subthree Type");
        subFourType = getIntent.getStringExtra("Subfour Type");
        type = getIntent.getStringExtra("Type");
        ActionBar ab = getSupportActionBar();
        // The level-four name becomes the bar title and is rendered through Html.fromHtml, so any
        // markup in the stored name is shown formatted rather than as raw tags.
        ab.setTitle(Html.fromHtml(subFourType));
        ab.setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-blank developer name leads to a publisher search; otherwise the store page
                // of this app's own package is opened.
                if (developerName.trim().length() > 0) {
                    try {
                        // The market: scheme is tried first; when no installed activity handles
                        // it, ActivityNotFoundException is caught and the same search is opened as
                        // a web URL instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
                                + developerName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + getApplicationContext().getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName())));
                    }

                }
            }
        });

        // The audience network SDK is initialised before any of its ad views are created below.
        AudienceNetworkAds.initialize(this);
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.FB_BannerAds);
        // Add the ad view to your activity layout
        adContainer.addView(fbBannerAd);


        // Request an ad
        fbBannerAd.loadAd();
        // Fallback banner: adView is assigned only inside onError, so it stays null unless the
        // first network fails. This is why onDestroy, onPause and onResume check it for null
        // before use.
        fbBannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                //When If an ad fails to load
                //Show Admob Banner Ads
                adView = findViewById(R.id.adView);
                adView.loadAd(new AdRequest.Builder().build());
                // The fallback banner becomes visible only here, after it has been asked to load.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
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


        // The interstitial is created and loaded here, and its listener reloads it after a
        // dismissal, an error or a click so that a fresh ad is requested each time.
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        // Set the adListener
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
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Reloads straight after a failure, so repeated load errors keep issuing new
                // requests while the activity lives.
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
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        fbInterstitialAd.loadAd();

        // The second network's interstitial uses the application context and is loaded at once
        // through loadInterstitialAd.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        loadInterstitialAd();

        // The adapter wraps the shared items list itself, so later changes to that list only need
        // notifyDataSetChanged to show up in the grid.
        gridView = findViewById(R.id.Main_Gridview);
        articlesDb = openOrCreateDatabase("Articles", Context.MODE_PRIVATE, null);
        adapter = new e(Gridview_5_SubFive.this, R.layout.main_gridview_entry_items, items);
        gridView.setAdapter(adapter);
        moreAppsDb = openOrCreateDatabase("MoreApps", Context.MODE_PRIVATE, null);

        // Grid clicks go to a separate listener object that receives this activity.
        gridView.setOnItemClickListener(new Gridview_5_SubFive$ItemClickListener(this));
        // Any value other than "Bangla", compared without case, falls through to the English
        // columns.
        if (type.equalsIgnoreCase("Bangla")) {
            loadBanglaArticles();
        } else {
            loadEnglishArticles();
        }

    }

    /**
     * Inflates the search menu and wires its SearchView so each change of text re-queries the
     * articles at the current level.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // The previous results are cleared before querying, so a search that matches
                // nothing leaves the grid empty.
                titles.clear();
                images.clear();
                items.clear();
                Cursor c;
                int titleIndex, imageIndex, shortTextIndex, desIndex;
                if (type.equalsIgnoreCase("Bangla")) {
                    // The five level values and the search text are bound as parameters; the text
                    // is wrapped in % on both sides, so "tax" becomes "%tax%" and matches it
                    // anywhere in the title or description. This query has no ORDER BY, unlike the
                    // loaders.
                    c = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ? AND (fivebdtt LIKE ? OR fivedes LIKE ?)", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, "%" + query + "%", "%" + query + "%"});
                    titleIndex = c.getColumnIndex("fivebdtt");
                    imageIndex = c.getColumnIndex("subfiveimage");
                    shortTextIndex = c.getColumnIndex("fivebdsh");
                    desIndex = c.getColumnIndex("fivedes");
                } else {
                    c = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle =? AND subfourtitle = ? AND (subfivetitle LIKE ? OR fivedes LIKE ?)", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, "%" + query + "%", "%" + query + "%"});
                    titleIndex = c.getColumnIndex("subfivetitle");
                    imageIndex = c.getColumnIndex("subfiveimage");
                    shortTextIndex = c.getColumnIndex("subfivesh");
                    desIndex = c.getColumnIndex("fivedes");
                }
                // Rows are deduplicated by title, and the first row seen for a title supplies its
                // image, short text and description.
                if (c.moveToFirst()) {
                    titles.clear();
                    images.clear();
                    shortTexts.clear();
                    descriptions.clear();
                    items.clear();
                    do {
                        String title = c.getString(titleIndex);
                        String image = c.getString(imageIndex);
                        String shortText = c.getString(shortTextIndex);
                        String des = c.getString(desIndex);
                        if (!titles.contains(title)) {
                            titles.add(title);
                            images.add(image);
                            shortTexts.add(shortText);
                            descriptions.add(des);
                        }
                    } while (c.moveToNext());
                }
                c.close();
                // Every search result is built as type 1; search results never include the
                // more-apps entries.
                for (int i = 0; i < titles.size(); i++) {
                    ListItem item = new ListItem();
                    item.setTitle(titles.get(i));
                    item.setImage(images.get(i));
                    item.setShortTitle(shortTexts.get(i));
                    item.setDescription(descriptions.get(i));
                    item.setType(1);
                    items.add(item);
                }
                adapter.notifyDataSetChanged();

                // An empty query restores the full ordered listing through the matching loader,
                // which also appends the more-apps entries again.
                if (type.equalsIgnoreCase("Bangla")) {
                    if (query.length() == 0) {
                        items.clear();
                        loadBanglaArticles();
                    }
                } else {
                    if (query.length() == 0) {
                        items.clear();
                        loadEnglishArticles();
                    }
                }
                // Returning false leaves the SearchView's default handling of the event in place.
                return false;
            }


            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting does nothing extra, because results already follow each change of
                // text.
                return false;
            }
        });
        return true;
    }

    /**
     * Releases the ad views and closes both databases before the superclass teardown; adView is
     * null-checked because it exists only after the fallback path ran.
     */
    @Override
    public void onDestroy() {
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.download) {
            // The download starts only when isNetworkAvailable finds a connected WIFI or MOBILE
            // network; otherwise a toast asks the user to turn one on.
            if (isNetworkAvailable()) {
                DownloadTask downloadTask = new DownloadTask();
                try {
                    // The task posts to the configured data URL. Its onPostExecute runs on the
                    // main thread only after this method returns, so progressDialog below is
                    // assigned before it is dismissed there.
                    downloadTask.execute(getString(R.string.Data_Url));
                } catch (Exception e) {
                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The dialog can't be dismissed by the user; it closes only when the download task
                // finishes in onPostExecute.
                progressDialog.setCancelable(false);
                progressDialog.show();

                //Thread start
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Progress Dialog Running...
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

                    // Handler Section Running...
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            // Updating the Progress Dialog
                            progressDialog.incrementProgressBy(1);

                        }
                    };

                }).start();
                //Thread end
            } else {
                Toast.makeText(Gridview_5_SubFive.this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        }
        // Other menu items, and the download item too, still pass through to the superclass
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the fallback banner only when it has been created.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the fallback banner after the superclass, only when it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Loads the English listing for the current level, sorted by subfivesort ascending.
     * Deduplication by title keeps the first, lowest-sorted row: rows (A,1), (B,2), (A,3) give A
     * then B, and A takes its image from sort 1.
     */
    public void loadEnglishArticles() {
        Cursor c;
        String sort = "ASC";
        c = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle =? AND subfourtitle = ? ORDER BY subfivesort " + sort, new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType});
        int titleIndex = c.getColumnIndex("subfivetitle");
        int imageIndex = c.getColumnIndex("subfiveimage");
        int shortTextIndex = c.getColumnIndex("subfivesh");
        int desIndex = c.getColumnIndex("fivedes");
        // items is cleared before the query result is examined, so a level with no rows still
        // drops the old entries from the grid.
        items.clear();
        if (c.moveToFirst()) {
            titles.clear();
            images.clear();
            shortTexts.clear();
            descriptions.clear();
            do {
                String title = c.getString(titleIndex);
                String image = c.getString(imageIndex);
                String shortText = c.getString(shortTextIndex);
                String des = c.getString(desIndex);
                if (!titles.contains(title)) {
                    titles.add(title);
                    images.add(image);
                    shortTexts.add(shortText);
                    descriptions.add(des);
                }
            } while (c.moveToNext());
        }
        c.close();
        for (int i = 0; i < titles.size(); i++) {
            ListItem item = new ListItem();
            item.setTitle(titles.get(i));
            item.setImage(images.get(i));
            item.setShortTitle(shortTexts.get(i));
            item.setDescription(descriptions.get(i));
            item.setType(1);
            items.add(item);
        }
        // More-apps entries are appended after the articles, so they always follow them in the
        // grid.
        loadMoreApps();
        adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as loadEnglishArticles, but it matches and shows the Bangla title and short-text
     * columns; the image, description and sort columns are shared by both languages.
     */
    public void loadBanglaArticles() {
        Cursor c;
        String sort = "ASC";
        c = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt =? AND fourbdtt = ? ORDER BY subfivesort " + sort, new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType});
        int titleIndex = c.getColumnIndex("fivebdtt");
        int imageIndex = c.getColumnIndex("subfiveimage");
        int shortTextIndex = c.getColumnIndex("fivebdsh");
        int desIndex = c.getColumnIndex("fivedes");
        items.clear();
        if (c.moveToFirst()) {
            titles.clear();
            images.clear();
            shortTexts.clear();
            descriptions.clear();
            do {
                String title = c.getString(titleIndex);
                String image = c.getString(imageIndex);
                String shortText = c.getString(shortTextIndex);
                String des = c.getString(desIndex);
                if (!titles.contains(title)) {
                    titles.add(title);
                    images.add(image);
                    shortTexts.add(shortText);
                    descriptions.add(des);
                }
            } while (c.moveToNext());
        }
        c.close();
        for (int i = 0; i < titles.size(); i++) {
            ListItem item = new ListItem();
            item.setTitle(titles.get(i));
            item.setImage(images.get(i));
            item.setShortTitle(shortTexts.get(i));
            item.setDescription(descriptions.get(i));
            item.setType(1);
            items.add(item);
        }
        // More-apps entries come after the Bangla articles here as well.
        loadMoreApps();
        adapter.notifyDataSetChanged();

    }


    /**
     * Downloads the article data off the main thread, replaces the articles table with it, then
     * reloads the grid and reports the result on the main thread.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns the raw response text when the server answers, or null on an IO, JSON or number
         * failure; onPostExecute treats only null as a failure.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // A POST with output enabled is needed so the form-encoded body written below is
                // sent as the request body.
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);


                httpURLConnection.setDoOutput(true);
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                // getEncodedQuery gives the encoded "admin=value" text without a leading "?",
                // which is the form-body format.
                String query = builder.build().getEncodedQuery();

                OutputStream os = httpURLConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);

                writer.flush();
                writer.close();
                os.close();

                httpURLConnection.connect();
                Log.d("TAG", "Started");
                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder result = new StringBuilder();
                String line = "";
                // readLine strips line terminators and none are appended back, so the lines of a
                // multi-line reply are joined with nothing between them; JSON parsing does not
                // depend on them.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                String jsonResult = result.toString();

                Log.d("TAG", "Download completed");
                // The delete and every insert share one transaction, so a failure at any row
                // leaves the earlier table contents untouched.
                articlesDb.beginTransaction();
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    // When "success" is not 1, the method returns before the delete and the
                    // transaction ends without being marked successful, so the table is left
                    // unchanged.
                    if (jsonObject.getInt("success") != 1) return jsonResult;
                    JSONArray jsonArray = jsonObject.getJSONArray("details");
                    // All existing rows are removed before the new ones are inserted; the table is
                    // fully replaced, never merged.
                    articlesDb.execSQL("DELETE FROM articles");
                    // An empty "details" array commits an empty table, so every listing at every
                    // level shows no articles afterwards.
                    if (jsonArray.length() < 1) { articlesDb.setTransactionSuccessful(); return jsonResult; }

                    String mainTitle, mainTitleBangla, mainShBangla, onetitle, onetitleBangla, onesh, onebanglash, twotitle, twotitleBangla, twosh, twobanglash;
                    String threeTitle, threeTitleBangla, threeImage, threeSh, threeBanglaSh, fourTitle, fourTitleBangla, fourImage, fourSh, fourBanglaSh;
                    String fiveTitle, fiveTitleBangla, fiveImage, fiveSh, fiveBanglaSh;

                    String sectionHeader, sectionBanglaHeader, Name, nameBangla, Mobone, tele, fax, email, mainimg, oneimg, twoimg, finalimg, mainsh;
                    String mainDes, oneDes, twoDes, threeDes, fourDes, fiveDes, finalDes;
                    Long mainSort, oneSort, twoSort, threeSort, fourSort, fiveSort;
                    // Each field is read with getString, which throws JSONException when a key is
                    // missing; that is caught below, the whole batch rolls back and null is
                    // returned.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        mainTitle = object.getString("Maintitle");
                        mainTitleBangla = object.getString("MaintitleBangla");
                        mainShBangla = object.getString("Mainshbangla");
                        onetitle = object.getString("Subonetitle");
                        onetitleBangla = object.getString("SubonetitleBangla");
                        onebanglash = object.getString("Suboneshbangla");
                        onesh = object.getString("Subonesh");
                        twotitle = object.getString("Subtwotitle");
                        twotitleBangla = object.getString("SubtwotitleBangla");
                        twobanglash = object.getString("Subtwoshbangla");
                        twosh = object.getString("Subtwosh");
                        threeTitle = object.getString("Subthreetitle");
                        threeImage = object.getString("Subthreeimage");
                        threeSh = object.getString("Subthreesh");
                        threeTitleBangla = object.getString("Subthreetitlebangla");
                        threeBanglaSh = object.getString("Subthreeshbangla");
                        fourTitle = object.getString("Subfourtitle");
                        fourImage = object.getString("Subfourimage");
                        fourSh = object.getString("Subfoursh");
                        fourTitleBangla = object.getString("Subfourtitlebangla");
                        fourBanglaSh = object.getString("Subfourshbangla");
                        fiveTitle = object.getString("Subfivetitle");
                        fiveImage = object.getString("Subfiveimage");
                        fiveSh = object.getString("Subfivesh");
                        fiveTitleBangla = object.getString("Subfivetitlebangla");
                        fiveBanglaSh = object.getString("Subfiveshbangla");
                        sectionHeader = object.getString("Sectionheader");
                        Name = object.getString("Name");
                        Mobone = object.getString("Mobone");
                        tele = object.getString("Telephone");
                        fax = object.getString("Fax");
                        email = object.getString("Email");
                        mainimg = object.getString("Mainimage");
                        oneimg = object.getString("Suboneimage");
                        twoimg = object.getString("Subtwoimage");
                        finalimg = object.getString("Finalimage");
                        mainsh = object.getString("Mainsh");
                        nameBangla = object.getString("Namebangla");
                        sectionBanglaHeader = object.getString("Sectionheaderbangla");
                        mainDes = object.getString("Maindescription");
                        oneDes = object.getString("Subonedescription");
                        twoDes = object.getString("Subtwodescription");
                        threeDes = object.getString("Subthreedescription");
                        fourDes = object.getString("Subfourdescription");
                        fiveDes = object.getString("Subfivedescription");
                        finalDes = object.getString("FinalDescription");
                        // Sort keys arrive as strings and are parsed to Long, so "12" becomes 12;
                        // a non-numeric value throws NumberFormatException, which also rolls back
                        // the batch.
                        mainSort = Long.valueOf(object.getString("Mainidmanual"));
                        oneSort = Long.valueOf(object.getString("Suboneidmanual"));
                        twoSort = Long.valueOf(object.getString("Subtwoidmanual"));
                        threeSort = Long.valueOf(object.getString("Subthreeidmanual"));
                        fourSort = Long.valueOf(object.getString("Subfouridmanual"));
                        fiveSort = Long.valueOf(object.getString("Subfiveidmanual"));
                        Log.d("TAG", "Json Read completed");
                        Log.d("TAG", "Save started");
                        // A statement is compiled for each row and closed after executing; the 52
                        // placeholders follow the order of the column list, and bindLong is used
                        // only for the six sort columns.
                        SQLiteStatement statement = articlesDb
                                .compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                        statement.bindString(1, mainTitle);
                        statement.bindString(2, onetitle);
                        statement.bindString(3, twotitle);
                        statement.bindString(4, onesh);
                        statement.bindString(5, twosh);
                        statement.bindString(6, sectionHeader);
                        statement.bindString(7, Name);
                        statement.bindString(8, Mobone);
                        statement.bindString(9, tele);
                        statement.bindString(10, email);
                        statement.bindString(11, fax);
                        statement.bindString(12, mainimg);
                        statement.bindString(13, oneimg);
                        statement.bindString(14, twoimg);
                        statement.bindString(15, finalimg);
                        statement.bindString(16, mainsh);
                        statement.bindString(17, threeTitle);
                        statement.bindString(18, threeImage);
                        statement.bindString(19, threeSh);
                        statement.bindString(20, fourTitle);
                        statement.bindString(21, fourImage);
                        statement.bindString(22, fourSh);
                        statement.bindString(23, fiveTitle);
                        statement.bindString(24, fiveImage);
                        statement.bindString(25, fiveSh);
                        statement.bindLong(26, mainSort);
                        statement.bindLong(27, oneSort);
                        statement.bindLong(28, twoSort);
                        statement.bindLong(29, threeSort);
                        statement.bindLong(30, fourSort);
                        statement.bindLong(31, fiveSort);
                        statement.bindString(32, mainTitleBangla);
                        statement.bindString(33, mainShBangla);
                        statement.bindString(34, onetitleBangla);
                        statement.bindString(35, onebanglash);
                        statement.bindString(36, twotitleBangla);
                        statement.bindString(37, twobanglash);
                        statement.bindString(38, threeTitleBangla);
                        statement.bindString(39, threeBanglaSh);
                        statement.bindString(40, fourTitleBangla);
                        statement.bindString(41, fourBanglaSh);
                        statement.bindString(42, fiveTitleBangla);
                        statement.bindString(43, fiveBanglaSh);
                        statement.bindString(44, nameBangla);
                        statement.bindString(45, sectionBanglaHeader);
                        statement.bindString(46, mainDes);
                        statement.bindString(47, oneDes);
                        statement.bindString(48, twoDes);
                        statement.bindString(49, threeDes);
                        statement.bindString(50, fourDes);
                        statement.bindString(51, fiveDes);
                        statement.bindString(52, finalDes);
                        statement.execute();
                        statement.close();
                        Log.d("TAG", "Save completed");

                    }
                    // Marked successful only after every row was inserted, so the commit happens
                    // in endTransaction below.
                    articlesDb.setTransactionSuccessful();
                } catch (JSONException | NumberFormatException e) {
                    return null;
                } finally {
                    // Always ends the transaction, committing when it was marked successful and
                    // rolling back otherwise, including on the early return for a non-1 "success".
                    articlesDb.endTransaction();
                }
                return jsonResult;

            } catch (IOException e) {
                // Network or stream failures return null before any transaction was begun, so the
                // table is unchanged.
                return null;
            }

        }

        /**
         * Runs on the main thread: reloads the grid from the database whatever the outcome, closes
         * the progress dialog and shows a toast that depends only on whether the result is null.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (type.equalsIgnoreCase("Bangla")) loadBanglaArticles(); else loadEnglishArticles();
            progressDialog.dismiss();
            Toast.makeText(Gridview_5_SubFive.this, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Appends the more-apps entries to items, ordered by manualid and deduplicated by name.
     * try-with-resources closes the cursor, and any exception, such as a missing moreapps table,
     * is swallowed, so no entries are added while the adapter is still notified.
     */
    public void loadMoreApps() {
        try (Cursor c = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            int nameIndex = c.getColumnIndex("name");
            int imageIndex = c.getColumnIndex("image");
            int desIndex = c.getColumnIndex("des");
            int linkIndex = c.getColumnIndex("link");

            // The four lists are cleared only when rows exist, so repeated loads don't duplicate
            // entries.
            if (c.moveToFirst()) {
                moreAppNames.clear();
                moreAppImages.clear();
                moreAppLinks.clear();
                moreAppDescriptions.clear();
                do {
                    String title = c.getString(nameIndex);
                    String image = c.getString(imageIndex);
                    String des = c.getString(desIndex);
                    String link = c.getString(linkIndex);
                    if (!moreAppNames.contains(title)) {
                        moreAppNames.add(title);
                        moreAppImages.add(image);
                        moreAppLinks.add(link);
                        moreAppDescriptions.add(des);
                    }
                } while (c.moveToNext());
            }

            for (int i = 0; i < moreAppNames.size(); i++) {
                ListItem item = new ListItem();
                item.setTitle(moreAppNames.get(i));
                item.setImage(moreAppImages.get(i));
                item.setLink(moreAppLinks.get(i));
                // The short title ends up "More Apps List" for the first entry and empty for the
                // rest, so only the first entry carries that heading text.
                item.setShortTitle(moreAppDescriptions.get(i));
                if (i == 0) {
                    item.setShortTitle("More Apps List");
                } else {
                    item.setShortTitle("");
                }
                item.setDescription("");
                // Type 2 sets these entries apart from the type 1 article items in the shared
                // list.
                item.setType(2);
                items.add(item);
            }
        } catch (Exception e) {
        }
        // Notifies after the try block, so the grid refreshes even when reading the more-apps
        // table failed.
        adapter.notifyDataSetChanged();
    }
}
