/*
 * Feeds queued write packets to a WriteListener on one maximum-priority background thread. enqueue
 * wraps each packet in a BLEWriteOrRead and appends it. The worker sleeps writeInterval
 * milliseconds, takes the head item and calls owner.write. A failed write goes back to the head
 * after 50 ms, so later packets wait behind it, unless BleHelper asks for the queue to be cleared.
 */
package com.belratro;

import com.belratro.blesdk.core.ble.BleHelper;
import com.belratro.blesdk.core.entity.BLEWriteOrRead;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Asynchronous packet write queue
 *
 * Failed writes are put back at the head of the queue and retried.
 */
public class WriteQueue {

    /** Asynchronous worker */
    public Thread worker;

    /** Packet writer */
    public WriteListener owner;

    /** Packet queue */
    public volatile LinkedBlockingDeque<BLEWriteOrRead> queue;

    public WriteQueue(final WriteListener owner) {
        queue = new LinkedBlockingDeque<>();
        this.owner = owner;

        worker = createWorker();
        worker.setPriority(Thread.MAX_PRIORITY);
        worker.start();
    }

    /**
     * Submits a packet to the queue
     * @see WriteListener#write(BLEWriteOrRead)
     *
     */
    public void enqueue(final byte[] packet, final UUID uuid, final UUID resource, final boolean isGroup) {
        // The constructor already starts a worker, so this branch runs only if the field has been
        // set to null elsewhere.
        if (worker == null) {
            worker = createWorker();
            worker.start();
        }

        final BLEWriteOrRead w = new BLEWriteOrRead(packet, uuid, resource, isGroup);
        // offer appends at the tail of this default-capacity deque without blocking.
        queue.offer(w);
    }

    public final Thread createWorker() {
        return new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // While no owner or queue is set, the loop polls once a second instead of
                        // taking items.
                        if (owner == null || queue == null) {
                            Thread.sleep(1000);
                            continue;
                        }

                        // The pause comes before each take, so with the default of 2, successive
                        // writes start at least 2 ms apart.
                        Thread.sleep(writeInterval);
                        final BLEWriteOrRead item = queue.take();
                        // An item that has already failed 100000 times is dropped with a warning
                        // instead of being written again.
                        if (item.reTryCount >= 100000) {
                            Logger.warn("send status =false");
                            continue;
                        }

                        if (!owner.write(item)) {
                            Thread.sleep(50);
                            item.reTryCount++;
                            // putFirst returns the failed item to the head, so packet order is
                            // kept across retries.
                            queue.putFirst(item);
                            Logger.debug("send status = retry");
                            if (BleHelper.getInstance().shouldClearWriteQueue()) {
                                // Clearing also removes the item just requeued, so it is discarded
                                // as well.
                                queue.clear();
                            }
                        } else {
                            item.reTryCount = 0;
                        }
                    } catch (final Exception e) {
                        // Exceptions, including interruption during a sleep or take, are only
                        // printed, and the loop keeps running.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * The worker sleeps this many milliseconds before each take, and because the field is static
     * it applies to every WriteQueue.
     */
    public static int writeInterval = 2;

}
