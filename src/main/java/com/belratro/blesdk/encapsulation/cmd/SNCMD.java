/*
 * Keeps a shared, changeable command header as a byte and as hex text, and creates command
 * objects.
 */
package com.belratro.blesdk.encapsulation.cmd;

import com.belratro.CmdImpl;

/**
 * SNBLE蓝牙的Command实例
 */
public class SNCMD {

    public static byte HEAD = 0x05;
    public static String HEAD_STR = "05";

    public static void setCommandHead(int head) {
        HEAD = (byte)head;
        // Both header forms change together, so 10 gives the byte 0x0A and the text "0A".
        HEAD_STR = String.format("%02X", head);
    }

    public static ICmd getInstance() {
        return new CmdImpl();
    }
}
