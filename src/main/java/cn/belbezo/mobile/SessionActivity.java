/*
 * Builds the session screen in code: a remote area filling the window, a control bar at the top
 * right and the remote keyboard at the bottom, all sharing one NativeSession. The window does not
 * resize for the system keyboard. Instead, the insets listener passes the IME and navigation-bar
 * insets to the keyboard, and relayout moves the keyboard and shrinks the remote area to match.
 */
package cn.belbezo.mobile;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The session screen: the remote area, the control bar above it and the remote keyboard at the
 * bottom, all input going to one NativeSession.
 */
public final class SessionActivity extends Activity {
    NativeSession session;
    RemoteKeyboard keyboard;
    private FrameLayout area;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Must run before any view is built, because the views look up their texts through L10n.
        L10n.init(this);
        MobileUi ui = new MobileUi(this);
        session = new NativeSession(new RemoteHost());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        FrameLayout root = new FrameLayout(this);
        area = new FrameLayout(this);
        View remote = new View(this);
        remote.setBackgroundColor(0xff1b2530);
        remote.setContentDescription(L10n.tr("远程桌面触控区域"));
        // A tap on the remote area resets the keyboard's input context.
        remote.setOnClickListener(view -> keyboard.resetContext());
        area.addView(remote, new FrameLayout.LayoutParams(-1, -1));
        root.addView(area, new FrameLayout.LayoutParams(-1, -1));
        keyboard = new RemoteKeyboard(this, ui, session, this::relayout);
        root.addView(keyboard, new FrameLayout.LayoutParams(-1, keyboard.preferredHeight(), Gravity.BOTTOM));
        // -2 is WRAP_CONTENT: the bar is as wide as its content and 40dp tall.
        FrameLayout.LayoutParams bar = new FrameLayout.LayoutParams(-2, ui.dp(40), Gravity.TOP | Gravity.END);
        bar.setMargins(0, ui.dp(12), ui.dp(12), 0);
        root.addView(new SessionControls(this, ui, session, keyboard, area), bar);
        root.setOnApplyWindowInsetsListener((view, insets) -> {
            Insets ime = insets.getInsets(WindowInsets.Type.ime());
            keyboard.updateInsets(ime.bottom, insets.isVisible(WindowInsets.Type.ime()),
                    insets.getInsets(WindowInsets.Type.navigationBars()).bottom);
            // The insets are passed on unchanged.
            return insets;
        });
        setContentView(root);
        keyboard.setPlatform(session.platform());
    }

    /** Sizes the keyboard and keeps the remote area clear of it and of the system keyboard. */
    private void relayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) keyboard.getLayoutParams();
        params.height = keyboard.preferredHeight();
        params.bottomMargin = keyboard.bottomInset();
        keyboard.setLayoutParams(params);
        FrameLayout.LayoutParams areaParams = (FrameLayout.LayoutParams) area.getLayoutParams();
        // While the keyboard is open the area ends above it and its bottom margin; when it is
        // closed the area fills to the bottom.
        areaParams.bottomMargin = keyboard.isOpen() ? params.height + params.bottomMargin : 0;
        area.setLayoutParams(areaParams);
    }

    @Override
    public void onBackPressed() {
        // Back falls to the default handling only when keyboard.close() returns false.
        if (!keyboard.close()) super.onBackPressed();
    }
}
