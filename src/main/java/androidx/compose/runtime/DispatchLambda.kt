/*
 * Runs one of several unrelated actions on a single argument, chosen by the integer tag classId
 * and fed by one captured Long. Some branches draw in Compose: a tinted selection-handle image, a
 * stop indicator mirrored for right-to-left layouts, a top hairline and a filled shape. Others run
 * one prepared SQLite statement on a connection, such as deleting by id, loading one row into an
 * entity, or requeueing jobs. The remaining branches resume a frame awaiter, set cursor-handle
 * semantics, set an editor's text size, or test a scan entity against a cutoff. Each branch casts
 * p1 to the type it needs, so a mismatched argument throws ClassCastException, and the result is
 * Unit, an entity or null, an Int or a Boolean. The suppression lets this file call internal
 * library members such as createHandleImage, drawStopIndicator and FrameAwaiter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.material3.drawStopIndicator
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.torrivex.app.database.dao.NetworkConnectionDao_Impl
import com.torrivex.app.database.entities.DirectoryScanEntity
import com.torrivex.app.database.entities.DownloadItemEntity
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import com.torrivex.app.ui.editor.SafeCodeEditor
import io.github.rosemoe.sora.widget.CodeEditor
import kotlin.math.min

/** The name the DAOs use for this merged lambda. */
typealias `BroadcastFrameClock$$ExternalSyntheticLambda0` = DispatchLambda

/**
 * Single-argument callback whose behaviour is selected by [classId];
 * [value] is the captured long (an id, a timestamp or a packed color, offset or text unit).
 */
