/*
 * Handles taps on the fourth grid level. For a category item (type 1) the activity resolves the
 * title to an action code, using the Bangla lookup when languageType is Bangla: 1 opens
 * Listview_Final and 2 opens Gridview_5_SubFive, passing the three path strings chosen so far with
 * the tapped title as Subfour Type. Interstitials are tried every Click_Count-th tap using a
 * counter kept on the activity, and an AdClosed helper repeats the navigation after the ad is
 * closed. Other items name an app package to launch or look up in the store.
 */
package android.support.design.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.transition.ListItem;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ca.law.handbook.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.js.center.Listview_Final;

class Gridview_4_SubFour$ItemClickListener implements AdapterView.OnItemClickListener
{
    final Gridview_4_SubFour activity;
    
    Gridview_4_SubFour$ItemClickListener(final Gridview_4_SubFour activity) {
        this.activity = activity;
    }
    
    /**
     * Builds the fifth-level intent: Main through Subthree come from the activity and the tapped
     * title fills Subfour Type. Also invoked by AdClosedOpenSubFive.
     */
    final void openSubFive(final ListItem item) {
        Toast.makeText(this.activity, Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(this.activity, Gridview_5_SubFive.class);
        intent.putExtra("Main Type", this.activity.mainType);
        intent.putExtra("Subone Type", this.activity.subOneType);
        intent.putExtra("Subtwo Type", this.activity.subtwoType);
        intent.putExtra("Subthree Type", this.activity.subthreeType);
        intent.putExtra("Subfour Type", item.getTitle());
        intent.putExtra("Developer_Name", this.activity.developerName);
        // A languageType matching Bangla in any letter case, such as "BANGLA", is forwarded as
        // Bangla; every other value is forwarded as English.
        if (this.activity.languageType.equalsIgnoreCase("Bangla")) {
            intent.putExtra("Type", "Bangla");
        }
        else {
            intent.putExtra("Type", "English");
        }
        this.activity.startActivity(intent);
    }
    
    /**
     * Same extras as openSubFive but for Listview_Final, with Subfive Type empty because no
     * fifth-level choice was made.
     */
    final void openFinal(final ListItem item) {
        Toast.makeText(this.activity.getApplicationContext(), Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(this.activity, Listview_Final.class);
        intent.putExtra("Main Type", this.activity.mainType);
        intent.putExtra("Subone Type", this.activity.subOneType);
        intent.putExtra("Subtwo Type", this.activity.subtwoType);
        intent.putExtra("Subthree Type", this.activity.subthreeType);
        intent.putExtra("Subfour Type", item.getTitle());
        intent.putExtra("Subfive Type", "");
        intent.putExtra("Developer_Name", this.activity.developerName);
        if (this.activity.languageType.equalsIgnoreCase("Bangla")) {
            intent.putExtra("Type", "Bangla");
        }
        else {
            intent.putExtra("Type", "English");
        }
        this.activity.startActivity(intent);
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final ListItem item = (ListItem) this.activity.articleAdapter.getItem(position);
        if (item.getType() == 1) {
            // itemAction is written to the activity before it is read back into action, so the
            // activity keeps the code of the last category tapped.
            if (this.activity.languageType.equalsIgnoreCase("Bangla")) {
                this.activity.itemAction = this.activity.getSubfiveStateBangla(item.getTitle());
            }
            else {
                this.activity.itemAction = this.activity.getSubfiveState(item.getTitle());
            }
            final int action = this.activity.itemAction;
            final InterstitialAd targetAd;
            final AdListener adListener;
            // 1 opens the final list, 2 the next grid level; every Click_Count-th click tries an interstitial first
            if (action == 1) {
                // Integer.valueOf needs Click_Count to be a decimal integer string. Example with
                // "2": the first tap opens the screen directly, and the second sets clickCount
                // back to 0 and tries an interstitial.
                this.activity.clickLimit = Integer.valueOf(this.activity.getString(R.string.Click_Count));
                if (++this.activity.clickCount == this.activity.clickLimit) {
                    this.activity.clickCount = 0;
                    // Showing interstitialAd defers the navigation to its AdClosed listener;
                    // facebookInterstitialAd is shown only after the screen has been started; with
                    // neither loaded the tap navigates without an ad.
                    if (this.activity.interstitialAd.isLoaded()) {
                        this.activity.interstitialAd.show();
                    }
                    else if (this.activity.facebookInterstitialAd.isAdLoaded()) {
                        this.openFinal(item);
                        this.activity.facebookInterstitialAd.show();
                    }
                    else {
                        this.openFinal(item);
                    }
                }
                else {
                    this.openFinal(item);
                }
                // The listener is reset on each handled tap, whether or not an ad appeared, so a
                // later close of interstitialAd opens the screen for the most recent item.
                targetAd = this.activity.interstitialAd;
                adListener = new Gridview_4_SubFour$ItemClickListener$AdClosedOpenFinal(this, item);
            }
            else {
                // Codes other than 1 and 2 leave the counter, the ad and the listener unchanged.
                if (action != 2) {
                    return;
                }
                // One clickCount serves both actions, so final-list and sub-level taps count
                // toward the same cycle.
                this.activity.clickLimit = Integer.valueOf(this.activity.getString(R.string.Click_Count));
                if (++this.activity.clickCount == this.activity.clickLimit) {
                    this.activity.clickCount = 0;
                    if (this.activity.interstitialAd.isLoaded()) {
                        this.activity.interstitialAd.show();
                    }
                    else if (this.activity.facebookInterstitialAd.isAdLoaded()) {
                        this.openSubFive(item);
                        this.activity.facebookInterstitialAd.show();
                    }
                    else {
                        this.openSubFive(item);
                    }
                }
                else {
                    this.openSubFive(item);
                }
                targetAd = this.activity.interstitialAd;
                adListener = new Gridview_4_SubFour$ItemClickListener$AdClosedOpenSubFive(this, item);
            }
            targetAd.setAdListener(adListener);
        }
        else {
            // Other items point to an app: launch it, or open its store page
            final String packageName = item.getLink();
            final PackageManager packageManager = this.activity.getPackageManager();
            try {
                // getLaunchIntentForPackage gives null for a package that cannot be launched; the
                // throw sends that case to the same catch as an uninstalled package.
                final Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    throw new PackageManager.NameNotFoundException();
                }
                launchIntent.addCategory("android.intent.category.LAUNCHER");
                this.activity.startActivity(launchIntent);
            }
            catch (final PackageManager.NameNotFoundException notInstalled) {
                // If developerName is blank after trimming, only the Download_Apps message
                // appears, for Toast.LENGTH_LONG (value 1).
                if (this.activity.developerName.trim().length() > 0) {
                    Toast.makeText(this.activity.getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                    try {
                        // Falls back to the http store page for the same package id when nothing
                        // handles the market: scheme.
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
