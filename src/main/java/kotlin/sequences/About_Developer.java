/*
 * Shows an About screen with the installed version name and the HTML held in the About string
 * resource; the up arrow closes it.
 */
package kotlin.sequences;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ca.law.handbook.R;

public class About_Developer extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_developer);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("About");
        actionBar.setDisplayHomeAsUpEnabled(true);
        PackageInfo packageInfo = null;
        try {
            // The version comes from this app's own package info, and flags 0 request no extra
            // data.
            packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        ((TextView)findViewById(R.id.Current_Version)).setText("Version :  "+version);
        String about = getString(R.string.About);
        WebView aboutHtml = (WebView)findViewById(R.id.About);
        aboutHtml.getSettings().setSupportZoom(true);
        aboutHtml.getSettings().setBuiltInZoomControls(true);
        aboutHtml.getSettings().setDomStorageEnabled(true);
        // The About resource is rendered as HTML with no base URL, so relative links inside it
        // have nothing to resolve against; zoom controls and DOM storage are enabled just above.
        aboutHtml.loadDataWithBaseURL(null, about, "text/html", "utf-8", null);
     }



}
