package kotlin.js.center;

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

import com.google.android.gms.ads.b_2;

class Listview_5_SubFive {

    final class SubFiveAdFinalAction extends b_2 {
	    final ListItem item;
        final SubFiveItemClickListener listener;

        SubFiveAdFinalAction(SubFiveItemClickListener subFiveItemClickListener, ListItem listItem) {
            this.listener = subFiveItemClickListener;
            this.item = listItem;
        }

	    @Override
	    public void a() {
            this.listener.activity.requestInterstitial();
            this.listener.launchFinal(this.item);
        }
    }

    class SubFiveItemClickListener implements AdapterView.OnItemClickListener {
        final Listview_5_SubFive activity;

        SubFiveItemClickListener(Listview_5_SubFive parent) {
            activity = parent;
        }

        final void launchFinal(ListItem listItem) {
            Toast.makeText(activity, Html.fromHtml(listItem.getTitle()), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Listview_Final.class);
            intent.putExtra("Main Type", activity.mainType);
            intent.putExtra("Subone Type", activity.subOneType);
            intent.putExtra("Subtwo Type", activity.subTwoType);
            intent.putExtra("Subthree Type", activity.subThreeType);
            intent.putExtra("Subfour Type", activity.subFourType);
            intent.putExtra("Subfive Type", listItem.getTitle());
            intent.putExtra("Developer_Name", activity.developerName);
            if (activity.type.equalsIgnoreCase("Bangla")) {
                intent.putExtra("Type", "Bangla");
            } else {
                intent.putExtra("Type", "English");
            }
            activity.startActivity(intent);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ListItem listItem = (ListItem) activity.itemAdapter.getItem(position);
            if (listItem.getType() == 1) {
                activity.pendingPosition = Integer.valueOf(activity.getString(R.string.Click_Count));
                activity.selectedPosition++;
                if(activity.selectedPosition == activity.pendingPosition){
                    activity.selectedPosition = 0;
                    if(activity.adMobInterstitial.b()){
                        activity.adMobInterstitial.c();
                    }else{
                        if(activity.fbInterstitialAd.isAdLoaded()){
                            activity.fbInterstitialAd.show();
                        }else{
                            launchFinal(listItem);
                        }
                    }
                }else{
                    launchFinal(listItem);
                }
                activity.adMobInterstitial.a(new SubFiveAdFinalAction(this, listItem));
            } else {
                String packageName = listItem.getAppPackage();
                PackageManager packageManager = activity.getPackageManager();
                try {
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    if (intent == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                    intent.addCategory("android.intent.category.LAUNCHER");
                    activity.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    if (activity.developerName.trim().length() > 0) {
                        String listItemTitle = listItem.getTitle();
                        Toast.makeText(activity.getApplicationContext(), listItemTitle, Toast.LENGTH_SHORT).show();
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e2) {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

}
