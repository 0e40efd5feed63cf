/*
 * Builds an on-screen bar that lets the user type into a remote session, either through the system
 * input method or through a drawn PC-style keyboard, and forwards text, keys and chords through
 * SessionControls.Actions. In system mode a hidden RemoteKeyboardInput receives the input method's
 * text and edits. In computer mode the input method is hidden and a key area takes its place,
 * sized from input-method heights recorded for each screen size. A switch runs through
 * switchKeyboard and changeIme, and ends in finishSwitch, called either from an insets animation's
 * onReady or from updateInsets once the expected visibility is reported. A revision counter turns
 * stale posted callbacks and animation listeners into no-ops after cancelTransition, and each
 * visible state change runs the changed callback.
 */
package cn.belbezo.mobile;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

final class RemoteKeyboard extends LinearLayout {
    private final MobileUi ui;
    private final SessionControls.Actions actions;
    private final Runnable changed;
    final RemoteKeyboardInput editor;
    private final LinearLayout toolbar;
    private final TextView switchButton;
    private final HorizontalScrollView quickScroll;
    private final LinearLayout quickKeys;
    private final TextView panelTitle;
    private final RemoteShortcutPanel shortcutPanel;
    private final TextView lettersButton;
    private final TextView functionsButton;
    private final LinearLayout keys;
    /**
     * True between open and close; most callbacks check it, so work posted before a close does
     * nothing afterward.
     */
    private boolean opened;
    /**
     * True while the drawn keyboard is shown; during a switch back to the system keyboard it stays
     * true until finishSwitch.
     */
    private boolean computer;
    /**
     * Selects the symbols-and-functions page instead of letters; it is kept across open and close.
     */
    private boolean functions;
    /**
     * Shows the shortcut panel in the key area instead of keys; it only takes effect in computer
     * mode.
     */
    private boolean shortcuts;
    private String hostPlatform = "unknown";
    /**
     * Held modifiers as virtual-key codes; insertion order is kept, so a chord lists them in the
     * order tapped, and a second tap removes one.
     */
    private final Set<Integer> modifiers = new LinkedHashSet<>();
    /**
     * Input-method height in pixels for each sizeKey, recorded only when it exceeds 80 dp; a
     * missing entry reads as 0 and leads to an estimate or a measurement.
     */
    private final SparseIntArray heights = new SparseIntArray();
    private boolean imeVisible;
    private int imeHeight;
    /**
     * Starts at -1 so that the first updateInsets call never matches the cached values and is
     * always processed.
     */
    private int lastInsetsHeight = -1;
    private int lastInsetsKey;
    private int navigationBottom;
    /**
     * Set while an insets animation is controlled only to learn the input-method height, after
     * which the input method is hidden again.
     */
    private boolean measuring;
    private boolean switching;
    /**
     * Mode that a running switch aims for; true means the input method is expected to end hidden.
     */
    private boolean targetComputer;
    /**
     * Signal for the insets animation currently under control, or null when none is running.
     */
    private CancellationSignal transition;
    /**
     * Bumped by each cancelTransition; callbacks capture it and do nothing once it has moved on.
     */
    private int revision;
    /**
     * Size the key rows were last built for; render zeroes both values to force a rebuild.
     */
    private int layoutHeight;
    private int layoutWidth;

