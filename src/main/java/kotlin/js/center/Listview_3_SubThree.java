/*
 * Shows the third level of a locally stored article hierarchy. The main, first and second level
 * titles arrive in the launching intent, and the screen lists the distinct third-level titles
 * found under them in the Articles database, followed by entries read from the MoreApps database.
 * The language extra decides which set of columns every query matches and reads, English or
 * Bangla. Tapping an article checks whether it has a fourth level to choose the next screen,
 * passes the same titles onward, and every so often shows an interstitial first. A search box
 * filters the list as the user types, and a menu action downloads JSON that replaces the articles
 * table before the list reloads.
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
 * The lifecycle order matters: onCreate opens both databases and creates the adapter before the
 * first load call, and onDestroy closes the databases that the load, search and download code read
 * or write.
 */
public class Listview_3_SubThree extends AppCompatActivity {

    ListView listView;
    /**
     * Bound to listView over items; the load and search methods change items in place and then
     * call notifyDataSetChanged on this adapter so the list redraws.
     */
    android.support.design.widget.e adapter;
    /**
     * Opened in onCreate and closed in onDestroy; articlesDb is also written by
     * ArticleDownloadTask from its background thread.
     */
    SQLiteDatabase articlesDb, moreAppsDb;
    /**
     * Rows currently shown: type 1 marks an article title and type 2 a more-apps entry, and the
     * click handler branches on that type.
     */
    ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Titles taken from the intent in the chosen language, bound as the exact-match parameters
     * that select this screen's rows and forwarded unchanged to the next screen.
     */
    String mainType, subOneType, subTwoType;
    /**
     * itemStatus holds the last lookup result: 0 when no row matched, 1 when the tapped title has
     * no fourth level, 2 when it has one. clickLimit is reread from a resource on every article
     * tap.
     */
    int itemStatus, clickLimit;

    String language = "";

    /**
     * Index-aligned lists: position i in all four describes the same distinct third-level title,
     * and the load and search code rebuild items from them.
     */
    ArrayList<String> subthreeTitles = new ArrayList<>();
    ArrayList<String> subthreeSh = new ArrayList<>();
    ArrayList<String> threeDescriptions = new ArrayList<>();
    ArrayList<String> subthreeImages = new ArrayList<>();
    /**
     * Index-aligned lists for the more-apps entries, filled and turned into type 2 items by
     * loadMoreApps.
     */
    ArrayList<String> moreAppImages = new ArrayList<String>();
    ArrayList<String> moreAppNames = new ArrayList<String>();
    ArrayList<String> moreAppDescriptions = new ArrayList<String>();
    ArrayList<String> moreAppLinks = new ArrayList<String>();
    ProgressDialog progressDialog;
    /**
     * Interstitial shown on every clickLimit-th article tap when one has already loaded; its
     * listener is reset on each tap.
     */
    com.google.android.gms.ads.InterstitialAd adManager;
    /**
     * Counts article taps since the last ad point; it is set back to 0 once it reaches clickLimit
     * and lives as long as the activity.
     */
    public int clickCounter = 0;
    /**
     * Assigned only when the banner fails to load, so it can still be null in onPause, onResume
     * and onDestroy.
     */
    AdView adView;
    String developerName;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.AdView bannerAd;
    private final String logTag = Listview_3_SubThree.class.getSimpleName();

    /**
     * Returns true when at least one WIFI or MOBILE network reports a connection; the type names
     * are compared without regard to case.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;

        // All interfaces are scanned rather than stopping at the first match, so a connected
        // mobile network is still found after a disconnected Wi-Fi entry.
        for (android.net.NetworkInfo networkInfo:networkInfos){
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")){
                if (networkInfo.isConnected()){
                    wifiAvailable = true;
                }
            }

            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")){
                if (networkInfo.isConnected()){
                    mobileAvailable = true;
                }
            }
        }

        return wifiAvailable||mobileAvailable;

    }

    /**
     * Starts loading the next interstitial; it is called once in onCreate and again after each ad
     * closes so that one is ready by the next ad point.
     */
    private void loadAdRequest() {
        AdRequest adRq = new AdRequest.Builder().build();
        adManager.loadAd(adRq);
    }

    /**
     * Looks up every row under the current main, first and second titles plus the given
     * third-level title and reads its fourth-level title to tell a leaf from a branch.
     */
    public int getEnglishItemStatus(String subThree){

        SQLiteDatabase sqLiteDatabase = articlesDb;
        int subFoursColumn;
        int itemStatusCheck = 0;

        Cursor cursorSubFours = sqLiteDatabase.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ?",
                new String[]{mainType, subOneType, subTwoType, subThree});
        subFoursColumn = cursorSubFours.getColumnIndex("subfourtitle");

