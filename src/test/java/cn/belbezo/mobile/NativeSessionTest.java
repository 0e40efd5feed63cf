/*
 * Exercises NativeSession without a screen. The static gameLayout takes a JSON request with the
 * saved layouts, an edit op with its arguments and the view size. It answers with the new saved
 * string, the profile names and the laid-out controls. gameInput, chord and textEdit are checked
 * against a RemoteHost's held keys and buttons, its event log and its text.
 */
package cn.belbezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeSessionTest {
    private final RemoteHost host = new RemoteHost();
    private final NativeSession session = new NativeSession(host);

    /**
     * Height is fixed at 400 and first and second at 32 and 82; only the view width varies between
     * tests.
     */
    private static JSONObject layout(String saved, String op, int id, int key, String name,
                                     double x, double y, int size, double w) throws Exception {
        JSONObject request = new JSONObject().put("saved", saved).put("op", op).put("id", id)
                .put("key", key).put("size", size).put("name", name).put("x", x).put("y", y)
                .put("w", w).put("h", 400).put("first", 32).put("second", 82);
        return new JSONObject(NativeSession.gameLayout(request.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * For edits that need no position or size, at width 800.
     */
    private static JSONObject change(String saved, String op, int id, int key, String name) throws Exception {
        return layout(saved, op, id, key, name, 0, 0, 0, 800);
    }

    private static JSONObject control(JSONObject layout, int index) throws Exception {
        return layout.getJSONArray("controls").getJSONObject(index);
    }

    @Test
    public void movesAndSizesAreClampedToTheViewAndTheLimits() throws Exception {
        // An empty saved string with no op yields the default layout in saved form, the starting
        // point of each test.
        String saved = change("", "", 0, 0, "").getString("saved");
        // Moving control 3 to -50, 900 in an 800 by 400 view lands it 30 in from the left and
        // bottom edges, at 30 and 370.
        JSONObject moved = layout(saved, "move", 3, 0, "", -50, 900, 0, 800);
        assertEquals(30, control(moved, 1).getDouble("x"), 0.001);
        assertEquals(370, control(moved, 1).getDouble("y"), 0.001);
        // Sizes are held between 50 and 200: 500 becomes 200, with radius 112, and 10 becomes 50.
        JSONObject large = layout(saved, "resize", 1, 0, "", 0, 0, 500, 800);
        assertEquals(200, control(large, 0).getInt("size"));
        assertEquals(112, control(large, 0).getDouble("radius"), 0.001);
        assertEquals(50, control(layout(saved, "resize", 3, 0, "", 0, 0, 10, 800), 1).getInt("size"));
    }

    @Test
    public void refusedEditsChangeNothing() throws Exception {
        String saved = change("", "", 0, 0, "").getString("saved");
        // Each refused edit returns saved unchanged: copying to a name in use, copying to 22
        // characters, deleting the last profile, removing control 1, and setting a direction of
        // control 4 to 65.
        assertEquals(saved, change(saved, "copy", 0, 0, "默认").getString("saved"));
        assertEquals(saved, change(saved, "copy", 0, 0, "长".repeat(22)).getString("saved"));
        assertEquals(saved, change(saved, "deleteProfile", 0, 0, "").getString("saved"));
        assertEquals(saved, change(saved, "remove", 1, 0, "").getString("saved"));
        assertEquals(saved, change(saved, "direction", 4, 65, "").getString("saved"));
        // 21 characters are accepted, and a request with no op on the result returns the same
        // string.
        JSONObject copied = change(saved, "copy", 0, 0, "长".repeat(21));
        assertEquals(2, copied.getJSONArray("names").length());
        assertEquals(copied.getString("saved"), change(copied.getString("saved"), "", 0, 0, "").getString("saved"));
    }

    @Test
    public void controlsFollowANewViewSize() throws Exception {
        JSONObject narrow = change("", "", 0, 0, "");
        // Doubling the width doubles control 2's x while the saved string stays the same, so x is
        // laid out from the width on each request.
        JSONObject wide = layout(narrow.getString("saved"), "", 0, 0, "", 0, 0, 0, 1600);
        assertEquals(2 * control(narrow, 2).getDouble("x"), control(wide, 2).getDouble("x"), 0.001);
        assertEquals(narrow.getString("saved"), wide.getString("saved"));
    }

    @Test
    public void stickHoldsTheDirectionsPastHalfWay() {
        // Four codes are packed one per byte, lowest first. Stick control 1 at 0.7, -0.7 holds
        // byte 0 for the negative y and byte 3 for the positive x. At 0.7, 0.2 only 68 stays, 0.2
        // being short of half way. At 0, 0 the rest is released.
        int wasd = 87 | 65 << 8 | 83 << 16 | 68 << 24;
        session.gameInput(1, 0.7f, -0.7f, wasd);
        assertEquals(Set.of(87, 68), host.keys);
        session.gameInput(1, 0.7f, 0.2f, wasd);
        assertEquals(Set.of(68), host.keys);
        session.gameInput(1, 0f, 0f, 0);
        assertTrue(host.keys.isEmpty());
        assertEquals(List.of("key down 87", "key down 68", "key up 87", "key up 68"), host.events);
    }

    @Test
    public void mouseButtonControlsAndReleaseAll() {
        // Negative codes are mouse buttons, -1 left, -2 right and -3 middle; a value of 1 presses
        // and 0 releases, as control 4 shows next.
        session.gameInput(3, 1f, 0f, -1);
        session.gameInput(4, 1f, 0f, -2);
        session.gameInput(5, 1f, 0f, -3);
        session.gameInput(6, 1f, 0f, 32);
        // The stick pushed to x -1 holds 65, the second byte; control 0 then releases every button
        // and key, these included.
        session.gameInput(1, -1f, 0f, 87 | 65 << 8);
        assertEquals(Set.of("left", "right", "middle"), host.buttons);
        session.gameInput(4, 0f, 0f, 0);
        assertEquals(Set.of("left", "middle"), host.buttons);
        session.gameInput(0, 0f, 0f, 0);
        assertTrue(host.buttons.isEmpty());
        assertTrue(host.keys.isEmpty());
    }

    @Test
    public void aKeyHeldByTwoControlsStaysDownUntilBothLetGo() {
        // 87 is held by the stick and by control 3, and left by controls 4 and 5. Letting go of
        // one holder leaves the key or button down, so each goes down once and comes up once, when
        // control 0 releases all.
        session.gameInput(1, 0f, -1f, 87 | 65 << 8);
        session.gameInput(3, 1f, 0f, 87);
        session.gameInput(3, 0f, 0f, 0);
        assertEquals(Set.of(87), host.keys);
        session.gameInput(4, 1f, 0f, -1);
        session.gameInput(5, 1f, 0f, -1);
        session.gameInput(4, 0f, 0f, 0);
        assertEquals(Set.of("left"), host.buttons);
        session.gameInput(0, 0f, 0f, 0);
        assertEquals(List.of("key down 87", "button down left", "button up left", "key up 87"), host.events);
    }

    @Test
    public void chordsAndTextEdits() {
        // Modifiers go down in array order before the key and come up in reverse after it.
        session.chord(27, new int[]{17, 16});
        assertEquals(List.of("key down 17", "key down 16", "key down 27", "key up 27", "key up 16", "key up 17"),
                host.events);
        assertTrue(session.textEdit(0, "hello"));
        // Delete 2 drops "lo" from "hello" before "p!" is appended, giving "help!".
        assertTrue(session.textEdit(2, "p!"));
        assertEquals("help!", host.text.toString());
    }
}
