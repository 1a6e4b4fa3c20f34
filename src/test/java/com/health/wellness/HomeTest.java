/*
 * Tests the home screen against the web service the base class points the app at. They check the
 * list of categories and both outcomes of a tap, the Live TV entry, and that with no connection
 * each screen only alerts and sends nothing.
 */
package com.health.wellness;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.health.wellness.activity.CategoryVideoActivity;
import com.health.wellness.activity.CategoryVideoListActivity;
import com.health.wellness.activity.HomeActivity;
import com.health.wellness.activity.HomeCategoryActivity;
import com.health.wellness.activity.LiveTvActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

    @Test
    public void listsTheCategoriesAndOpensTheSubcategories() {
        ListView list = home.findViewById(R.id.home_list);
        // The three names come from the category_names resource, not from the service.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Meditation", ((TextView) list.getChildAt(1)).getText().toString());

        Intent intent = choose(home, 0);
        assertEquals(HomeCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Yoga", intent.getStringExtra("category"));
        HomeCategoryActivity yoga = start(HomeCategoryActivity.class, intent);
        assertEquals("Yoga", text(yoga, R.id.txt_title));
        // Yoga's answer holds two subcategories, so its grid has two items.
        assertEquals(2, ((RecyclerView) yoga.findViewById(R.id.category_list)).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryWithoutSubcategoriesOpensItsVideos() {
        Intent intent = choose(home, 1);
        assertEquals(CategoryVideoListActivity.class.getName(), intent.getComponent().getClassName());
        // Meditation answers with no subcategories, so only its id and name are passed on.
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Meditation", intent.getStringExtra("category"));
    }

    @Test
    public void liveTvOpensLiveTv() {
        home.findViewById(R.id.live_tv).performClick();
        assertEquals(LiveTvActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionEveryScreenOnlyAlerts() {
        // Opened while still connected, so the grid has items to tap after the disconnect.
        HomeCategoryActivity yoga = start(HomeCategoryActivity.class, choose(home, 0));
        // Drops the requests made so far, so the last check sees only what was sent offline.
        service.requests.clear();
        disconnect();

        // A null next intent means the tap started no screen.
        assertNull(choose(home, 1));
        tap((RecyclerView) yoga.findViewById(R.id.category_list), 0);
        assertNull(next(yoga));
        start(CategoryVideoListActivity.class, new Intent().putExtra("id", "2"));
        start(CategoryVideoActivity.class, new Intent().putExtra("id", "201")).findViewById(R.id.video_frame).performClick();

        // Counts every dialog shown during the test; each one must carry the network title.
        assertEquals(4, ShadowDialog.getShownDialogs().size());
        for (Dialog alert : ShadowDialog.getShownDialogs()) {
            assertEquals("Network Connection", shadowOf(alert).getTitle());
        }
        assertTrue(service.requests.isEmpty());
    }
}
