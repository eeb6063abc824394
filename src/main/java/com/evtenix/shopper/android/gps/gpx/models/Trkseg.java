/*
 * Maps a track segment as an optional inline list of Trkpt points, read and written through Simple
 * XML.
 */
package com.evtenix.shopper.android.gps.gpx.models;

import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class Trkseg {

    @ElementList(inline = true, required = false)
    private List<Trkpt> trkpt;

    /**
     * A field that fails Utils.checkListNotEmpty is replaced by a stored new ArrayList, so points
     * added to it stay on the segment.
     */
    public List<Trkpt> getTrackList() {
        if (!Utils.checkListNotEmpty(trkpt)) {
            trkpt = new ArrayList<>();
        }
        return trkpt;
    }

    public void setTrackList(List<Trkpt> trkpt) {
        this.trkpt = trkpt;
    }
}
