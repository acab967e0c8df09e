package android.support.design.internal;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.transition.a_2;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import ca.law.handbook.R;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.io.apps.Listview_Main;

import org.json.JSONException;

public class Gridview_Main extends AppCompatActivity {

    int clickLimit;
    int clickCount = 0;
    String serverUrl = "";
    android.support.design.widget.e adapter;
    ArrayList<a_2> items = new ArrayList<>();
    SQLiteDatabase articlesDb, moreAppsDb;
    ProgressDialog progressDialog;
    InterstitialAd backupInterstitialAd;
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    public int lookupItemType(String mainTitle) {
        return Listview_Main.getSuboneStatus(articlesDb, mainTitle);
    }

    final void requestInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void loadArticles(String query) {
        Listview_Main.loadMainTitles(articlesDb, moreAppsDb, items, query);
        adapter.notifyDataSetChanged();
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
                Listview_Main.openStore(Gridview_Main.this, serverUrl);
            }
        });

        backupInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        backupInterstitialAd.loadAd();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestInterstitialAd();

        GridView gridView = findViewById(R.id.Main_Gridview);
        articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        articlesDb.execSQL(Listview_Main.CREATE_ARTICLES);
        moreAppsDb = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);
        adapter = new android.support.design.widget.e(this, R.layout.main_gridview_entry_items, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new Gridview_Main$ItemClickListener(this));
        loadArticles("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                loadArticles(s);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.download) {
            if (Listview_Main.isNetworkAvailable(this)) {
                new DownloadTask().execute(getString(R.string.Data_Url));
                progressDialog = ProgressDialog.show(this, "Downloading Database", Html.fromHtml(getString(R.string.Download_Data)));
            } else {
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        } else if (Listview_Main.openMenuScreen(this, item.getItemId(), serverUrl)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                String response = Listview_Main.post(urls[0]);
                Listview_Main.saveArticles(articlesDb, response);
                return response;
            } catch (IOException | JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            loadArticles("");
            progressDialog.dismiss();
            Toast.makeText(Gridview_Main.this, "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }
}
