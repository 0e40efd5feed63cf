package cn.belbezo.mobile;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The session's control bar: opens the remote keyboard and puts the game pad over the remote area. */
final class SessionControls extends LinearLayout {
    /** What the remote keyboard sends to the session; codes are Windows virtual-key codes. */
    interface Actions {
        boolean textEdit(int delete, String text);

        void key(int code);

        void chord(int code, int[] modifiers);

        void secureAttention();
    }

    private final NativeSession session;
    private final FrameLayout area;
    private final TextView game;
    private GamePadView gamePad;

    SessionControls(Context context, MobileUi ui, NativeSession session, RemoteKeyboard keyboard,
                    FrameLayout area) {
        super(context);
        this.session = session;
        this.area = area;
        setBackground(ui.background(0xb0202124, 8));
        addView(ui.action(L10n.tr("键盘"), 0xffffffff, keyboard::toggle), new LayoutParams(-2, -1));
        game = ui.action(L10n.tr("游戏模式"), 0xffffffff, this::toggleGame);
        addView(game, new LayoutParams(-2, -1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(ui.dp(12), 0, ui.dp(12), 0);
        }
    }

    /** Puts the game pad over the remote area, under this bar, or removes it again. */
    private void toggleGame() {
        if (gamePad == null) {
            gamePad = new GamePadView(getContext(), session);
            area.addView(gamePad, new FrameLayout.LayoutParams(-1, -1));
        } else {
            area.removeView(gamePad);
            gamePad = null;
        }
        game.setText(L10n.tr(gamePad == null ? "游戏模式" : "退出游戏模式"));
    }
}
