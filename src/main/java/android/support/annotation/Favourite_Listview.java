/*
 * Shows the rows of the local saves table as a searchable list, and opens a tapped row in
 * ViewPager_Webview, which gets the same entries list as its pages. A download menu action posts
 * to a URL from resources on a background task. It replaces the articles table with the JSON reply
 * inside one transaction, then reloads the list. The list load, the search and the viewer all
 * share the entries list that listAdapter displays, so each reload clears it, refills it and then
 * notifies the adapter. Banner and interstitial ads from two ad libraries are set up in onCreate;
 * the Google banner is used when the Facebook banner fails, and an interstitial is tried on every
 * clickLimit-th tap. onCreate must run first, because it opens both databases and builds the
 * adapter that the later methods use.
 */
package android.support.annotation;

import android.app.Activity;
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
import android.support.design.widget.ArticleAdapter;
import android.support.transition.PageItem;
import android.support.transition.ViewPager_Webview;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import ca.law.handbook.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favourite_Listview extends AppCompatActivity {

    public Context context;

    TextView emptyView;

    /**
     * Counts taps on list items since the last ad attempt; it is reset to 0 when it reaches
     * clickLimit.
     */
    public int clickCounter = 0;

    /**
     * Wraps the entries list itself, so every change to entries is followed by
     * notifyDataSetChanged to redraw the rows.
     */
    ArticleAdapter listAdapter;

    /**
     * savesDatabase supplies the saves table for the list and the search, and articlesDatabase
     * receives the downloaded articles; onCreate opens both and onDestroy closes both.
     */
    SQLiteDatabase savesDatabase, articlesDatabase;

    /**
     * Mutated in place, never reassigned, because the adapter and ViewPager_Webview.pageItems hold
     * this same list object and would stop seeing changes to a new one.
     */
    ArrayList<PageItem> entries = new ArrayList<PageItem>();

    List<String> developerNames = new ArrayList<String>();

    ListView listView;

    /**
     * Read again from the Click_Count string resource on every tap rather than once at startup.
     */
    int clickLimit;

    private InterstitialAd fbInterstitialAd;
    private final String logTag = Favourite_Listview.class.getSimpleName();

    /**
     * Taken from the Developer_Name intent extra, then used by the floating button and passed on
     * to the viewer.
     */
    String developerName;

    /**
     * Created anew for each download; onPostExecute dismisses it and the progress thread
     * increments it.
     */
    ProgressDialog progressDialog;

    /**
     * Assigned only when the Facebook banner reports an error, which is why the lifecycle methods
     * check it for null.
     */
    com.google.android.gms.ads.AdView gmsBannerAd;
    com.google.android.gms.ads.InterstitialAd gmsInterstitialAd;

    private AdView fbBannerAd;

    /**
     * Scans every network the system reports and returns true when at least one whose type name is
     * WIFI or MOBILE (case-insensitive) is connected. For example, with Wi-Fi down and mobile data
     * connected it returns true; a connected network of any other type name is ignored.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        boolean isConnectedWifi = false, isConnectedMobile = false;

        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    isConnectedWifi = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    isConnectedMobile = true;
        }
        return isConnectedWifi || isConnectedMobile;

    }

    /**
     * Builds a fresh request each time. It is called once in onCreate and again after each
     * interstitial closes, so that a new ad is loading for the next turn.
     */
    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        gmsInterstitialAd.loadAd(adRequest);
    }

    /**
     * Rebuilds entries from every row of the saves table, copying seven columns into each
     * PageItem. Any exception, such as a failed query, ends the load early with entries empty or
     * partly filled. The adapter is still notified afterwards, so the list shows whatever was read
     * and the empty view appears when nothing was read.
     */
    private void loadSavedEntries() {
        entries.clear();
        // The try-with-resources closes the cursor on both the normal and the exception path.
        try (Cursor cursor = savesDatabase.rawQuery("SELECT * FROM saves", null)) {

            // Column positions are looked up once before the loop; getColumnIndex returns -1 for a
            // column the table lacks.
            int nameIndex = cursor.getColumnIndex("name");
            int mobIndex = cursor.getColumnIndex("mobone");
            int telIndex = cursor.getColumnIndex("telephone");
            int faxIndex = cursor.getColumnIndex("fax");
            int emailIndex = cursor.getColumnIndex("email");
            int finalImageIndex = cursor.getColumnIndex("finalimage");
            int finalDescriptionIndex = cursor.getColumnIndex("finaldes");

            // moveToFirst is false for an empty table, so the loop is skipped, entries stays empty
            // and the empty view shows.
            if (cursor.moveToFirst()) {
                entries.clear();
                do {
                    String name = cursor.getString(nameIndex);
                    String mob = cursor.getString(mobIndex);
                    String tel = cursor.getString(telIndex);
                    String fax = cursor.getString(faxIndex);
                    String email = cursor.getString(emailIndex);
                    String finalImage = cursor.getString(finalImageIndex);
                    String finalDescription = cursor.getString(finalDescriptionIndex);

                    PageItem entry = new PageItem();

                    entry.setName(name);
                    entry.setMobile(mob);
                    entry.setTelephone(tel);
                    entry.setFinalImage(finalImage);
                    entry.setFax(fax);
                    entry.setEmail(email);
                    entry.setDescription(finalDescription);

                    entries.add(entry);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        // Placed after the try so the adapter refreshes even when the query threw.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The up arrow is enabled in onCreate; finishing returns to whatever activity is below this
     * one in the back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Takes the URL as its only argument and yields the raw response body on success, or null on
     * failure; onPostExecute picks its toast from that null check.
     */
    public class ArticleDownloadTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts one form parameter, reads the whole reply into a string, parses it as JSON and
         * rewrites the articles table from the details array.
         */
        protected String doInBackground(String... strings) {

            try {
                URL url = new URL(strings[0]);


                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // POST with setDoOutput(true) is what allows the query string to be written as the
                // request body below.
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);


                // The builder is used only to produce an encoded query string for the admin
                // parameter; it is sent as the body, not appended to the URL.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                String query = builder.build().getEncodedQuery();


                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                bufferedWriter.write(query);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();

                // getOutputStream has already opened the connection, so this call has no further
                // effect.
                httpURLConnection.connect();

                Log.d("TAG", "Started");

                BufferedInputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                // The reader uses the platform default charset. readLine strips line breaks, so
                // the body is rebuilt with its lines joined directly; whitespace between JSON
                // tokens is not needed.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();

                String line;
                while ((line = bufferedReader.readLine()) != null)
                    sb.append(line);

                String response = sb.toString();

                Log.d("TAG", "Download completed");

                // The delete and all inserts commit together. If anything throws before
                // setTransactionSuccessful, endTransaction rolls back and the previous articles
                // stay intact.
                articlesDatabase.beginTransaction();
                try {
                    JSONObject mainJsonObject = new JSONObject(response);
                    // getInt throws JSONException when success is absent. Any value other than 1
                    // skips the rewrite, commits an empty transaction and returns the response, so
                    // the user still sees Update Completed.
                    int success = mainJsonObject.getInt("success");
                    if (success == 1) {
                        JSONArray detailsArray = mainJsonObject.getJSONArray("details");
                        // The downloaded list replaces all stored articles
                        articlesDatabase.execSQL("DELETE FROM articles");
                        // With an empty details array the table is left cleared and committed; the
                        // finally block still ends the transaction before this return completes.
                        if (detailsArray.length() < 1) {
                            articlesDatabase.setTransactionSuccessful();
                            return response;
                        }
                        // Each element of details becomes one inserted row.
                        for (int i = 0; i < detailsArray.length(); i++) {
                            JSONObject detailsObject = detailsArray.getJSONObject(i);

                            // Each getString throws JSONException when its key is absent, which
                            // aborts the whole download and rolls back every row already inserted
                            // in this run.
                            String title = detailsObject.getString("Maintitle");
                            String titlebd = detailsObject.getString("MaintitleBangla");
                            String mainsh = detailsObject.getString("Mainshbangla");
                            String onetitle = detailsObject.getString("Subonetitle");
                            String onetitlebd = detailsObject.getString("SubonetitleBangla");
                            String onesh = detailsObject.getString("Suboneshbangla");
                            String onesh2 = detailsObject.getString("Subonesh");
                            String twotitle = detailsObject.getString("Subtwotitle");
                            String twotitelbd = detailsObject.getString("SubtwotitleBangla");
                            String twosh = detailsObject.getString("Subtwoshbangla");
                            String twosh2 = detailsObject.getString("Subtwosh");
                            String threetitle = detailsObject.getString("Subthreetitle");
                            String threeimage = detailsObject.getString("Subthreeimage");
                            String threesh = detailsObject.getString("Subthreesh");
                            String threetitelbd = detailsObject.getString("Subthreetitlebangla");
                            String threesh2 = detailsObject.getString("Subthreeshbangla");
                            String fourtitle = detailsObject.getString("Subfourtitle");
                            String fourimage = detailsObject.getString("Subfourimage");
                            String foursh = detailsObject.getString("Subfoursh");
                            String fourtitlebd = detailsObject.getString("Subfourtitlebangla");
                            String foursh2 = detailsObject.getString("Subfourshbangla");
                            String fivetitle = detailsObject.getString("Subfivetitle");
                            String fiveimage = detailsObject.getString("Subfiveimage");
                            String fivesh = detailsObject.getString("Subfivesh");
                            String fivetitlebd = detailsObject.getString("Subfivetitlebangla");
                            String fivesh2 = detailsObject.getString("Subfiveshbangla");
                            String section = detailsObject.getString("Sectionheader");
                            String name = detailsObject.getString("Name");
                            String mob = detailsObject.getString("Mobone");
                            String tel = detailsObject.getString("Telephone");
                            String fax = detailsObject.getString("Fax");
                            String email = detailsObject.getString("Email");
                            String imageurl = detailsObject.getString("Mainimage");
                            String image1url = detailsObject.getString("Suboneimage");
                            String image2url = detailsObject.getString("Subtwoimage");
                            String image4url = detailsObject.getString("Finalimage");
                            String sh1 = detailsObject.getString("Mainsh");
                            String namebd = detailsObject.getString("Namebangla");
                            String sectionbd = detailsObject.getString("Sectionheaderbangla");
                            String descriptionOne = detailsObject.getString("Maindescription");
                            String descriptionTwo = detailsObject.getString("Subonedescription");
                            String descriptionThree = detailsObject.getString("Subtwodescription");
                            String descriptionFour = detailsObject.getString("Subthreedescription");
                            String descriptionFive = detailsObject.getString("Subfourdescription");
                            String descriptionSix = detailsObject.getString("Subfivedescription");
                            String descriptionSeven = detailsObject.getString("FinalDescription");
                            // The six sort values arrive as strings and are parsed here; "12"
                            // becomes 12L, while a non-numeric value such as "abc" throws
                            // NumberFormatException, which is caught below like a JSON error.
                            Long serialManualOne = Long.valueOf(detailsObject.getString("Mainidmanual"));
                            Long serialManualTwo = Long.valueOf(detailsObject.getString("Suboneidmanual"));
                            Long serialManualThree = Long.valueOf(detailsObject.getString("Subtwoidmanual"));
                            Long serialManualFour = Long.valueOf(detailsObject.getString("Subthreeidmanual"));
                            Long serialManualFive = Long.valueOf(detailsObject.getString("Subfouridmanual"));
                            Long serialManualSix = Long.valueOf(detailsObject.getString("Subfiveidmanual"));


                            Log.d("TAG", "Json Read completed");

                            Log.d("TAG", "Save started");

                            // The statement lists 52 columns and 52 placeholders. Binding follows
                            // this column order, not the order in which the values were read
                            // above.
                            SQLiteStatement sqLiteStatement = articlesDatabase.compileStatement(
                                    "INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader," +
                                            "name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh," +
                                            "subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh," +
                                            "subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort," +
                                            "subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh," +
                                            "twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh," +
                                            "namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES " +
                                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                            // Bind positions are 1-based and match the column list. For example,
                            // position 4 puts onesh2 (read from Subonesh) into subonesh, while
                            // onesh (read from Suboneshbangla) goes to position 35, onebdsh.
                            sqLiteStatement.bindString(1, title);
                            sqLiteStatement.bindString(2, onetitle);
                            sqLiteStatement.bindString(3, twotitle);
                            sqLiteStatement.bindString(4, onesh2);
                            sqLiteStatement.bindString(5, twosh2);
                            sqLiteStatement.bindString(6, section);
                            sqLiteStatement.bindString(7, name);
                            sqLiteStatement.bindString(8, mob);
                            sqLiteStatement.bindString(9, tel);
                            sqLiteStatement.bindString(10, email);
                            sqLiteStatement.bindString(11, fax);
                            sqLiteStatement.bindString(12, imageurl);
                            sqLiteStatement.bindString(13, image1url);
                            sqLiteStatement.bindString(14, image2url);
                            sqLiteStatement.bindString(15, image4url);
                            sqLiteStatement.bindString(16, sh1);
                            sqLiteStatement.bindString(17, threetitle);
                            sqLiteStatement.bindString(18, threeimage);
                            sqLiteStatement.bindString(19, threesh);
                            sqLiteStatement.bindString(20, fourtitle);
                            sqLiteStatement.bindString(21, fourimage);
                            sqLiteStatement.bindString(22, foursh);
                            sqLiteStatement.bindString(23, fivetitle);
                            sqLiteStatement.bindString(24, fiveimage);
                            sqLiteStatement.bindString(25, fivesh);
                            // Positions 26 to 31 fill the integer sort columns; the boxed Long
                            // values are unboxed by bindLong.
                            sqLiteStatement.bindLong(26, serialManualOne);
                            sqLiteStatement.bindLong(27, serialManualTwo);
                            sqLiteStatement.bindLong(28, serialManualThree);
                            sqLiteStatement.bindLong(29, serialManualFour);
                            sqLiteStatement.bindLong(30, serialManualFive);
                            sqLiteStatement.bindLong(31, serialManualSix);
                            // Positions 32 to 45 hold the Bangla title and short-text fields;
                            // position 45 stores Sectionheaderbangla in the finalbdsh column.
                            sqLiteStatement.bindString(32, titlebd);
                            sqLiteStatement.bindString(33, mainsh);
                            sqLiteStatement.bindString(34, onetitlebd);
                            sqLiteStatement.bindString(35, onesh);
                            sqLiteStatement.bindString(36, twotitelbd);
                            sqLiteStatement.bindString(37, twosh);
                            sqLiteStatement.bindString(38, threetitelbd);
                            sqLiteStatement.bindString(39, threesh2);
                            sqLiteStatement.bindString(40, fourtitlebd);
                            sqLiteStatement.bindString(41, foursh2);
                            sqLiteStatement.bindString(42, fivetitlebd);
                            sqLiteStatement.bindString(43, fivesh2);
                            sqLiteStatement.bindString(44, namebd);
                            sqLiteStatement.bindString(45, sectionbd);
                            sqLiteStatement.bindString(46, descriptionOne);
                            sqLiteStatement.bindString(47, descriptionTwo);
                            sqLiteStatement.bindString(48, descriptionThree);
                            // Positions 46 to 52 carry the seven description fields in the same
                            // order as maindes through finaldes.
                            sqLiteStatement.bindString(49, descriptionFour);
                            sqLiteStatement.bindString(50, descriptionFive);
                            sqLiteStatement.bindString(51, descriptionSix);
                            sqLiteStatement.bindString(52, descriptionSeven);

                            // Each row compiles its own statement and closes it straight after
                            // executing.
                            sqLiteStatement.execute();
                            sqLiteStatement.close();

                            Log.d("TAG", "Save completed");

                        }
                    }
                    // Reached after all inserts, and also when success was not 1; only then does
                    // endTransaction commit.
                    articlesDatabase.setTransactionSuccessful();
                } catch (JSONException | NumberFormatException e) {
                    // Returning here skips setTransactionSuccessful, so the finally block rolls
                    // back and onPostExecute shows Update Failed.
                    return null;
                } finally {
                    // Runs on every exit from the inner try, including the early returns, so the
                    // transaction is always ended.
                    articlesDatabase.endTransaction();
                }
                return response;
            } catch (IOException e) {
            }
            // An IOException from connecting, writing or reading lands here, and the null result
            // makes the toast report failure.
            return null;
        }

        /**
         * Runs on the main thread. It reloads the list from the saves table, closes the progress
         * dialog and reports the outcome by checking whether the result is null.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            loadSavedEntries();
            // onOptionsItemSelected assigns progressDialog right after starting the task; this
            // callback can only run after that method has returned, so the field is set by then.
            progressDialog.dismiss();
            Toast.makeText(Favourite_Listview.this, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_listview);

        // Set to the activity itself.
        context = this;

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Favourite List");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Forwarded unchanged to the viewer activity on every tap, and read by the floating
        // button.
        developerName = getIntent().getStringExtra("Developer_Name");

        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        floatingActionButton.setImageResource(R.drawable.pluss_icon);

        // Opens the developer's store page, or this app's page when no developer name was passed
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a name with visible characters counts, so a name of three spaces is treated
                // as empty and the button opens this app's page instead.
                if (developerName.trim().length() > 0) {
                    try {
                        // The market scheme needs a store app to handle it; without one,
                        // ActivityNotFoundException sends the same search to a browser URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
                                + developerName)));
                    } catch (ActivityNotFoundException error) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q="
                                + developerName)));
                    }
                } else
                    try {
                        // Same fallback pattern as above, using this app's package name to build
                        // the details page address.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + getPackageName())));
                    } catch (ActivityNotFoundException Error) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
                    }
            }
        });

        // The Facebook ad library is initialised before any of its ad objects are created below.
        AudienceNetworkAds.initialize(this);

        // The placement id comes from a string resource; the view is added to its container before
        // it loads.
        fbBannerAd = new AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);

        adContainer.addView(fbBannerAd);

        fbBannerAd.loadAd();
        fbBannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the Google banner when the Facebook banner fails
                gmsBannerAd = findViewById(R.id.adView);
                AdRequest gmsAdRequest = new AdRequest.Builder().build();
                gmsBannerAd.loadAd(gmsAdRequest);
                gmsBannerAd.setVisibility(View.VISIBLE);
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

        // The Facebook interstitial is loaded at once and reloaded after every error, dismissal
        // and click, so a fresh ad is usually ready for the next tap.
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // On failure the ad is requested again at once, with no delay between attempts.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
                // A shown interstitial cannot be shown again, so a new one is requested after it
                // is dismissed.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };

        fbInterstitialAd.setAdListener(fbInterstitialAdListener);
        fbInterstitialAd.loadAd();

        // The Google interstitial uses a fixed unit id and is first loaded here; later loads are
        // triggered from onAdClosed.
        gmsInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        gmsInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        loadAdRequest();

        listView = (ListView) findViewById(R.id.Favorite_ListView);
        emptyView = (TextView) findViewById(R.id.emptyTv);
        // openOrCreateDatabase creates either file if it is absent. Only the articles table is
        // created here, so when saves does not exist, loadSavedEntries catches the failed query
        // and shows an empty list.
        savesDatabase = openOrCreateDatabase("Saves", MODE_PRIVATE, null);
        articlesDatabase = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        // IF NOT EXISTS keeps existing data across restarts. The id column, as an INTEGER PRIMARY
        // KEY, aliases the rowid, so SQLite fills it in because the insert leaves it out.
        articlesDatabase.execSQL("CREATE TABLE IF NOT EXISTS articles(id INTEGER PRIMARY KEY," +
                " maintitle TEXT," +
                " subonetitle TEXT," +
                " subtwotitle TEXT," +
                " subonesh TEXT," +
                " subtwosh TEXT," +
                " sectionheader TEXT," +
                " name TEXT," +
                " mobone TEXT," +
                " telephone TEXT," +
                " email TEXT," +
                " fax TEXT," +
                " mainimage TEXT," +
                " suboneimage TEXT," +
                " subtwoimage TEXT," +
                " finalimage TEXT," +
                " mainsh TEXT," +
                " subthreetitle TEXT," +
                " subthreeimage TEXT," +
                " subthreesh TEXT," +
                "subfourtitle TEXT," +
                "subfourimage TEXT," +
                " subfoursh TEXT," +
                " subfivetitle TEXT," +
                " subfiveimage TEXT," +
                " subfivesh TEXT," +
                " mainsort INTEGER," +
                " subonesort INTEGER," +
                " subtwosort INTEGER," +
                " subthreesort INTEGER," +
                " subfoursort INTEGER," +
                " subfivesort INTEGER," +
                " mainbdtt TEXT," +
                " mainbdsh TEXT," +
                " onebdtt TEXT," +
                " onebdsh TEXT," +
                " twobdtt TEXT," +
                " twobdsh TEXT," +
                " threebdtt TEXT," +
                " threebdsh TEXT," +
                " fourbdtt TEXT," +
                " fourbdsh TEXT," +
                " fivebdtt TEXT," +
                " fivebdsh TEXT," +
                " namebd TEXT," +
                "finalbdsh TEXT," +
                " maindes TEXT," +
                " onedes TEXT," +
                " twodes TEXT," +
                " threedes TEXT," +
                " fourdes TEXT," +
                " fivedes TEXT," +
                " finaldes TEXT)");
        // The emptyTv view is displayed in place of the list whenever the adapter has no items.
        listView.setEmptyView(emptyView);
        // The adapter receives the entries list itself, which is why later code only clears and
        // refills that list.
        listAdapter = new ArticleAdapter(this, R.layout.final_listview_entry, entries);
        listView.setAdapter(listAdapter);
        // The first load happens before the click listener is attached, so the list is populated
        // when the screen first appears.
        loadSavedEntries();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Every clickLimit-th click shows an interstitial before opening the entry
                clickLimit = Integer.valueOf(getString(R.string.Click_Count));
                clickCounter++;
                if (clickCounter == clickLimit) {
                    clickCounter = 0;
                    // When the Google ad is ready, the viewer is not opened here; onAdClosed opens
                    // it after the user closes the ad.
                    if (gmsInterstitialAd.isLoaded()) {
                        gmsInterstitialAd.show();
                    } else {
                        // The static pageItems gets the same list that is displayed, so after a
                        // search the position refers to the filtered rows the user actually
                        // tapped.
                        ViewPager_Webview.pageItems = entries;
                        Intent viewPagerIntent = new Intent(Favourite_Listview.this, ViewPager_Webview.class);
                        viewPagerIntent.putExtra("position", position);
                        viewPagerIntent.putExtra("Title", "Favorite List");
                        viewPagerIntent.putExtra("Developer_Name", developerName);
                        startActivity(viewPagerIntent);
                        // When the Google ad is not ready, the viewer opens first and the Facebook
                        // interstitial, if loaded, is shown over it.
                        if (fbInterstitialAd.isAdLoaded()) {
                            fbInterstitialAd.show();
                        }
                    }
                } else {
                    // An ordinary tap opens the viewer at the tapped position with the same extras
                    // as the other paths.
                    ViewPager_Webview.pageItems = entries;
                    Intent viewPagerIntent = new Intent(Favourite_Listview.this, ViewPager_Webview.class);
                    viewPagerIntent.putExtra("position", position);
                    viewPagerIntent.putExtra("Title", "Favorite List");
                    viewPagerIntent.putExtra("Developer_Name", developerName);
                    startActivity(viewPagerIntent);


                }
                // The listener is replaced on every tap, so onAdClosed always opens the position
                // of the most recent tap; it also requests the next ad before leaving.
                gmsInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadAdRequest();
                        ViewPager_Webview.pageItems = entries;
                        Intent viewPagerIntent = new Intent(Favourite_Listview.this, ViewPager_Webview.class);
                        viewPagerIntent.putExtra("position", position);
                        viewPagerIntent.putExtra("Title", "Favorite List");
                        viewPagerIntent.putExtra("Developer_Name", developerName);
                        startActivity(viewPagerIntent);
                    }
                });


            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search menu and wires its SearchView to filter the list live as the user
        // types.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchTitle) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchTitle) {
                // Each keystroke re-queries saves. The text is wrapped in percent signs, so typing
                // "ab" becomes "%ab%" and matches any of the six columns containing ab anywhere;
                // SQLite LIKE ignores ASCII case by default.
                entries.clear();
                String pattern = "%" + searchTitle + "%";
                // The text is bound as a parameter, so quotes in it cannot change the SQL, but any
                // percent or underscore it contains still acts as a LIKE wildcard.
                Cursor cursor = savesDatabase.rawQuery("SELECT * FROM saves WHERE mobone LIKE ?" +
                        " OR name LIKE ?" +
                        " OR email LIKE ?" +
                        " OR telephone LIKE ?" +
                        " OR fax LIKE ?" +
                        "  OR finaldes LIKE ?",
                        new String[]{pattern, pattern, pattern, pattern, pattern, pattern});

                int nameIndex = cursor.getColumnIndex("name");
                int mobIndex = cursor.getColumnIndex("mobone");
                int telIndex = cursor.getColumnIndex("telephone");
                int faxIndex = cursor.getColumnIndex("fax");
                int emailIndex = cursor.getColumnIndex("email");
                int imageOneIndex = cursor.getColumnIndex("finalimage");
                int descriptionIndex = cursor.getColumnIndex("finaldes");

                // When nothing matches, entries stays cleared and the empty view shows.
                if (cursor.moveToFirst()) {
                    entries.clear();
                    do {
                        String name = cursor.getString(nameIndex);
                        String mob = cursor.getString(mobIndex);
                        String tel = cursor.getString(telIndex);
                        String fax = cursor.getString(faxIndex);
                        String email = cursor.getString(emailIndex);
                        String oneImage = cursor.getString(imageOneIndex);
                        String description = cursor.getString(descriptionIndex);

                        PageItem entry = new PageItem();

                        entry.setName(name);
                        entry.setMobile(mob);
                        entry.setTelephone(tel);
                        entry.setFinalImage(oneImage);
                        entry.setFax(fax);
                        entry.setEmail(email);
                        entry.setDescription(description);


                        entries.add(entry);

                    } while (cursor.moveToNext());
                }
                // This cursor is not in a try-with-resources, so it is closed here explicitly.
                cursor.close();
                listAdapter.notifyDataSetChanged();
                // For empty text the pattern becomes "%%", which skips rows whose six searched
                // columns are all null; reloading afterwards brings back every row.
                if (searchTitle.length() == 0) {
                    entries.clear();
                    loadSavedEntries();
                }
                return false;
            }

        });


        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Only the download item is handled here; every item, including this one, is then passed
        // on to the superclass.
        if (item.getItemId() == R.id.download) {
            // Without a connected Wi-Fi or mobile network, nothing is started and only a toast
            // appears.
            if (isNetworkAvailable()) {

                ArticleDownloadTask articleDownloadTask = new ArticleDownloadTask();

                try {
                    // The task is created fresh for each tap, so execute is never called twice on
                    // the same instance.
                    articleDownloadTask.execute(getString(R.string.Data_Url));
                } catch (Exception error) {
                }

                // The dialog cannot be cancelled by the user, and it only shows elapsed time; the
                // download itself reports no progress.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Advances the progress bar by one step at a fixed interval until it is full
                new Thread(new Runnable() {
                    // A no-argument Handler binds to the looper of the thread that creates it;
                    // this field is initialised while the Runnable is built on the main thread, so
                    // each increment runs on the UI thread.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    @Override
                    public void run() {
                        try {
                            // With the default maximum of 100, the bar fills after about 100 ticks
                            // of 1.3 seconds each, roughly 130 seconds, and the loop then stops.
                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                Thread.sleep(1300);
                                handler.sendMessage(handler.obtainMessage());

                                if (progressDialog.getProgress() > progressDialog.getMax()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(Favourite_Listview.this, "Database Update Complete", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                }).start();
            } else Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);


    }

    @Override
    public void onPause() {
        // The Google banner exists only after a Facebook banner error, hence the null check here
        // and in onResume and onDestroy.
        if (gmsBannerAd != null) {
            gmsBannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gmsBannerAd != null) {
            gmsBannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (gmsBannerAd != null) {
            gmsBannerAd.destroy();
        }
        // Both Facebook ad objects are always created in onCreate, so they are destroyed here
        // without a check, before both databases are closed.
        fbBannerAd.destroy();
        fbInterstitialAd.destroy();
        savesDatabase.close();
        articlesDatabase.close();
        super.onDestroy();
    }
}
