// Replacement for the T9 band SDK's app-verification part (com.belratro) so that Verifier compiles. It holds no
// key (all zero bytes), so nothing it scrambles matches a package name.
package com.belratro;

public class Scrambler {
    public final byte[] key = new byte[16];

    public String scramble(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(String.format("%02x", (text.charAt(i) ^ key[i % key.length]) & 0xFF));
        }
        return sb.toString();
    }
}
