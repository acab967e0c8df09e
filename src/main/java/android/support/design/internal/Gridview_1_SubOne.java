/*
 * Shows a grid of second-level article entries for one main title, read from a local SQLite
 * articles table. English or Bangla columns are used, chosen by the launching Intent's "Type"
 * extra. The grid is backed by the shared articleItems list: loadArticles or loadBanglaArticles
 * rebuild it from the articles table, loadMoreApps then appends app entries from a second
 * database, and the adapter is told to refresh. A search box filters the same list by title or
 * description text. The download menu action replaces the whole articles table with JSON fetched
 * by a background task, then rebuilds the grid. Facebook and Google ads are created in onCreate
 * and released in onDestroy.
 */
package android.support.design.internal;

import android.app.ProgressDialog;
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
 * Expects the Intent extras "Main Type", "Type" and "Developer_Name" as non-null strings, because
 * onCreate, the search listener, the download task and the floating button call methods on them
 * directly.
 */
public class Gridview_1_SubOne extends AppCompatActivity {

    /**
     * The adapter reads this list directly. Each loader clears it or appends to it in place and
     * then calls notifyDataSetChanged so the grid redraws. Items of type 1 are articles and items
     * of type 2 are app entries.
     */
    ArrayList<ListItem> articleItems = new ArrayList<>();

    /**
     * Built in onCreate over articleItems with the grid entry layout; it must exist before any
     * loader runs, since every loader ends by notifying it.
     */
    e articlesAdapter;
    GridView gridView;
    /**
     * Both databases are opened in onCreate and closed in onDestroy. articlesDb is also written
     * from the download task's background thread, inside a transaction.
     */
    SQLiteDatabase articlesDb, moreAppsDb;

    /**
     * Created in onOptionsItemSelected just before it is shown. It is dismissed by
     * ArticleDownloadTask.onPostExecute, so the task's result handler relies on this field being
     * set.
     */
    ProgressDialog progressDialog;
    /**
     * mainTitle is matched against maintitle in English mode or mainbdtt in Bangla mode. language
     * is compared case-insensitively with "Bangla"; any other value selects the English columns.
     */
    String mainTitle,language="";
    int selectedCount, spareCounter;

    /**
     * These four lists run in parallel: index i in each belongs to the same article. Titles are
     * the key used to drop repeated rows, so the other three only gain a value when its title is
     * new.
     */
    ArrayList<String> shortDescriptions = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();

    /**
     * These are parallel lists for the app entries, keyed by name the same way the article lists
     * are keyed by title.
     */
    ArrayList<String> moreAppImages = new ArrayList<>();
    ArrayList<String> moreAppNames = new ArrayList<>();
    ArrayList<String> moreAppDescriptions = new ArrayList<>();
    ArrayList<String> moreAppLinks = new ArrayList<>();

    //Google Ads
    AdView adView;
    /**
     * When this is non-blank the floating button opens a store search for this publisher. When it
     * is blank, the button opens this app's own store page.
     */
    String developerName;
    public int pageIndex =0;

    //FB Ads

    private com.facebook.ads.AdView fbBannerAd;
    /**
     * It is loaded in onCreate and reloaded from its own listener after dismissal, error or click,
     * so a fresh ad is requested after each of those events.
     */
    InterstitialAd fbInterstitialAd;
    /**
     * Used as the tag for the interstitial listener's log lines.
     */
    private final String logTag = Gridview_1_SubOne.class.getSimpleName();
    /**
     * Created and loaded once in onCreate through loadAdMobInterstitial.
     */
    com.google.android.gms.ads.InterstitialAd googleInterstitial;

