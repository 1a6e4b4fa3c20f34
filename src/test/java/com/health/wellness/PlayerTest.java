/*
 * Tests CategoryVideoActivity, the player screen, mostly against the service's video 101. They
 * cover the details and thumbnail it shows, the loading dialog and VideoView on a tap, closing the
 * dialog on error, an unknown id, the storage permission requests, zoom, keeping the position
 * across recreation, and where back leads.
 */
package com.health.wellness;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.VideoView;

import com.health.wellness.activity.CategoryVideoActivity;
import com.health.wellness.activity.HomeActivity;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTest {

    /**
     * setup drives the screen to resumed; the first test's checks rely on the details being shown
     * once it returns.
     */
    private static ActivityController<CategoryVideoActivity> player(String id) {
        return Robolectric.buildActivity(CategoryVideoActivity.class, new Intent().putExtra("id", id)).setup();
    }

    /** Taps the thumbnail and lets the VideoView report prepared. */
    private static VideoView play(CategoryVideoActivity player) {
        player.findViewById(R.id.video_frame).performClick();
        VideoView video = player.findViewById(R.id.video_view);
        // The shadow never prepares media, so the prepared callback is invoked by hand with a null
        // player.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        return video;
    }

    @Test
    public void showsTheVideoAndPlaysItWhenTapped() throws Exception {
        // another test may have left the thumbnail in Picasso's memory cache
        Picasso.with(RuntimeEnvironment.getApplication()).invalidate(service.url() + "media/sun%20salute.png");
        CategoryVideoActivity player = player("101").get();
        assertEquals("Sun salutation", text(player, R.id.actor_name_txt));
        assertEquals("A gentle flow to wake the body.", text(player, R.id.video_desc));
        assertEquals("12:30", text(player, R.id.totl_video_time));
        // Picasso fetches on its own thread, so the service's request log is polled for up to 100
        // × 50 ms = 5 s.
        for (int i = 0; i < 100 && !service.requests.contains("/media/sun%20salute.png"); i++) {
            Thread.sleep(50);
        }
        // The path shows that the space in the thumbnail's name was sent as %20.
        assertTrue(service.requests.contains("/media/sun%20salute.png"));

        player.findViewById(R.id.video_frame).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Sun salutation", shadowOf(loading).getTitle());
        // Back or an outside touch must not close the dialog while the video prepares.
        assertFalse(shadowOf(loading).isCancelable());
        assertEquals(View.GONE, player.findViewById(R.id.video_frame).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view_frame).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.time_layout).getVisibility());
        VideoView video = player.findViewById(R.id.video_view);
        // Unlike the thumbnail request, the video URI keeps its space unescaped.
        assertEquals(service.url() + "media/sun salutation.mp4", shadowOf(video).getVideoURIString());

        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(loading.isShowing());
        // Once prepared, the dialog is closed and the VideoView has been started.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void aStreamThatFailsClosesTheLoadingDialog() {
        CategoryVideoActivity player = player("101").get();
        player.findViewById(R.id.video_frame).performClick();
        // The error callback is invoked by hand, with a null player, in place of a real failure.
        shadowOf((VideoView) player.findViewById(R.id.video_view)).getOnErrorListener().onError(null, 1, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownVideoLeavesTheLayoutsDefaults() {
        // The service knows no video 999, so the title keeps the layout's empty text.
        assertEquals("", text(player("999").get(), R.id.actor_name_txt));
    }

    @Test
    public void asksForEachStoragePermissionNotGranted() {
        // Permissions are asked one at a time: read first, write once read is granted, and none
        // once both are granted.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(player("101").get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(player("101").get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(player("101").get()).getLastRequestedPermission());
    }

    @Test
    public void zoomSwapsTheOrientation() {
        CategoryVideoActivity player = player("101").get();
        player.findViewById(R.id.zoom_out).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // In portrait the time row stays visible after zoom.
        assertEquals(View.VISIBLE, player.findViewById(R.id.time_layout).getVisibility());

        RuntimeEnvironment.setQualifiers("+land");
        player = player("101").get();
        player.findViewById(R.id.zoom_out).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        // From landscape, zoom hides the time row and sets the frame height to 400 pixels.
        assertEquals(View.GONE, player.findViewById(R.id.time_layout).getVisibility());
        assertEquals(400, player.findViewById(R.id.video_view_frame).getLayoutParams().height);
    }

    @Test
    public void thePositionIsKeptWhenRecreatedAndResumesPaused() {
        ActivityController<CategoryVideoActivity> controller = player("101");
        play(controller.get()).seekTo(5000);
        // recreate destroys the screen and builds it again from saved state, as a configuration
        // change does.
        controller.recreate();

        VideoView video = play(controller.get());
        // After the new screen prepares, it seeks back to the saved 5000 ms and stays paused with
        // a media controller attached.
        assertEquals(5000, video.getCurrentPosition());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
    }

    @Test
    public void backOpensHome() {
        CategoryVideoActivity player = player("101").get();
        player.onBackPressed();
        // Back starts HomeActivity rather than returning to the screen below, and finishes the
        // player.
        assertEquals(HomeActivity.class.getName(), next(player).getComponent().getClassName());
        assertTrue(player.isFinishing());
    }
}
