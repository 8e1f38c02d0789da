/*
 * Stateless helpers that read device facts: free and total bytes on the data partition through
 * StatFs, a display name built from Build fields, and a test ID made by MD5-hashing ANDROID_ID and
 * upper-casing the hex. Each call reads fresh values and nothing is cached.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

@SuppressLint("HardwareIds")
object DeviceUtils {

    fun getAvailableInternalMemorySize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Bytes are blocks times block size, both Long, so 1000 free blocks of 4096 bytes give
        // 4096000.
        return availableBlocks * blockSize
    }


    fun getTotalInternalMemorySize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // Avoids repeating the maker: maker "Google" with model "Google Pixel" gives "Google
        // Pixel", while "samsung" with "SM-G991B" gives "Samsung SM-G991B". The check is
        // case-sensitive.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }


    private fun capitalize(s: String): String {
        if (s.isEmpty()) {
            return ""
        }
        val first = s[0]
        // Only the first character is changed; the rest keeps its case.
        return if (Character.isUpperCase(first)) {
            s
        } else {
            first.uppercaseChar().toString() + s.substring(1)
        }
    }


    fun getDeviceTestID(context: Context): String {

        @SuppressLint("HardwareIds")
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return (md5(androidId)).uppercase(Locale.getDefault())
    }

    private fun md5(s: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(s.toByteArray())
            val bytes = md.digest()
            val sb = StringBuffer()
            for (i in bytes.indices) {
                // Masking with 0xFF maps a negative byte to 0..255, and the zero-pad below keeps
                // two digits per byte, so 16 digest bytes become 32 hex characters.
                var hex = Integer.toHexString(0xFF and bytes[i].toInt())
                if (hex.length == 1) {
                    hex = "0$hex"
                }
                sb.append(hex)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

}
