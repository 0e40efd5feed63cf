/*
 * Relays the session's input to a RemoteHost and runs a JSON layout engine for the on-screen game
 * pad. gameInput tracks the key each pressed control holds (held) and the direction keys the stick
 * holds (directions). A key shared by controls and the stick goes down once and up only when
 * nothing holds it. Keyboard actions pass straight to the host. gameLayout is static and keeps no
 * state: each request carries the saved JSON, one operation and the view size, and the reply
 * carries the new saved JSON and the laid-out controls.
 */
package cn.belbezo.mobile;

import android.util.SparseIntArray;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session with one remote computer: turns game-pad and keyboard input into the remote's key
 * and mouse events, and keeps the game-pad layout engine (gameLayout). Key codes are Windows
 * virtual-key codes; negative codes are mouse buttons (-1 left, -2 right, others middle).
 */
final class NativeSession implements SessionControls.Actions {
    /**
     * The stick is always id 1 and the pointer pad id 2; added controls start at 3.
     */
    private static final int STICK = 1, LOOK = 2;
    /**
     * Sizes are percentages of a control's base radius; the two MAX limits refuse add and copy and
     * drive canAdd and canCopy.
     */
    private static final int MIN_SIZE = 50, MAX_SIZE = 200, MAX_CONTROLS = 16, MAX_PROFILES = 8;
    /** The keys a control or direction can take, in the order the key dialog shows them. */
    private static final Map<Integer, String> KEYS = new LinkedHashMap<>();

    static {
        // codes and labels are parallel arrays and must keep the same length and order.
        int[] codes = {32, 13, 9, 27, 16, 17, 18, 8, 38, 37, 40, 39};
        String[] labels = {"Space", "Enter", "Tab", "Esc", "Shift", "Ctrl", "Alt", "Bksp", "↑", "←", "↓", "→"};
        for (int i = 0; i < codes.length; i++) KEYS.put(codes[i], labels[i]);
        for (char c = 'A'; c <= 'Z'; c++) KEYS.put((int) c, String.valueOf(c));
        for (char c = '0'; c <= '9'; c++) KEYS.put((int) c, String.valueOf(c));
        // F1 to F12 are virtual-key codes 112 to 123.
        for (int i = 1; i <= 12; i++) KEYS.put(111 + i, "F" + i);
    }

    final RemoteHost host;
    /** The key or mouse button that each pressed control holds. */
    private final SparseIntArray held = new SparseIntArray();
    /** The direction keys that the stick holds. */
    private final Set<Integer> directions = new LinkedHashSet<>();

    NativeSession(RemoteHost host) {
        this.host = host;
    }

    String platform() {
        return host.platform();
    }

    /**
     * Id 0 releases everything; id 1 is the stick (x, y in -1..1, key packs the up, left, down
     * and right codes one per byte); id 2 moves the pointer by x, y; other ids press key when x is
     * 1 and release what they pressed when it is 0. A key that several controls or the stick hold
     * goes down with the first and up with the last.
     */
    void gameInput(int id, float x, float y, int key) {
        if (id == 0) {
            // Walks backwards because each release deletes its entry from held; ids 1 and 2 never
            // enter held, so every call takes the release branch.
            for (int i = held.size() - 1; i >= 0; i--) gameInput(held.keyAt(i), 0f, 0f, 0);
            // All-false directions lift every direction key that no control still holds.
            stick(0f, 0f, 0);
        } else if (id == STICK) {
            stick(x, y, key);
        } else if (id == LOOK) {
            host.move(x, y);
        } else if (x != 0f && held.indexOfKey(id) < 0) {
            if (!holds(key)) press(key, true);
            held.put(id, key);
        } else if (x == 0f && held.indexOfKey(id) >= 0) {
            int pressed = held.get(id);
            // The entry is deleted before holds runs; otherwise the control would still count as
            // holding its own key and it would never go up.
            held.delete(id);
            if (!holds(pressed)) press(pressed, false);
        }
    }

    /** Whether a control or the stick still holds key. */
    private boolean holds(int key) {
        return held.indexOfValue(key) >= 0 || directions.contains(key);
    }

    private void stick(float x, float y, int packed) {
        // Up, left, down, right, matching the byte order of packed; each needs the stick at least
        // halfway out, so x 0.7 and y -0.6 pick up and right.
        boolean[] wanted = {y <= -0.5f, x <= -0.5f, y >= 0.5f, x >= 0.5f};
        Set<Integer> next = new LinkedHashSet<>();
        for (int i = 0; i < 4; i++) {
            // With dirs 87, 65, 83, 68 packed as 87 | 65<<8 | 83<<16 | 68<<24, up reads byte 0 as
            // 87 and right reads byte 3 as 68.
            if (wanted[i]) next.add((packed >>> (i * 8)) & 0xff);
        }
        for (int code : directions) {
            // A key that a control holds stays down here; that control's own release lifts it.
            if (!next.contains(code) && held.indexOfValue(code) < 0) host.key(code, false);
        }
        for (int code : next) {
            if (!directions.contains(code) && held.indexOfValue(code) < 0) host.key(code, true);
        }
        // directions is replaced only after both passes, since they compare the old set with the
        // new one.
        directions.clear();
        directions.addAll(next);
    }

