/*
 * Drives the game pad the way a user does on the running session screen, then checks the result in
 * two places. Play is checked through RemoteHost's held keys, event log and pointer. Edits to
 * controls and profiles are checked in the layout JSON that NativeSession.gameLayout rebuilds from
 * the saved preferences. The setup opens game mode before each test and keeps the pad's touch
 * target. dialog and name act on the latest AlertDialog only after idling the main looper, since
 * clicks post their dialogs.
 */
package cn.belbezo.mobile;

import static cn.belbezo.mobile.Screens.click;
import static cn.belbezo.mobile.Screens.content;
import static cn.belbezo.mobile.Screens.drag;
import static cn.belbezo.mobile.Screens.find;
import static cn.belbezo.mobile.Screens.idle;
import static cn.belbezo.mobile.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game pad as the session screen shows it: 320 x 470 dp at density 1, so pixels are dp. */
@RunWith(RobolectricTestRunner.class)
public class GamePadViewTest {
    private SessionActivity activity;
    private View screen;
    private View pad;

    @Before
    public void openGameMode() {
        activity = Screens.start();
        screen = content(activity);
        click(screen, "游戏模式");
        // The touch target is the first child of the group two levels above the "游戏按键" button;
        // every touch below goes to it, in pad pixels.
        pad = ((ViewGroup) find(screen, "游戏按键").getParent().getParent()).getChildAt(0);
    }

    @Test
    public void stickButtonsAndAFreeFingerDriveTheRemote() {
        RemoteHost host = activity.session.host;
        // A press at 56, 338 followed by a 48-pixel move up holds 87 and nothing else; lifting the
        // finger releases it, leaving exactly one down and one up in the log.
        touch(pad, MotionEvent.ACTION_DOWN, 56, 338);
        touch(pad, MotionEvent.ACTION_MOVE, 56, 290);
        assertEquals(List.of(87), List.copyOf(host.keys));
        touch(pad, MotionEvent.ACTION_UP, 56, 290);
        assertTrue(host.keys.isEmpty());
        assertEquals(List.of("key down 87", "key up 87"), host.events);

        // A touch at 250, 414 holds 82 only while the finger is down.
        touch(pad, MotionEvent.ACTION_DOWN, 250, 414);
        assertEquals(List.of(82), List.copyOf(host.keys));
        touch(pad, MotionEvent.ACTION_UP, 250, 414);
        assertTrue(host.keys.isEmpty());

        // A drag where no control sits moves the pointer: a 5, -3 finger motion leaves
        // RemoteHost's pointer, which starts at 0, 0, at 10, -6.
        drag(pad, 160, 100, 165, 97);
        assertEquals(10f, host.pointerX, 0.01f);
        assertEquals(-6f, host.pointerY, 0.01f);
    }

    @Test
    public void controlsAreMovedResizedBoundAndAdded() throws Exception {
        // After "游戏按键" the pad is in editing, where a drag moves the control under it; here the
        // button at 288, 357, which has id 3, goes to 200, 200.
        click(screen, "游戏按键");
        drag(pad, 288, 357, 200, 200);
        // The dragged control stays selected, so a tap on it opens its editor.
        drag(pad, 200, 200, 200, 200);
        // Item 5 of the editor's list binds control 3 to 13.
        dialog().clickOnItem(5);
        assertEquals(13, control(3).getInt("key"));

        drag(pad, 200, 200, 200, 200);
        // The neutral button opens a size dialog: 250 is refused with an error on the field and
        // the dialog stays, 150 is stored, and x and y still read 200, so a resize keeps the
        // position.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog resize = ShadowAlertDialog.getLatestAlertDialog();
        EditText size = (EditText) shadowOf(resize).getView();
        size.setText("250");
        resize.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(size.getError());
        size.setText("150");
        resize.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        JSONObject moved = control(3);
        assertEquals(150, moved.getInt("size"));
        assertEquals(200, moved.getDouble("x"), 0.5);
        assertEquals(200, moved.getDouble("y"), 0.5);

        // The stick at 56, 338 takes two taps, one to select it and one to open its editor; items
        // 0 and then 8 set the first entry of "dirs" to 38.
        drag(pad, 56, 338, 56, 338);
        drag(pad, 56, 338, 56, 338);
        dialog().clickOnItem(0);
        dialog().clickOnItem(8);
        assertEquals(38, layout().getJSONArray("dirs").getInt(0));

        // A control added with item 0 is appended to the three defaults with key -1, the same code
        // gameInput presses as the left mouse button.
        click(screen, "添加按键");
        dialog().clickOnItem(0);
        JSONArray controls = layout().getJSONArray("controls");
        assertEquals(4, controls.length());
        assertEquals(-1, controls.getJSONObject(3).getInt("key"));
        // A second control added on top of the first is the one a touch there takes.
        click(screen, "添加按键");
        dialog().clickOnItem(1);
        // Both added controls start at x 160; the drag from 160, 235 moves only control 6, the
        // later one.
        drag(pad, 160, 235, 100, 100);
        assertEquals(100, control(6).getDouble("x"), 0.5);
        assertEquals(160, control(5).getDouble("x"), 0.5);
    }

