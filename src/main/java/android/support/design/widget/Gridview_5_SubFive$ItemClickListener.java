/*
 * Handles taps on the fifth and last grid level. A category item (type 1) always leads to
 * Listview_Final, carrying the five-part path with the tapped title as Subfive Type. A click
 * counter on the activity decides on every Click_Count-th tap whether an interstitial is shown,
 * and an AdClosed helper opens the list after that ad closes. Other items are app packages to
 * launch or find in the store.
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

import kotlin.js.center.Listview_Final;

class Gridview_5_SubFive$ItemClickListener implements AdapterView.OnItemClickListener
{
    final Gridview_5_SubFive activity;
    
    Gridview_5_SubFive$ItemClickListener(final Gridview_5_SubFive activity) {
        this.activity = activity;
    }
    
    /**
     * Fills all five path extras, four from the activity and Subfive from the tapped title, and
     * sets Type to Bangla only when the activity's type equals Bangla ignoring case. Also called
     * by AdClosedOpenFinal.
     */
    final void openFinal(final ListItem item) {
        Toast.makeText(this.activity, Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(this.activity, Listview_Final.class);
        intent.putExtra("Main Type", this.activity.mainType);
        intent.putExtra("Subone Type", this.activity.subOneType);
        intent.putExtra("Subtwo Type", this.activity.subTwoType);
        intent.putExtra("Subthree Type", this.activity.subThreeType);
        intent.putExtra("Subfour Type", this.activity.subFourType);
        intent.putExtra("Subfive Type", item.getTitle());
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
        // No action lookup happens at this level, so every category tap counts toward the ad
        // cycle.
        if (item.getType() == 1) {
            // Every Click_Count-th click tries an interstitial before opening the final list
            this.activity.clickLimit = Integer.valueOf(this.activity.getString(R.string.Click_Count));
            // Click_Count must parse as an integer. With "5", taps one to four open the list at
            // once; the fifth resets clickCount to 0 and shows interstitialAd if loaded, in which
            // case the list opens from its close callback.
            if (++this.activity.clickCount == this.activity.clickLimit) {
                this.activity.clickCount = 0;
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
            // Replaced on every category tap so a later close of interstitialAd opens the list for
            // the latest item.
            this.activity.interstitialAd.setAdListener(new Gridview_5_SubFive$ItemClickListener$AdClosedOpenFinal(this, item));
        }
        else {
            // Other items point to an app: launch it, or open its store page
            final String packageName = item.getLink();
            final PackageManager packageManager = this.activity.getPackageManager();
            try {
                // A null launch intent is converted to NameNotFoundException to reuse the store
                // fallback.
                final Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    throw new PackageManager.NameNotFoundException();
                }
                launchIntent.addCategory("android.intent.category.LAUNCHER");
                this.activity.startActivity(launchIntent);
            }
            catch (final PackageManager.NameNotFoundException notInstalled) {
                // A blank developerName shows Download_Apps for Toast.LENGTH_LONG (1) instead of
                // opening the store; otherwise market: is tried before the web URL.
                if (this.activity.developerName.trim().length() > 0) {
                    Toast.makeText(this.activity.getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                    try {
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
