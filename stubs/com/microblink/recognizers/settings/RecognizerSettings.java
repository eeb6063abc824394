// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.recognizers.settings;

import java.io.Serializable;

/** Settings of one recognizer; recognizers start enabled. */
public abstract class RecognizerSettings implements Serializable {
    private boolean enabled = true;
    private boolean inverseScanning;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getInverseScanning() {
        return inverseScanning;
    }

    public void setInverseScanning(boolean inverseScanning) {
        this.inverseScanning = inverseScanning;
    }

    /** Whether this recognizer only works with an autofocus camera. */
    public boolean requiresAutofocus() {
        return false;
    }
}
