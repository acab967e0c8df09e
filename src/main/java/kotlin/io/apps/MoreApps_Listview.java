/*
 * Shows a list of other apps read from a local SQLite table, and a tap on one launches it.
 * onCreate wires the list and its click handler, fills the entries through loadMoreApps, and then
 * closes the database, because every row has been copied into memory by then. A tapped app that is
 * installed is launched. Otherwise its store listing opens when a developer name was passed in, or
 * else a dialog shows the app's name and its HTML description.
 */
package kotlin.io.apps;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.e;
import android.support.transition.ListItem;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ca.law.handbook.R;

import java.util.ArrayList;

public class MoreApps_Listview extends AppCompatActivity {
    /**
     * Comes from the Developer_Name extra. It decides whether a tap on a missing app opens the
     * store or the description dialog.
     */
    String developerName;
    /**
     * Opened in onCreate and closed there right after loading, so it is only in use during that
     * first loadMoreApps call.
     */
    SQLiteDatabase database;
    e adapter;
    ListView listView;
    /**
     * names, images, links and descriptions are parallel lists: the same index in each describes
     * one app.
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> links = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    /**
     * This is the list passed to the adapter. loadMoreApps clears and refills it in place rather
     * than replacing it.
     */
    ArrayList<ListItem> entries = new ArrayList<>();

    @Override
    public boolean onSupportNavigateUp() {
        // The up button just closes this screen. Returning true reports the navigation as handled.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.moreapps_listview);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("More Application");
        actionBar.setDisplayHomeAsUpEnabled(true);
        developerName = getIntent().getStringExtra("Developer_Name");
        // Mode 0 is the private mode. loadMoreApps reads the moreapps table from this database.
        database = openOrCreateDatabase("MoreApps", 0, null);
        listView = (ListView) findViewById(R.id.menuLv2);
        adapter = new e(this, R.layout.moreapps_listview_entry_item, entries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries are looked up by the tapped position, which matches the order in which
                // loadMoreApps built them.
                String packageName = entries.get(position).getLink();
                PackageManager packageManager = getPackageManager();
                try {
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                    // A null launch intent is turned into NameNotFoundException so it takes the
                    // same path as an app that is not installed.
                    if (launchIntent == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(launchIntent);
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    // The name is not trimmed here, so a name made only of spaces still counts as
                    // set and sends the user to the store.
                    if (developerName.length() > 0) {
                        Toast.makeText(getApplicationContext(), entries.get(position).getTitle(), Toast.LENGTH_SHORT).show();
                        try {
                            // If nothing handles the market: scheme, ActivityNotFoundException
                            // opens the same listing as a web URL.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    } else {
                        // Without a developer name, show the app's details in a dialog instead of the store
                        View dialogView = LayoutInflater.from(MoreApps_Listview.this)
                                .inflate(R.layout.playstore_dialog, null, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(MoreApps_Listview.this);
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        // The dialog is shown before its views are filled. They are the same
                        // inflated views, so the text set below is what the dialog displays.
                        dialog.show();
                        ((TextView) dialogView.findViewById(R.id.Ads_AppName)).setText(entries.get(position).getTitle());
                        ((TextView) dialogView.findViewById(R.id.PlayStore_Instruction))
                                .setText(getString(R.string.Download_Apps));
                        WebView descriptionView = (WebView) dialogView.findViewById(R.id.Ads_AppDes);
                        descriptionView.getSettings().setSupportZoom(true);
                        descriptionView.getSettings().setBuiltInZoomControls(true);
                        descriptionView.getSettings().setDomStorageEnabled(true);
                        descriptionView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        // The description is treated as HTML and wrapped in a justified div. It is
                        // loaded with a null base URL and encoded as UTF-8.
                        descriptionView.loadDataWithBaseURL(null,
                                "<div style=\"text-align: justify\">" + entries.get(position).getDescription() + "</div>",
                                "text/html", "utf-8", null);
                        ((Button) dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View button) {
                                // The OK button only dismisses the dialog.
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
        // Loading must come before closing the database. loadMoreApps copies every row into the
        // lists, so the screen no longer needs the database afterwards.
        loadMoreApps();
        database.close();
    }

    /**
     * Reads every row ordered by manualid, keeps the first row for each name, and rebuilds entries
     * from the rows it kept. Any exception is swallowed, which leaves entries however far the
     * rebuild got.
     */
    public void loadMoreApps() {
        // try-with-resources closes the cursor whether or not reading succeeds.
        try (Cursor cursor = database.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null)) {
            // Column positions are looked up once by name. A missing column gives -1, which makes
            // the later getString fail and lands in the catch.
            int nameIndex = cursor.getColumnIndex("name");
            int imageIndex = cursor.getColumnIndex("image");
            int descriptionIndex = cursor.getColumnIndex("des");
            int linkIndex = cursor.getColumnIndex("link");
            entries.clear();
            // On an empty table moveToFirst returns false, so the read loop is skipped.
            if (cursor.moveToFirst()) {
                names.clear();
                images.clear();
                links.clear();
                descriptions.clear();
                do {
                    String name = cursor.getString(nameIndex);
                    String image = cursor.getString(imageIndex);
                    String description = cursor.getString(descriptionIndex);
                    String link = cursor.getString(linkIndex);
                    // Skip duplicate app names
                    if (!names.contains(name)) {
                        // The four lists grow together so their indexes stay aligned. For example,
                        // rows named A, B, A keep the first A and B, which gives two entries.
                        names.add(name);
                        images.add(image);
                        links.add(link);
                        descriptions.add(description);
                    }
                } while (cursor.moveToNext());
            }
            // Each kept app becomes a ListItem with an empty short title, in manualid order.
            for (int i = 0; i < names.size(); i++) {
                ListItem entry = new ListItem();
                entry.setTitle(names.get(i));
                entry.setImage(images.get(i));
                entry.setLink(links.get(i));
                entry.setShortTitle("");
                entry.setDescription(descriptions.get(i));
                entries.add(entry);
            }
        } catch (Exception ignored) {
        }
        // This runs after the try, so the adapter is notified even when the load failed.
        adapter.notifyDataSetChanged();
    }
}
