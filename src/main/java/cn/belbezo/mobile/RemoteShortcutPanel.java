/*
 * Builds a scrolling list of the current platform's shortcuts. A tap hands the item to send, and a
 * long press opens a one-item menu that pins or unpins it. Store saves the pins per platform as
 * newline-joined item names, at most eight, and changed runs after each save. platform must be set
 * before create, which reads it once; while it is "unknown" the list only shows a waiting message.
 */
package cn.belbezo.mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The shortcut panel of the computer keyboard: lists the remote platform's shortcuts, sends one on
 * a tap, and pins it above the keyboard (or unpins it) from a long press.
 */
final class RemoteShortcutPanel {
    private static final int MAX_PINNED = 8;

    final Store store;
    private final Context context;
    private final MobileUi ui;
    private final Consumer<RemoteShortcuts.Item> send;
    private final Runnable changed;
    /**
     * While this is "unknown", RemoteShortcuts.items finds no item for it.
     */
    private String platform = "unknown";
    private AlertDialog menu;

    /** The pinned shortcuts of each platform, in pin order, kept in the preferences. */
    static final class Store {
        private final SharedPreferences prefs;

        Store(Context context) {
            prefs = context.getSharedPreferences("remote_shortcuts", Context.MODE_PRIVATE);
        }

        List<RemoteShortcuts.Item> pinned(String platform) {
            List<RemoteShortcuts.Item> pinned = new ArrayList<>();
            // Saved names are matched against the platform's current items in saved order, so pin
            // order is kept and names with no matching item drop out.
            for (String name : prefs.getString(platform, "").split("\n")) {
                for (RemoteShortcuts.Item item : RemoteShortcuts.items(platform)) {
                    if (item.name.equals(name)) pinned.add(item);
                }
            }
            return pinned;
        }

        void save(String platform, List<RemoteShortcuts.Item> pinned) {
            List<String> names = new ArrayList<>();
            for (RemoteShortcuts.Item item : pinned) names.add(item.name);
            // apply updates the in-memory preferences at once, so a later pinned call sees the new
            // list.
            prefs.edit().putString(platform, String.join("\n", names)).apply();
        }
    }

    RemoteShortcutPanel(Context context, MobileUi ui, Consumer<RemoteShortcuts.Item> send, Runnable changed) {
        this.context = context;
        this.ui = ui;
        this.send = send;
        this.changed = changed;
        store = new Store(context);
    }

    void platform(String value) {
        platform = value;
    }

    View create() {
        LinearLayout list = ui.column();
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        if (platform.equals("unknown")) {
            TextView waiting = text(L10n.tr("等待远端平台信息"), 14);
            waiting.setGravity(Gravity.CENTER);
            // -1 is MATCH_PARENT: the message takes the full width and 88dp of height.
            list.addView(waiting, new LinearLayout.LayoutParams(-1, ui.dp(88)));
        }
        for (RemoteShortcuts.Item item : RemoteShortcuts.items(platform)) {
            LinearLayout row = ui.row();
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(ui.dp(16), 0, ui.dp(16), 0);
            // Width 0 with weight 1 lets the title take whatever space the chord label leaves.
            row.addView(text(item.title(), 15), new LinearLayout.LayoutParams(0, -2, 1));
            row.addView(text(item.chord(), 13));
            row.setContentDescription(item.title() + ", " + item.chord());
            row.setOnClickListener(view -> send.accept(item));
            row.setOnLongClickListener(view -> {
                showMenu(item);
                return true;
            });
            list.addView(row, new LinearLayout.LayoutParams(-1, ui.dp(48)));
        }
        return scroll;
    }

    /** A text in the keyboard's foreground colour, by its day/night rule. */
    private TextView text(String value, int sizeSp) {
        TextView view = ui.text(value, sizeSp, false);
        // Night mode gets white text, day mode a dark grey.
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        view.setTextColor(night ? 0xffffffff : 0xff202124);
        return view;
    }

    private void showMenu(RemoteShortcuts.Item item) {
        // Closes any open menu first, so only one is shown at a time.
        close();
        List<RemoteShortcuts.Item> pinned = store.pinned(item.platform);
        // Item has no equals, so contains and remove compare identity; this works because both
        // lists hold the same objects from RemoteShortcuts' single list.
        boolean isPinned = pinned.contains(item);
        menu = new AlertDialog.Builder(context)
                .setTitle(item.title())
                .setItems(new String[]{L10n.tr(isPinned ? "移除" : "固定到键盘上方")}, (dialog, which) -> {
                    if (isPinned) {
                        pinned.remove(item);
                    } else if (pinned.size() >= MAX_PINNED) {
                        // At the limit nothing is saved and changed does not run.
                        Toast.makeText(context, L10n.tr("最多固定 8 个快捷键"), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        pinned.add(item);
                    }
                    // pinned is the list read when the menu opened, and it is saved whole under
                    // the item's platform.
                    store.save(item.platform, pinned);
                    changed.run();
                })
                .show();
    }

    void close() {
        // Works whether or not a menu is open, and always clears the reference.
        if (menu != null && menu.isShowing()) menu.dismiss();
        menu = null;
    }
}
