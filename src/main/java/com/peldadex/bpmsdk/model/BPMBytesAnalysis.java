/*
 * Turns notification frames from the blood-pressure device into readings and hands them to a
 * BPMMeasureCallback. resultAnalysis logs each frame, then decodes it with jiexiBPM_NAME2. Each
 * decoded event is posted as a message through BaseHandle, and handleMsg later delivers it: arg1
 * carries live values and error codes, and obj carries the result. The shared field
 * lastReceiveMesureBytes suppresses repeated error and result frames. A live-pressure frame clears
 * that field, so the next measurement can report a result equal to the previous one.
 */
package com.peldadex.bpmsdk.model;

import android.os.Message;

import com.peldadex.bpmsdk.bean.BpmMesureResult;
import com.peldadex.bpmsdk.interfaces.BPMMeasureCallback;
import com.peldadex.bpmsdk.utils.BaseHandle;
import com.peldadex.bpmsdk.utils.BpmCommonUtils;
import com.peldadex.bpmsdk.utils.BpmLog;

import java.util.Arrays;

public class BPMBytesAnalysis extends BaseHandle {

    private static final String TAG = "BPMBytesAnalysis";

    /**
     * These message codes link the parse methods that post messages to the branches in handleMsg.
     */
    private static final int WHAT_DynamicSystolicPressure = 1;
    private static final int WHAT_BpmMesureResult = 2;
    private static final int WHAT_Error = 3;
    /**
     * Holds the last accepted error or result frame, compared with Arrays.equals. The array
     * reference itself is stored.
     */
    private byte lastReceiveMesureBytes[] ;
    private BPMMeasureCallback bpmMeasureCallback ;

    /**
     * Becomes the first argument of measureError; it is read when the message is handled, not when
     * the frame is parsed.
     */
    private String connectName = "Belter_BT";


    /**
     * If the callback is null, handleMsg drops every event without reporting it.
     */
    void setBpmMeasureCallback(BPMMeasureCallback bpmMeasureCallback) {
        this.bpmMeasureCallback = bpmMeasureCallback;
    }

    @Override
    public void handleMsg(Message msg) {
        // Each branch checks the callback when the message is delivered, so a callback set after
        // posting still receives the event.
        if (msg.what == WHAT_DynamicSystolicPressure) {
            if (bpmMeasureCallback != null) {
                bpmMeasureCallback.dynamicSystolicPressure(msg.arg1);
            }
        } else if (msg.what == WHAT_Error) {
            if (bpmMeasureCallback != null) {
                bpmMeasureCallback.measureError(connectName, msg.arg1);
            }
        } else if (msg.what == WHAT_BpmMesureResult) {
            if (bpmMeasureCallback != null) {
                bpmMeasureCallback.measureResult((BpmMesureResult) msg.obj);
            }
        }
    }

    void resultAnalysis(byte[] readData){
        BpmLog.i(TAG,"connectName = " + connectName+"---BPMBytesAnalysis接收到信息：" + BpmCommonUtils.bytes2HexStr(readData));
        jiexiBPM_NAME2(readData);
    }

