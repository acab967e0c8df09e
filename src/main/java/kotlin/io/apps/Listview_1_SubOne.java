/*
 * Shows the second-level entries of one main topic, read from the local SQLite "Articles"
 * database, with a "more apps" section from a second "MoreApps" database appended below them. The
 * "Type" intent extra picks either the Bangla title and short-text columns or the English ones,
 * and the "Main Type" extra picks the topic. The loaders fill four parallel string lists, turn
 * them into the shared items list that the adapter shows, and then refresh the adapter. The
 * download menu action posts to a configured URL on a background task and rebuilds the articles
 * table from the JSON reply inside one transaction. The list is then reloaded on the UI thread. A
 * search box filters the same rows with LIKE, and onCreate sets up banner and interstitial ads.
 */
package kotlin.io.apps;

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
import android.support.transition.ListItem;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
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
 * Requires the "Main Type" and "Type" extras in the launching intent, because every article query
 * binds mainType and every load branches on languageType. It also reads "Developer_Name", which
 * the floating button uses.
 */
public class Listview_1_SubOne extends AppCompatActivity {

    int adCounter, pageIndex;
    /**
     * Built in onCreate over the items list. Every routine that rebuilds items calls
     * notifyDataSetChanged on it afterwards so the ListView shows the change.
     */
    android.support.design.widget.e articleAdapter;
    /**
     * mainType is the key every article query binds. It is compared with maintitle in English mode
     * and with mainbdtt in Bangla mode.
     */
    String developerName,mainType;
    /**
     * Backing list of the ListView. After a full load it holds article rows of type 1 followed by
     * more-apps rows of type 2.
     */
    ArrayList<ListItem> items = new ArrayList<ListItem>();
    /**
     * Both databases are opened in onCreate and closed in onDestroy, so they may only be used
     * between those two calls.
     */
    SQLiteDatabase articlesDb, moreAppsDb;
    ListView mainListView;
    /**
     * A value equal to "Bangla", ignoring case, selects the Bangla columns, and any other value
     * selects English. The empty initial value is replaced in onCreate.
     */
    String languageType = "";
    /**
     * A new dialog is created for each download and is dismissed in the task's onPostExecute.
     */
    ProgressDialog progressDialog;
    /**
     * Parallel lists: entry i of titles, images, shortDescriptions and descriptions all belong to
     * the same distinct title. They must be added to together, or the index-based build loops
     * would mix up rows.
     */
    ArrayList<String>shortDescriptions= new ArrayList<String>();
    ArrayList<String> images = new ArrayList<String>();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> descriptions = new ArrayList<String>();

    /**
     * Same parallel-list rule for the more-apps rows, keyed by app name.
     */
    ArrayList<String>moreAppImages= new ArrayList<String>();
    ArrayList<String> moreAppNames = new ArrayList<String>();
    ArrayList<String> moreAppDescriptions = new ArrayList<String>();
    ArrayList<String> moreAppLinks = new ArrayList<String>();

    /**
     * Assigned only when the banner reports an error, so it stays null otherwise. That is why the
     * pause, resume and destroy hooks check it first.
     */
    AdView googleAdView;
    public int selectedPosition = 0;
    private final String logTag = Listview_1_SubOne.class.getSimpleName();
    private com.facebook.ads.AdView facebookBannerAd;
    InterstitialAd facebookInterstitialAd;
    com.google.android.gms.ads.InterstitialAd googleInterstitialAd;



    /**
     * Reports true only when a network of type WIFI or MOBILE is connected. Other network types
     * found by the scan do not count, so the download is refused on them.
     */
    private boolean isNetworkAvailable()
    {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        // Keeps scanning after a match because both flags are combined only after the loop.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }

        return haveConnectedWifi || haveConnectedMobile;

    }

