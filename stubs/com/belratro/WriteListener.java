// Replacement for the T9 band SDK's missing write target (com.belratro), written from WriteQueue.
package com.belratro;

import com.belratro.blesdk.core.entity.BLEWriteOrRead;

public interface WriteListener {

    /** Writes one item; false asks the queue to retry it. */
    boolean write(BLEWriteOrRead item);
}
