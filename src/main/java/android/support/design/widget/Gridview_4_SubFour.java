/*
 * Shows the fourth level of a category tree of articles in a grid, reading rows from a local
 * SQLite "Articles" database filtered by four category strings taken from the launching intent, in
 * English or Bangla columns depending on the "Type" extra. Each loader reads matching rows into
 * parallel lists, drops repeated titles, turns them into items in entryItems (the adapter's
 * backing list), and then appends rows from a "MoreApps" database. The search box re-runs the
 * query with a substring match, and the download menu item fetches JSON from a server, replaces
 * the articles table in one transaction and reloads the grid. Both databases are opened in
 * onCreate before any loader runs and closed in onDestroy, and the screen also carries a Facebook
 * banner with an AdMob fallback plus interstitial ads.
 */
package android.support.design.widget;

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
 * Activity for one fourth-level listing; it keeps its list data in the fields below, and every
 * loader and the search listener rebuild them in place.
 */
public class Gridview_4_SubFour extends AppCompatActivity {

    /**
     * Read by the floating button: a nonblank value opens a Play Store publisher search, a blank
     * one opens this app's own store page.
     */
    String developerName;

    /**
     * The path through the category tree, bound as the first four parameters of every articles
     * query; they are matched against English or Bangla columns depending on languageType.
     */
    String mainType, subOneType, subtwoType, subthreeType;
  /**
   * Backing list of the grid adapter, shared by the loaders and the search listener; article rows
   * come first, then more-apps rows, and each rebuild clears it before refilling.
   */
  ArrayList<ListItem> entryItems = new ArrayList<ListItem>();
    e articleAdapter;
    /**
     * Compared case-insensitively with "Bangla"; any other value selects the English columns. The
     * empty default is replaced by the intent extra in onCreate.
     */
    String languageType = "";

    /**
     * Parallel to titles, images and descriptions: index i of each list belongs to the same row.
     */
    ArrayList<String> shortTitles = new ArrayList<String>();


    SQLiteDatabase articlesDb;
    SQLiteDatabase moreAppsDb;

    GridView mainGridView;

    /**
     * These three lists and shortTitles stay the same length because every row is added to all
     * four at once or skipped entirely; titles doubles as the duplicate check.
     */
    ArrayList<String> images = new ArrayList<String>();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> descriptions = new ArrayList<String>();
    /**
     * Parallel lists for the more-apps rows, kept aligned the same way and de-duplicated by app
     * name.
     */
    ArrayList<String> moreAppsImages = new ArrayList<String>();
    ArrayList<String> moreAppsNames = new ArrayList<String>();
    ArrayList<String> moreAppsDescriptions = new ArrayList<String>();
    ArrayList<String> moreAppsLinks  = new ArrayList<String>();

    /**
     * Created in onOptionsItemSelected when a download starts and dismissed in
     * DatabaseUpdateTask.onPostExecute.
     */
    ProgressDialog progressDialog;

    public int clickCount = 0;
    int itemAction, clickLimit;

    /**
     * Assigned only when the Facebook banner reports an error, so it stays null otherwise, which
     * is why the lifecycle methods check it.
     */
    AdView adView;

    com.google.android.gms.ads.InterstitialAd interstitialAd;


    private com.facebook.ads.AdView facebookBannerAd;
    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Tag for the interstitial listener's log messages.
     */
    private final String logTag = Gridview_4_SubFour.class.getSimpleName();