    @Test
    public void profilesAreCopiedRenamedCheckedAndDeleted() throws Exception {
        click(screen, "游戏按键");
        // Item 1 of the "默认 ▾" menu copies the profile under the typed name and makes the copy
        // active, at index 1.
        click(screen, "默认 ▾");
        dialog().clickOnItem(1);
        name("竞速");
        assertEquals(List.of("默认", "竞速"), names());
        assertEquals(1, layout().getInt("active"));

        click(screen, "竞速 ▾");
        // Item 3 renames; a name already in use is refused, so the dialog stays open, the names
        // stay as they were, and the dialog has to be dismissed here.
        dialog().clickOnItem(3);
        AlertDialog rename = name("默认");
        assertTrue(rename.isShowing());
        assertEquals(List.of("默认", "竞速"), names());
        rename.dismiss();

        click(screen, "竞速 ▾");
        // Item 4 deletes after the confirm button, and the menu falls back to the remaining
        // profile's label.
        dialog().clickOnItem(4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("默认"), names());
        assertNotNull(find(screen, "默认 ▾"));
    }

    /**
     * Runs posted work first, so the dialog the last click opened is the latest one.
     */
    private static ShadowAlertDialog dialog() {
        idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Types text into the latest dialog's field and presses its positive button; the dialog is
     * returned so a caller can check whether the input was refused and the dialog stayed showing.
     */
    private static AlertDialog name(String text) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /** The saved layouts read back through the engine, as the pad lays them out. */
    private JSONObject layout() throws Exception {
        // Reads the raw saved string, "" when nothing is stored yet, and sends it with an empty
        // op, so nothing changes. It also sends the pad's current size, so positions match the
        // touches. first and second are 32 and 82, the codes the two default buttons send in these
        // tests.
        String saved = activity.getSharedPreferences("game_controls", Context.MODE_PRIVATE)
                .getString("layouts_v1", "");
        JSONObject request = new JSONObject().put("saved", saved).put("op", "").put("id", 0)
                .put("key", 0).put("size", 0).put("name", "").put("x", 0).put("y", 0)
                .put("w", pad.getWidth()).put("h", pad.getHeight()).put("first", 32).put("second", 82);
        return new JSONObject(NativeSession.gameLayout(request.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Looks controls up by their id field, not their index; ids aren't positions, since control 3
     * is the default button and 5 and 6 are the two added ones.
     */
    private JSONObject control(int id) throws Exception {
        JSONArray controls = layout().getJSONArray("controls");
        for (int i = 0; i < controls.length(); i++) {
            if (controls.getJSONObject(i).getInt("id") == id) return controls.getJSONObject(i);
        }
        throw new AssertionError("No control " + id);
    }

    private List<String> names() throws Exception {
        JSONArray names = layout().getJSONArray("names");
        String[] values = new String[names.length()];
        for (int i = 0; i < values.length; i++) values[i] = names.getString(i);
        return List.of(values);
    }
}
