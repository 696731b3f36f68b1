/*
 * Holds two device-name strings and three UUID strings: one for a service, and one each for
 * reading and writing.
 */
package com.peldadex.bpmsdk.base;

public interface BPMConstant {

    String BPM_NAME = "eBlood-Pressure";
    String BPM_NAME2 = "Belter_BT";

    /**服务的UUID*/
    String BPM_SERVICE_UUID     = "0000fff0-0000-1000-8000-00805f9b34fb";
    String BPM_READ_UUID        = "0000fff4-0000-1000-8000-00805f9b34fb";
    String BPM_WRITE_UUID       = "0000fff3-0000-1000-8000-00805f9b34fb";

}
