package cn.belbezo.mobile;

import android.content.Context;

/**
 * Looks up UI texts: the string resource that LocalizationKeys lists for a text, or the text
 * itself when it is not listed (key labels such as "Ctrl" or "F1").
 */
final class L10n {
    private static Context context;

    private L10n() {
    }

    /** Set by the start before any view is built. */
    static void init(Context value) {
        context = value.getApplicationContext();
    }

    static String tr(String text) {
        Integer id = LocalizationKeys.IDS.get(text);
        return id == null ? text : context.getString(id);
    }
}
