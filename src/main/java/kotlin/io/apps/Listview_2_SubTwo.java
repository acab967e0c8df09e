/*
 * Shows one level of a local article catalogue as a list, filtered by the two parent titles passed
 * in the Intent, and appends a group of "more apps" rows after it. onCreate opens two SQLite
 * databases and sets up the adapter over the shared entries list, then calls loadEnglishArticles
 * or loadBanglaArticles; those rebuild entries from the parallel title, image, short-title and
 * description lists and then call loadMoreApps. The search box re-queries with LIKE on each
 * keystroke, and an empty query restores the full list. The download menu item runs DownloadTask,
 * which posts to a configured URL and replaces the whole articles table inside one transaction
 * before reloading the list. Audience Network banner and interstitial ads load in onCreate, with a
 * Google Mobile Ads banner shown only when the Audience Network banner fails.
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
import android.os.Handler;
import android.os.Message;
import android.support.transition.ListItem;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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

public class Listview_2_SubTwo extends AppCompatActivity {

    /**
     * Tag used by the interstitial listener's log calls.
     */
    private final String logTag = Listview_2_SubTwo.class.getSimpleName();

    /**
     * Holds the "Main Type" extra; in Bangla mode it is matched against the mainbdtt column and
     * otherwise against maintitle, so it must carry the title in the chosen language.
     */
    String mainType;
    /**
     * Holds the "Subone Type" extra, which is matched against onebdtt or subonetitle by language
     * and also becomes the action bar title.
     */
    String subOneType;
    public int selectedPosition = 0;

    ListView listView;
    /**
     * Backing list handed to the adapter in onCreate; every load and search clears and refills
     * this same instance and then calls notifyDataSetChanged, so the adapter never needs
     * replacing.
     */
    ArrayList<ListItem> entries = new ArrayList<ListItem>();
    android.support.design.widget.e itemAdapter;
    /**
     * A non-blank value makes the floating button open a publisher search, while a blank value
     * opens this app's own store listing.
     */
    String developerName;
    /**
     * The value "Bangla", in any letter case, selects the Bangla columns everywhere; any other
     * value selects the English columns.
     */
    String language = "";

    /**
     * Together with images, titles and descriptions, these form parallel lists where index i in
     * each describes the same article, and they are appended together only when a title is new,
     * which keeps them aligned.
     */
    ArrayList<String> shorts = new ArrayList<String>();
    ArrayList<String> images = new ArrayList<String>();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> descriptions = new ArrayList<String>();

    /**
     * Both databases are opened in onCreate and closed in onDestroy; every query method here
     * assumes they are open.
     */
    SQLiteDatabase articlesDb, moreAppsDb;
    /**
     * Parallel lists for the "more apps" rows, aligned by index in the same way as the article
     * lists and deduplicated by name.
     */
    ArrayList<String> moreAppImages = new ArrayList<>();
    ArrayList<String> moreAppNames = new ArrayList<>();
    ArrayList<String> moreAppDescriptions = new ArrayList<>();
    ArrayList<String> moreAppLinks = new ArrayList<>();

    /**
     * Created anew for each download in onOptionsItemSelected and dismissed by
     * DownloadTask.onPostExecute.
     */
    ProgressDialog progressDialog;


    private com.facebook.ads.AdView fbBannerView;
    InterstitialAd fbInterstitialAd;
    AdView bannerAdView;
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    int pageIndex;
    int adCounter;

    /**
     * Returns true when at least one network reported as type WIFI or MOBILE is connected; for
     * example, a connected Wi-Fi network with mobile data off gives true, while a connection of
     * any other type name gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = conManager.getAllNetworkInfo();
        boolean wifi = false, mobile_internet = false;
        NetworkInfo[] getNetworkInfo = networkInfo;
        // Every entry is checked rather than stopping at the first match, and the two flags are
        // only ever set to true, so their order in the array does not matter.
        for (NetworkInfo network : getNetworkInfo) {
            if (network.getTypeName().equalsIgnoreCase("WIFI")) {
                if (network.isConnected())
                    wifi = true;
            }
            if (network.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (network.isConnected())
                    mobile_internet = true;
            }
        }
        boolean conn = wifi || mobile_internet;
        return conn;
    }

    /**
     * Loads a fresh default request into the Google interstitial; the ad unit id must already be
     * set, which onCreate does just before the first call.
     */
    final void loadGoogleInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        googleInterstitialAd.loadAd(adRequest);
    }

    /**
     * Returns 0 when no article row matches the three English titles; otherwise it returns the
     * value from the last row the cursor reaches: 2 if that row's subthreetitle is non-blank, 1 if
     * it is blank. For example, rows with "Fees" and then "" give 1, because each row overwrites
     * the result.
     */
    public int getSubThreeStatus(String threeTitle) {
        int status = 0;
        Cursor threeCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ?", new String[]{mainType,subOneType,threeTitle});
        int threeIndex = threeCursor.getColumnIndex("subthreetitle");
        if (threeCursor.moveToFirst()) {
            do {
                String threeString = threeCursor.getString(threeIndex);
                // Trimming means a title made only of spaces counts as empty and yields status 1.
                if (threeString.trim().length() > 0) {
                    status = 2;
                } else {
                    status = 1;
                }
            } while (threeCursor.moveToNext());
        }
        threeCursor.close();
        return status;
    }

    /**
     * Same rule as getSubThreeStatus, but it matches on the Bangla title columns and tests
     * threebdtt, so mainType and subOneType must hold Bangla titles when this is called.
     */
    public int getSubThreeBanglaStatus(String threeTitle) {
        int status = 0;
        Cursor threeCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ?", new String[]{mainType,subOneType,threeTitle});
        int threeIndex = threeCursor.getColumnIndex("threebdtt");
        if (threeCursor.moveToFirst()) {
            do {
                String threeString = threeCursor.getString(threeIndex);
                if (threeString.trim().length() > 0) {
                    status = 2;
                } else {
                    status = 1;
                }
            } while (threeCursor.moveToNext());
        }
        threeCursor.close();
        return status;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview);

        Intent developerNameIntent = getIntent();
        developerName = developerNameIntent.getStringExtra("Developer_Name");

        Intent ci = getIntent();
        mainType = ci.getStringExtra("Main Type");
        subOneType = ci.getStringExtra("Subone Type");
        language = ci.getStringExtra("Type");

        ActionBar ab = getSupportActionBar();
        // The title is parsed as HTML, so markup or entities in the sub-one title are rendered
        // rather than shown as plain text.
        ab.setTitle(Html.fromHtml(subOneType));
        ab.setDisplayHomeAsUpEnabled(true);

        // The Audience Network SDK is initialised before any of its ad views or interstitials are
        // created below.
        AudienceNetworkAds.initialize(this);

        fbBannerView = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);
        adContainer.addView(fbBannerView);
        fbBannerView.loadAd();


        // If the Audience Network banner fails, the Google banner in the layout is loaded and made
        // visible instead; otherwise it stays at its layout visibility.
        fbBannerView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // This is the only place bannerAdView is assigned, which is why onPause, onResume
                // and onDestroy check it for null first.
                bannerAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                bannerAdView.setVisibility(View.VISIBLE);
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
                // Requests the next interstitial as soon as one is dismissed, so another one is
                // ready to be shown later.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Each load failure immediately starts another load request.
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
                // A click also triggers a reload, so a fresh ad replaces the one that was clicked.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });
        fbInterstitialAd.loadAd();

        // The Google interstitial is built on the application context rather than on this
        // activity.
        googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());

        googleInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Called only after setAdUnitId, because loading requires the ad unit id.
        loadGoogleInterstitial();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-blank developer name searches the store for that publisher; otherwise this
                // app's own listing opens. Each branch first tries the market: scheme and falls
                // back to the web store URL when no installed activity can handle it.
                if (developerName.trim().length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    } catch (ActivityNotFoundException exface) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            }
        });

        listView = (ListView) findViewById(R.id.Main_ListView);
        // openOrCreateDatabase creates an empty file when none exists, but it does not create
        // tables; the queries below expect an articles table to be present.
        articlesDb = this.openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        // The adapter receives the entries list itself, so later changes to that list appear after
        // notifyDataSetChanged.
        itemAdapter = new android.support.design.widget.e(this, R.layout.main_listview_entry_items, entries);
        listView.setAdapter(itemAdapter);
        moreAppsDb = this.openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);

        // The click handler is given this activity so that it can reach its state when a row is
        // tapped.
        Listview_2_SubTwo$ItemClickHandler itemClickHandler = new Listview_2_SubTwo$ItemClickHandler(this);
        listView.setOnItemClickListener(itemClickHandler);

        // Initial fill of the list, using the same language test as search and DownloadTask.
        if (language.equalsIgnoreCase("Bangla")) {
            loadBanglaArticles();
        } else {
            loadEnglishArticles();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // All four parallel lists and entries are cleared before querying, so results from
                // the previous keystroke never mix with the new ones.
                titles.clear();
                images.clear();
                shorts.clear();
                descriptions.clear();
                entries.clear();

                String sql;
                Cursor databaseCursor;
                // Wraps the text for a substring match; for example, "tax" becomes "%tax%" and
                // matches "Income tax rules". The text is bound as a parameter, but any % or _ the
                // user types still acts as a LIKE wildcard.
                String pattern = "%" + query + "%";
                if (language.equalsIgnoreCase("Bangla")) {
                    // In Bangla mode the match runs on the Bangla sub-two title or on the shared
                    // description column twodes; the parent titles must match exactly.
                    sql = "SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND (twobdtt LIKE ? OR twodes LIKE ?)";

                    databaseCursor = articlesDb.rawQuery(sql, new String[]{mainType, subOneType, pattern, pattern});
                } else {
                    sql = "SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND (subtwotitle LIKE ? OR twodes LIKE ?)";

                    databaseCursor = articlesDb.rawQuery(sql, new String[]{mainType, subOneType, pattern, pattern});
                }

                int articleIndex, shortIndex, imageIndex, descriptionIndex;

                if (language.equalsIgnoreCase("Bangla")) {

                    articleIndex = databaseCursor.getColumnIndex("twobdtt");
                    shortIndex = databaseCursor.getColumnIndex("twobdsh");
                    // Only the title and short-title columns differ by language; the image and
                    // description columns are shared.
                    imageIndex = databaseCursor.getColumnIndex("subtwoimage");
                    descriptionIndex = databaseCursor.getColumnIndex("twodes");
                } else {

                    articleIndex = databaseCursor.getColumnIndex("subtwotitle");
                    shortIndex = databaseCursor.getColumnIndex("subtwosh");
                    imageIndex = databaseCursor.getColumnIndex("subtwoimage");
                    descriptionIndex = databaseCursor.getColumnIndex("twodes");
                }

                if (databaseCursor.moveToFirst()) {
                    titles.clear();
                    images.clear();
                    entries.clear();

                    do {

                        String article = databaseCursor.getString(articleIndex);
                        String image = databaseCursor.getString(imageIndex);
                        // This local variable shadows the field of the same name, which is why the
                        // next add goes through Listview_2_SubTwo.this.shorts.
                        String shorts = databaseCursor.getString(shortIndex);
                        String des = databaseCursor.getString(descriptionIndex);

                        // Keeps only the first row seen for each title, so each article appears
                        // once even when several rows share a sub-two title.
                        if (!titles.contains(article)) {

                            titles.add(article);
                            images.add(image);
                            Listview_2_SubTwo.this.shorts.add(shorts);
                            descriptions.add(des);
                        }
                    } while (databaseCursor.moveToNext());
                }
                databaseCursor.close();

                // Search results keep the cursor's row order, because these queries have no ORDER
                // BY, unlike the full loaders that sort by subtwosort.
                for (int i = 0; i < titles.size(); i++) {
                    ListItem entryItem = new ListItem();
                    entryItem.setTitle(titles.get(i));
                    entryItem.setImage(images.get(i));
                    entryItem.setShortTitle(shorts.get(i));
                    entryItem.setDescription(descriptions.get(i));
                    entryItem.setType(1);
                    entries.add(entryItem);
                }

                itemAdapter.notifyDataSetChanged();

                boolean banglaType = language.equalsIgnoreCase("Bangla");
                int string = query.length();

                // An empty query restores the full list
                if (banglaType) {
                    // For an empty query, the LIKE results built above are discarded and the full
                    // sorted list is reloaded, which also appends the more-apps rows again;
                    // non-empty searches show articles only.
                    if (string == 0) {
                        entries.clear();
                        loadBanglaArticles();
                    }
                } else {
                    if (string == 0) {
                        entries.clear();
                        loadEnglishArticles();
                    }
                }
                // Returning false leaves the SearchView's default handling of the change in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, because filtering already happens on every text
                // change.
                return false;
            }

        });
        // Returning true makes the inflated search menu visible.
        return true;
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        fbBannerView.destroy();
        fbInterstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.download) {
            if (isNetworkAvailable()) {
                // The task starts before the dialog exists. This works because onPostExecute runs
                // on the main thread only after this handler has returned, and by then
                // progressDialog has been assigned.
                DownloadTask downloadTask = new DownloadTask();

                try {
                    downloadTask.execute(getString(R.string.Data_Url));
                } catch (Exception exc) {
                }

                progressDialog = new ProgressDialog(Listview_2_SubTwo.this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));

                // A horizontal determinate bar with the default maximum of 100; at one step every
                // 1300 ms, filling it takes about 130 seconds.
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The user cannot dismiss the dialog, so it stays until onPostExecute closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The bar is driven by a timer, not by the download: this thread posts one tick
                // every 1300 ms until the bar reaches its maximum, whatever the actual transfer
                // progress is.
                new Thread(new Runnable() {
                    @Override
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

                    // This field initializer runs while the Runnable is being constructed on the
                    // main thread, so the Handler binds to the main looper and incrementProgressBy
                    // runs there rather than on the worker thread.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };
                }).start();

            } else {
                Toast.makeText(Listview_2_SubTwo.this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the full catalogue as JSON and replaces the articles table with it, then refreshes
     * the list and the dialog on the main thread.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // The request is a form POST; setDoOutput lets the encoded "admin" parameter be
                // written as the request body.
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                //Passing Data To Post Method
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                // The builder's encoded query has the form name=value with no leading "?", which
                // is the body format the server receives.
                String query = builder.build().getEncodedQuery();

                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                writer.write(query);
                writer.flush();
                writer.close();
                outputStream.close();
                httpURLConnection.connect();

                Log.d("TAG", "Started");

                // The whole response is joined into one string; readLine drops the line breaks,
                // which JSON parsing does not need outside string values.
                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder sb = new StringBuilder();

                String line = "";

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String response = sb.toString();

                Log.d("TAG", "Download completed");

                // Deleting and inserting inside one transaction means an exception before
                // setTransactionSuccessful rolls everything back in endTransaction, leaving the
                // previous articles in place.
                articlesDb.beginTransaction();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("details");

                        // Every existing article is removed before the new rows are inserted; the
                        // replacement is whole, not merged.
                        articlesDb.execSQL("DELETE FROM articles");

                        // An empty "details" array commits with the table left empty; the return
                        // inside try still runs the finally block that ends the transaction.
                        if (jsonArray.length() < 1) {
                            articlesDb.setTransactionSuccessful();
                            return response;
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject singleObject = jsonArray.getJSONObject(i);

                                // getString throws JSONException when a key is missing, so a
                                // single incomplete object aborts the whole update and triggers a
                                // rollback.
                                String maintitle = singleObject.getString("Maintitle");
                                String maintitlebangla = singleObject.getString("MaintitleBangla");
                                String mainshbangla = singleObject.getString("Mainshbangla");
                                String subonetitle = singleObject.getString("Subonetitle");
                                String subonetitlebangla = singleObject.getString("SubonetitleBangla");
                                String suboneshbangla = singleObject.getString("Suboneshbangla");
                                String subonesh = singleObject.getString("Subonesh");
                                String subtwotitle = singleObject.getString("Subtwotitle");
                                String subtwotitlebangla = singleObject.getString("SubtwotitleBangla");
                                String subtwoshbangla = singleObject.getString("Subtwoshbangla");
                                String subtwosh = singleObject.getString("Subtwosh");
                                String subthreetitle = singleObject.getString("Subthreetitle");
                                String subthreeimage = singleObject.getString("Subthreeimage");
                                String subthreesh = singleObject.getString("Subthreesh");
                                String subthreetitlebangla = singleObject.getString("Subthreetitlebangla");
                                String subthreeshbangla = singleObject.getString("Subthreeshbangla");
                                String subfourtitle = singleObject.getString("Subfourtitle");
                                String subfourimage = singleObject.getString("Subfourimage");
                                String subfoursh = singleObject.getString("Subfoursh");
                                String subfourtitlebangla = singleObject.getString("Subfourtitlebangla");
                                String subfourshbangla = singleObject.getString("Subfourshbangla");
                                String subfivetitle = singleObject.getString("Subfivetitle");
                                String subfiveimage = singleObject.getString("Subfiveimage");
                                String subfivesh = singleObject.getString("Subfivesh");
                                String subfivetitlebangla = singleObject.getString("Subfivetitlebangla");
                                String subfiveshbangla = singleObject.getString("Subfiveshbangla");
                                String sectionheader = singleObject.getString("Sectionheader");
                                String name = singleObject.getString("Name");
                                String mobone = singleObject.getString("Mobone");
                                String telephone = singleObject.getString("Telephone");
                                String fax = singleObject.getString("Fax");
                                String email = singleObject.getString("Email");
                                String mainimage = singleObject.getString("Mainimage");
                                String suboneimage = singleObject.getString("Suboneimage");
                                String subtwoimage = singleObject.getString("Subtwoimage");
                                String finalimage = singleObject.getString("Finalimage");
                                String mainsh = singleObject.getString("Mainsh");
                                String namebangla = singleObject.getString("Namebangla");
                                String sectionheaderbangla = singleObject.getString("Sectionheaderbangla");
                                String maindes = singleObject.getString("Maindescription");
                                String subonedes = singleObject.getString("Subonedescription");
                                String subtwodes = singleObject.getString("Subtwodescription");
                                String subthreedes = singleObject.getString("Subthreedescription");
                                String subfourdes = singleObject.getString("Subfourdescription");
                                String subfivedes = singleObject.getString("Subfivedescription");
                                String finaldes = singleObject.getString("FinalDescription");
                                // The six manual ids arrive as strings; a non-numeric value throws
                                // NumberFormatException, which is caught below and rolls the
                                // update back.
                                Long mainidmanual = Long.valueOf(singleObject.getString("Mainidmanual"));
                                Long suboneidmanual = Long.valueOf(singleObject.getString("Suboneidmanual"));
                                Long subtwoidmanual = Long.valueOf(singleObject.getString("Subtwoidmanual"));
                                Long subthreeidmanual = Long.valueOf(singleObject.getString("Subthreeidmanual"));
                                Long subfouridmanual = Long.valueOf(singleObject.getString("Subfouridmanual"));
                                Long subfiveidmanual = Long.valueOf(singleObject.getString("Subfiveidmanual"));

                                Log.d("TAG", "Json Read completed");
                                Log.d("TAG", "Save started");

                                // 52 columns and 52 placeholders; the bind calls below must follow
                                // this column order exactly, so any column added here needs both a
                                // placeholder and a bind at the matching position.
                                String insert = "INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                // Each row compiles its own statement and closes it after
                                // executing.
                                SQLiteStatement statement = articlesDb.compileStatement(insert);

                                statement.bindString(1, maintitle);
                                statement.bindString(2, subonetitle);
                                statement.bindString(3, subtwotitle);
                                statement.bindString(4, subonesh);
                                statement.bindString(5, subtwosh);
                                statement.bindString(6, sectionheader);
                                statement.bindString(7, name);
                                statement.bindString(8, mobone);
                                statement.bindString(9, telephone);
                                statement.bindString(10, email);
                                statement.bindString(11, fax);
                                statement.bindString(12, mainimage);
                                statement.bindString(13, suboneimage);
                                statement.bindString(14, subtwoimage);
                                statement.bindString(15, finalimage);
                                statement.bindString(16, mainsh);
                                statement.bindString(17, subthreetitle);
                                statement.bindString(18, subthreeimage);
                                statement.bindString(19, subthreesh);
                                statement.bindString(20, subfourtitle);
                                statement.bindString(21, subfourimage);
                                statement.bindString(22, subfoursh);
                                statement.bindString(23, subfivetitle);
                                statement.bindString(24, subfiveimage);
                                statement.bindString(25, subfivesh);
                                // Positions 26 to 31 fill the numeric sort columns from the manual
                                // ids; subtwosort, at position 28, drives the ORDER BY in both
                                // loaders.
                                statement.bindLong(26, mainidmanual);
                                statement.bindLong(27, suboneidmanual);
                                statement.bindLong(28, subtwoidmanual);
                                statement.bindLong(29, subthreeidmanual);
                                statement.bindLong(30, subfouridmanual);
                                statement.bindLong(31, subfiveidmanual);
                                // Positions 32 to 45 fill the Bangla columns that the Bangla
                                // loader, search and status check query; for example,
                                // SubtwotitleBangla lands in twobdtt. Position 45 fills finalbdsh
                                // with the Bangla section header.
                                statement.bindString(32, maintitlebangla);
                                statement.bindString(33, mainshbangla);
                                statement.bindString(34, subonetitlebangla);
                                statement.bindString(35, suboneshbangla);
                                statement.bindString(36, subtwotitlebangla);
                                statement.bindString(37, subtwoshbangla);
                                statement.bindString(38, subthreetitlebangla);
                                statement.bindString(39, subthreeshbangla);
                                statement.bindString(40, subfourtitlebangla);
                                statement.bindString(41, subfourshbangla);
                                statement.bindString(42, subfivetitlebangla);
                                statement.bindString(43, subfiveshbangla);
                                statement.bindString(44, namebangla);
                                statement.bindString(45, sectionheaderbangla);
                                // Positions 46 to 52 fill the description columns; twodes, at
                                // position 48, is the column this screen lists and searches.
                                statement.bindString(46, maindes);
                                statement.bindString(47, subonedes);
                                statement.bindString(48, subtwodes);
                                statement.bindString(49, subthreedes);
                                statement.bindString(50, subfourdes);
                                statement.bindString(51, subfivedes);
                                statement.bindString(52, finaldes);
                                statement.execute();
                                statement.close();

                                Log.d("TAG", "Save completed");
                            }
                        }
                    }
                    // Marks the transaction successful, so endTransaction in the finally block
                    // commits it.
                    articlesDb.setTransactionSuccessful();

                } catch (JSONException | NumberFormatException ecx) {
                    return null;
                } finally {
                    articlesDb.endTransaction();
                }
                return response;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (language.equalsIgnoreCase("Bangla")) loadBanglaArticles(); else loadEnglishArticles();

            progressDialog.dismiss();
            Toast.makeText(Listview_2_SubTwo.this, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }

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
     * Lists the sub-two articles under the English parent titles in subtwosort order, then appends
     * the more-apps rows.
     */
    public void loadEnglishArticles() {
        Cursor databaseCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? ORDER BY subtwosort ASC", new String[]{mainType, subOneType});

        int articleIndex = databaseCursor.getColumnIndex("subtwotitle");
        int imageIndex = databaseCursor.getColumnIndex("subtwoimage");
        int shortIndex = databaseCursor.getColumnIndex("subtwosh");
        int descriptionIndex = databaseCursor.getColumnIndex("twodes");

        // entries is cleared before the query, so the list never shows rows from an earlier load
        // next to the new ones.
        entries.clear();

        if (databaseCursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shorts.clear();
            descriptions.clear();

            do {
                String title = databaseCursor.getString(articleIndex);
                String image = databaseCursor.getString(imageIndex);
                String short_title = databaseCursor.getString(shortIndex);
                String description = databaseCursor.getString(descriptionIndex);

                // Because rows arrive sorted by subtwosort, the first row for each title wins; for
                // example, rows "Tax" with sort 3 and "Tax" with sort 1 yield one "Tax" item using
                // the values from the sort-1 row.
                if (!titles.contains(title)) {

                    titles.add(title);
                    images.add(image);
                    shorts.add(short_title);
                    descriptions.add(description);
                }
            } while (databaseCursor.moveToNext());
        }
        databaseCursor.close();

        for (int i = 0; i < titles.size(); i++) {
            ListItem entryItem = new ListItem();
            entryItem.setTitle(titles.get(i));
            entryItem.setImage(images.get(i));
            entryItem.setShortTitle(shorts.get(i));
            entryItem.setDescription(descriptions.get(i));
            // Type 1 marks article rows; loadMoreApps adds its rows with type 2.
            entryItem.setType(1);
            entries.add(entryItem);
        }

        // The more-apps rows are appended after the articles, so they always sit at the bottom of
        // the list.
        loadMoreApps();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Same as loadEnglishArticles, but it matches the Bangla parent titles and takes the title and
     * short title from twobdtt and twobdsh; the image and description columns are shared.
     */
    public void loadBanglaArticles() {
        Cursor databaseCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? ORDER BY subtwosort ASC", new String[]{mainType, subOneType});

        int articleIndex = databaseCursor.getColumnIndex("twobdtt");
        int imageIndex = databaseCursor.getColumnIndex("subtwoimage");
        int shortIndex = databaseCursor.getColumnIndex("twobdsh");
        int descriptionIndex = databaseCursor.getColumnIndex("twodes");

        entries.clear();

        if (databaseCursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shorts.clear();
            descriptions.clear();

            do {
                String title = databaseCursor.getString(articleIndex);
                String image = databaseCursor.getString(imageIndex);
                String short_title = databaseCursor.getString(shortIndex);
                String description = databaseCursor.getString(descriptionIndex);

                // Deduplicates on the Bangla title, with the first row in subtwosort order
                // winning.
                if (!titles.contains(title)) {

                    titles.add(title);
                    images.add(image);
                    shorts.add(short_title);
                    descriptions.add(description);
                }
            } while (databaseCursor.moveToNext());
        }
        databaseCursor.close();

        for (int i = 0; i < titles.size(); i++) {
            ListItem entryItem = new ListItem();
            entryItem.setTitle(titles.get(i));
            entryItem.setImage(images.get(i));
            entryItem.setShortTitle(shorts.get(i));
            entryItem.setDescription(descriptions.get(i));
            entryItem.setType(1);
            entries.add(entryItem);
        }

        loadMoreApps();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the more-apps rows to entries in manualid order; try-with-resources closes the
     * cursor on every path.
     */
    public void loadMoreApps() {
        try (Cursor databaseCursor = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {

            int articleIndex = databaseCursor.getColumnIndex("name");
            int imageIndex = databaseCursor.getColumnIndex("image");
            int descriptionIndex = databaseCursor.getColumnIndex("des");
            int linkIndex = databaseCursor.getColumnIndex("link");

            if (databaseCursor.moveToFirst()) {
                moreAppNames.clear();
                moreAppImages.clear();
                moreAppDescriptions.clear();
                moreAppLinks.clear();

                do {
                    String title = databaseCursor.getString(articleIndex);
                    String image = databaseCursor.getString(imageIndex);
                    String description = databaseCursor.getString(descriptionIndex);
                    String link = databaseCursor.getString(linkIndex);

                    // Keeps the first row for each app name, so repeated names appear once.
                    if (!moreAppNames.contains(title)) {

                        moreAppNames.add(title);
                        moreAppImages.add(image);
                        moreAppLinks.add(link);
                        moreAppDescriptions.add(description);
                    }
                } while (databaseCursor.moveToNext());
            }

            for (int i = 0; i < moreAppNames.size(); i++) {
                ListItem entryItem = new ListItem();
                entryItem.setTitle(moreAppNames.get(i));
                entryItem.setImage(moreAppImages.get(i));
                entryItem.setLink(moreAppLinks.get(i));
                entryItem.setShortTitle(moreAppDescriptions.get(i));
                // Only the first more-apps row carries the "More Apps List" heading text; the rest
                // get an empty short title, so the heading appears once above the group.
                if (i == 0) {
                    entryItem.setShortTitle("More Apps List");
                } else {
                    entryItem.setShortTitle("");
                }
                entryItem.setDescription("");
                // Type 2 separates these rows from type-1 articles; each also carries its store
                // link.
                entryItem.setType(2);
                entries.add(entryItem);
            }
        } catch (Exception excx) {
        }
        // Placed outside the try, so the adapter refreshes even when loading the more-apps rows
        // failed.
        itemAdapter.notifyDataSetChanged();
    }
}
