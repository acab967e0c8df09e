/*
 * Shows the entries for one category path chosen by the calling screen. Rows are loaded from local
 * SQLite databases into a shared list behind a ListView, and tapping an entry opens a paged detail
 * screen. onCreate reads six category titles and a type from the intent, sets the bar title, sets
 * up banner and interstitial ads, opens the databases and runs the query-and-load pairs. Each
 * query method runs a parameterised SELECT and hands its cursor to a matching load method, which
 * turns rows into PageItem objects in articleItems. The search box re-runs the same queries with
 * LIKE filters and restores the unfiltered list when emptied, while a tap counter decides when an
 * interstitial is shown.
 */
package kotlin.js.center;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.ArticleAdapter;
import android.support.transition.ViewPager_Webview;
import android.support.transition.PageItem;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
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

import java.util.ArrayList;

import kotlin.io.apps.Listview_Main;

/**
 * Keeps one cursor field and one database field per numbered table, plus the shared list they
 * fill. Each queryArticlesN assigns its cursor field, and the matching loadArticlesN reads and
 * closes that same field, so the two calls must stay paired and in that order.
 */
public class Listview_Final extends AppCompatActivity {

    /**
     * Tag for the interstitial log lines; getSimpleName yields the class name without its package.
     */
    private final String logTag = Listview_Final.class.getSimpleName();
    /**
     * Set to this activity in onCreate, before any other setup runs.
     */
    public Context context;
    /**
     * Cursor over the unnumbered articles table. The Bangla path, the first default query and both
     * search branches all write it, and loadArticles or loadBanglaArticles closes it after
     * reading.
     */
    Cursor articlesCursor;
    /**
     * Despite its name, this handle is opened on the Articles8 file and queried as table
     * articles8. It sits at index 6 of numberedDbs, where the index equals the table number minus
     * two.
     */
    SQLiteDatabase articlesDb;
    /**
     * Bound to listAdapter in onCreate; tapped rows are identified by their position in
     * articleItems.
     */
    ListView listView;
    /**
     * Adapter over articleItems. The load methods change the list in place, so every query path
     * calls notifyDataSetChanged afterwards to make the ListView redraw.
     */
    ArticleAdapter listAdapter;
    /**
     * Plain-text copy of the action bar title, passed to the detail screen as the Title extra on
     * every tap.
     */
    String title;
    /**
     * Handle on the Articles file, which holds the unnumbered articles table used by both the
     * Bangla and the default paths. It is not in numberedDbs, so onDestroy closes it on its own.
     */
    SQLiteDatabase articlesDb2;
    /**
     * Cursors for tables articles2 to articles25. Each is assigned by its queryArticlesN, read row
     * by row by loadArticlesN and closed there. Between calls the field therefore holds a closed
     * cursor that must not be read again.
     */
    Cursor articles2Cursor;
    Cursor articles3Cursor;
    Cursor articles4Cursor;
    Cursor articles5Cursor;
    Cursor articles6Cursor;
    Cursor articles7Cursor;
    Cursor articles8Cursor;
    Cursor articles9Cursor;
    Cursor articles10Cursor;
    Cursor articles11Cursor;
    Cursor articles12Cursor;
    Cursor articles13Cursor;
    Cursor articles14Cursor;
    Cursor articles15Cursor;
    Cursor articles16Cursor;
    Cursor articles17Cursor;
    Cursor articles18Cursor;
    Cursor articles19Cursor;
    Cursor articles20Cursor;
    Cursor articles21Cursor;
    Cursor articles22Cursor;
    Cursor articles23Cursor;
    Cursor articles24Cursor;
    Cursor articles25Cursor;
    /**
     * Handles for the files Articles2 to Articles25, except Articles8, which is held in
     * articlesDb. Each is opened once in onCreate and closed through numberedDbs in onDestroy.
     */
    SQLiteDatabase articles2Db;
    SQLiteDatabase articles3Db;
    SQLiteDatabase articles4Db;
    SQLiteDatabase articles5Db;
    SQLiteDatabase articles6Db;
    SQLiteDatabase articles7Db;
    SQLiteDatabase articles9Db;
    SQLiteDatabase articles10Db;
    SQLiteDatabase articles11Db;
    SQLiteDatabase articles12Db;
    SQLiteDatabase articles13Db;
    SQLiteDatabase articles14Db;
    SQLiteDatabase articles15Db;
    SQLiteDatabase articles16Db;
    SQLiteDatabase articles17Db;
    SQLiteDatabase articles18Db;
    SQLiteDatabase articles19Db;
    SQLiteDatabase articles20Db;
    SQLiteDatabase articles21Db;
    SQLiteDatabase articles22Db;
    SQLiteDatabase articles23Db;
    SQLiteDatabase articles24Db;
    SQLiteDatabase articles25Db;
    /**
     * Twenty-four handles in table order 2 to 25, so table n is at index n minus 2. onCreate uses
     * it to run the table statement on each file, and onDestroy uses it to close them.
     */
    SQLiteDatabase[] numberedDbs;
    /**
     * The single list behind the ListView. On each tap it is also assigned by reference to
     * ViewPager_Webview.pageItems, so a tapped position indexes the same list the detail screen
     * receives.
     */
    ArrayList<PageItem> articleItems = new ArrayList<>();
    /**
     * Category titles from broadest to narrowest. They are bound in this order to the six equality
     * placeholders of every query and are used to pick the bar title; onCreate replaces these
     * empty defaults with the intent extras.
     */
    String mainType = "";
    String subOneType = "";
    String subTwoType = "";
    String subThreeType = "";
    String subFourType = "";
    String subFiveType = "";
    /**
     * Compared case-insensitively with Bangla to choose between the single Bangla query on
     * articlesDb2 and the twenty-five-table default path, both at startup and during search.
     */
    String type = "";
    /**
     * Publisher name from the intent. It is forwarded to the detail screen and lets the floating
     * button choose between a store search and this app's own store page.
     */
    String developerName;
    /**
     * AdMob interstitial, shown on the tap that reaches clickLimit if it has finished loading; a
     * fresh request follows each close.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
    /**
     * AdMob banner, looked up only when the Facebook banner reports an error. It stays null
     * otherwise, which is why the lifecycle methods check it first.
     */
    com.google.android.gms.ads.AdView adMobBannerView;
    /**
     * Facebook banner placed in the FB_BannerAds container; it is tried first, and the AdMob
     * banner is its fallback.
     */
    private AdView facebookAdView;
    /**
     * Facebook interstitial, shown right after the detail screen starts on a threshold tap when
     * the AdMob interstitial was not ready.
     */
    private InterstitialAd facebookInterstitialAd;
    /**
     * Tap threshold parsed from the Click_Count string resource on every tap, so it needs no value
     * before the first click.
     */
    int clickLimit;
    /**
     * Taps since the last threshold hit; it is pre-incremented on each tap and reset to zero when
     * it equals clickLimit.
     */
    public int clickCounter = 0;

