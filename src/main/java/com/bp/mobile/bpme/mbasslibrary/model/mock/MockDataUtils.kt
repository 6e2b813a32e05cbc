/*
 * Shared helpers for the mock data classes: one Gson instance for parsing, and a reader that loads
 * a fixture's text from a fixed asset folder.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.google.gson.Gson
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

internal class MockDataUtils {
    companion object {
        private val GSON: Gson = Gson()

        /**
         * This path is relative, so it resolves against the process's working directory. Opening a
         * file throws an IOException when that directory does not lead to the assets.
         */
        @JvmField
        val ASSET_BASE_PATH = "../mbaaslibrary/src/test/assets/"

        @JvmStatic
        @Throws(IOException::class)
        fun readJsonFile(fileName: String) = readAsset(fileName)

        fun gson() = GSON

        // Reads the file line by line and joins the lines without separators.
        @Throws(IOException::class)
        fun readAsset(fileName: String): String {
            val reader = BufferedReader(
                InputStreamReader(
                    FileInputStream("$ASSET_BASE_PATH$fileName")
                )
            )

            val sb = StringBuilder()
            // use closes the reader, and with it the file stream, even if a read throws.
            reader.use {
                var line = it.readLine()
                while (line != null) {
                    sb.append(line)
                    line = it.readLine()
                }
            }
            return sb.toString()
        }
    }
}
