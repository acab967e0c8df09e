/*
 * Shows one entry of the static pageItems list at a time in a WebView. The back and forward
 * buttons move currentPosition through the list and refresh the counter, the page HTML and the
 * favorite icon. The intent supplies the starting index, the action bar title and the developer
 * name, and pageItems must already hold the entries. Favorites are rows in a local SQLite table
 * "saves" matched by item name: isSaved reads them and the favorite button inserts or deletes
 * them. Navigation clicks are counted so that every clickLimit-th click tries an AdMob
 * interstitial first, then an Audience Network one.
 */
package android.support.transition;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ca.law.handbook.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import kotlin.io.apps.MoreApps_Listview;

public class ViewPager_Webview extends AppCompatActivity
{
    String developerName;
    TextView positionText;
    TextView totalText;
    ImageView backButton;
    ImageView copyButton;
    ImageView favoriteButton;
    ImageView shareButton;
    ImageView moreButton;

    /**
     * Read again from the ViewPager_Click_Count string resource on every back or forward click, so
     * it always follows the current resource value.
     */
    int clickLimit;

    ImageView forwardButton;
    /**
     * Zero-based index into pageItems of the entry on screen. The counter shows it plus one, so
     * index 0 reads "1".
     */
    int currentPosition;
    String title;
    String description;
    AdView adView;
    ActionBar actionBar;
    SQLiteDatabase database;
    /**
     * Set once in onCreate to pageItems.size() - 1. For a list of 5 entries it is 4, and showNext
     * stops there.
     */
    int lastPosition;
    boolean isFavorite;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Rebuilt from isSaved each time the shown entry changes, so it describes the current entry
     * and not the previous one.
     */
    int favoriteState = 1;

    //Favorite State 1 - Add to My Favorite List
    //Favorite State 2 - Remove from Favorite List

    public static ArrayList<PageItem> pageItems = new ArrayList();

    /**
     * Shared by the back and forward buttons, so clicks on either one count toward the same
     * interstitial threshold.
     */
    public int clickCount = 0;

    private InterstitialAd fbInterstitialAd;
    private com.facebook.ads.AdView fbBannerAd;