    /**
     * Up navigation just finishes this activity, returning to whichever screen started it.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }



    /**
     * Returns true when at least one network whose type name is WIFI or MOBILE reports itself
     * connected; any other network type is ignored, so a device connected only through some other
     * type gets false.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager cManage = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] info = cManage.getAllNetworkInfo();

        boolean Wifi = false;
        boolean Mobile = false;

        // Each network is checked independently, so for example a connected mobile network
        // alongside a disconnected Wi-Fi one still sets Mobile and gives true.
        for(NetworkInfo i : info)
        {
            if(i.getTypeName().equalsIgnoreCase("WIFI") && i.isConnected()==true)
                Wifi = true;

            if(i.getTypeName().equalsIgnoreCase("MOBILE") && i.isConnected()==true)
                Mobile=true;
        }

        if(Wifi==true || Mobile==true)
            return true;
        else
            return false;
    }

    int dataVersion;

    int itemLimit;

    /**
     * Order matters here: the extras must be read before the title and queries use them, and the
     * databases and adapter must exist before loadEnglishArticles or loadBanglaArticles runs at
     * the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gridview);

        developerName = getIntent().getStringExtra("Developer_Name");

        Intent intent = getIntent();
        // The extra keys contain spaces and must match the ones the launching screen puts in the
        // intent.
        mainType = intent.getStringExtra("Main Type");
        subOneType = intent.getStringExtra("Subone Type");
        subtwoType = intent.getStringExtra("Subtwo Type");
        subthreeType = intent.getStringExtra("Subthree Type");
        languageType = intent.getStringExtra("Type");

        ActionBar actionBar = getSupportActionBar();
        // Html.fromHtml renders any markup in the category name instead of showing it as raw text.
        actionBar.setTitle(Html.fromHtml(subthreeType));
        actionBar.setDisplayHomeAsUpEnabled(true);

        FloatingActionButton myFab = (FloatingActionButton) findViewById(R.id.fab);
        myFab.setImageResource(R.drawable.pluss_icon);
        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View myView)
            {
                // A nonblank developer name opens a store search for that publisher; otherwise the
                // button opens this app's own listing.
                if (developerName.trim().length() >0)
                {
                    try
                    {
                        // The market: scheme needs a store app; when none can handle it
                        // startActivity throws ActivityNotFoundException and the web URL is opened
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
                    }
                    catch(ActivityNotFoundException e)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                }
                else
                {
                    try
                    {
                        // The package name comes from the application context, so the link always
                        // points at the installed app itself.
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    }
                    catch(ActivityNotFoundException e)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            }
        });

        //______Facebook Start
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);

        // Add the banner ad to the ad container
        facebookBannerAd = new com.facebook.ads.AdView( this, getString(R.string.FB_Banner_Ads), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The banner view has to be attached to its container before it is loaded so the ad has
        // somewhere to show.
        adContainer.addView(facebookBannerAd);

        // Request an ad
        facebookBannerAd.loadAd();

        // The listener is attached after loadAd, so onError here is the only path that creates the
        // AdMob banner.
        facebookBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Fall back to the AdMob banner when the Facebook banner fails
                adView = (AdView) findViewById(R.id.adView);
                // A default request with no targeting options.
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                AdRequest adRequest = adBuilder.build();

                // Start loading the ad.
                adView.loadAd(adRequest);
                // The AdMob view is made visible only now, so when the Facebook banner loads
                // successfully the fallback stays hidden and never requests an ad.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });


        // The Facebook interstitial is created and loaded here, but nothing shown in this activity
        // displays it.
        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));

        // Set listeners for the Interstitial Ad
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
                // Requests a fresh ad right after dismissal so another one is ready for the next
                // show.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Retries immediately after a load failure; there is no delay or retry limit.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");
                // A click also triggers a reload, as for dismissal.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        // Load the ad
        facebookInterstitialAd.loadAd();

        //_____Facebook End

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        // The ad unit id must be set before loadInterstitialAd builds a request for it.
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        loadInterstitialAd();

        mainGridView = (GridView)findViewById(R.id.Main_Gridview);
        // MODE_PRIVATE keeps the database file private to this app; openOrCreateDatabase creates
        // an empty file if none exists yet, so the articles table must already be present for the
        // queries below.
        articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);

        // The adapter holds entryItems itself, so the loaders only mutate that list and call
        // notifyDataSetChanged instead of creating a new adapter.
        articleAdapter = new e(Gridview_4_SubFour.this, R.layout.main_gridview_entry_items, entryItems);
        mainGridView.setAdapter(articleAdapter);

        moreAppsDb = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);

        // The click listener receives this activity so it can reach its fields and methods such as
        // getSubfiveState.
        mainGridView.setOnItemClickListener(new Gridview_4_SubFour$ItemClickListener(Gridview_4_SubFour.this));

        // Chooses the initial load by language; the same test recurs in the search listener and in
        // onPostExecute.
        if(languageType.equalsIgnoreCase("Bangla"))
        {
            loadBanglaArticles();
        }
        else
        {
            loadEnglishArticles();
        }
    }

    /**
     * Inflates the search menu and wires the search view so each text change re-filters the grid
     * from the database.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem Item = menu.findItem(R.id.action_search);
        SearchView searchView =
                (SearchView) Item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String query)
            {
                // Every keystroke rebuilds the list from scratch rather than filtering the current
                // items.
                titles.clear();
                images.clear();
                entryItems.clear();

                Cursor cursor;
                int titleColumnIndex;
                int imageColumnIndex;
                int shortColumnIndex;
                int descriptionColumnIndex;

                if(languageType.equalsIgnoreCase("Bangla"))
                {
                    // Keeps the four category filters on the Bangla columns and adds a substring
                    // match on the title or description; the text is wrapped in % on both sides,
                    // and any % or _ the user types also acts as a LIKE wildcard.
                    cursor =  articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND (fourbdtt LIKE ? OR fourdes LIKE ?)",new String[]{mainType,subOneType,subtwoType,subthreeType,"%"+query+"%","%"+query+"%"});

                    // getColumnIndex is looked up once per query because SELECT * gives no fixed
                    // column order.
                    titleColumnIndex = cursor.getColumnIndex("fourbdtt");
                    imageColumnIndex = cursor.getColumnIndex("subfourimage");
                    shortColumnIndex = cursor.getColumnIndex("fourbdsh");
                    descriptionColumnIndex = cursor.getColumnIndex("fourdes");

                    entryItems.clear();

                    if (cursor.moveToFirst())
                    {
                        titles.clear();
                        images.clear();
                        shortTitles.clear();
                        descriptions.clear();

                        entryItems.clear();

                        do
                        {

                            String title = cursor.getString(titleColumnIndex);
                            String image = cursor.getString(imageColumnIndex);
                            String shortTitle = cursor.getString(shortColumnIndex);
                            String description = cursor.getString(descriptionColumnIndex);

                            // Only the first row with a given title is kept, so rows A, B, A give
                            // titles [A, B] with images and descriptions from the first A and from
                            // B.
                            if(titles.contains(title))
                            {

                            }
                            else
                            {
                                titles.add(title);
                                images.add(image);
                                shortTitles.add(shortTitle);
                                descriptions.add(description);
                            }
                        }while (cursor.moveToNext());
                    }
                    cursor.close();

                    // Builds one type 1 item per kept title, the same type the initial loaders use
                    // for articles.
                    for(int i=0;i<titles.size();i++)
                    {
                        ListItem item = new ListItem();
                        item.setTitle(titles.get(i));
                        item.setImage(images.get(i));
                        item.setShortTitle(shortTitles.get(i));
                        item.setDescription(descriptions.get(i));
                        item.setType(1);


                        entryItems.add(item);
                    }
                    articleAdapter.notifyDataSetChanged();
                }
                else
                {
                    // English branch of the same search; only the title and short-title columns
                    // differ, while the image and description columns are shared with the Bangla
                    // branch.
                    cursor =  articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND (subfourtitle LIKE ? OR fourdes LIKE ?)",new String[]{mainType,subOneType, subtwoType, subthreeType,"%"+query+"%","%"+query+"%"});

                    titleColumnIndex = cursor.getColumnIndex("subfourtitle");
                    imageColumnIndex = cursor.getColumnIndex("subfourimage");
                    shortColumnIndex = cursor.getColumnIndex("subfoursh");
                    descriptionColumnIndex = cursor.getColumnIndex("fourdes");

                    entryItems.clear();

                    if (cursor.moveToFirst())
                    {
                        titles.clear();
                        images.clear();
                        shortTitles.clear();
                        descriptions.clear();

                        entryItems.clear();

                        do
                        {

                            String title = cursor.getString(titleColumnIndex);
                            String image = cursor.getString(imageColumnIndex);
                            String shortTitle = cursor.getString(shortColumnIndex);
                            String description = cursor.getString(descriptionColumnIndex);

                            if(titles.contains(title))
                            {

                            }
                            else
                            {
                                titles.add(title);
                                images.add(image);
                                shortTitles.add(shortTitle);
                                descriptions.add(description);
                            }
                        }while (cursor.moveToNext());
                    }
                    cursor.close();

                    for(int i=0;i<titles.size();i++)
                    {
                        ListItem item = new ListItem();
                        item.setTitle(titles.get(i));
                        item.setImage(images.get(i));
                        item.setShortTitle(shortTitles.get(i));
                        item.setDescription(descriptions.get(i));
                        item.setType(1);


                        entryItems.add(item);
                    }
                    articleAdapter.notifyDataSetChanged();
                }



                // Search results contain articles only; clearing the box sends an empty query, and
                // the full loader runs again so the sorted list and the more-apps rows come back.
                if(languageType.equalsIgnoreCase("Bangla"))
                {
                    if (query.length() == 0)
                    {
                        entryItems.clear();
                        loadBanglaArticles();
                    }
                }
                else
                {
                    if (query.length() == 0)
                    {
                        entryItems.clear();
                        loadEnglishArticles();
                    }
                }




                // Returning false leaves the search view to perform its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return false;
            }
        });
        // True makes the inflated menu visible.
        return true;
    }


    /**
     * The only item handled here is the download action; every selection, including Up, is still
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if (item.getItemId() == R.id.download) {

            // Without a Wi-Fi or mobile connection no task is started and only a toast is shown.
            if (isNetworkAvailable())
            {
                DatabaseUpdateTask databaseUpdateTask = new DatabaseUpdateTask();

                try
                {
                    // The download URL comes from a string resource; the task runs on AsyncTask's
                    // background executor.
                    databaseUpdateTask.execute(getString(R.string.Data_Url));
                }
                catch (Exception e)
                {

                }


                // onPostExecute runs on the main thread only after this method has returned, so
                // progressDialog is already assigned when the task dismisses it.
                progressDialog = new ProgressDialog(Gridview_4_SubFour.this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                // A horizontal bar with the default maximum of 100 and no cancel, so the user
                // waits until onPostExecute closes it.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The bar is paced by time, not by download progress: one step every 1300 ms, so
                // reaching the default maximum of 100 takes about 130 seconds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                Thread.sleep(1300);
                                //noinspection deprecation
                                progressHandler.sendMessage(progressHandler.obtainMessage());
                                if (progressDialog.getProgress() > progressDialog.getMax()) {
                                    progressDialog.dismiss();

                                    Toast.makeText(getApplicationContext(), "Database Update Complete", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // This Handler is built when the Runnable is constructed on the main thread,
                    // so it binds to the main looper and the progress increments run on the UI
                    // thread.
                    Handler progressHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            progressDialog.incrementProgressBy(1);
                        }
                    };
                }).start();
            }
            else
                {
                // Shown when isNetworkAvailable finds no connected Wi-Fi or mobile network.
                Toast.makeText(this,"Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }


        }



        return super.onOptionsItemSelected(item);
    }


    /**
     * Looks up the English rows for one fourth-level title and returns 0 when none match, 1 when
     * the last matching row has a blank subfivetitle and 2 when it has text; each row overwrites
     * the result, so only the last one counts.
     */
    public int getSubfiveState(String sbFourTitle)
    {
        Cursor cursor;
        int subFiveTitleColumnIndex;

        int stateOfSubFive = 0;

        cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ?", new String[]{mainType,subOneType, subtwoType, subthreeType,sbFourTitle});

        subFiveTitleColumnIndex = cursor.getColumnIndex("subfivetitle");

        // For example, two matching rows with subfivetitle "X" and then "" give 1, and the reverse
        // order gives 2.
        if (cursor.moveToFirst())
        {
            do {

                String subFiveTitle = cursor.getString(subFiveTitleColumnIndex);

                if(subFiveTitle.trim().length()<=0)
                {
                    stateOfSubFive = 1;
                }
                else
                {
                    stateOfSubFive = 2;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();

        return stateOfSubFive;
    }

    /**
     * Bangla counterpart of getSubfiveState, matching the Bangla columns and testing fivebdtt with
     * the same 0, 1 and 2 results.
     */
    public int getSubfiveStateBangla(String sbFourTitle)
    {
        Cursor cursor;
        int subFiveTitleColumnIndex;

        int stateOfSubFive = 0;

        cursor = articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ?", new String[]{mainType,subOneType, subtwoType, subthreeType,sbFourTitle});

        subFiveTitleColumnIndex = cursor.getColumnIndex("fivebdtt");

        if (cursor.moveToFirst())
        {
            do {

                String subFiveTitle = cursor.getString(subFiveTitleColumnIndex);

                if(subFiveTitle.trim().length()<=0)
                {
                    stateOfSubFive = 1;
                }
                else
                {
                    stateOfSubFive = 2;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();

        return stateOfSubFive;
    }


    /**
     * Releases both ad views and the interstitial, then closes the two databases before the
     * superclass teardown; the AdMob banner is destroyed only if the fallback ever created it.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
        {
            adView.destroy();
        }

        facebookBannerAd.destroy();
        facebookInterstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }
    /**
     * Only the AdMob banner is paused; the Facebook ads have no pause call here.
     */
    @Override
    public void onPause() {
        if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the AdMob banner after the superclass resume, mirroring onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }

    /**
     * Builds the English article list: rows are ordered by subfoursort, so among rows with a
     * repeated title the one with the lowest sort value supplies its image and description, and
     * the more-apps rows are appended after the articles.
     */
    public void loadEnglishArticles()
    {
        Cursor cursor =  articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle =? ORDER BY subfoursort ASC",new String[]{mainType,subOneType, subtwoType, subthreeType});

        int titleColumnIndex = cursor.getColumnIndex("subfourtitle");
        int imageColumnIndex = cursor.getColumnIndex("subfourimage");
        int shortColumnIndex = cursor.getColumnIndex("subfoursh");
        int descriptionColumnIndex = cursor.getColumnIndex("fourdes");

        // Cleared before the query results are read, so items are never appended twice across
        // reloads.
        entryItems.clear();

        if (cursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shortTitles.clear();
            descriptions.clear();
            do
            {
                String title = cursor.getString(titleColumnIndex);
                String image = cursor.getString(imageColumnIndex);
                String shortTitle = cursor.getString(shortColumnIndex);
                String description = cursor.getString(descriptionColumnIndex);

                    if(titles.contains(title))
                    {

                    }
                    else
                    {
                        titles.add(title);
                        images.add(image);

                        shortTitles.add(shortTitle);
                        descriptions.add(description);
                    }


            } while (cursor.moveToNext());
        }
        cursor.close();

        for(int i=0;i<titles.size();i++)
        {
            ListItem item = new ListItem();
            item.setTitle(titles.get(i));
            item.setImage(images.get(i));
            item.setShortTitle(shortTitles.get(i));
            item.setDescription(descriptions.get(i));
            item.setType(1);


            entryItems.add(item);
        }
        // loadMoreApps adds its rows to the same entryItems list and calls notifyDataSetChanged
        // itself; the call after it repeats the refresh.
        loadMoreApps();
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * Same as loadEnglishArticles but matching and showing the Bangla title and short-title
     * columns; the ordering still uses subfoursort.
     */
    public void loadBanglaArticles()
    {
        Cursor cursor =  articlesDb.rawQuery("SELECT * FROM articles WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt =? ORDER BY subfoursort ASC",new String[]{mainType,subOneType, subtwoType, subthreeType});

        int titleColumnIndex = cursor.getColumnIndex("fourbdtt");
        int imageColumnIndex = cursor.getColumnIndex("subfourimage");
        int shortColumnIndex = cursor.getColumnIndex("fourbdsh");
        int descriptionColumnIndex = cursor.getColumnIndex("fourdes");

        entryItems.clear();

        if (cursor.moveToFirst()) {
            titles.clear();
            images.clear();
            shortTitles.clear();
            descriptions.clear();
            do
            {
                String title = cursor.getString(titleColumnIndex);
                String image = cursor.getString(imageColumnIndex);
                String shortTitle = cursor.getString(shortColumnIndex);
                String description = cursor.getString(descriptionColumnIndex);

                if(titles.contains(title))
                {

                }
                else
                {
                    titles.add(title);
                    images.add(image);

                    shortTitles.add(shortTitle);
                    descriptions.add(description);
                }


            } while (cursor.moveToNext());
        }
        cursor.close();

        for(int i=0;i<titles.size();i++)
        {
            ListItem item = new ListItem();
            item.setTitle(titles.get(i));
            item.setImage(images.get(i));
            item.setShortTitle(shortTitles.get(i));
            item.setDescription(descriptions.get(i));
            item.setType(1);


            entryItems.add(item);
        }
        loadMoreApps();
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one type 2 item per distinct app name from the moreapps table in manualid order; any
     * exception, such as a missing table in a new database, is caught so the article rows stay on
     * screen.
     */
    public void loadMoreApps()
    {
        // try-with-resources closes the cursor even when reading a column throws.
        try (Cursor cursor =  moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC",null)) {

            int nameColumnIndex = cursor.getColumnIndex("name");
            int imageColumnIndex = cursor.getColumnIndex("image");
            int descriptionColumnIndex = cursor.getColumnIndex("des");
            int linkColumnIndex = cursor.getColumnIndex("link");


            if (cursor.moveToFirst()) {
                moreAppsNames.clear();
                moreAppsImages.clear();
                moreAppsLinks.clear();
                moreAppsDescriptions.clear();

                do
                {
                    String appName = cursor.getString(nameColumnIndex);
                    String appImage = cursor.getString(imageColumnIndex);
                    String appDescription = cursor.getString(descriptionColumnIndex);
                    String appLink = cursor.getString(linkColumnIndex);

                    // Duplicate names are skipped, so the four app lists stay aligned by index.
                    if(moreAppsNames.contains(appName))
                    {

                    }
                    else
                    {
                        moreAppsNames.add(appName);
                        moreAppsImages.add(appImage);
                        moreAppsLinks.add(appLink);
                        moreAppsDescriptions.add(appDescription);
                    }


                } while (cursor.moveToNext());
            }

            for(int i=0;i<moreAppsNames.size();i++)
            {
                ListItem item = new ListItem();
                item.setTitle(moreAppsNames.get(i));
                item.setImage(moreAppsImages.get(i));
                item.setLink(moreAppsLinks.get(i));
                item.setShortTitle(moreAppsDescriptions.get(i));

                // Only the first app row carries the "More Apps List" label in its short title,
                // replacing the description set just above, and the rest get an empty string.
                if(i==0)
                {
                    item.setShortTitle("More Apps List");
                }
                else
                {
                    item.setShortTitle("");
                }

                item.setDescription("");
                // Type 2 separates app rows from the type 1 article rows in the shared list.
                item.setType(2);


                entryItems.add(item);
            }
        }catch (Exception e)
        {

        }
        // Runs even after a caught exception, so the grid still refreshes with whatever articles
        // were added.
        articleAdapter.notifyDataSetChanged();
    }

/////// Ads Start//////
    final void loadInterstitialAd() {
        // Builds a default request with no targeting; onCreate calls this once after setting the
        // ad unit id.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    // Async Tasks for Database Update
    public class DatabaseUpdateTask extends AsyncTask<String, Void, String>
    {

        /**
         * Adds nothing to the default; the progress dialog is created by the menu handler instead.
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * Posts an admin form field to the URL in params[0], reads the whole response as one
         * string, and replaces the articles table from its JSON; it returns the response text on
         * success and null on any parse or I/O failure, which onPostExecute uses to pick its
         * toast.
         */
        @Override
        protected String doInBackground(String... params)
        {
            String urlPath = params[0];
            try {
                URL url = new URL(urlPath);
                String key1 = "YOUR_ADMIN_KEY";

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // POST with doOutput set means the form body is written to the request stream
                // below.
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);


                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin", key1);

                // getEncodedQuery gives the URL-encoded name=value pair without a leading ?, which
                // is the form-encoded body the POST sends.
                String query = builder.build().getEncodedQuery();

                // Getting the output stream already opens the connection, so the later connect()
                // call has no further effect.
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();


                connection.connect();

                Log.d("TAG", "Started");
                // Create a new InputStream and Buffered Reader
                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sBuilder = new StringBuilder();

                String line = null;
                // While the BufferedReader readLine is not null
                while ((line = reader.readLine()) != null) {
                    sBuilder.append(line);
                }

                // Finally return the read string
                String jsonStringTest =  sBuilder.toString();

                Log.d("TAG", "Download completed");

                JSONObject object;
                JSONArray array;
                // The transaction opens before parsing, so the delete and all inserts below commit
                // together or not at all.
                articlesDb.beginTransaction();
                try
                {
                    object = new JSONObject(jsonStringTest);
                    // getInt throws JSONException when "success" is absent; when it is present but
                    // not 1, nothing is deleted or inserted and the local rows stay as they were.
                    int success = object.getInt("success");

                    if (success == 1)
                    {
                        array = object.getJSONArray("details");
                        // Every existing row is deleted before inserting, so the download fully
                        // replaces the table; an empty details array commits an empty table.
                        articlesDb.execSQL("DELETE FROM articles");
                        if (array.length()>0)
                        {
                            for (int i = 0; i < array.length(); i++)
                            {
                                // object is reused for each array element; every getString throws
                                // JSONException when its key is missing, which aborts the whole
                                // update.
                                object = array.getJSONObject(i);

                                //Main
                                String mainTitle = object.getString("Maintitle");
                                String maintitleBangla = object.getString("MaintitleBangla");
                                String mainshBangle = object.getString("Mainshbangla");

                                //SubOne
                                String subOneTitle = object.getString("Subonetitle");
                                String suboneTitleBangla = object.getString("SubonetitleBangla");
                                String suboneShBangla = object.getString("Suboneshbangla");
                                String subOneSh = object.getString("Subonesh");

                                //SubTwo
                                String subTwoTitle = object.getString("Subtwotitle");
                                String subtwoTitleBangla = object.getString("SubtwotitleBangla");
                                String subtwoShBangla = object.getString("Subtwoshbangla");
                                String subtwoSh = object.getString("Subtwosh");
                                String subTwoImage = object.getString("Subtwoimage");

                                //SubThree

                                String subThreeTitle = object.getString("Subthreetitle");
                                String subThreeImage = object.getString("Subthreeimage");
                                String subThreeSh = object.getString("Subthreesh");

                                String subTitlethreebangla = object.getString("Subthreetitlebangla");
                                String subshthreebangla = object.getString("Subthreeshbangla");

                                //SubFour

                                String subFourTitle = object.getString("Subfourtitle");
                                String subFourImage = object.getString("Subfourimage");
                                String subFourSh = object.getString("Subfoursh");

                                String subTitlefourbangla = object.getString("Subfourtitlebangla");
                                String subshfourbangla = object.getString("Subfourshbangla");

                                //SubFive

                                String subFiveTitle = object.getString("Subfivetitle");
                                String subFiveImage = object.getString("Subfiveimage");
                                String subFiveSh = object.getString("Subfivesh");

                                String subTitlefivebangla = object.getString("Subfivetitlebangla");
                                String subshfivebangla = object.getString("Subfiveshbangla");


                                // Headers

                                String sectionHeader = object.getString("Sectionheader");
                                String name = object.getString("Name");
                                String monbleOne = object.getString("Mobone");
                                String telephone = object.getString("Telephone");
                                String fax = object.getString("Fax");
                                String email = object.getString("Email");
                                String mainImage = object.getString("Mainimage");
                                String subOneImage = object.getString("Suboneimage");
                                String finalImage = object.getString("Finalimage");
                                String mainSh = object.getString("Mainsh");

                                String namebangla = object.getString("Namebangla");
                                String sectionHeadersbangla = object.getString("Sectionheaderbangla");

                                //descriptions

                                String mainDescription = object.getString("Maindescription");
                                String subOneDescription = object.getString("Subonedescription");
                                String subtwoDescription = object.getString("Subtwodescription");
                                String subthreeDescription = object.getString("Subthreedescription");
                                String subfourDescription = object.getString("Subfourdescription");
                                String subfiveDescription = object.getString("Subfivedescription");
                                String finalDescription = object.getString("FinalDescription");

                                //Manual Id

                                Long mainIdManual = Long.valueOf(object.getString("Mainidmanual"));
                                Long subOneIdManual = Long.valueOf(object.getString("Suboneidmanual"));
                                Long subTwoIdManual = Long.valueOf(object.getString("Subtwoidmanual"));
                                Long subThreeIdManual = Long.valueOf(object.getString("Subthreeidmanual"));
                                Long subFourIdManual = Long.valueOf(object.getString("Subfouridmanual"));
                                Long subFiveIdManual = Long.valueOf(object.getString("Subfiveidmanual"));

                                Log.d("TAG", "Json Read completed");
                                Log.d("TAG", "Save started");

                                // SQLite numbers named parameters such as :maintitle in order of
                                // first appearance, so the 52 placeholders take indices 1 to 52 in
                                // the same order as the column list, and every bind call below
                                // depends on that order.
                                SQLiteStatement statement = articlesDb.compileStatement("INSERT INTO articles " +
                                        "(maintitle,subonetitle,subtwotitle,subonesh,subtwosh," +
                                        "sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage," +
                                        "subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle," +
                                        "subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort," +
                                        "subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh," +
                                        "twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) " +
                                        "VALUES (:maintitle,:subonetitle,:subtwotitle,:subonesh,:subtwosh," +
                                        ":sectionheader,:name,:mobone,:telephone,:email,:fax,:mainimage,:suboneimage," +
                                        ":subtwoimage,:finalimage,:mainsh,:subthreetitle,:subthreeimage,:subthreesh,:subfourtitle," +
                                        ":subfourimage,:subfoursh,:subfivetitle,:subfiveimage,:subfivesh,:mainsort,:subonesort," +
                                        ":subtwosort,:subthreesort,:subfoursort,:subfivesort,:mainbdtt,:mainbdsh,:onebdtt,:onebdsh," +
                                        ":twobdtt,:twobdsh,:threebdtt,:threebdsh,:fourbdtt,:fourbdsh,:fivebdtt,:fivebdsh,:namebd,:finalbdsh,:maindes,:onedes,:twodes,:threedes,:fourdes,:fivedes,:finaldes)");


                                // Indices 1 to 25 are the English text columns in column-list
                                // order; moving a column in the statement means renumbering every
                                // bind after it.
                                statement.bindString(1,mainTitle);
                                statement.bindString(2,subOneTitle);
                                statement.bindString(3,subTwoTitle);
                                statement.bindString(4,subOneSh);
                                statement.bindString(5,subtwoSh);

                                statement.bindString(6,sectionHeader);
                                statement.bindString(7,name);
                                statement.bindString(8,monbleOne);
                                statement.bindString(9,telephone);
                                statement.bindString(10,email);

                                statement.bindString(11,fax);
                                statement.bindString(12,mainImage);
                                statement.bindString(13,subOneImage);
                                statement.bindString(14,subTwoImage);
                                statement.bindString(15,finalImage);

                                statement.bindString(16,mainSh);
                                statement.bindString(17,subThreeTitle);
                                statement.bindString(18,subThreeImage);
                                statement.bindString(19,subThreeSh);
                                statement.bindString(20,subFourTitle);

                                statement.bindString(21,subFourImage);
                                statement.bindString(22,subFourSh);

                                statement.bindString(23,subFiveTitle);
                                statement.bindString(24,subFiveImage);
                                statement.bindString(25,subFiveSh);

                                // The manual ids fill the six *sort columns, so ORDER BY
                                // subfoursort in the loaders sorts by each row's Subfouridmanual
                                // value.
                                statement.bindLong(26,mainIdManual);
                                statement.bindLong(27,subOneIdManual);
                                statement.bindLong(28,subTwoIdManual);
                                statement.bindLong(29,subThreeIdManual);
                                statement.bindLong(30,subFourIdManual);
                                statement.bindLong(31,subFiveIdManual);



                                // Indices 32 to 43 are the Bangla title and short-text pairs for
                                // the main level through the fifth level.
                                statement.bindString(32,maintitleBangla);
                                statement.bindString(33,mainshBangle);
                                statement.bindString(34,suboneTitleBangla);
                                statement.bindString(35,suboneShBangla);
                                statement.bindString(36,subtwoTitleBangla);
                                statement.bindString(37,subtwoShBangla);

                                statement.bindString(38,subTitlethreebangla);
                                statement.bindString(39,subshthreebangla);
                                statement.bindString(40,subTitlefourbangla);
                                statement.bindString(41,subshfourbangla);
                                statement.bindString(42,subTitlefivebangla);
                                statement.bindString(43,subshfivebangla);


                                // The Bangla section header is stored in the finalbdsh column at
                                // index 45.
                                statement.bindString(44,namebangla);
                                statement.bindString(45,sectionHeadersbangla);


                                // Indices 46 to 52 are the description columns, ending with
                                // finaldes; the loaders and search read the fourth-level one from
                                // fourdes.
                                statement.bindString(46,mainDescription);
                                statement.bindString(47,subOneDescription);
                                statement.bindString(48,subtwoDescription);
                                statement.bindString(49,subthreeDescription);
                                statement.bindString(50,subfourDescription);
                                statement.bindString(51,subfiveDescription);


                                statement.bindString(52,finalDescription);

                                statement.execute();
                                // Each row compiles and closes its own statement inside the
                                // transaction.
                                statement.close();

                                Log.d("TAG", "Save completed");
                            }
                        }
                    }
                    // Reached only when every row parsed and inserted; endTransaction in the
                    // finally block then commits.
                    articlesDb.setTransactionSuccessful();
                }catch (JSONException | NumberFormatException ex)
                {
                    // Returning here skips setTransactionSuccessful, so endTransaction rolls back
                    // the delete and any rows already inserted, keeping the previous data.
                    return null;
                } finally {
                    articlesDb.endTransaction();
                }
                // Returned even when success was not 1, since that path also reaches here without
                // an exception.
                return jsonStringTest;
            } catch (IOException e) {
            }

            // Reached after an IOException, including a malformed URL, before any database change;
            // the null marks the update as failed.
            return null;

        }

        /**
         * Runs on the main thread after doInBackground: it reloads the grid in the current
         * language so new rows appear, closes the progress dialog and reports success or failure.
         */
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            if(languageType.equalsIgnoreCase("Bangla")) loadBanglaArticles(); else loadEnglishArticles();
            progressDialog.dismiss();
            // A null result means a network or parse failure; any other value, including a
            // response whose success was not 1, counts as completed.
            Toast.makeText(Gridview_4_SubFour.this, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }


}
