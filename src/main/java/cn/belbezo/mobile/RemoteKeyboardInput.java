/*
 * Acts as a text editor for the system keyboard and turns each IME edit into a Sender.edit call
 * that deletes a number of characters and then types text. It tracks the open composition, so each
 * update replaces the previous one on the remote. It also counts batch edits, so shortcuts wait
 * until a batch ends. start turns relaying on and takes focus; pause only stops relaying, while
 * stop also drops the composition and the focus.
 */
package cn.belbezo.mobile;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * The view that holds the system keyboard's focus and relays what the IME edits to the remote
 * computer: compositions as they change, committed text, deletes, Enter and Backspace.
 */
final class RemoteKeyboardInput extends View {
    interface Sender {
        boolean edit(int delete, String text);

        void key(int code);
    }

    private final Sender sender;
    private boolean relaying;
    /**
     * Nesting depth of the IME's batch edits.
     */
    private int batch;
    /** The composition the remote shows now, "" when none is open. */
    private String composing = "";

    RemoteKeyboardInput(Context context, Sender sender) {
        super(context);
        this.sender = sender;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo info) {
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // A new connection starts outside any batch.
        batch = 0;
        return new Connection();
    }

    boolean hasPendingComposition() {
        return !composing.isEmpty();
    }

    void start() {
        relaying = true;
        requestFocus();
        restartInput();
    }

    void stop() {
        relaying = false;
        composing = "";
        clearFocus();
    }

    void pause() {
        relaying = false;
    }

    void finishInputContext() {
        composing = "";
        restartInput();
    }

    boolean prepareShortcut() {
        // Inside a batch the IME is mid-edit, so the shortcut is refused; otherwise the
        // composition is dropped and the IME restarts from an empty context.
        if (batch > 0) return false;
        finishInputContext();
        return true;
    }

    private void restartInput() {
        getContext().getSystemService(InputMethodManager.class).restartInput(this);
    }

    private final class Connection extends BaseInputConnection {
        Connection() {
            super(RemoteKeyboardInput.this, false);
        }

        private boolean replace(String text, boolean compose) {
            // Deletes the old composition and types the new text: composing "hel" then "hello"
            // sends edit(3, "hello"), and committing "hello" then sends edit(5, "hello") and
            // clears composing. A failed edit keeps composing as it was.
            if (!relaying || !sender.edit(composing.length(), text)) return false;
            composing = compose ? text : "";
            return true;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            return replace(text.toString(), true);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return replace(text.toString(), false);
        }

        @Override
        public boolean finishComposingText() {
            // The composed text stays on the remote as typed; only the tracking is cleared.
            composing = "";
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            return relaying && sender.edit(beforeLength, "");
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // While relaying, every key event is consumed, but only presses of Enter and Delete
            // are sent, as virtual keys 13 and 8.
            if (!relaying) return false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                sender.key(13);
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                sender.key(8);
            }
            return true;
        }

        @Override
        public boolean beginBatchEdit() {
            batch++;
            return true;
        }

        @Override
        public boolean endBatchEdit() {
            batch = Math.max(0, batch - 1);
            // Never drops below zero; returns whether a batch is still open.
            return batch > 0;
        }
    }
}
