// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.recognizers.settings;

import java.util.ArrayList;
import java.util.List;

public final class RecognizerSettingsUtils {
    private RecognizerSettingsUtils() {
    }

    public static RecognizerSettings[] filterOutRecognizersThatRequireAutofocus(RecognizerSettings[] settings) {
        List<RecognizerSettings> kept = new ArrayList<>();
        for (RecognizerSettings s : settings) {
            if (!s.requiresAutofocus()) {
                kept.add(s);
            }
        }
        return kept.toArray(new RecognizerSettings[0]);
    }
}
