/*
 * Handles taps on the main grid. A category item (type 1) gets its action code from lookupItemType
 * on the activity: 1 opens Gridview_Final and 2 opens Gridview_1_SubOne, with the tapped title as
 * Main Type and Type fixed to English. A click counter on the activity gates the interstitial,
 * whose AdClosed listener requests a new ad and then does the same navigation. Other items are app
 * packages, launched if installed or else sent to the store.
 */
package android.support.design.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.Gridview_Final;
import android.support.transition.ListItem;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ca.law.handbook.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class Gridview_Main$ItemClickListener implements AdapterView.OnItemClickListener
{
    final Gridview_Main activity;
    
    Gridview_Main$ItemClickListener(final Gridview_Main activity) {
        this.activity = activity;
    }
    
    /**
     * Starts the first sub level; only Main Type, Type and Developer_Name are sent, with Type
     * always English. Reached directly or from AdClosedOpenSubOne.
     */
    final void openSubOne(final ListItem item) {
        Toast.makeText(this.activity, Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(this.activity, Gridview_1_SubOne.class);
        intent.putExtra("Main Type", item.getTitle());
        intent.putExtra("Type", "English");
        intent.putExtra("Developer_Name", this.activity.developerName);
        this.activity.startActivity(intent);
    }
    
    /**
     * Jumps straight to Gridview_Final from the top level, so all five sub types go as empty
     * strings and the tapped title is Main Type.
     */
    final void openFinal(final ListItem item) {
        Toast.makeText(this.activity, Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(this.activity, Gridview_Final.class);
        intent.putExtra("Main Type", item.getTitle());
        intent.putExtra("Subone Type", "");
        intent.putExtra("Subtwo Type", "");
        intent.putExtra("Subthree Type", "");
        intent.putExtra("Subfour Type", "");
        intent.putExtra("Type", "English");
        intent.putExtra("Subfive Type", "");
        intent.putExtra("Developer_Name", this.activity.developerName);
        this.activity.startActivity(intent);
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final ListItem item = (ListItem) this.activity.adapter.getItem(position);
        if (item.getType() == 1) {
            // Unlike the deeper levels, the action code is not stored on the activity and there is
            // no Bangla lookup.
            final int action = this.activity.lookupItemType(item.getTitle());
            final InterstitialAd targetAd;
            final AdListener adListener;
            // 1 opens the final list, 2 the first sub list; every Click_Count-th click tries an interstitial first
            if (action == 1) {
                // Click_Count is parsed on each tap; a value such as "4" lets three taps navigate
                // directly and makes the fourth reset clickCount to 0 and try an ad. A non-numeric
                // resource makes Integer.valueOf throw.
                this.activity.clickLimit = Integer.valueOf(this.activity.getString(R.string.Click_Count));
                if (++this.activity.clickCount == this.activity.clickLimit) {
                    this.activity.clickCount = 0;
                    // A ready interstitialAd is shown and navigation waits for its close callback;
                    // otherwise backupInterstitialAd, if loaded, is shown after the screen has
                    // been started, and with no ad ready the tap simply navigates.
                    if (this.activity.interstitialAd.isLoaded()) {
                        this.activity.interstitialAd.show();
                    }
                    else if (this.activity.backupInterstitialAd.isAdLoaded()) {
                        this.openFinal(item);
                        this.activity.backupInterstitialAd.show();
                    }
                    else {
                        this.openFinal(item);
                    }
                }
                else {
                    this.openFinal(item);
                }
                // The close listener is replaced on every handled tap, including taps that show no
                // ad, so it carries the item of the most recent handled tap.
                targetAd = this.activity.interstitialAd;
                adListener = new Gridview_Main$ItemClickListener$AdClosedOpenFinal(this, item);
            }
            else {
                // Any other code ends the tap without touching the counter or the listener.
                if (action != 2) {
                    return;
                }
                this.activity.clickLimit = Integer.valueOf(this.activity.getString(R.string.Click_Count));
                if (++this.activity.clickCount == this.activity.clickLimit) {
                    this.activity.clickCount = 0;
                    if (this.activity.interstitialAd.isLoaded()) {
                        this.activity.interstitialAd.show();
                    }
                    else if (this.activity.backupInterstitialAd.isAdLoaded()) {
                        this.openSubOne(item);
                        this.activity.backupInterstitialAd.show();
                    }
                    else {
                        this.openSubOne(item);
                    }
                }
                else {
                    this.openSubOne(item);
                }
                targetAd = this.activity.interstitialAd;
                adListener = new Gridview_Main$ItemClickListener$AdClosedOpenSubOne(this, item);
            }
            targetAd.setAdListener(adListener);
        }
        else {
            // Other items point to an app: launch it, or open its store page
            final String packageName = item.getLink();
            final PackageManager packageManager = this.activity.getPackageManager();
            try {
                // A null launch intent is rethrown as NameNotFoundException so an app without a
                // launcher activity gets the same store fallback as a missing one.
                final Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    throw new PackageManager.NameNotFoundException();
                }
                launchIntent.addCategory("android.intent.category.LAUNCHER");
                this.activity.startActivity(launchIntent);
            }
            catch (final PackageManager.NameNotFoundException notInstalled) {
                // Without a developerName (blank after trim) the store is skipped and
                // Download_Apps is shown with duration 1, which is Toast.LENGTH_LONG.
                if (this.activity.developerName.trim().length() > 0) {
                    Toast.makeText(this.activity, item.getTitle(), Toast.LENGTH_SHORT).show();
                    try {
                        // The market: link is tried first; when no activity can handle it, the web
                        // store URL with the same id is opened.
                        this.activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + packageName)));
                    }
                    catch (final ActivityNotFoundException noMarket) {
                        this.activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
                else {
                    Toast.makeText(this.activity, this.activity.getString(R.string.Download_Apps), 1).show();
                }
            }
        }
    }
}
