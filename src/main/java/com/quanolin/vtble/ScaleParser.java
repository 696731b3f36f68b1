/*
 * Decodes a scale measurement packet for two model codes into a ScaleData, reading status, unit,
 * weight and impedance from fixed byte offsets, and attaches reply bytes from buildReply when the
 * status byte is 0xAA.
 */
package com.quanolin.vtble;

import com.quanolin.vtble.Scale.ScaleData;

/**
 * 体重解析器
 *
 */


public class ScaleParser {
    /**解析测量数据
     *
     * @param data  完整数据包
     * @param type  设备型号
     * @return  体重秤数据
     */
    public static ScaleData parseMeasurement(byte[] data, int type) {
        ScaleData scaleData = new ScaleData();
        // Any other type returns an empty ScaleData with no fields set.
        switch (type) {
            case 2001:
                // Unit is the high nibble of byte 3; the mask drops sign bits carried in by the
                // shift.
                int unit = (data[3]>>4)&0x0f;
                // Big-endian 16-bit raw weight; bytes 0x01,0xF4 give 500, which becomes 50.0 for
                // unit 1, 5.0 for unit 2, and stays 500 for any other unit.
                double weight = ((data[4] & 0xff) << 8) | (data[5] & 0xff);
                if (unit == 1) {
                    weight = weight / 10;
                } else if (unit == 2)
                {
                    weight = weight / 100;
                }

                // Impedance is bytes 6 to 9 read big-endian as a signed int.
                scaleData.setRawData(data).setStatus(data[2] & 0xFF)
                        .setUnit(unit).setWeight(weight).setImpedance(((data[6] & 0xff) << 24 | (data[7] & 0xff) << 16 | (data[8] & 0xff) << 8 | (data[9] & 0xff)));
                if(scaleData.getStatus()==0xaa){
                    scaleData.setReplyData(buildReply(data,type));
                }
                break;
            case 2002:
                // Same layout shifted by 8 bytes, which also keeps the low nibble of byte 11 as
                // precision and byte 3 as the command.
                unit = (data[11]>>4)&0x0f;
                weight = ((data[12] & 0xff) << 8) | (data[13] & 0xff);
                if (unit == 1) {
                    weight = weight / 10;
                } else if (unit == 2)
                {
                    weight = weight / 100;
                }
                scaleData.setRawData(data).setStatus(data[10] & 0xff)
                        .setCommand(data[3] & 0xff)
                        .setUnit(unit)
                        .setPrecision(data[11]&0x0f)
                        .setWeight(weight).setImpedance((((data[14] & 0xff) << 24) | ((data[15] & 0xff) << 16) | ((data[16] & 0xff) << 8) | (data[17] & 0xff)));
                if(scaleData.getStatus()==0xaa){
                    scaleData.setReplyData(buildReply(data,type));
                }
                break;
        }
        return scaleData;
    }

    private static byte[] buildReply(byte[] testResultData, int type) {
        byte[] result;
        switch (type) {
            case 2001:
                result = new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) 0x17,(byte)0x0F,
                        (byte) 0x00, 0x01, 0x02,(byte)0x03, (byte)0x04,
                        (byte) 0x05, (byte) 0xAA,testResultData[3],testResultData[4],testResultData[5],
                        testResultData[6],testResultData[7],testResultData[8],testResultData[9]};
                break;
            case 2002:
                // The reply is the received array itself, not a copy.
                result= testResultData;
                break;

            default:
                result = new byte[0];
                break;

        }
        return result;
    }

}
