package com.ixtalor.qingkcloud.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.ServerTestBase;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The list screens' tests: start a screen by its intent, let the server's answers and the
 * screens' short delays run, read the rows, channels and views the screen shows.
 */
abstract class ListTestBase extends ServerTestBase {

    static <A extends BaseListActivity> A start(Class<A> screen, String showType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (showType != null) {
            intent.putExtra("showType", showType);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper for ms of clock time (the screens post their requests 200 ms late). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the list holds n rows, then lets the layout run. */
    static void waitRows(BaseListActivity screen, int n) {
        waitUntil(() -> screen.gridView.getAdapter() != null && screen.gridView.getAdapter().getCount() == n);
        idle(50);
    }

    /** The title texts of the rows the grid shows, from its item views of the given id. */
    static List<String> shownTitles(BaseListActivity screen, int titleId) {
        List<String> titles = new ArrayList<>();
        GridView grid = screen.gridView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(titleId);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The names in the channel strip, in order. */
    static List<String> channels(BaseListActivity screen) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.channleView.getChildCount(); i++) {
            names.add(texts(screen.channleView.getChildAt(i)).trim());
        }
        return names;
    }

    static void clickChannel(BaseListActivity screen, String name) {
        for (int i = 0; i < screen.channleView.getChildCount(); i++) {
            View channel = screen.channleView.getChildAt(i);
            if (texts(channel).trim().equals(name)) {
                channel.performClick();
                return;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** Clicks the grid's row at position as a tap does. */
    static void clickRow(BaseListActivity screen, int position) {
        GridView grid = screen.gridView;
        View row = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(row, position, grid.getAdapter().getItemId(position));
    }

    /** A finger drag over the refresh view from fromY to toY (down, moves, up). */
    static void drag(BaseListActivity screen, float fromY, float toY) {
        View v = screen.xRefreshView;
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
