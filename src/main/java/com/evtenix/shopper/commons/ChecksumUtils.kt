package com.evtenix.shopper.commons

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

/**
 * MD5 of the whole file as 32 lowercase hex characters. A file that cannot be read gives null and
 * the failure goes to the logger.
 */
fun calculateChecksum(file: File, logger: CustomLogger): String? {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: IOException) {
        logger.logException(e)
        null
    }
}
