package com.evtenix.shopper.commons

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class ChecksumUtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val logged = mutableListOf<Throwable>()
    private val logger = object : CustomLogger {
        override fun log(message: String) {}
        override fun log(priority: Int, tag: String, message: String) {}
        override fun logException(e: Throwable) { logged.add(e) }
        override fun logInmediately(priority: Int, tag: String, message: String) {}
    }

    @Test
    fun checksumIsTheMd5OfTheFileContentInHex() {
        val file = folder.newFile("receipt.jpg").apply { writeText("abc") }

        assertEquals("900150983cd24fb0d6963f7d28e17f72", calculateChecksum(file, logger))
    }

    @Test
    fun unreadableFileGivesNullAndIsLogged() {
        assertNull(calculateChecksum(File(folder.root, "missing.jpg"), logger))
        assertTrue(logged.isNotEmpty())
    }
}