    /**
     * Decodes a headerless layout with three frame types: a 2-byte live frame whose first byte is
     * 32, a 4-byte error frame starting FF FE FF, and a 12-byte result frame.
     */
    private void jiexiBPM_NAME1(byte[] readData){
        if(readData == null || readData.length == 0){
            return ;
        }
        if(readData.length == 2 && readData[0] == 32){
            // Clearing the last frame here lets a new measurement report a result or error
            // identical to the previous one.
            this.lastReceiveMesureBytes = null ;
            sendMessageValue(WHAT_DynamicSystolicPressure, BpmCommonUtils.getIntFrom2Byte((byte) 0x00, readData[1]));
        }else if(readData.length == 4 && readData[0] == (byte)0xFF&& readData[1] == (byte)0xFE&& readData[2] == (byte)0xFF){
            BpmLog.i(TAG,"BPMBytesAnalysis--接收测量--有异常："+readData[3]) ;
            if(Arrays.equals(this.lastReceiveMesureBytes, readData)){
                BpmLog.i(TAG,"BPMBytesAnalysis接收到重复的数据被摒弃掉");
            }else{
                this.lastReceiveMesureBytes =readData;
                sendMessageValue(WHAT_Error, BpmCommonUtils.getIntFrom2Byte((byte) 0x00, readData[3]));
            }

        }else if(readData.length == 12 ){
            if(Arrays.equals(this.lastReceiveMesureBytes, readData)){
                BpmLog.i(TAG,"BPMBytesAnalysis接收到重复的数据被摒弃掉");
            }else{
                this.lastReceiveMesureBytes =readData;
                BpmMesureResult bpmMesureResult = new BpmMesureResult();
                // Both flags come from byte 0, read at positions 0 and 5.
                bpmMesureResult.mesureUnit = BpmCommonUtils.getByteHLByIndex(readData[0], 0);
                bpmMesureResult.mesureStation = BpmCommonUtils.getByteHLByIndex(readData[0], 5);
                bpmMesureResult.systolicPressure = BpmCommonUtils.getIntFrom2Byte(readData[1], readData[2]);
                bpmMesureResult.diastolicPressure = BpmCommonUtils.getIntFrom2Byte(readData[3], readData[4]);
                // Bytes 5, 6 and 9 to 11 are not read.
                bpmMesureResult.pulse= BpmCommonUtils.getIntFrom2Byte(readData[7], readData[8]);
                // This timestamp comes from the phone's clock at parse time, not from the frame.
                bpmMesureResult.testTime = BpmCommonUtils.getCurrentTime1();
                // Drops any result still waiting in the queue, so if two results arrive before the
                // handler runs, only the newest is delivered.
                removeMessages(WHAT_BpmMesureResult);
                sendMessageObj(WHAT_BpmMesureResult, bpmMesureResult);
            }

        }
    }

    /**
     * Decodes frames that start with 0x02, where byte 2 gives the kind: D0 for live pressure (7
     * bytes, value in byte 5), D3 for error (9 bytes, code in byte 7), and D1 for result (17
     * bytes).
     */
    private void jiexiBPM_NAME2(byte[] readData){
        if(readData == null || readData.length == 0){
            return ;
        }
        if(readData.length == 7 && readData[0] == (byte)0x02&& readData[2] == (byte)0xD0){
            this.lastReceiveMesureBytes = null ;
            sendMessageValue(WHAT_DynamicSystolicPressure, BpmCommonUtils.getIntFrom2Byte((byte) 0x00, readData[5]));
        }else if(readData.length == 9 && readData[0] == (byte)0x02&& readData[2] == (byte)0xD3){
            if(Arrays.equals(this.lastReceiveMesureBytes, readData)){
                BpmLog.i(TAG,"BPMBytesAnalysis接收到重复的数据被摒弃掉-接收测量--有异常");
            }else{
                this.lastReceiveMesureBytes =readData;
                BpmLog.i(TAG,"BPMBytesAnalysis--接收测量--有异常："+readData[7]) ;
                sendMessageValue(WHAT_Error, BpmCommonUtils.getIntFrom2Byte((byte) 0x00, readData[7]));
            }

        }
        // This is a plain if, but its length of 17 differs from 7 and 9, so at most one branch
        // matches a frame.
        if(readData.length == 17 && readData[0] == (byte)0x02&& readData[2] == (byte)0xD1){
            if(Arrays.equals(this.lastReceiveMesureBytes, readData)){
                BpmLog.i(TAG,"BPMBytesAnalysis接收到重复的数据被摒弃掉");
            }else{
                this.lastReceiveMesureBytes =readData;
                BpmMesureResult bpmMesureResult = new BpmMesureResult();
                // The result fields sit 4 bytes later than in the 12-byte layout: flags at 4,
                // systolic at 5 and 6, diastolic at 7 and 8, pulse at 11 and 12.
                bpmMesureResult.mesureUnit = BpmCommonUtils.getByteHLByIndex(readData[4], 0);
                bpmMesureResult.mesureStation = BpmCommonUtils.getByteHLByIndex(readData[4], 5);
                bpmMesureResult.systolicPressure = BpmCommonUtils.getIntFrom2Byte(readData[5], readData[6]);
                bpmMesureResult.diastolicPressure = BpmCommonUtils.getIntFrom2Byte(readData[7], readData[8]);
                bpmMesureResult.pulse= BpmCommonUtils.getIntFrom2Byte(readData[11], readData[12]);
                // The timestamp is again the phone's clock; the frame carries no time.
                bpmMesureResult.testTime = BpmCommonUtils.getCurrentTime1();
                removeMessages(WHAT_BpmMesureResult);
                sendMessageObj(WHAT_BpmMesureResult, bpmMesureResult);
            }

        }
    }

    /**
     * Also affects error messages that were posted but not yet handled, because handleMsg reads
     * this field when it runs.
     */
    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }
}
