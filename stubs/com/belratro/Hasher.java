// Replacement for the T9 band SDK's app-verification part (com.belratro) so that Verifier compiles: SHA-256 in hex.
package com.belratro;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Hasher {

    public String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
