// Replacement for the T9 band SDK's app-verification part (com.belratro) so that Verifier compiles. No key is
// made: the check passes only what Verifier compares, which never matches without the maker's key.
package com.belratro;

public class Checksum {
    public final int[] values = new int[2];

    public boolean check(boolean matched) {
        return matched;
    }
}
