/*
 * Splash screen that prepares local storage and then routes to the first content screen. onCreate
 * plays a zoom animation, reads the saved language from the Mypref preferences and creates the
 * Message, Info and moreapps tables if they are absent. When online, it also starts
 * FetchMoreAppsTask to refresh the moreapps table from a server. One second later a Handler starts
 * Listview_Main or Gridview_Main and finishes this activity. When the fetch ends, its
 * onPostExecute runs loadMoreApps, which copies the table into the apps list.
 */
package kotlin.sequences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.Gridview_Main;
import android.support.transition.ListItem;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ca.law.handbook.R;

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

import kotlin.io.apps.Listview_Main;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main_Activity extends AppCompatActivity {
    /**
     * Type 2 rows built by loadMoreApps; names, images, links and descriptions are its parallel
     * source lists, indexed together.
     */
    ArrayList<ListItem> apps = new ArrayList();
    /**
     * Saved value of the State preference, which stays null when it has never been written.
     */
    String language = null;
    SQLiteDatabase moreAppsDb;
    SQLiteDatabase infoDb;
    SQLiteDatabase messageDb;
    SQLiteDatabase savesDb;
    SharedPreferences prefs;
    ArrayList<String> links = new ArrayList();
    ArrayList<String> descriptions = new ArrayList();
    ArrayList<String> names = new ArrayList();
    ArrayList<String> images = new ArrayList();


	/**
	 * True when any network with type name WIFI or MOBILE is connected; other network types do not
	 * count.
	 */
	private boolean isNetworkAvailable() {
        boolean isWiFiConnected = false,isMobileConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        for(NetworkInfo networkInfo : networkInfos){
            if(networkInfo.getTypeName().equalsIgnoreCase("WIFI") && networkInfo.isConnected()){
                isWiFiConnected = true;
            }
            if(networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()){
                isMobileConnected = true;
            }
		}
		return isWiFiConnected || isMobileConnected;
	}

    /**
     * Back presses are ignored while the splash is shown, since super.onBackPressed is never
     * called.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageView splashScreen = (ImageView) this.findViewById(R.id.splashscreen);
        Animation zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        splashScreen.startAnimation(zoomInAnimation); // Start Animation

        // Mypref is opened in private mode (0), and its State value decides which list screen
        // follows.
        prefs = getApplicationContext().getSharedPreferences("Mypref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        language = prefs.getString("State", null);

        // All four databases are opened in private mode. The CREATE TABLE IF NOT EXISTS statements
        // leave existing tables and their rows untouched, so a relaunch keeps earlier downloads.
        savesDb = this.openOrCreateDatabase("Saves",0,null);
        messageDb = this.openOrCreateDatabase("Message", 0, null);
        messageDb.execSQL("CREATE TABLE IF NOT EXISTS tMessageDB" + "(id INTEGER PRIMARY KEY, developer_name TEXT, welcome_message TEXT, demo TEXT, Law_Handbook TEXT, Law_Handbook_link TEXT" + ")");
        infoDb = this.openOrCreateDatabase("Info", 0, null);
        infoDb.execSQL("CREATE TABLE IF NOT EXISTS InfoDB" + "(id INTEGER PRIMARY KEY, Ads_AppName TEXT, Ads_AppLink TEXT, Ads_AppDes TEXT, Ads_Extra TEXT, Extra1 TEXT, Extra2 TEXT, Extra3 TEXT, Extra4 TEXT, Extra5 TEXT, Extra6 TEXT, Extra7 TEXT, Extra8 TEXT, Extra9 TEXT, Extra10 TEXT" + ")");
        moreAppsDb = this.openOrCreateDatabase("MoreApps",0,null);
        // The moreapps table read by the list screens is created here, and manualid gives their
        // display order.
        moreAppsDb.execSQL("CREATE TABLE IF NOT EXISTS moreapps"+"(id INTEGER PRIMARY KEY, name TEXT, image TEXT, link TEXT, des TEXT, manualid INTEGER"+")");
        // The fetch runs only with Wi-Fi or mobile data connected; an offline start keeps whatever
        // moreapps rows are already stored.
        if (isNetworkAvailable()) {
            FetchMoreAppsTask fetchMoreAppsTask = new FetchMoreAppsTask();
            try {
                fetchMoreAppsTask.execute(getString(R.string.More_Apps_Url));
            } catch (Exception e) { }
        }
        // The redirect is posted to run on the main thread after 1000 ms, whether or not the fetch
        // has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // English, or no saved value at all, opens Listview_Main, and any other saved
                // value opens Gridview_Main. finish removes the splash so that Back does not
                // return to it.
                if (language != null) {
                    invalidateOptionsMenu();
                    if (language.equalsIgnoreCase("English")) {
                        intent = new Intent(Main_Activity.this, Listview_Main.class);
                    } else {
                        intent = new Intent(Main_Activity.this, Gridview_Main.class);
                    }
                } else {
                    intent = new Intent(Main_Activity.this, Listview_Main.class);
                }
                startActivity(intent);
                finish();
            }
        }, 1000L);

    }

    /**
     * Clears apps and rebuilds it from the moreapps table in manualid order, one row per distinct
     * name. Any exception is swallowed, leaving apps as built up to that point.
     */
    public void loadMoreApps() {
        try (Cursor c = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            ListItem listItem;
            int nameIndex = c.getColumnIndex("name");
            int imageIndex = c.getColumnIndex("image");
            int descriptionIndex = c.getColumnIndex("des");
            int linkIndex = c.getColumnIndex("link");
            String name = null;
            String image = null;
            String description = null;
            String link = null;
            apps.clear();
            if (c.moveToFirst()) {
                names.clear();
                images.clear();
                links.clear();
                descriptions.clear();
                do {
                	name = c.getString(nameIndex);
                	image = c.getString(imageIndex);
                	description = c.getString(descriptionIndex);
                	link = c.getString(linkIndex);
                	if (!names.contains(name)) {
                		names.add(name);
                		images.add(image);
                		links.add(link);
                		descriptions.add(description);
                	}
                } while (c.moveToNext());
            }
            for (int i = 0; i < this.names.size(); i++) {
                listItem = new ListItem();
                listItem.setTitle(this.names.get(i));
                listItem.setImage(this.images.get(i));
                listItem.setLink(this.links.get(i));
                listItem.setShortTitle(this.descriptions.get(i));
                // Only the first app row carries the More Apps List label; the description copied
                // just before is replaced in every row.
                if (i == 0) {
                    listItem.setShortTitle("More Apps List");
                } else {
                    listItem.setShortTitle("");
                }
                listItem.setDescription("");
                listItem.setType(2);
                apps.add(listItem);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Downloads the list of other apps and stores it locally; doInBackground runs on a worker
     * thread and onPostExecute on the main thread.
     */
    public class FetchMoreAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            loadMoreApps();
        }

        /**
         * Posts the form-encoded admin parameter, joins the reply lines and, when success is 1,
         * replaces all moreapps rows inside one transaction. Returns the reply text, and null only
         * after an I/O failure.
         */
        @Override
        protected String doInBackground(String[] params) {
            URL url;
            String data;
            try {
                url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                data = new Uri.Builder().appendQueryParameter("admin", "YOUR_ADMIN_KEY").build().getEncodedQuery();
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(data);
                writer.flush();
                writer.close();
                os.close();
                urlConnection.connect();
                Log.d("TAG", "Started");
                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                data = sb.toString();
                Log.d("TAG", "Download completed");
                JSONObject jsonObject = null;
                // The DELETE and the inserts commit together. A JSON or number error returns the
                // body without reaching setTransactionSuccessful, so endTransaction rolls back and
                // the old rows remain.
                moreAppsDb.beginTransaction();
                try {
                	jsonObject = new JSONObject(data);
                	if (jsonObject.getInt("success") == 1) {
                	    JSONArray jsonArray = jsonObject.getJSONArray("details");
                	    moreAppsDb.execSQL("DELETE FROM moreapps");
                		// An empty details array still commits the DELETE, leaving the table
                		// empty.
                		if (jsonArray.length() >= 1) {
                		    for (int i = 0; i < jsonArray.length(); i++) {
                			    jsonObject = jsonArray.getJSONObject(i);
                				String name = jsonObject.getString("Name");
                				String des = jsonObject.getString("AppDescription");
                				String image = jsonObject.getString("Image");
                				String link = jsonObject.getString("Link");
                				// IdManual arrives as a string and becomes manualid; a non-numeric
                				// value throws NumberFormatException and aborts the update.
                				Long index = Long.valueOf(jsonObject.getString("IdManual"));
                				Log.d("TAG", "Json Read completed");
                				Log.d("TAG", "Save started");
                				SQLiteStatement moreAppsStatement = moreAppsDb.compileStatement("INSERT INTO moreapps (name,image,link,des,manualid) VALUES (?,?,?,?,?)");
                				moreAppsStatement.bindString(1, name);
                				moreAppsStatement.bindString(2, image);
                				moreAppsStatement.bindString(3, link);
                				moreAppsStatement.bindString(4, des);
                				moreAppsStatement.bindLong(5,index);
                				moreAppsStatement.execute();
                				moreAppsStatement.close();
                				Log.d("TAG", "Save completed");
                			}
                		}
                	}
                	// Reached whenever parsing succeeded, including a success value other than 1;
                	// in that case only the empty transaction commits.
                	moreAppsDb.setTransactionSuccessful();
                	return data;
                } catch (JSONException | NumberFormatException e) {
                	return data;
                } finally {
                	moreAppsDb.endTransaction();
                }
            } catch (IOException e) {
                return null;
            }
        }
    }

}
