/*
 * Lets the user choose between Bangla and English and offers a button that wipes the app's data.
 * The choice is held in selectedLanguage and stored under the key "State" in the "Mypref" shared
 * preferences. onCreate reads the stored value back and wires the radio buttons and flag images to
 * overwrite it. At the end, selectCurrentLanguage checks the matching radio button. Leaving by the
 * up arrow or the back key starts either the list screen or the grid screen, depending on
 * selectedLanguage, and then finishes this activity.
 */
package kotlin.sequences;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ca.law.handbook.R;

public class Option_Menu extends AppCompatActivity {


    //Radio buttons
    RadioButton banglaRadio;
    RadioButton englishRadio;
    //Images
    ImageView banglaImage;
    ImageView englishImage;
    /**
     * Stays null until a language has been stored. Both navigation methods and
     * selectCurrentLanguage treat null the same way as "English".
     */
    String selectedLanguage = null;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public boolean onSupportNavigateUp() {
        // Null and "English" both lead to Listview_Main, and any other value, such as "Bangla",
        // leads to Gridview_Main. Calling finish afterwards takes this screen off the back stack,
        // so the new screen does not return here.
        if (selectedLanguage == null) {
            startActivity(new Intent(getApplicationContext(), kotlin.io.apps.Listview_Main.class));
        } else {
            if (selectedLanguage.equals("English")) {
                startActivity(new Intent(getApplicationContext(), kotlin.io.apps.Listview_Main.class));
            } else {
                startActivity(new Intent(getApplicationContext(), android.support.design.internal.Gridview_Main.class));
            }
        }
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Uses the same routing as onSupportNavigateUp, so the back key and the action bar arrow
        // reach the same screen. super is never called, so the default back handling does not run.
        if (selectedLanguage == null) {
            startActivity(new Intent(getApplicationContext(), kotlin.io.apps.Listview_Main.class));
        } else {
            if (selectedLanguage.equals("English")) {
                startActivity(new Intent(getApplicationContext(), kotlin.io.apps.Listview_Main.class));
            } else {
                startActivity(new Intent(getApplicationContext(), android.support.design.internal.Gridview_Main.class));
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_menu);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Option Menu / Setting");
        actionBar.setDisplayHomeAsUpEnabled(true);

        Button clearApps = (Button) findViewById(R.id.ClearCaches);
        clearApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Only "Yes" calls clearAppData, while "No", or
                // dismissing the cancelable dialog, leaves all data in place.
                new AlertDialog.Builder(Option_Menu.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("Clear Apps Data")
                        .setIcon(R.drawable.ic_launcher)
                        .setCancelable(true)
                        .setMessage(Html.fromHtml("Are you sure to delete Apps Data?"))
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                clearAppData();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .show();

            }

        });

        //Radio buttons
        banglaRadio = (RadioButton) findViewById(R.id.Bangla);
        englishRadio = (RadioButton) findViewById(R.id.English);

        //Images
        banglaImage = (ImageView) findViewById(R.id.Bangla_Image);
        englishImage = (ImageView) findViewById(R.id.English_Image);

        // The private "Mypref" file is shared with the rest of the app. It is read before the
        // listeners are attached, so selectedLanguage already reflects the stored choice when
        // selectCurrentLanguage runs at the end of onCreate.
        prefs = getApplicationContext().getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Null is the default when no language has been stored yet.
        selectedLanguage = prefs.getString("State", null);


        banglaRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLanguage = "Bangla";
                // Asks the system to rebuild the options menu so that it can reflect the new
                // language.
                invalidateOptionsMenu();
                // Takes a fresh editor for each click. Removing and then putting the same key
                // leaves only the new value, and commit writes it synchronously before the toast
                // appears.
                prefsEditor = prefs.edit();
                prefsEditor.remove("State");
                prefsEditor.putString("State", selectedLanguage);
                prefsEditor.commit();
                Toast.makeText(getApplicationContext(), getString(R.string.Bangla), Toast.LENGTH_SHORT).show();
            }


        });

        englishRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedLanguage = "English";
                invalidateOptionsMenu();
                prefsEditor = prefs.edit();
                prefsEditor.remove("State");
                prefsEditor.putString("State", selectedLanguage);
                prefsEditor.commit();
                Toast.makeText(getApplicationContext(), getString(R.string.English), Toast.LENGTH_SHORT).show();
            }


        });


        banglaImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping a flag image checks its radio button in code. setChecked does not fire
                // the radio button's click listener, so the store and toast steps are repeated
                // here, using apply, which writes asynchronously.
                banglaRadio.setChecked(true);
                selectedLanguage = "Bangla";
                invalidateOptionsMenu();
                prefsEditor = prefs.edit();
                prefsEditor.remove("State");
                prefsEditor.putString("State", selectedLanguage);
                prefsEditor.apply();
                Toast.makeText(getApplicationContext(), getString(R.string.Bangla), Toast.LENGTH_SHORT).show();
            }


        });


        englishImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                englishRadio.setChecked(true);
                selectedLanguage = "English";
                invalidateOptionsMenu();
                prefsEditor = prefs.edit();
                prefsEditor.remove("State");
                prefsEditor.putString("State", selectedLanguage);
                prefsEditor.apply();
                Toast.makeText(getApplicationContext(), getString(R.string.English), Toast.LENGTH_SHORT).show();
            }


        });

        selectCurrentLanguage();

    }


    private void clearAppData() {
        try {
            // clearing app data
            if (Build.VERSION.SDK_INT >= 19) {
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData(); // note: it has a return value!
            } else {
                String packageName = getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear " + packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//Auto Checked
    private void selectCurrentLanguage() {
        // Any stored value other than "English" checks the Bangla radio button. Null checks
        // English, which matches the routing used when leaving the screen.
        if (selectedLanguage != null) {
            RadioButton selectedButton = !"English".equals(selectedLanguage) ? banglaRadio : englishRadio;
            selectedButton.setChecked(true);
        } else {
            RadioButton selectedButton = englishRadio;
            selectedButton.setChecked(true);
        }
    }

}