    private void press(int key, boolean down) {
        if (key >= 0) host.key(key, down);
        else host.button(key == -1 ? "left" : key == -2 ? "right" : "middle", down);
    }

    @Override
    public boolean textEdit(int delete, String text) {
        return host.edit(delete, text);
    }

    @Override
    public void key(int code) {
        host.key(code, true);
        host.key(code, false);
    }

    @Override
    public void chord(int code, int[] modifiers) {
        // Modifiers go down in order and up in reverse around the tap: Ctrl, Shift, Esc sends Ctrl
        // down, Shift down, Esc down and up, Shift up, Ctrl up.
        for (int modifier : modifiers) host.key(modifier, true);
        key(code);
        for (int i = modifiers.length - 1; i >= 0; i--) host.key(modifiers[i], false);
    }

    @Override
    public void secureAttention() {
        host.secureAttention();
    }

    /**
     * The game-pad layout engine: applies the request's operation to the saved profiles and lays
     * the active profile out for the view's size. Positions are stored as fractions of the view,
     * so a layout follows a new size; a refused operation changes nothing.
     */
    static String gameLayout(byte[] request) throws JSONException {
        // Reads saved, w, h, op, id, key and name; first and second are read only when saved is
        // empty, as the keys of the two default buttons.
        JSONObject in = new JSONObject(new String(request, StandardCharsets.UTF_8));
        String saved = in.getString("saved");
        float w = (float) in.getDouble("w"), h = (float) in.getDouble("h");
        JSONObject state = saved.isEmpty() ? defaults(in.getInt("first"), in.getInt("second"))
                : new JSONObject(saved);
        // edit changes state in place, so everything below reads the profiles as they are after
        // the operation.
        boolean changed = edit(state, in, w, h);
        JSONArray profiles = state.getJSONArray("profiles");
        int active = state.getInt("active");
        JSONObject profile = profiles.getJSONObject(active);
        JSONArray controls = profile.getJSONArray("controls");

        JSONArray keys = new JSONArray();
        for (Map.Entry<Integer, String> entry : KEYS.entrySet()) {
            keys.put(new JSONObject().put("key", entry.getKey()).put("label", entry.getValue()));
        }
        JSONArray names = new JSONArray();
        for (int i = 0; i < profiles.length(); i++) names.put(profiles.getJSONObject(i).getString("name"));
        JSONArray laid = new JSONArray();
        for (int i = 0; i < controls.length(); i++) {
            JSONObject control = controls.getJSONObject(i);
            double radius = radius(control);
            laid.put(new JSONObject()
                    .put("id", control.getInt("id"))
                    .put("key", control.getInt("key"))
                    .put("size", control.getInt("size"))
                    .put("radius", radius)
                    .put("x", inside(control.getDouble("x") * w, radius, w))
                    .put("y", inside(control.getDouble("y") * h, radius, h)));
        }
        return new JSONObject()
                .put("saved", changed || saved.isEmpty() ? state.toString() : saved)
                .put("keys", keys)
                .put("active", active)
                .put("names", names)
                .put("minSize", MIN_SIZE)
                .put("maxSize", MAX_SIZE)
                .put("canAdd", controls.length() < MAX_CONTROLS)
                .put("canCopy", profiles.length() < MAX_PROFILES)
                .put("dirs", profile.getJSONArray("dirs"))
                .put("controls", laid)
                .toString();
    }