    /**
     * Handles the Up arrow enabled in onCreate by finishing this activity; returning true reports
     * the event as consumed.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, otherwise the ad container, button
        // and list lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_listview);

        // Keeps a reference to this activity in the public context field.
        context = this;

        // Read before the button listener is built. That listener calls trim on it at every press,
        // so this extra must be present.
        developerName = getIntent().getStringExtra("Developer_Name");

        // The six category extras and Type are read before the title chain and the queries. Those
        // call length and equalsIgnoreCase on them, so each extra must be present.
        Intent i = getIntent();
        mainType = i.getStringExtra("Main Type");
        subOneType = i.getStringExtra("Subone Type");
        subTwoType = i.getStringExtra("Subtwo Type");
        subThreeType = i.getStringExtra("Subthree Type");
        subFourType = i.getStringExtra("Subfour Type");
        subFiveType = i.getStringExtra("Subfive Type");
        type = i.getStringExtra("Type");

        ActionBar actionBar = getSupportActionBar();

        // Picks the title from the deepest level that is set. A level whose string has zero or one
        // characters counts as empty, and the first empty level makes the previous one the leaf.
        // For example, if subOneType and subTwoType are longer than one character and subThreeType
        // is empty, the subTwoType branch is taken.
        if (subOneType.length() <= 1) {
            // Html.fromHtml turns any markup in the stored title into styled text for the bar.
            actionBar.setTitle(Html.fromHtml(mainType));
        } else if (subTwoType.length() <= 1) {
            actionBar.setTitle(Html.fromHtml(subOneType));
        } else if (subThreeType.length() <= 1) {
            actionBar.setTitle(Html.fromHtml(subTwoType));
        } else if (subFourType.length() <= 1) {
            actionBar.setTitle(Html.fromHtml(subThreeType));
        } else if (subFiveType.length() <= 1) {
            actionBar.setTitle(Html.fromHtml(subFourType));
        } else {
            // Reached only when all five sub-levels are longer than one character, so the fifth
            // and narrowest title is shown.
            actionBar.setTitle(Html.fromHtml(subFiveType));
        }

        actionBar.setDisplayHomeAsUpEnabled(true); // UP Button or back button in actionbar.


        // Reading the title back through toString drops the spans that fromHtml produced, so the
        // detail screen receives plain text.
        title = actionBar.getTitle().toString();


        // The Audience Network SDK is initialised before the first ad object is created below.
        AudienceNetworkAds.initialize(this);
        // Creates the banner for the unit id kept in the FB_Banner_Ads string, in the SDK's
        // BANNER_HEIGHT_50 size.
        facebookAdView = new AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.FB_BannerAds);
        // The view is placed in its container before loading, so it can show an ad as soon as one
        // arrives.
        adContainer.addView(facebookAdView);

        // loading the ad

        facebookAdView.loadAd();

        // Only the error callback does any work here: it switches to the AdMob banner, and it is
        // the only place adMobBannerView gets assigned.
        facebookAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Looks up the AdMob banner in the layout, requests an ad with a default request,
                // and makes the view visible so the fallback can be seen.
                adMobBannerView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobBannerView.loadAd(adRequest);
                adMobBannerView.setVisibility(View.VISIBLE);
            }

            // Nothing to do on success, since the Facebook banner already sits in its container.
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


        // Instantiate an InterstitialAd object.
        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));

        // Set listeners for the Interstitial Ad
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            // Display, load and impression events are only logged; the reload logic sits in the
            // dismiss, error and click callbacks.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
                // Each dismissal requests the next Facebook ad, so one can be ready for a later
                // threshold tap.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // On a load failure the message is logged and another load is requested at once.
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
                // A click on the ad also starts a new load, so a fresh ad replaces the one just
                // used.
                facebookInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });
        // Starts the first Facebook load right after the listener is attached, so the callbacks
        // above also cover this first request.
        facebookInterstitialAd.loadAd();


        //AdMob Interstitial Ads

        adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The unit id must be set before loadInterstitialAd issues its first request.
        adMobInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Starts loading now, so the AdMob interstitial may be ready by the first threshold tap.
        loadInterstitialAd();


        // Floating button that sends the user to the store: a publisher search when developerName
        // is non-blank, otherwise this app's own page.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The icon comes from the pluss_icon drawable and is set in code rather than taken from
        // the layout.
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name made only of whitespace counts as blank. For example, a name of two
                // spaces trims to length 0, so the app's details page opens instead of a search.
                if (developerName.trim().length() > 0) {
                    try {
                        // Tries the market scheme first, which needs an installed app that can
                        // handle it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
                    } catch (ActivityNotFoundException anfe) {
                        // If no activity handles the market URI, startActivity throws
                        // ActivityNotFoundException, and the same search is opened as a web URL
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                } else {
                    try {
                        // getPackageName supplies the running app's id, so the page shown is this
                        // app's own listing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        // Web fallback for the details page when no activity accepts the market
                        // URI.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            }
        });

        // List view from the final_listview layout; the adapter and click listener are attached to
        // it further down.
        listView = (ListView) findViewById(R.id.Final_Listview);
        // openOrCreateDatabase with MODE_PRIVATE opens each file in the app's private data area,
        // creating the file if it does not exist.
        articlesDb2 = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        articles2Db = openOrCreateDatabase("Articles2", MODE_PRIVATE, null);
        articles3Db = openOrCreateDatabase("Articles3", MODE_PRIVATE, null);
        articles4Db = openOrCreateDatabase("Articles4", MODE_PRIVATE, null);
        articles5Db = openOrCreateDatabase("Articles5", MODE_PRIVATE, null);
        articles6Db = openOrCreateDatabase("Articles6", MODE_PRIVATE, null);
        articles7Db = openOrCreateDatabase("Articles7", MODE_PRIVATE, null);
        // The Articles8 file goes into articlesDb rather than a numbered field; queryArticles8 and
        // the search listener read it through that name.
        articlesDb = openOrCreateDatabase("Articles8", MODE_PRIVATE, null);
        articles9Db = openOrCreateDatabase("Articles9", MODE_PRIVATE, null);
        articles10Db = openOrCreateDatabase("Articles10", MODE_PRIVATE, null);
        articles11Db = openOrCreateDatabase("Articles11", MODE_PRIVATE, null);
        articles12Db = openOrCreateDatabase("Articles12", MODE_PRIVATE, null);
        articles13Db = openOrCreateDatabase("Articles13", MODE_PRIVATE, null);
        articles14Db = openOrCreateDatabase("Articles14", MODE_PRIVATE, null);
        articles15Db = openOrCreateDatabase("Articles15", MODE_PRIVATE, null);
        articles16Db = openOrCreateDatabase("Articles16", MODE_PRIVATE, null);
        articles17Db = openOrCreateDatabase("Articles17", MODE_PRIVATE, null);
        articles18Db = openOrCreateDatabase("Articles18", MODE_PRIVATE, null);
        articles19Db = openOrCreateDatabase("Articles19", MODE_PRIVATE, null);
        articles20Db = openOrCreateDatabase("Articles20", MODE_PRIVATE, null);
        articles21Db = openOrCreateDatabase("Articles21", MODE_PRIVATE, null);
        articles22Db = openOrCreateDatabase("Articles22", MODE_PRIVATE, null);
        articles23Db = openOrCreateDatabase("Articles23", MODE_PRIVATE, null);
        articles24Db = openOrCreateDatabase("Articles24", MODE_PRIVATE, null);
        articles25Db = openOrCreateDatabase("Articles25", MODE_PRIVATE, null);
        // Order matters: position n minus 2 must hold the handle for file n, because the loop
        // below derives the table name from n. Here index 6 is articlesDb, which is the Articles8
        // file.
        numberedDbs = new SQLiteDatabase[]{articles2Db, articles3Db, articles4Db, articles5Db, articles6Db, articles7Db, articlesDb, articles9Db, articles10Db, articles11Db, articles12Db, articles13Db, articles14Db, articles15Db, articles16Db, articles17Db, articles18Db, articles19Db, articles20Db, articles21Db, articles22Db, articles23Db, articles24Db, articles25Db};
        // Runs the statement from Listview_Main.CREATE_ARTICLES on each numbered file after
        // renaming every occurrence of articles( in it. For n equal to 2 that text becomes
        // articles2(, and for n equal to 25 it becomes articles25(. The unnumbered Articles file
        // is not part of this loop.
        for (int n = 2; n <= 25; n++) {
            numberedDbs[n - 2].execSQL(Listview_Main.CREATE_ARTICLES.replace("articles(", "articles" + n + "("));
        }



        // Each row uses the final_listview_entry layout and reads from articleItems, the same list
        // the load methods fill.
        listAdapter = new ArticleAdapter(this, R.layout.final_listview_entry, articleItems);
        // The adapter must be attached before the first query, because each query method calls
        // notifyDataSetChanged on it.
        listView.setAdapter(listAdapter);

        // On each tap, either opens the detail screen directly or, on every clickLimit-th tap,
        // routes through an interstitial first.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Integer.valueOf throws NumberFormatException if the resource text is not an
                // integer.
                clickLimit = Integer.valueOf(getString(R.string.Click_Count));


                // The counter is pre-incremented before the comparison. With a limit of 3, taps
                // one and two go straight to the detail screen, tap three resets the counter to 0
                // and takes the ad branch, and tap four starts over at 1. A limit of zero or less
                // is never reached by a counter that starts at 1.
                if (++clickCounter == clickLimit) {
                    clickCounter = 0;
                    // If the AdMob ad is ready, it is shown and the detail screen opens later from
                    // onAdClosed, so the user sees the ad first.
                    if (adMobInterstitialAd.isLoaded()) {
                        adMobInterstitialAd.show();
                    } else {
                        // When the AdMob ad is not ready, the detail screen opens right away. The
                        // static pageItems field is set before startActivity, so it holds this
                        // list by the time the new activity is created.
                        ViewPager_Webview.pageItems = articleItems;

                        Intent intent = new Intent(Listview_Final.this, ViewPager_Webview.class);
                        // position is the tapped row index in articleItems. The detail screen
                        // receives that same list through pageItems, so the index points at the
                        // same entry.
                        intent.putExtra("position", position);
                        intent.putExtra("Title", title);
                        intent.putExtra("Developer_Name", developerName);
                        startActivity(intent);
                        // The Facebook interstitial is then shown over the new screen if it has
                        // loaded; if neither ad is ready, the tap behaves like any other.
                        if (facebookInterstitialAd.isAdLoaded()) {
                            facebookInterstitialAd.show();
                        }
                    }

                } else {
                    // Ordinary tap: the same handoff of list, position, title and developer name,
                    // without any ad.
                    ViewPager_Webview.pageItems = articleItems;

                    Intent intent = new Intent(Listview_Final.this, ViewPager_Webview.class);
                    intent.putExtra("position", position);
                    intent.putExtra("Title", title);
                    intent.putExtra("Developer_Name", developerName);
                    startActivity(intent);
                }

                // The AdMob listener is replaced on every tap, so onAdClosed always uses the
                // position of the latest tap. It is set in the same callback that called show, so
                // it is in place by the time the shown ad closes.
                adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        // First requests the next AdMob ad, then opens the detail screen that the
                        // ad held back.
                        loadInterstitialAd();

                        // The same list reference is handed over again, in case pageItems was
                        // pointed elsewhere while the ad was showing.
                        ViewPager_Webview.pageItems = articleItems;

                        Intent intent = new Intent(Listview_Final.this, ViewPager_Webview.class);
                        intent.putExtra("position", position);
                        intent.putExtra("Title", title);
                        intent.putExtra("Developer_Name", developerName);
                        startActivity(intent);
                    }
                });


            }

        });
        // Bangla mode reads only the unnumbered table through its bdtt columns. Any other type,
        // including an empty string, reads all twenty-five tables.
        if (type.equalsIgnoreCase("Bangla")) {
            queryBanglaArticles();
        } else {
            // queryArticles must run first: its loader clears articleItems when it finds rows, and
            // the later loaders only append. Tables 2 to 25 then add their rows in table order.
            // For example, 3 rows in articles and 2 in articles5 give a list of 5, with the
            // articles5 rows at positions 3 and 4.
            queryArticles();
            queryArticles2();
            queryArticles3();
            queryArticles4();
            queryArticles5();
            queryArticles6();
            queryArticles7();
            queryArticles8();
            queryArticles9();
            queryArticles10();
            queryArticles11();
            queryArticles12();
            queryArticles13();
            queryArticles14();
            queryArticles15();
            queryArticles16();
            queryArticles17();
            queryArticles18();
            queryArticles19();
            queryArticles20();
            queryArticles21();
            queryArticles22();
            queryArticles23();
            queryArticles24();
            queryArticles25();
        }


    }

    /**
     * Builds a default AdMob request and starts loading into adMobInterstitialAd; it is called
     * once at startup and again after each close.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitialAd.loadAd(adRequest);
    }


    /**
     * Replaces the list with rows of the unnumbered table whose six bdtt columns equal the six
     * category titles, matched exactly and in order from mainbdtt to fivebdtt.
     */
    private void queryBanglaArticles() {
        // The list is cleared before querying, so an empty result leaves an empty list rather than
        // stale rows; loadBanglaArticles clears again only when rows exist.
        articleItems.clear();

        // The titles are passed as bound arguments, so quotes or other characters in them are
        // treated as literal values, not SQL.
        articlesCursor = articlesDb2.rawQuery("SELECT * FROM articles" + " WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ? AND fivebdtt = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadBanglaArticles();
        // The adapter is notified after loading, so the ListView shows the new contents.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Queries the unnumbered articles table in the Articles file for rows whose six title columns
     * equal the category titles. Unlike the Bangla query, it does not clear the list first;
     * loadArticles clears it when rows exist.
     */
    private void queryArticles() {

        // Uses the English column set from maintitle to subfivetitle, bound in the same order as
        // the six title fields.
        articlesCursor = articlesDb2.rawQuery("SELECT * FROM articles" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles();
        // Notifying after each table keeps the adapter in step with the list as the following
        // queries in onCreate add more rows.
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Selects the rows of table articles2 in the Articles2 file whose six title columns equal the
     * category titles. It then hands articles2Cursor to loadArticles2, which appends them after
     * the rows already in the list.
     */
    private void queryArticles2() {

        articles2Cursor = articles2Db.rawQuery("SELECT * FROM articles2" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles2();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles3 in the Articles3 file with the same six exact matches. Its rows land
     * after those of tables articles and articles2, since each loader appends in call order.
     */
    private void queryArticles3() {

        articles3Cursor = articles3Db.rawQuery("SELECT * FROM articles3" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles3();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Runs the shared filter against articles4; if nothing matches, loadArticles4 adds nothing and
     * simply closes the cursor.
     */
    private void queryArticles4() {

        articles4Cursor = articles4Db.rawQuery("SELECT * FROM articles4" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles4();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Fills articles5Cursor from the Articles5 file. With 3 rows already listed and 2 matches
     * here, the new rows take positions 3 and 4.
     */
    private void queryArticles5() {

        articles5Cursor = articles5Db.rawQuery("SELECT * FROM articles5" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles5();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries articles6 and passes the cursor straight to loadArticles6, which both reads and
     * closes it.
     */
    private void queryArticles6() {

        articles6Cursor = articles6Db.rawQuery("SELECT * FROM articles6" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles6();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles7 in the Articles7 file; the notify afterwards keeps the adapter in
     * step with the list after this table.
     */
    private void queryArticles7() {

        articles7Cursor = articles7Db.rawQuery("SELECT * FROM articles7" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles7();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Reads table articles8 through articlesDb, the handle opened on the Articles8 file, and
     * stores the result in articles8Cursor for loadArticles8.
     */
    private void queryArticles8() {

        articles8Cursor = articlesDb.rawQuery("SELECT * FROM articles8" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles8();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles9 through articles9Db; the SQL names the table, the handle names the
     * file, and both carry the same number.
     */
    private void queryArticles9() {

        articles9Cursor = articles9Db.rawQuery("SELECT * FROM articles9" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles9();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Matches from articles10 are appended by loadArticles10. At this point the list already holds
     * the matches of the unnumbered table and of tables 2 to 9.
     */
    private void queryArticles10() {

        articles10Cursor = articles10Db.rawQuery("SELECT * FROM articles10" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles10();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Applies the same exact six-column match to table articles11; LIKE matching only happens in
     * the search listener, not here.
     */
    private void queryArticles11() {

        articles11Cursor = articles11Db.rawQuery("SELECT * FROM articles11" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles11();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries articles12 in the Articles12 file; the statement text differs from its neighbours
     * only in the table name.
     */
    private void queryArticles12() {

        articles12Cursor = articles12Db.rawQuery("SELECT * FROM articles12" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles12();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Reads table articles13. A row whose subfivetitle differs from subFiveType is left out, since
     * all six conditions are joined by AND.
     */
    private void queryArticles13() {

        articles13Cursor = articles13Db.rawQuery("SELECT * FROM articles13" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles13();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles14 in the Articles14 file. Rows appended through loadArticles14 keep
     * the order the cursor returns them in, since the statement has no ORDER BY.
     */
    private void queryArticles14() {

        articles14Cursor = articles14Db.rawQuery("SELECT * FROM articles14" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles14();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Fetches from articles15 and appends through loadArticles15, then notifies the adapter
     * straight away.
     */
    private void queryArticles15() {

        articles15Cursor = articles15Db.rawQuery("SELECT * FROM articles15" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles15();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles16; the six bound titles fill the six question marks from left to
     * right, mainType first.
     */
    private void queryArticles16() {

        articles16Cursor = articles16Db.rawQuery("SELECT * FROM articles16" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles16();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries articles17 in the Articles17 file and assigns articles17Cursor, which loadArticles17
     * reads next.
     */
    private void queryArticles17() {

        articles17Cursor = articles17Db.rawQuery("SELECT * FROM articles17" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles17();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles18. Calling this again reassigns articles18Cursor, and the previous
     * cursor was already closed by its loader.
     */
    private void queryArticles18() {

        articles18Cursor = articles18Db.rawQuery("SELECT * FROM articles18" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles18();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries articles19 with exact matches on all six title columns and appends the result
     * through loadArticles19.
     */
    private void queryArticles19() {

        articles19Cursor = articles19Db.rawQuery("SELECT * FROM articles19" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles19();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries articles20 in the Articles20 file; its rows follow those of tables up to articles19
     * in the list.
     */
    private void queryArticles20() {

        articles20Cursor = articles20Db.rawQuery("SELECT * FROM articles20" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles20();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles21 and hands the cursor to loadArticles21 at once, so the cursor field
     * is read before any other query can replace it.
     */
    private void queryArticles21() {

        articles21Cursor = articles21Db.rawQuery("SELECT * FROM articles21" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles21();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries articles22 through articles22Db, with the category titles bound as arguments rather
     * than joined into the SQL text.
     */
    private void queryArticles22() {

        articles22Cursor = articles22Db.rawQuery("SELECT * FROM articles22" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles22();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries articles23 in the Articles23 file; an empty match leaves the list unchanged apart
     * from the notify call.
     */
    private void queryArticles23() {

        articles23Cursor = articles23Db.rawQuery("SELECT * FROM articles23" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles23();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Queries table articles24 and appends its matches after those of articles23.
     */
    private void queryArticles24() {

        articles24Cursor = articles24Db.rawQuery("SELECT * FROM articles24" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles24();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Last of the numbered queries: table articles25 in the Articles25 file. After it runs, the
     * list holds matches from all twenty-five tables in table order.
     */
    private void queryArticles25() {

        articles25Cursor = articles25Db.rawQuery("SELECT * FROM articles25" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ?", new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType});
        loadArticles25();
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Turns each row of articlesCursor into a PageItem. It reads namebd as the name and finalbdsh
     * as the header, while the contact, image and description columns are the same as in the
     * default loaders.
     */
    private void loadBanglaArticles() {
        // Column positions are looked up once by name before the loop; getColumnIndex returns -1
        // for a name the result set lacks.
        int countryCol = articlesCursor.getColumnIndex("namebd");
        int countryCol2 = articlesCursor.getColumnIndex("mobone");
        int countryCol3 = articlesCursor.getColumnIndex("telephone");
        int countryCol4 = articlesCursor.getColumnIndex("fax");
        int countryCol5 = articlesCursor.getColumnIndex("email");
        int countryCol6 = articlesCursor.getColumnIndex("finalimage");
        int countryCol7 = articlesCursor.getColumnIndex("finalbdsh");
        int countryCol8 = articlesCursor.getColumnIndex("finaldes");

        // moveToFirst returns false on an empty result; the list is then left as it is and the
        // cursor is only closed.
        if (articlesCursor.moveToFirst()) {
            // Clearing happens only once a first row is known to exist.
            articleItems.clear();

            do {
                String names = articlesCursor.getString(countryCol);
                String details1 = articlesCursor.getString(countryCol2);
                String details2 = articlesCursor.getString(countryCol3);
                String details3 = articlesCursor.getString(countryCol4);
                String details4 = articlesCursor.getString(countryCol5);
                String details5 = articlesCursor.getString(countryCol6);
                String details6 = articlesCursor.getString(countryCol7);
                String details7 = articlesCursor.getString(countryCol8);

                // Each row becomes a new PageItem: mobone feeds setMobile, finalimage feeds
                // setFinalImage and finaldes feeds setDescription.
                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articlesCursor.moveToNext());
        }
        // The cursor is closed on both the empty and the non-empty path, so articlesCursor must be
        // reassigned by a new query before it is read again.
        articlesCursor.close();
    }

    /**
     * Applies the same row-to-PageItem mapping as the Bangla loader, but reads name and
     * sectionheader. It is the only default loader that clears the list, so it must run before the
     * numbered loaders.
     */
    private void loadArticles() {
        int countryCol = articlesCursor.getColumnIndex("name");
        int countryCol2 = articlesCursor.getColumnIndex("mobone");
        int countryCol3 = articlesCursor.getColumnIndex("telephone");
        int countryCol4 = articlesCursor.getColumnIndex("fax");
        int countryCol5 = articlesCursor.getColumnIndex("email");
        int countryCol6 = articlesCursor.getColumnIndex("finalimage");
        int countryCol7 = articlesCursor.getColumnIndex("sectionheader");
        int countryCol8 = articlesCursor.getColumnIndex("finaldes");

        // With no matching rows the list is not cleared here, which is why the search listener and
        // queryBanglaArticles clear it themselves beforehand.
        if (articlesCursor.moveToFirst()) {
            articleItems.clear();

            do {
                String names = articlesCursor.getString(countryCol);
                String details1 = articlesCursor.getString(countryCol2);
                String details2 = articlesCursor.getString(countryCol3);
                String details3 = articlesCursor.getString(countryCol4);
                String details4 = articlesCursor.getString(countryCol5);
                String details5 = articlesCursor.getString(countryCol6);
                String details6 = articlesCursor.getString(countryCol7);
                String details7 = articlesCursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articlesCursor.moveToNext());
        }
        // Closes articlesCursor once all its rows have been copied into PageItems.
        articlesCursor.close();
    }

    /**
     * Appends one PageItem per row of articles2Cursor without clearing, so its rows follow
     * whatever the earlier loaders added; an empty cursor adds nothing.
     */
    private void loadArticles2() {
        int countryCol = articles2Cursor.getColumnIndex("name");
        int countryCol2 = articles2Cursor.getColumnIndex("mobone");
        int countryCol3 = articles2Cursor.getColumnIndex("telephone");
        int countryCol4 = articles2Cursor.getColumnIndex("fax");
        int countryCol5 = articles2Cursor.getColumnIndex("email");
        int countryCol6 = articles2Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles2Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles2Cursor.getColumnIndex("finaldes");

        // Unlike loadArticles, no clear happens here; dropping the earlier rows is left to the
        // callers.
        if (articles2Cursor.moveToFirst()) {

            do {
                String names = articles2Cursor.getString(countryCol);
                String details1 = articles2Cursor.getString(countryCol2);
                String details2 = articles2Cursor.getString(countryCol3);
                String details3 = articles2Cursor.getString(countryCol4);
                String details4 = articles2Cursor.getString(countryCol5);
                String details5 = articles2Cursor.getString(countryCol6);
                String details6 = articles2Cursor.getString(countryCol7);
                String details7 = articles2Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles2Cursor.moveToNext());
        }
        // Closed here rather than in queryArticles2, so the query must call this loader before
        // anything else uses the cursor.
        articles2Cursor.close();
    }

    /**
     * Copies the rows of articles3Cursor into new PageItems at the end of articleItems, using the
     * name and sectionheader columns.
     */
    private void loadArticles3() {
        int countryCol = articles3Cursor.getColumnIndex("name");
        int countryCol2 = articles3Cursor.getColumnIndex("mobone");
        int countryCol3 = articles3Cursor.getColumnIndex("telephone");
        int countryCol4 = articles3Cursor.getColumnIndex("fax");
        int countryCol5 = articles3Cursor.getColumnIndex("email");
        int countryCol6 = articles3Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles3Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles3Cursor.getColumnIndex("finaldes");

        if (articles3Cursor.moveToFirst()) {

            do {
                String names = articles3Cursor.getString(countryCol);
                String details1 = articles3Cursor.getString(countryCol2);
                String details2 = articles3Cursor.getString(countryCol3);
                String details3 = articles3Cursor.getString(countryCol4);
                String details4 = articles3Cursor.getString(countryCol5);
                String details5 = articles3Cursor.getString(countryCol6);
                String details6 = articles3Cursor.getString(countryCol7);
                String details7 = articles3Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles3Cursor.moveToNext());
        }
        // Closes articles3Cursor after the last row, or right away when moveToFirst found none.
        articles3Cursor.close();
    }

    /**
     * Reads articles4Cursor column by name. If the result has 4 rows, the list grows by exactly 4,
     * since rows are never merged or skipped.
     */
    private void loadArticles4() {
        int countryCol = articles4Cursor.getColumnIndex("name");
        int countryCol2 = articles4Cursor.getColumnIndex("mobone");
        int countryCol3 = articles4Cursor.getColumnIndex("telephone");
        int countryCol4 = articles4Cursor.getColumnIndex("fax");
        int countryCol5 = articles4Cursor.getColumnIndex("email");
        int countryCol6 = articles4Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles4Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles4Cursor.getColumnIndex("finaldes");

        if (articles4Cursor.moveToFirst()) {

            do {
                String names = articles4Cursor.getString(countryCol);
                String details1 = articles4Cursor.getString(countryCol2);
                String details2 = articles4Cursor.getString(countryCol3);
                String details3 = articles4Cursor.getString(countryCol4);
                String details4 = articles4Cursor.getString(countryCol5);
                String details5 = articles4Cursor.getString(countryCol6);
                String details6 = articles4Cursor.getString(countryCol7);
                String details7 = articles4Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles4Cursor.moveToNext());
        }
        // Releases articles4Cursor; the field keeps pointing at the closed cursor until the next
        // query.
        articles4Cursor.close();
    }

    /**
     * Appends the rows of articles5Cursor. The fax and email columns feed setFax and setEmail on
     * each new item.
     */
    private void loadArticles5() {
        int countryCol = articles5Cursor.getColumnIndex("name");
        int countryCol2 = articles5Cursor.getColumnIndex("mobone");
        int countryCol3 = articles5Cursor.getColumnIndex("telephone");
        int countryCol4 = articles5Cursor.getColumnIndex("fax");
        int countryCol5 = articles5Cursor.getColumnIndex("email");
        int countryCol6 = articles5Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles5Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles5Cursor.getColumnIndex("finaldes");

        if (articles5Cursor.moveToFirst()) {

            do {
                String names = articles5Cursor.getString(countryCol);
                String details1 = articles5Cursor.getString(countryCol2);
                String details2 = articles5Cursor.getString(countryCol3);
                String details3 = articles5Cursor.getString(countryCol4);
                String details4 = articles5Cursor.getString(countryCol5);
                String details5 = articles5Cursor.getString(countryCol6);
                String details6 = articles5Cursor.getString(countryCol7);
                String details7 = articles5Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles5Cursor.moveToNext());
        }
        // Closes articles5Cursor whether or not any row was read.
        articles5Cursor.close();
    }

    /**
     * Adds one item per row of articles6Cursor; items from different tables with the same name are
     * both kept, since nothing removes duplicates.
     */
    private void loadArticles6() {
        int countryCol = articles6Cursor.getColumnIndex("name");
        int countryCol2 = articles6Cursor.getColumnIndex("mobone");
        int countryCol3 = articles6Cursor.getColumnIndex("telephone");
        int countryCol4 = articles6Cursor.getColumnIndex("fax");
        int countryCol5 = articles6Cursor.getColumnIndex("email");
        int countryCol6 = articles6Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles6Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles6Cursor.getColumnIndex("finaldes");

        if (articles6Cursor.moveToFirst()) {

            do {
                String names = articles6Cursor.getString(countryCol);
                String details1 = articles6Cursor.getString(countryCol2);
                String details2 = articles6Cursor.getString(countryCol3);
                String details3 = articles6Cursor.getString(countryCol4);
                String details4 = articles6Cursor.getString(countryCol5);
                String details5 = articles6Cursor.getString(countryCol6);
                String details6 = articles6Cursor.getString(countryCol7);
                String details7 = articles6Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles6Cursor.moveToNext());
        }
        // Closes articles6Cursor after the do-while loop has visited every row.
        articles6Cursor.close();
    }

    /**
     * Appends articles7Cursor rows using the same eight columns as the other default loaders.
     */
    private void loadArticles7() {
        int countryCol = articles7Cursor.getColumnIndex("name");
        int countryCol2 = articles7Cursor.getColumnIndex("mobone");
        int countryCol3 = articles7Cursor.getColumnIndex("telephone");
        int countryCol4 = articles7Cursor.getColumnIndex("fax");
        int countryCol5 = articles7Cursor.getColumnIndex("email");
        int countryCol6 = articles7Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles7Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles7Cursor.getColumnIndex("finaldes");

        // The do-while starts only after moveToFirst succeeds, so the body never reads an empty
        // cursor.
        if (articles7Cursor.moveToFirst()) {

            do {
                String names = articles7Cursor.getString(countryCol);
                String details1 = articles7Cursor.getString(countryCol2);
                String details2 = articles7Cursor.getString(countryCol3);
                String details3 = articles7Cursor.getString(countryCol4);
                String details4 = articles7Cursor.getString(countryCol5);
                String details5 = articles7Cursor.getString(countryCol6);
                String details6 = articles7Cursor.getString(countryCol7);
                String details7 = articles7Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles7Cursor.moveToNext());
        }
        // Closes articles7Cursor; the next queryArticles7 or search pass assigns a fresh one.
        articles7Cursor.close();
    }

    /**
     * Reads articles8Cursor, which came from articlesDb and the Articles8 file, and appends one
     * PageItem per row.
     */
    private void loadArticles8() {
        int countryCol = articles8Cursor.getColumnIndex("name");
        int countryCol2 = articles8Cursor.getColumnIndex("mobone");
        int countryCol3 = articles8Cursor.getColumnIndex("telephone");
        int countryCol4 = articles8Cursor.getColumnIndex("fax");
        int countryCol5 = articles8Cursor.getColumnIndex("email");
        int countryCol6 = articles8Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles8Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles8Cursor.getColumnIndex("finaldes");

        if (articles8Cursor.moveToFirst()) {

            do {
                String names = articles8Cursor.getString(countryCol);
                String details1 = articles8Cursor.getString(countryCol2);
                String details2 = articles8Cursor.getString(countryCol3);
                String details3 = articles8Cursor.getString(countryCol4);
                String details4 = articles8Cursor.getString(countryCol5);
                String details5 = articles8Cursor.getString(countryCol6);
                String details6 = articles8Cursor.getString(countryCol7);
                String details7 = articles8Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles8Cursor.moveToNext());
        }
        // Closes articles8Cursor; articlesDb itself stays open until onDestroy.
        articles8Cursor.close();
    }

    /**
     * Appends the rows of articles9Cursor, taking the header from sectionheader as every numbered
     * loader does.
     */
    private void loadArticles9() {
        int countryCol = articles9Cursor.getColumnIndex("name");
        int countryCol2 = articles9Cursor.getColumnIndex("mobone");
        int countryCol3 = articles9Cursor.getColumnIndex("telephone");
        int countryCol4 = articles9Cursor.getColumnIndex("fax");
        int countryCol5 = articles9Cursor.getColumnIndex("email");
        int countryCol6 = articles9Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles9Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles9Cursor.getColumnIndex("finaldes");

        if (articles9Cursor.moveToFirst()) {

            do {
                String names = articles9Cursor.getString(countryCol);
                String details1 = articles9Cursor.getString(countryCol2);
                String details2 = articles9Cursor.getString(countryCol3);
                String details3 = articles9Cursor.getString(countryCol4);
                String details4 = articles9Cursor.getString(countryCol5);
                String details5 = articles9Cursor.getString(countryCol6);
                String details6 = articles9Cursor.getString(countryCol7);
                String details7 = articles9Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles9Cursor.moveToNext());
        }
        // Closes articles9Cursor at the end of the copy.
        articles9Cursor.close();
    }

    /**
     * Copies articles10Cursor into PageItems. For a cursor of 2 rows, the loop body runs twice,
     * and moveToNext returns false on the third attempt.
     */
    private void loadArticles10() {
        int countryCol = articles10Cursor.getColumnIndex("name");
        int countryCol2 = articles10Cursor.getColumnIndex("mobone");
        int countryCol3 = articles10Cursor.getColumnIndex("telephone");
        int countryCol4 = articles10Cursor.getColumnIndex("fax");
        int countryCol5 = articles10Cursor.getColumnIndex("email");
        int countryCol6 = articles10Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles10Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles10Cursor.getColumnIndex("finaldes");

        if (articles10Cursor.moveToFirst()) {

            do {
                String names = articles10Cursor.getString(countryCol);
                String details1 = articles10Cursor.getString(countryCol2);
                String details2 = articles10Cursor.getString(countryCol3);
                String details3 = articles10Cursor.getString(countryCol4);
                String details4 = articles10Cursor.getString(countryCol5);
                String details5 = articles10Cursor.getString(countryCol6);
                String details6 = articles10Cursor.getString(countryCol7);
                String details7 = articles10Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles10Cursor.moveToNext());
        }
        // Closes articles10Cursor once moveToNext has reported no more rows.
        articles10Cursor.close();
    }

    /**
     * Appends the rows of articles11Cursor; each column value is read as a String with getString.
     */
    private void loadArticles11() {
        int countryCol = articles11Cursor.getColumnIndex("name");
        int countryCol2 = articles11Cursor.getColumnIndex("mobone");
        int countryCol3 = articles11Cursor.getColumnIndex("telephone");
        int countryCol4 = articles11Cursor.getColumnIndex("fax");
        int countryCol5 = articles11Cursor.getColumnIndex("email");
        int countryCol6 = articles11Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles11Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles11Cursor.getColumnIndex("finaldes");

        if (articles11Cursor.moveToFirst()) {

            do {
                String names = articles11Cursor.getString(countryCol);
                String details1 = articles11Cursor.getString(countryCol2);
                String details2 = articles11Cursor.getString(countryCol3);
                String details3 = articles11Cursor.getString(countryCol4);
                String details4 = articles11Cursor.getString(countryCol5);
                String details5 = articles11Cursor.getString(countryCol6);
                String details6 = articles11Cursor.getString(countryCol7);
                String details7 = articles11Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles11Cursor.moveToNext());
        }
        // Closes articles11Cursor.
        articles11Cursor.close();
    }

    /**
     * Adds the rows of articles12Cursor after those from tables up to articles11.
     */
    private void loadArticles12() {
        int countryCol = articles12Cursor.getColumnIndex("name");
        int countryCol2 = articles12Cursor.getColumnIndex("mobone");
        int countryCol3 = articles12Cursor.getColumnIndex("telephone");
        int countryCol4 = articles12Cursor.getColumnIndex("fax");
        int countryCol5 = articles12Cursor.getColumnIndex("email");
        int countryCol6 = articles12Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles12Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles12Cursor.getColumnIndex("finaldes");

        if (articles12Cursor.moveToFirst()) {

            do {
                String names = articles12Cursor.getString(countryCol);
                String details1 = articles12Cursor.getString(countryCol2);
                String details2 = articles12Cursor.getString(countryCol3);
                String details3 = articles12Cursor.getString(countryCol4);
                String details4 = articles12Cursor.getString(countryCol5);
                String details5 = articles12Cursor.getString(countryCol6);
                String details6 = articles12Cursor.getString(countryCol7);
                String details7 = articles12Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles12Cursor.moveToNext());
        }
        // Closes articles12Cursor after copying.
        articles12Cursor.close();
    }

    /**
     * Appends the rows of articles13Cursor, setting the image from the finalimage column.
     */
    private void loadArticles13() {
        int countryCol = articles13Cursor.getColumnIndex("name");
        int countryCol2 = articles13Cursor.getColumnIndex("mobone");
        int countryCol3 = articles13Cursor.getColumnIndex("telephone");
        int countryCol4 = articles13Cursor.getColumnIndex("fax");
        int countryCol5 = articles13Cursor.getColumnIndex("email");
        int countryCol6 = articles13Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles13Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles13Cursor.getColumnIndex("finaldes");

        if (articles13Cursor.moveToFirst()) {

            do {
                String names = articles13Cursor.getString(countryCol);
                String details1 = articles13Cursor.getString(countryCol2);
                String details2 = articles13Cursor.getString(countryCol3);
                String details3 = articles13Cursor.getString(countryCol4);
                String details4 = articles13Cursor.getString(countryCol5);
                String details5 = articles13Cursor.getString(countryCol6);
                String details6 = articles13Cursor.getString(countryCol7);
                String details7 = articles13Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles13Cursor.moveToNext());
        }
        // Closes articles13Cursor on every path.
        articles13Cursor.close();
    }

    /**
     * Copies articles14Cursor rows into new PageItems at the end of the list, in cursor order.
     */
    private void loadArticles14() {
        int countryCol = articles14Cursor.getColumnIndex("name");
        int countryCol2 = articles14Cursor.getColumnIndex("mobone");
        int countryCol3 = articles14Cursor.getColumnIndex("telephone");
        int countryCol4 = articles14Cursor.getColumnIndex("fax");
        int countryCol5 = articles14Cursor.getColumnIndex("email");
        int countryCol6 = articles14Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles14Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles14Cursor.getColumnIndex("finaldes");

        if (articles14Cursor.moveToFirst()) {

            do {
                String names = articles14Cursor.getString(countryCol);
                String details1 = articles14Cursor.getString(countryCol2);
                String details2 = articles14Cursor.getString(countryCol3);
                String details3 = articles14Cursor.getString(countryCol4);
                String details4 = articles14Cursor.getString(countryCol5);
                String details5 = articles14Cursor.getString(countryCol6);
                String details6 = articles14Cursor.getString(countryCol7);
                String details7 = articles14Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles14Cursor.moveToNext());
        }
        // Closes articles14Cursor.
        articles14Cursor.close();
    }

    /**
     * Appends the rows of articles15Cursor; the column indices are found once, before the first
     * row is read.
     */
    private void loadArticles15() {
        int countryCol = articles15Cursor.getColumnIndex("name");
        int countryCol2 = articles15Cursor.getColumnIndex("mobone");
        int countryCol3 = articles15Cursor.getColumnIndex("telephone");
        int countryCol4 = articles15Cursor.getColumnIndex("fax");
        int countryCol5 = articles15Cursor.getColumnIndex("email");
        int countryCol6 = articles15Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles15Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles15Cursor.getColumnIndex("finaldes");

        if (articles15Cursor.moveToFirst()) {

            do {
                String names = articles15Cursor.getString(countryCol);
                String details1 = articles15Cursor.getString(countryCol2);
                String details2 = articles15Cursor.getString(countryCol3);
                String details3 = articles15Cursor.getString(countryCol4);
                String details4 = articles15Cursor.getString(countryCol5);
                String details5 = articles15Cursor.getString(countryCol6);
                String details6 = articles15Cursor.getString(countryCol7);
                String details7 = articles15Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles15Cursor.moveToNext());
        }
        // Closes articles15Cursor after the loop.
        articles15Cursor.close();
    }

    /**
     * Adds one item per row of articles16Cursor, with finaldes as the description.
     */
    private void loadArticles16() {
        int countryCol = articles16Cursor.getColumnIndex("name");
        int countryCol2 = articles16Cursor.getColumnIndex("mobone");
        int countryCol3 = articles16Cursor.getColumnIndex("telephone");
        int countryCol4 = articles16Cursor.getColumnIndex("fax");
        int countryCol5 = articles16Cursor.getColumnIndex("email");
        int countryCol6 = articles16Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles16Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles16Cursor.getColumnIndex("finaldes");

        if (articles16Cursor.moveToFirst()) {

            do {
                String names = articles16Cursor.getString(countryCol);
                String details1 = articles16Cursor.getString(countryCol2);
                String details2 = articles16Cursor.getString(countryCol3);
                String details3 = articles16Cursor.getString(countryCol4);
                String details4 = articles16Cursor.getString(countryCol5);
                String details5 = articles16Cursor.getString(countryCol6);
                String details6 = articles16Cursor.getString(countryCol7);
                String details7 = articles16Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles16Cursor.moveToNext());
        }
        // Closes articles16Cursor.
        articles16Cursor.close();
    }

    /**
     * Appends the rows of articles17Cursor after those already in the list.
     */
    private void loadArticles17() {
        int countryCol = articles17Cursor.getColumnIndex("name");
        int countryCol2 = articles17Cursor.getColumnIndex("mobone");
        int countryCol3 = articles17Cursor.getColumnIndex("telephone");
        int countryCol4 = articles17Cursor.getColumnIndex("fax");
        int countryCol5 = articles17Cursor.getColumnIndex("email");
        int countryCol6 = articles17Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles17Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles17Cursor.getColumnIndex("finaldes");

        if (articles17Cursor.moveToFirst()) {

            do {
                String names = articles17Cursor.getString(countryCol);
                String details1 = articles17Cursor.getString(countryCol2);
                String details2 = articles17Cursor.getString(countryCol3);
                String details3 = articles17Cursor.getString(countryCol4);
                String details4 = articles17Cursor.getString(countryCol5);
                String details5 = articles17Cursor.getString(countryCol6);
                String details6 = articles17Cursor.getString(countryCol7);
                String details7 = articles17Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles17Cursor.moveToNext());
        }
        // Closes articles17Cursor so the handle does not stay open until the next query.
        articles17Cursor.close();
    }

    /**
     * Copies articles18Cursor into PageItems; an empty cursor leaves the list size unchanged.
     */
    private void loadArticles18() {
        int countryCol = articles18Cursor.getColumnIndex("name");
        int countryCol2 = articles18Cursor.getColumnIndex("mobone");
        int countryCol3 = articles18Cursor.getColumnIndex("telephone");
        int countryCol4 = articles18Cursor.getColumnIndex("fax");
        int countryCol5 = articles18Cursor.getColumnIndex("email");
        int countryCol6 = articles18Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles18Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles18Cursor.getColumnIndex("finaldes");

        if (articles18Cursor.moveToFirst()) {

            do {
                String names = articles18Cursor.getString(countryCol);
                String details1 = articles18Cursor.getString(countryCol2);
                String details2 = articles18Cursor.getString(countryCol3);
                String details3 = articles18Cursor.getString(countryCol4);
                String details4 = articles18Cursor.getString(countryCol5);
                String details5 = articles18Cursor.getString(countryCol6);
                String details6 = articles18Cursor.getString(countryCol7);
                String details7 = articles18Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles18Cursor.moveToNext());
        }
        // Closes articles18Cursor.
        articles18Cursor.close();
    }

    /**
     * Appends the rows of articles19Cursor using the shared eight-column mapping.
     */
    private void loadArticles19() {
        int countryCol = articles19Cursor.getColumnIndex("name");
        int countryCol2 = articles19Cursor.getColumnIndex("mobone");
        int countryCol3 = articles19Cursor.getColumnIndex("telephone");
        int countryCol4 = articles19Cursor.getColumnIndex("fax");
        int countryCol5 = articles19Cursor.getColumnIndex("email");
        int countryCol6 = articles19Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles19Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles19Cursor.getColumnIndex("finaldes");

        if (articles19Cursor.moveToFirst()) {

            do {
                String names = articles19Cursor.getString(countryCol);
                String details1 = articles19Cursor.getString(countryCol2);
                String details2 = articles19Cursor.getString(countryCol3);
                String details3 = articles19Cursor.getString(countryCol4);
                String details4 = articles19Cursor.getString(countryCol5);
                String details5 = articles19Cursor.getString(countryCol6);
                String details6 = articles19Cursor.getString(countryCol7);
                String details7 = articles19Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles19Cursor.moveToNext());
        }
        // Closes articles19Cursor after reading.
        articles19Cursor.close();
    }

    /**
     * Adds the rows of articles20Cursor at the end of articleItems.
     */
    private void loadArticles20() {
        int countryCol = articles20Cursor.getColumnIndex("name");
        int countryCol2 = articles20Cursor.getColumnIndex("mobone");
        int countryCol3 = articles20Cursor.getColumnIndex("telephone");
        int countryCol4 = articles20Cursor.getColumnIndex("fax");
        int countryCol5 = articles20Cursor.getColumnIndex("email");
        int countryCol6 = articles20Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles20Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles20Cursor.getColumnIndex("finaldes");

        if (articles20Cursor.moveToFirst()) {

            do {
                String names = articles20Cursor.getString(countryCol);
                String details1 = articles20Cursor.getString(countryCol2);
                String details2 = articles20Cursor.getString(countryCol3);
                String details3 = articles20Cursor.getString(countryCol4);
                String details4 = articles20Cursor.getString(countryCol5);
                String details5 = articles20Cursor.getString(countryCol6);
                String details6 = articles20Cursor.getString(countryCol7);
                String details7 = articles20Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles20Cursor.moveToNext());
        }
        // Closes articles20Cursor.
        articles20Cursor.close();
    }

    /**
     * Appends one PageItem per row of articles21Cursor, reading mobone for the mobile field.
     */
    private void loadArticles21() {
        int countryCol = articles21Cursor.getColumnIndex("name");
        int countryCol2 = articles21Cursor.getColumnIndex("mobone");
        int countryCol3 = articles21Cursor.getColumnIndex("telephone");
        int countryCol4 = articles21Cursor.getColumnIndex("fax");
        int countryCol5 = articles21Cursor.getColumnIndex("email");
        int countryCol6 = articles21Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles21Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles21Cursor.getColumnIndex("finaldes");

        if (articles21Cursor.moveToFirst()) {

            do {
                String names = articles21Cursor.getString(countryCol);
                String details1 = articles21Cursor.getString(countryCol2);
                String details2 = articles21Cursor.getString(countryCol3);
                String details3 = articles21Cursor.getString(countryCol4);
                String details4 = articles21Cursor.getString(countryCol5);
                String details5 = articles21Cursor.getString(countryCol6);
                String details6 = articles21Cursor.getString(countryCol7);
                String details7 = articles21Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles21Cursor.moveToNext());
        }
        // Closes articles21Cursor.
        articles21Cursor.close();
    }

    /**
     * Copies the rows of articles22Cursor into the shared list without clearing it.
     */
    private void loadArticles22() {
        int countryCol = articles22Cursor.getColumnIndex("name");
        int countryCol2 = articles22Cursor.getColumnIndex("mobone");
        int countryCol3 = articles22Cursor.getColumnIndex("telephone");
        int countryCol4 = articles22Cursor.getColumnIndex("fax");
        int countryCol5 = articles22Cursor.getColumnIndex("email");
        int countryCol6 = articles22Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles22Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles22Cursor.getColumnIndex("finaldes");

        if (articles22Cursor.moveToFirst()) {

            do {
                String names = articles22Cursor.getString(countryCol);
                String details1 = articles22Cursor.getString(countryCol2);
                String details2 = articles22Cursor.getString(countryCol3);
                String details3 = articles22Cursor.getString(countryCol4);
                String details4 = articles22Cursor.getString(countryCol5);
                String details5 = articles22Cursor.getString(countryCol6);
                String details6 = articles22Cursor.getString(countryCol7);
                String details7 = articles22Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles22Cursor.moveToNext());
        }
        // Closes articles22Cursor.
        articles22Cursor.close();
    }

    /**
     * Appends the rows of articles23Cursor, reading telephone for the telephone field.
     */
    private void loadArticles23() {
        int countryCol = articles23Cursor.getColumnIndex("name");
        int countryCol2 = articles23Cursor.getColumnIndex("mobone");
        int countryCol3 = articles23Cursor.getColumnIndex("telephone");
        int countryCol4 = articles23Cursor.getColumnIndex("fax");
        int countryCol5 = articles23Cursor.getColumnIndex("email");
        int countryCol6 = articles23Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles23Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles23Cursor.getColumnIndex("finaldes");

        if (articles23Cursor.moveToFirst()) {

            do {
                String names = articles23Cursor.getString(countryCol);
                String details1 = articles23Cursor.getString(countryCol2);
                String details2 = articles23Cursor.getString(countryCol3);
                String details3 = articles23Cursor.getString(countryCol4);
                String details4 = articles23Cursor.getString(countryCol5);
                String details5 = articles23Cursor.getString(countryCol6);
                String details6 = articles23Cursor.getString(countryCol7);
                String details7 = articles23Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles23Cursor.moveToNext());
        }
        // Closes articles23Cursor.
        articles23Cursor.close();
    }

    /**
     * Adds the rows of articles24Cursor after those of articles23.
     */
    private void loadArticles24() {
        int countryCol = articles24Cursor.getColumnIndex("name");
        int countryCol2 = articles24Cursor.getColumnIndex("mobone");
        int countryCol3 = articles24Cursor.getColumnIndex("telephone");
        int countryCol4 = articles24Cursor.getColumnIndex("fax");
        int countryCol5 = articles24Cursor.getColumnIndex("email");
        int countryCol6 = articles24Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles24Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles24Cursor.getColumnIndex("finaldes");

        if (articles24Cursor.moveToFirst()) {

            do {
                String names = articles24Cursor.getString(countryCol);
                String details1 = articles24Cursor.getString(countryCol2);
                String details2 = articles24Cursor.getString(countryCol3);
                String details3 = articles24Cursor.getString(countryCol4);
                String details4 = articles24Cursor.getString(countryCol5);
                String details5 = articles24Cursor.getString(countryCol6);
                String details6 = articles24Cursor.getString(countryCol7);
                String details7 = articles24Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles24Cursor.moveToNext());
        }
        // Closes articles24Cursor.
        articles24Cursor.close();
    }

    /**
     * Last loader in the chain: appends the rows of articles25Cursor, so its items end up at the
     * tail of articleItems.
     */
    private void loadArticles25() {
        int countryCol = articles25Cursor.getColumnIndex("name");
        int countryCol2 = articles25Cursor.getColumnIndex("mobone");
        int countryCol3 = articles25Cursor.getColumnIndex("telephone");
        int countryCol4 = articles25Cursor.getColumnIndex("fax");
        int countryCol5 = articles25Cursor.getColumnIndex("email");
        int countryCol6 = articles25Cursor.getColumnIndex("finalimage");
        int countryCol7 = articles25Cursor.getColumnIndex("sectionheader");
        int countryCol8 = articles25Cursor.getColumnIndex("finaldes");

        if (articles25Cursor.moveToFirst()) {

            do {
                String names = articles25Cursor.getString(countryCol);
                String details1 = articles25Cursor.getString(countryCol2);
                String details2 = articles25Cursor.getString(countryCol3);
                String details3 = articles25Cursor.getString(countryCol4);
                String details4 = articles25Cursor.getString(countryCol5);
                String details5 = articles25Cursor.getString(countryCol6);
                String details6 = articles25Cursor.getString(countryCol7);
                String details7 = articles25Cursor.getString(countryCol8);

                PageItem article = new PageItem();
                article.setName(names);
                article.setMobile(details1);
                article.setTelephone(details2);
                article.setFinalImage(details5);
                article.setFax(details3);
                article.setEmail(details4);
                article.setHeader(details6);
                article.setDescription(details7);

                articleItems.add(article);
            } while (articles25Cursor.moveToNext());
        }
        // Closes articles25Cursor; after this, every cursor opened by one pass has been closed.
        articles25Cursor.close();
    }

    /**
     * Builds the bound arguments for a search query: the six category titles
     * followed by the LIKE pattern for each of the six searched columns.
     */
    private String[] searchArgs(String text) {
        // Wraps the typed text in % wildcards, so LIKE matches it anywhere in a column; for abc
        // the pattern is %abc%. Empty text gives %%, which matches any non-null value. SQLite LIKE
        // ignores case for ASCII letters, and % or _ typed by the user act as wildcards.
        String pattern = "%" + text + "%";
        return new String[]{mainType, subOneType, subTwoType, subThreeType, subFourType, subFiveType,
                pattern, pattern, pattern, pattern, pattern, pattern};
    }

    /**
     * Inflates the search_final menu and wires its SearchView so that each change of text
     * re-filters the list; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_final, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // The action view of the search item must be the androidx SearchView, otherwise this cast
        // throws ClassCastException.
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, since the list already follows each keystroke;
                // returning false leaves submit handling to the SearchView.
                return false;
            }


            // Runs on every change of text, including when the box is cleared.
            @Override
            public boolean onQueryTextChange(String newText) {
                // Cleared first because most loaders only append, and the two that clear do so
                // only when they find rows.
                articleItems.clear();
                if (type.equalsIgnoreCase("Bangla")) {
                    // The Bangla search keeps the six bdtt equality filters and adds an OR over
                    // six text columns, with namebd in place of name. The twelve arguments from
                    // searchArgs follow the same order.
                    articlesCursor = articlesDb2.rawQuery("SELECT * FROM articles" + " WHERE mainbdtt = ? AND onebdtt = ? AND twobdtt = ? AND threebdtt = ? AND fourbdtt = ? AND fivebdtt = ? AND " +
                            "(mobone LIKE ? OR namebd LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadBanglaArticles();
                } else {
                    // The default search runs the same filtered query on the unnumbered table and
                    // then on tables 2 to 25 in order. Each query is followed at once by its
                    // loader, so every cursor is read and closed before the next one is made.
                    articlesCursor = articlesDb2.rawQuery("SELECT * FROM articles" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles();

                    // Matches from articles2 are appended after those from the unnumbered table.
                    articles2Cursor = articles2Db.rawQuery("SELECT * FROM articles2" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles2();

                    articles3Cursor = articles3Db.rawQuery("SELECT * FROM articles3" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles3();

                    articles4Cursor = articles4Db.rawQuery("SELECT * FROM articles4" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles4();

                    articles5Cursor = articles5Db.rawQuery("SELECT * FROM articles5" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles5();

                    articles6Cursor = articles6Db.rawQuery("SELECT * FROM articles6" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles6();

                    articles7Cursor = articles7Db.rawQuery("SELECT * FROM articles7" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles7();

                    // Table articles8 is searched through articlesDb, the Articles8 handle.
                    articles8Cursor = articlesDb.rawQuery("SELECT * FROM articles8" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles8();

                    articles9Cursor = articles9Db.rawQuery("SELECT * FROM articles9" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles9();

                    articles10Cursor = articles10Db.rawQuery("SELECT * FROM articles10" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles10();

                    articles11Cursor = articles11Db.rawQuery("SELECT * FROM articles11" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles11();

                    articles12Cursor = articles12Db.rawQuery("SELECT * FROM articles12" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles12();

                    articles13Cursor = articles13Db.rawQuery("SELECT * FROM articles13" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles13();

                    articles14Cursor = articles14Db.rawQuery("SELECT * FROM articles14" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles14();

                    articles15Cursor = articles15Db.rawQuery("SELECT * FROM articles15" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles15();

                    articles16Cursor = articles16Db.rawQuery("SELECT * FROM articles16" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles16();

                    articles17Cursor = articles17Db.rawQuery("SELECT * FROM articles17" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles17();

                    articles18Cursor = articles18Db.rawQuery("SELECT * FROM articles18" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles18();

                    articles19Cursor = articles19Db.rawQuery("SELECT * FROM articles19" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles19();

                    articles20Cursor = articles20Db.rawQuery("SELECT * FROM articles20" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles20();

                    articles21Cursor = articles21Db.rawQuery("SELECT * FROM articles21" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles21();

                    articles22Cursor = articles22Db.rawQuery("SELECT * FROM articles22" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles22();

                    articles23Cursor = articles23Db.rawQuery("SELECT * FROM articles23" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles23();

                    articles24Cursor = articles24Db.rawQuery("SELECT * FROM articles24" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    loadArticles24();

                    articles25Cursor = articles25Db.rawQuery("SELECT * FROM articles25" + " WHERE maintitle = ? AND subonetitle = ? AND subtwotitle = ? AND subthreetitle = ? AND subfourtitle = ? AND subfivetitle = ? AND " +
                            "(mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?)", searchArgs(newText));
                    // After this loader, the list holds the matches of all twenty-five tables in
                    // table order.
                    loadArticles25();
                }
                // A single notify after all tables makes the ListView redraw with the combined
                // matches.
                listAdapter.notifyDataSetChanged();

                // An empty box rebuilds the full list with the startup queries. The filtered pass
                // above has already run with %% patterns, so its rows are dropped and replaced by
                // the unfiltered ones, including rows whose searched columns are all null.
                if (newText.length() == 0) {
                    // Cleared because queryArticles does not clear, and loadArticles clears only
                    // when the unnumbered table has rows.
                    articleItems.clear();


                    if (type.equalsIgnoreCase("Bangla")) {
                        queryBanglaArticles();
                    } else {

                        queryArticles();
                        queryArticles2();
                        queryArticles3();
                        queryArticles4();
                        queryArticles5();
                        queryArticles6();
                        queryArticles7();
                        queryArticles8();
                        queryArticles9();
                        queryArticles10();
                        queryArticles11();
                        queryArticles12();
                        queryArticles13();
                        queryArticles14();
                        queryArticles15();
                        queryArticles16();
                        queryArticles17();
                        queryArticles18();
                        queryArticles19();
                        queryArticles20();
                        queryArticles21();
                        queryArticles22();
                        queryArticles23();
                        queryArticles24();
                        queryArticles25();
                    }
                }
                // Returning false lets the SearchView also apply its own default handling of the
                // change.
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is passed to the superclass; the search item works through the listener
        // attached above.
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adMobBannerView != null) {
            // The AdMob banner exists only if the Facebook banner failed, hence the null check.
            adMobBannerView.destroy();
        }
        // Both Facebook ad objects are always created in onCreate, so they are destroyed without a
        // check.
        facebookAdView.destroy();
        facebookInterstitialAd.destroy();
        // Closes the Articles file, which is kept outside numberedDbs.
        articlesDb2.close();
        // Closes the twenty-four numbered handles; every cursor was already closed by its loader.
        for (SQLiteDatabase numberedDb : numberedDbs) {
            numberedDb.close();
        }
        // super.onDestroy runs last, after this activity's own ads and databases are released.
        super.onDestroy();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        // The superclass is resumed first, then the fallback banner, but only if it was created.
        super.onResume();
        if (adMobBannerView != null) {
            adMobBannerView.resume();
        }
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // Pauses the fallback banner before the superclass call; it is null when the Facebook
        // banner never failed.
        if (adMobBannerView != null) {
            adMobBannerView.pause();
        }
        super.onPause();
    }
}
