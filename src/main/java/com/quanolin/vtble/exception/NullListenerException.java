/*
 * Unchecked exception carrying the listener name as its message; constructing it also logs that
 * the listener was not registered.
 */
package com.quanolin.vtble.exception;

import com.quanolin.vtble.VTLog;

public class NullListenerException extends RuntimeException {
    public NullListenerException(String listenerName) {
        super(listenerName);
        VTLog.log("NullListenerException", "NullListenerException: " + listenerName + " is null ,you may not register the listener");
    }
}
