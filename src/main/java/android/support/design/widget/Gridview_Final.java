/*
 * Shows a grid of entries read from a local SQLite table named articles, filtered by a six-level
 * category path and a language flag that arrive as Intent extras. onCreate reads the extras and
 * titles the screen with the deepest filled level. It then sets up banner and interstitial ads and
 * a floating store button, and loads the matching rows into the shared articles list that the
 * adapter displays. Tapping an item hands that list to ViewPager_Webview through a static field
 * and opens it, with an interstitial attempt every few taps. The search box re-runs the same
 * category query with LIKE filters. The download menu item posts to a server, then DownloadTask
 * replaces the table contents in one transaction and reloads the grid. The cursor field is shared
 * state: each query step assigns it, and the matching load method reads it and closes it.
 */
package android.support.design.widget;

import android.annotation.SuppressLint;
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
import android.support.transition.PageItem;
import android.support.transition.ViewPager_Webview;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class Gridview_Final extends androidx.appcompat.app.AppCompatActivity {


    /**
     * The one list instance the adapter was built with and that ViewPager_Webview receives; it is
     * cleared and refilled in place, never replaced, so every refill must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<PageItem> articles = new ArrayList<>();
    GridView gridView;
    /**
     * Opened in onCreate and closed in onDestroy; the query methods use it on the main thread and
     * DownloadTask writes to it on a background thread.
     */
    SQLiteDatabase database;
    /**
     * Assigned by each query step and consumed and closed by loadEnglishArticles or
     * loadBanglaArticles, so a query must always come just before its load call.
     */
    Cursor cursor;
    ArticleAdapter adapter;

    public Context context;
    /**
     * The six category fields are bound as exact-match arguments in every query, content_Type
     * picks the English or Bangla column set, and developerName and title are forwarded to the
     * pager and used by the store button.
     */
    String mainType, subOne_Type, subTwo_Type, subThree_Type, subFour_Type, subFive_Type, content_Type, developerName,title;

    AdView adView;
    ProgressDialog progressDialog;
    /**
     * Counts grid taps since the last interstitial attempt and goes back to zero when it reaches
     * clickLimit.
     */
    public int clickCounter=0;
    /**
     * Parsed from the Click_Count string resource on every tap rather than once at startup.
     */
    int clickLimit;

    /**
     * These empty defaults are overwritten in onCreate by getStringExtra, which yields null for
     * any key the launching Intent leaves out, so callers are expected to supply all seven extras.
     */
    public Gridview_Final() {
        this.mainType = "";
        this.subOne_Type = "";
        this.subTwo_Type = "";
        this.subThree_Type = "";
        this.subFour_Type = "";
        this.subFive_Type = "";
        this.content_Type = "";
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_gridview);
        context=this;

        developerName = getIntent().getStringExtra("Developer_Name");

        Intent intent = getIntent();
        this.mainType = intent.getStringExtra("Main Type");
        this.subOne_Type = intent.getStringExtra("Subone Type");
        this.subTwo_Type = intent.getStringExtra("Subtwo Type");
        this.subThree_Type = intent.getStringExtra("Subthree Type");
        this.subFour_Type = intent.getStringExtra("Subfour Type");
        this.subFive_Type = intent.getStringExtra("Subfive Type");
        this.content_Type = intent.getStringExtra("Type");

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        String s;

        // Picks the deepest level whose next level is blank, treating a length of 0 or 1 as blank;
        // for example mainType "Courts", subOne "Supreme", subTwo "" stops at the second test and
        // titles the screen "Supreme", and if all five sub-levels are filled subFive_Type is used.
        if (this.subOne_Type.length() <= 1) {
            s = this.mainType;
        } else if (this.subTwo_Type.length() <= 1) {
            s = this.subOne_Type;
        } else if (this.subThree_Type.length() <= 1) {
            s = this.subTwo_Type;
        } else if (this.subFour_Type.length() <= 1) {
            s = this.subThree_Type;
        } else if (this.subFive_Type.length() <= 1) s = this.subFour_Type;
        else s = this.subFive_Type;

        // The level text goes through Html.fromHtml, so markup or entities stored in the category
        // names render as styled text in the action bar.
        actionBar.setTitle(Html.fromHtml(s));

        actionBar.setDisplayHomeAsUpEnabled(true);
        // Reading the title back from the action bar gives the rendered plain text without markup,
        // and that is what the pager receives as "Title".
        title = actionBar.getTitle().toString();

        // The Audience Network SDK is initialised before any Facebook ad view is built below.
        AudienceNetworkAds.initialize(this);
        facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);
        adContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();

        // Only onError does any work: it switches to the AdMob banner, and adView is assigned only
        // here, which is why onPause, onResume and onDestroy check it for null.
        facebookBannerAd.setAdListener(new AdListener() {

            public void onError(Ad ad, AdError adError) {
                adView = findViewById(R.id.adView);
                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                adView.setVisibility(View.VISIBLE);
            }

            @Override public void onAdClicked(Ad ad) {}

            @Override public void onAdLoaded(Ad ad) {}

            @Override public void onLoggingImpression(Ad ad) {}
        });

        // The Facebook interstitial is a fallback for the tap counter; it is shown only when the
        // AdMob interstitial is not loaded.
        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));

        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
                // A fresh load after each dismissal keeps an ad ready for the next time the tap
                // limit is reached.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load is retried straight away from inside the error callback.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");
                // A click also triggers a reload, so the next display does not reuse the clicked
                // ad.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        facebookInterstitialAd.loadAd();


        // The AdMob interstitial is the first choice on each tap-limit hit; it is loaded here and
        // loaded again in onAdClosed.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestInterstitialAd();

        // The floating button leads to the app store: to the developer's listing when a developer
        // name was passed in, otherwise to this app's own page.
        FloatingActionButton rateIt = (FloatingActionButton) findViewById(R.id.fab);
        rateIt.setImageResource(R.drawable.pluss_icon);
        rateIt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (developerName.trim().length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://search?q=pub:"+developerName)));
                    } catch (ActivityNotFoundException e) {
                        //If Play Store is not installed , open it in web browser
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/search?q="+developerName)));
                    }
                }
                else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id="
                                        + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        //If Play Store is not installed , open it in web browser
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/apps/details?id="
                                        + getPackageName())));
                    }
                }
            }
        });


        gridView = (GridView) findViewById(R.id.Final_Gridview);
        // The database is private to the app and is created on first open; the queries below need
        // an articles table with the category, contact and description columns that DownloadTask
        // fills.
        database = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        // The adapter keeps a reference to articles, which is why the list is only ever cleared
        // and refilled.
        adapter = new ArticleAdapter(Gridview_Final.this, R.layout.final_listview_entry, articles);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // With a limit of 3, taps one and two open the page directly; tap three sets the
                // counter back to 0 and tries an interstitial. A Click_Count value that is not an
                // integer makes Integer.valueOf throw NumberFormatException.
                clickLimit=Integer.valueOf(getString(R.string.Click_Count));
                clickCounter+=1;
                if (clickCounter==clickLimit){
                    clickCounter=0;
                    // When the AdMob ad is loaded, opening the page is left to onAdClosed below;
                    // otherwise the page opens at once and the Facebook interstitial, if it is
                    // ready, is shown over it.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        // The pager takes its data from the static pageItems field rather than
                        // from the Intent, so the field must be set before startActivity. It
                        // receives the same live list, so a later search here changes what it
                        // holds.
                        ViewPager_Webview.pageItems = articles;
                        Intent intent = new Intent(Gridview_Final.this, ViewPager_Webview.class);
                        intent.putExtra("position", position);
                        intent.putExtra("Title", title);
                        intent.putExtra("Developer_Name", developerName);
                        startActivity(intent);
                        if (facebookInterstitialAd.isAdLoaded()) {
                            facebookInterstitialAd.show();
                        }
                    }
                } else {
                    ViewPager_Webview.pageItems = articles;
                    Intent intent = new Intent(Gridview_Final.this, ViewPager_Webview.class);
                    intent.putExtra("position", position);
                    intent.putExtra("Title", title);
                    intent.putExtra("Developer_Name", developerName);
                    startActivity(intent);
                }
                // The listener is replaced on every tap so that it captures the position of the
                // latest tap; when the ad closes it asks for a new ad and then opens that item.
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestInterstitialAd();
                        ViewPager_Webview.pageItems = articles;
                        Intent intent = new Intent(Gridview_Final.this, ViewPager_Webview.class);
                        intent.putExtra("position", position);
                        intent.putExtra("Title", title);
                        intent.putExtra("Developer_Name", developerName);
                        startActivity(intent);
                    }
                });
            }
        });
        // The first load uses the same language test as the search and the reload after download,
        // so all three read the same column set.
        if (content_Type.equalsIgnoreCase("Bangla")) {
            queryBanglaArticles();
        } else {
            queryEnglishArticles();
        }

    }

    /**
     * Every level is matched with "=", so unused levels, which are empty strings in the extras,
     * only match rows that store empty strings in those columns, and never rows that store NULL.
     */
    private void queryEnglishArticles() {
        articles.clear();
        cursor = database.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?",
                new String[]{this.mainType, this.subOne_Type, this.subTwo_Type, this.subThree_Type, this.subFour_Type, this.subFive_Type});
        // The list is filled before notifyDataSetChanged runs, so the grid redraws from the new
        // contents.
        loadEnglishArticles();

        adapter.notifyDataSetChanged();
    }

    /**
     * Column indexes are looked up once for each cursor; each row becomes one PageItem, with
     * mobone mapped to mobile, telephone to telephone and finaldes to the description.
     */
    private void loadEnglishArticles() {

        int nameIndex = cursor.getColumnIndex("name");
        int phoneNoIndex = cursor.getColumnIndex("mobone");
        int phoneIndex = cursor.getColumnIndex("telephone");
        int faxIndex = cursor.getColumnIndex("fax");
        int mailIndex = cursor.getColumnIndex("email");
        int imageIndex = cursor.getColumnIndex("finalimage");
        int sectionHeaderIndex = cursor.getColumnIndex("sectionheader");
        int descriptionIndex = cursor.getColumnIndex("finaldes");

        // An empty result makes moveToFirst return false, so the list stays as the caller left it,
        // which is empty in every caller, and the cursor is still closed.
        if (cursor.moveToFirst()) {
            articles.clear();
            do {

                String name = cursor.getString(nameIndex);
                String phoneNo = cursor.getString(phoneNoIndex);
                String NO = cursor.getString(phoneIndex);
                String fax = cursor.getString(faxIndex);
                String mail = cursor.getString(mailIndex);
                String image = cursor.getString(imageIndex);
                String sectionHeader = cursor.getString(sectionHeaderIndex);
                String description = cursor.getString(descriptionIndex);

                PageItem article = new PageItem();

                article.setName(name);
                article.setMobile(phoneNo);
                article.setTelephone(NO);
                article.setFinalImage(image);
                article.setFax(fax);
                article.setEmail(mail);
                article.setHeader(sectionHeader);
                article.setDescription(description);

                articles.add(article);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Same flow as the English query, except that the extras are matched against the Bangla title
     * columns, so for Bangla content the launching Intent must carry the Bangla level names.
     */
    private void queryBanglaArticles() {

        articles.clear();
        cursor = database.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ? AND fivebdtt = ?",
                new String[]{this.mainType, this.subOne_Type, this.subTwo_Type, this.subThree_Type, this.subFour_Type, this.subFive_Type});
        loadBanglaArticles();

        adapter.notifyDataSetChanged();
    }

    /**
     * Differs from loadEnglishArticles only in taking the name from namebd and the header from
     * finalbdsh; the contact, image and description columns are shared by both languages.
     */
    private void loadBanglaArticles() {
        int nameIndex = cursor.getColumnIndex("namebd");
        int phoneNoIndex = cursor.getColumnIndex("mobone");
        int phoneIndex = cursor.getColumnIndex("telephone");
        int faxIndex = cursor.getColumnIndex("fax");
        int mailIndex = cursor.getColumnIndex("email");
        int imageIndex = cursor.getColumnIndex("finalimage");
        int sectionHeaderIndex = cursor.getColumnIndex("finalbdsh");
        int descriptionIndex = cursor.getColumnIndex("finaldes");
        if (cursor.moveToFirst()) {
            articles.clear();
            do {
                String name = cursor.getString(nameIndex);
                String phoneNo = cursor.getString(phoneNoIndex);
                String NO = cursor.getString(phoneIndex);
                String fax = cursor.getString(faxIndex);
                String mail = cursor.getString(mailIndex);
                String image = cursor.getString(imageIndex);
                String sectionHeader = cursor.getString(sectionHeaderIndex);
                String description = cursor.getString(descriptionIndex);
                PageItem article = new PageItem();
                article.setName(name);
                article.setMobile(phoneNo);
                article.setTelephone(NO);
                article.setFinalImage(image);
                article.setFax(fax);
                article.setEmail(mail);
                article.setHeader(sectionHeader);
                article.setDescription(description);
                articles.add(article);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Inflates the search menu and re-filters the grid on every keystroke rather than on submit.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem Item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) Item.getActionView();


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String QueryTextInput) {
                // Cleared first so that only rows matching the new text remain.
                articles.clear();
                // the search text is bound as a LIKE pattern
                String pattern = "%" + QueryTextInput + "%";
                if (content_Type.equalsIgnoreCase("Bangla")) {
                    // The category conditions still apply, so a search stays within the current
                    // level; the parentheses keep the six LIKE tests as one OR group inside the
                    // ANDs. For example, typing "fax" binds "%fax%", and a row matches if any of
                    // those six columns contains it. The % and _ characters typed by the user act
                    // as wildcards, because the text is not escaped.
                    cursor = database.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ? AND fivebdtt = ? AND (mobone LIKE ? OR namebd LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)",
                            new String[]{mainType, subOne_Type, subTwo_Type, subThree_Type, subFour_Type, subFive_Type, pattern, pattern, pattern, pattern, pattern, pattern});
                    loadBanglaArticles();
                } else {
                    cursor = database.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND (mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)",
                            new String[]{mainType, subOne_Type, subTwo_Type, subThree_Type, subFour_Type, subFive_Type, pattern, pattern, pattern, pattern, pattern, pattern});
                    loadEnglishArticles();
                }

                // The grid redraws after the filtered rows are loaded.
                adapter.notifyDataSetChanged();

                // Empty text gives the pattern "%%", which still leaves out rows whose six
                // searched columns are all NULL, so the list is rebuilt from the unfiltered query.
                if (QueryTextInput.length() == 0) {
                    articles.clear();
                    if (content_Type.equalsIgnoreCase("Bangla")) {
                        queryBanglaArticles();
                    } else queryEnglishArticles();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Nothing extra happens on submit, because filtering already followed each change
                // of the text.
                return false;
            }
        });

        // Returning true makes the menu appear.
        return true;
    }

    /** Called before the activity is destroyed. */

    @Override

    public void onDestroy() {

        // Destroy the AdView.

        if (adView != null) {

            // adView exists only if the Facebook banner reported an error.
            adView.destroy();

        }

        // The ad objects are released and the database is closed before the superclass teardown.
        facebookBannerAd.destroy();
        facebookInterstitialAd.destroy();
        database.close();
        super.onDestroy();

    }
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The download item refreshes the whole local table from the server; any other item falls
        // through to the superclass.
        if (id == R.id.download) {
            // The task starts only when isNetworkAvailable finds a connected Wi-Fi or mobile
            // network; otherwise the user only sees a toast.
            if (isNetworkAvailable()) {
                DownloadTask downloadTask = new DownloadTask();
                try {
                    // execute runs doInBackground on a worker thread and onPostExecute back on the
                    // main thread, with the URL taken from the Data_Url resource.
                    downloadTask.execute(getString(R.string.Data_Url));
                } catch (Exception e) {
                }

                // The dialog cannot be cancelled, and it stays up until onPostExecute dismisses
                // it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();


                // The bar advances one step about every 1.3 seconds as a visual indication only;
                // it is not tied to how far the download has got.
                Thread animThread = new Thread(new Runnable() {
                    @SuppressLint("HandlerLeak")
                    Handler handler = new Handler() {

                        public void handleMessage(Message msg) {

                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };


                    public void run() {
                        try {

                            // The loop ends once the bar reaches its maximum, or when the sleep or
                            // a dialog call throws, because the catch block exits run.
                            while (progressDialog.getProgress() < progressDialog
                                    .getMax()) {

                                Thread.sleep((long) 1300);
                                handler.sendMessage(handler.obtainMessage());

                                if (progressDialog.getProgress() > progressDialog
                                        .getMax()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(Gridview_Final.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                animThread.start();
            } else {
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks every network the system reports and returns true if any network of type WIFI or
     * MOBILE is connected; other network types never count, so a device on another kind of network
     * gets the "turn on" toast.
     */
    private boolean isNetworkAvailable() {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo networkInfo : info) {
            if ((networkInfo.getTypeName().equalsIgnoreCase("WIFI")))
                if (networkInfo.isConnected())
                    connected = true;
            if ((networkInfo.getTypeName().equalsIgnoreCase("MOBILE")))
                if (networkInfo.isConnected())
                    connected = true;
        }
        return connected;
    }


    // Updating database
    public class DownloadTask extends AsyncTask<String, Void, String> {

        /**
         * Returns the response text after a successful update, and also when success is not 1, in
         * which case the table is left untouched. It returns null on I/O, JSON or number-format
         * errors, and onPostExecute shows "Update Failed" only for null.
         */
        @Override
        protected String doInBackground(String... urls) {
            String result = null;

            try {

                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = null;
                urlConnection = (HttpURLConnection) url.openConnection();

                // A POST with output enabled; the form body is written to the output stream before
                // the response is read.
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                // Uri.Builder percent-encodes the parameter, and getEncodedQuery yields the
                // name=value form sent as the body.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin", "ADMIN_KEY_PLACEHOLDER");

                String query = builder.build().getEncodedQuery();
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                urlConnection.connect();

                Log.d("TAG", "Started");

                // get the text from server
                BufferedInputStream bis = new BufferedInputStream(urlConnection.getInputStream());
                // readLine drops line breaks, so result is all the lines joined together; JSON
                // parsing does not depend on them.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bis));
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuilder.append(line);
                }
                result = stringBuilder.toString();
                Log.d("TAG", "Download completed");

                // The delete and all inserts are committed together. An exception before
                // setTransactionSuccessful makes endTransaction roll back, so the old rows survive
                // a failed update.
                database.beginTransaction();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int resultValue = jsonObject.getInt("success");
                    if (resultValue == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("details");
                        // All existing rows are removed before inserting, so after a commit the
                        // table holds exactly the rows in details.
                        database.execSQL("DELETE FROM articles");
                        if (jsonArray.length() < 1) {
                            database.setTransactionSuccessful();
                            // Returning here still runs the finally block, so the empty table is
                            // committed.
                            return result;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject articleObject = jsonArray.getJSONObject(i);
                            // getString throws JSONException for a missing key, which aborts the
                            // whole update and rolls it back.
                            String maintitle = articleObject.getString("Maintitle");
                            String mainshortBn = articleObject.getString("MaintitleBangla");
                            String mainshBn = articleObject.getString("Mainshbangla");
                            String subonetitle = articleObject.getString("Subonetitle");
                            String subShortOneBn = articleObject.getString("SubonetitleBangla");
                            String subshOneBn = articleObject.getString("Suboneshbangla");
                            String subonesh = articleObject.getString("Subonesh");

                            String subtwotitle = articleObject.getString("Subtwotitle");
                            String subShortTwoBn = articleObject.getString("SubtwotitleBangla");
                            String subshTwoBn = articleObject.getString("Subtwoshbangla");
                            String subtwosh = articleObject.getString("Subtwosh");
                            String subthreetitle = articleObject.getString("Subthreetitle");
                            String subthreeimage = articleObject.getString("Subthreeimage");
                            String subthreesh = articleObject.getString("Subthreesh");
                            String subThreeShortBn = articleObject.getString("Subthreetitlebangla");
                            String subThreeShBn = articleObject.getString("Subthreeshbangla");

                            String subfourtitle = articleObject.getString("Subfourtitle");
                            String subfourimage = articleObject.getString("Subfourimage");
                            String subfoursh = articleObject.getString("Subfoursh");
                            String subFourShortBn = articleObject.getString("Subfourtitlebangla");
                            String subFourShBn = articleObject.getString("Subfourshbangla");

                            String subfivetitle = articleObject.getString("Subfivetitle");
                            String subfiveimage = articleObject.getString("Subfiveimage");
                            String subfivesh = articleObject.getString("Subfivesh");
                            String subFiveShortBn = articleObject.getString("Subfivetitlebangla");
                            String subFiveShBn = articleObject.getString("Subfiveshbangla");

                            String sectionheader = articleObject.getString("Sectionheader");
                            String name = articleObject.getString("Name");
                            String mobone = articleObject.getString("Mobone");
                            String telephone = articleObject.getString("Telephone");
                            String fax = articleObject.getString("Fax");
                            String email = articleObject.getString("Email");
                            String mainimage = articleObject.getString("Mainimage");
                            String suboneimage = articleObject.getString("Suboneimage");
                            String subtwoimage = articleObject.getString("Subtwoimage");
                            String finalimage = articleObject.getString("Finalimage");
                            String mainsh = articleObject.getString("Mainsh");
                            String bdName = articleObject.getString("Namebangla");
                            String bdSectionHeader = articleObject.getString("Sectionheaderbangla");
                            String maindescription = articleObject.getString("Maindescription");
                            String subonedescription = articleObject.getString("Subonedescription");
                            String subtwodescription = articleObject.getString("Subtwodescription");
                            String subthreedescription = articleObject.getString("Subthreedescription");
                            String subfourdescription = articleObject.getString("Subfourdescription");
                            String subfivedescription = articleObject.getString("Subfivedescription");
                            String finaldescription = articleObject.getString("FinalDescription");

                            // The sort values arrive as strings; a value that is not numeric
                            // throws NumberFormatException, which is handled like a JSON error.
                            Long mainidmanual = Long.valueOf(articleObject.getString("Mainidmanual"));
                            Long suboneidmanual = Long.valueOf(articleObject.getString("Suboneidmanual"));
                            Long subtwoidmanual = Long.valueOf(articleObject.getString("Subtwoidmanual"));
                            Long subthreeidmanual = Long.valueOf(articleObject.getString("Subthreeidmanual"));
                            Long subfouridmanual = Long.valueOf(articleObject.getString("Subfouridmanual"));
                            Long subfiveidmanual = Long.valueOf(articleObject.getString("Subfiveidmanual"));
                            Log.d("TAG", "Json Read completed");
                            Log.d("TAG", "Save started");

                            // The 52 placeholders follow the column list in order: 1 to 25 are the
                            // English titles, images and header and contact fields, 26 to 31 are
                            // the sort columns filled from the manual ids, 32 to 45 are the Bangla
                            // titles, name and header, and 46 to 52 are the descriptions. Any
                            // change to the column list must move the bind indexes to match.
                            SQLiteStatement sqLiteStatement = database.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            sqLiteStatement.bindString(1, maintitle);
                            sqLiteStatement.bindString(2, subonetitle);
                            sqLiteStatement.bindString(3, subtwotitle);
                            sqLiteStatement.bindString(4, subonesh);
                            sqLiteStatement.bindString(5, subtwosh);
                            sqLiteStatement.bindString(6, sectionheader);
                            sqLiteStatement.bindString(7, name);
                            sqLiteStatement.bindString(8, mobone);
                            sqLiteStatement.bindString(9, telephone);
                            sqLiteStatement.bindString(10, email);
                            sqLiteStatement.bindString(11, fax);
                            sqLiteStatement.bindString(12, mainimage);
                            sqLiteStatement.bindString(13, suboneimage);
                            sqLiteStatement.bindString(14, subtwoimage);
                            sqLiteStatement.bindString(15, finalimage);
                            sqLiteStatement.bindString(16, mainsh);
                            sqLiteStatement.bindString(17, subthreetitle);
                            sqLiteStatement.bindString(18, subthreeimage);
                            sqLiteStatement.bindString(19, subthreesh);
                            sqLiteStatement.bindString(20, subfourtitle);
                            sqLiteStatement.bindString(21, subfourimage);
                            sqLiteStatement.bindString(22, subfoursh);
                            sqLiteStatement.bindString(23, subfivetitle);
                            sqLiteStatement.bindString(24, subfiveimage);
                            sqLiteStatement.bindString(25, subfivesh);

                            // The Long values are unboxed to long for bindLong.
                            sqLiteStatement.bindLong(26, mainidmanual);
                            sqLiteStatement.bindLong(27, suboneidmanual);
                            sqLiteStatement.bindLong(28, subtwoidmanual);
                            sqLiteStatement.bindLong(29, subthreeidmanual);
                            sqLiteStatement.bindLong(30, subfouridmanual);
                            sqLiteStatement.bindLong(31, subfiveidmanual);

                            sqLiteStatement.bindString(32, mainshortBn);
                            sqLiteStatement.bindString(33, mainshBn);
                            sqLiteStatement.bindString(34, subShortOneBn);
                            sqLiteStatement.bindString(35, subshOneBn);
                            sqLiteStatement.bindString(36, subShortTwoBn);
                            sqLiteStatement.bindString(37, subshTwoBn);
                            sqLiteStatement.bindString(38, subThreeShortBn);
                            sqLiteStatement.bindString(39, subThreeShBn);
                            sqLiteStatement.bindString(40, subFourShortBn);
                            sqLiteStatement.bindString(41, subFourShBn);
                            sqLiteStatement.bindString(42, subFiveShortBn);
                            sqLiteStatement.bindString(43, subFiveShBn);
                            sqLiteStatement.bindString(44, bdName);
                            sqLiteStatement.bindString(45, bdSectionHeader);
                            sqLiteStatement.bindString(46, maindescription);
                            sqLiteStatement.bindString(47, subonedescription);
                            sqLiteStatement.bindString(48, subtwodescription);
                            sqLiteStatement.bindString(49, subthreedescription);
                            sqLiteStatement.bindString(50, subfourdescription);
                            sqLiteStatement.bindString(51, subfivedescription);
                            sqLiteStatement.bindString(52, finaldescription);
                            sqLiteStatement.execute();
                            sqLiteStatement.close();
                            Log.d("TAG", "Save completed");
                        }
                        // Marked successful only after every row has been inserted.
                        database.setTransactionSuccessful();

                    } else {
                        return result;
                    }
                } catch (JSONException | NumberFormatException e) {
                    return null;
                } finally {
                    database.endTransaction();
                }
            } catch (IOException e) {
                return null;
            }

            // Reached only after a successful commit.
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (content_Type.equalsIgnoreCase("Bangla")) {
                queryBanglaArticles();
            } else {
                queryEnglishArticles();
            }
            progressDialog.dismiss();
            Toast.makeText(Gridview_Final.this, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {

        // Pause the AdView.

        if (adView != null) {

            adView.pause();

        }
        super.onPause();
    }


    @Override
    public void onResume() {
        // Resumes the AdMob fallback banner if the Facebook banner failed earlier.
        super.onResume();


        // Resume the AdView.

        if (adView != null) {

            adView.resume();

        }

    }



    /**
     * Tag used by the Facebook interstitial callbacks.
     */
    private final String logTag = Gridview_Final.class.getSimpleName();

    /**
     * Created and first loaded in onCreate, reloaded by its own listener, and destroyed in
     * onDestroy.
     */
    private InterstitialAd facebookInterstitialAd;

    private com.facebook.ads.AdView facebookBannerAd;

    /**
     * Shared by onCreate, the tap listener and requestInterstitialAd.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Builds a fresh default request each time; it is called once in onCreate and again each time
     * an ad is closed, so another ad is loading for the next tap-limit hit.
     */
    private void requestInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();


        interstitialAd.loadAd(adRequest);

    }

}
