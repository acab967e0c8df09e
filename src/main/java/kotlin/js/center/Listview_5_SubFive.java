/*
 * Shows the fifth level of the article hierarchy, followed by the entries of the MoreApps
 * database. The rows shown are those in the local Articles database whose first four titles equal
 * the path received in the launching Intent, read from English or Bangla columns.
 * loadEnglishArticles or loadBanglaArticles rebuilds the shared items list, and the search box
 * narrows it with LIKE queries. The download item runs DownloadTask, which replaces the whole
 * articles table before reloading. Clicking an article opens Listview_Final, every Click_Count-th
 * click first trying an interstitial ad, while a more-apps row launches that app or its store
 * page.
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
 * Both databases stay open from onCreate until onDestroy, and the loaders, the search listener,
 * the click listener and DownloadTask.onPostExecute all rely on that.
 */
public class Listview_5_SubFive extends AppCompatActivity {
    /**
     * AdMob banner, created only by the fallback in the Audience Network banner's onError; the
     * null checks in the lifecycle methods rely on it staying null otherwise.
     */
    AdView adView;
    ListView listView;
    SQLiteDatabase articlesDatabase, MoreAppsDatabase;
    ProgressDialog progressDialog;
    /**
     * List contents after a full load: type 1 rows for the fifth-level articles, then type 2 rows
     * for other apps.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    android.support.design.widget.e itemAdapter;
    /**
     * AdMob interstitial tried first on every Click_Count-th article click; requestInterstitial
     * refills it at startup and after each close.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * type holds the language flag; mainType through subFourType form the path and hold Bangla
     * text when type is Bangla.
     */
    String type = "", mainType, subOneType, subTwoType, subThreeType, subFourType;
    /**
     * shortTexts, images, titles and descriptions are parallel lists, where the same index in each
     * belongs to one fifth-level entry.
     */
    ArrayList<String> shortTexts = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();

    ArrayList<String> moreAppsImages = new ArrayList<>();
    ArrayList<String> moreAppsNames = new ArrayList<>();
    ArrayList<String> moreAppsDescriptions = new ArrayList<>();
    ArrayList<String> moreAppsLinks = new ArrayList<>();

