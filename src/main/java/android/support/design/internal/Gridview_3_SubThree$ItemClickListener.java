/*
 * Handles taps on the third grid level. A tapped category (type 1) is looked up by title to an
 * action code: 1 opens Listview_Final and 2 opens Gridview_4_SubFour, each with the path picked so
 * far plus the tapped title as intent extras. A click counter kept on the activity decides when an
 * interstitial is tried, and an AdClosed helper bound to the activity's interstitialAd repeats the
 * navigation once that ad is closed. Any other item is treated as an app package to launch or find
 * in the store.
 */
package android.support.design.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.Gridview_4_SubFour;
import android.support.transition.ListItem;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ca.law.handbook.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.js.center.Listview_Final;

class Gridview_3_SubThree$ItemClickListener implements AdapterView.OnItemClickListener
{
    final Gridview_3_SubThree activity;
    
    Gridview_3_SubThree$ItemClickListener(final Gridview_3_SubThree activity) {
        this.activity = activity;
    }
    
    /**
     * Builds the intent for the fourth level: Main, Subone and Subtwo come from the activity and
     * the tapped title becomes Subthree Type, while the toast renders the title as HTML.
     * AdClosedOpenSubFour also calls this.
     */
    final void openSubFour(final ListItem item) {
        Toast.makeText(this.activity.getApplicationContext(), Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(this.activity.getApplicationContext(), Gridview_4_SubFour.class);
        intent.putExtra("Main Type", this.activity.mainType);
        intent.putExtra("Subone Type", this.activity.subOneType);
        intent.putExtra("Subtwo Type", this.activity.subtwoType);
        intent.putExtra("Subthree Type", item.getTitle());
        intent.putExtra("Developer_Name", this.activity.developerName);
        // Only Bangla, in any letter case, passes through; for example "bangla" gives Bangla and
        // "French" gives English.
        if (this.activity.type.equalsIgnoreCase("Bangla")) {
            intent.putExtra("Type", "Bangla");
        }
        else {
            intent.putExtra("Type", "English");
        }
        this.activity.startActivity(intent);
    }
    
    /**
     * Like openSubFour but starts Listview_Final, sending Subfour and Subfive as empty strings
     * since the path stops at this level.
     */
    final void openFinal(final ListItem item) {
        Toast.makeText(this.activity.getApplicationContext(), Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(this.activity.getApplicationContext(), Listview_Final.class);
        intent.putExtra("Main Type", this.activity.mainType);
        intent.putExtra("Subone Type", this.activity.subOneType);
        intent.putExtra("Subtwo Type", this.activity.subtwoType);
        intent.putExtra("Subthree Type", item.getTitle());
        intent.putExtra("Subfour Type", "");
        intent.putExtra("Subfive Type", "");
        intent.putExtra("Developer_Name", this.activity.developerName);
        if (this.activity.type.equalsIgnoreCase("Bangla")) {
            intent.putExtra("Type", "Bangla");
        }
        else {
            intent.putExtra("Type", "English");
        }
        this.activity.startActivity(intent);
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final ListItem item = (ListItem) this.activity.adapter.getItem(position);
        if (item.getType() == 1) {
            // The action code is both stored on the activity and used below; the Bangla lookup is
            // chosen when type equals Bangla ignoring case.
            if (this.activity.type.equalsIgnoreCase("Bangla")) {
                this.activity.itemAction = this.activity.getBanglaSubfourState(item.getTitle());
            }
            else {
                this.activity.itemAction = this.activity.getSubfourState(item.getTitle());
            }
            final int action = this.activity.itemAction;
            final InterstitialAd targetAd;
            final AdListener adListener;
            // 1 opens the final list, 2 the next grid level; every Click_Count-th click tries an interstitial first
            if (action == 1) {
                // Click_Count is re-read on each tap and must parse as a decimal integer, or
                // Integer.valueOf throws. With Click_Count "3", taps one and two navigate at once;
                // the third resets clickCount to 0 and tries an ad.
                this.activity.clickLimit = Integer.valueOf(this.activity.getString(R.string.Click_Count));
                if (++this.activity.clickCount == this.activity.clickLimit) {
                    this.activity.clickCount = 0;
                    // When interstitialAd is ready nothing opens here; the screen opens from its
                    // AdClosed listener. The fbInterstitialAd path opens the screen first and
                    // shows the ad over it.
                    if (this.activity.interstitialAd.isLoaded()) {
                        this.activity.interstitialAd.show();
                    }
                    else if (this.activity.fbInterstitialAd.isAdLoaded()) {
                        this.openFinal(item);
                        this.activity.fbInterstitialAd.show();
                    }
                    else {
                        this.openFinal(item);
                    }
                }
                else {
                    this.openFinal(item);
                }
                // Set on every handled tap, even when no ad is shown, so the next close of
                // interstitialAd navigates for the latest tapped item.
                targetAd = this.activity.interstitialAd;
                adListener = new Gridview_3_SubThree$ItemClickListener$AdClosedOpenFinal(this, item);
            }
            else {
                // Action codes other than 1 and 2 return without counting the tap or changing the
                // ad listener.
                if (action != 2) {
                    return;
                }
                // Both actions advance the same clickCount, so taps on either kind share one
                // cycle.
                this.activity.clickLimit = Integer.valueOf(this.activity.getString(R.string.Click_Count));
                if (++this.activity.clickCount == this.activity.clickLimit) {
                    this.activity.clickCount = 0;
                    if (this.activity.interstitialAd.isLoaded()) {
                        this.activity.interstitialAd.show();
                    }
                    else if (this.activity.fbInterstitialAd.isAdLoaded()) {
                        this.openSubFour(item);
                        this.activity.fbInterstitialAd.show();
                    }
                    else {
                        this.openSubFour(item);
                    }
                }
                else {
                    this.openSubFour(item);
                }
                targetAd = this.activity.interstitialAd;
                adListener = new Gridview_3_SubThree$ItemClickListener$AdClosedOpenSubFour(this, item);
            }
            targetAd.setAdListener(adListener);
        }
        else {
            // Other items point to an app: launch it, or open its store page
            final String packageName = item.getLink();
            final PackageManager packageManager = this.activity.getPackageManager();
            try {
                // A null launch intent, for example for a package with no launcher activity, is
                // turned into NameNotFoundException so it takes the same store fallback as a
                // missing package.
                final Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    throw new PackageManager.NameNotFoundException();
                }
                launchIntent.addCategory("android.intent.category.LAUNCHER");
                this.activity.startActivity(launchIntent);
            }
            catch (final PackageManager.NameNotFoundException notInstalled) {
                // A blank developerName skips the store and shows Download_Apps instead; a
                // duration of 1 is Toast.LENGTH_LONG.
                if (this.activity.developerName.trim().length() > 0) {
                    Toast.makeText(this.activity.getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                    try {
                        // If no app handles market: URIs, ActivityNotFoundException sends the same
                        // package id to the web store page.
                        this.activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + packageName)));
                    }
                    catch (final ActivityNotFoundException noMarket) {
                        this.activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
                else {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.Download_Apps), 1).show();
                }
            }
        }
    }
}
