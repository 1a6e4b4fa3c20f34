/*
 * Drives CategoryVideoListActivity through AppTest's helpers and checks four behaviours: the
 * grid's items and the intent started for a tapped one, the direct hand-off when a category has a
 * single video, the empty state for an unmatched id, and the two back controls.
 */
package com.health.wellness;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.wellness.activity.CategoryVideoActivity;
import com.health.wellness.activity.CategoryVideoListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoListTest extends AppTest {

    /** Opens a category's list as HomeActivity does. */
    private static CategoryVideoListActivity open(String id, String category) {
        return start(CategoryVideoListActivity.class, new Intent().putExtra("id", id).putExtra("category", category));
    }

    @Test
    public void listsTheVideosAndOpensTheTappedOne() {
        CategoryVideoListActivity list = open("2", "Meditation");
        RecyclerView grid = list.findViewById(R.id.cate_video_list);
        assertEquals("Meditation", text(list, R.id.txt_title));
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 is the second of the two items, so the started intent must carry that video's
        // id, 202.
        tap(grid, 1);
        Intent intent = next(list);
        assertEquals(CategoryVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("202", intent.getStringExtra("id"));
    }

    @Test
    public void aSingleVideoOpensThePlayerAtOnce() {
        CategoryVideoListActivity list = open("3", "Nutrition");
        // No tap is made here: with one video the activity starts the player by itself, passes the
        // category on and finishes.
        Intent intent = next(list);
        assertEquals("301", intent.getStringExtra("id"));
        assertEquals("Nutrition", intent.getStringExtra("category"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void anUnknownCategoryShowsNoVideo() {
        CategoryVideoListActivity list = open("9", "Unknown");
        // The grid must be GONE rather than INVISIBLE, so it takes no space beside the no_video
        // view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_video).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.cate_video_list).getVisibility());
    }

    @Test
    public void theBackArrowAndItsLayoutGoBack() {
        for (int id : new int[]{R.id.back_img, R.id.back_img_layout}) {
            // A fresh activity is opened for each id, since the previous click leaves the earlier
            // one finishing.
            CategoryVideoListActivity list = open("2", "Meditation");
            list.findViewById(id).performClick();
            assertTrue(list.isFinishing());
        }
    }
}
