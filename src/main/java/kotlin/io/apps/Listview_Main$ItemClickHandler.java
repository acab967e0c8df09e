/*
 * Handles taps on the main list. An entry of type 1 opens either the final page or the sub-one
 * list, and other entries are treated as apps to launch or find in the store. The choice of page
 * comes from the activity's getSuboneStatus for the entry title. The activity's selectedPosition
 * counts clicks to decide when an interstitial is shown first, and the AfterAd listeners call
 * openFinal or openSubOne once that ad closes. Unlike the deeper lists, this handler always sends
 * the language type as "English".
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

import kotlin.js.center.Listview_Final;

class Listview_Main$ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * This is the main list activity. The handler uses it as the context and reads and updates its
     * ad counter, its interstitials and its adapter.
     */
    final Listview_Main listview;

    Listview_Main$ItemClickHandler(final Listview_Main listview) {
        this.listview = listview;
    }

    /**
     * Toasts the title as HTML and starts the sub-one list with this entry's title as the main
     * type. The language is fixed to English.
     */
    final void openSubOne(final ListItem entry) {
        final String title = entry.getTitle();
        final Toast toast = Toast.makeText(this.listview, Html.fromHtml(title), 0);
        toast.show();
        final Intent intent = new Intent(this.listview, Listview_1_SubOne.class);
        intent.putExtra("Main Type", entry.getTitle());
        intent.putExtra("Type", "English");
        intent.putExtra("Developer_Name", this.listview.developerName);
        this.listview.startActivity(intent);
    }

    /**
     * Opens the final page directly from the main list. Only the main type is set, and every
     * sub-level extra is an empty string.
     */
    final void openFinal(final ListItem entry) {
        final String title = entry.getTitle();
        final Toast toast = Toast.makeText(this.listview, Html.fromHtml(title), 0);
        toast.show();
        final Intent intent = new Intent(this.listview, Listview_Final.class);
        intent.putExtra("Main Type", entry.getTitle());
        intent.putExtra("Subone Type", "");
        intent.putExtra("Subtwo Type", "");
        intent.putExtra("Subthree Type", "");
        intent.putExtra("Subfour Type", "");
        intent.putExtra("Type", "English");
        intent.putExtra("Subfive Type", "");
        intent.putExtra("Developer_Name", this.listview.developerName);
        this.listview.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The cast requires the adapter to hold ListItem objects. Any other item type throws
        // ClassCastException.
        final ListItem entry = (ListItem) listview.articleAdapter.getItem(position);
        if (entry.getType() == 1) {
            // The status is kept in a local variable here rather than in an activity field: 1
            // targets the final page, 2 targets the sub-one list, and any other value does
            // nothing.
            final int pageIndex = listview.getSuboneStatus(entry.getTitle());
            // Every Click_Count-th click shows an interstitial; the next screen opens when it is closed
            if (pageIndex == 1) {
                // Click_Count is read and parsed on every click. A non-numeric resource throws
                // NumberFormatException.
                listview.adCounter = Integer.valueOf(listview.getString(R.string.Click_Count));
                // Example with a Click_Count of 2: the first click opens the page at once, and the
                // second resets the counter to 0 and tries an ad. Both branches share the counter.
                if (++listview.selectedPosition == listview.adCounter) {
                    listview.selectedPosition = 0;
                    // When the Google ad is ready it is shown, and navigation is left to the close
                    // listener set after this block.
                    if (listview.googleInterstitialAd.isLoaded()) {
                        listview.googleInterstitialAd.show();
                    } else if (listview.facebookInterstitialAd.isAdLoaded()) {
                        openFinal(entry);
                        listview.facebookInterstitialAd.show();
                    } else {
                        openFinal(entry);
                    }
                } else {
                    openFinal(entry);
                }
                // Set after each click on this branch, replacing the earlier listener, so the next
                // ad close opens this entry.
                listview.googleInterstitialAd.setAdListener(new AfterAdFinalFromMainLauncher(this, entry));
            } else if (pageIndex == 2) {
                listview.adCounter = Integer.valueOf(listview.getString(R.string.Click_Count));
                if (++listview.selectedPosition == listview.adCounter) {
                    listview.selectedPosition = 0;
                    if (listview.googleInterstitialAd.isLoaded()) {
                        listview.googleInterstitialAd.show();
                    } else if (listview.facebookInterstitialAd.isAdLoaded()) {
                        openSubOne(entry);
                        listview.facebookInterstitialAd.show();
                    } else {
                        openSubOne(entry);
                    }
                } else {
                    openSubOne(entry);
                }
                // Same pattern as the final-page branch, but the listener opens the sub-one list
                // on close.
                listview.googleInterstitialAd.setAdListener(new AfterAdSubOneLauncher(this, entry));
            }
        } else {
            // App entries store their package name in the link.
            final String packageName = entry.getLink();
            final PackageManager packageManager = listview.getPackageManager();
            try {
                Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                // A null launch intent is treated as a missing package so that it shares the store
                // fallback.
                if (launchIntent == null) {
                    throw new PackageManager.NameNotFoundException();
                }
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                listview.startActivity(launchIntent);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // The developer name is trimmed first. A name of only spaces counts as empty and
                // shows the Download_Apps toast instead of opening the store.
                if (listview.developerName.trim().length() > 0) {
                    Toast.makeText(listview, entry.getTitle(), Toast.LENGTH_SHORT).show();
                    try {
                        // If no activity handles the market: scheme, ActivityNotFoundException
                        // falls back to the web listing for the same package.
                        listview.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        listview.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                } else {
                    Toast.makeText(listview, listview.getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
