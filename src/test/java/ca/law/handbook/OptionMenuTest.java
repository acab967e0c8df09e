package ca.law.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioButton;

import kotlin.sequences.Option_Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class OptionMenuTest {

    static String choice() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Mypref", 0).getString("State", null);
    }

    @Test
    public void keepsTheChoiceAndGoesBackToTheChosenMainScreen() {
        Option_Menu options = Robolectric.buildActivity(Option_Menu.class).setup().get();
        assertTrue(((RadioButton) options.findViewById(R.id.English)).isChecked());

        options.findViewById(R.id.Bangla).performClick();
        assertEquals("Bangla", choice());
        options.onBackPressed();
        assertEquals("android.support.design.internal.Gridview_Main", shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        assertTrue(options.isFinishing());

        Option_Menu again = Robolectric.buildActivity(Option_Menu.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.Bangla)).isChecked());
        again.findViewById(R.id.English_Image).performClick();
        assertEquals("English", choice());
        again.onSupportNavigateUp();
        assertEquals("kotlin.io.apps.Listview_Main", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingDataAsksFirst() {
        Option_Menu options = Robolectric.buildActivity(Option_Menu.class).setup().get();
        ActivityManager activityManager = (ActivityManager) options.getSystemService(Context.ACTIVITY_SERVICE);

        options.findViewById(R.id.ClearCaches).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete Apps Data?", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(shadowOf(activityManager).isApplicationUserDataCleared());

        options.findViewById(R.id.ClearCaches).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activityManager).isApplicationUserDataCleared());
    }
}
