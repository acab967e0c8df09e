/*
 * Handles taps on the sub-two list. An entry of type 1 opens either the final page or the
 * sub-three list, and other entries are launched as apps or looked up in the store. The status
 * lookup for the tapped title, done in Bangla or in English, chooses the page. The click count
 * kept in the activity's selectedPosition decides when an interstitial is tried first. The main
 * and sub-one types the activity received are carried forward with the new title, and the AfterAd
 * listeners reuse openFinal and openSubThree after an ad closes.
 */
package kotlin.io.apps;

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

import kotlin.js.center.Listview_3_SubThree;
import kotlin.js.center.Listview_Final;

class Listview_2_SubTwo$ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * This is the activity this handler reads and updates: its counters, its two interstitials,
     * its item adapter, and its language and type fields.
     */
    final Listview_2_SubTwo listview;

    Listview_2_SubTwo$ItemClickHandler(final Listview_2_SubTwo listview) {
        this.listview = listview;
    }

    /**
     * Toasts the title as HTML, then starts the sub-three list. It passes on the activity's main
     * and sub-one types and uses this entry's title as the sub-two type.
     */
    final void openSubThree(final ListItem entry) {
        final String title = entry.getTitle();
        final Toast toast = Toast.makeText(this.listview.getApplicationContext(), Html.fromHtml(title), 0);
        toast.show();
        final Intent intent = new Intent(this.listview, Listview_3_SubThree.class);
        intent.putExtra("Main Type", this.listview.mainType);
        intent.putExtra("Subone Type", this.listview.subOneType);
        intent.putExtra("Subtwo Type", entry.getTitle());
        intent.putExtra("Developer_Name", this.listview.developerName);
        // The language is compared ignoring case. "BANGLA" yields "Bangla", and every other
        // language is sent as "English".
        final boolean isBangla = this.listview.language.equalsIgnoreCase("Bangla");
        if (isBangla) {
            intent.putExtra("Type", "Bangla");
        } else {
            intent.putExtra("Type", "English");
        }

        this.listview.startActivity(intent);
    }

    /**
     * Opens the final page with the path chosen so far: main type, sub-one type and this title as
     * sub-two. The deeper levels are sent as empty strings.
     */
    final void openFinal(final ListItem entry) {
        final String title = entry.getTitle();
        final Toast toast = Toast.makeText(this.listview.getApplicationContext(), Html.fromHtml(title), 0);
        toast.show();
        final Intent intent = new Intent(this.listview, Listview_Final.class);
        intent.putExtra("Main Type", this.listview.mainType);
        intent.putExtra("Subone Type", this.listview.subOneType);
        intent.putExtra("Subtwo Type", entry.getTitle());
        intent.putExtra("Subthree Type", "");
        intent.putExtra("Subfour Type", "");
        intent.putExtra("Subfive Type", "");
        intent.putExtra("Developer_Name", this.listview.developerName);
        final boolean isBangla = this.listview.language.equalsIgnoreCase("Bangla");
        if (isBangla) {
            intent.putExtra("Type", "Bangla");
        } else {
            intent.putExtra("Type", "English");
        }

        this.listview.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The tapped row is fetched from the item adapter by position and must be a ListItem for
        // the cast to succeed.
        final ListItem entry = (ListItem) listview.itemAdapter.getItem(position);
        // Type 1 rows lead to another page. Any other type is treated as an app whose package name
        // is stored in the link.
        if (entry.getType() == 1) {
            if (listview.language.equalsIgnoreCase("Bangla")) {
                // A status of 1 means the final page and 2 means the sub-three list. Other values
                // fall through both checks, so the tap does nothing.
                listview.pageIndex = listview.getSubThreeBanglaStatus(entry.getTitle());
            } else {
                listview.pageIndex = listview.getSubThreeStatus(entry.getTitle());
            }
            // Every Click_Count-th click shows an interstitial; the next screen opens when it is closed
            if (listview.pageIndex == 1) {
                // The count is parsed from a string resource on each tap. A non-numeric value
                // throws NumberFormatException.
                listview.adCounter = Integer.valueOf(listview.getString(R.string.Click_Count));
                // Worked example with a Click_Count of 4: taps one to three open the page at once,
                // and the fourth resets selectedPosition to 0 and tries to show an ad.
                if (++listview.selectedPosition == listview.adCounter) {
                    listview.selectedPosition = 0;
                    // While the Google ad is showing, navigation waits. The listener set below
                    // opens the page when the ad is closed.
                    if (listview.googleInterstitialAd.isLoaded()) {
                        listview.googleInterstitialAd.show();
                    } else if (listview.fbInterstitialAd.isAdLoaded()) {
                        openFinal(entry);
                        listview.fbInterstitialAd.show();
                    } else {
                        openFinal(entry);
                    }
                } else {
                    openFinal(entry);
                }
                // The listener is replaced on every qualifying tap, so the ad's close action
                // always matches the latest tapped entry.
                listview.googleInterstitialAd.setAdListener(new AfterAdFinalFromSubTwoLauncher(this, entry));
            } else if (listview.pageIndex == 2) {
                listview.adCounter = Integer.valueOf(listview.getString(R.string.Click_Count));
                if (++listview.selectedPosition == listview.adCounter) {
                    listview.selectedPosition = 0;
                    if (listview.googleInterstitialAd.isLoaded()) {
                        listview.googleInterstitialAd.show();
                    } else if (listview.fbInterstitialAd.isAdLoaded()) {
                        openSubThree(entry);
                        listview.fbInterstitialAd.show();
                    } else {
                        openSubThree(entry);
                    }
                } else {
                    openSubThree(entry);
                }
                // This mirrors the final-page case, but after the ad closes it opens the sub-three
                // list instead.
                listview.googleInterstitialAd.setAdListener(new AfterAdSubThreeLauncher(this, entry));
            }
        } else {
            // For an app row, the link is a package name.
            final String packageName = entry.getLink();
            final PackageManager packageManager = listview.getPackageManager();
            try {
                Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null when there is nothing to launch. Throwing
                // here routes that case into the same not-installed handling.
                if (launchIntent == null) {
                    throw new PackageManager.NameNotFoundException();
                }
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                listview.startActivity(launchIntent);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // A blank or whitespace-only developer name skips the store and only shows the
                // Download_Apps toast.
                if (listview.developerName.trim().length() > 0) {
                    Toast.makeText(listview.getApplicationContext(), entry.getTitle(), Toast.LENGTH_SHORT).show();
                    try {
                        // The market: link needs a store app. If no activity accepts it, the web
                        // address for the same package is opened instead.
                        listview.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        listview.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                } else {
                    Toast.makeText(listview.getApplicationContext(), listview.getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