    /**
     * Returns true when at least one network entry whose type name is WIFI or MOBILE, ignoring
     * case, reports isConnected. For example, a connected WIFI entry next to a disconnected MOBILE
     * entry gives true. Entries with other type names never count, so a device connected only
     * through them gets false.
     */
    private boolean hasNetworkConnection() {

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo networkInfo : networkInfos) {
            // The type-name test and the connected test are nested, so both must hold before the
            // flag is set. Once set, the flag stays true for the rest of the loop.
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) if (networkInfo.isConnected()) {
                haveConnectedWifi = true;
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) if (networkInfo.isConnected()) {
                haveConnectedMobile = true;
            }

        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Only works after googleInterstitial has been created and given its ad unit id, which
     * onCreate does in that order before calling this.
     */
    final void loadAdMobInterstitial() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleInterstitial.loadAd(adRequest);
    }

    /**
     * Looks up rows whose maintitle is the current main title and whose subonetitle equals the
     * argument. The answer comes only from the last row the cursor visits: 0 if no row matched, 2
     * if that row's subtwotitle is non-blank after trimming, and 1 if it is blank. For example,
     * rows with subtwotitle "Fees" then "  " give 1, because the second row overwrites the first
     * result.
     */
    public int checkSubTwoStatus(String subTwoTitle) {
        int subTwoInfoAvailable = 0;
        // The values are passed as bound arguments, so quotes in a title do not change the SQL.
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ?", new String[]{mainTitle, subTwoTitle});
        int subTwoIdx = cursor.getColumnIndex("subtwotitle");
        if (cursor.moveToFirst()) {
            do {
                String lastTestString = cursor.getString(subTwoIdx);
                if (lastTestString.trim().length() > 0) {
                    subTwoInfoAvailable = 2;
                } else {
                    subTwoInfoAvailable = 1;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subTwoInfoAvailable;
    }

    /**
     * Same 0/1/2 result as checkSubTwoStatus, but it matches the Bangla columns mainbdtt and
     * onebdtt and tests twobdtt. Again only the last matching row decides the result.
     */
    public int checkBanglaSubTwoStatus(String subTwoTitle) {
        int subTwoInfoAvailable = 0;
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ?", new String[]{mainTitle, subTwoTitle});
        int subTwoIdx = cursor.getColumnIndex("twobdtt");
        if (cursor.moveToFirst()) {
            do {
                String lastTestString = cursor.getString(subTwoIdx);
                if (lastTestString.trim().length() > 0) {
                    subTwoInfoAvailable = 2;
                } else {
                    subTwoInfoAvailable = 1;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subTwoInfoAvailable;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen instead of building a parent activity, so Up returns to whatever
        // activity started it.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gridview);

        developerName = getIntent().getStringExtra("Developer_Name");

        Intent intent = getIntent();
        mainTitle = intent.getStringExtra("Main Type");
        language = intent.getStringExtra("Type");

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Html.fromHtml lets markup or entities inside the main title render in the action bar
        // rather than appear as raw text.
        actionBar.setTitle(Html.fromHtml(mainTitle));
        actionBar.setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen by developerName: a non-blank name gives a publisher
                // search, a blank one gives this package's details page. In both cases the market:
                // URI is tried first. If no installed app handles it, ActivityNotFoundException is
                // thrown and the same target is opened as an http store URL instead.
                if (developerName.trim().length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:" + developerName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                }
                else
                {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            }
        });


        // BEGIN GOOGLE ADS AND FACEBOOK ADS INTEGRATION

        //FB Banner Ad
        AudienceNetworkAds.initialize(this);
        // The banner is added to the FB_BannerAds container and its load starts here. The Google
        // banner view stays untouched unless this load fails.
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.FB_BannerAds);
        adContainer.addView(fbBannerAd);
        fbBannerAd.loadAd();

        // Only onError acts. It looks up the Google banner, loads a request into it and makes it
        // visible. That is also the only place adView is assigned, so onPause, onResume and
        // onDestroy see null while the Facebook banner works.
        fbBannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the Google banner when the FB banner fails
                adView = findViewById(R.id.adView);

                com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder()
                        .build();
                adView.loadAd(request);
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

        //FB Interstitial Ad

        // Instantiate an InterstitialAd object.
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));

        // Set listeners for the Interstitial Ad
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
                // Requests a new ad as soon as one is dismissed, so another is loading for the
                // next chance to show one.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Retries straight away on every load error. Each failure starts another load
                // request.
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
                // A click also triggers a reload, matching the dismissal path.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        // First load of the Facebook interstitial. Later loads come only from the listener
        // callbacks above.
        fbInterstitialAd.loadAd();

        //Admob Interstitial Ad
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        // The ad unit id has to be set before loadAdMobInterstitial runs on the next line, so
        // these two lines keep this order.
        googleInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadAdMobInterstitial();
        // END GOOGLE ADS AND FACEBOOK ADS INTEGRATION

        gridView = findViewById(R.id.Main_Gridview);

        // The articles database must be open, and the adapter attached, before the loaders at the
        // end of onCreate run. The loaders query this database and notify the adapter.
        articlesDb = this.openOrCreateDatabase("Articles", Context.MODE_PRIVATE, null);
        articlesAdapter = new e(this, R.layout.main_gridview_entry_items, articleItems);
        gridView.setAdapter(articlesAdapter);
        // Opened before the first load because loadArticles and loadBanglaArticles both finish by
        // calling loadMoreApps, which reads this database.
        moreAppsDb = this.openOrCreateDatabase("MoreApps", Context.MODE_PRIVATE, null);

        gridView.setOnItemClickListener(new SubOneItemClickListener(Gridview_1_SubOne.this));

        gridView.setOnItemClickListener(new SubOneSimpleItemClickListener(Gridview_1_SubOne.this));

        // Fills the grid once at start. The same language check picks the loader again after a
        // download and when the search text is cleared.
        if(language.equalsIgnoreCase("Bangla")) {loadBanglaArticles();}
        else { loadArticles();}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search menu, then wires its action view so each change to the query text
        // refilters the grid.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // Clears these first, so a query with no matching rows leaves an empty grid. The
                // other two parallel lists are cleared only when rows are found, and that does not
                // matter here because the build loop below is bounded by titles.size().
                titles.clear();
                images.clear();
                articleItems.clear();
                Cursor cursor;
                int titleIdx, imageIdx, descriptionIdx, shortDescriptionIdx;

                // Bangla mode filters on the Bangla main title and matches the text against the
                // Bangla sub-one title or the shared onedes description column. Images come from
                // the same suboneimage column in both modes.
                if(language.equalsIgnoreCase("Bangla"))
                {
                    // Need to grab Bangla strings instead
                    cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND (onebdtt LIKE ? OR onedes LIKE ?)", new String[]{mainTitle, "%" + s + "%", "%" + s + "%"});
                    titleIdx = cursor.getColumnIndex("onebdtt");
                    imageIdx = cursor.getColumnIndex("suboneimage");
                    shortDescriptionIdx = cursor.getColumnIndex("onebdsh");
                    descriptionIdx = cursor.getColumnIndex("onedes");

                }
                else
                {
                    // The query text is wrapped in % on both sides, so typing tax becomes the
                    // pattern %tax% and matches any title or description containing it. A % or _
                    // typed by the user acts as a LIKE wildcard, not as a literal character.
                    cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND (subonetitle LIKE ? OR onedes LIKE ?)", new String[]{mainTitle, "%" + s + "%", "%" + s + "%"});
                    titleIdx = cursor.getColumnIndex("subonetitle");
                    imageIdx = cursor.getColumnIndex("suboneimage");
                    shortDescriptionIdx = cursor.getColumnIndex("subonesh");
                    descriptionIdx = cursor.getColumnIndex("onedes");

                }

                // This cursor has no ORDER BY, so the results come in the order SQLite returns
                // them, unlike the sorted full loads.
                if (cursor.moveToFirst()) {
                    titles.clear();
                    images.clear();
                    shortDescriptions.clear();
                    descriptions.clear();
                    articleItems.clear();

                    do {
                        String returnedTitle = cursor.getString(titleIdx);
                        String returnedImage = cursor.getString(imageIdx);
                        String returnedShortDescription = cursor.getString(shortDescriptionIdx);
                        String returnedDescription = cursor.getString(descriptionIdx);

                        // Several rows can share a sub-one title. Only the first row seen for each
                        // title is kept, so each title appears once in the grid.
                        if(!titles.contains(returnedTitle)) {
                            titles.add(returnedTitle);
                            images.add(returnedImage);
                            shortDescriptions.add(returnedShortDescription);
                            descriptions.add(returnedDescription);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();


                // Filtered results contain only article items of type 1. App entries are not
                // appended during a search.
                for (int c = 0; c < titles.size(); c++) {
                    ListItem theseArticles = new ListItem();
                    theseArticles.setTitle(titles.get(c));
                    theseArticles.setImage(images.get(c));
                    theseArticles.setShortTitle(shortDescriptions.get(c));
                    theseArticles.setDescription(descriptions.get(c));
                    theseArticles.setType(1);

                    articleItems.add(theseArticles);
                }

                // The grid is notified here with the filtered list, before the empty-query check
                // below possibly replaces it.
                articlesAdapter.notifyDataSetChanged();

                if(language.equalsIgnoreCase("Bangla"))
                {
                    // Need to grab Bangla strings instead
                    if (s.length() == 0) {
                        articleItems.clear();
                        loadBanglaArticles();
                    }

                }
                else
                {
                    if (s.length() == 0) {
                        articleItems.clear();
                        loadArticles();
                    }

                }

                // Returning false leaves the SearchView's default handling in place after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does nothing extra, because filtering already happens on every text
                // change.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // adView is only non-null if the Facebook banner failed and the Google banner was loaded
        // instead.
        if (adView != null) {
            adView.destroy();
        }
        fbBannerAd.destroy();
        fbInterstitialAd.destroy();
        // The databases are closed after the ads are released and before the superclass call.
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.download) {
            // The download is started only when hasNetworkConnection reports WIFI or MOBILE as
            // connected. Otherwise a toast asks the user to turn one on.
            if(hasNetworkConnection()) {
                ArticleDownloadTask articleDownloadTask = new ArticleDownloadTask();
                try {
                    // Data_Url becomes params[0] in doInBackground.
                    articleDownloadTask.execute(getString(R.string.Data_Url));
                } catch (Exception e) {
                }
                // The dialog is shown right after the task starts and cannot be cancelled. Its bar
                // advances on a timer that is not linked to the download, and it closes in
                // onPostExecute when the task finishes.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Advance the progress bar on a background thread
                new Thread(new Runnable() {
                    //Handler
                    Handler progressHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // Runs on the main thread, because the Handler was created when the
                            // Runnable was built inside this UI-thread menu callback. Each message
                            // moves the bar forward by one.
                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    @Override
                    public void run() {
                        try {
                            // The loop ends once the bar reaches its maximum, posting one
                            // increment roughly every 1.3 seconds.
                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                // The pause keeps the timed bar moving slowly while the real
                                // download runs in ArticleDownloadTask.
                                Thread.sleep(1300);
                                progressHandler.sendMessage(progressHandler.obtainMessage());
                                if (progressDialog.getProgress() > progressDialog.getMax()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Database Update Complete", Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }).start();
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }

        }
        // Lets the superclass handle items this method does not recognise, such as the search
        // action.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pauses the Google banner only if the fallback path created it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the Google banner only if the fallback path created it.
        if (adView != null) {
            adView.resume();

        }

    }

    /**
     * Downloads the full article set as JSON and replaces the local articles table with it. The
     * table is changed only inside one transaction. The result is the raw response text when the
     * response was read and parsed without an exception, and null when reading fails, any row
     * cannot be parsed, or an id is not a number.
     */
    public class ArticleDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String[] params) {

            URL url;
            HttpURLConnection urlConnection;
            try {
                // params[0] is the Data_Url string passed to execute. A malformed URL is a
                // MalformedURLException, which is an IOException, so it ends in the null result.
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // POST with output enabled, so the form body below can be written before the
                // response is read.
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // The body is a single form field. getEncodedQuery gives the URL-encoded
                // name=value text without a leading question mark.
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("admin", "ADMIN_KEY_PLACEHOLDER");
                String query = builder.build().getEncodedQuery();

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                urlConnection.connect();

                Log.d("TAG", "Started");
                BufferedInputStream is = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder total = new StringBuilder();
                String line;
                // readLine drops line breaks, so the lines are joined without separators. The JSON
                // stays valid because breaks between JSON tokens are only whitespace.
                while ((line = reader.readLine()) != null) {
                    total.append(line);
                }
                final String result = total.toString();

                Log.d("TAG", "Download completed");


                // All deletes and inserts below share this transaction. Any early return before
                // setTransactionSuccessful makes the finally block roll everything back, including
                // the DELETE.
                articlesDb.beginTransaction();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A response whose success value is not 1 leaves the table unchanged. The text
                    // is still returned, so onPostExecute gets a non-null result.
                    if (jsonObject.getInt("success") != 1) {
                        return result;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("details");
                    //Database cleared before saving retrieved values
                    articlesDb.execSQL("DELETE FROM articles");

                    // An empty details array is committed as an empty table, because the DELETE
                    // above is marked successful here.
                    if (jsonArray.length() < 1) {
                        articlesDb.setTransactionSuccessful();
                        return result;
                    }

                    // Each element of details becomes one row. A missing key in any element throws
                    // JSONException inside the loop.
                    for (int thisRowId = 0; thisRowId < jsonArray.length(); thisRowId++) {
                        try {
                            JSONObject jsonObjectData = jsonArray.getJSONObject(thisRowId);
                            String mainTitle = jsonObjectData.getString("Maintitle");
                            String mainTitleBangla = jsonObjectData.getString("MaintitleBangla");
                            String mainShBangla = jsonObjectData.getString("Mainshbangla");

                            String subOneTitle = jsonObjectData.getString("Subonetitle");
                            String subOneTitleBangla = jsonObjectData.getString("SubonetitleBangla");
                            String subOneShBangla = jsonObjectData.getString("Suboneshbangla");
                            String subOneSh = jsonObjectData.getString("Subonesh");


                            String subTwoTitle = jsonObjectData.getString("Subtwotitle");
                            String subTwoTitleBangla = jsonObjectData.getString("SubtwotitleBangla");
                            String subTwoShBangla = jsonObjectData.getString("Subtwoshbangla");
                            String subTwoSh = jsonObjectData.getString("Subtwosh");

                            String subThreeTitle = jsonObjectData.getString("Subthreetitle");
                            String subThreeImage = jsonObjectData.getString("Subthreeimage");
                            String subThreeSh = jsonObjectData.getString("Subthreesh");

                            String subThreeTitleBangla = jsonObjectData.getString("Subthreetitlebangla");
                            String subThreeShBangla = jsonObjectData.getString("Subthreeshbangla");

                            String subFourTitle = jsonObjectData.getString("Subfourtitle");
                            String subFourImage = jsonObjectData.getString("Subfourimage");
                            String subFourSh = jsonObjectData.getString("Subfoursh");

                            String subFourTitleBangla = jsonObjectData.getString("Subfourtitlebangla");
                            String subFourShBangla = jsonObjectData.getString("Subfourshbangla");

                            String subFiveTitle = jsonObjectData.getString("Subfivetitle");
                            String subFiveImage = jsonObjectData.getString("Subfiveimage");
                            String subFiveSh = jsonObjectData.getString("Subfivesh");
                            String subFiveTitleBangla = jsonObjectData.getString("Subfivetitlebangla");
                            String subFiveShBangla = jsonObjectData.getString("Subfiveshbangla");

                            String sectionHeader = jsonObjectData.getString("Sectionheader");
                            String name = jsonObjectData.getString("Name");
                            String mobOne = jsonObjectData.getString("Mobone");
                            String telephone = jsonObjectData.getString("Telephone");
                            String fax = jsonObjectData.getString("Fax");
                            String email = jsonObjectData.getString("Email");
                            String mainImage = jsonObjectData.getString("Mainimage");
                            String subOneImage = jsonObjectData.getString("Suboneimage");
                            String subTwoImage = jsonObjectData.getString("Subtwoimage");
                            String finalImage = jsonObjectData.getString("Finalimage");
                            String mainSh = jsonObjectData.getString("Mainsh");


                            String nameBangla = jsonObjectData.getString("Namebangla");

                            String sectionHeaderBangla = jsonObjectData.getString("Sectionheaderbangla");

                            String mainDescription = jsonObjectData.getString("Maindescription");
                            String subOneDescription = jsonObjectData.getString("Subonedescription");
                            String subTwoDescription = jsonObjectData.getString("Subtwodescription");
                            String subThreeDescription = jsonObjectData.getString("Subthreedescription");
                            String subFourDescription = jsonObjectData.getString("Subfourdescription");
                            String subFiveDescription = jsonObjectData.getString("Subfivedescription");
                            String finalDescription = jsonObjectData.getString("FinalDescription");
                            // The six ids arrive as strings and are parsed with Long.valueOf. A
                            // non-numeric value such as "12a" throws NumberFormatException, which
                            // the outer catch turns into a null result and a rollback.
                            Long mainIdManual = Long.valueOf(jsonObjectData.getString("Mainidmanual"));
                            Long subOneIdManual = Long.valueOf(jsonObjectData.getString("Suboneidmanual"));
                            Long subTwoIdManual = Long.valueOf(jsonObjectData.getString("Subtwoidmanual"));
                            Long subThreeIdManual = Long.valueOf(jsonObjectData.getString("Subthreeidmanual"));
                            Long subFourIdManual = Long.valueOf(jsonObjectData.getString("Subfouridmanual"));
                            Long subFiveIdManual = Long.valueOf(jsonObjectData.getString("Subfiveidmanual"));

                            Log.d("TAG", "Json Read completed");
                            Log.d("TAG", "Save started");
                            // The statement is compiled again for each row. Its 52 placeholders
                            // follow the column list in order, so bind position n fills the nth
                            // column named. Adding a column means adding a placeholder and
                            // renumbering the binds in step.
                            SQLiteStatement compiledStatement = articlesDb.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            compiledStatement.bindString(1, mainTitle);
                            compiledStatement.bindString(2, subOneTitle);
                            compiledStatement.bindString(3, subTwoTitle);
                            compiledStatement.bindString(4, subOneSh);
                            compiledStatement.bindString(5, subTwoSh);
                            compiledStatement.bindString(6, sectionHeader);
                            compiledStatement.bindString(7, name);
                            compiledStatement.bindString(8, mobOne);
                            compiledStatement.bindString(9, telephone);
                            compiledStatement.bindString(10, email);
                            compiledStatement.bindString(11, fax);
                            compiledStatement.bindString(12, mainImage);
                            compiledStatement.bindString(13, subOneImage);
                            compiledStatement.bindString(14, subTwoImage);
                            compiledStatement.bindString(15, finalImage);
                            compiledStatement.bindString(16, mainSh);
                            compiledStatement.bindString(17, subThreeTitle);
                            compiledStatement.bindString(18, subThreeImage);
                            compiledStatement.bindString(19, subThreeSh);
                            compiledStatement.bindString(20, subFourTitle);
                            compiledStatement.bindString(21, subFourImage);
                            compiledStatement.bindString(22, subFourSh);
                            compiledStatement.bindString(23, subFiveTitle);
                            compiledStatement.bindString(24, subFiveImage);
                            compiledStatement.bindString(25, subFiveSh);
                            // The parsed ids fill the six sort columns. loadArticles and
                            // loadBanglaArticles order by subonesort, so position 27 decides grid
                            // order.
                            compiledStatement.bindLong(26, mainIdManual);
                            compiledStatement.bindLong(27, subOneIdManual);
                            compiledStatement.bindLong(28, subTwoIdManual);
                            compiledStatement.bindLong(29, subThreeIdManual);
                            compiledStatement.bindLong(30, subFourIdManual);
                            compiledStatement.bindLong(31, subFiveIdManual);
                            compiledStatement.bindString(32, mainTitleBangla);
                            compiledStatement.bindString(33, mainShBangla);
                            compiledStatement.bindString(34, subOneTitleBangla);
                            compiledStatement.bindString(35, subOneShBangla);
                            compiledStatement.bindString(36, subTwoTitleBangla);
                            compiledStatement.bindString(37, subTwoShBangla);
                            compiledStatement.bindString(38, subThreeTitleBangla);
                            compiledStatement.bindString(39, subThreeShBangla);
                            compiledStatement.bindString(40, subFourTitleBangla);
                            compiledStatement.bindString(41, subFourShBangla);
                            compiledStatement.bindString(42, subFiveTitleBangla);
                            compiledStatement.bindString(43, subFiveShBangla);
                            compiledStatement.bindString(44, nameBangla);
                            compiledStatement.bindString(45, sectionHeaderBangla);
                            compiledStatement.bindString(46, mainDescription);
                            compiledStatement.bindString(47, subOneDescription);
                            compiledStatement.bindString(48, subTwoDescription);
                            compiledStatement.bindString(49, subThreeDescription);
                            compiledStatement.bindString(50, subFourDescription);
                            compiledStatement.bindString(51, subFiveDescription);
                            compiledStatement.bindString(52, finalDescription);
                            // Closed after each row, since a new statement is compiled on the next
                            // pass.
                            compiledStatement.execute();
                            compiledStatement.close();

                            Log.d("TAG", "Save completed");

                        } catch (JSONException e) {
                            // A single unreadable row stops the whole update with a null result,
                            // and the transaction is rolled back.
                            return null;
                        }
                    }
                    // Reached only after every row was inserted. Only then does endTransaction
                    // commit the DELETE and all inserts together.
                    articlesDb.setTransactionSuccessful();

                } catch (JSONException | NumberFormatException je) {
                    return null;
                } finally {
                    // Ends the transaction on every path, with a commit only if it was marked
                    // successful first.
                    articlesDb.endTransaction();
                }
                return result;
            } catch (IOException ignored) {
            }
            // Reached after an IOException from connecting, writing or reading. A null result is
            // reported as a failed update.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(language.equalsIgnoreCase("Bangla")) {loadBanglaArticles();}
            else { loadArticles();}
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), result == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Rebuilds the English grid for the current main title. Rows are read in subonesort order, and
     * only the first row for each sub-one title is kept, so that title's image and descriptions
     * come from its lowest-sorted row. For example, rows (sort 1, "Courts"), (sort 1, "Courts"),
     * (sort 2, "Fees") give two items, "Courts" then "Fees". App entries are appended after the
     * articles.
     */
    public void loadArticles() {

        // Each sub-one title can appear on many rows, because each downloaded row also carries
        // deeper-level fields. This is why duplicates are skipped below.
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? ORDER BY subonesort ASC", new String[]{mainTitle});
        int titleIdx = cursor.getColumnIndex("subonetitle");
        int imageIdx = cursor.getColumnIndex("suboneimage");
        int shortDescriptionIdx = cursor.getColumnIndex("subonesh");
        int descriptionIdx = cursor.getColumnIndex("onedes");

        // Cleared before the query, so stale items never stay in the grid.
        articleItems.clear();

        if (cursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shortDescriptions.clear();
            descriptions.clear();

            do {
                String returnedTitle = cursor.getString(titleIdx);
                String returnedImage = cursor.getString(imageIdx);
                String returnedShortDescription = cursor.getString(shortDescriptionIdx);
                String returnedDescription = cursor.getString(descriptionIdx);

                // contains is a linear search, so building the list grows with the square of the
                // number of distinct titles. That is fine for short lists.
                if(!titles.contains(returnedTitle)) {
                    titles.add(returnedTitle);
                    images.add(returnedImage);
                    shortDescriptions.add(returnedShortDescription);
                    descriptions.add(returnedDescription);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Items are built from the parallel lists by index, which is why those lists must stay the
        // same length.
        for (int c = 0; c < titles.size(); c++) {
            ListItem theseArticles = new ListItem();
            theseArticles.setTitle(titles.get(c));
            theseArticles.setImage(images.get(c));
            theseArticles.setShortTitle(shortDescriptions.get(c));
            theseArticles.setDescription(descriptions.get(c));
            theseArticles.setType(1);

            articleItems.add(theseArticles);
        }
        // Appends the app entries after the articles, so they always come last in the grid.
        loadMoreApps();
        articlesAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as loadArticles, but it matches the main title against mainbdtt and takes the
     * title and short text from the Bangla sub-one columns. It still uses subonesort for ordering
     * and the shared image and description columns.
     */
    public void loadBanglaArticles() {

        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? ORDER BY subonesort ASC", new String[]{mainTitle});
        int titleIdx = cursor.getColumnIndex("onebdtt");
        int imageIdx = cursor.getColumnIndex("suboneimage");
        int shortDescriptionIdx = cursor.getColumnIndex("onebdsh");
        int descriptionIdx = cursor.getColumnIndex("onedes");

        // Cleared before the query, as in loadArticles.
        articleItems.clear();

        if (cursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shortDescriptions.clear();
            descriptions.clear();

            do {
                String returnedTitle = cursor.getString(titleIdx);
                String returnedImage = cursor.getString(imageIdx);
                String returnedShortDescription = cursor.getString(shortDescriptionIdx);
                String returnedDescription = cursor.getString(descriptionIdx);

                // Repeated Bangla titles are skipped the same way as in the English loader,
                // keeping the first row in sort order.
                if(!titles.contains(returnedTitle)) {
                    titles.add(returnedTitle);
                    images.add(returnedImage);
                    shortDescriptions.add(returnedShortDescription);
                    descriptions.add(returnedDescription);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();


        for (int c = 0; c < titles.size(); c++) {
            ListItem theseArticles = new ListItem();
            theseArticles.setTitle(titles.get(c));
            theseArticles.setImage(images.get(c));
            theseArticles.setShortTitle(shortDescriptions.get(c));
            theseArticles.setDescription(descriptions.get(c));
            theseArticles.setType(1);

            articleItems.add(theseArticles);
        }
        // App entries are added after the Bangla articles as well.
        loadMoreApps();
        articlesAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one type 2 item per distinct app name from the moreapps table, in manualid order.
     * The cursor is closed by try-with-resources. Any exception, such as the table not existing
     * yet, is swallowed, so the grid keeps whatever was added before the failure.
     */
    public void loadMoreApps() {
        try (Cursor cursor = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {

            int nameIdx = cursor.getColumnIndex("name");
            int imageIdx = cursor.getColumnIndex("image");
            int descriptionIdx = cursor.getColumnIndex("des");
            int linkIdx = cursor.getColumnIndex("link");

            // The app lists are reset only when rows exist. Otherwise the loop below reuses what
            // they already hold.
            if (cursor.moveToFirst()) {
                moreAppNames.clear();
                moreAppImages.clear();
                moreAppLinks.clear();
                moreAppDescriptions.clear();

                do {
                    String returnedName = cursor.getString(nameIdx);
                    String returnedImage = cursor.getString(imageIdx);
                    String returnedDescription = cursor.getString(descriptionIdx);
                    String returnedLink = cursor.getString(linkIdx);

                    // Names are the key: only the first row for a repeated name is used.
                    if(!moreAppNames.contains(returnedName)) {
                        moreAppNames.add(returnedName);
                        moreAppImages.add(returnedImage);
                        moreAppLinks.add(returnedLink);
                        moreAppDescriptions.add(returnedDescription);
                    }
                } while (cursor.moveToNext());
            }

            for (int c = 0; c < moreAppNames.size(); c++) {
                ListItem theseArticles = new ListItem();
                theseArticles.setTitle(moreAppNames.get(c));
                theseArticles.setImage(moreAppImages.get(c));
                // The link is stored on the item for the adapter's use. The short title set on the
                // next line is overwritten right after by the header rule below.
                theseArticles.setLink(moreAppLinks.get(c));
                theseArticles.setShortTitle(moreAppDescriptions.get(c));
                // Only the first app item carries the header text "More Apps List". Every later
                // app item gets an empty short title, and none keep their stored description.
                if (c==0) {
                    theseArticles.setShortTitle("More Apps List");
                }
                else {
                    theseArticles.setShortTitle("");
                }
                theseArticles.setDescription("");
                theseArticles.setType(2);

                articleItems.add(theseArticles);
            }

        } catch (Exception ignored) {

        }
        // Runs even when the query failed, so the article items added before this call still get
        // displayed.
        articlesAdapter.notifyDataSetChanged();
    }

}
