package com.health.wellness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.health.wellness.activity.HomeActivity;
import com.health.wellness.constant.Constant;
import com.health.wellness.stubs.StandInWebService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the stand-in web service; a request is answered before execute() returns. */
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

    /** Runs what waits on the main thread, such as a response handed back. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Chooses the category at position on the given home screen. */
    protected static Intent choose(HomeActivity home, int position) {
        ListView list = home.findViewById(R.id.home_list);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
        return next(home);
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts what an intent names, as the system does. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