    private static boolean edit(JSONObject state, JSONObject in, float w, float h) throws JSONException {
        JSONArray profiles = state.getJSONArray("profiles");
        int active = state.getInt("active");
        JSONObject profile = profiles.getJSONObject(active);
        JSONArray controls = profile.getJSONArray("controls");
        int id = in.getInt("id"), key = in.getInt("key");
        String name = in.getString("name").trim();
        int index = -1;
        // With duplicate ids the last match wins; index stays -1 when none matches.
        for (int i = 0; i < controls.length(); i++) {
            if (controls.getJSONObject(i).getInt("id") == id) index = i;
        }
        JSONObject control = index < 0 ? null : controls.getJSONObject(index);
        switch (in.getString("op")) {
            case "select":
                // For select, id is a profile index, not a control id.
                if (id < 0 || id >= profiles.length() || id == active) return false;
                state.put("active", id);
                return true;
            case "copy":
                if (profiles.length() >= MAX_PROFILES || !validName(profiles, name, -1)) return false;
                // Round-tripping through toString makes a deep copy, so editing the copy leaves
                // the original alone; the copy becomes active.
                profiles.put(new JSONObject(profile.toString()).put("name", name));
                state.put("active", profiles.length() - 1);
                return true;
            case "rename":
                if (!validName(profiles, name, active)) return false;
                profile.put("name", name);
                return true;
            case "deleteProfile":
                if (profiles.length() < 2) return false;
                profiles.remove(active);
                // Keeps the index unless the last profile went, then moves to the new last:
                // deleting index 2 of 3 leaves active 1.
                state.put("active", Math.min(active, profiles.length() - 1));
                return true;
            case "move":
                if (control == null) return false;
                double radius = radius(control);
                // The position arrives in pixels and is stored as a fraction after clamping: w
                // 1000, radius 30, x 10 clamps to 30 and stores 0.03.
                control.put("x", inside(in.getDouble("x"), radius, w) / w)
                        .put("y", inside(in.getDouble("y"), radius, h) / h);
                return true;
            case "resize":
                if (control == null) return false;
                // Clamps to 50..200, so a request for 300 stores 200.
                control.put("size", Math.max(MIN_SIZE, Math.min(MAX_SIZE, in.getInt("size"))));
                return true;
            case "add":
                if (controls.length() >= MAX_CONTROLS || !bindable(key)) return false;
                // One past the highest id present and never below 3, so it cannot clash with an
                // existing control or the fixed ids.
                int next = LOOK + 1;
                for (int i = 0; i < controls.length(); i++) {
                    next = Math.max(next, controls.getJSONObject(i).getInt("id") + 1);
                }
                controls.put(control(next, key, 0.5, 0.5));
                return true;
            case "bind":
                // The stick takes its keys from dirs, so it has no key to bind.
                if (control == null || id == STICK || !bindable(key)) return false;
                control.put("key", key);
                return true;
            case "remove":
                if (control == null || id == STICK) return false;
                controls.remove(index);
                return true;
            case "direction":
                // Here id is the direction index 0..3; mouse codes are refused because the stick
                // sends directions as keys.
                if (id < 0 || id > 3 || !KEYS.containsKey(key)) return false;
                profile.getJSONArray("dirs").put(id, key);
                return true;
            default:
                return false;
        }
    }

    private static JSONObject defaults(int first, int second) throws JSONException {
        // Directions W, A, S, D; the stick sits lower left, the two buttons lower right, all at
        // size 100.
        JSONObject profile = new JSONObject()
                .put("name", "默认")
                .put("dirs", new JSONArray().put(87).put(65).put(83).put(68))
                .put("controls", new JSONArray()
                        .put(control(STICK, 0, 0.16, 0.72))
                        .put(control(LOOK + 1, first, 0.9, 0.76))
                        .put(control(LOOK + 2, second, 0.78, 0.88)));
        return new JSONObject().put("active", 0).put("profiles", new JSONArray().put(profile));
    }

    private static JSONObject control(int id, int key, double x, double y) throws JSONException {
        return new JSONObject().put("id", id).put("key", key).put("size", 100).put("x", x).put("y", y);
    }

    private static double radius(JSONObject control) throws JSONException {
        // Base radius 56 for the stick and 30 for the rest, scaled by the size percent: a button
        // at size 150 has radius 45.
        return (control.getInt("id") == STICK ? 56 : 30) * control.getInt("size") / 100.0;
    }

    /** Keeps a centre at value so the whole circle of radius stays within 0..size. */
    private static double inside(double value, double radius, double size) {
        // Size 100, radius 30, value 90 gives 70; when the circle is wider than the view, as with
        // size 50 and radius 30, the centre goes to the middle, 25.
        return size < 2 * radius ? size / 2 : Math.max(radius, Math.min(size - radius, value));
    }

    private static boolean bindable(int key) {
        // Codes -3..-1 are the mouse buttons.
        return KEYS.containsKey(key) || (key >= -3 && key <= -1);
    }

    private static boolean validName(JSONArray profiles, String name, int except) throws JSONException {
        // A name must be 1 to 64 UTF-8 bytes and differ from every profile but except; copy passes
        // -1 to check all, and rename passes the active index so keeping its own name passes.
        if (name.isEmpty() || name.getBytes(StandardCharsets.UTF_8).length > 64) return false;
        for (int i = 0; i < profiles.length(); i++) {
            if (i != except && profiles.getJSONObject(i).getString("name").equals(name)) return false;
        }
        return true;
    }
}
