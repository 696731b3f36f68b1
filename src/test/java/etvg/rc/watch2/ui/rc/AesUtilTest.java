/*
 * Checks that AesUtil round-trips text, Chinese characters included, with a 16-character key, and
 * returns null for a wrong key or a key of the wrong length.
 */
package etvg.rc.watch2.ui.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    /**
     * Sixteen characters, the length the short key in the second test lacks.
     */
    private static final String KEY = "0123456789abcdef";

    @Test
    public void encryptsAndDecryptsWithTheSameKey() {
        String secret = AesUtil.aesEncrypt("体温 36.5 ~AM~", KEY);
        assertNotEquals("体温 36.5 ~AM~", secret);
        assertEquals("体温 36.5 ~AM~", AesUtil.aesDecrypt(secret, KEY));
    }

    @Test
    public void wrongKeyGivesNoPlainText() {
        String secret = AesUtil.aesEncrypt("hello", KEY);
        assertNull(AesUtil.aesDecrypt(secret, "fedcba9876543210"));
        // a key of the wrong length is refused
        assertNull(AesUtil.aesEncrypt("hello", "short"));
    }
}
