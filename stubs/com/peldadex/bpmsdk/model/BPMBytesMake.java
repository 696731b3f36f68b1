// Replacement for the blood-pressure SDK's missing command maker (com.peldadex.bpmsdk): BpmManager only creates it
// and builds its frames itself.
package com.peldadex.bpmsdk.model;

public class BPMBytesMake {
}
