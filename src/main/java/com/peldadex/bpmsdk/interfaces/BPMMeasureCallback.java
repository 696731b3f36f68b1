package com.peldadex.bpmsdk.interfaces;

import com.peldadex.bpmsdk.bean.BpmMesureResult;

/**
 * Receives what BPMBytesAnalysis decodes: final readings, in-progress systolic values, and error
 * codes tagged with the connection name.
 */
public interface BPMMeasureCallback {

    void measureResult(BpmMesureResult result);

    void dynamicSystolicPressure(int value);

    void measureError(String name, int errorValue);
}
