/*
 * Checks that the About_Developer screen shows the package version with its label, loads the About
 * string into its WebView and finishes on up navigation.
 */
package ca.law.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import kotlin.sequences.About_Developer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * AppTestRunner is needed because About_Developer lives in a kotlin package.
 */
@RunWith(AppTestRunner.class)
public class AboutDeveloperTest {

    @Test
    public void showsVersionAndAboutTextAndUpFinishes() throws Exception {
        About_Developer about = Robolectric.buildActivity(About_Developer.class).setup().get();
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;

        assertEquals("1.0", versionName);
        // The expected text has two spaces after the colon.
        assertEquals("Version :  1.0", ((TextView) about.findViewById(R.id.Current_Version)).getText().toString());
        WebView aboutView = about.findViewById(R.id.About);
        assertEquals(about.getString(R.string.About), shadowOf(aboutView).getLastLoadDataWithBaseURL().data);

        assertTrue(about.onSupportNavigateUp());
        assertTrue(about.isFinishing());
    }
}