    /**
     * Sends a default request with no extra targeting. The ad unit id must already be set on
     * googleInterstitialAd, which onCreate does just before its first call.
     */
    final void loadGoogleInterstitial()
    {

        AdRequest ads = new AdRequest.Builder().build();

        googleInterstitialAd.loadAd(ads);
    }

    /**
     * params[0] is the endpoint URL. The task returns the raw response body on success and null on
     * any handled failure, and onPostExecute uses that null to choose its toast.
     */
    public class DatabaseDownloadTask extends AsyncTask<String, Void, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String[] params)
        {
            try
            {
                URL url = new URL(params[0]);

                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // A POST with output enabled, so the form body below is sent before the response
                // is read.
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                //Parameter adding to sent to server
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("admin", "ADMIN_KEY_PLACEHOLDER");
                // The builder produces a URL-encoded key=value string holding the single admin
                // parameter, which is written as the request body.
                String query = builder.build().getEncodedQuery();

                OutputStream os = httpURLConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                // The writer must be closed before the response is read so the whole body goes
                // out. getOutputStream already opened the connection, so the later connect call
                // has no further effect.
                writer.close();
                os.close();


                // Connect to the server
                httpURLConnection.connect();
                Log.d("TAG", "Started");


                // Receive response as inputStream
                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                // readLine drops line breaks, so a multi-line reply is joined into one string.
                // JSON parsing is unaffected because valid JSON only has line breaks as whitespace
                // between tokens.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                // Read all lines from buffer
                while ((line = reader.readLine()) != null){
                    stringBuilder.append(line);
                }

                // Convert to string, In this application we have supposed
                // The response is in String format, like JSON
                String result =  stringBuilder.toString();
                Log.d("TAG", "Download completed");


                // The delete and every insert commit together. If parsing fails midway,
                // endTransaction runs without setTransactionSuccessful and rolls back, so the
                // previous rows stay intact.
                articlesDb.beginTransaction();
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "success" key throws JSONException and ends in a null result. A
                    // value other than 1 skips the delete and inserts, commits nothing, and still
                    // returns the body.
                    int success = jsonObject.getInt("success");


                    if(success==1){


                        JSONArray articles = jsonObject.getJSONArray("details");

                        // Precondition: the articles table already exists in the Articles
                        // database. All old rows are removed before the new set is inserted.
                        articlesDb.execSQL("DELETE FROM articles");

                        int articleslenght = articles.length();

                        // An empty details array commits the delete, so the table ends up empty.
                        // The finally block still ends the transaction after this return.
                        if (articleslenght < 1) {
                            articlesDb.setTransactionSuccessful();
                            return result;
                        }

                        for (int i = 0; i < articleslenght; i++) {

                            // Each key is read with getString, which throws JSONException when a
                            // key is absent, so one incomplete object aborts and rolls back the
                            // whole update. Numeric JSON values are returned as their string form.
                            JSONObject jsonObject1 = articles.getJSONObject(i);

                            String mainTitle = jsonObject1.getString("Maintitle");
                            String mainBangla = jsonObject1.getString("MaintitleBangla");
                            String mainShBangla = jsonObject1.getString("Mainshbangla");

                            String subOneTitle = jsonObject1.getString("Subonetitle");
                            String subOneBangla = jsonObject1.getString("SubonetitleBangla");
                            String subOneShBangla = jsonObject1.getString("Suboneshbangla");

                            String subOneSh = jsonObject1.getString("Subonesh");
                            String subTwoTitle = jsonObject1.getString("Subtwotitle");
                            String subTwoBangla = jsonObject1.getString("SubtwotitleBangla");
                            String subTwoShBangla = jsonObject1.getString("Subtwoshbangla");
                            String subTwoSh = jsonObject1.getString("Subtwosh");
                            String subThreeTitle = jsonObject1.getString("Subthreetitle");
                            String subThreeImage = jsonObject1.getString("Subthreeimage");
                            String subThreeSh = jsonObject1.getString("Subthreesh");

                            String subThreeBangla = jsonObject1.getString("Subthreetitlebangla");
                            String subThreeShBangla = jsonObject1.getString("Subthreeshbangla");

                            String subFourTitle = jsonObject1.getString("Subfourtitle");
                            String subFourImage = jsonObject1.getString("Subfourimage");
                            String subFourSh = jsonObject1.getString("Subfoursh");

                            String subFourBangla = jsonObject1.getString("Subfourtitlebangla");
                            String subFourShBangla = jsonObject1.getString("Subfourshbangla");

                            String subFiveTitle = jsonObject1.getString("Subfivetitle");
                            String subFiveImage = jsonObject1.getString("Subfiveimage");
                            String subFiveSh = jsonObject1.getString("Subfivesh");

                            String subFiveBangla = jsonObject1.getString("Subfivetitlebangla");
                            String subFiveShBangla = jsonObject1.getString("Subfiveshbangla");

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
                            String mainSh = jsonObject1.getString("Mainsh");


                            String nameBangla = jsonObject1.getString("Namebangla");
                            // The value under Sectionheaderbangla is bound to the finalbdsh column
                            // at index 45.
                            String sections = jsonObject1.getString("Sectionheaderbangla");
                            String mainDes = jsonObject1.getString("Maindescription");
                            String subOneDes = jsonObject1.getString("Subonedescription");
                            String subTwoDes = jsonObject1.getString("Subtwodescription");
                            String subThreeDes = jsonObject1.getString("Subthreedescription");
                            String subFourDes = jsonObject1.getString("Subfourdescription");
                            String subFiveDes = jsonObject1.getString("Subfivedescription");
                            String finalDes = jsonObject1.getString("FinalDescription");


                            // Sort keys arrive as strings and are parsed here: for example "12"
                            // becomes 12. Non-numeric text throws NumberFormatException, which is
                            // caught below and rolls everything back. The boxed Long is unboxed
                            // again by bindLong.
                            Long mainIdMan = Long.valueOf(jsonObject1.getString("Mainidmanual")).longValue();
                            Long subOneIdMan = Long.valueOf(jsonObject1.getString("Suboneidmanual")).longValue();
                            Long subTwoIdMan = Long.valueOf(jsonObject1.getString("Subtwoidmanual")).longValue();
                            Long subThreeIdMan = Long.valueOf(jsonObject1.getString("Subthreeidmanual")).longValue();
                            Long subFourIdMan = Long.valueOf(jsonObject1.getString("Subfouridmanual")).longValue();
                            Long subFiveIdMan = Long.valueOf(jsonObject1.getString("Subfiveidmanual")).longValue();

                            Log.d("TAG", "Json Read completed");

                            Log.d("TAG", "Save started");

                            // Bind indexes 1 to 52 follow the column order in this list, for
                            // example index 26 is mainsort and gets Mainidmanual. Adding a column
                            // means adding a name, a placeholder and a bind at the matching index.
                            SQLiteStatement saveArticleStatement = articlesDb.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                            saveArticleStatement.bindString(1,mainTitle); //maintitle
                            saveArticleStatement.bindString(2,subOneTitle); //subonetitle
                            saveArticleStatement.bindString(3,subTwoTitle); //subtwotitle
                            saveArticleStatement.bindString(4,subOneSh); //subonesh
                            saveArticleStatement.bindString(5,subTwoSh); //subtwosh
                            saveArticleStatement.bindString(6,sectionHeader); //sectionheader
                            saveArticleStatement.bindString(7,name); //name
                            saveArticleStatement.bindString(8,mobOne); //mobone
                            saveArticleStatement.bindString(9,telephone); //telephone
                            saveArticleStatement.bindString(10,email); //email
                            saveArticleStatement.bindString(11,fax); //fax
                            saveArticleStatement.bindString(12,mainImage); //mainimage
                            saveArticleStatement.bindString(13,subOneImage); //suboneimage
                            saveArticleStatement.bindString(14,subTwoImage); //subtwoimage
                            saveArticleStatement.bindString(15,finalImage); //finalimage
                            saveArticleStatement.bindString(16,mainSh); //mainsh
                            saveArticleStatement.bindString(17, subThreeTitle); //subthreetitle
                            saveArticleStatement.bindString(18, subThreeImage); //subthreeimage
                            saveArticleStatement.bindString(19, subThreeSh); //subthreesh
                            saveArticleStatement.bindString(20, subFourTitle); //subfourtitle
                            saveArticleStatement.bindString(21, subFourImage); //subfourimage
                            saveArticleStatement.bindString(22, subFourSh); //subfoursh
                            saveArticleStatement.bindString(23, subFiveTitle); //subfivetitle
                            saveArticleStatement.bindString(24, subFiveImage); //subfiveimage
                            saveArticleStatement.bindString(25, subFiveSh); //subfivesh
                            saveArticleStatement.bindLong(26, mainIdMan); //mainsort
                            saveArticleStatement.bindLong(27, subOneIdMan); //subonesort
                            saveArticleStatement.bindLong(28, subTwoIdMan); //subtwosort
                            saveArticleStatement.bindLong(29, subThreeIdMan); //subthreesort
                            saveArticleStatement.bindLong(30, subFourIdMan); //subfoursort
                            saveArticleStatement.bindLong(31, subFiveIdMan); //subfivesort
                            saveArticleStatement.bindString(32, mainBangla); //mainbdtt
                            saveArticleStatement.bindString(33, mainShBangla); //mainbdsh
                            saveArticleStatement.bindString(34, subOneBangla); //onebdtt
                            saveArticleStatement.bindString(35, subOneShBangla); //onebdsh
                            saveArticleStatement.bindString(36, subTwoBangla); //twobdtt
                            saveArticleStatement.bindString(37, subTwoShBangla); //twobdsh
                            saveArticleStatement.bindString(38, subThreeBangla); //threebdtt
                            saveArticleStatement.bindString(39, subThreeShBangla); //threebdsh
                            saveArticleStatement.bindString(40, subFourBangla); //fourbdtt
                            saveArticleStatement.bindString(41, subFourShBangla); //fourbdsh
                            saveArticleStatement.bindString(42, subFiveBangla); //fivebdtt
                            saveArticleStatement.bindString(43, subFiveShBangla); //fivebdsh
                            saveArticleStatement.bindString(44, nameBangla); //namebd
                            saveArticleStatement.bindString(45, sections); //finalbdsh
                            saveArticleStatement.bindString(46, mainDes); //maindes
                            saveArticleStatement.bindString(47, subOneDes); //onedes
                            saveArticleStatement.bindString(48, subTwoDes); //twodes
                            saveArticleStatement.bindString(49, subThreeDes); //threedes
                            saveArticleStatement.bindString(50, subFourDes); //fourdes
                            saveArticleStatement.bindString(51, subFiveDes); //fivedes
                            saveArticleStatement.bindString(52, finalDes); //finaldes

                            saveArticleStatement.execute();
                            // Closing after each execute releases the statement that is compiled
                            // again for the next row.
                            saveArticleStatement.close();

                            Log.d("TAG","Save completed");

                        }



                    }
                    articlesDb.setTransactionSuccessful();




                }

                catch (JSONException | NumberFormatException jsonException)
                {
                    return null;
                }
                finally
                {
                    // Must run on every path. Otherwise the database would stay inside an open
                    // transaction and later queries on this connection would block or fail.
                    articlesDb.endTransaction();
                }


                return  result;

                // I will give the result to the on post


            }

            catch (IOException e)
            {
            }

            return null;
        }




        @Override
        protected void onPostExecute(String s)
        {

            super.onPostExecute(s);
            if(languageType.equalsIgnoreCase("Bangla")) loadBanglaArticles(); else loadEnglishArticles();
            progressDialog.dismiss();
            Toast.makeText(Listview_1_SubOne.this, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Returns 0 when no row matches the main title and this second-level title. Otherwise the flag
     * is overwritten on each row, so the last row decides: 2 if its subtwotitle is non-blank, 1 if
     * it is blank or whitespace only. For example, rows with subtwotitle "A" then "" give 1.
     */
    public int getSubtwoStatus(String subonetitle)
    {

        int flag = 0;

        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ?",new String[]{mainType,subonetitle});
        int maintitle = cursor.getColumnIndex("subtwotitle");

        if(cursor.moveToFirst())
        {
            do {
                if (cursor.getString(maintitle).trim().length() > 0)
                {
                    flag = 2;

                }

                else
                {
                    flag = 1;
                }
            }while (cursor.moveToNext());
        }
        cursor.close();
        return flag;
    }

    /**
     * Same rule as getSubtwoStatus on the Bangla columns: mainType is matched against mainbdtt,
     * and twobdtt decides between 2 and 1.
     */
    public int getSubtwoStatusBangla(String subonetitleBangla)
    {

        int flag = 0;

        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ?",new String[]{mainType,subonetitleBangla});
        int maintitle = cursor.getColumnIndex("twobdtt");

        if(cursor.moveToFirst())
        {
            do {
                if (cursor.getString(maintitle).trim().length() > 0)
                {
                    flag = 2;

                }

                else
                {
                    flag = 1;
                }

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return flag;
    }


    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters here. Layout, extras, ads, databases and adapter must all exist before
        // the first load at the end, and the search listener later relies on the same fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listview);

        Intent principalIntent = getIntent();
        developerName = principalIntent.getStringExtra("Developer_Name");

        // getIntent returns the same intent as above, so both reads use the one extras bundle.
        Intent intent = getIntent();
        mainType = intent.getStringExtra("Main Type");
        languageType=intent.getStringExtra("Type");


        ActionBar actionBar = getSupportActionBar();
        // The title goes through Html.fromHtml, so markup or entities in the main title are
        // rendered, not shown literally.
        actionBar.setTitle(Html.fromHtml(mainType));
        actionBar.setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent sub2;
                // A non-blank developer name opens a store search for that publisher; otherwise
                // this app's own store page opens. Each branch tries the market scheme first and
                // falls back to the web URL if no activity can handle it.
                if (developerName.trim().length() > 0) {
                    try {
                        sub2 = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + developerName));
                        startActivity(sub2);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        sub2 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=" + developerName));
                        startActivity(sub2);
                    }
                } else {
                    try {
                        sub2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                        startActivity(sub2);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        sub2 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                        startActivity(sub2);
                    }
                }

            }
        });

        // The Audience Network SDK is initialised before any of its ad objects are created below.
        AudienceNetworkAds.initialize(this);

        facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);

        adContainer.addView(facebookBannerAd);

        facebookBannerAd.loadAd();

        facebookBannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


                // The fallback banner from the layout is loaded and made visible only when the
                // first banner reports an error. This is the only place googleAdView is assigned.
                googleAdView = findViewById(R.id.adView);

                AdRequest adRequest2 = new AdRequest.Builder().build();
                googleAdView.loadAd(adRequest2);
                googleAdView.setVisibility(View.VISIBLE);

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

        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));

        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
                // A new interstitial is requested after dismissal, after a load error and after a
                // click, so another ad is pending once the current one is used.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                facebookInterstitialAd.loadAd();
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
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        facebookInterstitialAd.loadAd();

        googleInterstitialAd= new com.google.android.gms.ads.InterstitialAd(getApplicationContext());

        // The ad unit id must be set before loadGoogleInterstitial runs, because that method only
        // builds and sends the request.
        googleInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        loadGoogleInterstitial();


        mainListView = (ListView) findViewById(R.id.Main_ListView);
        // Creates an empty database file if none exists yet. MODE_PRIVATE keeps it inside this
        // app's storage.
        articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        articleAdapter = new android.support.design.widget.e(this, R.layout.main_listview_entry_items, items);

        mainListView.setAdapter(articleAdapter);

        moreAppsDb = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);

        mainListView.setOnItemClickListener(new Listview_1_SubOne$ItemClickHandler(this));

        // The first load uses the same language rule as the search and the post-download reload.
        if(languageType.equalsIgnoreCase("Bangla"))
        {
            loadBanglaArticles();
        }

        else
        {
            loadEnglishArticles();
        }



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchView searchView=(SearchView)menu.findItem(R.id.action_search).getActionView();
        // onQueryTextChange fires on every edit, including clearing the box, and rebuilds the list
        // from the database each time. Returning false lets the SearchView carry out its default
        // handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String query)
            {

                Cursor cursor;
                int subOneTitle;
                int subOneImage;
                int subOneSh;
                int onedes;

                // Cleared first so that a query with no matching rows leaves titles empty, and the
                // build loop below then adds no rows.
                titles.clear();
                images.clear();
                items.clear();

                // Typing "tax" gives "%tax%", which matches the text anywhere in the column.
                // SQLite LIKE ignores case only for ASCII letters, and a typed % or _ acts as a
                // wildcard.
                String likePattern = "%" + query + "%";

                if(languageType.equalsIgnoreCase("Bangla"))
                {
                    // Both branches search the description in the onedes column. Only the title
                    // and short-text columns change with the language.
                    cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND (onebdtt LIKE ? OR onedes LIKE ?)", new String[]{mainType, likePattern, likePattern});

                    subOneTitle = cursor.getColumnIndex("onebdtt");
                    subOneImage = cursor.getColumnIndex("suboneimage");


                    subOneSh = cursor.getColumnIndex("onebdsh");
                    onedes = cursor.getColumnIndex("onedes");



                }

                else
                {
                    cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND (subonetitle LIKE ? OR onedes LIKE ?)",new String[]{mainType, likePattern, likePattern});

                    subOneTitle = cursor.getColumnIndex("subonetitle");
                    subOneImage = cursor.getColumnIndex("suboneimage");
                    subOneSh = cursor.getColumnIndex("subonesh");
                    onedes = cursor.getColumnIndex("onedes");


                }


                // The rows have no ORDER BY, so when several rows share a title, whichever comes
                // first supplies its image and texts.
                if(cursor.moveToFirst()) {


                    titles.clear();
                    images.clear();
                    shortDescriptions.clear();

                    descriptions.clear();
                    items.clear();

                    do {
                        String title = cursor.getString(subOneTitle);
                        String image = cursor.getString(subOneImage);

                        String shortDes = cursor.getString(subOneSh);
                        String des = cursor.getString(onedes);

                        if (!titles.contains(title)) {
                            titles.add(title);
                            images.add(image);
                            shortDescriptions.add(shortDes);
                            descriptions.add(des);
                        }

                        }while (cursor.moveToNext());
                }
                cursor.close();


                ListItem myListItem;
                for (int i = 0; i < titles.size(); i++) {
                    myListItem = new ListItem();

                    myListItem.setTitle(titles.get(i));
                    myListItem.setImage(images.get(i));
                    myListItem.setShortTitle(shortDescriptions.get(i));

                    myListItem.setDescription(descriptions.get(i));
                    // Type 1 marks an article row, as opposed to the type 2 more-apps rows. Search
                    // results include no more-apps rows.
                    myListItem.setType(1);

                    items.add(myListItem);
                }

                articleAdapter.notifyDataSetChanged();

                // An empty query replaces the filtered rows with the full load, which also brings
                // back the more-apps section.
                if(languageType.equalsIgnoreCase("Bangla"))
                {
                    if(query.length()==0)
                    {
                        items.clear();
                        loadBanglaArticles();
                    }
                }

                else
                {
                    if(query.length()==0)
                    {
                        items.clear();
                        loadEnglishArticles();
                    }
                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText)
            {
                return false;
            }
        });
        return true;
    }

    @Override
    public void onDestroy()
    {
        // googleAdView is null unless the banner failed, so it is checked before being destroyed.
        // The databases are closed before super.onDestroy.
        if (googleAdView != null)
        {
            googleAdView.destroy();
        }
        facebookBannerAd.destroy();
        facebookInterstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (menuItem.getItemId() == R.id.download)
        {
            // Without a WIFI or MOBILE connection no task is started, and only the toast is shown.
            if(isNetworkAvailable())
            {
                DatabaseDownloadTask task = new DatabaseDownloadTask();

                try
                {
                    // A new task object is made for each tap, because an AsyncTask instance can be
                    // executed only once.
                    task.execute(getString(R.string.Data_Url));
                }catch(Exception ex){}


                // The dialog is assigned after execute, but onPostExecute is posted to the UI
                // thread, which is still running this method. So the field is always set before
                // the task can dismiss it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                // A horizontal, determinate bar that can't be cancelled. Its progress comes from a
                // timer, not from the download.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                 new Thread(new Runnable() {
                     // The Handler is created while the Runnable is built on the UI thread, so
                     // handleMessage runs on the main looper and can update the dialog.
                     Handler handle = new Handler() {
                         @Override
                         public void handleMessage(Message msg) {
                             super.handleMessage(msg);
                             progressDialog.incrementProgressBy(1);
                         }
                     };

                     @Override
                     public void run() {
                         try {

                             // Adds one step every 1300 ms. With ProgressDialog's default maximum
                             // of 100, the bar fills after about 130 seconds unless onPostExecute
                             // dismisses the dialog first.
                             while (progressDialog.getProgress() < progressDialog.getMax()) {
                                 Thread.sleep(1300);
                                 handle.sendMessage(handle.obtainMessage());
                                 if (progressDialog.getProgress() > progressDialog.getMax()) {

                                     progressDialog.dismiss();
                                     Toast.makeText(getApplicationContext(), "Database Update Complete", Toast.LENGTH_SHORT).show();
                                 }

                             }
                         }
                         catch (Exception e) {
                         }
                     }
                 }).start();






            }


            else
            {
                Toast.makeText(this,"Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }



        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause()
    {

        // The fallback AdView is paused and resumed with the activity only when it exists.
        if (googleAdView != null)
        {
            googleAdView.pause();
        }

        super.onPause();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (googleAdView != null)
        {
            googleAdView.resume();
        }
    }

    public void loadEnglishArticles()
    {

        // Sorted by subonesort, and the contains check keeps only the first row of each distinct
        // title. That row therefore has the lowest sort key: for example rows (B,1), (A,2), (B,3)
        // give the order B, A.
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? ORDER BY subonesort ASC",new String[]{mainType});
        int subOneTitle = cursor.getColumnIndex("subonetitle");
        int subOneImage = cursor.getColumnIndex("suboneimage");

        int subOneSh = cursor.getColumnIndex("subonesh");
        int onedes = cursor.getColumnIndex("onedes");


        items.clear();

        if(cursor.moveToFirst()) {


            titles.clear();
            images.clear();
            shortDescriptions.clear();

            descriptions.clear();

            do {
            String title = cursor.getString(subOneTitle);
            String image = cursor.getString(subOneImage);

            String shortDes = cursor.getString(subOneSh);
            String des = cursor.getString(onedes);

            if (!titles.contains(title)) {
                titles.add(title);
                images.add(image);
                shortDescriptions.add(shortDes);
                descriptions.add(des);
            }

            }while (cursor.moveToNext());
        }
        cursor.close();


        ListItem myListItem;
        for (int i = 0; i < titles.size(); i++) {
            myListItem = new ListItem();

            myListItem.setTitle(titles.get(i));
            myListItem.setImage(images.get(i));
            myListItem.setShortTitle(shortDescriptions.get(i));

            myListItem.setDescription(descriptions.get(i));
            myListItem.setType(1);

            items.add(myListItem);
        }
        // Appends the type 2 more-apps rows after the articles; the final notify then shows both.
        loadMoreApps();
        articleAdapter.notifyDataSetChanged();
    }

    public void loadBanglaArticles()
    {
        // Matches mainType against mainbdtt and takes the title and short text from the Bangla
        // columns. Image, description and sort order use the same columns as the English loader.
        Cursor cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? ORDER BY subonesort ASC",new String[]{mainType});

        int subOneTitle = cursor.getColumnIndex("onebdtt");
        int subOneImage = cursor.getColumnIndex("suboneimage");

        int subOneSh = cursor.getColumnIndex("onebdsh");
        int onedes = cursor.getColumnIndex("onedes");


        items.clear();

        if(cursor.moveToFirst()) {


            titles.clear();
            images.clear();
            shortDescriptions.clear();

            descriptions.clear();

            do {
                String title = cursor.getString(subOneTitle);
                String image = cursor.getString(subOneImage);

                String shortDes = cursor.getString(subOneSh);
                String des = cursor.getString(onedes);

                if (!titles.contains(title)) {
                    titles.add(title);
                    images.add(image);
                    shortDescriptions.add(shortDes);
                    descriptions.add(des);
                }

            }while (cursor.moveToNext());
        }
        cursor.close();


        ListItem myListItem;
        for (int i = 0; i < titles.size(); i++) {
            myListItem = new ListItem();

            myListItem.setTitle(titles.get(i));
            myListItem.setImage(images.get(i));
            myListItem.setShortTitle(shortDescriptions.get(i));

            myListItem.setDescription(descriptions.get(i));
            myListItem.setType(1);

            items.add(myListItem);
        }
        loadMoreApps();
        articleAdapter.notifyDataSetChanged();
    }

    public void loadMoreApps()
    {

        // try-with-resources closes the cursor on every path. Rows come in manualid order, and a
        // name already seen is skipped, so its first row wins.
        try (Cursor cursor = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {

            int name = cursor.getColumnIndex("name");
            int image = cursor.getColumnIndex("image");
            int des = cursor.getColumnIndex("des");
            int link = cursor.getColumnIndex("link");

            if (cursor.moveToFirst()) {
                moreAppNames.clear();
                moreAppImages.clear();
                moreAppLinks.clear();
                moreAppDescriptions.clear();

                do {
                    String mname = cursor.getString(name);
                    String mimage = cursor.getString(image);
                    String mdes = cursor.getString(des);
                    String mlink = cursor.getString(link);

                    if (!moreAppNames.contains(mname)) {
                        moreAppNames.add(mname);
                        moreAppImages.add(mimage);
                        moreAppLinks.add(mlink);
                        moreAppDescriptions.add(mdes);
                    }

                } while (cursor.moveToNext());
            }

            ListItem myListItem;
            for (int i = 0; i < moreAppNames.size(); i++) {
                myListItem = new ListItem();

                myListItem.setTitle(moreAppNames.get(i));
                myListItem.setImage(moreAppImages.get(i));
                myListItem.setLink(moreAppLinks.get(i));
                myListItem.setShortTitle(moreAppDescriptions.get(i));

                // This replaces the description set just above. The first app row carries the
                // "More Apps List" heading text, and every later row gets an empty short title.
                if(i==0)
                {
                    myListItem.setShortTitle("More Apps List");
                }

                else
                {
                    myListItem.setShortTitle("");
                }

                myListItem.setDescription("");

                // Type 2 sets these rows apart from the type 1 article rows that come before them.
                myListItem.setType(2);

                items.add(myListItem);
            }
        }catch(Exception ex){

        }

        // Runs even after a caught exception, so rows added before the failure are displayed.
        articleAdapter.notifyDataSetChanged();
    }


}
