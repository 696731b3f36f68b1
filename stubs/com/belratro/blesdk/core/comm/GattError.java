// Replacement for the T9 band SDK's missing GATT status names (com.belratro), from Android's GATT status codes.
package com.belratro.blesdk.core.comm;

public class GattError {

    public static String parse(int status) {
        switch (status) {
            case 0: return "GATT_SUCCESS";
            case 1: return "GATT_INVALID_HANDLE";
            case 2: return "GATT_READ_NOT_PERMIT";
            case 3: return "GATT_WRITE_NOT_PERMIT";
            case 5: return "GATT_INSUF_AUTHENTICATION";
            case 6: return "GATT_REQ_NOT_SUPPORTED";
            case 8: return "GATT_CONN_TIMEOUT";
            case 13: return "GATT_INVALID_ATTR_LEN";
            case 15: return "GATT_INSUF_ENCRYPTION";
            case 19: return "GATT_CONN_TERMINATE_PEER_USER";
            case 22: return "GATT_CONN_TERMINATE_LOCAL_HOST";
            case 34: return "GATT_CONN_LMP_TIMEOUT";
            case 62: return "GATT_CONN_FAIL_ESTABLISH";
            case 133: return "GATT_ERROR";
            case 257: return "GATT_FAILURE";
            default: return "UNKNOWN (" + status + ")";
        }
    }
}
