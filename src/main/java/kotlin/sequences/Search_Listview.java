/*
 * Shows entries from the local "Articles" SQLite table, lets the user filter them live from the
 * action bar search view, and opens a tapped entry in ViewPager_Webview. onCreate sets up two
 * banner ads and two interstitial ads, a floating button that opens the Play Store, and the table
 * and adapter, then calls loadArticles to fill the shared articles list. The search listener
 * refills that same list with matching rows and notifies the adapter. A tap hands the list to the
 * viewer through its static pageItems field, and every clickLimit-th tap first tries to show an
 * interstitial. The lifecycle methods pause, resume and release the ads and close the database.
 */
package kotlin.sequences;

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

public class Search_Listview extends AppCompatActivity{

    public Context context;

    // Database
    SQLiteDatabase database ;
    //List View
    ListView listView ;
    // Adapter
    ArticleAdapter adapter;
    /**
     * Backing list of the adapter. loadArticles and the search listener clear and refill it in
     * place, so the adapter's reference to it stays valid.
     */
    ArrayList<PageItem> articles = new ArrayList<PageItem>();// Articles shown in the list

    //Google Ads
    com.google.android.gms.ads.AdView googleBannerAd;
    com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * Counts item taps since the last interstitial attempt and is reset to zero when it reaches
     * clickLimit.
     */
    public int  clickCount = 0;
    /**
     * Parsed from the R.string.Click_Count resource again on every tap.
     */
    int  clickLimit;
    // FB Ads
    private AdView fbBannerAd;
    private InterstitialAd fbInterstitialAd;
    private final String logTag = Search_Listview.class.getSimpleName();
    /**
     * Taken from the launching intent's "Developer_Name" extra. It is passed on to the viewer and
     * decides which Play Store page the floating button opens.
     */
    String developerName;

    @Override
    public boolean onSupportNavigateUp() {

         // Up only finishes this screen and returns to whichever activity started it.
         finish();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);
        setContentView(R.layout.final_listview);

         context = this;

        developerName = getIntent().getStringExtra("Developer_Name");

        // Set up the ActionBar
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Search Details");
        actionBar.setDisplayHomeAsUpEnabled(true);



