package com.evtenix.shopper.android.gps.gpx.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Xml gpx track point: position, time and accuracy (hdop) of a fix, its number in the session
 * (desc), the report strategy it was taken under (type) and an optional comment (cmt).
 */
@Root(name = "trkpt")
public class Trkpt {

    @Attribute(name = "lat")
    private double latitude;
    @Attribute(name = "lon")
    private double longitude;
    @Element(required = false)
    private String time;
    @Element(required = false)
    private float hdop;
    @Element(required = false)
    private int desc;
    @Element(name = "type", required = false)
    private String strategy;
    @Element(name = "cmt", required = false)
    private String comment;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getHdop() {
        return hdop;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
