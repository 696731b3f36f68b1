// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble.Scale;

/** One measurement frame as ScaleParser reads it. */
public class ScaleData {
    private byte[] rawData;
    private byte[] replyData;
    private int status;
    private int unit;
    private int command;
    private int precision;
    private double weight;
    private double impedance;

    public ScaleData setRawData(byte[] rawData) { this.rawData = rawData; return this; }
    public ScaleData setReplyData(byte[] replyData) { this.replyData = replyData; return this; }
    public ScaleData setStatus(int status) { this.status = status; return this; }
    public ScaleData setUnit(int unit) { this.unit = unit; return this; }
    public ScaleData setCommand(int command) { this.command = command; return this; }
    public ScaleData setPrecision(int precision) { this.precision = precision; return this; }
    public ScaleData setWeight(double weight) { this.weight = weight; return this; }
    public ScaleData setImpedance(double impedance) { this.impedance = impedance; return this; }

    public byte[] getRawData() { return rawData; }
    public byte[] getReplyData() { return replyData; }
    public int getStatus() { return status; }
    public int getUnit() { return unit; }
    public double getWeight() { return weight; }
    public double getImpedance() { return impedance; }

    /** Status 0xAA: the weight is stable and final. */
    public boolean isFinal() { return status == 0xAA; }
}
