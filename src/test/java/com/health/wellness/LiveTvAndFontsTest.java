/*
 * Tests the Live TV page and the fonts of the player's text views. The Live TV test checks the
 * HTML page loaded into the WebView, and that zoom asks for landscape from portrait and for
 * portrait from landscape. The font test checks which font file each text view gets, and that a
 * second screen reuses the same Typeface objects.
 */
package com.health.wellness;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.widget.TextView;

import com.health.wellness.activity.CategoryVideoActivity;
import com.health.wellness.activity.LiveTvActivity;
import com.health.wellness.views.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTvAndFontsTest extends AppTest {

    @Test
    public void liveTvLoadsTheStreamPageAndZoomSwapsTheOrientation() {
        LiveTvActivity tv = Robolectric.setupActivity(LiveTvActivity.class);
        // The shadow records the HTML string given to the WebView, so the page is checked without
        // rendering it.
        ShadowWebView.LoadData page = shadowOf((WebView) tv.findViewById(R.id.webview)).getLastLoadData();
        assertTrue(page.data.startsWith("<html><body><iframe src='http://media.example/livehls/stream.m3u8'"));
        assertEquals("text/html", page.mimeType);
        tv.findViewById(R.id.zoom_out).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tv.getRequestedOrientation());

        // Adds the landscape qualifier, so the next activity starts in landscape and zoom must ask
        // for portrait.
        RuntimeEnvironment.setQualifiers("+land");
        tv = Robolectric.setupActivity(LiveTvActivity.class);
        tv.findViewById(R.id.zoom_out).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tv.getRequestedOrientation());
    }

    private static Typeface font(CategoryVideoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getTypeface();
    }

    /**
     * The shadow keeps the asset path a Typeface was created from as its family name.
     */
    private static String file(Typeface font) {
        return shadowOf(font).getFontDescription().getFamilyName();
    }

    @Test
    public void textViewsTakeTheFontThatTheirLayoutNames() {
        CategoryVideoActivity player = start(CategoryVideoActivity.class, new Intent().putExtra("id", "101"));
        // assertSame below checks that the view holds this very object, not an equal copy.
        Typeface regular = CustomTextView.getRobotoRegular(player);
        Typeface bold = font(player, R.id.actor_name_txt);
        Typeface light = font(player, R.id.totl_video_time);
        assertSame(regular, font(player, R.id.video_desc));
        assertEquals("fonts/roboto.regular.ttf", file(regular));
        assertEquals("fonts/roboto.bold.ttf", file(bold));
        assertEquals("fonts/roboto.light.ttf", file(light));

        // A second screen must get the identical objects, so each font file is turned into a
        // Typeface only once.
        CategoryVideoActivity again = start(CategoryVideoActivity.class, new Intent().putExtra("id", "101"));
        assertSame(bold, font(again, R.id.actor_name_txt));
        assertSame(light, font(again, R.id.totl_video_time));
        // A CustomTextView built from an empty attribute set gets the regular font, while one
        // built from only a context keeps a plain TextView's default.
        assertSame(regular, new CustomTextView(player, Robolectric.buildAttributeSet().build()).getTypeface());
        assertEquals(new TextView(player).getTypeface(), new CustomTextView(player).getTypeface());
    }
}