    /**
     * Builds a fresh request for the AdMob interstitial. It runs once at startup and again after
     * each interstitial closes, so a later threshold click can find a loaded ad.
     */
    private void requestInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Counts rows whose name column equals getName, passing it as a bound argument. One or more
     * rows count as saved, so duplicate rows still give true. The cursor is closed before
     * returning.
     */
    public boolean isSaved(String getName)
    {
        String Query = "SELECT * FROM saves WHERE name = ?";
        Cursor c = database.rawQuery(Query, new String[] {getName});
        int count = c.getCount();
        c.close();
        if (count > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The up arrow only finishes this activity, returning to whichever screen started it.
        finish();
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The action bar is hidden in landscape to leave more height for the page, and shown again
        // in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_pager_webview);
        // Used later by the more button to choose between a store search and MoreApps_Listview.
        developerName = getIntent().getStringExtra("Developer_Name");
        String getTitle = getIntent().getStringExtra("Title");

        actionBar = getSupportActionBar();
        actionBar.setTitle(getTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //FB Banner Listener
        fbBannerAd = new com.facebook.ads.AdView(this,
                getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout)findViewById(R.id.FB_BannerAds)).addView(fbBannerAd);
        fbBannerAd.loadAd();

        //FB Interstitial Listener
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        // Set a listener to get notified on changes or when the user interact with the ad.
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
                //load next interstitial ad
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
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
                //load next interstitial ad
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        // Load the interstitial ad
        fbInterstitialAd.loadAd();

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //AdMob banner listener: hides the FB banner
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                ((LinearLayout)findViewById(R.id.FB_BannerAds)).setVisibility(View.GONE);
            }
        });

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestInterstitialAd();

        // The index defaults to 1 when the extra is absent. Whatever value arrives must be within
        // pageItems, or loadPageContent fails on the first get.
        currentPosition = getIntent().getIntExtra("position", 1);

        backButton = findViewById(R.id.Back_Btn);
        copyButton = findViewById(R.id.Copy);
        favoriteButton = findViewById(R.id.Favorite_Btn);
        positionText = findViewById(R.id.Count_Data);
        totalText = findViewById(R.id.Count_Data_Total);
        shareButton = findViewById(R.id.Share);
        moreButton = findViewById(R.id.More);
        forwardButton = findViewById(R.id.Forward_Btn);

        //SQl
        database = openOrCreateDatabase("Saves", 0, null);
        // The id column fills itself as the INTEGER PRIMARY KEY. The name column is the key that
        // isSaved and the favorite delete both match on.
        database.execSQL("CREATE TABLE IF NOT EXISTS saves(id INTEGER PRIMARY KEY, name TEXT, mobone TEXT, telephone TEXT, email TEXT, fax TEXT, finalimage TEXT, finaldes TEXT)");

        positionText.setText(String.valueOf(currentPosition + 1));
        totalText.setText(String.valueOf(pageItems.size()));
        loadPageContent();

        // This must come before the button checks below. With a single entry, index 0 equals
        // lastPosition, so both arrows start disabled.
        lastPosition = pageItems.size() - 1;
        if (currentPosition == 0) {
            backButton.setEnabled(false);
        }
        if (currentPosition == lastPosition) {
            forwardButton.setEnabled(false);
        }

        //Button Onclick
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                // Integer.valueOf throws NumberFormatException if the resource is not a whole
                // number. A value of 0 or less is never equalled by counting up from 1, so no
                // interstitial is shown.
                clickLimit = Integer.valueOf(getString(R.string.ViewPager_Click_Count));
                clickCount++;
                // With a limit of 3, clicks 1 and 2 just move back. Click 3 resets the count and
                // tries the ads. If the AdMob ad is ready, it is shown and the move waits for
                // onAdClosed. If only the Audience Network ad is ready, the move happens first and
                // the ad covers it.
                if (clickCount == clickLimit) {
                    //AdMob Interstitial Ads
                    clickCount = 0;
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        //FB Ads
                    } else if (fbInterstitialAd.isAdLoaded()) {
                        showPrevious();
                        fbInterstitialAd.show();
                    } else {
                        showPrevious();
                    }
                } else {
                    showPrevious();
                }

                // The listener is replaced on every back or forward click. When an AdMob ad
                // closes, the most recently clicked button decides the direction, after a fresh ad
                // request.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestInterstitialAd();
                        showPrevious();
                    }
                });
            }
        });

        // The text is built as HTML and flattened with Html.fromHtml, so the clipboard gets plain
        // text: title, entry name, description, a recommendation line and the store link.
        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ClipboardManager sharing = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);

                String shareBody = "<h3>" + getTitle + "</h3>" + pageItems.get(currentPosition).getName() + "<br>" +
                        pageItems.get(currentPosition).getDescription() +
                        "<br>" + "Let's Me Recommend You Install This Application." + "<br>" + "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "<br>";
                sharing.setPrimaryClip(ClipData.newPlainText("label", Html.fromHtml(shareBody).toString()));
                Toast.makeText(getBaseContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });

        // Sends the same flattened text as the copy button through a system chooser for
        // ACTION_SEND with type text/plain.
        shareButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml("<h3>" + getTitle + "</h3>" + pageItems.get(currentPosition).getName() + "<br>" +

                        pageItems.get(currentPosition).getDescription() +
                        "<br>" + "Let's Me Recommend You Install This Application." + "<br>" + "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "<br>").toString());
                startActivity(Intent.createChooser(shareIntent, "Share Application Via"));
            }
        });

        moreButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                // A non-empty developer name opens a publisher search through the market scheme.
                // If no app handles that scheme, ActivityNotFoundException leads to a web search
                // instead. An empty name opens MoreApps_Listview.
                if (developerName.length() > 0) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + developerName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                } else {
                    startActivity(new Intent(ViewPager_Webview.this, MoreApps_Listview.class).putExtra("Developer_Name", developerName));
                }
            }
        });

        forwardButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                clickLimit = Integer.valueOf(getString(R.string.ViewPager_Click_Count));
                clickCount++;
                // Same counting and ad order as the back button, except the move is showNext. On
                // the last entry showNext only disables the arrow.
                if (clickCount == clickLimit) {
                    //AdMob Interstitial Ads
                    clickCount = 0;
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        //FB Ads
                    } else if (fbInterstitialAd.isAdLoaded()) {
                        showNext();
                        fbInterstitialAd.show();
                    } else {
                        showNext();
                    }
                } else {
                    showNext();
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestInterstitialAd();
                        showNext();
                    }
                });
            }
        });

        // Sets the first icon and favoriteState for the starting entry. showPrevious and showNext
        // repeat this check after each move.
        isFavorite = isSaved(pageItems.get(currentPosition).getName());

        if (isFavorite == true) {
            favoriteButton.setImageResource(R.drawable.favorite);
            //Favorite State 2 - Remove from Favorite List
            favoriteState = 2;
        } else {
            favoriteButton.setImageResource(R.drawable.unfavorite);
            //Favorite State 1 - Add to My Favorite List
            favoriteState = 1;
        }

        favoriteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view)
            {
                Context context;
                String msg;
                if (favoriteState == 1) {
                    favoriteButton.setImageResource(R.drawable.favorite);
                    favoriteState = 2;
                    // bindString throws IllegalArgumentException for a null value, so each of the
                    // seven getters must return a non-null string for the insert to run. The icon
                    // and favoriteState are already switched before the insert.
                    SQLiteStatement sql = database.compileStatement("INSERT INTO saves (name,mobone,telephone,email,fax,finalimage, finaldes) VALUES (?,?,?,?,?,?,?)");
                    sql.bindString(1, pageItems.get(currentPosition).getName());
                    sql.bindString(2, pageItems.get(currentPosition).getMobile());
                    sql.bindString(3, pageItems.get(currentPosition).getTelephone());
                    sql.bindString(4, pageItems.get(currentPosition).getEmail());
                    sql.bindString(5, pageItems.get(currentPosition).getFax());
                    sql.bindString(6, pageItems.get(currentPosition).getFinalImage());
                    sql.bindString(7, pageItems.get(currentPosition).getDescription());
                    sql.execute();
                    sql.close();
                    context = getApplicationContext();
                    msg = "Added to Favorite List";
                } else {
                    // Removes every row with this name, so duplicates left by earlier inserts go
                    // too.
                    String Query = "DELETE FROM saves WHERE name = ?";
                    database.execSQL(Query, new String[] {pageItems.get(currentPosition).getName()});
                    favoriteButton.setImageResource(R.drawable.unfavorite);
                    favoriteState = 1;
                    context = getApplicationContext();
                    msg = "Remove from Favorite List";
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        if (adView != null) {
            adView.destroy();
        }
        // The ads are destroyed and the database closed only here. isSaved and the favorite button
        // use the database for the whole life of the activity.
        fbBannerAd.destroy();
        fbInterstitialAd.destroy();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (adView != null) {
            // The AdMob banner is paused and resumed with the activity, matching the null check
            // used in onDestroy.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null) adView.resume();
    }

    public void showPrevious()
    {
        // At index 0 it only disables the back arrow. Otherwise it steps down one, disables back
        // on reaching 0, and re-enables forward, since a previous entry always has a next one. For
        // example, moving from index 1 to 0 shows "1" and greys out back.
        if (currentPosition == 0) {
            backButton.setEnabled(false);
        } else {
            currentPosition -= 1;
            if (currentPosition == 0) {
                backButton.setEnabled(false);
            }
            forwardButton.setEnabled(true);
            positionText.setText(String.valueOf(currentPosition + 1));
            totalText.setText(String.valueOf(pageItems.size()));
            pageItems.get(currentPosition).getName();
            loadPageContent();
            isFavorite = isSaved(pageItems.get(currentPosition).getName());
            if (isFavorite == true) {
                favoriteButton.setImageResource(R.drawable.favorite);
                favoriteState = 2;
            } else {
                favoriteButton.setImageResource(R.drawable.unfavorite);
                favoriteState = 1;
            }
        }
    }

    public void showNext()
    {
        // At lastPosition it only disables forward. Otherwise it re-enables back and steps up one.
        // The >= check disables forward on reaching the end: moving from 3 to 4 in a list of 5
        // shows "5" with forward disabled.
        if (currentPosition == lastPosition) {
            forwardButton.setEnabled(false);
        } else {
            backButton.setEnabled(true);
            currentPosition += 1;
            if (currentPosition >= lastPosition) {
                forwardButton.setEnabled(false);
            }
            positionText.setText(String.valueOf(currentPosition + 1));
            totalText.setText(String.valueOf(pageItems.size()));
            loadPageContent();
            isFavorite = isSaved(pageItems.get(currentPosition).getName());
            if (isFavorite == true) {
                favoriteButton.setImageResource(R.drawable.favorite);
                favoriteState = 2;
            } else {
                favoriteButton.setImageResource(R.drawable.unfavorite);
                favoriteState = 1;
            }
        }
    }

    /**
     * This is an instance initializer, so it is set before onCreate runs. Every log call in the
     * listeners can therefore use it, even though it is declared after them.
     */
    private final String logTag = ViewPager_Webview.class.getSimpleName();

    /**
     * Copies the current entry's name and description into title and description. It wraps them in
     * a justified full-size div under an underlined heading and loads that into the WebView. The
     * zoom, DOM storage, cache and JavaScript settings are applied again on every call, so the
     * page HTML can run scripts.
     */
    public void loadPageContent()
    {
        title = pageItems.get(currentPosition).getName();
        pageItems.get(currentPosition).getMobile();
        pageItems.get(currentPosition).getTelephone();
        pageItems.get(currentPosition).getFax();
        pageItems.get(currentPosition).getEmail();
        description = pageItems.get(currentPosition).getDescription();

        WebView simpleWebView = findViewById(R.id.Data_View);
        simpleWebView.getSettings().setSupportZoom(true);
        simpleWebView.getSettings().setBuiltInZoomControls(true);
        WebSettings webSettings = simpleWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        // With a null base URL the page is loaded as about:blank, so relative links or image paths
        // inside the description have no base to resolve against.
        simpleWebView.loadDataWithBaseURL(null, "<div style=\"text-align: justify;" + " width: 100%; height: 100%;\">" + "<h3><u>" + title + "</u></h3><br>" + description + "</div>", "text/html", "utf-8", null);
    }
}