    RemoteKeyboard(Context context, MobileUi ui, SessionControls.Actions actions, Runnable changed) {
        super(context);
        this.ui = ui;
        this.actions = actions;
        this.changed = changed;
        setOrientation(VERTICAL);
        setVisibility(GONE);
        setClickable(true);
        editor = new RemoteKeyboardInput(context,
                new RemoteKeyboardInput.Sender() {
                    @Override
                    public boolean edit(int delete, String text) {
                        return actions.textEdit(delete, text);
                    }

                    @Override
                    public void key(int code) {
                        actions.key(code);
                    }
                });
        // Shortcuts picked in the panel go through sendShortcut; any change in the panel rebuilds
        // the toolbar and notifies the owner.
        shortcutPanel = new RemoteShortcutPanel(context, ui, this::sendShortcut,
                () -> {
                    render();
                    changed.run();
                });

        FrameLayout toolbarFrame = new FrameLayout(context);
        addView(toolbarFrame, new LayoutParams(-1, ui.dp(44)));
        // The editor is a 1x1 view at the bottom of the frame, added before the toolbar so the
        // toolbar draws over it, yet it can still take focus and receive input-method text.
        toolbarFrame.addView(editor, new FrameLayout.LayoutParams(1, 1, Gravity.BOTTOM));
        toolbar = ui.row();
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setPadding(ui.dp(6), 0, ui.dp(6), 0);
        toolbarFrame.addView(toolbar, new FrameLayout.LayoutParams(-1, -1));
        // The switch button always leaves the shortcut panel, so entering computer mode this way
        // lands on the keys.
        switchButton = button(L10n.tr("电脑键盘"), () -> {
            shortcuts = false;
            switchKeyboard();
        });
        switchButton.setPadding(ui.dp(8), 0, ui.dp(8), 0);
        toolbar.addView(switchButton, new LayoutParams(-2, -1));
        LinearLayout center = ui.row();
        center.setGravity(Gravity.CENTER);
        toolbar.addView(center, new LayoutParams(0, -1, 1));
        quickScroll = new HorizontalScrollView(context);
        quickScroll.setHorizontalScrollBarEnabled(false);
        quickKeys = ui.row();
        quickScroll.addView(quickKeys);
        center.addView(quickScroll, new LayoutParams(-1, -1));
        panelTitle = ui.text(L10n.tr("快捷键"), 13, false);
        panelTitle.setGravity(Gravity.CENTER);
        // The title shares the center slot with the quick keys and the page buttons; render shows
        // exactly one of these three groups for each mode.
        center.addView(panelTitle, new LayoutParams(-1, -1));
        lettersButton = button(L10n.tr("字母数字"), () -> page(false));
        functionsButton = button(L10n.tr("符号功能"), () -> page(true));
        center.addView(lettersButton, new LayoutParams(-2, ui.dp(32)));
        center.addView(functionsButton, new LayoutParams(-2, ui.dp(32)));
        TextView shortcutsButton = button("⋯", this::showShortcuts);
        shortcutsButton.setContentDescription(L10n.tr("更多快捷键"));
        toolbar.addView(shortcutsButton, new LayoutParams(ui.dp(44), ui.dp(44)));
        FrameLayout hide = new FrameLayout(context);
        hide.setContentDescription(L10n.tr("收起键盘"));
        hide.setClickable(true);
        hide.setFocusable(true);
        hide.addView(ui.icon("keyboard_hide", foreground()), new FrameLayout.LayoutParams(
                ui.dp(24), ui.dp(24), Gravity.CENTER));
        hide.setOnClickListener(view -> {
            feedback(view);
            close();
        });
        toolbar.addView(hide, new LayoutParams(ui.dp(44), ui.dp(44)));

        keys = ui.column();
        keys.setPadding(ui.dp(3), ui.dp(4), ui.dp(3), ui.dp(4));
        // The key area takes all the height below the 44 dp toolbar and is hidden outside computer
        // mode.
        addView(keys, new LayoutParams(-1, 0, 1));
        render();
    }

