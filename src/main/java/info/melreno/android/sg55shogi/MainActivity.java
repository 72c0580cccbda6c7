/*
 * Shows a game page made of HTML and JavaScript in a full-height WebView, with an optional banner
 * ad below it. onCreate builds a vertical layout and exposes this activity to page scripts as
 * appInterface, so scripts can call getScreenWidth. It then loads a page chosen by locale and
 * requests the ad. The back key asks for confirmation before finishing. The ad view is paused,
 * resumed and destroyed along with the activity; mAdView stays null when mRelease is false, so
 * each lifecycle hook checks it.
 */
package info.melreno.android.sg55shogi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MainActivity extends Activity
{
    // for ad
    private AdView mAdView;
    /**
     * Gates both creating the ad view and loading the ad in onCreate; when false, mAdView stays
     * null and no ad panel content is added.
     */
    private boolean mRelease=true;
    // for layout
    private LinearLayout mContentPanel;
    private WebView mGameView;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // main layout
        mContentPanel = new LinearLayout(this);
        mContentPanel.setOrientation(LinearLayout.VERTICAL);
        mContentPanel.setBackgroundColor(Color.BLACK);
        mContentPanel.setGravity(Gravity.CENTER_HORIZONTAL);

        // web view
        mGameView = new WebView(this);
        mGameView.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface, here getScreenWidth, can be called from page
        // scripts through this object.
        mGameView.addJavascriptInterface(this, "appInterface");
        mGameView.getSettings().setSupportZoom(false);
        mGameView.getSettings().setBuiltInZoomControls(false);
        mGameView.getSettings().setLoadWithOverviewMode(true);
        mGameView.getSettings().setUseWideViewPort(false);
        mGameView.setVerticalScrollbarOverlay(true);
        mGameView.setHorizontalScrollbarOverlay(true);
        mGameView.setHorizontalScrollBarEnabled(false);
        mGameView.setBackgroundColor(Color.BLACK);

        // down panels for ad
        LinearLayout downPanel = new LinearLayout(this);
        downPanel.setGravity(Gravity.CENTER);
        if (mRelease) {
            mAdView = new AdView(this);
            mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
            mAdView.setAdSize(AdSize.BANNER);
            downPanel.addView(mAdView);
        }

        // layout parameters for web and ad
        LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f);
        // The game view has weight 1 and MATCH_PARENT height, so it fills whatever height the ad
        // panel leaves. The ad panel has weight 0 and wraps its content, plus a 16 top and 20
        // bottom margin.
        LinearLayout.LayoutParams lpd = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.0f);
        lpm.setMargins(0, 0, 0, 0);
        lpd.bottomMargin = 20;
        lpd.topMargin = 16;
        lpd.gravity = Gravity.CENTER;

        // add views
        mContentPanel.addView(mGameView, lpm);
        mContentPanel.addView(downPanel, lpd);
        setContentView(mContentPanel);

        // start game
        mGameView.clearCache(true);
        // Only an exact match with Locale.JAPAN (language ja, country JP) picks the Japanese page;
        // ja with another country or no country gets index.html.
        if (Locale.getDefault().equals(Locale.JAPAN)) {
            mGameView.loadUrl("file:///android_asset/index_ja.html");
        } else {
            mGameView.loadUrl("file:///android_asset/index.html");
        }
        if (mRelease) {
            // create ad request
            AdRequest adRequest = new AdRequest.Builder().build();
            // start banner-ad
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * @return Screen Width
     */
    @JavascriptInterface
    public int getScreenWidth() {
        // Returns the shorter side of the display whatever the orientation; for example, a
        // 1080x1920 or a 1920x1080 display both give 1080.
        Display disp = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int width = disp.getWidth();
        if (disp.getHeight() < width){
            width = disp.getHeight();
        }
        return width;
    }

    /**
     * Intercept to confirmation EXIT.
     * @param keyCode key
     * @param event key event
     * @return true if already processed
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Returning true consumes the back key, so the activity closes only through the yes
        // button's finish(); the no button's empty listener just dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ask finish game
            AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
            dlgBuilder.setTitle(getResources().getString(R.string.exit_confirm));
            dlgBuilder.setPositiveButton(getResources().getString(R.string.yes_label),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            dlgBuilder.setNegativeButton(getResources().getString(R.string.no_label),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dlgBuilder.create().show();
            ret = true;
        }
        else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    /**
     * Called when activity is active.
     */
    @Override
    public void onResume() {
        super.onResume();
        // resume ad
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called when activity is paused.
     */
    @Override
    public void onPause() {
        // pause ad
        if (mAdView != null) {
            // The ad is paused before super.onPause and destroyed before super.onDestroy, the
            // reverse of resuming it after super.onResume.
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when app destroyed.
     */
    @Override
    public void onDestroy() {
        // destroy ad
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
