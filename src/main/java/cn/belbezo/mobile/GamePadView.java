/*
 * On-screen game controller: a full-size drawing view (Pad) renders circular controls and turns
 * touches into session.gameInput calls, while a small toolbar switches an edit mode for moving,
 * resizing and rebinding controls and for managing named layout profiles. All layout state lives
 * on the native side: apply sends the stored "layouts_v1" string, one operation and the view size
 * in dp to NativeSession.gameLayout, writes back the returned "saved" string, and rebuilds
 * controls, profile names, key labels, size limits and stick directions from the reply. No layout
 * exists until the view has a size, because apply returns early while width or height is zero and
 * onSizeChanged issues the first request. Held inputs are ended through release before mode
 * switches, size changes, focus loss and detaching.
 */
package cn.belbezo.mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GamePadView extends FrameLayout {
    /**
     * Control ids with special meaning: STICK is the joystick control's id, and LOOK is the
     * pseudo-id owned by a finger that landed on no control; both are also passed as the first
     * gameInput argument.
     */
    private static final int STICK = 1, LOOK = 2;
    /**
     * Arrow glyphs ordered up, left, down, right; index i matches byte i of directions and the id
     * passed to keyDialog("direction", i).
     */
    private static final String[] ARROWS = {"↑", "←", "↓", "→"};

    /**
     * Pixels per dp; control positions, radii and drawing all work in dp, so every touch
     * coordinate is divided by this.
     */
    private final float density;
    private final NativeSession session;
    private final SharedPreferences prefs;
    private final Pad pad;
    private final LinearLayout tools;
    private final Button settings, profiles, add;
    /**
     * Key code to display label, filled only from the first successful reply; insertion order is
     * kept so the key picker lists keys in the order the reply gave them.
     */
    private final LinkedHashMap<Integer, String> keys = new LinkedHashMap<>();
    /**
     * Controls in draw order, replaced wholesale by every apply; the play-mode move handler reads
     * element 0 as the stick control.
     */
    private final List<Control> controls = new ArrayList<>();
    /**
     * Profile names; active indexes into this list.
     */
    private final List<String> names = new ArrayList<>();

    private boolean editing, canAdd, canCopy;
    /**
     * directions packs four key codes one per byte, byte i belonging to ARROWS[i]; minSize and
     * maxSize bound size percentages for both dialog and pinch resizing.
     */
    private int active, selectedId, directions, minSize, maxSize;

    /**
     * One control as read from the native reply: id names it in later operations, key is its
     * binding (negative for mouse buttons), size is a percentage and radius, x, y are in dp.
     */
    private static final class Control {
        final int id, key, size;
        final float radius, x, y;

        Control(JSONObject j) throws JSONException {
            id = j.getInt("id");
            key = j.getInt("key");
            size = j.getInt("size");
            radius = (float) j.getDouble("radius");
            x = (float) j.getDouble("x");
            y = (float) j.getDouble("y");
        }
    }

    /**
     * Pad is added first so the toolbar is drawn over it at the top-left; updateTools runs here
     * with empty names, so the profile button has no text until the first layout reply arrives.
     */
    GamePadView(Context context, NativeSession session) {
        super(context);
        this.session = session;
        density = getResources().getDisplayMetrics().density;
        prefs = context.getSharedPreferences("game_controls", Context.MODE_PRIVATE);

        pad = new Pad(context);
        addView(pad, new FrameLayout.LayoutParams(-1, -1));

        tools = new LinearLayout(context);
        // Fixed left-to-right so the settings, profiles, add order stays the same under
        // right-to-left locales.
        tools.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        settings = tool("⚙", () -> setEditing(!editing));
        profiles = tool("", this::chooseProfile);
        // Long profile names are cut with an ellipsis by the END truncation set in tool.
        profiles.setMaxWidth(dp(150));
        add = tool("+", () -> keyDialog("add", 0).show());
        add.setContentDescription(L10n.tr("添加按键"));
        FrameLayout.LayoutParams toolParams = new FrameLayout.LayoutParams(
                -2, dp(44), Gravity.TOP | Gravity.LEFT);
        toolParams.setMargins(dp(12), dp(12), 0, 0);
        addView(tools, toolParams);
        updateTools();
    }

    /**
     * Rounds dp to pixels, e.g. density 2.75 gives dp(44) = round(121.0) = 121.
     */
    private int dp(float value) {
        return Math.round(value * density);
    }

    /**
     * Creates a button and appends it to the toolbar, so the order of tool calls fixes the toolbar
     * order; -2 and -1 are wrap-content width and match-parent height.
     */
    private Button tool(String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xb0404448);
        // Both minimums are set because TextView and View keep separate minimum-width values.
        button.setMinWidth(dp(44));
        button.setMinimumWidth(dp(44));
        button.setPadding(dp(8), 0, dp(8), 0);
        button.setAllCaps(false);
        button.setSingleLine();
        button.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        params.rightMargin = dp(4);
        tools.addView(button, params);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    /**
     * Expects active to be a valid index whenever names is non-empty.
     */
    private void updateTools() {
        settings.setText(editing ? "✓" : "⚙");
        settings.setContentDescription(L10n.tr(editing ? "完成" : "游戏按键"));
        profiles.setText(names.isEmpty() ? "" : names.get(active) + " ▾");
        profiles.setVisibility(editing ? VISIBLE : GONE);
        add.setVisibility(editing ? VISIBLE : GONE);
        add.setEnabled(canAdd);
    }

    /**
     * release runs before the flag changes, so entering edit mode still sends the zero game input
     * from play mode, while leaving edit mode sends none.
     */
    private void setEditing(boolean value) {
        release();
        editing = value;
        selectedId = 0;
        updateTools();
        pad.invalidate();
        if (value) {
            Toast.makeText(getContext(), L10n.tr("轻点选中，双指缩放，再点编辑"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one layout operation with the current view size in dp and the stored action0/action1
     * preferences, then replaces all local layout state from the reply.
     */
    private void apply(String operation, int id, int key, String name, float x, float y, int size) {
        // Before layout both sizes are zero; the call is dropped and onSizeChanged makes the first
        // request once a size exists.
        if (getWidth() == 0 || getHeight() == 0) return;
        try {
            String saved = prefs.getString("layouts_v1", "");
            JSONObject request = new JSONObject()
                    .put("saved", saved)
                    .put("op", operation)
                    .put("id", id)
                    .put("key", key)
                    .put("size", size)
                    .put("name", name)
                    .put("x", x)
                    .put("y", y)
                    .put("w", getWidth() / density)
                    .put("h", getHeight() / density)
                    .put("first", prefs.getInt("action0", 32))
                    .put("second", prefs.getInt("action1", 82));
            JSONObject result = new JSONObject(NativeSession.gameLayout(request
                    .toString()
                    .getBytes(StandardCharsets.UTF_8)));
            String updated = result.getString("saved");
            // The preference is written only when the reply changed it, so read-only requests such
            // as the empty operation cause no write.
            if (!updated.equals(saved)) {
                prefs.edit().putString("layouts_v1", updated).apply();
            }
            // Labels are taken once; the "keys" array of later replies is ignored.
            if (keys.isEmpty()) {
                JSONArray labels = result.getJSONArray("keys");
                for (int i = 0; i < labels.length(); i++) {
                    JSONObject label = labels.getJSONObject(i);
                    keys.put(label.getInt("key"), label.getString("label"));
                }
            }
            active = result.getInt("active");
            minSize = result.getInt("minSize");
            maxSize = result.getInt("maxSize");
            canAdd = result.getBoolean("canAdd");
            canCopy = result.getBoolean("canCopy");

            names.clear();
            JSONArray profileNames = result.getJSONArray("names");
            for (int i = 0; i < profileNames.length(); i++) names.add(profileNames.getString(i));

            JSONArray computedDirections = result.getJSONArray("dirs");
            directions = 0;
            // Each of the four entries fills one byte, e.g. [1, 2, 3, 4] packs to 0x04030201;
            // editControl reads them back with & 0xff, so each is expected to fit in 0..255.
            for (int i = 0; i < 4; i++) directions |= computedDirections.getInt(i) << (i * 8);
            // These operations can change which controls or which profile are shown, so a
            // selection or gesture referring to an old Control is dropped.
            if (operation.equals("select") || operation.equals("copy") ||
                    operation.equals("deleteProfile") || operation.equals("remove")) {
                selectedId = 0;
                pad.clearGesture();
            }

            // New Control objects replace the old ones, so Pad's identity checks against drag only
            // match controls from the latest reply.
            controls.clear();
            JSONArray normalized = result.getJSONArray("controls");
            for (int i = 0; i < normalized.length(); i++) {
                controls.add(new Control(normalized.getJSONObject(i)));
            }
            updateTools();
            pad.invalidate();
        } catch (JSONException exception) {
            throw new IllegalStateException("Invalid game layout", exception);
        }
    }

    /**
     * Shorthand for operations that need only an id and a key.
     */
    private void change(String operation, int id, int key) {
        apply(operation, id, key, "", 0f, 0f, 0);
    }

    /**
     * -1 and -2 are named left and right button, every other negative code middle button; a
     * positive code with no label yields an empty string.
     */
    private String keyName(int key) {
        if (key < 0) return key == -1 ? "LMB" : key == -2 ? "RMB" : "MMB";
        return keys.getOrDefault(key, "");
    }

    /**
     * Menu layout, e.g. names [A, B], active 1, canCopy true: [A, ✓ B, copy, rename, delete];
     * indices 0–1 select a profile, 2 copies, 3 renames, 4 deletes. Without canCopy rename sits at
     * names.size(), and delete is listed only with more than one profile, so the final branch is
     * reached only then.
     */
    private void chooseProfile() {
        List<String> items = new ArrayList<>(names);
        items.set(active, "✓ " + items.get(active));
        if (canCopy) items.add(L10n.tr("复制布局"));
        items.add(L10n.tr("重命名"));
        if (names.size() > 1) items.add(L10n.tr("删除"));
        new AlertDialog.Builder(getContext())
                .setTitle(L10n.tr("布局方案"))
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (which < names.size()) {
                        // The chosen profile's index travels as the id.
                        change("select", which, 0);
                    } else if (canCopy && which == names.size()) {
                        nameProfile(true);
                    } else if (which == names.size() + (canCopy ? 1 : 0)) {
                        nameProfile(false);
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setMessage(L10n.tr("删除") + " · " + names.get(active) + "?")
                                .setNegativeButton(L10n.tr("取消"), null)
                                .setPositiveButton(L10n.tr("删除"),
                                        (confirm, ignored) -> change("deleteProfile", 0, 0))
                                .show();
                    }
                })
                .show();
    }

    /**
     * A name must be trimmed, non-empty, at most 64 UTF-8 bytes and unused; renaming to the
     * current name just closes the dialog without a request.
     */
    private void nameProfile(boolean copy) {
        EditText field = new EditText(getContext());
        field.setSingleLine();
        field.setHint(L10n.tr("名称"));
        if (!copy) {
            field.setText(names.get(active));
            field.selectAll();
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(L10n.tr(copy ? "复制布局" : "重命名"))
                .setView(field)
                .setNegativeButton(L10n.tr("取消"), null)
                .setPositiveButton(L10n.tr("保存"), null)
                .create();
        // The save button's listener is replaced after the dialog shows so a rejected name keeps
        // the dialog open with an error instead of dismissing it.
        dialog.setOnShowListener(owner -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> {
                    String name = field.getText().toString().trim();
                    if (!copy && name.equals(names.get(active))) {
                        dialog.dismiss();
                    } else if (!name.isEmpty() &&
                            name.getBytes(StandardCharsets.UTF_8).length <= 64 &&
                            !names.contains(name)) {
                        apply(copy ? "copy" : "rename", 0, 0, name, 0f, 0f, 0);
                        dialog.dismiss();
                    } else {
                        field.setError(L10n.tr("名称无效或已存在"));
                    }
                }));
        dialog.show();
    }

    /**
     * Builds a picker whose rows map to values: the three mouse buttons first (left out for
     * direction binding), then every labelled key. For "bind" a delete row is prepended, shifting
     * indices by one, e.g. with two keys the rows are [delete, LMB, RMB, MMB, k1, k2] and row 3
     * picks values.get(2) = -3. For "direction" the id is the arrow index, for "add" it is 0.
     */
    private AlertDialog.Builder keyDialog(String operation, int id) {
        List<Integer> values = new ArrayList<>();
        if (!operation.equals("direction")) {
            values.addAll(Arrays.asList(-1, -2, -3));
        }
        values.addAll(keys.keySet());
        List<String> labels = new ArrayList<>();
        if (operation.equals("bind")) labels.add(L10n.tr("删除"));
        for (int key : values) labels.add(keyName(key));
        return new AlertDialog.Builder(getContext())
                .setTitle(L10n.tr(operation.equals("add") ? "添加按键" : "游戏按键"))
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    if (operation.equals("bind") && which == 0) {
                        change("remove", id, 0);
                    } else {
                        change(operation, id, values.get(which - (operation.equals("bind") ? 1 : 0)));
                    }
                });
    }

    /**
     * The stick shows its four arrows with their current keys, and picking one opens the direction
     * picker for that arrow; any other control opens the bind picker. Both dialogs get a neutral
     * button showing the current size that leads to resizeControl.
     */
    private void editControl(Control control) {
        AlertDialog.Builder builder;
        if (control.id == STICK) {
            String[] labels = new String[4];
            for (int i = 0; i < 4; i++) {
                // Extracts byte i, e.g. 0x04030201 with i = 2 gives 3.
                labels[i] = ARROWS[i] + "   " + keyName((directions >>> (i * 8)) & 0xff);
            }
            builder = new AlertDialog.Builder(getContext())
                    .setTitle(L10n.tr("游戏按键"))
                    .setItems(labels, (dialog, which) -> keyDialog("direction", which).show());
        } else {
            builder = keyDialog("bind", control.id);
        }
        builder.setNeutralButton(L10n.tr("调整大小") + " · " + control.size + "%",
                (dialog, which) -> resizeControl(control))
                .show();
    }

    /**
     * Asks for a new size percentage and accepts it only within the minSize–maxSize range from the
     * last reply; rejected input keeps the dialog open, as in nameProfile.
     */
    private void resizeControl(Control control) {
        EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        input.setText(String.valueOf(control.size));
        input.selectAll();
        String range = minSize + "% – " + maxSize + "%";
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(L10n.tr("调整大小"))
                .setMessage(range)
                .setView(input)
                .setNegativeButton(L10n.tr("取消"), null)
                .setPositiveButton(L10n.tr("保存"), null)
                .create();
        dialog.setOnShowListener(owner -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> {
                    String text = input.getText().toString();
                    // The length filter keeps the text to at most three characters; empty text
                    // becomes 0, which fails the range check whenever minSize is above zero.
                    int size = text.isEmpty() ? 0 : Integer.parseInt(text);
                    if (size < minSize || size > maxSize) {
                        input.setError(range);
                    } else {
                        apply("resize", control.id, 0, "", 0f, 0f, size);
                        dialog.dismiss();
                    }
                }));
        dialog.show();
    }

    void release() {
        pad.release();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Touches tracked against the old size are dropped first; the empty operation then only
        // fetches the layout for the new size in dp.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        release();
        change("", 0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(focused);
        // Ends all held touches while another window has focus.
        if (!focused) release();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Play mode tracks which finger owns which control: owners maps a control id, or LOOK, to a
     * pointer id, and last holds that finger's previous position in dp. In edit mode touches go to
     * editorTouch, which previews moves and pinches locally and commits them through apply when
     * the finger lifts.
     */
    private final class Pad extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final SparseIntArray owners = new SparseIntArray();
        final SparseArray<PointF> last = new SparseArray<>();
        /**
         * Edit-gesture state: dragFinger and pinchFinger are pointer ids or -1, pinchSize is the
         * previewed size or 0 when none, dragX/dragY the previewed position, pinchSpan the
         * starting finger distance in dp; stickX/stickY is the stick deflection, kept within the
         * unit disc.
         */
        Control drag;
        int dragFinger = -1, pinchFinger = -1, pinchSize;
        float downX, downY, dragX, dragY, pinchSpan;
        float stickX, stickY;
        boolean moved, tapToEdit;

        Pad(Context context) {
            super(context);
        }

        /**
         * Takes a point in dp; a point exactly on the rim counts as a hit.
         */
        private Control hit(float x, float y) {
            // Searched from the last drawn, so of overlapping controls the one on top is taken.
            for (int i = controls.size() - 1; i >= 0; i--) {
                Control control = controls.get(i);
                if (Math.hypot(x - control.x, y - control.y) <= control.radius) return control;
            }
            return null;
        }

        /**
         * Normalizes the finger offset by a 46 dp radius scaled by size, then shrinks vectors
         * longer than one back to unit length. E.g. size 100 and a touch 92 dp right gives nx = 2,
         * scale 2, stickX = 1; a touch 23 dp right stays 0.5.
         */
        private void stick(Control control, float x, float y) {
            float radius = 46f * control.size / 100f;
            float nx = (x - control.x) / radius;
            float ny = (y - control.y) / radius;
            float scale = Math.max(1f, (float) Math.hypot(nx, ny));
            // Input is sent only when the clamped position changes, so repeated identical move
            // events send nothing.
            if (stickX != nx / scale || stickY != ny / scale) {
                stickX = nx / scale;
                stickY = ny / scale;
                session.gameInput(STICK, stickX, stickY, directions);
            }
        }

        /**
         * Drops every finger and gesture, and only in play mode sends the zero input.
         */
        private void release() {
            owners.clear();
            last.clear();
            stickX = stickY = 0f;
            clearGesture();
            if (!editing) session.gameInput(0, 0f, 0f, 0);
            invalidate();
        }

        /**
         * Leaves selectedId and tapToEdit as they are.
         */
        private void clearGesture() {
            drag = null;
            dragFinger = pinchFinger = -1;
            pinchSize = 0;
            moved = false;
        }

        /**
         * Returns null when no current control carries selectedId.
         */
        private Control selectedControl() {
            for (Control control : controls) {
                if (control.id == selectedId) return control;
            }
            return null;
        }

        /**
         * ACTION_DOWN records the start point, hit-tests and selects; a second tap on an already
         * selected control that never moves opens its editor. A second finger starts a pinch whose
         * target is the dragged control, else the selected one, else the one under the midpoint,
         * else the one under the second finger. Moving then scales the preview size by the span
         * ratio, e.g. size 100, start span 50 dp, span 75 dp gives 150 before clamping to
         * minSize–maxSize.
         */
        private boolean editorTouch(MotionEvent event) {
            int action = event.getActionMasked();
            int finger = event.getActionIndex();
            if (action == MotionEvent.ACTION_DOWN) {
                clearGesture();
                downX = event.getX() / density;
                downY = event.getY() / density;
                drag = hit(downX, downY);
                dragFinger = event.getPointerId(0);
                tapToEdit = drag != null && drag.id == selectedId;
                if (drag != null) selectedId = drag.id;
            } else {
                // Without a drag finger (the gesture was cleared, e.g. after a pinch ended) events
                // are ignored until the next ACTION_DOWN.
                if (dragFinger < 0) return true;
                if (action == MotionEvent.ACTION_POINTER_DOWN && pinchFinger < 0) {
                    int index = event.findPointerIndex(dragFinger);
                    float firstX = event.getX(index) / density, firstY = event.getY(index) / density;
                    float secondX = event.getX(finger) / density, secondY = event.getY(finger) / density;
                    if (drag == null) drag = selectedControl();
                    if (drag == null) drag = hit((firstX + secondX) / 2f, (firstY + secondY) / 2f);
                    if (drag == null) drag = hit(secondX, secondY);
                    pinchFinger = event.getPointerId(finger);
                    // Floored at 1 dp so the span ratio never divides by zero when both fingers
                    // land on one spot.
                    pinchSpan = Math.max(1f, (float) Math.hypot(firstX - secondX, firstY - secondY));
                    moved = false;
                    if (drag != null) {
                        selectedId = drag.id;
                        pinchSize = drag.size;
                    }
                } else if (pinchFinger >= 0) {
                    int first = event.findPointerIndex(dragFinger);
                    int second = event.findPointerIndex(pinchFinger);
                    // Only one of the two pinch fingers lifting ends the pinch; a third finger
                    // lifting is ignored.
                    boolean end = action == MotionEvent.ACTION_POINTER_UP &&
                            (finger == first || finger == second);
                    if (drag != null && first >= 0 && second >= 0 &&
                            (action == MotionEvent.ACTION_MOVE || end)) {
                        double span = Math.hypot(event.getX(first) - event.getX(second),
                                event.getY(first) - event.getY(second)) / density;
                        pinchSize = Math.max(minSize,
                                Math.min(maxSize, (int) Math.round(drag.size * span / pinchSpan)));
                        // The new size is sent only if it differs from the stored one.
                        if (end && pinchSize != drag.size) {
                            apply("resize", drag.id, 0, "", 0f, 0f, pinchSize);
                        }
                    }
                    if (end) clearGesture();
                } else if (drag != null) {
                    // On ACTION_MOVE the action index carries no finger, so the drag finger's
                    // index is looked up; on a lift the lifting finger must be the drag finger or
                    // the event is ignored.
                    if (action == MotionEvent.ACTION_MOVE) finger = event.findPointerIndex(dragFinger);
                    if (finger < 0 || event.getPointerId(finger) != dragFinger) return true;
                    float x = event.getX(finger) / density;
                    float y = event.getY(finger) / density;
                    // The touch slop is in pixels, so the dp distance is scaled back by density;
                    // once set, moved stays true for the gesture.
                    moved |= Math.hypot(x - downX, y - downY) * density >
                            ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (moved) {
                        // Preview position is the control's stored position plus the finger's
                        // offset from its down point, all in dp.
                        dragX = drag.x + x - downX;
                        dragY = drag.y + y - downY;
                    }
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                        if (moved) {
                            apply("move", drag.id, 0, "", dragX, dragY, 0);
                        } else if (tapToEdit) {
                            editControl(drag);
                        }
                        clearGesture();
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    selectedId = 0;
                    clearGesture();
                }
            }
            invalidate();
            return true;
        }

        /**
         * Picks the id whose finger motion becomes camera input; a finger on empty space wins, and
         * -1 means no look input is sent.
         */
        private int camera() {
            if (owners.indexOfKey(LOOK) >= 0) return LOOK;
            // Otherwise a held left or right mouse-button control drives the camera, left first.
            for (int key = -1; key >= -2; key--) {
                for (Control control : controls) {
                    if (control.key == key && owners.indexOfKey(control.id) >= 0) return control.id;
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            int finger = event.getActionIndex();
            int pointer = event.getPointerId(finger);
            // A cancelled stream releases every control.
            if (action == MotionEvent.ACTION_CANCEL) {
                release();
                return true;
            }
            if (editing) return editorTouch(event);
            float x = event.getX(finger) / density;
            float y = event.getY(finger) / density;
            // A down on no control claims LOOK; pressing a control sends (id, 1, 0, key), while
            // the stick sends its position instead.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                Control control = hit(x, y);
                int id = control != null ? control.id : LOOK;
                // Each id has at most one owning finger; a further finger on a held control is not
                // tracked, so its lift finds no owner.
                if (owners.indexOfKey(id) >= 0) return true;
                owners.put(id, pointer);
                last.put(id, new PointF(x, y));
                if (id == STICK) {
                    stick(control, x, y);
                } else if (control != null) {
                    session.gameInput(id, 1f, 0f, control.key);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                int selectedCamera = camera();
                for (int i = 0; i < owners.size(); i++) {
                    int id = owners.keyAt(i);
                    // Fingers no longer in this event are skipped and keep their stored positions.
                    int index = event.findPointerIndex(owners.valueAt(i));
                    if (index < 0) continue;
                    float moveX = event.getX(index) / density;
                    float moveY = event.getY(index) / density;
                    PointF previous = last.get(id);
                    if (id == STICK) stick(controls.get(0), moveX, moveY);
                    if (id == selectedCamera && (moveX != previous.x || moveY != previous.y)) {
                        // The dp delta is doubled, e.g. a 5 dp move sends 10.
                        session.gameInput(LOOK, (moveX - previous.x) * 2f,
                                (moveY - previous.y) * 2f, 0);
                    }
                    previous.set(moveX, moveY);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // Finds which id the lifting finger owns by its pointer id.
                int index = owners.indexOfValue(pointer);
                if (index >= 0) {
                    int id = owners.keyAt(index);
                    owners.removeAt(index);
                    last.remove(id);
                    if (id == STICK) stickX = stickY = 0f;
                    // LOOK has no pressed state to end; every other id, the stick included, is
                    // sent a zero input.
                    if (id != LOOK) session.gameInput(id, 0f, 0f, 0);
                }
            }
            invalidate();
            return true;
        }

        /**
         * The canvas is scaled by density so drawing uses the stored dp coordinates directly.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.scale(density, density);
            for (Control control : controls) {
                boolean selected = editing && selectedId == control.id;
                // The selected control previews the pinch size: radius scales with it, e.g. radius
                // 40 at size 100 with pinchSize 150 draws at 60.
                int size = selected && pinchSize > 0 ? pinchSize : control.size;
                float radius = control.radius * size / control.size;
                float scale = size / 100f;
                float x = moved && control == drag ? dragX : control.x;
                float y = moved && control == drag ? dragY : control.y;

                paint.setStyle(Paint.Style.FILL);
                // Selected, held and idle controls each get their own fill color.
                paint.setColor(selected ? 0xe0202020 : owners.indexOfKey(control.id) >= 0 ? 0xbe335d79 : 0x88404448);
                canvas.drawCircle(x, y, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                // A thicker black ring under the selected control's outline keeps the highlight
                // visible on light backgrounds.
                if (selected) {
                    paint.setStrokeWidth(6f);
                    paint.setColor(0xff000000);
                    canvas.drawCircle(x, y, radius, paint);
                }
                paint.setStrokeWidth(selected ? 3f : 1f);
                paint.setColor(selected ? 0xffffd341 : 0xbbffffff);
                canvas.drawCircle(x, y, radius, paint);

                paint.setStyle(Paint.Style.FILL);
                if (control.id == STICK) {
                    paint.setColor(0xaaeeeeee);
                    // The knob sits up to 32 dp times scale from the center along the stick
                    // vector.
                    canvas.drawCircle(x + stickX * 32f * scale, y + stickY * 32f * scale,
                            17f * scale, paint);
                } else {
                    String label = keyName(control.key);
                    paint.setColor(0xffffffff);
                    // Labels longer than six characters get the smaller text size; subtracting
                    // half of ascent plus descent centers the text vertically on y.
                    paint.setTextSize((label.length() > 6 ? 9 : 13) * scale);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
                }
            }

            // Draws a 48 by 20 dp size badge above the selected control, clamped to the view's
            // left and right edges and its top, e.g. a control at x = 10 gives left = max(0, −14)
            // = 0.
            Control indicator = editing ? selectedControl() : null;
            if (indicator != null) {
                int size = pinchSize > 0 ? pinchSize : indicator.size;
                float x = moved && indicator == drag ? dragX : indicator.x;
                float y = moved && indicator == drag ? dragY : indicator.y;
                float left = Math.max(0f, Math.min(getWidth() / density - 48f, x - 24f));
                float top = Math.max(0f, y - indicator.radius * size / indicator.size - 20f);
                paint.setColor(0xff000000);
                canvas.drawRoundRect(left, top, left + 48f, top + 20f, 6f, 6f, paint);
                paint.setColor(0xffffd341);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(13f);
                canvas.drawText(size + "%", left + 24f,
                        top + 10f - (paint.ascent() + paint.descent()) / 2f, paint);
            }
            canvas.restore();
        }
    }
}
