// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.ArrayList;
import java.util.List;

/** Workouts, 9 bytes each. */
public class ApplicationLayerSportPacket {
    private final List<ApplicationLayerSportItemPacket> sportItems = new ArrayList<>();

    public ApplicationLayerSportPacket(byte[] data) {
        for (int o = 0; o + 9 <= data.length; o += 9) sportItems.add(new ApplicationLayerSportItemPacket(data, o));
    }

    public List<ApplicationLayerSportItemPacket> getSportItems() { return sportItems; }
}
