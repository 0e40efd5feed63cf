/*
 * Helpers that drive the session screen under Robolectric. Each action sends a click, a touch or
 * window insets to a real view and then idles the main looper. Posted work, dialogs and toasts are
 * therefore done before the test checks them.
 */
package cn.belbezo.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers that drive the running session screen as a user does. */
final class Screens {
    private Screens() {
    }

    static SessionActivity start() {
        // setup takes the activity through create, start and resume; the idle after it runs
        // whatever those steps posted.
        ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        // Runs everything queued on the main looper; the tests call it after any action that may
        // post work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is text or whose content description starts with it. */
    static View find(View root, String text) {
        // A hidden view hides its whole subtree. The search is depth-first in child order, and a
        // content description only has to start with the text, so "任务管理器" also finds "任务管理器,
        // Ctrl+Shift+Esc".
        if (root.getVisibility() != View.VISIBLE) return null;
        CharSequence description = root.getContentDescription();
        if (description != null && description.toString().startsWith(text)
                || root instanceof TextView view && view.getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View view = find(root, text);
        // A missing label fails with its text rather than a NullPointerException.
        if (view == null) throw new AssertionError("No view " + text);
        view.performClick();
        idle();
    }

    static View content(SessionActivity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Window insets with the system keyboard at bottom pixels, visible or not. */
    static void ime(SessionActivity activity, int bottom, boolean visible) {
        // Only the bottom of the ime inset is set; visible tells the screen whether the system
        // keyboard is up.
        content(activity).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, bottom))
                .setVisible(WindowInsets.Type.ime(), visible)
                .build());
        idle();
    }

    /** One finger's event at x, y on view. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta state; the event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // One move between down and up; with equal start and end points this is a tap, as the game
        // pad tests use it.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }
}