        // The loop overwrites the status on every row, so the last row decides. With rows whose
        // fourth titles are "" then "Fees", the result is 2; in the reverse order it is 1. With no
        // rows it stays 0, and the click handler then does nothing.
        if (cursorSubFours.moveToFirst()){
            do {
                String x = cursorSubFours.getString(subFoursColumn).trim();
                if (x.length() > 0){
                    itemStatusCheck = 2;
                }else {
                    itemStatusCheck = 1;
                }

            }while (cursorSubFours.moveToNext());
        }
        cursorSubFours.close();

        return itemStatusCheck;
    }

    /**
     * Same lookup as getEnglishItemStatus, but it matches the Bangla title columns and reads the
     * Bangla fourth-level title.
     */
    public int getBanglaItemStatus (String subThree){
        SQLiteDatabase sqLiteDatabase = articlesDb;
        int subFoursColumn = 0;
        int itemStatusCheck = 0;

        Cursor cursorSubFours = sqLiteDatabase.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ?",
                new String[]{mainType, subOneType, subTwoType, subThree});

        subFoursColumn = cursorSubFours.getColumnIndex("fourbdtt");

        if (cursorSubFours.moveToFirst()){
            do {

                String x = cursorSubFours.getString(subFoursColumn).trim();
                if (x.length() > 0){
                    itemStatusCheck = 2;
                }else {
                    itemStatusCheck = 1;
                }

            }while (cursorSubFours.moveToNext());
        }
        cursorSubFours.close();

        return itemStatusCheck;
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

        // These extras are read without defaults; later code calls trim and equalsIgnoreCase on
        // developerName and language.
        developerName = getIntent().getStringExtra("Developer_Name");

        mainType = this.getIntent().getStringExtra("Main Type");
        subOneType = this.getIntent().getStringExtra("Subone Type");
        subTwoType = this.getIntent().getStringExtra("Subtwo Type");
        language = getIntent().getStringExtra("Type");

        ActionBar actionBar =  this.getSupportActionBar();
        // The second-level title is rendered as HTML, so markup stored in the title shows as
        // formatting in the action bar.
        actionBar.setTitle(Html.fromHtml(subTwoType));
        actionBar.setDisplayHomeAsUpEnabled(true);

        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        floatingActionButton.setImageResource(R.drawable.pluss_icon);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-blank developer name opens a store search for that publisher; a blank one
                // opens this app's own store page.
                if (developerName.trim().length() > 0) {
                    try {
                        // The market scheme is tried first, and the web store address is used when
                        // no installed activity can handle it.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + developerName)));
                    } catch (ActivityNotFoundException e) {

                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                } else {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            }
        });

        // Banner Ads implementation
        AudienceNetworkAds.initialize(this);
        // The banner is added to its container before loading so it appears in place once filled.
        bannerAd = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerAdContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);
        bannerAdContainer.addView(bannerAd);
        bannerAd.loadAd();
        // On a banner error the layout's other AdView is loaded and made visible, which is the
        // only place adView gets assigned.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adView = (AdView) findViewById(R.id.adView);
                AdRequest google_ad = new AdRequest.Builder().build();
                adView.loadAd(google_ad);
                adView.setVisibility(View.VISIBLE);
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

        // Interstitial Ads Implementation

        interstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        // The interstitial is reloaded after an error, a click and a dismissal so the next tap can
        // find one ready; the click handler shows it only if isAdLoaded is true.
        interstitialAd.setAdListener(new InterstitialAdListener() {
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
                // Ad shown callback.
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Ad dismissed callback.
                Log.e(logTag, "Interstitial ad dismissed.");
                interstitialAd.loadAd();
            }


        });

        interstitialAd.loadAd();

        // The second interstitial is created with a fixed unit id and loaded right away through
        // loadAdRequest.
        adManager = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        adManager.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        loadAdRequest();

        listView = (ListView) findViewById(R.id.Main_ListView);
        // The database and adapter must exist before loadEnglishItems or loadBanglaItems runs at
        // the end of this method.
        articlesDb = this.openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        adapter = new android.support.design.widget.e(this, R.layout.main_listview_entry_items, items);
        listView.setAdapter(adapter);
        moreAppsDb = this.openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Type 1 rows are articles and lead deeper into the hierarchy; any other type is a
                // more-apps entry handled in the else branch.
                if (items.get(position).getType() == 1) {

                    if (language.equalsIgnoreCase("Bangla")){
                        itemStatus = getBanglaItemStatus(items.get(position).getTitle());
                    }else {
                        itemStatus = getEnglishItemStatus(items.get(position).getTitle());
                    }
                    // Status 1 means the tapped title has no fourth level, so it opens the final
                    // article screen directly.
                    if (itemStatus == 1) {

                        // Example: with Click_Count set to 3, taps one and two navigate at once;
                        // tap three brings the counter to 3, resets it to 0 and tries the ad.
                        clickLimit = Integer.valueOf(getString(R.string.Click_Count));
                        if (++clickCounter == (clickLimit)) {
                            clickCounter = 0;

                            // When an ad is ready, navigation is left to onAdClosed in the
                            // listener set below, so the next screen opens after the ad is
                            // dismissed.
                            if (adManager.isLoaded()) {

                                adManager.show();

                            } else {

                                    // No Google ad is ready, so the screen opens at once and the
                                    // other interstitial is shown over it if it has loaded.
                                    Toast.makeText(getApplicationContext(), Html.fromHtml(items.get(position).getTitle()), Toast.LENGTH_SHORT).show();

                                    Intent i = new Intent(Listview_3_SubThree.this, Listview_Final.class);
                                    i.putExtra("Main Type", mainType);
                                    i.putExtra("Subone Type", subOneType);
                                    i.putExtra("Subtwo Type", subTwoType);
                                    i.putExtra("Subthree Type", items.get(position).getTitle());
                                    // Empty fourth and fifth titles tell the final screen that
                                    // this article sits at the third level.
                                    i.putExtra("Subfour Type", "");
                                    i.putExtra("Subfive Type", "");
                                    i.putExtra("Developer_Name", developerName);

                                    // Any language other than Bangla, compared without case, is
                                    // passed on as English.
                                    if (!language.equalsIgnoreCase("Bangla")) {
                                        i.putExtra("Type", "English");
                                    } else {
                                        i.putExtra("Type", "Bangla");
                                    }

                                    startActivity(i);
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                    }
                            }
                        } else {

                            Toast.makeText(getApplicationContext(), Html.fromHtml(items.get(position).getTitle()), Toast.LENGTH_SHORT).show();

                            Intent i = new Intent(Listview_3_SubThree.this, Listview_Final.class);
                            i.putExtra("Main Type", mainType);
                            i.putExtra("Subone Type", subOneType);
                            i.putExtra("Subtwo Type", subTwoType);
                            i.putExtra("Subthree Type", items.get(position).getTitle());
                            i.putExtra("Subfour Type", "");
                            i.putExtra("Subfive Type", "");
                            i.putExtra("Developer_Name", developerName);

                            if (!language.equalsIgnoreCase("Bangla")) {
                                i.putExtra("Type", "English");
                            } else {
                                i.putExtra("Type", "Bangla");
                            }

                            startActivity(i);
                        }

                        // The listener is replaced on every status 1 tap and captures this tap's
                        // position, so closing the ad opens the article that was tapped when it
                        // was shown.
                        adManager.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Load the next interstitial.
                                loadAdRequest();

                                Toast.makeText(getApplicationContext(), Html.fromHtml(items.get(position).getTitle()), Toast.LENGTH_SHORT).show();

                                Intent i = new Intent(Listview_3_SubThree.this, Listview_Final.class);
                                i.putExtra("Main Type", mainType);
                                i.putExtra("Subone Type", subOneType);
                                i.putExtra("Subtwo Type", subTwoType);
                                i.putExtra("Subthree Type", items.get(position).getTitle());
                                i.putExtra("Subfour Type", "");
                                i.putExtra("Subfive Type", "");
                                i.putExtra("Developer_Name", developerName);

                                if (!language.equalsIgnoreCase("Bangla")) {
                                    i.putExtra("Type", "English");
                                } else {
                                    i.putExtra("Type", "Bangla");
                                }

                                startActivity(i);
                            }
                        });

                    }else if (itemStatus == 2){
                        clickLimit = Integer.valueOf(getString(R.string.Click_Count));
                        if (++clickCounter == (clickLimit)) {
                            clickCounter = 0;

                            if (adManager.isLoaded()) {

                                adManager.show();

                            } else {

                                    Toast.makeText(Listview_3_SubThree.this, Html.fromHtml(items.get(position).getTitle()), Toast.LENGTH_SHORT).show();

                                    Intent i = new Intent(Listview_3_SubThree.this, Listview_4_SubFour.class);
                                    i.putExtra("Main Type", mainType);
                                    i.putExtra("Subone Type", subOneType);
                                    i.putExtra("Subtwo Type", subTwoType);
                                    i.putExtra("Subthree Type", items.get(position).getTitle());
                                    i.putExtra("Developer_Name", developerName);

                                    if (!language.equalsIgnoreCase("Bangla")) {
                                        i.putExtra("Type", "English");
                                    } else {
                                        i.putExtra("Type", "Bangla");
                                    }

                                    startActivity(i);
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                    }
                            }
                        } else {

                            Toast.makeText(Listview_3_SubThree.this, Html.fromHtml(items.get(position).getTitle()), Toast.LENGTH_SHORT).show();

                            Intent i = new Intent(Listview_3_SubThree.this, Listview_4_SubFour.class);
                            i.putExtra("Main Type", mainType);
                            i.putExtra("Subone Type", subOneType);
                            i.putExtra("Subtwo Type", subTwoType);
                            i.putExtra("Subthree Type", items.get(position).getTitle());
                            i.putExtra("Developer_Name", developerName);

                            if (!language.equalsIgnoreCase("Bangla")) {
                                i.putExtra("Type", "English");
                            } else {
                                i.putExtra("Type", "Bangla");
                            }

                            startActivity(i);
                        }
                        // Replaced on every status 2 tap, so closing the ad opens the fourth-level
                        // list for the position captured here.
                        adManager.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Load the next interstitial.
                                loadAdRequest();
                                Toast.makeText(Listview_3_SubThree.this, Html.fromHtml(items.get(position).getTitle()), Toast.LENGTH_SHORT).show();

                                Intent i = new Intent(Listview_3_SubThree.this, Listview_4_SubFour.class);
                                i.putExtra("Main Type", mainType);
                                i.putExtra("Subone Type", subOneType);
                                i.putExtra("Subtwo Type", subTwoType);
                                i.putExtra("Subthree Type", items.get(position).getTitle());
                                i.putExtra("Developer_Name", developerName);

                                if (language.equalsIgnoreCase("Bangla")) {
                                    i.putExtra("Type", "Bangla");
                                } else {
                                    i.putExtra("Type", "English");
                                }

                                startActivity(i);


                            }
                        });

                    }

                } else {

                    // For more-apps rows the link holds a package name, used first to launch the
                    // app and otherwise to open its store page.
                    String pkg = items.get(position).getLink();
                    PackageManager pm = getPackageManager();

                    try {
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable activity on this device; throwing here sends that case down
                        // the same store fallback as a missing package.
                        Intent intent = pm.getLaunchIntentForPackage(pkg);

                        if (intent == null) {
                            throw new PackageManager.NameNotFoundException();
                        }

                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(intent);


                    } catch (PackageManager.NameNotFoundException e) {


                        // The store page opens only when a developer name was given; otherwise a
                        // message from resources is shown instead.
                        if (developerName.trim().length() > 0) {

                            Toast.makeText(getApplicationContext(), items.get(position).getTitle(), Toast.LENGTH_SHORT).show();

                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg)));
                            } catch (ActivityNotFoundException senderror) {

                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }
        });

        // The first load uses the same language test as the click handler, so the titles shown
        // match the columns later queries use.
        if (language.equalsIgnoreCase("Bangla")){
            loadBanglaItems();
        }else {
            loadEnglishItems();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu to use in the action bar
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {

                subthreeTitles.clear();
                subthreeImages.clear();
                subthreeSh.clear();
                threeDescriptions.clear();
                items.clear();
                Cursor cursorSubFour;
                int subThreeColumn, subThreeImage_Column, subThreeShColumn, subThreeDesColumn;

                if (language.equalsIgnoreCase("Bangla")) {
                    // The text is wrapped in wildcards and bound as a parameter, so typing "tax"
                    // matches "%tax%" anywhere in the title or the description.
                    cursorSubFour = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND (threebdtt LIKE ? OR threedes LIKE ?)",
                            new String[]{mainType, subOneType, subTwoType, "%" + query + "%", "%" + query + "%"});

                    subThreeColumn = cursorSubFour.getColumnIndex("threebdtt");
                    subThreeImage_Column = cursorSubFour.getColumnIndex("subthreeimage");
                    subThreeShColumn = cursorSubFour.getColumnIndex("threebdsh");
                    subThreeDesColumn = cursorSubFour.getColumnIndex("threedes");


                } else {

                    cursorSubFour = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND (subthreetitle LIKE ? OR threedes LIKE ?)",
                            new String[]{mainType, subOneType, subTwoType, "%" + query + "%", "%" + query + "%"});
                    subThreeColumn = cursorSubFour.getColumnIndex("subthreetitle");
                    // The English search reads its image from the subtwoimage column.
                    subThreeImage_Column = cursorSubFour.getColumnIndex("subtwoimage");
                    subThreeShColumn = cursorSubFour.getColumnIndex("subthreesh");
                    subThreeDesColumn = cursorSubFour.getColumnIndex("threedes");
                }

                if (cursorSubFour.moveToFirst()) {

                    subthreeTitles.clear();
                    subthreeImages.clear();
                    items.clear();
                    do {

                        String subthreeTitle = cursorSubFour.getString(subThreeColumn);
                        String subthreeImage = cursorSubFour.getString(subThreeImage_Column);
                        String subthreeShValue = cursorSubFour.getString(subThreeShColumn);
                        String banglaDescription = cursorSubFour.getString(subThreeDesColumn);

                        // Only the first row for each title is kept, so rows that share a
                        // third-level title appear once.
                        if (!subthreeTitles.contains(subthreeTitle)) {

                            subthreeTitles.add(subthreeTitle);
                            subthreeImages.add(subthreeImage);
                            subthreeSh.add(subthreeShValue);
                            threeDescriptions.add(banglaDescription);

                        }

                    } while (cursorSubFour.moveToNext());

                }
                cursorSubFour.close();

                // Search results are all built as type 1, so tapping one takes the same article
                // path as the full list.
                for (int i = 0; i < subthreeTitles.size(); i++) {

                    ListItem newItem = new ListItem();
                    newItem.setTitle(subthreeTitles.get(i));
                    newItem.setImage(subthreeImages.get(i));
                    newItem.setShortTitle(subthreeSh.get(i));
                    newItem.setDescription(threeDescriptions.get(i));
                    newItem.setType(1);

                    items.add(newItem);

                }

                // The adapter is notified before the empty-query check so the filtered rows show
                // at once; an empty query then replaces them with the full list.
                adapter.notifyDataSetChanged();
                if (language.equalsIgnoreCase("Bangla")){

                    // An empty query matches every row anyway, but the full reload also brings
                    // back the more-apps entries and the subthreesort order.
                    if (query.length() == 0) {

                        items.clear();
                        loadBanglaItems();

                    }
                }else {

                    if (query.length() == 0) {

                        items.clear();
                        loadEnglishItems();

                    }
                }

                // Returning false leaves the SearchView's own handling of the change in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {

                return false;
            }
        });


        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        bannerAd.destroy();
        interstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.download) {
            if (isNetworkAvailable()) {
                try {
                    // onPostExecute is posted to the main thread, which is still busy in this
                    // method, so progressDialog is assigned before the task's dismiss call uses
                    // it.
                    new ArticleDownloadTask().execute(getString(R.string.Data_Url));
                } catch (Exception e) {
                }

                // The dialog cannot be cancelled by the user; onPostExecute dismisses it whether
                // the update worked or not.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The bar advances by one step every 1.3 seconds until it reaches its maximum; the
                // timing comes from the sleep, not from the download.
                new Thread(new Runnable() {
                    // The Runnable is constructed on the main thread, so this Handler belongs to
                    // that thread and the progress increments run there.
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

            } else {

                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }

        }


        return super.onOptionsItemSelected(item);

    }

    /**
     * Downloads the article JSON on a background thread, replaces the articles table inside one
     * transaction and reloads the list on the main thread.
     */
    public class ArticleDownloadTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... str) {

            try {

                URL url = new URL(str[0]);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                // The request is a POST whose form-encoded body carries the admin parameter built
                // below.
                con.setRequestMethod("POST");
                con.setDoInput(true);

                con.setDoOutput(true);

                // getEncodedQuery yields a body of the form "admin=value" with the value
                // URL-encoded.
                Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter("admin", "YOUR_ADMIN_KEY");

                String query = uriBuilder.build().getEncodedQuery();

                OutputStream outputStream = con.getOutputStream();

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                writer.write(query);

                writer.flush();
                writer.close();

                outputStream.close();

                con.connect();

                Log.d("TAG", "Started");

                BufferedInputStream buffer = new BufferedInputStream(con.getInputStream());

                String jsonArticleData;

                BufferedReader reader = new BufferedReader(new InputStreamReader(buffer));
                StringBuilder builder = new StringBuilder();

                String line;

                // readLine drops the line breaks between lines, which leaves the JSON text
                // parseable.
                while ((line = reader.readLine()) != null) {

                    builder.append(line);

                }

                jsonArticleData = builder.toString();

                Log.d("TAG", "Download completed");

                // The delete and all inserts run in one transaction, so they are committed
                // together or rolled back together.
                articlesDb.beginTransaction();
                try {
                    JSONObject articleJsonObject = new JSONObject(jsonArticleData);


                    // A success value other than 1 skips the delete and inserts, yet the
                    // transaction is still marked successful and the raw data is returned, so the
                    // user sees "Update Completed" with the old rows kept.
                    if (articleJsonObject.getInt("success") == 1) {

                        JSONArray jsonArray = articleJsonObject.getJSONArray("details");

                        articlesDb.execSQL("DELETE FROM articles");


                        // An empty details array returns from inside the try; the finally block
                        // still ends the transaction, which commits the delete and leaves the
                        // table empty.
                        if (jsonArray.length() < 1) {
                            articlesDb.setTransactionSuccessful();
                            return jsonArticleData;
                        }


                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // getString throws JSONException when a key is missing, which aborts
                            // the whole import and rolls back every row inserted so far.
                            String maintitle = jsonObject.getString("Maintitle");
                            String maintitleBangla = jsonObject.getString("MaintitleBangla");
                            String mainshbangla = jsonObject.getString("Mainshbangla");
                            String Subonetitle = jsonObject.getString("Subonetitle");
                            String SubonetitleBangla = jsonObject.getString("SubonetitleBangla");
                            String Suboneshbangla = jsonObject.getString("Suboneshbangla");
                            String Subonesh = jsonObject.getString("Subonesh");
                            String Subtwotitle = jsonObject.getString("Subtwotitle");
                            String SubtwotitleBangla = jsonObject.getString("SubtwotitleBangla");
                            String Subtwoshbangla = jsonObject.getString("Subtwoshbangla");
                            String Subtwosh = jsonObject.getString("Subtwosh");
                            String Subthreetitle = jsonObject.getString("Subthreetitle");
                            String Subthreeimage = jsonObject.getString("Subthreeimage");
                            String Subthreesh = jsonObject.getString("Subthreesh");
                            String Subthreetitlebangla = jsonObject.getString("Subthreetitlebangla");
                            String Subthreeshbangla = jsonObject.getString("Subthreeshbangla");
                            String Subfourtitle = jsonObject.getString("Subfourtitle");
                            String Subfourimage = jsonObject.getString("Subfourimage");
                            String Subfoursh = jsonObject.getString("Subfoursh");
                            String Subfourtitlebangla = jsonObject.getString("Subfourtitlebangla");
                            String Subfourshbangla = jsonObject.getString("Subfourshbangla");
                            String Subfivetitle = jsonObject.getString("Subfivetitle");
                            String Subfiveimage = jsonObject.getString("Subfiveimage");
                            String Subfivesh = jsonObject.getString("Subfivesh");
                            String Subfivetitlebangla = jsonObject.getString("Subfivetitlebangla");
                            String Subfiveshbangla = jsonObject.getString("Subfiveshbangla");
                            String Sectionheader = jsonObject.getString("Sectionheader");
                            String Name = jsonObject.getString("Name");
                            String Mobone = jsonObject.getString("Mobone");
                            String Telephone = jsonObject.getString("Telephone");
                            String Fax = jsonObject.getString("Fax");
                            String Email = jsonObject.getString("Email");
                            String Mainimage = jsonObject.getString("Mainimage");
                            String Suboneimage = jsonObject.getString("Suboneimage");
                            String Subtwoimage = jsonObject.getString("Subtwoimage");
                            String Finalimage = jsonObject.getString("Finalimage");
                            String Mainsh = jsonObject.getString("Mainsh");
                            String Namebangla = jsonObject.getString("Namebangla");
                            String Sectionheaderbangla = jsonObject.getString("Sectionheaderbangla");
                            String Maindescription = jsonObject.getString("Maindescription");
                            String Subonedescription = jsonObject.getString("Subonedescription");
                            String Subtwodescription = jsonObject.getString("Subtwodescription");
                            String Subthreedescription = jsonObject.getString("Subthreedescription");
                            String Subfourdescription = jsonObject.getString("Subfourdescription");
                            String Subfivedescription = jsonObject.getString("Subfivedescription");
                            String FinalDescription = jsonObject.getString("FinalDescription");
                            // The sort keys arrive as strings and are parsed to numbers; a
                            // non-numeric value throws NumberFormatException and rolls back the
                            // import.
                            Long Mainidmanual = Long.valueOf(jsonObject.getString("Mainidmanual"));
                            Long Suboneidmanual = Long.valueOf(jsonObject.getString("Suboneidmanual"));
                            Long Subtwoidmanual = Long.valueOf(jsonObject.getString("Subtwoidmanual"));
                            Long Subthreeidmanual = Long.valueOf(jsonObject.getString("Subthreeidmanual"));
                            Long Subfouridmanual = Long.valueOf(jsonObject.getString("Subfouridmanual"));
                            Long Subfiveidmanual = Long.valueOf(jsonObject.getString("Subfiveidmanual"));

                            Log.d("TAG", "Json Read completed");

                            Log.d("TAG", "Save started");

                            // The 52 columns and placeholders line up with the bind indexes below:
                            // English titles and fields at 1 to 25, sort keys at 26 to 31, Bangla
                            // titles at 32 to 45 and descriptions at 46 to 52.
                            SQLiteStatement statement = articlesDb.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes)" +
                                    " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            statement.bindString(1, maintitle);
                            statement.bindString(2, Subonetitle);
                            statement.bindString(3, Subtwotitle);
                            statement.bindString(4, Subonesh);
                            statement.bindString(5, Subtwosh);
                            statement.bindString(6, Sectionheader);
                            statement.bindString(7, Name);
                            statement.bindString(8, Mobone);
                            statement.bindString(9, Telephone);
                            statement.bindString(10, Email);
                            statement.bindString(11, Fax);
                            statement.bindString(12, Mainimage);
                            statement.bindString(13, Suboneimage);
                            statement.bindString(14, Subtwoimage);
                            statement.bindString(15, Finalimage);
                            statement.bindString(16, Mainsh);
                            statement.bindString(17, Subthreetitle);
                            statement.bindString(18, Subthreeimage);
                            statement.bindString(19, Subthreesh);
                            statement.bindString(20, Subfourtitle);
                            statement.bindString(21, Subfourimage);
                            statement.bindString(22, Subfoursh);
                            statement.bindString(23, Subfivetitle);
                            statement.bindString(24, Subfiveimage);
                            statement.bindString(25, Subfivesh);
                            statement.bindLong(26, Mainidmanual);
                            statement.bindLong(27, Suboneidmanual);
                            statement.bindLong(28, Subtwoidmanual);
                            // subthreesort is what the load methods order by, so this value sets
                            // the position of a third-level title in the list.
                            statement.bindLong(29, Subthreeidmanual);
                            statement.bindLong(30, Subfouridmanual);
                            statement.bindLong(31, Subfiveidmanual);
                            statement.bindString(32, maintitleBangla);
                            statement.bindString(33, mainshbangla);
                            statement.bindString(34, SubonetitleBangla);
                            statement.bindString(35, Suboneshbangla);
                            statement.bindString(36, SubtwotitleBangla);
                            statement.bindString(37, Subtwoshbangla);
                            statement.bindString(38, Subthreetitlebangla);
                            statement.bindString(39, Subthreeshbangla);
                            statement.bindString(40, Subfourtitlebangla);
                            statement.bindString(41, Subfourshbangla);
                            statement.bindString(42, Subfivetitlebangla);
                            statement.bindString(43, Subfiveshbangla);
                            statement.bindString(44, Namebangla);
                            statement.bindString(45, Sectionheaderbangla);
                            statement.bindString(46, Maindescription);
                            statement.bindString(47, Subonedescription);
                            statement.bindString(48, Subtwodescription);
                            statement.bindString(49, Subthreedescription);
                            statement.bindString(50, Subfourdescription);
                            statement.bindString(51, Subfivedescription);
                            statement.bindString(52, FinalDescription);
                            statement.execute();
                            statement.close();

                            Log.d("TAG", "Save completed");

                        }
                    }
                    // Marking success here lets the finally block commit; an exception skips this
                    // line, and the transaction rolls back.
                    articlesDb.setTransactionSuccessful();
                } catch (JSONException | NumberFormatException e) {
                    // Malformed data keeps the stored articles and reports the failure
                    return null;
                } finally {
                    articlesDb.endTransaction();
                }

                return jsonArticleData;

            } catch (IOException e) {
                // A network or stream failure skips the database entirely and returns null,
                // reported as "Update Failed".
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (language.equalsIgnoreCase("Bangla")) {
                loadBanglaItems();
            } else {
                loadEnglishItems();
            }
            progressDialog.dismiss();
            Toast.makeText(Listview_3_SubThree.this, result == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Rebuilds items from the English columns under the current three titles, one entry per
     * distinct third-level title, then appends the more-apps entries and refreshes the list.
     */
    public void loadEnglishItems() {

        SQLiteDatabase db = articlesDb;
        int subThreeColumn, subThreeShColumn, subThreeImage_Column,
                subThreeDesColumn;
        // Ordering by subthreesort decides which row is first for each title and the order in
        // which the titles appear.
        Cursor cursorSubFour = db.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? ORDER BY subthreesort ASC", new String[]{mainType, subOneType, subTwoType});

        subThreeColumn = cursorSubFour.getColumnIndex("subthreetitle");
        subThreeImage_Column = cursorSubFour.getColumnIndex("subthreeimage");

        subThreeShColumn = cursorSubFour.getColumnIndex("subthreesh");

        subThreeDesColumn = cursorSubFour.getColumnIndex("threedes");

        // items is emptied before the query results are read, so each call replaces the whole list
        // rather than adding to it.
        items.clear();

        if (cursorSubFour.moveToFirst()) {

            subthreeTitles.clear();
            subthreeImages.clear();
            subthreeSh.clear();
            threeDescriptions.clear();

            do {

                String subthreeTitle = cursorSubFour.getString(subThreeColumn);
                String subthreeImage = cursorSubFour.getString(subThreeImage_Column);
                String subthreeShValue = cursorSubFour.getString(subThreeShColumn);
                String subthreeDes = cursorSubFour.getString(subThreeDesColumn);

                // The first row for each title wins, so with sort keys 2 and 5 on two rows titled
                // "Fees", the image, short title and description come from the row with key 2.
                if (!subthreeTitles.contains(subthreeTitle)) {

                    subthreeTitles.add(subthreeTitle);
                    subthreeImages.add(subthreeImage);
                    subthreeSh.add(subthreeShValue);
                    threeDescriptions.add(subthreeDes);
                }

            } while (cursorSubFour.moveToNext());

        }
        cursorSubFour.close();

        for (int i = 0; i < subthreeTitles.size(); i++) {

            ListItem newItem = new ListItem();
            newItem.setTitle(subthreeTitles.get(i));
            newItem.setImage(subthreeImages.get(i));
            newItem.setShortTitle(subthreeSh.get(i));
            newItem.setDescription(threeDescriptions.get(i));
            newItem.setType(1);

            items.add(newItem);
        }

        // The more-apps entries are added after the articles, so they always appear below them in
        // the list.
        loadMoreApps();


        adapter.notifyDataSetChanged();

    }

    /**
     * Same as loadEnglishItems but it matches and reads the Bangla title and short-title columns;
     * the image, description and sort columns are shared with English.
     */
    public void loadBanglaItems() {

        SQLiteDatabase db = articlesDb;
        int subThreeColumn, subThreeShColumn, subThreeImage_Column,
                subThreeDesColumn;
        Cursor cursorSubFour = db.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? ORDER BY subthreesort ASC",
                new String[]{mainType, subOneType, subTwoType});

        subThreeColumn = cursorSubFour.getColumnIndex("threebdtt");
        subThreeImage_Column = cursorSubFour.getColumnIndex("subthreeimage");
        subThreeShColumn = cursorSubFour.getColumnIndex("threebdsh");

        subThreeDesColumn = cursorSubFour.getColumnIndex("threedes");

        items.clear();

        if (cursorSubFour.moveToFirst()) {

            subthreeTitles.clear();
            subthreeImages.clear();
            subthreeSh.clear();
            threeDescriptions.clear();

            do {

                String subthreeTitle = cursorSubFour.getString(subThreeColumn);
                String subthreeImage = cursorSubFour.getString(subThreeImage_Column);
                String subthreeShValue = cursorSubFour.getString(subThreeShColumn);
                String subthreeDes = cursorSubFour.getString(subThreeDesColumn);

                if (!subthreeTitles.contains(subthreeTitle)) {

                    subthreeTitles.add(subthreeTitle);
                    subthreeImages.add(subthreeImage);
                    subthreeSh.add(subthreeShValue);
                    threeDescriptions.add(subthreeDes);
                }

            } while (cursorSubFour.moveToNext());

        }
        cursorSubFour.close();

        for (int i = 0; i < subthreeTitles.size(); i++) {

            ListItem newItem = new ListItem();
            newItem.setTitle(subthreeTitles.get(i));
            newItem.setImage(subthreeImages.get(i));
            newItem.setShortTitle(subthreeSh.get(i));
            newItem.setDescription(threeDescriptions.get(i));
            newItem.setType(1);
            items.add(newItem);
        }

        loadMoreApps();


        adapter.notifyDataSetChanged();

    }

    /**
     * Appends one type 2 item per distinct app name from the MoreApps database, in manualid order,
     * to the end of items.
     */
    public void loadMoreApps() {

        // try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            int nameHolder, imageHolder, linkHolder, descriptionHolder;

            nameHolder = cursor.getColumnIndex("name");
            imageHolder = cursor.getColumnIndex("image");
            descriptionHolder = cursor.getColumnIndex("des");
            linkHolder = cursor.getColumnIndex("link");


            if (cursor.moveToFirst()) {

                moreAppNames.clear();
                moreAppImages.clear();
                moreAppLinks.clear();
                moreAppDescriptions.clear();

                do {
                    String app_name = cursor.getString(nameHolder);
                    String app_image = cursor.getString(imageHolder);
                    String app_description = cursor.getString(descriptionHolder);
                    String app_link = cursor.getString(linkHolder);


                    // Rows with the same app name are kept once; the first one by manualid
                    // supplies the image, link and description.
                    if (!moreAppNames.contains(app_name)) {
                        moreAppNames.add(app_name);
                        moreAppImages.add(app_image);
                        moreAppLinks.add(app_link);
                        moreAppDescriptions.add(app_description);

                    }

                } while (cursor.moveToNext());
            }

            for (int i = 0; i < moreAppNames.size(); i++) {

                ListItem newItem = new ListItem();
                newItem.setTitle(moreAppNames.get(i));
                newItem.setImage(moreAppImages.get(i));
                newItem.setLink(moreAppLinks.get(i));
                newItem.setShortTitle(moreAppDescriptions.get(i));
                // The first app entry gets the "More Apps List" short title, probably as a section
                // label, and the rest get an empty one, which replaces the description set on the
                // line above.
                if (i == 0){
                    newItem.setShortTitle("More Apps List");
                }else {
                    newItem.setShortTitle("");
                }
                newItem.setDescription("");
                newItem.setType(2);

                items.add(newItem);
            }
        } catch (Exception e) {

        }
        // Notified here as well because loadMoreApps adds rows after the article entries.
        adapter.notifyDataSetChanged();

    }
}
