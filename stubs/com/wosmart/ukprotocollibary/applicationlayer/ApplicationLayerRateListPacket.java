// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.ArrayList;
import java.util.List;

/** A list of samples, 8 bytes each. */
public class ApplicationLayerRateListPacket {
    private final List<ApplicationLayerRateItemPacket> rateList = new ArrayList<>();

    public ApplicationLayerRateListPacket(byte[] data) {
        for (int o = 0; o + 8 <= data.length; o += 8) rateList.add(new ApplicationLayerRateItemPacket(data, o));
    }

    public List<ApplicationLayerRateItemPacket> getRateList() { return rateList; }
}
