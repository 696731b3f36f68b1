/*
 * Compares a given package name with a value derived from the Scrambler key and the app's own
 * package name. That derived value is hashed repeatedly and then scrambled.
 */
package com.belratro;

import android.content.Context;

public class Verifier {

    public final Checksum checksum;
    public final Scrambler table;

    public String prefix;
    public String digest;
    public boolean verified;

    public Verifier() {
        checksum = new Checksum();
        table = new Scrambler();
    }

    public boolean verify(final Context context, final String packageName) {
        try {
            final DeviceInfo deviceInfo = new DeviceInfo();
            prefix = deviceInfo.encodeKey();
            digest = prefix + deviceInfo.readPackageName(context);

            final Hasher hasher = new Hasher();
            // The round count comes from Checksum and Scrambler fields, and a zero or negative
            // count leaves digest unhashed.
            for (int i = 0; i < checksum.values[1] - table.key[5]; ++i) {
                digest = hasher.hash(digest);
            }

            return verified = checksum.check(table.scramble(digest).equals(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            return verified = false;
        }
    }

}
