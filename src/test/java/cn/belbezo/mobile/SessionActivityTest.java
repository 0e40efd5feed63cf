/*
 * Checks the session screen's top-level behavior: back closing the keyboard before the activity,
 * game mode holding and releasing keys, and the keyboard sizing itself from the system keyboard's
 * inset.
 */
package cn.belbezo.mobile;

import static cn.belbezo.mobile.Screens.click;
import static cn.belbezo.mobile.Screens.content;
import static cn.belbezo.mobile.Screens.find;
import static cn.belbezo.mobile.Screens.ime;
import static cn.belbezo.mobile.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {
    @Test
    public void startsWithTheBarThatOpensTheKeyboardAndTheGamePad() {
        SessionActivity activity = Screens.start();
        View screen = content(activity);
        assertNotNull(find(screen, "远程桌面触控区域"));

        click(screen, "键盘");
        assertTrue(activity.keyboard.isOpen());
        assertEquals(View.VISIBLE, activity.keyboard.getVisibility());
        // With the keyboard open, back only closes it and the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.keyboard.isOpen());
        assertFalse(activity.isFinishing());

        click(screen, "游戏模式");
        ViewGroup pad = (ViewGroup) find(screen, "游戏按键").getParent().getParent();
        // The first button of the default layout, bound to Space.
        touch(pad.getChildAt(0), MotionEvent.ACTION_DOWN, 288, 357);
        assertTrue(activity.session.host.keys.contains(32));
        // Leaving game mode removes the pad and releases the held 32, and the button shows "游戏模式"
        // again.
        click(screen, "退出游戏模式");
        assertNull(find(screen, "游戏按键"));
        assertTrue(activity.session.host.keys.isEmpty());
        assertNotNull(find(screen, "游戏模式"));

        // With nothing open, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void computerKeysTakeTheSystemKeyboardsHeightForThisScreen() {
        SessionActivity activity = Screens.start();
        View screen = content(activity);
        click(screen, "键盘");
        // A 300-pixel system keyboard becomes the keyboard's bottom inset and bottom margin;
        // hiding it closes the keyboard.
        ime(activity, 300, true);
        assertEquals(300, activity.keyboard.bottomInset());
        assertEquals(300, ((ViewGroup.MarginLayoutParams) activity.keyboard.getLayoutParams()).bottomMargin);

        ime(activity, 0, false);
        assertFalse(activity.keyboard.isOpen());

        click(screen, "键盘");
        // The computer keys keep the last system keyboard height: 300 plus 44 gives 344, which is
        // also the layout height.
        click(screen, "电脑键盘");
        assertTrue(activity.keyboard.isComputer());
        assertEquals(44 + 300, activity.keyboard.preferredHeight());
        assertEquals(344, activity.keyboard.getLayoutParams().height);
    }
}
