/*
 * A grid form of the main screen that uses Listview_Main's static helpers for everything except
 * its own layout. onCreate starts two interstitial ads, opens the Articles and MoreApps databases
 * and makes sure the articles table exists. It then fills the adapter with every main title,
 * followed by the other apps. The search box and menu entries go through createMainMenu and
 * selectMainMenuItem with this activity's adapter and database handles, and onDestroy closes both
 * databases.
 */
package android.support.design.internal;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.transition.ListItem;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import ca.law.handbook.R;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import kotlin.io.apps.Listview_Main;

public class Gridview_Main extends AppCompatActivity {

    int clickLimit;
    int clickCount = 0;
    /**
     * Left empty, so the floating button and the favourites and search screens get no developer
     * name, and openStore opens this app's own store page.
     */
    String developerName = "";
    android.support.design.widget.e adapter;
    ArrayList<ListItem> items = new ArrayList<>();
    SQLiteDatabase articlesDb, moreAppsDb;
    InterstitialAd backupInterstitialAd;
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Yields 0 when no article carries this main title. Otherwise it yields 1 or 2, according to
     * whether the last matching row has a non-blank subonetitle.
     */
    public int lookupItemType(String mainTitle) {
        return Listview_Main.getSuboneStatus(articlesDb, mainTitle);
    }

    final void requestInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gridview);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Listview_Main.openStore(Gridview_Main.this, developerName);
            }
        });

        backupInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        backupInterstitialAd.loadAd();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestInterstitialAd();

        GridView gridView = findViewById(R.id.Main_Gridview);
        articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        // Runs before the first query, so a fresh install lists an empty table instead of failing
        // the SELECT. MoreApps gets no table here, and loadMainTitles swallows any failure of that
        // query.
        articlesDb.execSQL(Listview_Main.CREATE_ARTICLES);
        moreAppsDb = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);
        adapter = new android.support.design.widget.e(this, R.layout.main_gridview_entry_items, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new Gridview_Main$ItemClickListener(this));
        Listview_Main.loadMainTitles(adapter, articlesDb, moreAppsDb, "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Listview_Main.createMainMenu(this, menu, adapter, articlesDb, moreAppsDb);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids the shared helper does not handle fall through to the default handling.
        return Listview_Main.selectMainMenuItem(this, item.getItemId(), developerName, adapter, articlesDb, moreAppsDb) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        backupInterstitialAd.destroy();
        articlesDb.close();
        moreAppsDb.close();
        super.onDestroy();
    }
}
