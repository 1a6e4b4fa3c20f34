package com.health.wellness;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.health.wellness.activity.CategoryVideoListActivity;
import com.health.wellness.activity.HomeActivity;
import com.health.wellness.activity.HomeCategoryActivity;
import com.health.wellness.activity.LiveTvActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

    private Intent choose(int position) {
        ListView list = home.findViewById(R.id.home_list);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
        return next(home);
    }

    @Test
    public void listsTheCategoriesAndOpensTheSubcategories() {
        ListView list = home.findViewById(R.id.home_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Meditation", ((TextView) list.getChildAt(1)).getText().toString());

        Intent intent = choose(0);
        assertEquals(HomeCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Yoga", intent.getStringExtra("category"));
        assertTrue(service.requests.contains("/GetSubCategoryById"));
    }

    @Test
    public void aCategoryWithoutSubcategoriesOpensItsVideos() {
        Intent intent = choose(1);
        assertEquals(CategoryVideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Meditation", intent.getStringExtra("category"));
    }

    @Test
    public void liveTvOpensLiveTv() {
        home.findViewById(R.id.live_tv).performClick();
        assertEquals(LiveTvActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionOnlyTheAlertShows() {
        disconnect();
        assertNull(choose(0));
        assertEquals("Network Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(service.requests.isEmpty());
    }
}
