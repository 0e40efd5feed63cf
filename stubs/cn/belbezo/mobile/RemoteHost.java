package cn.belbezo.mobile;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the remote computer, which can't be reached here: a simulated Windows desktop that
 * applies the session's events (held keys and mouse buttons, the pointer, the typed text) and
 * logs each one under the tag "RemoteHost".
 */
final class RemoteHost {
    final Set<Integer> keys = new LinkedHashSet<>();
    final Set<String> buttons = new LinkedHashSet<>();
    final List<String> events = new ArrayList<>();
    final StringBuilder text = new StringBuilder();
    float pointerX, pointerY;

    String platform() {
        return "Windows";
    }

    void key(int code, boolean down) {
        if (down) keys.add(code);
        else keys.remove(code);
        log((down ? "key down " : "key up ") + code);
    }

    void button(String button, boolean down) {
        if (down) buttons.add(button);
        else buttons.remove(button);
        log((down ? "button down " : "button up ") + button);
    }

    void move(float dx, float dy) {
        pointerX += dx;
        pointerY += dy;
        log("pointer " + pointerX + "," + pointerY);
    }

    boolean edit(int delete, String inserted) {
        text.delete(Math.max(0, text.length() - delete), text.length()).append(inserted);
        log("text " + text);
        return true;
    }

    void secureAttention() {
        log("secure attention");
    }

    private void log(String event) {
        events.add(event);
        Log.i("RemoteHost", event);
    }
}
