/*
 * Tests of the web page screen. The JavaScript bridge's share call opens a share sheet whose first
 * entry reports that the needed app is missing and then closes the sheet. A relative link loads
 * under ParamsConfig.html5Url, while a link with a scheme loads unchanged.
 */
package com.example.wyzx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.config.ParamsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** As the app opens a page: WebActivity with the String extra "link". */
    static WebActivity open(String link) {
        // The page to show travels only as the String extra "link"; setup() runs the activity up
        // to resumed, so the WebView has already loaded it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("link", link);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    static WebActivity.JsBridge bridge(WebActivity a) {
        WebView webView = a.findViewById(R.id.web_view);
        // Gets the object the activity registered on its WebView under the JavaScript name
        // "android", as page scripts would reach it.
        return (WebActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android");
    }

    @Test
    public void shareSheetTellsWeChatIsNotInstalled() {
        WebActivity a = open("pages/loginandreginster/casedetail?Authorization=&laborerid=DT000002");
        bridge(a).shareCase("DT000002");
        // The main looper is drained so the sheet opened by shareCase is showing before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.rv_share);
        // The sheet's list is measured and laid out by hand, 1080 pixels wide and 400 high, so its
        // two item views exist to count and click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, 400);
        assertEquals(2, rv.getChildCount());
        // Tapping the first share target shows the not-installed toast and dismisses the sheet.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void relativeLinksOpenUnderTheH5AppAbsoluteOnesAsGiven() {
        WebView web = open("pages/workside/waitfinish?Authorization=t").findViewById(R.id.web_view);
        // A relative link is appended to ParamsConfig.html5Url; a full link with a scheme is
        // loaded as given.
        assertEquals(ParamsConfig.html5Url + "pages/workside/waitfinish?Authorization=t", shadowOf(web).getLastLoadedUrl());
        web = open("http://www.app-site.example/mianze/user.html").findViewById(R.id.web_view);
        assertEquals("http://www.app-site.example/mianze/user.html", shadowOf(web).getLastLoadedUrl());
    }
}
