/*
 * Handles taps on a Gridview_2_SubTwo screen's list. Each tapped entry either opens
 * Gridview_3_SubThree or Listview_Final one level deeper, or launches the app whose package its
 * link names. Screen opens go through an ad gate counted by position and loadCount on the owning
 * screen, so taps share state. When interstitialAd is shown, SubTwoOpenListviewAd or
 * SubTwoOpenSubThreeAd later call openListview or openSubThree here with the item captured at the
 * tap.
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
 * Operates entirely on the owning screen's fields, which it reads and updates directly.
 */
class SubTwoItemClickListener implements AdapterView.OnItemClickListener {
    final Gridview_2_SubTwo subTwo;

    SubTwoItemClickListener(Gridview_2_SubTwo subTwo) {
        this.subTwo = subTwo;
    }

    /**
     * Forwards the screen's mainType and subOneType unchanged and adds the tapped title as the
     * level-two key for Gridview_3_SubThree. The toast renders HTML, but the extra keeps raw text.
     */
    final void openSubThree(ListItem item) {
        Toast.makeText(this.subTwo.getApplicationContext(), Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        Intent log = new Intent(this.subTwo.getApplicationContext(), Gridview_3_SubThree.class);
        log.putExtra("Main Type", this.subTwo.mainType);
        log.putExtra("Subone Type", this.subTwo.subOneType);
        log.putExtra("Subtwo Type", item.getTitle());
        log.putExtra("Developer_Name", this.subTwo.developerName);
        // Any language value other than Bangla, ignoring case, is passed on as English.
        if (this.subTwo.language.equalsIgnoreCase("Bangla")) {
            log.putExtra("Type", "Bangla");
        } else {
            log.putExtra("Type", "English");
        }
        this.subTwo.startActivity(log);
    }

    /**
     * Reached for status 1. Opens Listview_Final with levels one and two filled and the tapped
     * title as the second-level key.
     */
    final void openListview(ListItem item) {
        Toast.makeText(this.subTwo.getApplicationContext(), Html.fromHtml(item.getTitle()), Toast.LENGTH_SHORT).show();
        Intent listViewIntent = new Intent(this.subTwo.getApplicationContext(), Listview_Final.class);
        listViewIntent.putExtra("Main Type", this.subTwo.mainType);
        listViewIntent.putExtra("Subone Type", this.subTwo.subOneType);
        listViewIntent.putExtra("Subtwo Type", item.getTitle());
        // Levels three to five are sent as empty strings because the path ends at the tapped
        // level.
        listViewIntent.putExtra("Subthree Type", "");
        listViewIntent.putExtra("Subfour Type", "");
        listViewIntent.putExtra("Subfive Type", "");
        listViewIntent.putExtra("Developer_Name", this.subTwo.developerName);
        if (this.subTwo.language.equalsIgnoreCase("Bangla")) {
            listViewIntent.putExtra("Type", "Bangla");
        } else {
            listViewIntent.putExtra("Type", "English");
        }
        this.subTwo.startActivity(listViewIntent);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Takes the tapped entry by position from the screen's adapter. The cast expects ListItem
        // objects there.
        ListItem item = (ListItem) this.subTwo.adapter.getItem(i);
        // Type 1 items open the next level; any other item points to an app package
        if (item.getType() == 1) {
            Gridview_2_SubTwo gridview_2_SubTwo;
            // The language selects which state lookup classifies the title, and the result is kept
            // on the screen as adCount.
            if (this.subTwo.language.equalsIgnoreCase("Bangla")) {
                gridview_2_SubTwo = this.subTwo;
                gridview_2_SubTwo.adCount = gridview_2_SubTwo.getBanglaSubThreeState(item.getTitle());
            } else {
                gridview_2_SubTwo = this.subTwo;
                gridview_2_SubTwo.adCount = gridview_2_SubTwo.getSubThreeState(item.getTitle());
            }
            // A state of 1 goes to the final list and 2 to the next grid. Any other value returns
            // without navigating or counting the tap.
            switch (this.subTwo.adCount) {
                case 1:
                    gridview_2_SubTwo = this.subTwo;
                    // loadCount is re-read from the Click_Count string on each gated tap.
                    // Non-numeric text makes Integer.valueOf throw NumberFormatException.
                    gridview_2_SubTwo.loadCount = Integer.valueOf(gridview_2_SubTwo.getString(R.string.Click_Count));
                    gridview_2_SubTwo.position++;
                    // The counter resets only on an exact match. With loadCount 4, taps one to
                    // three navigate directly, and tap four sets position to 0 and tries an ad.
                    if (this.subTwo.position == this.subTwo.loadCount) {
                        this.subTwo.position = 0;
                        // Showing interstitialAd skips navigation here. SubTwoOpenListviewAd does
                        // it in onAdClosed.
                        if (this.subTwo.interstitialAd.isLoaded()) {
                            this.subTwo.interstitialAd.show();
                        } else if (this.subTwo.fbInterstitialAd.isAdLoaded()) {
                            openListview(item);
                            this.subTwo.fbInterstitialAd.show();
                        } else {
                            openListview(item);
                        }
                    } else {
                        openListview(item);
                    }
                    // Replaced after every routed tap, so the callback that runs on close uses the
                    // most recently tapped item, whether or not an ad was shown this time.
                    this.subTwo.interstitialAd.setAdListener(new SubTwoOpenListviewAd(this, item));
                    return;
                // Follows case 1's gate, sharing position with it, but leads to openSubThree and
                // SubTwoOpenSubThreeAd.
                case 2:
                    gridview_2_SubTwo = this.subTwo;
                    gridview_2_SubTwo.loadCount = Integer.valueOf(gridview_2_SubTwo.getString(R.string.Click_Count));
                    gridview_2_SubTwo.position++;
                    if (this.subTwo.position == this.subTwo.loadCount) {
                        this.subTwo.position = 0;
                        if (this.subTwo.interstitialAd.isLoaded()) {
                            this.subTwo.interstitialAd.show();
                        } else if (this.subTwo.fbInterstitialAd.isAdLoaded()) {
                            openSubThree(item);
                            this.subTwo.fbInterstitialAd.show();
                        } else {
                            openSubThree(item);
                        }
                    } else {
                        openSubThree(item);
                    }
                    this.subTwo.interstitialAd.setAdListener(new SubTwoOpenSubThreeAd(this, item));
                    return;
                default:
                    return;
            }
        }
        // Entries that are not type 1 carry a package name in their link, and that app is launched
        // if present.
        String shareBody = item.getLink();
        PackageManager packageManager = this.subTwo.getPackageManager();
        try {
            Intent i2 = packageManager.getLaunchIntentForPackage(shareBody);
            // A null launch intent is turned into NameNotFoundException so that no launchable app
            // and an unknown package are handled alike.
            if (i2 == null) {
                throw new PackageManager.NameNotFoundException();
            }
            i2.addCategory("android.intent.category.LAUNCHER");
            this.subTwo.startActivity(i2);
        } catch (PackageManager.NameNotFoundException e) {
            // The store page opens only for a non-blank developerName. Otherwise a long
            // Download_Apps toast is the only outcome.
            if (this.subTwo.developerName.trim().length() > 0) {
                Toast.makeText(this.subTwo.getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                try {
                    // The market: URI is tried first. ActivityNotFoundException falls back to the
                    // http store address for the same package.
                    this.subTwo.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("market://details?id=").append(shareBody).toString())));
                    return;
                } catch (ActivityNotFoundException anfe) {
                    this.subTwo.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(shareBody).toString())));
                    return;
                }
            }
            Toast.makeText(this.subTwo.getApplicationContext(), this.subTwo.getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
        }
    }
}
