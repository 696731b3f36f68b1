// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble.net;

/** The answer of the vendor's cloud to one result. */
public interface DataCallback {
    void onScaleNetError();

    void onScaleResponse(String response);
}
