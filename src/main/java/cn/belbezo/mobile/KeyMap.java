package cn.belbezo.mobile;

/** Characters to Windows virtual-key codes on a US layout. */
final class KeyMap {
    private static final String PLAIN = " 1234567890`-=[]\\;',./";
    private static final String SHIFTED = " !@#$%^&*()~_+{}|:\"<>?";
    private static final int[] CODES = {32, 49, 50, 51, 52, 53, 54, 55, 56, 57, 48,
            192, 189, 187, 219, 221, 220, 186, 222, 188, 190, 191};

    private KeyMap() {
    }

    /** The key code for c, plus 0x100 when Shift is needed; 0 when no key types c. */
    static int ascii(char c) {
        if (c >= 'a' && c <= 'z') return c - 'a' + 'A';
        if (c >= 'A' && c <= 'Z') return c + 0x100;
        int index = PLAIN.indexOf(c);
        if (index >= 0) return CODES[index];
        index = SHIFTED.indexOf(c);
        return index > 0 ? CODES[index] + 0x100 : 0;
    }
}
