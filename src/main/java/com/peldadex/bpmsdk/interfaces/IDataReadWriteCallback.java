package com.peldadex.bpmsdk.interfaces;

/**
 * Byte hooks for writes and notifications; BpmManager sends notifications to the frame parser.
 */
public interface IDataReadWriteCallback {

    void writeData(byte[] resulDatas);

    void onCharacteristicChanged(byte[] datas);
}
