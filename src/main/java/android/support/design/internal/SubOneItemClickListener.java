/*
 * Handles taps on a Gridview_1_SubOne screen's list. Each tapped entry either opens a deeper
 * screen (Listview_Final or Gridview_2_SubTwo) or launches the app whose package name it links to.
 * Screen navigation passes through an ad gate whose counters live on the owning screen, so
 * consecutive taps share state. When the gate shows googleInterstitial, navigation waits for
 * SubOneOpenListviewAd or SubOneOpenSubTwoAd, which call back into openListview or openSubTwo here
 * once the ad closes.
 */
package android.support.design.internal;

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

/**
 * Keeps no state of its own: it reads and writes the owning screen's fields directly.
 */
class SubOneItemClickListener implements AdapterView.OnItemClickListener {
    final Gridview_1_SubOne subOne;

    SubOneItemClickListener(Gridview_1_SubOne subOne) {
        this.subOne = subOne;
    }

    /**
     * Starts Gridview_2_SubTwo with the screen's main title, the tapped item's title as the next
     * level's key, and the developer name. The toast renders the title as HTML, but the extra
     * carries the raw markup.
     */
    final void openSubTwo(ListItem item) {
        Toast.makeText(this.subOne.getApplicationContext(), Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        Intent log = new Intent(this.subOne.getApplicationContext(), Gridview_2_SubTwo.class);
        log.putExtra("Main Type", this.subOne.mainTitle);
        log.putExtra("Subone Type", item.getTitle());
        log.putExtra("Developer_Name", this.subOne.developerName);
        // Any language other than Bangla, compared without case, is sent as English, so the next
        // screen receives only one of these two values.
        if (this.subOne.language.equalsIgnoreCase("Bangla")) {
            log.putExtra("Type", "Bangla");
        } else {
            log.putExtra("Type", "English");
        }
        this.subOne.startActivity(log);
    }

    /**
     * Chosen when the status lookup returns 1. It does the same hand-off as openSubTwo but starts
     * Listview_Final instead.
     */
    final void openListview(ListItem item) {
        Toast.makeText(this.subOne.getApplicationContext(), Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        Intent log = new Intent(this.subOne.getApplicationContext(), Listview_Final.class);
        log.putExtra("Main Type", this.subOne.mainTitle);
        log.putExtra("Subone Type", item.getTitle());
        // The deeper level keys are still sent, each holding an empty string, because the item
        // sits only one level below the main title.
        log.putExtra("Subtwo Type", "");
        log.putExtra("Subthree Type", "");
        log.putExtra("Subfour Type", "");
        log.putExtra("Subfive Type", "");
        log.putExtra("Developer_Name", this.subOne.developerName);
        if (this.subOne.language.equalsIgnoreCase("Bangla")) {
            log.putExtra("Type", "Bangla");
        } else {
            log.putExtra("Type", "English");
        }
        this.subOne.startActivity(log);
    }

    /**
     * Resolves the tapped entry by position from the screen's articlesAdapter. The cast assumes
     * the adapter holds ListItem objects.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ListItem item = (ListItem) this.subOne.articlesAdapter.getItem(i);
        // Type 1 items open the next level; any other item points to an app package
        if (item.getType() == 1) {
            Gridview_1_SubOne gridview_1_SubOne;
            // The status lookup for the title depends on the language, and its result is stored on
            // the screen as selectedCount before the route is picked.
            if (this.subOne.language.equalsIgnoreCase("Bangla")) {
                gridview_1_SubOne = this.subOne;
                gridview_1_SubOne.selectedCount = gridview_1_SubOne.checkBanglaSubTwoStatus(item.getTitle());
            } else {
                gridview_1_SubOne = this.subOne;
                gridview_1_SubOne.selectedCount = gridview_1_SubOne.checkSubTwoStatus(item.getTitle());
            }
            // A status of 1 routes to the final list and 2 to the next grid. Any other status ends
            // the tap with no navigation and leaves pageIndex unchanged.
            switch (this.subOne.selectedCount) {
                case 1:
                    gridview_1_SubOne = this.subOne;
                    // The threshold is re-parsed from the Click_Count string on each gated tap. A
                    // non-numeric value makes Integer.valueOf throw NumberFormatException.
                    gridview_1_SubOne.spareCounter = Integer.valueOf(gridview_1_SubOne.getString(R.string.Click_Count));
                    gridview_1_SubOne.pageIndex++;
                    // Only equality resets the counter. For example, with a threshold of 3, taps
                    // one and two navigate at once, and tap three sets pageIndex back to 0 and
                    // tries an ad.
                    if (this.subOne.pageIndex == this.subOne.spareCounter) {
                        this.subOne.pageIndex = 0;
                        // A loaded googleInterstitial is shown without navigating here. The list
                        // opens in SubOneOpenListviewAd.onAdClosed once the user dismisses the ad.
                        if (this.subOne.googleInterstitial.isLoaded()) {
                            this.subOne.googleInterstitial.show();
                        } else if (this.subOne.fbInterstitialAd.isAdLoaded()) {
                            openListview(item);
                            this.subOne.fbInterstitialAd.show();
                        } else {
                            openListview(item);
                        }
                    } else {
                        openListview(item);
                    }
                    // The ad listener is replaced on every routed tap, even when no ad was shown,
                    // so a pending close opens the screen for the latest tapped item.
                    this.subOne.googleInterstitial.setAdListener(new SubOneOpenListviewAd(this, item));
                    return;
                // Mirrors case 1 using openSubTwo and SubOneOpenSubTwoAd. Both cases share
                // pageIndex, so taps of either kind count toward the same threshold.
                case 2:
                    gridview_1_SubOne = this.subOne;
                    gridview_1_SubOne.spareCounter = Integer.valueOf(gridview_1_SubOne.getString(R.string.Click_Count));
                    gridview_1_SubOne.pageIndex++;
                    if (this.subOne.pageIndex == this.subOne.spareCounter) {
                        this.subOne.pageIndex = 0;
                        if (this.subOne.googleInterstitial.isLoaded()) {
                            this.subOne.googleInterstitial.show();
                        } else if (this.subOne.fbInterstitialAd.isAdLoaded()) {
                            openSubTwo(item);
                            this.subOne.fbInterstitialAd.show();
                        } else {
                            openSubTwo(item);
                        }
                    } else {
                        openSubTwo(item);
                    }
                    this.subOne.googleInterstitial.setAdListener(new SubOneOpenSubTwoAd(this, item));
                    return;
                default:
                    return;
            }
        }
        // For entries other than type 1, getLink is treated as a package name, and the installed
        // app is launched if one exists.
        String shareBody = item.getLink();
        PackageManager packageManager = this.subOne.getPackageManager();
        try {
            Intent i2 = packageManager.getLaunchIntentForPackage(shareBody);
            // A null launch intent means no launchable app for that package. Throwing
            // NameNotFoundException sends it down the same fallback path as the exception case.
            if (i2 == null) {
                throw new PackageManager.NameNotFoundException();
            }
            i2.addCategory("android.intent.category.LAUNCHER");
            this.subOne.startActivity(i2);
        } catch (PackageManager.NameNotFoundException e) {
            // A non-blank developer name opens the store page for the package. A blank name falls
            // through to the Download_Apps toast.
            if (this.subOne.developerName.trim().length() > 0) {
                Toast.makeText(this.subOne.getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                try {
                    this.subOne.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("market://details?id=").append(shareBody).toString())));
                    return;
                } catch (ActivityNotFoundException anfe) {
                    // Reached when nothing handles the market: scheme. It opens the same package's
                    // store page as an http web address instead.
                    this.subOne.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(shareBody).toString())));
                    return;
                }
            }
            Toast.makeText(this.subOne.getApplicationContext(), this.subOne.getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
        }
    }
}
