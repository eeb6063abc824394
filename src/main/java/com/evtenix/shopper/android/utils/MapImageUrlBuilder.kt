/*
 * Builds a static map image URL from settings held in the companion object, so every caller shares
 * one set of values. Callers chain the setters, each of which returns the companion, then call
 * build, which reads whatever values are current. Nothing is reset after a build, so a value set
 * by an earlier caller carries into later URLs unless it is overwritten.
 */
package com.evtenix.shopper.android.utils

import android.net.Uri
import java.net.URL
import java.net.URLDecoder

class MapImageUrlBuilder {
    companion object {
        /**
         * Shared by all callers; defaults are 0.0, 0, false and empty until a setter runs.
         */
        private var latitude: Double = 0.0
        private var longitude: Double = 0.0
        private var mapWidth: Int = 0
        private var mapHeight: Int = 0
        private var zoom: Int = 0
        private var markerEnabled: Boolean = false
        private var apiKey: String = ""

        @JvmStatic
        fun build(): String {
            val uriBuilder = Uri.Builder()
            uriBuilder
                .scheme("https")
                .authority("maps.google.com")
                .appendPath("maps")
                .appendPath("api")
                .appendPath("staticmap")
                .appendQueryParameter("center", "$latitude,$longitude")
                .appendQueryParameter("size", "${mapWidth}x$mapHeight")

            if (markerEnabled) {
                // The builder encodes the percent sign in this literal, and the decode step below
                // restores it to the single %7C escape.
                uriBuilder.appendQueryParameter("markers", "color:blue%7C$latitude,$longitude")
            }

            uriBuilder.appendQueryParameter("zoom", zoom.toString())
                .appendQueryParameter("key", apiKey)

            // Decoding undoes the builder's escaping of commas and colons as well; the URL
            // constructor throws MalformedURLException if the result does not parse.
            val urlDecoded = URLDecoder.decode(uriBuilder.build().toString(), "UTF-8")
            return URL(urlDecoded).toString()
        }

        @JvmStatic
        fun setLatitude(latitude: Double): Companion {
            this.latitude = latitude
            return this
        }

        @JvmStatic
        fun setLongitude(longitude: Double): Companion {
            this.longitude = longitude
            return this
        }

        @JvmStatic
        fun setMapWidth(mapWidth: Int): Companion {
            this.mapWidth = mapWidth
            return this
        }

        @JvmStatic
        fun setMapHeight(mapHeight: Int): Companion {
            this.mapHeight = mapHeight
            return this
        }

        @JvmStatic
        fun setZoom(zoom: Int): Companion {
            this.zoom = zoom
            return this
        }

        @JvmStatic
        fun useMarker(markerEnabled: Boolean): Companion {
            this.markerEnabled = markerEnabled
            return this
        }

        @JvmStatic
        fun setApiKey(apiKey: String): Companion {
            this.apiKey = apiKey
            return this
        }
    }
}