        // FB Banner
        AudienceNetworkAds.initialize(this);
        // The Audience Network banner goes into the FB_BannerAds container. Only if it reports an
        // error does onError find the Google banner in R.id.adView, load it and make it visible.
        // Until then googleBannerAd is null, which is why the lifecycle methods check it.
        fbBannerAd = new AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.FB_BannerAds);
        adsContainer.addView(fbBannerAd);
        fbBannerAd.loadAd();
        fbBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                googleBannerAd = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                googleBannerAd.loadAd(adRequest);
                googleBannerAd.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        //FB Interstitial Ads
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        // The listener reloads the ad after it is dismissed, after a load error and after a click,
        // so that another ad can be ready for the next threshold tap.
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
                fbInterstitialAd.loadAd();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                fbInterstitialAd.loadAd();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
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
        });

        fbInterstitialAd.loadAd();

        //Google iNterstitial
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        googleInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        loadInterstitialAd();

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-blank developer name opens a Play Store publisher search, and otherwise
                // this app's own details page. Each case tries the market: URI first and falls
                // back to the web URL when no activity can handle it.
                if(developerName.trim().length()>0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
                    } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));

                }
            }else{
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }

            }
        });

        // Locate the ListView
        listView = (ListView) findViewById(R.id.Final_Listview);

        // Create the database
        database = openOrCreateDatabase("Articles", Context.MODE_PRIVATE, null);
        // Create tablew if needed
        database.execSQL("CREATE TABLE IF NOT EXISTS articles(id INTEGER PRIMARY KEY, maintitle TEXT, subonetitle TEXT, subtwotitle TEXT, subonesh TEXT, subtwosh TEXT, sectionheader TEXT, name TEXT, mobone TEXT, telephone TEXT, email TEXT, fax TEXT, mainimage TEXT, suboneimage TEXT, subtwoimage TEXT, finalimage TEXT, mainsh TEXT, subthreetitle TEXT, subthreeimage TEXT, subthreesh TEXT,subfourtitle TEXT,subfourimage TEXT, subfoursh TEXT, subfivetitle TEXT, subfiveimage TEXT, subfivesh TEXT, mainsort INTEGER, subonesort INTEGER, subtwosort INTEGER, subthreesort INTEGER, subfoursort INTEGER, subfivesort INTEGER, mainbdtt TEXT, mainbdsh TEXT, onebdtt TEXT, onebdsh TEXT, twobdtt TEXT, twobdsh TEXT, threebdtt TEXT, threebdsh TEXT, fourbdtt TEXT, fourbdsh TEXT, fivebdtt TEXT, fivebdsh TEXT, namebd TEXT,finalbdsh TEXT, maindes TEXT, onedes TEXT, twodes TEXT, threedes TEXT, fourdes TEXT, fivedes TEXT, finaldes TEXT)");

        // Create an adapter for the ListView.
        adapter = new ArticleAdapter(this, R.layout.final_listview_entry, articles);
        // Pass in the adapter instance so that the ListView
        // gets populated with the article items
        listView.setAdapter(adapter);

        // Capture ListView item click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position,long id)
            {
                // Example with Click_Count set to "3": taps 1 and 2 open the viewer directly. Tap
                // 3 resets the count to 0. If the Google interstitial is loaded, it is shown and
                // the viewer opens later from onAdClosed. Otherwise the viewer opens at once and
                // the Audience Network interstitial is shown over it if that one is loaded.
                clickLimit = Integer.valueOf(getString(R.string.Click_Count));
                    if (++clickCount == clickLimit)
                    {
                        clickCount = 0;
                            if(googleInterstitial.isLoaded()){
                                googleInterstitial.show();
                            }else {
                                            // The viewer receives the entries through the static
                                            // field and the tapped index through the "position"
                                            // extra. The index refers to the list as it is
                                            // currently filtered.
                                            ViewPager_Webview.pageItems = articles;
                                            Intent viewer2 = new Intent(Search_Listview.this, ViewPager_Webview.class);
                                            // Pass clicked or selected position variable
                                            viewer2.putExtra("position", position);
                                            // Pass the list title
                                            viewer2.putExtra("Title", "Search List");
                                            viewer2.putExtra("Developer_Name", developerName);
                                            // Open the article viewer
                                            startActivity(viewer2);
                                            if(fbInterstitialAd.isAdLoaded()){
                                                fbInterstitialAd.show();
                                            }
                            }
                    }else{
                            ViewPager_Webview.pageItems = articles;
                            Intent viewer = new Intent(Search_Listview.this, ViewPager_Webview.class);
                            // Pass clicked or selected position variable
                            viewer.putExtra("position", position);
                            // Pass the list title
                            viewer.putExtra("Title", "Search List");
                            viewer.putExtra("Developer_Name", developerName);
                            // Open the article viewer
                            startActivity(viewer);

                    }

                // The listener is replaced on every tap. When the shown ad closes, the next ad is
                // requested and the viewer opens at the most recently tapped position.
                googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadInterstitialAd();
                        ViewPager_Webview.pageItems = articles;
                        Intent viewer = new Intent(Search_Listview.this, ViewPager_Webview.class);
                        // Pass clicked or selected position variable
                        viewer.putExtra("position", position);
                        // Pass the list title
                        viewer.putExtra("Title", "Search List");
                        viewer.putExtra("Developer_Name", developerName);
                        // Open the article viewer
                        startActivity(viewer);
                    }
                });

            }


        });

        loadArticles();


    }
    private void loadInterstitialAd() {
        AdRequest adRequest2 = new AdRequest.Builder().build();
        googleInterstitial.loadAd(adRequest2);
    }
    private void loadArticles() {
        // Clearing first means an empty table or a failed query leaves an empty list.
        // try-with-resources closes the cursor, errors are only logged, and the adapter is
        // notified in every case.
        articles.clear();
        try (Cursor query = database.rawQuery("SELECT * FROM articles", null)) {
            // Column indexes are looked up once per cursor rather than once per row.
            // getColumnIndex returns -1 for a name that the query did not return.
            int nameIndex = query.getColumnIndex("name");
            int mobileoneIndex = query.getColumnIndex("mobone");
            int telephoneIndex = query.getColumnIndex("telephone");
            int faxIndex = query.getColumnIndex("fax");
            int emailIndex = query.getColumnIndex("email");
            int imageIndex = query.getColumnIndex("finalimage");
            int sectionHeaderIndex = query.getColumnIndex("sectionheader");
            int finaldesIndex = query.getColumnIndex("finaldes");

            if (query.moveToFirst()) {
                articles.clear();
                do {
                    String name = query.getString(nameIndex);
                    String mobileone = query.getString(mobileoneIndex);
                    String telephone = query.getString(telephoneIndex);
                    String fax = query.getString(faxIndex);
                    String email = query.getString(emailIndex);
                    String image = query.getString(imageIndex);
                    String sectionHeader = query.getString(sectionHeaderIndex);
                    String finaldes = query.getString(finaldesIndex);
                    // Each row becomes one PageItem holding the contact fields, the final image,
                    // the section header and the final description.
                    PageItem articlesList = new PageItem();
                    articlesList.setName(name);
                    articlesList.setMobile(mobileone);
                    articlesList.setTelephone(telephone);
                    articlesList.setFinalImage(image);
                    articlesList.setFax(fax);
                    articlesList.setEmail(email);
                    articlesList.setHeader(sectionHeader);
                    articlesList.setDescription(finaldes);
                    articles.add(articlesList);
                } while (query.moveToNext());
            }
        } catch (Exception e) {
            Log.e(logTag, "Loading the articles failed", e);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            public boolean onQueryTextChange(String newText){ //real time
                articles.clear();
                // For example, typing "55" builds "%55%", which matches any row whose mobone,
                // name, email, telephone, fax or finaldes contains "55". The pattern is passed as
                // bound arguments, and any % or _ typed by the user acts as a LIKE wildcard.
                String pattern = "%" + newText + "%";
                Cursor query = database.rawQuery("SELECT * FROM articles WHERE mobone LIKE ? OR name LIKE ? OR email LIKE ? OR telephone LIKE ? OR fax LIKE ? OR finaldes LIKE ?", new String[]{pattern, pattern, pattern, pattern, pattern, pattern});
                int nameIndex = query.getColumnIndex("name");
                int mobileoneIndex = query.getColumnIndex("mobone");
                int telephoneIndex = query.getColumnIndex("telephone");
                int faxIndex = query.getColumnIndex("fax");
                int emailIndex = query.getColumnIndex("email");
                int imageIndex = query.getColumnIndex("finalimage");
                int sectionHeaderIndex = query.getColumnIndex("sectionheader");
                int finaldesIndex = query.getColumnIndex("finaldes");

                if (query.moveToFirst()) {
                    articles.clear();
                    do {
                        String name = query.getString(nameIndex);
                        String mobileone = query.getString(mobileoneIndex);
                        String telephone = query.getString(telephoneIndex);
                        String fax = query.getString(faxIndex);
                        String email = query.getString(emailIndex);
                        String image = query.getString(imageIndex);
                        String sectionHeader = query.getString(sectionHeaderIndex);
                        String finaldes = query.getString(finaldesIndex);
                        PageItem articlesList = new PageItem();
                        articlesList.setName(name);
                        articlesList.setMobile(mobileone);
                        articlesList.setTelephone(telephone);
                        articlesList.setFinalImage(image);
                        articlesList.setFax(fax);
                        articlesList.setEmail(email);
                        articlesList.setHeader(sectionHeader);
                        articlesList.setDescription(finaldes);
                        articles.add(articlesList);
                    } while (query.moveToNext());
                }
                query.close();

                // When the broad search finds no rows, a second query looks for mobone values that
                // start with the typed text, or namebd values that contain it. Its rows refill the
                // list with namebd shown as the name.
                if (query.getCount() < 1) { // if nothing found, search by number prefix or Bangla name
                    articles.clear();
                    Cursor query1 = database.rawQuery("SELECT * FROM articles WHERE mobone LIKE ? OR namebd LIKE ?", new String[]{newText + "%", pattern});
                    int nameIndex1 = query.getColumnIndex("namebd");
                    int mobileoneIndex1 = query.getColumnIndex("mobone");
                    int telephoneIndex1 = query.getColumnIndex("telephone");
                    int faxIndex1 = query.getColumnIndex("fax");
                    int emailIndex1 = query.getColumnIndex("email");
                    int imageIndex1 = query.getColumnIndex("finalimage");
                    int sectionHeaderIndex1 = query.getColumnIndex("sectionheader");
                    int finaldesIndex1 = query.getColumnIndex("finaldes");

                    if (query1.moveToFirst()) {
                        articles.clear();
                        do {
                            String name1 = query1.getString(nameIndex1);
                            String mobileone1 = query1.getString(mobileoneIndex1);
                            String telephone1 = query1.getString(telephoneIndex1);
                            String fax1 = query1.getString(faxIndex1);
                            String email1 = query1.getString(emailIndex1);
                            String image1 = query1.getString(imageIndex1);
                            String sectionHeader1 = query1.getString(sectionHeaderIndex1);
                            String finaldes1 = query1.getString(finaldesIndex1);
                            PageItem articlesList1 = new PageItem();
                            articlesList1.setName(name1);
                            articlesList1.setMobile(mobileone1);
                            articlesList1.setTelephone(telephone1);
                            articlesList1.setFinalImage(image1);
                            articlesList1.setFax(fax1);
                            articlesList1.setEmail(email1);
                            articlesList1.setHeader(sectionHeader1);
                            articlesList1.setDescription(finaldes1);
                            articles.add(articlesList1);
                        } while (query1.moveToNext());
                    }
                    query1.close();

                }

                // Tells the ListView to redraw from the refilled list.
                adapter.notifyDataSetChanged();
                // An empty query string restores the full list through loadArticles, which
                // notifies the adapter again.
                if (newText.length() == 0) {
                    articles.clear();
                    loadArticles();
                }
                // Returning false leaves SearchView's default handling in place. onQueryTextSubmit
                // does the same, since filtering already happens as the user types.
                return false;
            }
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

       @Override
    public void onDestroy() {
        // The Google banner exists only after the Audience Network banner has failed, so it is
        // released only when it is not null. The other ads and the database are released before
        // super.onDestroy.
        if (googleBannerAd != null) {
            googleBannerAd.destroy();
        }
        fbBannerAd.destroy();
        fbInterstitialAd.destroy();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the fallback banner only if it was created; the resume step below mirrors this
        // after super.onResume.
        if (googleBannerAd != null) {
            googleBannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleBannerAd != null) {
            googleBannerAd.resume();
        }
    }
}
