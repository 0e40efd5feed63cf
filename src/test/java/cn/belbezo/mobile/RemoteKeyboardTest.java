/*
 * Tests the remote keyboard on the session screen. It covers system-keyboard text and keys
 * reaching RemoteHost, and the computer keys with a sticky Shift and a symbol layer. It also
 * covers the shortcut panel, with per-platform shortcuts and pins that outlast the activity, and
 * the rule that a pending composition blocks switching. The setup opens the keyboard and reports a
 * 300-pixel system keyboard. computerKeys then reports it gone, after which the computer keys
 * appear.
 */
package cn.belbezo.mobile;

import static cn.belbezo.mobile.Screens.click;
import static cn.belbezo.mobile.Screens.content;
import static cn.belbezo.mobile.Screens.find;
import static cn.belbezo.mobile.Screens.idle;
import static cn.belbezo.mobile.Screens.ime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteKeyboardTest {
    private SessionActivity activity;
    private View screen;
    private RemoteHost host;

    @Before
    public void openKeyboard() {
        activity = Screens.start();
        screen = content(activity);
        host = activity.session.host;
        click(screen, "键盘");
        ime(activity, 300, true);
    }

    private InputConnection connection() {
        // A fresh connection from the keyboard's editor on each call, as a system keyboard would
        // open one.
        return activity.keyboard.editor.onCreateInputConnection(new EditorInfo());
    }

    /** Switches to the computer keys, which is done once the system keyboard has gone. */
    private void computerKeys(String button) {
        click(screen, button);
        ime(activity, 0, false);
    }

    @Test
    public void systemKeyboardTextReachesTheRemote() {
        // Composing text is sent while it is composed, "n" and then "ni". Committing "你" replaces
        // it and ends the composition. After "好" and one deleted character, the remote holds "你".
        InputConnection input = connection();
        input.setComposingText("n", 1);
        input.setComposingText("ni", 1);
        assertEquals("ni", host.text.toString());
        assertTrue(activity.keyboard.editor.hasPendingComposition());
        input.commitText("你", 1);
        assertFalse(activity.keyboard.editor.hasPendingComposition());
        input.commitText("好", 1);
        input.deleteSurroundingText(1, 0);
        assertEquals("你", host.text.toString());
        // Enter sends 13; a lone DEL down sends both the down and the up of 8.
        input.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        input.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(List.of("key down 13", "key up 13", "key down 8", "key up 8"),
                host.events.subList(host.events.size() - 4, host.events.size()));
    }

    @Test
    public void computerKeysSendChordsWithStickyModifiers() {
        computerKeys("电脑键盘");
        assertTrue(activity.keyboard.isComputer());
        // ⇧ wraps the next key, 16 around 81, then lets go, so the keys show lower case again.
        click(screen, "⇧");
        click(screen, "Q");
        assertEquals(List.of("key down 16", "key down 81", "key up 81", "key up 16"), host.events);
        assertNotNull(find(screen, "q"));
        // "符号功能" switches to the layer with the function keys, where F5 sends 116.
        click(screen, "符号功能");
        click(screen, "F5");
        assertEquals(List.of("key down 116", "key up 116"), host.events.subList(4, 6));
    }

    @Test
    public void shortcutsAreSentAndPinnedAboveTheKeyboard() {
        computerKeys("⋯");
        // The label of the task manager entry, its first child, is drawn in 0xff202124.
        assertEquals(0xff202124, ((TextView) ((ViewGroup) find(screen, "任务管理器")).getChildAt(0)).getCurrentTextColor());
        // It sends the same 17, 16, 27 chord that NativeSession.chord produces.
        click(screen, "任务管理器");
        assertEquals(List.of("key down 17", "key down 16", "key down 27", "key up 27", "key up 16", "key up 17"),
                host.events);
        // "安全选项" goes to secureAttention instead of a key, as the seventh event.
        click(screen, "安全选项");
        assertEquals("secure attention", host.events.get(6));

        // Long-pressing and choosing item 0 pins the shortcut; a new activity then shows it above
        // the keyboard, described with its keys, so pins are kept outside the activity.
        find(screen, "任务管理器").performLongClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        activity = Screens.start();
        click(content(activity), "键盘");
        assertNotNull(find(content(activity), "任务管理器, Ctrl+Shift+Esc"));
    }

    @Test
    public void aPendingCompositionKeepsTheSystemKeyboard() {
        // With "ab" still composing, the switch is refused with a toast and the system keyboard
        // stays; a tap on the remote touch area ends the composition.
        connection().setComposingText("ab", 1);
        click(screen, "电脑键盘");
        assertFalse(activity.keyboard.isComputer());
        assertEquals("请先选词或取消组词", ShadowToast.getTextOfLatestToast());
        click(screen, "远程桌面触控区域");
        assertFalse(activity.keyboard.editor.hasPendingComposition());
    }

    @Test
    public void shortcutRules() {
        // platform picks a family from the host's description, "unknown" for an empty one; on
        // macos, 91 and 18 are named ⌘ and ⌥.
        assertEquals("windows", RemoteShortcuts.platform("Windows 11"));
        assertEquals("macos", RemoteShortcuts.platform("macOS 14"));
        assertEquals("linux", RemoteShortcuts.platform("Ubuntu Linux"));
        assertEquals("unknown", RemoteShortcuts.platform(""));
        assertEquals("⌘", RemoteShortcuts.modifierName(91, "macos"));
        assertEquals("⌥", RemoteShortcuts.modifierName(18, "macos"));

        computerKeys("⋯");
        // A Windows shortcut found before the switch to macOS sends nothing when clicked
        // afterwards, while the macOS force-quit entry sends 91, 18, 27.
        View windowsUndo = find(screen, "撤销");
        activity.keyboard.setPlatform("macOS");
        windowsUndo.performClick();
        assertTrue(host.events.isEmpty());
        click(screen, "强制退出面板");
        assertEquals(List.of("key down 91", "key down 18", "key down 27", "key up 27", "key up 18", "key up 91"),
                host.events);

        activity.keyboard.setPlatform("Windows");
        // Nine pins are tried; the ninth is refused with a toast, leaving 8 stored for windows.
        for (String item : new String[]{"任务管理器", "安全选项", "切换应用", "显示桌面", "运行窗口", "窗口菜单", "全选", "复制", "剪切"}) {
            find(screen, item).performLongClick();
            idle();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        assertEquals("最多固定 8 个快捷键", ShadowToast.getTextOfLatestToast());
        assertEquals(8, new RemoteShortcutPanel.Store(activity).pinned("windows").size());
    }

    @Test
    public void keyMapRules() {
        // ascii gives the code of the unshifted key, plus 0x100 when Shift is needed: 'A' is 65 |
        // 0x100 and '?' is 191 | 0x100, while 'é', which has no key, gives 0.
        assertEquals(65, KeyMap.ascii('a'));
        assertEquals(65 | 0x100, KeyMap.ascii('A'));
        assertEquals(55, KeyMap.ascii('7'));
        assertEquals(191, KeyMap.ascii('/'));
        assertEquals(191 | 0x100, KeyMap.ascii('?'));
        assertEquals(0, KeyMap.ascii('é'));
    }
}