class DispatchLambda(
    @JvmField val classId: Int,
    @JvmField val value: Long,
) : (Any?) -> Any? {

    /**
     * Ignores impl and fixes classId to 9, so an instance built this way always runs the
     * network_connections lookup by the given id.
     */
    constructor(value: Long, impl: NetworkConnectionDao_Impl) : this(9, value)

    /**
     * Any classId outside 0 to 15 falls through to the else branch rather than failing, so an
     * unknown tag silently becomes the scan-cutoff predicate.
     */
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val awaiter = p1 as BroadcastFrameClock.FrameAwaiter<Any?>
                // Both onFrame and continuation are read once into locals and null-checked; if
                // either is null the awaiter is skipped and Unit is returned without resuming
                // anything.
                val onFrame = awaiter.onFrame
                if (onFrame != null) {
                    val continuation = awaiter.continuation
                    if (continuation != null) {
                        // runCatching turns an exception thrown by onFrame into a failed Result,
                        // so the waiting coroutine receives the error instead of it escaping into
                        // the caller of this lambda.
                        continuation.resumeWith(runCatching { onFrame.invoke(value) })
                    }
                }
                Unit
            }
            1 -> {
                val scope = p1 as CacheDrawScope
                // The handle image is sized from half the cache width; for a 40 px wide node the
                // radius is 20 and the image is drawn 20 px to the right of the origin.
                val radius = scope.size.width / 2.0f
                val bitmap = scope.createHandleImage(radius)
                // SrcIn keeps the image's alpha but replaces its colour with the packed colour in
                // value, tinting the handle without recreating the bitmap.
                val colorFilter = BlendModeColorFilter(Color(value.toULong()), BlendMode.SrcIn)
                // Bitmap and filter are built once per cache pass and only reused by this draw
                // block, so redraws do not recreate them until the cache is invalidated.
                scope.onDrawWithContent {
                    // Drawing the content first puts the handle image on top of it.
                    drawContent()
                    translate(left = radius) {
                        drawImage(image = bitmap, colorFilter = colorFilter)
                    }
                }
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.set(
                    SelectionHandleInfoKey,
                    SelectionHandleInfo(Handle.Cursor, Offset(value), SelectionHandleAnchor.Middle, true)
                )
                Unit
            }
            3 -> {
                val scope = p1 as DrawScope
                // The stroke can never be taller than the component; with height 3 px and 4.dp
                // equal to 4 px the stroke becomes 3 px.
                val strokeWidth = min(with(scope) { 4.dp.toPx() }, scope.size.height)
                var startyPadding = with(scope) { 6.dp.toPx() }
                // halfGap is the space above or below a vertically centred stroke; the padding is
                // capped to it so the indicator stays inside the bounds.
                val halfGap = (scope.size.height - strokeWidth) / 2.0f
                // Example at density 1 with height 10 px: stroke 4, halfGap 3, and since 3 is not
                // greater than 6 the padding becomes 3.
                if (!(halfGap > startyPadding)) {
                    startyPadding = halfGap
                }
                val color = Color(value.toULong())
                if (scope.layoutDirection == LayoutDirection.Rtl) {
                    // Mirror horizontally around the center for right-to-left layouts
                    val center = scope.center
                    val drawContext = scope.drawContext
                    val size = drawContext.size
                    drawContext.canvas.save()
                    try {
                        // Scaling x by -1 around the centre mirrors the indicator so it sits on
                        // the opposite side in right-to-left layouts.
                        drawContext.transform.scale(-1.0f, 1.0f, center)
                        drawStopIndicator(scope, color, strokeWidth, startyPadding)
                    } finally {
                        drawContext.canvas.restore()
                        drawContext.size = size
                    }
                } else {
                    drawStopIndicator(scope, color, strokeWidth, startyPadding)
                }
                Unit
            }
            4 -> {
                val _connection = p1 as SQLiteConnection
                // Deletes the download row whose id is value; a missing id deletes nothing and
                // does not fail.
                val _sql = "DELETE FROM download_items WHERE id = ?"
                val _stmt = _connection.prepare(_sql)
                try {
                    _stmt.bindLong(1, value)
                    _stmt.step()
                    Unit
                } finally {
                    // The statement is closed in finally so a failure in bindLong or step does not
                    // leak it.
                    _stmt.close()
                }
            }
            5 -> {
                val _connection2 = p1 as SQLiteConnection
                val _sql2 = "SELECT * FROM download_items WHERE id = ? LIMIT 1"
                val _stmt2 = _connection2.prepare(_sql2)
                try {
                    _stmt2.bindLong(1, value)
                    // All column indices are resolved before stepping, so a schema missing any of
                    // these columns throws before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt2, "id")
                    val _columnIndexOfSystemDownloadId = getColumnIndexOrThrow(_stmt2, "systemDownloadId")
                    val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt2, "url")
                    val _columnIndexOfDirPath = getColumnIndexOrThrow(_stmt2, "dirPath")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt2, "fileName")
                    val _columnIndexOfStagingPath = getColumnIndexOrThrow(_stmt2, "stagingPath")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt2, "status")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt2, "progress")
                    val _columnIndexOfTotalBytes = getColumnIndexOrThrow(_stmt2, "totalBytes")
                    val _columnIndexOfFailureReason = getColumnIndexOrThrow(_stmt2, "failureReason")
                    val _columnIndexOfTimeQueued = getColumnIndexOrThrow(_stmt2, "timeQueued")
                    val _columnIndexOfSource = getColumnIndexOrThrow(_stmt2, "source")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt2, "title")
                    val _columnIndexOfPosterUrl = getColumnIndexOrThrow(_stmt2, "posterUrl")
                    val _columnIndexOfSourceUrl = getColumnIndexOrThrow(_stmt2, "sourceUrl")
                    val _columnIndexOfJellyfinServerId = getColumnIndexOrThrow(_stmt2, "jellyfinServerId")
                    val _columnIndexOfJellyfinItemId = getColumnIndexOrThrow(_stmt2, "jellyfinItemId")
                    val _columnIndexOfJellyfinSeriesName = getColumnIndexOrThrow(_stmt2, "jellyfinSeriesName")
                    val _columnIndexOfSeasonNumber = getColumnIndexOrThrow(_stmt2, "seasonNumber")
                    val _columnIndexOfEpisodeNumber = getColumnIndexOrThrow(_stmt2, "episodeNumber")
                    val _columnIndexOfIsAudio = getColumnIndexOrThrow(_stmt2, "isAudio")
                    var downloadItemEntity: DownloadItemEntity? = null
                    // Only the first row is read; when no row matches, the result stays null.
                    if (_stmt2.step()) {
                        val id = _stmt2.getLong(_columnIndexOfId)
                        val systemDownloadId = _stmt2.getLong(_columnIndexOfSystemDownloadId)
                        val url = _stmt2.getText(_columnIndexOfUrl)
                        val dirPath = _stmt2.getText(_columnIndexOfDirPath)
                        val fileName = _stmt2.getText(_columnIndexOfFileName)
                        // Nullable columns are checked with isNull first so SQL NULL maps to
                        // Kotlin null rather than to an empty or default value.
                        val stagingPath: String? = if (_stmt2.isNull(_columnIndexOfStagingPath)) null else _stmt2.getText(_columnIndexOfStagingPath)
                        val status = _stmt2.getText(_columnIndexOfStatus)
                        // Stored as an integer column and narrowed with toInt, so values beyond
                        // Int range wrap instead of failing.
                        val progress = _stmt2.getLong(_columnIndexOfProgress).toInt()
                        val totalBytes = _stmt2.getLong(_columnIndexOfTotalBytes)
                        val failureReason: String? = if (_stmt2.isNull(_columnIndexOfFailureReason)) null else _stmt2.getText(_columnIndexOfFailureReason)
                        val timeQueued = _stmt2.getLong(_columnIndexOfTimeQueued)
                        val source = _stmt2.getText(_columnIndexOfSource)
                        val title = _stmt2.getText(_columnIndexOfTitle)
                        val posterUrl: String? = if (_stmt2.isNull(_columnIndexOfPosterUrl)) null else _stmt2.getText(_columnIndexOfPosterUrl)
                        val sourceUrl: String? = if (_stmt2.isNull(_columnIndexOfSourceUrl)) null else _stmt2.getText(_columnIndexOfSourceUrl)
                        val jellyfinServerId: String? = if (_stmt2.isNull(_columnIndexOfJellyfinServerId)) null else _stmt2.getText(_columnIndexOfJellyfinServerId)
                        val jellyfinItemId: String? = if (_stmt2.isNull(_columnIndexOfJellyfinItemId)) null else _stmt2.getText(_columnIndexOfJellyfinItemId)
                        val jellyfinSeriesName: String? = if (_stmt2.isNull(_columnIndexOfJellyfinSeriesName)) null else _stmt2.getText(_columnIndexOfJellyfinSeriesName)
                        val seasonNumber: Int? = if (_stmt2.isNull(_columnIndexOfSeasonNumber)) null else _stmt2.getLong(_columnIndexOfSeasonNumber).toInt()
                        val episodeNumber: Int? = if (_stmt2.isNull(_columnIndexOfEpisodeNumber)) null else _stmt2.getLong(_columnIndexOfEpisodeNumber).toInt()
                        // Booleans are stored as integers; any non-zero value reads as true.
                        val isAudio = _stmt2.getLong(_columnIndexOfIsAudio).toInt() != 0
                        downloadItemEntity = DownloadItemEntity(id, systemDownloadId, url, dirPath, fileName, stagingPath, status, progress, totalBytes, failureReason, timeQueued, source, title, posterUrl, sourceUrl, jellyfinServerId, jellyfinItemId, jellyfinSeriesName, seasonNumber, episodeNumber, isAudio)
                    }
                    downloadItemEntity
                } finally {
                    _stmt2.close()
                }
            }
            6 -> {
                val _connection3 = p1 as SQLiteConnection
                // Same delete-by-id pattern as the download branch, aimed at another table; Unit
                // is returned whether or not a row existed.
                val _sql3 = "DELETE FROM jellyfin_servers WHERE id = ?"
                val _stmt3 = _connection3.prepare(_sql3)
                try {
                    _stmt3.bindLong(1, value)
                    _stmt3.step()
                    Unit
                } finally {
                    _stmt3.close()
                }
            }
            7 -> {
                val _connection4 = p1 as SQLiteConnection
                val _sql4 = "DELETE FROM navidrome_servers WHERE id = ?"
                val _stmt4 = _connection4.prepare(_sql4)
                try {
                    _stmt4.bindLong(1, value)
                    _stmt4.step()
                    Unit
                } finally {
                    _stmt4.close()
                }
            }
            8 -> {
                val _connection5 = p1 as SQLiteConnection
                val _sql5 = "DELETE FROM network_connections WHERE id = ?"
                val _stmt5 = _connection5.prepare(_sql5)
                try {
                    _stmt5.bindLong(1, value)
                    _stmt5.step()
                    Unit
                } finally {
                    _stmt5.close()
                }
            }
            // Reached by the secondary constructor as well as by passing classId 9 directly.
            9 -> {
                val _connection6 = p1 as SQLiteConnection
                // Unlike the download lookup there is no LIMIT, but only the first row is stepped
                // to, so at most one connection is returned.
                val _sql6 = "SELECT * FROM network_connections WHERE id = ?"
                val _stmt6 = _connection6.prepare(_sql6)
                try {
                    _stmt6.bindLong(1, value)
                    val _columnIndexOfId2 = getColumnIndexOrThrow(_stmt6, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt6, "name")
                    val _columnIndexOfProtocol = getColumnIndexOrThrow(_stmt6, "protocol")
                    val _columnIndexOfHost = getColumnIndexOrThrow(_stmt6, "host")
                    val _columnIndexOfPort = getColumnIndexOrThrow(_stmt6, "port")
                    val _columnIndexOfUsername = getColumnIndexOrThrow(_stmt6, "username")
                    val _columnIndexOfPassword = getColumnIndexOrThrow(_stmt6, "password")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt6, "path")
                    val _columnIndexOfIsAnonymous = getColumnIndexOrThrow(_stmt6, "isAnonymous")
                    val _columnIndexOfLastConnected = getColumnIndexOrThrow(_stmt6, "lastConnected")
                    val _columnIndexOfAutoConnect = getColumnIndexOrThrow(_stmt6, "autoConnect")
                    val _columnIndexOfUseHttps = getColumnIndexOrThrow(_stmt6, "useHttps")
                    var networkConnection: NetworkConnection? = null
                    if (_stmt6.step()) {
                        val id2 = _stmt6.getLong(_columnIndexOfId2)
                        val name = _stmt6.getText(_columnIndexOfName)
                        // valueOf throws IllegalArgumentException if the stored protocol text does
                        // not exactly match a NetworkProtocol constant name.
                        val protocol = NetworkProtocol.valueOf(_stmt6.getText(_columnIndexOfProtocol))
                        val host = _stmt6.getText(_columnIndexOfHost)
                        val port = _stmt6.getLong(_columnIndexOfPort).toInt()
                        val username = _stmt6.getText(_columnIndexOfUsername)
                        // The password column is read as plain text and passed straight into the
                        // NetworkConnection.
                        val password = _stmt6.getText(_columnIndexOfPassword)
                        val path = _stmt6.getText(_columnIndexOfPath)
                        val isAnonymous = _stmt6.getLong(_columnIndexOfIsAnonymous).toInt() != 0
                        val lastConnected = _stmt6.getLong(_columnIndexOfLastConnected)
                        val autoConnect = _stmt6.getLong(_columnIndexOfAutoConnect).toInt() != 0
                        val useHttps = _stmt6.getLong(_columnIndexOfUseHttps).toInt() != 0
                        networkConnection = NetworkConnection(id2, name, protocol, host, port, username, password, path, isAnonymous, lastConnected, autoConnect, useHttps)
                    }
                    networkConnection
                } finally {
                    _stmt6.close()
                }
            }
            10 -> {
                val _connection7 = p1 as SQLiteConnection
                val _sql7 = "DELETE FROM secure_media WHERE id = ?"
                val _stmt7 = _connection7.prepare(_sql7)
                try {
                    _stmt7.bindLong(1, value)
                    _stmt7.step()
                    Unit
                } finally {
                    _stmt7.close()
                }
            }
            11 -> {
                val _connection8 = p1 as SQLiteConnection
                // value acts as a cutoff: rows whose lastScanned is strictly less than it are
                // removed, and rows equal to it are kept.
                val _sql8 = "DELETE FROM video_metadata_cache WHERE lastScanned < ?"
                val _stmt8 = _connection8.prepare(_sql8)
                try {
                    _stmt8.bindLong(1, value)
                    _stmt8.step()
                    Unit
                } finally {
                    _stmt8.close()
                }
            }
            12 -> {
                val _connection9 = p1 as SQLiteConnection
                // Moves every job left in RUNNING back to QUEUED and stamps updatedAt with value;
                // jobs in other states are untouched.
                val _sql9 = "UPDATE ytdlp_download_jobs SET state = 'QUEUED', updatedAt = ? WHERE state = 'RUNNING'"
                val _stmt9 = _connection9.prepare(_sql9)
                try {
                    _stmt9.bindLong(1, value)
                    _stmt9.step()
                    // The changed-row count is read from the same connection right after step,
                    // before any other statement runs there, so it reflects this update and
                    // becomes the branch's Int result.
                    val total_changes = getTotalChangedRows(_connection9)
                    total_changes
                } finally {
                    _stmt9.close()
                }
            }
            13 -> {
                val scope = p1 as DrawScope
                // Horizontal line along the top edge
                scope.drawLine(
                    Color(value.toULong()),
                    Offset.Zero,
                    Offset(scope.size.width, 0.0f),
                    strokeWidth = 0.0f
                )
                Unit
            }
            14 -> {
                // The cast is to SafeCodeEditor, so a plain CodeEditor throws ClassCastException
                // even though only CodeEditor methods are used.
                val editor: CodeEditor = p1 as SafeCodeEditor
                // TextUnit(value).value keeps only the number and drops the unit, so 14.sp and
                // 14.em both set a size of 14.
                editor.setTextSize(TextUnit(value).value)
                Unit
            }
            15 -> {
                val scope = p1 as DrawScope
                // Every point below is a fraction of width and height, so the shape scales with
                // the drawing area and keeps its proportions.
                val width = scope.size.width
                val height = scope.size.height
                val path2 = Path()
                path2.moveTo(width * 0.34f, height * 0.2f)
                path2.quadraticTo(width * 0.3f, height * 0.24f, width * 0.3f, height * 0.31f)
                path2.lineTo(width * 0.3f, height * 0.69f)
                path2.quadraticTo(width * 0.3f, height * 0.76f, width * 0.34f, height * 0.8f)
                path2.lineTo(width * 0.76f, height * 0.56f)
                path2.quadraticTo(width * 0.83f, height * 0.52f, width * 0.83f, height * 0.5f)
                path2.quadraticTo(width * 0.83f, height * 0.48f, width * 0.76f, height * 0.44f)
                // close joins the last point back to the start so the fill has no open edge.
                path2.close()
                scope.drawPath(path2, Color(value.toULong()))
                Unit
            }
            else -> {
                val entity = p1 as DirectoryScanEntity
                // Returns true when the entity was scanned at or before the cutoff; with value
                // 1000, lastScanned 1000 gives true and 1001 gives false.
                entity.lastScanned <= value
            }
        }
    }
}
