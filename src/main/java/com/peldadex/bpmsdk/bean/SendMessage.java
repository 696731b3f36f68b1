/*
 * Mutable record for one outgoing frame: the raw bytes, a log description, a type code, and send
 * and resend counters.
 */
package com.peldadex.bpmsdk.bean;

import com.peldadex.bpmsdk.utils.BpmCommonUtils;

import java.util.Arrays;

public class SendMessage {

    public int reSendCount = 0;
    public int sendCount = 0;
    /**
     * Taken from the wall clock when the object is built; toString prints it through
     * BpmCommonUtils.formatTime2.
     */
    public long productTime = System.currentTimeMillis();
    public int type ;
    public String desc;
    public byte[] datas;

    @Override
    public String toString() {
        return "SendMessage{" +
                "productTime =" + BpmCommonUtils.formatTime2(productTime) +
                ", type=" + type +
                ", sendCount="+sendCount +
                ", desc='" + desc + '\'' +
                ", reSendCount=" + reSendCount +
                ", datas=" + Arrays.toString(datas) +
                '}';
    }
}
