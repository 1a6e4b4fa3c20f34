package com.health.wellness;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.health.wellness.constant.Constant;
import com.health.wellness.stubs.StandInWebService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the stand-in web service; requests complete before execute() returns. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInWebService service;

    @BeforeClass
    public static void startService() throws Exception {
        service = new StandInWebService();
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void pointAtService() {
        Constant.WS_URL = service.url();
        service.requests.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected static void disconnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Taps the item at position as a finger would: a touch down and up on its middle. */
    protected static void tap(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs what waits on the main thread, such as a response handed back. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
