/*
 * A Function1 whose classId picks one of three jobs. Case 0 builds a radial-gradient overlay
 * inside a CacheDrawScope, case 1 clips content drawing to a progress fraction, and every other
 * case runs a SQLite lookup that returns a VideoMetadataEntity or null. The two Long fields and
 * the captured value mean something different in each case: two packed colors and an animated
 * State; a range start and length with a position State; or a modification time and size with a
 * file path. The three-argument constructor always makes case 0, and the four-argument one takes
 * classId from its caller.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.torrivex.app.database.entities.VideoMetadataEntity

/**
 * The primary constructor is private, so instances come only from the two secondary constructors.
 */
public class AboutScreenLongFunction private constructor(
    val classId: Int,
    val first: Long,
    val second: Long,
    val captured: Any?
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    constructor(first: Long, second: Long, state: State<*>) : this(0, first, second, state)

    /**
     * The argument order differs from the primary constructor: captured comes second and classId
     * last.
     */
    constructor(first: Long, captured: Any?, second: Long, classId: Int) : this(classId, first, second, captured)

    override fun invoke(
        p0: Any?
    ): Any? {
        return when (classId) {
            0 -> {
                // Radial gradient between the two packed colors, centred by the animated fraction
                val fraction = captured as State<*>
                val drawWithContentScope = p0 as CacheDrawScope
                val width = drawWithContentScope.size.width
                val height = drawWithContentScope.size.height
                // The State's value is read as a Number. A value of 0 puts the centre at the
                // top-right corner (width, 0), and a value of 1 puts it at the bottom-left (0,
                // height).
                val centerX = width - (fraction.value as Number).toFloat() * width
                val centerY = (fraction.value as Number).toFloat() * height
                // The two colors are rebuilt from their packed bits via toULong. The radius stays
                // at 800 px whatever the drawing size.
                val radialGradient = Brush.radialGradient(
                    colors = listOf(Color(first.toULong()), Color(second.toULong())),
                    center = Offset(centerX, centerY),
                    radius = 800.0f,
                )
                // The content is drawn first and the gradient rectangle after it, so the gradient
                // covers the whole area on top of the content.
                drawWithContentScope.onDrawWithContent {
                    drawContent()
                    drawRect(brush = radialGradient)
                }
            }
            1 -> {
                // Shows only the part of the content that corresponds to the position within [first, first + second]
                val position = captured as State<*>
                val drawScope = p0 as ContentDrawScope
                // For example, first 1000, second 500 and position 1250 give 0.5, so the clip ends
                // at half the width. Positions below first clamp to 0 and draw nothing; positions
                // past first + second clamp to 1 and draw everything.
                val progress = (((position.value as Number).toLong() - first).toFloat() / second).coerceIn(0.0f, 1.0f)
                drawScope.clipRect(right = drawScope.size.width * progress) {
                    drawScope.drawContent()
                }
                // Returns Unit, since a content-draw callback has no result.
                Unit
            }
            else -> {
                val dateModified = first
                val size = second
                val path = captured as String
                val connection = p0 as SQLiteConnection
                // Matches path, modification time and size together and returns at most one row. A
                // file whose size or time has changed finds no cached row.
                val stmt = connection.prepare(sql = "\n    SELECT * FROM video_metadata_cache \n    WHERE path = ? \n    AND dateModified = ? \n    AND size = ?\n    LIMIT 1\n    ")
                // The finally block closes the statement whether the lookup returns normally or
                // throws.
                try {
                    // Placeholders are numbered from 1 in the order they appear in the SQL.
                    stmt.bindText(index = 1, value = path)
                    stmt.bindLong(index = 2, value = dateModified)
                    stmt.bindLong(index = 3, value = size)
                    // Column positions are resolved by name before stepping, and a missing column
                    // throws at this point.
                    val pathIndex = getColumnIndexOrThrow(stmt, "path")
                    val sizeIndex = getColumnIndexOrThrow(stmt, "size")
                    val dateModifiedIndex = getColumnIndexOrThrow(stmt, "dateModified")
                    val durationIndex = getColumnIndexOrThrow(stmt, "duration")
                    val widthIndex = getColumnIndexOrThrow(stmt, "width")
                    val heightIndex = getColumnIndexOrThrow(stmt, "height")
                    val fpsIndex = getColumnIndexOrThrow(stmt, "fps")
                    val hasEmbeddedSubtitlesIndex = getColumnIndexOrThrow(stmt, "hasEmbeddedSubtitles")
                    val subtitleCodecIndex = getColumnIndexOrThrow(stmt, "subtitleCodec")
                    val lastScannedIndex = getColumnIndexOrThrow(stmt, "lastScanned")
                    // step() is true only when a matching row exists; otherwise the result is
                    // null.
                    val result = if (stmt.step()) {
                        // Width and height are narrowed from Long to Int and fps from Double to
                        // Float. hasEmbeddedSubtitles is true for any non-zero stored value.
                        VideoMetadataEntity(
                            path = stmt.getText(index = pathIndex),
                            size = stmt.getLong(index = sizeIndex),
                            dateModified = stmt.getLong(index = dateModifiedIndex),
                            duration = stmt.getLong(index = durationIndex),
                            width = stmt.getLong(index = widthIndex).toInt(),
                            height = stmt.getLong(index = heightIndex).toInt(),
                            fps = stmt.getDouble(index = fpsIndex).toFloat(),
                            hasEmbeddedSubtitles = stmt.getLong(index = hasEmbeddedSubtitlesIndex).toInt() != 0,
                            subtitleCodec = stmt.getText(index = subtitleCodecIndex),
                            lastScanned = stmt.getLong(index = lastScannedIndex),
                        )
                    } else {
                        null
                    }
                    // The result is returned from inside try, so the finally close runs before the
                    // caller receives the entity or null.
                    result
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
