/*
 * Keeps one fixed list of shortcut items, filled once in order by the static block; items filters
 * it by platform and keeps that order. Each item is a key plus modifiers in Windows virtual-key
 * codes. chord renders them with platform labels, so the Win code reads as ⌘ on macOS and Super on
 * Linux. platform maps a free-form system name to one of four platform keys.
 */
package cn.belbezo.mobile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Each remote platform's shortcuts, as Windows virtual-key chords, and its modifier labels. */
final class RemoteShortcuts {
    static final int SHIFT = 16, CTRL = 17, ALT = 18, WIN = 91;
    private static final List<Item> ITEMS = new ArrayList<>();

    static {
        add("windows", "任务管理器", 27, CTRL, SHIFT);
        // The only item with service set; its chord still reads Ctrl+Alt+Del.
        ITEMS.add(new Item("windows", "安全选项", true, 46, new int[]{CTRL, ALT}));
        add("windows", "切换应用", 9, ALT);
        add("windows", "显示桌面", 'D', WIN);
        add("windows", "运行窗口", 'R', WIN);
        add("windows", "窗口菜单", 32, ALT);
        add("macos", "聚焦搜索", 32, WIN);
        add("macos", "强制退出面板", 27, WIN, ALT);
        add("macos", "切换应用", 9, WIN);
        add("linux", "终端复制", 'C', CTRL, SHIFT);
        add("linux", "终端粘贴", 'V', CTRL, SHIFT);
        // The key is the Win code itself with no modifiers, so its chord is just the Super label.
        add("linux", "应用列表", WIN);
        add("linux", "切换窗口", 9, ALT);
        for (String platform : new String[]{"windows", "macos", "linux"}) {
            // macOS uses the Win code, labelled ⌘, where the others use Ctrl.
            int modifier = platform.equals("macos") ? WIN : CTRL;
            add(platform, "全选", 'A', modifier);
            add(platform, "复制", 'C', modifier);
            add(platform, "剪切", 'X', modifier);
            add(platform, "粘贴", 'V', modifier);
            add(platform, "撤销", 'Z', modifier);
        }
    }

    static final class Item {
        final String platform, name;
        /** True for the secure-attention item, which is sent as such rather than as a chord. */
        final boolean service;
        final int key;
        final int[] modifiers;

        Item(String platform, String name, boolean service, int key, int[] modifiers) {
            this.platform = platform;
            this.name = name;
            this.service = service;
            this.key = key;
            this.modifiers = modifiers;
        }

        String title() {
            return L10n.tr(name);
        }

        String chord() {
            StringBuilder chord = new StringBuilder();
            // Modifiers first, in order, then the key: Ctrl, Shift and Esc read "Ctrl+Shift+Esc",
            // and on macOS Win, Alt and Esc read "⌘+⌥+Esc".
            for (int modifier : modifiers) chord.append(keyName(modifier, platform)).append('+');
            return chord.append(keyName(key, platform)).toString();
        }
    }

    private RemoteShortcuts() {
    }

    private static void add(String platform, String name, int key, int... modifiers) {
        ITEMS.add(new Item(platform, name, false, key, modifiers));
    }

    static List<Item> items(String platform) {
        List<Item> items = new ArrayList<>();
        for (Item item : ITEMS) {
            if (item.platform.equals(platform)) items.add(item);
        }
        return items;
    }

    /** The remote's platform name as "windows", "macos", "linux" or "unknown". */
    static String platform(String name) {
        String value = name.toLowerCase(Locale.ROOT);
        // Checked in order, so a name holding "windows" wins over any later match; "Mac OS X"
        // gives "macos".
        if (value.contains("windows")) return "windows";
        if (value.contains("mac") || value.contains("os x") || value.contains("darwin")) return "macos";
        if (value.contains("linux") || value.contains("ubuntu")) return "linux";
        return "unknown";
    }

    /** The label of the Win (91) or Alt (18) key on that platform. */
    static String modifierName(int code, String platform) {
        boolean mac = platform.equals("macos");
        if (code == WIN) return mac ? "⌘" : platform.equals("linux") ? "Super" : "Win";
        // Any code other than Win gets the Alt label.
        return mac ? "⌥" : "Alt";
    }

    private static String keyName(int code, String platform) {
        switch (code) {
            case WIN:
            case ALT:
                return modifierName(code, platform);
            case SHIFT:
                return "Shift";
            case CTRL:
                return "Ctrl";
            case 9:
                return "Tab";
            case 27:
                return "Esc";
            case 32:
                return "Space";
            case 46:
                return "Del";
            default:
                // Letter and digit virtual-key codes equal their ASCII characters, so code 'D'
                // prints as D.
                return String.valueOf((char) code);
        }
    }
}
