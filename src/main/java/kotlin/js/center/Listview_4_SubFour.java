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

class Listview_4_SubFour {

    final class SubFourAdFinalAction extends b_2 {

	    final ListItem item;
        final SubFourItemClickListener listener;

        SubFourAdFinalAction(SubFourItemClickListener itemClickListener, ListItem listItem) {
            this.listener = itemClickListener;
            this.item = listItem;
        }

	    @Override
	    public void a() {
            this.listener.activity.loadAdRequest();
            this.listener.launchFinal(this.item);
        }
    }

    final class SubFourAdSubFiveAction extends b_2 {

        final ListItem item;
        final SubFourItemClickListener listener;

        SubFourAdSubFiveAction(SubFourItemClickListener itemClickListener, ListItem listItem) {
            this.listener = itemClickListener;
            this.item = listItem;
        }

        @Override
        public void a() {
            this.listener.activity.loadAdRequest();
            this.listener.launchSubFive(this.item);
        }
    }

    class SubFourItemClickListener implements AdapterView.OnItemClickListener {

        final Listview_4_SubFour activity;

        SubFourItemClickListener(Listview_4_SubFour parent) {
            activity = parent;
        }

        final void launchSubFive(ListItem listItem) {
            Toast.makeText(activity, Html.fromHtml(listItem.getTitle()), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Listview_5_SubFive.class);
            intent.putExtra("Main Type", activity.mainType);
            intent.putExtra("Subone Type", activity.subOneType);
            intent.putExtra("Subtwo Type", activity.subTwoType);
            intent.putExtra("Subthree Type", activity.subThreeType);
            intent.putExtra("Subfour Type", listItem.getTitle());
            intent.putExtra("Developer_Name", activity.developerName);
            if (activity.language.equalsIgnoreCase("Bangla")) {
                intent.putExtra("Type", "Bangla");
            } else {
                intent.putExtra("Type", "English");
            }
            activity.startActivity(intent);
        }

        final void launchFinal(ListItem listItem) {
            Toast.makeText(activity.getApplicationContext(), Html.fromHtml(listItem.getTitle()), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Listview_Final.class);
            intent.putExtra("Main Type", activity.mainType);
            intent.putExtra("Subone Type", activity.subOneType);
            intent.putExtra("Subtwo Type", activity.subTwoType);
            intent.putExtra("Subthree Type", activity.subThreeType);
            intent.putExtra("Subfour Type", listItem.getTitle());
            intent.putExtra("Subfive Type", "");
            intent.putExtra("Developer_Name", activity.developerName);
            if (activity.language.equalsIgnoreCase("Bangla")) {
                intent.putExtra("Type", "Bangla");
            } else {
                intent.putExtra("Type", "English");
            }
            activity.startActivity(intent);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int retValue;
            ListItem listItem = (ListItem) activity.listAdapter.getItem(position);
            if (listItem.getType() == 1) {
                if (activity.language.equalsIgnoreCase("Bangla")) {
                    retValue = activity.checkSubFiveBangla(listItem.getTitle());
                } else {
                    retValue = activity.checkSubFiveTitle(listItem.getTitle());
                }
                activity.pendingCount = retValue;
                if(activity.pendingCount == 1){
                    activity.unusedCounter = Integer.valueOf(activity.getString(R.string.Click_Count));
                    activity.loadCount++;
                    if(activity.loadCount == activity.unusedCounter){
                        activity.loadCount = 0;
                        if(activity.adLoader.b()){
                            activity.adLoader.c();
                        }else{
                            if(activity.interstitialAd.isAdLoaded()){
                                activity.interstitialAd.show();
                            }else{
                                launchFinal(listItem);
                            }
                        }
                    }else{
                        launchFinal(listItem);
                    }
                    activity.adLoader.a(new SubFourAdFinalAction(this, listItem));
                }else if(activity.pendingCount == 2){
                    activity.unusedCounter = Integer.valueOf(activity.getString(R.string.Click_Count));
                    activity.loadCount++;
                    if(activity.loadCount == activity.unusedCounter){
                        activity.loadCount = 0;
                        if(activity.adLoader.b()){
                            activity.adLoader.c();
                        }else{
                            if(activity.interstitialAd.isAdLoaded()){
                                activity.interstitialAd.show();
                            }else{
                                launchSubFive(listItem);
                            }
                        }
                    }else{
                        launchSubFive(listItem);
                    }
                    activity.adLoader.a(new SubFourAdSubFiveAction(this, listItem));
                }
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
