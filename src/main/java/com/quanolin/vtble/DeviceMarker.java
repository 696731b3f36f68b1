/*
 * Empty marker interface, used as the type of TimedDevice's listener field.
 */
package com.quanolin.vtble;

public interface DeviceMarker {
}
