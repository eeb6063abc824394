package com.evtenix.shopper.android.gps.gpx.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Xml gpx track: one session, named by its start time, with its segment of points.
 */
@Root(name = "trk")
public class Trk {

    @Element(required = false)
    private String name;
    @Element(required = false)
    private Trkseg trkseg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Trkseg getTrkseg() {
        return trkseg;
    }

    public void setTrkseg(Trkseg trkseg) {
        this.trkseg = trkseg;
    }
}