    private boolean dark() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration
                .UI_MODE_NIGHT_YES;
    }

    private int foreground() {
        return dark() ? 0xffffffff : 0xff202124;
    }

    /**
     * Sets its own click listener so each tap gives keyboard haptic feedback before click runs.
     */
    private TextView button(String title, Runnable click) {
        TextView view = ui.action(title, foreground(), click);
        view.setTypeface(Typeface.DEFAULT);
        view.setTextSize(13);
        view.setMinHeight(0);
        view.setPadding(ui.dp(8), 0, ui.dp(8), 0);
        view.setOnClickListener(clicked -> {
            feedback(clicked);
            click.run();
        });
        return view;
    }

    private void feedback(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
    }

    boolean isOpen() {
        return opened;
    }

    boolean isComputer() {
        return computer;
    }

    /**
     * Normalizes the name through RemoteShortcuts and passes it to the panel; rebuilds only while
     * open, since the quick keys and the Win and Alt labels depend on it.
     */
    void setPlatform(String platform) {
        hostPlatform = RemoteShortcuts.platform(platform);
        shortcutPanel.platform(hostPlatform);
        if (opened) render();
    }

    /// 系统键盘打开时返回输入法占用的底部高度。
    int bottomInset() {
        // Zero in computer mode, where the drawn keys take the input method's place.
        return opened && !computer ? imeHeight : 0;
    }

    /**
     * Packs the screen width and height in dp into one key, e.g. 411 x 891 gives 4,110,891; keys
     * stay distinct while the height is under 10,000 dp.
     */
    private int sizeKey() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.screenWidthDp * 10_000 + configuration.screenHeightDp;
    }

    /// 系统未返回高度时，使用横竖屏的估值。
    private int keyAreaHeight() {
        int height = heights.get(sizeKey(), 0);
        if (height == 0) {
            Configuration configuration = getResources().getConfiguration();
            height = ui.dp(configuration.screenWidthDp > configuration.screenHeightDp ? 200 : 280);
        }
        // Clamps to the parent's measured height less the toolbar, e.g. a stored 300 dp in a 280
        // dp parent gives 236 dp; an unmeasured parent gives a non-positive value, and then the
        // height is used unclamped.
        int parentHeight = getParent() instanceof View view ? view.getMeasuredHeight() - ui.dp(44) : height;
        return parentHeight > 0 ? Math.min(height, parentHeight) : height;
    }

    int preferredHeight() {
        // The toolbar alone in system mode, or the toolbar plus the key area in computer mode.
        return ui.dp(44) + (computer ? keyAreaHeight() : 0);
    }

    void toggle() {
        if (opened) close();
        else open();
    }

    /**
     * Always opens in system mode with no held modifiers. The input method is shown through
     * normalIme on the next loop turn, and only if the bar is still open and in system mode by
     * then.
     */
    void open() {
        opened = true;
        shortcuts = false;
        computer = false;
        modifiers.clear();
        setVisibility(VISIBLE);
        render();
        changed.run();
        post(() -> {
            if (opened && !computer)
                changeIme(true, false, false);
        });
    }

    /**
     * Closes the shortcut panel even when the bar is already closed, and returns whether this call
     * actually closed the bar.
     */
    boolean close() {
        shortcutPanel.close();
        if (!opened) return false;
        opened = false;
        switching = false;
        measuring = false;
        // Cancelling bumps revision, so any pending frame callback, posted step or animation
        // listener ignores itself.
        cancelTransition();
        modifiers.clear();
        editor.stop();
        getContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(getWindowToken(), 0);
        setVisibility(GONE);
        changed.run();
        return true;
    }

    void resetContext() {
        editor.finishInputContext();
    }

    private void page(boolean functions) {
        this.functions = functions;
        render();
    }

    private void switchKeyboard() {
        // Leaving system mode needs prepareShortcut to succeed, so a pending composition blocks
        // the switch; taps made during a switch are dropped.
        if (!opened || switching || (!computer && !prepareShortcut())) return;
        targetComputer = !computer;
        switching = true;
        modifiers.clear();
        // Entering computer mode sets computer at once so the keys appear immediately. Going back
        // leaves computer true until finishSwitch sees the input method shown.
        if (targetComputer) {
            // 输入法可能仍在打开，先停止向远端转发它的输入。
            editor.pause();
            computer = true;
            render();
            changed.run();
        } else {
            editor.start();
        }
        // On Android R and later with hardware acceleration, the hide animation starts only after
        // a frame with the drawn keys is committed and only if no cancel came since; invalidate
        // forces that frame. Otherwise changeIme shows the input method when returning and hides
        // it when leaving.
        if (targetComputer && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isHardwareAccelerated()) {
            int token = revision;
            getViewTreeObserver().registerFrameCommitCallback(() -> post(() -> {
                if (opened && switching && targetComputer && token == revision)
                    changeIme(false, true, false);
            }));
            invalidate();
        } else changeIme(!targetComputer, true, false);
    }

    /**
     * Returns true in computer mode. In system mode it refuses with a toast while a composition is
     * pending, and otherwise returns the editor's own result.
     */
    private boolean prepareShortcut() {
        if (computer) return true;
        if (editor.hasPendingComposition()) {
            Toast.makeText(getContext(), L10n.tr("请先选词或取消组词"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return editor.prepareShortcut();
    }

    /**
     * In computer mode the button toggles: a second tap leaves the panel through switchKeyboard,
     * back to the system keyboard. From system mode it sets shortcuts and then switches, so the
     * panel appears in the key area.
     */
    private void showShortcuts() {
        if (!opened || switching) return;
        if (computer) {
            if (shortcuts) switchKeyboard();
            else {
                shortcuts = true;
                modifiers.clear();
                render();
                changed.run();
            }
            return;
        }
        shortcuts = true;
        switchKeyboard();
    }

    private void sendShortcut(RemoteShortcuts.Item item) {
        // Items for a platform other than the current host are ignored, and held modifiers are
        // dropped because the item carries its own.
        if (!opened || switching || !item.platform.equals(hostPlatform) || !prepareShortcut()) return;
        modifiers.clear();
        if (item.service) actions.secureAttention();
        else actions.chord(item.key, item.modifiers);
    }

    /**
     * Called from updateInsets or onReady; only the first call after a switch begins has any
     * effect, because it clears switching.
     */
    private void finishSwitch() {
        if (!switching) return;
        switching = false;
        if (computer != targetComputer) {
            computer = targetComputer;
            render();
        }
        changed.run();
    }

    /// 输入法状态和系统报告的高度仅在真正变化时进入昂贵的布局路径。
    void updateInsets(int bottom, boolean visible, int navigationHeight) {
        int key = sizeKey();
        if (lastInsetsHeight == bottom
                && lastInsetsKey == key
                && imeVisible == visible
                && navigationBottom == navigationHeight) return;
        lastInsetsHeight = bottom;
        lastInsetsKey = key;
        navigationBottom = navigationHeight;
        // Before Android R the height is kept at 0, so bottomInset reserves nothing there;
        // negative values clamp to 0.
        imeHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Math.max(0, bottom) : 0;
        boolean previousVisible = imeVisible;
        imeVisible = visible;
        // Only a visible input method taller than 80 dp is recorded. If a measurement was pending,
        // the input method is hidden again now that its height is known.
        if (visible && bottom > ui.dp(80)) {
            heights.put(key, bottom);
            if (measuring) {
                measuring = false;
                post(() -> {
                    if (opened && computer)
                        changeIme(false, true, false);
                });
            }
        }
        // A switch ends when visibility reaches the target: hidden for computer mode, or shown
        // with a height over 80 dp for system mode.
        if (switching && visible != targetComputer && (!visible || bottom > ui.dp(80)))
            finishSwitch();
        // In system mode, the input method going from shown to hidden with no switch or controlled
        // animation running closes the whole bar.
        if (opened && !computer && !switching && previousVisible && !visible && transition == null) {
            close();
            return;
        }
        if (opened) {
            // Heights may have changed, so the keys are rebuilt if their size no longer matches.
            renderKeysIfNeeded(getMeasuredWidth());
            changed.run();
        }
    }

    /**
     * Bumps revision first so the listeners of the cancelled animation already see a stale token;
     * transition is cleared before cancel is called.
     */
    private void cancelTransition() {
        revision++;
        CancellationSignal current = transition;
        if (current != null) {
            transition = null;
            current.cancel();
        }
    }

    /**
     * show picks the end state, animate asks for a controlled insets animation, and measure shows
     * the input method only to read its height and then ends hidden. Example: changeIme(false,
     * true, true) from onSizeChanged focuses the editor, takes control, stores the shown-state
     * height and finishes hidden.
     */
    private void changeIme(boolean show, boolean animate, boolean measure) {
        cancelTransition();
        if (!opened) return;
        measuring = measure;
        // The controlled path needs Android R and a window insets controller; otherwise, or when
        // animate is false, normalIme is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && animate && getWindowInsetsController() != null) {
            if (show) editor.start();
            else if (measure) editor.requestFocus();
            int token = revision;
            transition = new CancellationSignal();
            getWindowInsetsController().controlWindowInsetsAnimation(WindowInsets.Type.ime(), 0, null,
                    transition, new WindowInsetsAnimationControlListener() {
                        @Override
                        public void onReady(WindowInsetsAnimationController controller, int types) {
                            if (token != revision || !opened) {
                                controller.finish(false);
                                return;
                            }
                            // The shown-state bottom inset minus the navigation bar gives the
                            // input method's own height.
                            int height = controller.getShownStateInsets().bottom - navigationBottom;
                            if (height > ui.dp(80)) {
                                heights.put(sizeKey(), height);
                                measuring = false;
                                // A measurement leaves imeHeight and the switch alone; a real
                                // switch records the height and completes here.
                                if (!measure) {
                                    imeHeight = show ? height : 0;
                                    finishSwitch();
                                }
                                // finish(true) ends shown and finish(false) ends hidden. When the
                                // height is 80 dp or less, a show or a measurement ends shown, and
                                // measuring stays set, so updateInsets can still record the
                                // height.
                                controller.finish(show && !measure);
                            } else controller.finish(measure || show);
                            renderKeysIfNeeded(getMeasuredWidth());
                            changed.run();
                        }

                        @Override
                        public void onFinished(WindowInsetsAnimationController controller) {
                            // Only the listener of the current revision clears transition, so a
                            // late finish of an older animation cannot clear a newer one.
                            if (token == revision)
                                transition = null;
                        }

                        @Override
                        public void onCancelled(WindowInsetsAnimationController controller) {
                            // If control is cancelled for the current revision, it falls back to a
                            // plain show or hide; a measurement falls back to showing.
                            if (token != revision) return;
                            transition = null;
                            if (opened)
                                normalIme(show || measure);
                        }
                    });
            return;
        }
        normalIme(show || measure);
    }

    /**
     * In computer mode the editor only takes focus, since it is paused and does not forward input.
     * Otherwise it is started before the show request.
     */
    private void normalIme(boolean show) {
        InputMethodManager manager = getContext().getSystemService(InputMethodManager.class);
        if (show) {
            if (computer) editor.requestFocus();
            else editor.start();
            manager.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);
        } else manager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    /**
     * Rebuilds everything that depends on mode, page, theme, platform and held modifiers,
     * including the pinned quick keys for the host platform.
     */
    private void render() {
        setBackgroundColor(dark() ? 0xff202124 : 0xffe8eaed);
        switchButton.setText(L10n.tr(computer ? "系统键盘" : "电脑键盘"));
        switchButton.setTextColor(foreground());
        lettersButton.setVisibility(computer && !shortcuts ? VISIBLE : GONE);
        functionsButton.setVisibility(computer && !shortcuts ? VISIBLE : GONE);
        quickScroll.setVisibility(computer ? GONE : VISIBLE);
        panelTitle.setVisibility(computer && shortcuts ? VISIBLE : GONE);
        panelTitle.setTextColor(foreground());
        quickKeys.removeAllViews();
        for (RemoteShortcuts.Item item : shortcutPanel.store.pinned(hostPlatform)) {
            TextView quickKey = button(item.title(), () -> sendShortcut(item));
            quickKey.setContentDescription(item.title() + ", " + item.chord());
            quickKeys.addView(quickKey, new LayoutParams(-2, ui.dp(44)));
        }
        for (TextView page : new TextView[]{lettersButton, functionsButton}) {
            // Parsed as (page == functionsButton) == functions, so the letters button is selected
            // when functions is false and the functions button when it is true.
            boolean selected = page == functionsButton == functions;
            page.setSelected(selected);
            page.setTextColor(selected ? (dark() ? 0xffa8c7fa : 0xff185abc) : foreground());
            page.setBackground(ui.background(selected ? (dark() ? 0xff394457 : 0xffd2e3fc) : Color.TRANSPARENT, 6));
        }
        keys.setVisibility(computer ? VISIBLE : GONE);
        // Zeroing the cached size makes renderKeysIfNeeded rebuild the rows.
        layoutWidth = layoutHeight = 0;
        renderKeysIfNeeded(getMeasuredWidth());
    }

    /**
     * Returns at once outside computer mode, or when the width and key-area height match the last
     * build. layoutWidth is set before keyRow runs because the key widths derive from it.
     */
    private void renderKeysIfNeeded(int width) {
        if (!computer) return;
        int height = keyAreaHeight();
        if (layoutWidth == width && layoutHeight == height) return;
        layoutWidth = width;
        layoutHeight = height;
        keys.removeAllViews();
        // The shortcut panel fills the whole key area in place of any rows.
        if (shortcuts) {
            keys.addView(shortcutPanel.create(), new LayoutParams(-1, -1));
            return;
        }
        String[][] rows;
        // Landscape fits all twelve function keys in one row; portrait splits them into two rows
        // of six.
        boolean landscape = getResources().getConfiguration().screenWidthDp
                > getResources().getConfiguration().screenHeightDp;
        if (!functions) {
            rows = new String[][]{{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
                    {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
                    {"a", "s", "d", "f", "g", "h", "j", "k", "l"}};
        } else if (landscape) {
            rows = new String[][]{{"`", "-", "=", "[", "]", "\\", ";", "'", ",", ".", "/"},
                    {"F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12"},
                    {"Esc", "Tab", "Caps", "Ins", "Del", "Home", "End"}};
        } else {
            rows = new String[][]{{"`", "-", "=", "[", "]", "\\", ";", "'", ",", ".", "/"},
                    {"F1", "F2", "F3", "F4", "F5", "F6"},
                    {"F7", "F8", "F9", "F10", "F11", "F12"},
                    {"Esc", "Tab", "Caps", "Ins", "Del", "Home", "End"}};
        }
        // Grid rows share by weight whatever height is left after the two fixed rows. The letters
        // page has three grid rows, and each fixed row is a fifth of the area less 8 dp, so all
        // five rows end up about equal. The portrait functions page fits four grid rows into the
        // remaining three fifths.
        LinearLayout grid = ui.column();
        keys.addView(grid, new LayoutParams(-1, 0, 1));
        for (String[] row : rows)
            grid.addView(keyRow(row), new LayoutParams(-1, 0, 1));

        int rowHeight = Math.max(1, (height - ui.dp(8)) / 5);
        keys.addView(keyRow(functions
                ? new String[]{"⇧", "←", "↓", "↑", "→", "PgUp", "PgDn", "⌫"}
                : new String[]{"⇧", "z", "x", "c", "v", "b", "n", "m", "⌫"}),
                new LayoutParams(-1, rowHeight));
        keys.addView(keyRow(new String[]{"Ctrl", "Win", "Alt", "空格", "Enter"}),
                new LayoutParams(-1, rowHeight));
    }

    private LinearLayout keyRow(String[] row) {
        LinearLayout line = ui.row();
        line.setGravity(Gravity.CENTER);
        for (String labelName : row) {
            // Only single-character labels are shown shifted, and only while Shift is held.
            String label = modifiers.contains(RemoteShortcuts.SHIFT) && labelName.length() == 1
                    ? shifted(labelName) : labelName;
            // Win and Alt show the host platform's name for that modifier, and shift does not
            // change it.
            if (labelName.equals("Win")) label = RemoteShortcuts.modifierName(RemoteShortcuts.WIN, hostPlatform);
            else if (labelName.equals("Alt")) label = RemoteShortcuts.modifierName(RemoteShortcuts.ALT, hostPlatform);
            // The click sends labelName, not the shown label, so shift reaches the host as a held
            // modifier rather than as a changed character.
            TextView cell = button(L10n.tr(label), () -> key(labelName));
            cell.setPadding(0, 0, 0, 0);
            cell.setTextSize(labelName.length() > 1 ? 12 : 18);
            cell.setSingleLine(true);
            int modifier = modifier(labelName);
            boolean active = modifier != 0 && modifiers.contains(modifier);
            cell.setSelected(active);
            // Active modifiers are highlighted. Multi-character keys, Shift and Backspace get the
            // special tint, and single characters get the plain one.
            int normalBackground = active ? (dark() ? 0xff596d8c : 0xffa8c7fa)
                    : (labelName.length() > 1 || labelName.equals("⇧") || labelName.equals("⌫"))
                    ? (dark() ? 0xff30343b : 0xffd0d5dc)
                    : (dark() ? 0xff3c4043 : 0xffffffff);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_pressed},
                    ui.background(dark() ? 0xff68717d : 0xffbdc9d8, 7));
            drawable.addState(new int[]{}, ui.background(normalBackground, 7));
            cell.setBackground(drawable);
            if (labelName.equals("⇧")) cell.setContentDescription("Shift");
            else if (labelName.equals("⌫")) cell.setContentDescription(L10n.tr("退格"));
            float weight = labelName.equals("空格") ? 4 : 1;
            // A row that starts with Shift is a fixed row: Shift and Backspace get a fixed width,
            // and the keys between share a weight of 6. Example: the letters row has 9 labels, so
            // z to m get 6/7 each; the arrows row has 8 labels, so its six keys get 1 each.
            boolean fixed = row[0].equals("⇧");
            if (fixed && !labelName.equals("⇧") && !labelName.equals("⌫"))
                weight = 6f / (row.length - 2);
            if (fixed && (labelName.equals("⇧") || labelName.equals("⌫"))) weight = 0;
            // An eighth of the width inside the 6 dp of side padding, less the 5 dp of left and
            // right margin.
            int keyWidth = Math.max(1, (layoutWidth - ui.dp(6)) / 8 - ui.dp(5));
            LayoutParams params = new LayoutParams(weight == 0 ? keyWidth : 0, -1, weight);
            params.setMargins(ui.dp(2.5f), ui.dp(3), ui.dp(2.5f), ui.dp(3));
            line.addView(cell, params);
        }
        return line;
    }

    /// 修饰键使用 Windows 虚拟键码。
    private static int modifier(String label) {
        // Returns 0 for any other label, which callers use as the test for a non-modifier key.
        switch (label) {
            case "⇧":
                return RemoteShortcuts.SHIFT;
            case "Ctrl":
                return RemoteShortcuts.CTRL;
            case "Win":
                return RemoteShortcuts.WIN;
            case "Alt":
                return RemoteShortcuts.ALT;
            default:
                return 0;
        }
    }

    /**
     * Pairs each symbol in plain with the character at the same index in upper, e.g. "1" at index
     * 0 gives "!". Any other value is upper-cased, so "q" gives "Q".
     */
    private static String shifted(String value) {
        String plain = "1234567890`-=[]\\;',./";
        String upper = "!@#$%^&*()~_+{}|:\"<>?";
        int index = plain.indexOf(value);
        return index >= 0 ? upper.substring(index, index + 1) : value.toUpperCase(Locale.ROOT);
    }

    /**
     * A modifier tap toggles it in the set and only redraws. Any other key is sent at once as a
     * chord with every held modifier, and the set is then cleared, so modifiers apply to one key
     * only.
     */
    private void key(String label) {
        int modifier = modifier(label);
        if (modifier != 0) {
            if (!modifiers.add(modifier)) modifiers.remove(modifier);
            render();
            return;
        }
        // 按键使用 Windows 虚拟键码发送。
        int code = switch (label) {
            case "Enter" -> 13;
            case "←" -> 37;
            case "→" -> 39;
            case "↑" -> 38;
            case "↓" -> 40;
            case "⌫" -> 8;
            case "Del" -> 46;
            case "Home" -> 36;
            case "End" -> 35;
            case "空格" -> 32;
            case "Esc" -> 27;
            case "Tab" -> 9;
            case "Caps" -> 20;
            case "Ins" -> 45;
            case "PgUp" -> 33;
            case "PgDn" -> 34;
            // Function keys map by number, e.g. F5 gives 5 + 111 = 116. Other single characters go
            // through KeyMap.ascii, keeping only the low byte.
            default -> label.startsWith("F") ? Integer.parseInt(label.substring(1)) + 111
                    : KeyMap.ascii(label.charAt(0)) & 0xff;
        };
        actions.chord(code, modifiers.stream().mapToInt(Integer::intValue).toArray());
        modifiers.clear();
        // Redraws so that shifted labels and modifier highlights revert.
        render();
    }

    /**
     * Keys are rebuilt for the incoming width before the children are measured, so the fixed Shift
     * and Backspace widths match the new width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        renderKeysIfNeeded(MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // 尚未测得当前尺寸下的输入法高度时，尺寸变化后重新测量。
        if (opened && computer && (width != oldWidth || height != oldHeight)
                && heights.get(sizeKey(), 0) == 0) {
            // Posted and checked again, since a switch, a measurement or a transition may start
            // before it runs, or a height may already have been recorded for this size.
            post(() -> {
                if (opened && computer && !switching && !measuring
                        && transition == null && heights.get(sizeKey(), 0) == 0)
                    changeIme(false, true, true);
            });
        }
    }

    /**
     * Closing on detach hides the input method and bumps revision, so pending callbacks see the
     * bar closed or a stale token.
     */
    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }
}
