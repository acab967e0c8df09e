/*
 * Shows the fourth level of a handbook-style browser: the distinct third-level entries under one
 * main, sub-one and sub-two path, read from a local SQLite "articles" table and followed by
 * entries from a "moreapps" table. onCreate reads the path and the language mode ("Type") from the
 * launching intent, sets up banner and interstitial ads, opens both databases, binds the adapter
 * to listItems and does the first load. listItems is shared state: the load methods, the search
 * listener and the adapter all use the same list, and each change is followed by
 * notifyDataSetChanged. The download menu item runs DownloadArticlesTask, which replaces the whole
 * articles table from a JSON response in one transaction and then reloads the grid. When "Type" is
 * "Bangla", the path values and the displayed titles use the Bangla columns instead of the English
 * ones.
 */
package android.support.design.internal;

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
import android.support.design.widget.e;
import android.support.transition.ListItem;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gridview_3_SubThree extends AppCompatActivity {
    /**
     * Read from the "Developer_Name" extra; a non-blank value makes the floating button search the
     * store by publisher, otherwise it opens this app's own listing.
     */
    String developerName;
    GridView gridView;
    /**
     * Constructed over listItems itself, so rebuilding that list and calling notifyDataSetChanged
     * is how every view of the grid is refreshed.
     */
    e adapter;
    /**
     * Both are opened in onCreate and closed in onDestroy; articlesDb is also written from
     * DownloadArticlesTask's background thread.
     */
    SQLiteDatabase articlesDb,moreAppsDb;
    /**
     * Created only when a download starts; DownloadArticlesTask.onPostExecute dismisses it.
     */
    ProgressDialog progressDialog;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * The navigation path chosen on earlier screens; in Bangla mode these hold Bangla titles and
     * are matched against the mainbdtt/onebdtt/twobdtt columns. type starts as "" but is
     * overwritten in onCreate by the intent extra.
     */
    String mainType, subOneType, subtwoType,type="";
    /**
     * Assigned only when the Audience Network banner reports an error, which is why onPause,
     * onResume and onDestroy check it for null.
     */
    AdView bannerAdView;
    /**
     * Parallel lists: index i of subthreeShList, imageList, titleList and descriptionList
     * describes the same entry, so they must be appended together and in the same order.
     */
    ArrayList<String> subthreeShList=new ArrayList<>();
    ArrayList<String> imageList = new ArrayList<>();
    ArrayList<ListItem> listItems = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    ArrayList<String> descriptionList = new ArrayList<>();
    /**
     * A second set of parallel lists with the same index rule, filled by loadMoreApps from the
     * moreapps table.
     */
    ArrayList<String> moreAppsImageList = new ArrayList<>();
    ArrayList<String> moreAppsNameList = new ArrayList<>();
    ArrayList<String> moreAppsDesList = new ArrayList<>();
    ArrayList<String> moreAppsLinkList = new ArrayList<>();
    int itemAction,clickLimit;
    public int clickCount = 0;
    private final String TAG = Gridview_3_SubThree.class.getSimpleName();
    private com.facebook.ads.AdView fbBannerAdView;
    InterstitialAd fbInterstitialAd;
    /**
     * Walks every network the ConnectivityManager reports and returns true as soon as any network
     * of type WIFI or MOBILE is connected; other network types are ignored, so a connection of
     * another type alone gives false.
     */
    private boolean isNetworkAvailable()
    {
        NetworkInfo[] networkInfo=((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
        boolean WIFI;
        boolean MOBILE;
        WIFI=false;
        MOBILE=false;
        for (NetworkInfo netWif : networkInfo)
        {
            if(netWif.getTypeName().equalsIgnoreCase("WIFI"))
                if(netWif.isConnected())
                    WIFI=true;

            if(netWif.getTypeName().equalsIgnoreCase("MOBILE"))
                if(netWif.isConnected())
                    MOBILE=true;
        }

        if(WIFI||MOBILE)
            return true;
        else
            return false;
    }
    // Returns 0 when no row matches, 1 when the last match has no sub-four title, 2 when it has one
    public int getSubfourState(String title)
    {
        int result=0;
        Cursor articlesCursor;
        // The three path fields plus the clicked title are passed as selection arguments, so only
        // rows under exactly this path are counted.
        articlesCursor=articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ?",new String[]{mainType,subOneType,subtwoType,title});
        // Despite its name, this index points at the subfourtitle column, which is the value
        // tested below.
        int subthreeTitleIndex=articlesCursor.getColumnIndex("subfourtitle");

        if(articlesCursor.moveToFirst())
        {
            do {
                // trim makes a whitespace-only title count as empty; for example, rows with
                // subfourtitle "Fees" then "  " give 2 after the first row and 1 after the second.
                String subTitle=articlesCursor.getString(subthreeTitleIndex).trim();
                if(subTitle.length()>0) {
                    result= 2;
                }
                else{
                    result= 1;
                }
            } while (articlesCursor.moveToNext());
        }
        articlesCursor.close();
        return result;
    }
    // Same as getSubfourState, using the Bangla title columns
    public int getBanglaSubfourState(String title)
    {
        int result=0;
        Cursor articlesCursor;
        // Matches the Bangla path columns, so mainType, subOneType and subtwoType must hold Bangla
        // titles when this is used.
        articlesCursor=articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ?",new String[]{mainType,subOneType,subtwoType,title});
        // fourbdtt is the Bangla fourth-level title column, filled from "Subfourtitlebangla"
        // during a download.
        int subfourTitleIndex=articlesCursor.getColumnIndex("fourbdtt");

        if(articlesCursor.moveToFirst())
        {
            do {
                String subTitle=articlesCursor.getString(subfourTitleIndex).trim();
                if(subTitle.length()>0) {
                    result= 2;
                }
                else{
                    result= 1;
                }
            } while (articlesCursor.moveToNext());
        }
        articlesCursor.close();
        return result;
    }

    @Override

    public boolean onSupportNavigateUp() {
        // Closes this screen and returns to whichever screen started it instead of building a
        // parent-activity stack.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gridview);
        developerName=getIntent().getStringExtra("Developer_Name");
        Intent intent = getIntent();
        // The three keys below must match the extras set by the activity that opens this screen;
        // the queries use them as exact-match arguments.
        mainType = intent.getStringExtra("Main Type");
        subOneType =intent. getStringExtra("Subone Type");
        subtwoType = intent.getStringExtra("Subtwo Type");
        // Compared with "Bangla" ignoring case, in onCreate, in the search listener and after a
        // download; any other value selects the English columns.
        type=intent.getStringExtra("Type");
        ActionBar actionBar = getSupportActionBar();
        // The sub-two title is passed through Html.fromHtml, so markup or entities in it are
        // rendered in the action bar.
        Spanned Title = Html.fromHtml(subtwoType);
        actionBar.setTitle(Title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        FloatingActionButton more_apps = (FloatingActionButton) findViewById(R.id.fab);
        more_apps.setImageResource(R.drawable.pluss_icon);
        more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only whitespace counts as blank here; a publisher name leads to a store search,
                // anything else to this package's detail page.
                if(developerName.trim().length()>0)
                {
                    try {
                        // The market: URI needs an installed store app; without one,
                        // ActivityNotFoundException is thrown and the web URL below is opened
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                }
                else
                {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            }
        });
        //Audience Network Ads Start
        AudienceNetworkAds.initialize(this);

        // The Audience Network banner is tried first; the AdMob banner below is only a fallback.
        fbBannerAdView = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);

        adContainer.addView(fbBannerAdView);
        fbBannerAdView.loadAd();
        // Only onError does anything: it loads an AdMob banner into R.id.adView and makes it
        // visible, which is also the only place bannerAdView is assigned.
        fbBannerAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                bannerAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                bannerAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }
            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        // The interstitial is reloaded after it is dismissed, after a load error and after a
        // click, so a fresh ad is requested once the current one has been used.
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                fbInterstitialAd.loadAd();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                fbInterstitialAd.loadAd();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
                fbInterstitialAd.loadAd();
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        fbInterstitialAd.loadAd();
        //Audience Network Ads End
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.loadAdRequest();
        gridView=findViewById(R.id.Main_Gridview);
        // openOrCreateDatabase returns an empty database on first run; every query here expects
        // the articles and moreapps tables and their columns to exist already.
        articlesDb=this.openOrCreateDatabase("Articles",MODE_PRIVATE,null);
        // The adapter is created and attached before any data is loaded, so the first load only
        // has to fill listItems and notify.
        adapter=new e(this,R.layout.main_gridview_entry_items,listItems);
        gridView.setAdapter(adapter);
        moreAppsDb=this.openOrCreateDatabase("MoreApps",MODE_PRIVATE,null);
        // Item clicks are handled by a separate listener class that is given this activity.
        gridView.setOnItemClickListener(new Gridview_3_SubThree$ItemClickListener(this));
        if(type.equalsIgnoreCase("Bangla"))
        {
            loadBanglaArticles();
        }
        else
        {
            loadArticles();
        }
    }
    /**
     * An inner class so the background work can reach articlesDb, and onPostExecute can reach
     * type, progressDialog and the load methods.
     */
    public class DownloadArticlesTask extends AsyncTask<String, Void,String >
    {
        @Override
        protected String doInBackground(String... params)
        {
            try {
                // params[0] is the R.string.Data_Url value passed in onOptionsItemSelected.
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // The request body is a single form-encoded admin parameter built with
                // Uri.Builder; getEncodedQuery gives it in name=value form without the leading
                // question mark.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin", "ADMIN_KEY_PLACEHOLDER");
                String query = builder.build().getEncodedQuery();
                OutputStream outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                outputStream.close();
                // The body is fully written and the stream closed before the response is read;
                // getInputStream would also connect on its own.
                connection.connect();
                String savedString = "";
                Log.d("TAG", "Started");
                BufferedInputStream stream = new BufferedInputStream(connection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                // Lines are joined without separators, which drops the newlines; this only matters
                // if a JSON string value itself spans lines.
                StringBuilder stringBuilder = new StringBuilder();
                String rowResult;
                while ((rowResult = reader.readLine()) != null)
                {
                    stringBuilder.append(rowResult);
                }
                String readString = stringBuilder.toString();
                Log.d("TAG", "Download completed");
                savedString = readString;

                // The delete and all inserts run in one transaction: if anything fails part-way,
                // endTransaction in the finally block rolls back and the old table is kept.
                articlesDb.beginTransaction();
                try {
                    JSONObject jsonObject = new JSONObject(readString);
                    // When success is not 1 the table is not touched and the raw response is
                    // returned; because it is non-null, onPostExecute still shows "Update
                    // Completed".
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("details");
                        // Old rows are removed before inserting, so an empty "details" array
                        // commits an empty table and the grid then shows only the more-apps
                        // entries.
                        articlesDb.execSQL("DELETE FROM articles");
                        if (jsonArray.length() < 1) {
                            articlesDb.setTransactionSuccessful();
                            return readString;
                        }
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // getString throws JSONException when a key is missing, so a single
                            // incomplete row aborts and rolls back the whole update.
                            String MainTitle = object.getString("Maintitle");
                            String MainTitleBangla = object.getString("MaintitleBangla");
                            String MainSHBangla = object.getString("Mainshbangla");
                            String SubOneTitle = object.getString("Subonetitle");
                            String SubOneTitleBangla = object.getString("SubonetitleBangla");
                            String SubOneSHBangla = object.getString("Suboneshbangla");
                            String SubOneSH = object.getString("Subonesh");
                            String SubTwoTitle = object.getString("Subtwotitle");
                            String SubTwoTitleBangla = object.getString("SubtwotitleBangla");
                            String SubTwoSHBangla = object.getString("Subtwoshbangla");
                            String SubTwoSH = object.getString("Subtwosh");
                            String SubThreeTitle = object.getString("Subthreetitle");
                            String SubThreeImage = object.getString("Subthreeimage");
                            String SubThreeSH = object.getString("Subthreesh");
                            String SubThreeBTT = object.getString("Subthreetitlebangla");
                            String SubThreeBSH = object.getString("Subthreeshbangla");
                            String SubFourTitle = object.getString("Subfourtitle");
                            String SubFourImage = object.getString("Subfourimage");
                            String SubFourSH = object.getString("Subfoursh");
                            String SubFourBTT = object.getString("Subfourtitlebangla");
                            String SubFourBSH = object.getString("Subfourshbangla");
                            String SubFiveTitle = object.getString("Subfivetitle");
                            String SubFiveImage = object.getString("Subfiveimage");
                            String SubFiveSH = object.getString("Subfivesh");
                            String SubFiveBTT = object.getString("Subfivetitlebangla");
                            String SubFiveBSH = object.getString("Subfiveshbangla");
                            String SectionHeader = object.getString("Sectionheader");
                            String Name = object.getString("Name");
                            String MobOne = object.getString("Mobone");
                            String Telephone = object.getString("Telephone");
                            String Fax = object.getString("Fax");
                            String Email = object.getString("Email");
                            String MainImage = object.getString("Mainimage");
                            String SubOneImage = object.getString("Suboneimage");
                            String SubTwoImage = object.getString("Subtwoimage");
                            String FinalImage = object.getString("Finalimage");
                            String MainSH = object.getString("Mainsh");
                            String NameBangla = object.getString("Namebangla");
                            String SectionHeaderBangla = object.getString("Sectionheaderbangla");
                            String MainDes = object.getString("Maindescription");
                            String SubOneDes = object.getString("Subonedescription");
                            String SubTwoDes = object.getString("Subtwodescription");
                            String SubThreeDes = object.getString("Subthreedescription");
                            String SubFourDes = object.getString("Subfourdescription");
                            String SubFiveDes = object.getString("Subfivedescription");
                            String finalDes = object.getString("FinalDescription");
                            // The six ordering values arrive as strings and are parsed with
                            // Long.valueOf; a non-numeric value throws NumberFormatException,
                            // which is caught together with JSONException below.
                            Long MainIDManual=Long.valueOf(object.getString("Mainidmanual"));
                            Long SubOneIDManual=Long.valueOf(object.getString("Suboneidmanual"));
                            Long SubTwoIDManual=Long.valueOf(object.getString("Subtwoidmanual"));
                            Long SubThreeIDManual=Long.valueOf(object.getString("Subthreeidmanual"));
                            Long SubFourIDManual=Long.valueOf(object.getString("Subfouridmanual"));
                            Long SubFiveIDManual=Long.valueOf(object.getString("Subfiveidmanual"));
                            Log.d("TAG", "Json Read completed");
                            Log.d("TAG", "Save started");
                            // The statement is compiled per row with 52 columns and 52
                            // placeholders; each bind index must match the column's position in
                            // this list, for example index 26 is mainsort and receives
                            // Mainidmanual.
                            SQLiteStatement statement = articlesDb.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            statement.bindString(1, MainTitle);
                            statement.bindString(2, SubOneTitle);
                            statement.bindString(3, SubTwoTitle);
                            statement.bindString(4, SubOneSH);
                            statement.bindString(5, SubTwoSH);
                            statement.bindString(6, SectionHeader);
                            statement.bindString(7, Name);
                            statement.bindString(8, MobOne);
                            statement.bindString(9, Telephone);
                            statement.bindString(10, Email);
                            statement.bindString(11, Fax);
                            statement.bindString(12, MainImage);
                            statement.bindString(13, SubOneImage);
                            statement.bindString(14, SubTwoImage);
                            statement.bindString(15, FinalImage);
                            statement.bindString(16, MainSH);
                            statement.bindString(17, SubThreeTitle);
                            statement.bindString(18, SubThreeImage);
                            statement.bindString(19, SubThreeSH);
                            statement.bindString(20, SubFourTitle);
                            statement.bindString(21, SubFourImage);
                            statement.bindString(22, SubFourSH);
                            statement.bindString(23, SubFiveTitle);
                            statement.bindString(24, SubFiveImage);
                            statement.bindString(25, SubFiveSH);
                            // Indexes 26 to 31 fill the *sort columns; loadArticles and
                            // loadBanglaArticles order by subthreesort, which comes from
                            // Subthreeidmanual.
                            statement.bindLong(26,MainIDManual);
                            statement.bindLong(27,SubOneIDManual);
                            statement.bindLong(28,SubTwoIDManual);
                            statement.bindLong(29,SubThreeIDManual);
                            statement.bindLong(30,SubFourIDManual);
                            statement.bindLong(31,SubFiveIDManual);
                            ///// Bangla Database Start
                            statement.bindString(32,MainTitleBangla);
                            // Indexes 32 to 45 are the Bangla columns; loadBanglaArticles shows
                            // threebdtt and threebdsh, bound at 38 and 39.
                            statement.bindString(33,MainSHBangla);
                            statement.bindString(34,SubOneTitleBangla);
                            statement.bindString(35,SubOneSHBangla);
                            statement.bindString(36,SubTwoTitleBangla);
                            statement.bindString(37,SubTwoSHBangla);
                            statement.bindString(38,SubThreeBTT);
                            statement.bindString(39,SubThreeBSH);
                            statement.bindString(40,SubFourBTT);
                            statement.bindString(41,SubFourBSH);
                            statement.bindString(42,SubFiveBTT);
                            statement.bindString(43,SubFiveBSH);
                            statement.bindString(44,NameBangla);
                            statement.bindString(45,SectionHeaderBangla);
                            //// Bangla Database End
                            statement.bindString(46,MainDes);
                            // Indexes 46 to 52 are the description columns; threedes, bound at 49,
                            // is shown and searched in both language modes.
                            statement.bindString(47,SubOneDes);
                            statement.bindString(48,SubTwoDes);
                            statement.bindString(49,SubThreeDes);
                            statement.bindString(50,SubFourDes);
                            statement.bindString(51,SubFiveDes);
                            statement.bindString(52,finalDes);
                            // Each row is executed and its statement closed before the next row
                            // compiles a new one.
                            statement.execute();
                            statement.close();
                            Log.d("TAG", "Save completed");
                        }
                        // Marking the transaction successful only after the last row means
                        // endTransaction in the finally block commits the delete and all inserts
                        // together.
                        articlesDb.setTransactionSuccessful();
                        return savedString;
                    } else {
                        return savedString;
                    }
                } catch (JSONException | NumberFormatException e) {
                    return null;
                } finally {
                    articlesDb.endTransaction();
                }
            }catch (IOException e){
                // Network or HTTP failures also return null; if the failure happens before
                // beginTransaction, no transaction has been opened.
                return null;
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The grid is rebuilt from the database whatever the outcome, so after a failed update
            // it still shows the old data.
            if (type.equalsIgnoreCase("Bangla")) loadBanglaArticles(); else loadArticles();
            progressDialog.dismiss();
            // s is the saved response string or null, so only a null result counts as a failure
            // here.
            Toast.makeText(Gridview_3_SubThree.this,s == null ? "Update Failed" : "Update Completed",Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
	/**
	 * Called once from onCreate; each call sends a new ad request to the Google interstitial.
	 */
	final void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(adRequest);
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu,menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        // Filtering runs on every text change rather than on submit; onQueryTextSubmit returns
        // false so the SearchView keeps its default behaviour.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The lists are cleared up front so the results replace the full listing instead
                // of being added to it.
                titleList.clear();
                imageList.clear();
                subthreeShList.clear();
                descriptionList.clear();
                listItems.clear();
                Cursor dbCursor;
                int titleIndex,imageIndex,shIndex,desIndex;
                if(type.equalsIgnoreCase("Bangla"))
                {
                    // The text is wrapped in % so it matches anywhere in the title or the threedes
                    // description, e.g. "tax" matches "Income tax act"; % or _ typed by the user
                    // act as wildcards.
                    dbCursor=articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND (threebdtt LIKE ? OR threedes LIKE ?)",new String[]{mainType,subOneType,subtwoType,"%"+s+"%","%"+s+"%"});
                    titleIndex = dbCursor.getColumnIndex("threebdtt");
                    imageIndex = dbCursor.getColumnIndex("subthreeimage");
                    shIndex = dbCursor.getColumnIndex("threebdsh");
                    desIndex=dbCursor.getColumnIndex("threedes");
                }
                else
                {
                    dbCursor=articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND (subthreetitle LIKE ? OR threedes LIKE ?)",new String[]{mainType,subOneType,subtwoType,"%"+s+"%","%"+s+"%"});
                    titleIndex = dbCursor.getColumnIndex("subthreetitle");
                    imageIndex = dbCursor.getColumnIndex("subthreeimage");
                    shIndex = dbCursor.getColumnIndex("subthreesh");
                    desIndex=dbCursor.getColumnIndex("threedes");
                }

                // Only the first row for each title is kept; the search query has no ORDER BY, so
                // which duplicate row wins follows the database's row order.
                if (dbCursor.moveToFirst()) {
                    titleList.clear();
                    imageList.clear();
                    listItems.clear();
                    do {
                        String title = dbCursor.getString(titleIndex);
                        String image = dbCursor.getString(imageIndex);
                        String sh = dbCursor.getString(shIndex);
                        String des = dbCursor.getString(desIndex);
                        if (!titleList.contains(title)) {
                            titleList.add(title);
                            imageList.add(image);
                            subthreeShList.add(sh);
                            descriptionList.add(des);
                        }
                    } while (dbCursor.moveToNext());
                }
                dbCursor.close();
                // Search results are built as type 1 items only; loadMoreApps is not called here,
                // so the more-apps entries are hidden while a query is active.
                for (int i = 0; i < titleList.size(); i++) {
                    ListItem listItem = new ListItem();
                    listItem.setTitle(titleList.get(i));
                    listItem.setImage(imageList.get(i));
                    listItem.setShortTitle(subthreeShList.get(i));
                    listItem.setDescription(descriptionList.get(i));
                    listItem.setType(1);
                    listItems.add(listItem);
                }
                adapter.notifyDataSetChanged();
                if (type.equalsIgnoreCase("Bangla")){
                    // Clearing the search box restores the full list through the normal load,
                    // which also adds the more-apps entries back.
                    if (s.length() == 0) {
                        listItems.clear();
                        loadBanglaArticles();
                    }
                } else {
                    if (s.length() == 0) {
                        listItems.clear();
                        loadArticles();
                    }
                }
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return true;
    }
    @Override
    public void onDestroy() {
        // bannerAdView exists only if the fallback banner was created; the Audience Network banner
        // and interstitial are always created in onCreate.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        fbBannerAdView.destroy();
        fbInterstitialAd.destroy();
        // Both databases are closed here, after the ad objects are destroyed and before
        // super.onDestroy.
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the download item is handled here; every item, including this one, is also passed
        // on to super.
        if(item.getItemId() == R.id.download)
        {
            // Without a connected WIFI or MOBILE network, only a toast is shown and no task is
            // started.
            if(isNetworkAvailable()) {
                DownloadArticlesTask downloadArticles = new DownloadArticlesTask();
                try {
                    // The task runs in the background; the dialog below is created right after
                    // execute returns and before onPostExecute can run on the main thread, so
                    // onPostExecute will find it set.
                    downloadArticles.execute(getString(R.string.Data_Url));
                }
                catch (Exception e)
                {

                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The dialog cannot be cancelled by the user; it closes when onPostExecute
                // dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Advances the progress bar on a timer while the download task runs
                new Thread(new Runnable() {
                    // This Handler is created while the Runnable is being built on the main
                    // thread, so handleMessage and the progress change it makes run on the main
                    // thread.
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
                            // With ProgressDialog's default maximum of 100, one step every 1300 ms
                            // fills the bar in about 130 seconds; the loop then ends, whether or
                            // not the download has finished.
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
                }).start();
            }
            else
            {
                // Shown when isNetworkAvailable finds neither a WIFI nor a MOBILE connection.
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        if (bannerAdView != null) {
            // Pausing and resuming apply only to the fallback banner; the Audience Network banner
            // has no calls here.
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
    public void loadArticles() {
        // Rows come back in subthreesort order and only the first row per title is kept, so for
        // two rows titled "Fees" with sort 3 and 7, the values from the sort-3 row are shown.
        Cursor dbCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? ORDER BY subthreesort ASC",new String[]{mainType,subOneType,subtwoType});
        int titleIndex = dbCursor.getColumnIndex("subthreetitle");
        int imageIndex = dbCursor.getColumnIndex("subthreeimage");
        int shIndex = dbCursor.getColumnIndex("subthreesh");
        int desIndex=dbCursor.getColumnIndex("threedes");
        // listItems is always emptied, while the four parallel lists are cleared only once at
        // least one row exists.
        listItems.clear();
        if (dbCursor.moveToFirst()) {
            titleList.clear();
            imageList.clear();
            subthreeShList.clear();
            descriptionList.clear();
            do {
                String title = dbCursor.getString(titleIndex);
                String image = dbCursor.getString(imageIndex);
                String sh = dbCursor.getString(shIndex);
                String des = dbCursor.getString(desIndex);
                if (!titleList.contains(title)) {
                    titleList.add(title);
                    imageList.add(image);
                    subthreeShList.add(sh);
                    descriptionList.add(des);
                }
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        // Each distinct title becomes a type 1 item that carries its image, short title and
        // description.
        for (int i = 0; i < titleList.size(); i++) {
            ListItem listItem = new ListItem();
            listItem.setTitle(titleList.get(i));
            listItem.setImage(imageList.get(i));
            listItem.setShortTitle(subthreeShList.get(i));
            listItem.setDescription(descriptionList.get(i));
            listItem.setType(1);
            listItems.add(listItem);
        }
        // Called after the article items have been added, so the more-apps entries always follow
        // the articles in the grid.
        loadMoreApps();
        adapter.notifyDataSetChanged();
    }
    public void loadBanglaArticles() {
        // The same steps as loadArticles, but with the Bangla path columns and the Bangla title
        // and short-title columns; image and description come from the same columns in both modes.
        Cursor dbCursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? ORDER BY subthreesort ASC",new String[]{mainType,subOneType,subtwoType});
        int titleIndex = dbCursor.getColumnIndex("threebdtt");
        int imageIndex = dbCursor.getColumnIndex("subthreeimage");
        int shIndex = dbCursor.getColumnIndex("threebdsh");
        int desIndex=dbCursor.getColumnIndex("threedes");
        listItems.clear();
        if (dbCursor.moveToFirst()) {
            titleList.clear();
            imageList.clear();
            subthreeShList.clear();
            descriptionList.clear();
            do {
                String title = dbCursor.getString(titleIndex);
                String image = dbCursor.getString(imageIndex);
                String sh = dbCursor.getString(shIndex);
                String des = dbCursor.getString(desIndex);
                if (!titleList.contains(title)) {
                    titleList.add(title);
                    imageList.add(image);
                    subthreeShList.add(sh);
                    descriptionList.add(des);
                }
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        for (int i = 0; i < titleList.size(); i++) {
            ListItem listItem = new ListItem();
            listItem.setTitle(titleList.get(i));
            listItem.setImage(imageList.get(i));
            listItem.setShortTitle(subthreeShList.get(i));
            listItem.setDescription(descriptionList.get(i));
            listItem.setType(1);
            listItems.add(listItem);
        }
        loadMoreApps();
        adapter.notifyDataSetChanged();
    }
    public void loadMoreApps()
    {
        // try-with-resources closes the cursor, and the empty catch means a missing table or
        // column just leaves the grid without more-apps entries.
        try (Cursor moreAppsCursor = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            int nameIndex = moreAppsCursor.getColumnIndex("name");
            int imageIndex = moreAppsCursor.getColumnIndex("image");
            int desIndex = moreAppsCursor.getColumnIndex("des");
            int linkIndex = moreAppsCursor.getColumnIndex("link");
            // Entries are deduplicated by name, keeping the first in manualid order.
            if (moreAppsCursor.moveToFirst()) {
                moreAppsNameList.clear();
                moreAppsImageList.clear();
                moreAppsLinkList.clear();
                moreAppsDesList.clear();
                do {
                    String name = moreAppsCursor.getString(nameIndex);
                    String image = moreAppsCursor.getString(imageIndex);
                    String des = moreAppsCursor.getString(desIndex);
                    String link = moreAppsCursor.getString(linkIndex);
                    if (!moreAppsNameList.contains(name)) {
                        moreAppsNameList.add(name);
                        moreAppsImageList.add(image);
                        moreAppsLinkList.add(link);
                        moreAppsDesList.add(des);
                    }
                } while (moreAppsCursor.moveToNext());
            }
            for (int i = 0; i < moreAppsNameList.size(); i++) {
                ListItem listItem = new ListItem();
                listItem.setTitle(moreAppsNameList.get(i));
                listItem.setImage(moreAppsImageList.get(i));
                listItem.setLink(moreAppsLinkList.get(i));
                listItem.setShortTitle(moreAppsDesList.get(i));
                // Only the first more-apps entry gets the short title "More Apps List" and the
                // rest get an empty one, so the label appears once, at the start of that section.
                if (i == 0) {
                    String moreApps = "More Apps List";
                    listItem.setShortTitle(moreApps);
                } else {
                    String moreApps = "";
                    listItem.setShortTitle(moreApps);
                }
                String des = "";
                listItem.setDescription(des);
                // Type 2 separates these entries from the type 1 article items, and only these
                // entries carry a link.
                listItem.setType(2);
                listItems.add(listItem);
            }
        }
        catch (Exception e) {

        }
        // Runs whether or not the query succeeded; the load methods also notify after this
        // returns.
        adapter.notifyDataSetChanged();
    }
}
