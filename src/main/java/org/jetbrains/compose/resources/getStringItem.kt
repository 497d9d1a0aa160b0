/*
 * Loads one string resource entry from a packed file and turns it into a plain value, an array or
 * a plural map. The file is opened by path, first from the app context's assets, then from the
 * instrumentation context's assets, then through the class loader; if all of these fail, the call
 * ends in InstanceCreationException. Exactly `size` bytes are then read starting at `offset`. The
 * bytes are text of the form prefix|payload, and each payload piece is Base64-encoded.
 */
package org.jetbrains.compose.resources

import android.util.Log
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.jetbrains.compose.resources.plural.PluralCategory
import org.koin.core.error.InstanceCreationException

@OptIn(ExperimentalEncodingApi::class)
internal suspend fun DefaultAndroidResourceReader.getStringItem(item: ResourceItem): StringItem {
    val path = item.path
    val offset = item.offset
    val size = item.size

    // Tries the app assets, then the instrumentation context assets, then the class loader.
    val inputStream: InputStream = try {
        try {
            AndroidContextProvider.ANDROID_CONTEXT?.assets?.open(path)
                ?: throw FileNotFoundException("Current AssetManager is null.")
        } catch (e: FileNotFoundException) {
            val assets = try {
                getAndroidInstrumentedContext().assets
            } catch (e: NoClassDefFoundError) {
                Log.d("ResourceReader", "Android Instrumentation context is not available.")
                null
            }
            // A null AssetManager also throws FileNotFoundException, so the outer catch moves on
            // to the class loader.
            assets?.open(path) ?: throw FileNotFoundException("Current AssetManager is null.")
        }
    } catch (e: FileNotFoundException) {
        val classLoader = DefaultAndroidResourceReader::class.java.classLoader
            ?: error("Cannot find class loader")
        classLoader.getResourceAsStream(path)
            ?: if (AndroidContextProvider.ANDROID_CONTEXT == null) {
                throw InstanceCreationException(
                    "Missing resource with path: $path. Android context is not initialized. " +
                        "If it happens in the Preview mode then call PreviewContextConfigurationEffect() function."
                )
            } else {
                throw InstanceCreationException("Missing resource with path: $path")
            }
    }

    // Narrowed to Int, so an entry larger than Int.MAX_VALUE bytes cannot be held.
    val dataBuffer = ByteArray(size.toInt())
    inputStream.use {
        var skipped = 0L
        // skip may skip fewer bytes than asked, so it loops; a zero return stops skipping and
        // reading starts wherever the stream is.
        while (skipped < offset) {
            val justSkipped = inputStream.skip(offset - skipped)
            if (justSkipped == 0L) {
                break
            } else {
                skipped += justSkipped
            }
        }

        var read = 0
        // read may fill only part of the buffer, so it loops; if the stream ends early, the rest
        // of the buffer stays zero bytes.
        while (read < dataBuffer.size) {
            val justRead = inputStream.read(dataBuffer, read, dataBuffer.size - read)
            if (justRead > 0) {
                read += justRead
            } else {
                break
            }
        }
    }

    // With no '|', prefix and value are both the whole text, so it falls to the plain Base64 case.
    // For "plurals|one:X,other:Y" the result maps ONE to decode(X) and OTHER to decode(Y).
    val parts = dataBuffer.decodeToString().split('|')
    val prefix = parts.first()
    val value = parts.last()
    return when (prefix) {
        "plurals" -> StringItem.Plurals(
            value.split(",")
                .associate { entry ->
                    val categoryName = entry.substringBefore(':')
                    val encoded = entry.substringAfter(':')
                    // Matched case-insensitively; an unknown category name makes !! throw.
                    val category = PluralCategory.entries.firstOrNull {
                        it.name.equals(categoryName, ignoreCase = true)
                    }!!
                    category to Base64.decode(encoded).decodeToString()
                }
        )

        "string-array" -> StringItem.Array(
            value.split(",").map { Base64.decode(it).decodeToString() }
        )

        else -> StringItem.Value(Base64.decode(value).decodeToString())
    }
}
