/*
 * Builds the blood-pressure device manager on top of BaseManager. Notifications from mServiceGatt
 * go to a BPMBytesAnalysis, which turns them into callback events. The command methods build fixed
 * 9-byte frames and queue them with mServiceGatt.addSendMsg. They return false when mServiceGatt
 * is null or the queue refuses the message.
 */
package com.peldadex.bpmsdk.model;

import android.content.Context;

import com.peldadex.bpmsdk.base.BaseManager;
import com.peldadex.bpmsdk.bean.SendMessage;
import com.peldadex.bpmsdk.interfaces.BPMMeasureCallback;
import com.peldadex.bpmsdk.interfaces.IDataReadWriteCallback;
import com.peldadex.bpmsdk.utils.BpmCommonUtils;
import com.peldadex.bpmsdk.utils.BpmLog;

public class BpmManager extends BaseManager {
    private static final String TAG = "BpmManager";
    private BPMBytesAnalysis mBPMBytesAnalysis = new BPMBytesAnalysis();
    private BPMBytesMake mBPMBytesMake = new BPMBytesMake();

    public BpmManager(Context context) {
        // The service fff0 and the characteristics fff3 and fff4 are written as 16-bit IDs on the
        // Bluetooth base UUID; BaseManager interprets the boolean and the 300L.
        super(context, "0000fff0-0000-1000-8000-00805f9b34fb", new String[]{"0000fff3-0000-1000-8000-00805f9b34fb"},
                new String[]{"0000fff4-0000-1000-8000-00805f9b34fb"}, true, 300L);


        // mServiceGatt is used here without a null check, so BaseManager's constructor must
        // already have created it.
        mServiceGatt.setIDataReadWriteCallback(new IDataReadWriteCallback() {

            @Override
            public void writeData(byte[] resulDatas) {
            }

            @Override
            public void onCharacteristicChanged(byte[] datas) {
                BpmLog.i(TAG, "BpmManager--IDataReadWriteCallback-onCharacteristicChanged--读到-" + BpmCommonUtils.bytes2HexStr(datas));
                if (mBPMBytesAnalysis != null) {
                    mBPMBytesAnalysis.resultAnalysis(datas);
                }
            }
        });
    }

    public void setConnectName(String connectName) {
        if (mBPMBytesAnalysis != null)
            mBPMBytesAnalysis.setConnectName(connectName);
    }

    public void setBpmMeasureCallback(BPMMeasureCallback bpmMeasureCallback) {
        mBPMBytesAnalysis.setBpmMeasureCallback(bpmMeasureCallback);
    }

    public boolean sendAeceiveSuccessACK(){
        SendMessage sendMessage = new SendMessage() ;
        sendMessage.desc = "数据接收成功，停止发送数据" ;
        // The last byte, 0x9C, is the XOR of bytes 1 to 7: 40^DD^04^FF^FD^02^05 = 9C. This is the
        // same rule fillXorCode applies, so this frame needs no call to it.
        sendMessage.datas =  new byte[]{(byte) 0x02, (byte) 0x40, (byte) 0xDD,(byte) 0x04, (byte) 0xFF, (byte) 0xFD, (byte) 0x02, (byte) 0x05, (byte) 0x9C};
        return mServiceGatt != null && mServiceGatt.addSendMsg(sendMessage);
    }

    public boolean sendSwitUnitCmd(int unit){
        SendMessage sendMessage = new SendMessage() ;
        sendMessage.desc = "切换单位 unit = " + unit;
        byte[] bytes =  new byte[]{(byte) 0x02, (byte) 0x40, (byte) 0xDD,(byte) 0x04, (byte) 0xFF, (byte) 0xFD, (byte) 0x02, (byte) 0x00, (byte) 0x00};
        // A unit of 0 selects 0x06; any other value selects 0x07.
        bytes[7] = unit == 0 ? (byte) 0x06 : (byte)0x07 ;
        // Must run after byte 7 is set. For unit 0, the XOR of 40 DD 04 FF FD 02 06 gives 0x9F;
        // for unit 1 it gives 0x9E.
        fillXorCode(bytes);
        sendMessage.datas =bytes;
        return mServiceGatt != null && mServiceGatt.addSendMsg(sendMessage);
    }


    // Writes the XOR of all bytes between the first and the last into the last byte.
    private static byte[] fillXorCode(byte[] protocolBytes) {

        byte result =0;
        // Starts at index 1 to skip the 0x02 start byte and stops before the check byte. A 1-byte
        // array gets 0, and an empty array throws ArrayIndexOutOfBoundsException.
        for (int i = 1; i < protocolBytes.length-1; i++) {
            result ^= protocolBytes[i];
        }
        protocolBytes[protocolBytes.length-1] = result;
        // Returns the array it received, now changed in place.
        return protocolBytes;

    }
}
