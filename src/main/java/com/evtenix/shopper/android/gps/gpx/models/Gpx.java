/*
 * Maps the root GPX XML element through Simple XML, with a required version attribute and an
 * optional inline list of Trk tracks.
 */
package com.evtenix.shopper.android.gps.gpx.models;

import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Xml gpx.
 */

@Root
public class Gpx {

    @ElementList(inline = true, required = false)
    private List<Trk> trk;
    @Attribute
    private String version;


    /**
     * When Utils.checkListNotEmpty rejects the field, a new ArrayList is stored and returned, so
     * callers get a list they can add tracks to.
     */
    public List<Trk> getTrk() {
        if (!Utils.checkListNotEmpty(trk)) {
            trk = new ArrayList<>();
        }
        return trk;
    }

    public void setTrk(List<Trk> trk) {
        this.trk = trk;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
