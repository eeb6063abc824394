/*
 * Keeps a GPX file of location points on external storage, grouped into named tracks. Construction
 * opens or creates the file, then makes sure a track named by the "last_track_name" preference
 * exists. If the preference is empty, a name is made from the current time, and the oldest track
 * is dropped so that five tracks remain. appendTrackPoint reads the whole document, adds a point
 * to that track and rewrites the file. closeTrack clears the preference, so the next instance
 * starts a new track. Writes need WRITE_EXTERNAL_STORAGE; creation and read errors go to
 * Crashlytics instead of being thrown.
 */
package com.evtenix.shopper.android.gps.gpx

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Environment
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.gps.LocationReportStrategy
import com.evtenix.shopper.android.gps.gpx.models.Gpx
import com.evtenix.shopper.android.gps.gpx.models.Trk
import com.evtenix.shopper.android.gps.gpx.models.Trkpt
import com.evtenix.shopper.android.gps.gpx.models.Trkseg
import com.evtenix.shopper.android.utils.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.simpleframework.xml.core.Persister
import org.simpleframework.xml.stream.Format
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class LocationFileManager(context: Context) {
    companion object {
        private const val FILE_NAME: String = "session-locations.gpx"
        private const val FOLDER: String = "shoppers/gpx"
        private const val XML_HEADER: String = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
    }

    private val context = context.applicationContext
    /**
     * Stays null when the directory or file cannot be created; writeToFile then writes nothing.
     */
    var gpxFile: File? = null
    /**
     * Per-instance point counter starting at 0, so numbering restarts with each new manager rather
     * than with each track.
     */
    private var desc = 0

    init {
        try {
            gpxFile = createFile()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Runs even when file creation failed.
        createNewTrackIfNeeded()
    }

    /**
     * Any read or parse error yields null, which createNewTrackIfNeeded treats as having no
     * document and replaces with an empty Gpx.
     */
    private fun getGpxElement(): Gpx? {
        val serializer = Persister()
        try {
            return serializer.read(Gpx::class.java, gpxFile)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    @Throws(IOException::class)
    private fun createFile(): File {
        val dirName = File(Environment.getExternalStorageDirectory(), FOLDER)
        // The exists check comes first, so an existing directory is reused and an exception is
        // thrown only when it is missing and cannot be made.
        if (!dirName.exists() && !dirName.mkdirs()) {
            throw NoFileException("Directory couldn't be created!")
        }
        val gpxFileCreator = File(dirName, FILE_NAME)
        if (!gpxFileCreator.exists() && !gpxFileCreator.createNewFile()) {
            throw NoFileException("File couldn't be created!")
        }
        return gpxFileCreator
    }

    private fun formatTimestamp(timestamp: Long): String {
        // Uses the default time zone with a numeric offset; the resulting string also serves as a
        // track name.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z")
        return formatter.print(DateTime(timestamp))
    }

    private fun createNewTrackIfNeeded() {
        var currentTrackName = Utils.getPreferenceValue(context, "last_track_name", "") as String?
        if (currentTrackName.isNullOrEmpty()) {
            currentTrackName = formatTimestamp(System.currentTimeMillis())
            Utils.storeValueInPreferences(context, "last_track_name", currentTrackName)
        }

        var gpxElement = getGpxElement()
        if (gpxElement == null) {
            gpxElement = Gpx().apply { version = "1.0" }
        }

        val currentTrack = getCurrentTrack(gpxElement);
        if (currentTrack == null) {
            val newTrackListSize = gpxElement.trk.size
            val newTrackList = gpxElement.trk
            // With five tracks on file and no current one, index 0 (the oldest) is removed before
            // appending, leaving five.
            if (newTrackListSize == 5) {
                newTrackList.removeAt(0)
            }
            newTrackList.add(generateTrackElement(currentTrackName))
            gpxElement.trk = newTrackList
        }
        // Rewrites the file even when the current track already existed.
        writeToFile(gpxElement)
    }

    /**
     * After this, getCurrentTrack finds no track, so appendTrackPoint on this instance drops
     * points until a new manager creates a track.
     */
    fun closeTrack() {
        Utils.removePreferenceValue(context, "last_track_name")
    }

    private fun generateTrackElement(trackName: String?): Trk {
        return Trk().apply {
            name = trackName
            trkseg = Trkseg().apply {
                trackList = ArrayList<Trkpt>()
            }
        }
    }

    /**
     * Each call reads and rewrites the entire file; the point is silently dropped if the file
     * cannot be parsed or no current track exists.
     */
    fun appendTrackPoint(location: Location, strategy: LocationReportStrategy, comment: String?) {
        val gpxElement = getGpxElement()
        if (gpxElement != null) {
            getCurrentTrack(gpxElement)?.let {
                val stringTimestamp = formatTimestamp(System.currentTimeMillis())
                val trkpt = Trkpt().apply {
                    latitude = location.latitude
                    longitude = location.longitude
                    hdop = location.accuracy
                    time = stringTimestamp
                    this.strategy = strategy.javaClass.name
                    // Post-increment: the first point gets 0, the next 1.
                    desc = this@LocationFileManager.desc++
                }
                if (Utils.checkStringNotNullOrEmpty(comment)) {
                    trkpt.comment = comment
                }
                it.trkseg.trackList.add(trkpt)
                writeToFile(gpxElement)
            }
        }
    }

    /**
     * Matches by name and returns the first match; an empty preference always gives null.
     */
    private fun getCurrentTrack(gpx: Gpx): Trk? {
        val currentTrackName = Utils.getPreferenceValue(context, "last_track_name", "") as String?
        if (!currentTrackName.isNullOrEmpty()) {
            gpx.trk.forEach {
                if (it.name == currentTrackName) {
                    return it
                }
            }
        }
        return null
    }

    private fun writeToFile(gpx: Gpx) {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            gpxFile?.let {
                tryToWriteInSerializer(gpx, it)
            }
        } else {
            logNoGrantedPermissionInCrashlytics()
        }
    }

    private fun tryToWriteInSerializer(gpx: Gpx, file: File) {
        try {
            // Only FileNotFoundException is caught; other write errors propagate to the caller.
            Persister(Format(XML_HEADER)).write(gpx, file)
        } catch (e: FileNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun logNoGrantedPermissionInCrashlytics() {
        try {
            // Throwing and catching gives Crashlytics an exception with a stack trace.
            throw NoGrantedPermissionException("WRITE_EXTERNAL_STORAGE permission is not granted");
        } catch (E: Exception) {
            FirebaseCrashlytics.getInstance().recordException(E);
        }
    }

    inner class NoGrantedPermissionException(message: String? = null) : RuntimeException(message)

    inner class NoFileException(message: String? = null) : RuntimeException(message)

}
