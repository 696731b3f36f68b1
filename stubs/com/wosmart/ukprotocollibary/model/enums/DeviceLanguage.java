// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.model.enums;

public enum DeviceLanguage {
    LANGUAGE_ENGLISH, LANGUAGE_SAMPLE_CHINESE
}
