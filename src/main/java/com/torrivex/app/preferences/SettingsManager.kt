/*
 * Copies the app's SharedPreferences file to and from an XML document opened through the content
 * resolver, on the IO dispatcher, with every error returned as a failed Result. Export writes a
 * settings root carrying the app version, then one pref element per entry, typed by typeOf. Import
 * reads that shape back, sending each pref through readValue into one editor, which is applied
 * only after the whole file has parsed.
 */
package com.torrivex.app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Xml
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.preferences.preference.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * Exports every app setting to an XML file and imports such a file back. Each entry keeps its
 * type; the file records the app version that wrote it.
 */
class SettingsManager(
    private val context: Context,
    private val preferenceStore: PreferenceStore,
    private val database: MpvRxDatabase,
) {
    data class ExportStats(val totalExported: Int)

    /**
     * imported and failed count pref elements; version is the root's version attribute, null when
     * the file has none.
     */
    data class ImportStats(val imported: Int, val failed: Int, val version: String?)

    /**
     * Opens the same file name AndroidPreferenceStore uses by default, so export and import cover
     * the values the preference objects store there.
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    suspend fun exportSettings(uri: Uri): Result<ExportStats> = withContext(Dispatchers.IO) {
        runCatching {
            // Sorting by key keeps the output order stable between exports; null values are
            // dropped, so value!! below cannot fail.
            val entries = prefs.all.filterValues { it != null }.toSortedMap()
            val out = context.contentResolver.openOutputStream(uri) ?: throw IllegalStateException("Cannot write $uri")
            out.use { stream ->
                val xml = Xml.newSerializer()
                xml.setOutput(stream, "UTF-8")
                xml.startDocument("UTF-8", true)
                xml.startTag(null, "settings").attribute(null, "version", appVersion())
                for ((key, value) in entries) {
                    // The type attribute lets an Int come back as an Int rather than a Long or a
                    // String.
                    xml.startTag(null, "pref").attribute(null, "key", key).attribute(null, "type", typeOf(value!!))
                    if (value is Set<*>) value.forEach { xml.startTag(null, "item").text(it.toString()).endTag(null, "item") }
                    else xml.text(value.toString())
                    xml.endTag(null, "pref")
                }
                xml.endTag(null, "settings")
                xml.endDocument()
            }
            ExportStats(entries.size)
        }
    }

    suspend fun importSettings(uri: Uri): Result<ImportStats> = withContext(Dispatchers.IO) {
        runCatching {
            val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot read $uri")
            var version: String? = null
            var imported = 0
            var failed = 0
            val editor = prefs.edit()
            input.use { stream ->
                val parser = Xml.newPullParser()
                parser.setInput(stream, null)
                var sawRoot = false
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) continue
                    when (parser.name) {
                        "settings" -> { sawRoot = true; version = parser.getAttributeValue(null, "version") }
                        "pref" -> {
                            val key = parser.getAttributeValue(null, "key")
                            val type = parser.getAttributeValue(null, "type")
                            // A pref with no key, or with text that doesn't fit its type, counts
                            // as failed and is skipped. For example, type int with text abc fails,
                            // and the rest of the file is still read.
                            if (key == null || !readValue(parser, type, key, editor)) failed++ else imported++
                        }
                    }
                }
                // This is thrown before editor.apply(), so a file without a settings root changes
                // nothing; any parse error likewise reaches runCatching before the apply.
                if (!sawRoot) throw IllegalArgumentException("Not a settings file")
            }
            // One apply covers all entries; keys absent from the file keep their current values,
            // since nothing is removed.
            editor.apply()
            ImportStats(imported, failed, version)
        }
    }

    suspend fun exportPreferences(uri: Uri) = exportSettings(uri)

    suspend fun importPreferences(uri: Uri) = importSettings(uri)

    /** Reads the value of the current <pref> into [editor]; false when it cannot be read as [type]. */
    private fun readValue(parser: XmlPullParser, type: String?, key: String, editor: SharedPreferences.Editor): Boolean {
        if (type == "stringset") {
            val items = mutableSetOf<String>()
            // Advances to the closing pref tag, collecting each item's text; duplicate items
            // collapse in the set, and a pref with no items stores an empty set.
            while (parser.next() != XmlPullParser.END_TAG || parser.name != "pref") {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") items += parser.nextText()
            }
            editor.putStringSet(key, items)
            return true
        }
        // nextText returns the element's text and leaves the parser on its end tag; an empty
        // element gives "", which only the string type accepts.
        val text = parser.nextText()
        when (type) {
            "string" -> editor.putString(key, text)
            "boolean" -> editor.putBoolean(key, text.toBooleanStrictOrNull() ?: return false)
            "int" -> editor.putInt(key, text.toIntOrNull() ?: return false)
            "long" -> editor.putLong(key, text.toLongOrNull() ?: return false)
            "float" -> editor.putFloat(key, text.toFloatOrNull() ?: return false)
            else -> return false
        }
        return true
    }

    private fun typeOf(value: Any) = when (value) {
        is Boolean -> "boolean"
        is Int -> "int"
        is Long -> "long"
        is Float -> "float"
        is Set<*> -> "stringset"
        else -> "string"
    }

    /**
     * Falls back to unknown when the package lookup throws or yields no version name.
     */
    private fun appVersion(): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "unknown"
}
