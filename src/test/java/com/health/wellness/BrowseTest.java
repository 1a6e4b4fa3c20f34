/*
 * Tests navigation below a main category. Before each test, the home screen chooses its first row
 * and the subcategory screen it asks for is started. The tests then tap through the grids,
 * checking the intent and slide animations for a subcategory, that the back image finishes the
 * screen, and that a video one level down opens the player with its id.
 */
package com.health.wellness;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.health.wellness.activity.CategoryVideoActivity;
import com.health.wellness.activity.HomeActivity;
import com.health.wellness.activity.HomeCategoryActivity;
import com.health.wellness.activity.HomeCategorySubActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTest {

    private HomeCategoryActivity yoga;

    @Before
    public void openYoga() {
        // choose returns the intent HomeActivity started once the service answered; start launches
        // it as the system would.
        yoga = start(HomeCategoryActivity.class, choose(Robolectric.setupActivity(HomeActivity.class), 0));
    }

    @Test
    public void aSubcategoryOpensTheNextLevel() {
        tap((RecyclerView) yoga.findViewById(R.id.category_list), 0);
        Intent intent = next(yoga);
        assertEquals(HomeCategorySubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Morning flow", intent.getStringExtra("Nextcategory"));
        // The pending transition is read from the screen that made the tap, so these animations
        // belong to its navigation to the next level.
        assertEquals(R.anim.left_to_right, shadowOf(yoga).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_to_left, shadowOf(yoga).getPendingTransitionExitAnimationResourceId());

        yoga.findViewById(R.id.back_img).performClick();
        assertTrue(yoga.isFinishing());
    }

    @Test
    public void aVideoOfTheNextLevelOpensThePlayer() {
        tap((RecyclerView) yoga.findViewById(R.id.category_list), 0);
        HomeCategorySubActivity morning = start(HomeCategorySubActivity.class, next(yoga));
        assertEquals("Morning flow", text(morning, R.id.txt_title));

        tap((RecyclerView) morning.findViewById(R.id.category_list), 1);
        Intent intent = next(morning);
        assertEquals(CategoryVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The second video of this subcategory carries id "102" in the service's data.
        assertEquals("102", intent.getStringExtra("id"));
    }
}