    private com.facebook.ads.AdView fbBannerAdView;
    InterstitialAd fbInterstitialAd;
    /**
     * selectedPosition counts article clicks since the last ad attempt, and pendingPosition holds
     * the parsed Click_Count threshold it is compared with.
     */
    public int selectedPosition = 0;
    int pendingPosition;
    private final String tag = Listview_5_SubFive.class.getSimpleName();
    String developerName;
    /**
     * True when any network reporting type WIFI or MOBILE is connected; other network types are
     * not counted.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] activeNetworkInfo = connectivityManager.getAllNetworkInfo();
        boolean connected = false;
        boolean connected1 = false;
        for (NetworkInfo tempNetworkInfo:activeNetworkInfo) {
            if (tempNetworkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (tempNetworkInfo.isConnected()) {
                    connected = true;
                }
            }
            if (tempNetworkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (tempNetworkInfo.isConnected()) {
                    connected1 = true;
                }
            }
        }
        if (connected || connected1) {
            return true;
        }
        return false;
    }

    /**
     * Requests a new AdMob interstitial. A shown interstitial has to be loaded again before
     * isLoaded returns true, so SubFiveAdFinalAction calls this after each close.
     */
    final void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The extras are read first because the title, the queries and the click handler use them. The
     * adapter and both databases are prepared before the initial load at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview);

        developerName = getIntent().getStringExtra("Developer_Name");
        Intent intent = getIntent();
        mainType = intent.getStringExtra("Main Type");
        subOneType = intent.getStringExtra("Subone Type");
        subTwoType = intent.getStringExtra("Subtwo Type");
        subThreeType = intent.getStringExtra("Subthree Type");
        // Subfour Type is the title clicked on the previous screen, in the language given by Type,
        // so it matches fourbdtt in Bangla mode and subfourtitle otherwise.
        subFourType = intent.getStringExtra("Subfour Type");
        type = intent.getStringExtra("Type");

        ActionBar actionBar = getSupportActionBar();
        // Titles can contain HTML markup, which Html.fromHtml renders in the action bar.
        actionBar.setTitle(Html.fromHtml(subFourType));
        actionBar.setDisplayHomeAsUpEnabled(true);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a developer name, the floating button runs a Play Store search by
                // publisher; without one, it opens this app's own store page. Each branch tries
                // the market: scheme and falls back to the web address on
                // ActivityNotFoundException.
                if(developerName.trim().length()>0){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+developerName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q="+developerName)));
                    }
                }else{
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            }
        });
        // Audience Network is initialised before the banner and the interstitial are created; the
        // banner id comes from the FB_Banner_Ads resource.
        AudienceNetworkAds.initialize(this);
        fbBannerAdView = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout)findViewById(R.id.FB_BannerAds);
        adContainer.addView(fbBannerAdView);
        fbBannerAdView.loadAd();
        fbBannerAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the AdMob banner when the Facebook banner fails
                adView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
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

        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        // The Audience Network interstitial reloads after an error, a click or a dismissal, so
        // onItemClick may find isAdLoaded true on the next counted click.
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Interstitial ad clicked!");
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed.");
                fbInterstitialAd.loadAd();
            }
        });
        fbInterstitialAd.loadAd();

        // Built on the application context with the unit id below, and loaded straight away.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        adMobInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestInterstitial();

        listView = findViewById(R.id.Main_ListView);
        // Articles and MoreApps are private databases; the articles table is rewritten by
        // DownloadTask and the moreapps table by Main_Activity's FetchMoreAppsTask.
        articlesDatabase = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        itemAdapter = new android.support.design.widget.e(this, R.layout.main_listview_entry_items, items);
        listView.setAdapter(itemAdapter);

        /*FOR MORE APPS*/
        MoreAppsDatabase = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);
        // One listener serves both row types and holds this activity to reach its path fields,
        // databases and ads.
        listView.setOnItemClickListener(new SubFiveItemClickListener(this));

        // Any Type other than Bangla, ignoring case, uses the English columns.
        if(type.equalsIgnoreCase("Bangla"))
            loadBanglaArticles();
        else
            loadEnglishArticles();
    }

    /**
     * Hooks the SearchView in the search menu up to live filtering; returning true lets the menu
     * show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            // Runs a fresh query on every change of the search text and rebuilds items from the
            // matches. The typed text is not escaped, so % and _ act as LIKE wildcards.
            @Override
            public boolean onQueryTextChange(String newText) {
                Cursor cursor = null;
                String typeA = "";
                String typeB = "";
                String typeC = "";
                String typeD = "";
                int indexA = 0;
                int indexB = 0;
                int indexC = 0;
                int indexD = 0;

                titles.clear();
                images.clear();
                items.clear();

                // Wrapping the text as %text% turns LIKE into a containment test: typing bail
                // matches a title such as Bail conditions, and SQLite's LIKE ignores ASCII case.
                String pattern = "%" + newText + "%";
                if(type.equalsIgnoreCase("Bangla")){
                    // Bangla mode filters on all five Bangla path columns and matches the text
                    // against fivebdtt or the fivedes description.
                    cursor = articlesDatabase.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ? AND (fivebdtt LIKE ? OR fivedes LIKE ?)",
                            new String[]{mainType,subOneType,subTwoType,subThreeType,subFourType,pattern,pattern});
                    typeA = "fivebdtt";
                    typeB = "subfiveimage";
                    typeC = "fivebdsh";
                    typeD = "fivedes";
                    indexA = cursor.getColumnIndex(typeA);
                    indexB = cursor.getColumnIndex(typeB);
                    indexC = cursor.getColumnIndex(typeC);
                    indexD = cursor.getColumnIndex(typeD);
                } else {
                    // English mode applies the same filter over maintitle through subfourtitle and
                    // matches subfivetitle or fivedes.
                    cursor = articlesDatabase.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle =? AND subfourtitle = ? AND (subfivetitle LIKE ? OR fivedes LIKE ?)",
                            new String[]{mainType,subOneType,subTwoType,subThreeType,subFourType,pattern,pattern});
                    typeA = "subfivetitle";
                    typeB = "subfiveimage";
                    typeC = "subfivesh";
                    typeD = "fivedes";

                    indexA = cursor.getColumnIndex(typeA);
                    indexB = cursor.getColumnIndex(typeB);
                    indexC = cursor.getColumnIndex(typeC);
                    indexD = cursor.getColumnIndex(typeD);
                }
                if (cursor.moveToFirst()) {
                    titles.clear();
                    images.clear();
                    shortTexts.clear();
                    descriptions.clear();
                    items.clear();
                    String title = "", image = "", shText = "", description = "";
                    do {
                        title = cursor.getString(indexA);
                        image = cursor.getString(indexB);
                        shText = cursor.getString(indexC);
                        description = cursor.getString(indexD);
                        // Each row carries a complete path plus final-level fields, so a
                        // fifth-level title can appear on several rows; only the first row per
                        // title is kept.
                        if (!titles.contains(title)) {
                            titles.add(title);
                            images.add(image);
                            shortTexts.add(shText);
                            descriptions.add(description);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Search results are type 1 rows only; the more-apps rows come back when the full
                // list is reloaded.
                for (int i = 0; i < titles.size(); i++){
                    ListItem dataToSend = new ListItem();
                    dataToSend.setTitle(titles.get(i));
                    dataToSend.setImage(images.get(i));
                    dataToSend.setShortTitle(shortTexts.get(i));
                    dataToSend.setDescription(descriptions.get(i));
                    dataToSend.setType(1);
                    items.add(dataToSend);
                }
                itemAdapter.notifyDataSetChanged();

                // An empty query means the box was cleared. The result list is thrown away and the
                // full list, more-apps rows included, is reloaded.
                int textlength = newText.length();
                if(type.equalsIgnoreCase("Bangla")){
                    if(textlength == 0) {
                        items.clear();
                        loadBanglaArticles();
                    }
                } else {
                    if(textlength == 0) {
                        items.clear();
                        loadEnglishArticles();
                    }
                }
                // Returning false keeps the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        return true;
    }

    /**
     * Ads are destroyed and both databases closed before super.onDestroy; the AdMob banner exists
     * only if the fallback ran.
     */
    @Override
    public void onDestroy() {
        if (adView != null){
            adView.destroy();
        }
        fbBannerAdView.destroy();
        fbInterstitialAd.destroy();
        articlesDatabase.close();
        MoreAppsDatabase.close();
        super.onDestroy();
    }

    /**
     * Only the download item triggers work, and every item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.download){
            if(isNetworkAvailable()){
                /*DOWNLOAD FROM WEB AND DISPLAY*/
                DownloadTask downloadTask = new DownloadTask();
                String stringURL = getString(R.string.Data_Url);
                try {
                    // The task receives the Data_Url resource. An exception from execute is
                    // ignored, and the dialog is shown anyway.
                    downloadTask.execute(stringURL);
                } catch (Exception e) {/*Do Nothing*/}

                // The dialog cannot be cancelled; DownloadTask.onPostExecute dismisses it when the
                // download ends, successful or not.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Advance the progress bar from a background thread
                new Thread(new Runnable() {
                    // Created while this Runnable is constructed on the main thread, so the
                    // Handler belongs to the main looper and the increment in handleMessage runs
                    // there.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    // Sends one tick every 1300 ms until the bar reaches its maximum. At the
                    // default maximum of 100 this takes about 130 seconds, so the bar reflects
                    // time elapsed, not download progress.
                    public void run() {
                        try{
                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                Thread.sleep(1300);
                                handler.sendMessage(handler.obtainMessage());
                                if (progressDialog.getProgress() > progressDialog.getMax()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Database Update Complete", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e){ /*Do Nothing*/}
                    }
                }).start();
            } else Toast.makeText(this,"Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /*DOWNLOAD TASK CLASS*/
    public class DownloadTask extends AsyncTask<String, Void, String> {
        /**
         * doInBackground runs on a worker thread and onPostExecute on the main thread;
         * onPreExecute adds nothing to the superclass behaviour.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            /*Do Nothing*/
        }

        /**
         * Whatever the outcome, the list is reloaded in the current language and the progress
         * dialog is dismissed. A null result is reported as Update Failed, and any non-null body,
         * even one whose success value is not 1, counts as completed.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(type.equalsIgnoreCase("Bangla"))
                loadBanglaArticles();
            else
                loadEnglishArticles();
            progressDialog.dismiss();
            Toast.makeText(Listview_5_SubFive.this, result == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }

        /**
         * Posts the admin form parameter, reads the whole reply and, when its success field is 1,
         * replaces every row of the articles table inside one transaction. Returns the reply, or
         * null after an I/O failure or bad data.
         */
        @Override
        protected String doInBackground(String[] urls) {
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();

                // POST with output enabled, so that the encoded query can be written as the
                // request body.
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // Uri.Builder percent-encodes the parameter, and getEncodedQuery returns only the
                // name=value string.
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                String query = builder.build().getEncodedQuery();

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                urlConnection.connect();

                Log.d("TAG","Started");

                String line;
                BufferedInputStream stream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                // Lines are joined without separators, which the JSON parser does not need.
                StringBuilder builderResult = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builderResult.append(line);
                }
                result = builderResult.toString();
                /*END OF LOAD*/

                Log.d("TAG","Download completed");

                // The DELETE and all the INSERTs share this transaction. It commits only if
                // setTransactionSuccessful is reached before endTransaction runs in finally, so a
                // failure on any row restores the previous table.
                articlesDatabase.beginTransaction();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arrays = new JSONArray();
                    int success = 0;
                    success = jsonObject.getInt("success");
                    // With a success value other than 1, the table is left alone, the empty
                    // transaction commits and the body is returned.
                    if (success == 1) {
                        arrays = jsonObject.getJSONArray("details");
                        articlesDatabase.execSQL("DELETE FROM articles");
                        // An empty details array commits the DELETE, so the table ends up empty
                        // and the update is reported as completed.
                        if(arrays.length()<1) { articlesDatabase.setTransactionSuccessful(); return result; }
                        else {
                            for (int i = 0; i < arrays.length(); i++) {
                                // This inner catch turns a missing key in one row into a null
                                // return. The finally block still ends the transaction without
                                // commit, undoing the DELETE and the rows inserted before it.
                                try {
                                    JSONObject jsonObject1 = arrays.getJSONObject(i);
                                    String mainTitle = jsonObject1.getString("Maintitle");
                                    String mainBD = jsonObject1.getString("MaintitleBangla");
                                    String mainBDSH = jsonObject1.getString("Mainshbangla");

                                    String subOneTitle = jsonObject1.getString("Subonetitle");
                                    String suboneBD = jsonObject1.getString("SubonetitleBangla");
                                    String suboneBDSH = jsonObject1.getString("Suboneshbangla");
                                    String subOneSh = jsonObject1.getString("Subonesh");

                                    String subTwoTitle = jsonObject1.getString("Subtwotitle");
                                    String subtwoBD = jsonObject1.getString("SubtwotitleBangla");
                                    String subtwoBDSH = jsonObject1.getString("Subtwoshbangla");
                                    String subTwoSh = jsonObject1.getString("Subtwosh");

                                    String subThreeTitle = jsonObject1.getString("Subthreetitle");
                                    String subThreeImage = jsonObject1.getString("Subthreeimage");
                                    String subThreeSh = jsonObject1.getString("Subthreesh");
                                    String subThreeBD = jsonObject1.getString("Subthreetitlebangla");
                                    String subThreeBDSH = jsonObject1.getString("Subthreeshbangla");

                                    String subFourTitle = jsonObject1.getString("Subfourtitle");
                                    String subFourImage = jsonObject1.getString("Subfourimage");
                                    String subFourSh = jsonObject1.getString("Subfoursh");
                                    String subFourBD = jsonObject1.getString("Subfourtitlebangla");
                                    String subFourBDSH = jsonObject1.getString("Subfourshbangla");

                                    String subFiveTitle = jsonObject1.getString("Subfivetitle");
                                    String subFiveImage = jsonObject1.getString("Subfiveimage");
                                    String subFiveSh = jsonObject1.getString("Subfivesh");
                                    String subFiveBD = jsonObject1.getString("Subfivetitlebangla");
                                    String subFiveBDSH = jsonObject1.getString("Subfiveshbangla");

                                    String sectionHeader = jsonObject1.getString("Sectionheader");
                                    String name = jsonObject1.getString("Name");
                                    String mobOne = jsonObject1.getString("Mobone");
                                    String telephone = jsonObject1.getString("Telephone");
                                    String fax = jsonObject1.getString("Fax");
                                    String email = jsonObject1.getString("Email");
                                    String mainImage = jsonObject1.getString("Mainimage");
                                    String subOneImage = jsonObject1.getString("Suboneimage");
                                    String subTwoImage = jsonObject1.getString("Subtwoimage");
                                    String finalImage = jsonObject1.getString("Finalimage");
                                    // Mainsh is stored in the mainsh column at position 16, and
                                    // Mainshbangla in mainbdsh at position 33.
                                    String mainSh = jsonObject1.getString("Mainsh");

                                    String nameBD = jsonObject1.getString("Namebangla");
                                    String sectionHeaderBD = jsonObject1.getString("Sectionheaderbangla");

                                    String description1 = jsonObject1.getString("Maindescription");
                                    String description2 = jsonObject1.getString("Subonedescription");
                                    String description3 = jsonObject1.getString("Subtwodescription");
                                    String description4 = jsonObject1.getString("Subthreedescription");
                                    String description5 = jsonObject1.getString("Subfourdescription");
                                    String description6 = jsonObject1.getString("Subfivedescription");
                                    String description7 = jsonObject1.getString("FinalDescription");

                                    // Sort keys arrive as strings. Long.valueOf throws
                                    // NumberFormatException for non-numeric text, which the inner
                                    // catch does not cover, so the outer catch returns null and
                                    // the update is rolled back.
                                    Long sortingA = Long.valueOf(jsonObject1.getString("Mainidmanual"));
                                    Long sortingB = Long.valueOf(jsonObject1.getString("Suboneidmanual"));
                                    Long sortingC = Long.valueOf(jsonObject1.getString("Subtwoidmanual"));
                                    Long sortingD = Long.valueOf(jsonObject1.getString("Subthreeidmanual"));
                                    Long sortingE = Long.valueOf(jsonObject1.getString("Subfouridmanual"));
                                    Long sortingF = Long.valueOf(jsonObject1.getString("Subfiveidmanual"));

                                    Log.d("TAG","Json Read completed");
                                    Log.d("TAG","Save started");

                                    // The column list and the placeholders both have 52 entries,
                                    // and the bind positions below follow the column order
                                    // exactly, so a change to any one of the three must be made in
                                    // all of them.
                                    SQLiteStatement statement = articlesDatabase.compileStatement(
                                            "INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,"+
                                                    "mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,"+
                                                    "subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,"+
                                                    "subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,"+
                                                    "fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,"+
                                                    "fivedes,finaldes) VALUES ("+
                                                    "?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,"+
                                                    "?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?)");

                                    statement.bindString(1, mainTitle);
                                    statement.bindString(2, subOneTitle);
                                    statement.bindString(3, subTwoTitle);
                                    statement.bindString(4, subOneSh);
                                    statement.bindString(5, subTwoSh);
                                    statement.bindString(6, sectionHeader);
                                    statement.bindString(7, name);
                                    statement.bindString(8, mobOne);
                                    statement.bindString(9, telephone);
                                    statement.bindString(10, email);
                                    statement.bindString(11, fax);
                                    statement.bindString(12, mainImage);
                                    statement.bindString(13, subOneImage);
                                    statement.bindString(14, subTwoImage);
                                    statement.bindString(15, finalImage);
                                    statement.bindString(16, mainSh);
                                    statement.bindString(17, subThreeTitle);
                                    statement.bindString(18, subThreeImage);
                                    statement.bindString(19, subThreeSh);
                                    statement.bindString(20, subFourTitle);
                                    statement.bindString(21, subFourImage);
                                    statement.bindString(22, subFourSh);
                                    statement.bindString(23, subFiveTitle);
                                    statement.bindString(24, subFiveImage);
                                    statement.bindString(25, subFiveSh);
                                    statement.bindLong(26, sortingA);
                                    statement.bindLong(27, sortingB);
                                    statement.bindLong(28, sortingC);
                                    statement.bindLong(29, sortingD);
                                    statement.bindLong(30, sortingE);
                                    statement.bindLong(31, sortingF);
                                    statement.bindString(32, mainBD);
                                    statement.bindString(33, mainBDSH);
                                    statement.bindString(34, suboneBD);
                                    statement.bindString(35, suboneBDSH);
                                    statement.bindString(36, subtwoBD);
                                    statement.bindString(37, subtwoBDSH);
                                    statement.bindString(38, subThreeBD);
                                    statement.bindString(39, subThreeBDSH);
                                    statement.bindString(40, subFourBD);
                                    statement.bindString(41, subFourBDSH);
                                    statement.bindString(42, subFiveBD);
                                    statement.bindString(43, subFiveBDSH);
                                    statement.bindString(44, nameBD);
                                    // Sectionheaderbangla goes to the finalbdsh column and
                                    // Namebangla to namebd.
                                    statement.bindString(45, sectionHeaderBD);
                                    statement.bindString(46, description1);
                                    statement.bindString(47, description2);
                                    statement.bindString(48, description3);
                                    statement.bindString(49, description4);
                                    statement.bindString(50, description5);
                                    statement.bindString(51, description6);
                                    statement.bindString(52, description7);
                                    // The statement is compiled once per row and closed right
                                    // after it executes.
                                    statement.execute();
                                    statement.close();
                                    Log.d("TAG","Save completed");

                                } catch (JSONException e){
                                    return null;
                                }
                            }
                        }
                    }
                    // Marks the transaction for commit; this point is reached only when every row
                    // has been inserted.
                    articlesDatabase.setTransactionSuccessful();
                } catch (JSONException | NumberFormatException e) {
                    return null;
                } finally {
                    articlesDatabase.endTransaction();
                }

            } catch (IOException e) {
                // I/O failures happen before the transaction begins, so the table is unchanged.
                return null;
            }
            return result;
        }
    }

    /**
     * Pause and resume reach only the AdMob banner, and only when the fallback created it.
     */
    @Override
    public void onPause() {
        if (adView != null ){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView != null ){
            adView.resume();
        }
    }

    /**
     * Clears items and rebuilds it from all rows under the five-title path, sorted by subfivesort
     * with one entry per distinct subfivetitle, then appends the more-apps rows. Example: rows
     * sorted (X, 1), (Y, 2), (X, 4) become X and Y, and X takes its image and texts from the row
     * with sort 1.
     */
    public void loadEnglishArticles(){
        Cursor cursor = articlesDatabase.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle =? AND subfourtitle = ? " +
                        "ORDER BY subfivesort ASC",
                new String[] {mainType,subOneType,subTwoType,subThreeType,subFourType});

        int indexTitle = cursor.getColumnIndex("subfivetitle");
        int indexImage = cursor.getColumnIndex("subfiveimage");
        int indexShText = cursor.getColumnIndex("subfivesh");
        int indexDescription = cursor.getColumnIndex("fivedes");
        // items is cleared before the query result is checked, so a path without rows shows just
        // the more-apps entries.
        items.clear();

        if (cursor.moveToFirst()) {
            // The four parallel lists are reset together so that index i keeps pointing at one
            // entry in each.
            titles.clear();
            images.clear();
            shortTexts.clear();
            descriptions.clear();
            String title = "", image = "", shText = "", description = "";
            do {
                title = cursor.getString(indexTitle);
                image = cursor.getString(indexImage);
                shText = cursor.getString(indexShText);
                description = cursor.getString(indexDescription);
                if (!titles.contains(title)) {
                    titles.add(title);
                    images.add(image);
                    shortTexts.add(shText);
                    descriptions.add(description);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Each kept title becomes a type 1 row, which onItemClick sends to Listview_Final.
        for (int i = 0; i < titles.size(); i++){
            ListItem dataToSend = new ListItem();
            dataToSend.setTitle(titles.get(i));
            dataToSend.setImage(images.get(i));
            dataToSend.setShortTitle(shortTexts.get(i));
            dataToSend.setDescription(descriptions.get(i));
            dataToSend.setType(1);
            items.add(dataToSend);
        }
        // loadMoreApps appends after the articles and notifies the adapter itself; the call below
        // notifies again after both steps.
        loadMoreApps();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Bangla counterpart of loadEnglishArticles. The path is matched on mainbdtt through fourbdtt,
     * and titles and short texts come from fivebdtt and fivebdsh. Image, description and sort
     * order use the shared subfiveimage, fivedes and subfivesort columns.
     */
    public void loadBanglaArticles(){
        Cursor cursor = articlesDatabase.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt =? AND fourbdtt = ? " +
                        "ORDER BY subfivesort ASC",
                new String[] {mainType,subOneType,subTwoType,subThreeType,subFourType});

        int indexTitle = cursor.getColumnIndex("fivebdtt");
        int indexImage = cursor.getColumnIndex("subfiveimage");
        int indexShText = cursor.getColumnIndex("fivebdsh");
        int indexDescription = cursor.getColumnIndex("fivedes");
        items.clear();

        if (cursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shortTexts.clear();
            descriptions.clear();
            String title = "", image = "", shText = "", description = "";
            do {
                title = cursor.getString(indexTitle);
                image = cursor.getString(indexImage);
                shText = cursor.getString(indexShText);
                description = cursor.getString(indexDescription);
                // Deduplicates by Bangla title; the first row in subfivesort order wins.
                if (!titles.contains(title)) {
                    titles.add(title);
                    images.add(image);
                    shortTexts.add(shText);
                    descriptions.add(description);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        for (int i = 0; i < titles.size(); i++){
            ListItem dataToSend = new ListItem();
            dataToSend.setTitle(titles.get(i));
            dataToSend.setImage(images.get(i));
            dataToSend.setShortTitle(shortTexts.get(i));
            dataToSend.setDescription(descriptions.get(i));
            dataToSend.setType(1);
            items.add(dataToSend);
        }
        loadMoreApps();
        itemAdapter.notifyDataSetChanged();
    }

    /*
      FOR MORE APPS METHOD
    */
    public void loadMoreApps() {
        // Appends one type 2 row per distinct app name from moreapps, in manualid order. items is
        // not cleared here, so callers clear it and load the articles first. The cursor is closed
        // by try-with-resources, and any exception is ignored, leaving items as it was at that
        // point.
        try (Cursor cursorApp = MoreAppsDatabase.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            int indexName = cursorApp.getColumnIndex("name");
            int indexImage = cursorApp.getColumnIndex("image");
            int indexDescription = cursorApp.getColumnIndex("des");
            int indexLink = cursorApp.getColumnIndex("link");

            if (cursorApp.moveToFirst()) {
                moreAppsNames.clear();
                moreAppsImages.clear();
                moreAppsLinks.clear();
                moreAppsDescriptions.clear();
                String moreAppsTitle = "", moreAppsImage = "", moreAppsLinkC = "", moreAppsDes = "";
                do {
                    moreAppsTitle = cursorApp.getString(indexName);
                    moreAppsImage = cursorApp.getString(indexImage);
                    moreAppsDes = cursorApp.getString(indexDescription);
                    moreAppsLinkC = cursorApp.getString(indexLink);
                    // A repeated name is skipped; the first row in manualid order supplies the
                    // image, link and description.
                    if (!moreAppsNames.contains(moreAppsTitle)) {
                        moreAppsNames.add(moreAppsTitle);
                        moreAppsImages.add(moreAppsImage);
                        moreAppsLinks.add(moreAppsLinkC);
                        moreAppsDescriptions.add(moreAppsDes);
                    }
                } while (cursorApp.moveToNext());
            }
            for (int i = 0; i < moreAppsNames.size(); i++) {
                ListItem dataToSend = new ListItem();
                dataToSend.setTitle(moreAppsNames.get(i));
                dataToSend.setImage(moreAppsImages.get(i));
                // The link is a package name, which onItemClick uses to launch the app or open its
                // store page.
                dataToSend.setLink(moreAppsLinks.get(i));
                dataToSend.setShortTitle(moreAppsDescriptions.get(i));
                // The short title just set from the description is replaced: the first app row
                // shows More Apps List and later rows an empty string, so the label appears once
                // at the top of the group.
                if (i == 0)
                    dataToSend.setShortTitle("More Apps List");
                else
                    dataToSend.setShortTitle("");
                dataToSend.setDescription("");
                dataToSend.setType(2);
                items.add(dataToSend);
            }
        } catch (Exception e) {/*Do Nothing*/}
        itemAdapter.notifyDataSetChanged();
    }


    /**
     * AdMob listener bound to one clicked row. When the interstitial closes, it requests a new ad
     * and then opens the final screen for that row.
     */
    final class SubFiveAdFinalAction extends com.google.android.gms.ads.AdListener {
	    final ListItem item;
        final SubFiveItemClickListener listener;

        SubFiveAdFinalAction(SubFiveItemClickListener subFiveItemClickListener, ListItem listItem) {
            this.listener = subFiveItemClickListener;
            this.item = listItem;
        }

	    @Override
	    public void onAdClosed() {
            this.listener.activity.requestInterstitial();
            this.listener.launchFinal(this.item);
        }
    }

    /**
     * Handles clicks on both row types and provides launchFinal for the ad listener, reaching the
     * activity's fields through its activity reference.
     */
    class SubFiveItemClickListener implements AdapterView.OnItemClickListener {
        final Listview_5_SubFive activity;

        SubFiveItemClickListener(Listview_5_SubFive parent) {
            activity = parent;
        }

        /**
         * Forwards the five-title path with the clicked title as Subfive Type, the developer name,
         * and Type normalised to Bangla or English.
         */
        final void launchFinal(ListItem listItem) {
            Toast.makeText(activity, Html.fromHtml(listItem.getTitle()), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Listview_Final.class);
            intent.putExtra("Main Type", activity.mainType);
            intent.putExtra("Subone Type", activity.subOneType);
            intent.putExtra("Subtwo Type", activity.subTwoType);
            intent.putExtra("Subthree Type", activity.subThreeType);
            intent.putExtra("Subfour Type", activity.subFourType);
            intent.putExtra("Subfive Type", listItem.getTitle());
            intent.putExtra("Developer_Name", activity.developerName);
            if (activity.type.equalsIgnoreCase("Bangla")) {
                intent.putExtra("Type", "Bangla");
            } else {
                intent.putExtra("Type", "English");
            }
            activity.startActivity(intent);
        }

        /**
         * The row is looked up in the adapter by position, so it reflects items as currently
         * shown, search results included.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ListItem listItem = (ListItem) activity.itemAdapter.getItem(position);
            if (listItem.getType() == 1) {
                // Click_Count is read and parsed on each article click and must be an integer
                // string. Example with 3: the first two clicks open Listview_Final directly, and
                // the third resets selectedPosition to 0 and tries an ad.
                activity.pendingPosition = Integer.valueOf(activity.getString(R.string.Click_Count));
                activity.selectedPosition++;
                if(activity.selectedPosition == activity.pendingPosition){
                    activity.selectedPosition = 0;
                    // AdMob comes first: if its ad is ready, it is shown and the launch waits for
                    // SubFiveAdFinalAction. Otherwise a ready Audience Network ad is shown right
                    // after the final screen is started, and with no ad ready the screen opens on
                    // its own.
                    if(activity.adMobInterstitial.isLoaded()){
                        activity.adMobInterstitial.show();
                    }else{
                        if(activity.fbInterstitialAd.isAdLoaded()){
                            launchFinal(listItem);
                            activity.fbInterstitialAd.show();
                        }else{
                            launchFinal(listItem);
                        }
                    }
                }else{
                    launchFinal(listItem);
                }
                // The AdMob listener is replaced on each article click, so the screen opened when
                // an ad closes belongs to the latest row clicked.
                activity.adMobInterstitial.setAdListener(new SubFiveAdFinalAction(this, listItem));
            } else {
                // More-apps rows store a package name, and an installed app is started through its
                // launcher intent.
                String packageName = listItem.getLink();
                PackageManager packageManager = activity.getPackageManager();
                try {
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    // A null launch intent means the package is not installed; throwing
                    // NameNotFoundException sends that case to the store fallback below.
                    if (intent == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                    intent.addCategory("android.intent.category.LAUNCHER");
                    activity.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    // A developer name enables the Play Store page, tried through market: and then
                    // the web address; without one only the Download_Apps message appears.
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
