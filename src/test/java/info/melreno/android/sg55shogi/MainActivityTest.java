/*
 * Robolectric tests check MainActivity: it loads a locale-specific asset page in a WebView above a
 * 50-pixel banner, gives page script the shorter screen side, asks before the back key exits, and
 * passes lifecycle calls on to the banner. The lifecycle test reads what AdView logs under its
 * tag.
 */
package info.melreno.android.sg55shogi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * The default locale must be set before setupActivity so that the activity picks its page at
     * creation; child 0 of the content view is the WebView and child 1 is the banner.
     */
    private static ViewGroup launch(Locale locale) {
        Locale.setDefault(locale);
        return (ViewGroup) shadowOf(Robolectric.setupActivity(MainActivity.class)).getContentView();
    }

    @Test
    public void launchShowsPageForLocaleOverLoadedBanner() throws Exception {
        ViewGroup panel = launch(Locale.US);
        assertEquals("file:///android_asset/index.html", shadowOf((WebView) panel.getChildAt(0)).getLastLoadedUrl());
        // The banner is 50 dp tall, so at the default density of 1 that gives 50 pixels.
        assertEquals(50, panel.getChildAt(1).getHeight());
        // open throws IOException if either page is missing, so this also checks that both assets
        // exist.
        panel.getContext().getAssets().open("index.html");
        panel.getContext().getAssets().open("index_ja.html");
        panel = launch(Locale.JAPAN);
        assertEquals("file:///android_asset/index_ja.html", shadowOf((WebView) panel.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void screenWidthIsShorterSideForPageScript() throws Exception {
        assertTrue(MainActivity.class.getMethod("getScreenWidth").isAnnotationPresent(JavascriptInterface.class));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(320, activity.getScreenWidth());
        // Switching to landscape must still give 320, so the method reports the shorter side
        // rather than the current width.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(320, activity.getScreenWidth());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Negative comes first: the next pass's assertFalse proves it kept the activity running,
        // and positive then finishes it.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(activity.isFinishing());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Exit the game?", shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerFollowsLifecycle() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume().pause().stop().destroy();
        String calls = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            calls += item.msg + " ";
        }
        // stop logs nothing, so the second pause is followed directly by destroy.
        assertEquals("loadAd resume pause resume pause destroy ", calls);
    }
}
