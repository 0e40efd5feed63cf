/*
 * Checks L10n.tr after init: a text found in the packaged string resource comes back as that
 * resource's value, and texts such as " 台设备" and "Ctrl" come back unchanged.
 */
package cn.belbezo.mobile;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class L10nTest {
    @Test
    public void listedTextsComeFromThePackagedResourcesAndOthersStay() {
        Context context = RuntimeEnvironment.getApplication();
        L10n.init(context);
        assertEquals("游戏按键", context.getString(R.string.text_66dadd5c95cfa114));
        assertEquals("游戏按键", L10n.tr("游戏按键"));
        assertEquals(" 台设备", L10n.tr(" 台设备"));
        assertEquals("Ctrl", L10n.tr("Ctrl"));
    }
}
