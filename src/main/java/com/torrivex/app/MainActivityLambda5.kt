/*
 * Bundles many unrelated one-argument lambdas into one Function1 object, and the classId fixed at
 * construction picks the branch that runs on each invoke. A few branches are small UI or text
 * helpers: a surface view factory, Compose modifier and semantics setters, string labels,
 * character-reference decoders, a byte-to-hex formatter and JSON builder settings. Most branches
 * take an open SQLiteConnection, prepare one SQL statement, map its rows into entity objects or
 * run a delete or count, and close the statement in a finally block. The longer reads are moved
 * into private helpers that follow the same order of steps: prepare, resolve column positions,
 * bind, step, map, close. The caller must pass an argument of the type the chosen branch casts to,
 * or the cast throws before any work starts.
 */
package com.torrivex.app

import android.content.Context
import android.view.SurfaceView
import androidx.compose.animation.animateContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.TextLayoutResult
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.torrivex.app.SurfaceCallback as MainActivityOnCreateCallback
import com.torrivex.app.database.dao.RecentlyPlayedDao.RecentlyPlayedPlaylistInfo
import com.torrivex.app.database.entities.DownloadItemEntity
import com.torrivex.app.database.entities.JellyfinServerEntity
import com.torrivex.app.database.entities.NavidromeServerEntity
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.database.entities.NetworkStreamEntryType
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import kotlinx.serialization.json.JsonBuilder

// Shared single-argument callback; classId selects which behaviour runs.
class MainActivityLambda5(
    val classId: Int,
    capturedValue0: Any? = null,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on classId and returns the chosen branch's value as Any?, so callers must cast
     * the result back to the type that branch produces. Setter branches give Unit, text branches a
     * String, and database branches a list, a single entity or null, or an Int. Every classId
     * outside 0 through 28, including negative ones, falls into the else branch and runs the row
     * count. Each branch casts p1 with as, so a null or wrongly typed argument throws at once. No
     * branch keeps state between calls, so one instance can be invoked again and again.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        // Media overlay surface view
        0 -> { val ctx = p1 as Context
            // Builds a new SurfaceView from the given Context on every call.
            // setZOrderMediaOverlay(true) layers its surface above ordinary surface views in the
            // same window while keeping it below the window's own content. The holder registers a
            // SurfaceCallback built from this view and 0 as its callback for surface lifecycle
            // events. apply returns the view itself to the caller.
            SurfaceView(ctx).apply { setZOrderMediaOverlay(true); holder.addCallback(MainActivityOnCreateCallback(this, 0)) }

        }
        // Modifier.semantics { isTraversalGroup = true }
        1 -> { val modifier = p1 as SemanticsPropertyReceiver
            // Makes this node a traversal group, so accessibility services visit all of its
            // children together before moving on to elements outside the group.
            modifier.isTraversalGroup = true
            // The semantics block needs no value, so the branch ends with Unit.
            Unit }
        // No-op text layout callback
        2 -> { p1 as TextLayoutResult
            // The cast is the only work done here: a TextLayoutResult is accepted and ignored,
            // while null or any other type throws.
            Unit }
        // { "Code block, $it" }
        3 -> { val txt = p1 as String
            "Code block, " + txt }
        // { "Language: $it" }
        4 -> { val txt = p1 as String
            "Language: " + txt }
        // { "$it alert" }
        5 -> { val title = p1 as String
            // Appends a fixed suffix to the given title, so Storage becomes Storage alert.
            // Branches 3 and 4 build their labels the same way, but they put their fixed text in
            // front of the argument.
            title + " alert" }
        // Modifier.animateContentSize()
        6 -> { val modifier = p1 as Modifier
            // Returns a new modifier chained after everything the incoming one already held. The
            // element it is applied to then animates between sizes whenever its measured size
            // changes, instead of jumping to the new size.
            modifier.animateContentSize() }
        // { match -> decode entity }
        7 -> { val match = p1 as MatchResult
            // Group indexes follow the capturing groups of the regex that produced this match,
            // with index 0 being the whole match.
            val groups = match.groups
            // Checking size first keeps the groups[5] read in bounds: that index exists only when
            // the regex has at least five capturing groups, which makes size greater than 5.
            if (groups.size > 5 && groups[5] != null) {
                // The condition has already shown that group 5 is non-null, so the !! here cannot
                // throw.
                val hex = (groups[5]!!).value
                hex[0].toString()
            } else if (groups[4] != null) {
                // When group 4 took part in the match, the matched text is returned exactly as it
                // was found.
                match.value
            } else {
                // In this last case the first character of the whole match is dropped, and an
                // ampersand is put in its place at the front.
                val name = match.value.substring(1)
                "&" + name
            }
        }
        // Json { ignoreUnknownKeys = true; isLenient = true }
        8 -> { val Json = p1 as JsonBuilder
            // Keys in the input that have no matching property are skipped, so decoding does not
            // fail on them.
            Json.ignoreUnknownKeys = true
            // Lenient mode relaxes strict JSON parsing, for example by accepting unquoted string
            // values and quoted boolean literals.
            Json.isLenient = true
            // The settings take effect by changing the builder the caller passed in, so the branch
            // itself returns only Unit.
            Unit }
        // Json { ignoreUnknownKeys = true; isLenient = true }
        9 -> { val Json = p1 as JsonBuilder
            // Applies the same two settings as branch 8 to whichever builder this call receives.
            Json.ignoreUnknownKeys = true
            Json.isLenient = true
            // Returns Unit, as branch 8 does, because the builder passed in carries the result.
            Unit }
        // Numeric character reference (decimal or x-prefixed hex)
        10 -> { val match = p1 as MatchResult
            // Takes the text of the first capturing group, for example 65 or x41. If that group
            // did not take part in the match, parsing fails below and the catch hands back the
            // match unchanged.
            val body = match.groupValues[1]
            try {
                // A leading x or X selects base 16 for the digits after it, so x41 is read as hex
                // 41, which is 65. A lone x leaves nothing to parse, so toInt throws.
                val code = if (body.startsWith("x", ignoreCase = true)) {
                    body.substring(1).toInt(16)
                } else {
                    // Any other body is read as decimal, so 65 also gives 65. A leading minus sign
                    // still parses, but toChars then rejects the negative value.
                    body.toInt(10)
                }
                // toChars gives one char for code points up to 0xFFFF and a surrogate pair above
                // that. So 65 becomes A, while 128512 becomes a two-char string. Values outside
                // the Unicode range throw IllegalArgumentException.
                String(Character.toChars(code))
            } catch (e: Exception) {
                // Any failure while parsing or converting leaves the reference text exactly as
                // matched, so bad input passes through as it was instead of being dropped.
                match.value
            } }
        // Byte to two-digit lowercase hex
        11 -> { val b = p1 as Byte
            // %02x pads the value to two lowercase hex digits. For a Byte argument the formatter
            // treats a negative value as unsigned, so 10 gives 0a, 127 gives 7f and -1 gives ff.
            java.lang.String.format("%02x", b) }
        // @Query("SELECT * FROM download_items")
        12 -> { val c = p1 as SQLiteConnection
            // run makes the value of the try expression, which is the built list, the result of
            // this branch. The finally block still runs before that value is returned.
            run {
                // The statement is prepared before the try, so if prepare itself throws, there is
                // no statement to close.
                val _stmt = c.prepare("SELECT * FROM download_items")
                try {
                    // Column positions are looked up by name once, before any row is read, and
                    // then reused for every row. getColumnIndexOrThrow throws when the result
                    // lacks a name, so a table missing any of these columns fails before stepping.
                    // The finally block still closes the statement in that case.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSystemDownloadId = getColumnIndexOrThrow(_stmt, "systemDownloadId")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                    val _cursorIndexOfDirPath = getColumnIndexOrThrow(_stmt, "dirPath")
                    val _cursorIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _cursorIndexOfStagingPath = getColumnIndexOrThrow(_stmt, "stagingPath")
                    val _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_stmt, "totalBytes")
                    val _cursorIndexOfFailureReason = getColumnIndexOrThrow(_stmt, "failureReason")
                    val _cursorIndexOfTimeQueued = getColumnIndexOrThrow(_stmt, "timeQueued")
                    val _cursorIndexOfSource = getColumnIndexOrThrow(_stmt, "source")
                    val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfPosterUrl = getColumnIndexOrThrow(_stmt, "posterUrl")
                    val _cursorIndexOfSourceUrl = getColumnIndexOrThrow(_stmt, "sourceUrl")
                    val _cursorIndexOfJellyfinServerId = getColumnIndexOrThrow(_stmt, "jellyfinServerId")
                    val _cursorIndexOfJellyfinItemId = getColumnIndexOrThrow(_stmt, "jellyfinItemId")
                    val _cursorIndexOfJellyfinSeriesName = getColumnIndexOrThrow(_stmt, "jellyfinSeriesName")
                    val _cursorIndexOfSeasonNumber = getColumnIndexOrThrow(_stmt, "seasonNumber")
                    val _cursorIndexOfEpisodeNumber = getColumnIndexOrThrow(_stmt, "episodeNumber")
                    val _cursorIndexOfIsAudio = getColumnIndexOrThrow(_stmt, "isAudio")
            // Rows are appended in the order SQLite returns them, and with no ORDER BY that order
            // is not defined. An empty table gives an empty list.
            val result = ArrayList<DownloadItemEntity>()
            // step moves to the next row and returns false once no rows are left, which ends the
            // loop.
            while (_stmt.step()) {
               // Arguments are passed by position, so their order must follow DownloadItemEntity's
               // constructor parameters. Nullable columns are checked with isNull and become null;
               // the rest are read directly. progress, seasonNumber and episodeNumber are read as
               // Long and narrowed with toInt. isAudio is true for any nonzero value, so 1 gives
               // true and 0 gives false.
               result.add(DownloadItemEntity(
                   _stmt.getLong(_cursorIndexOfId),
                   _stmt.getLong(_cursorIndexOfSystemDownloadId),
                   _stmt.getText(_cursorIndexOfUrl),
                   _stmt.getText(_cursorIndexOfDirPath),
                   _stmt.getText(_cursorIndexOfFileName),
                   if (_stmt.isNull(_cursorIndexOfStagingPath)) null else _stmt.getText(_cursorIndexOfStagingPath),
                   _stmt.getText(_cursorIndexOfStatus),
                   _stmt.getLong(_cursorIndexOfProgress).toInt(),
                   _stmt.getLong(_cursorIndexOfTotalBytes),
                   if (_stmt.isNull(_cursorIndexOfFailureReason)) null else _stmt.getText(_cursorIndexOfFailureReason),
                   _stmt.getLong(_cursorIndexOfTimeQueued),
                   _stmt.getText(_cursorIndexOfSource),
                   _stmt.getText(_cursorIndexOfTitle),
                   if (_stmt.isNull(_cursorIndexOfPosterUrl)) null else _stmt.getText(_cursorIndexOfPosterUrl),
                   if (_stmt.isNull(_cursorIndexOfSourceUrl)) null else _stmt.getText(_cursorIndexOfSourceUrl),
                   if (_stmt.isNull(_cursorIndexOfJellyfinServerId)) null else _stmt.getText(_cursorIndexOfJellyfinServerId),
                   if (_stmt.isNull(_cursorIndexOfJellyfinItemId)) null else _stmt.getText(_cursorIndexOfJellyfinItemId),
                   if (_stmt.isNull(_cursorIndexOfJellyfinSeriesName)) null else _stmt.getText(_cursorIndexOfJellyfinSeriesName),
                   if (_stmt.isNull(_cursorIndexOfSeasonNumber)) null else _stmt.getLong(_cursorIndexOfSeasonNumber).toInt(),
                   if (_stmt.isNull(_cursorIndexOfEpisodeNumber)) null else _stmt.getLong(_cursorIndexOfEpisodeNumber).toInt(),
                   _stmt.getLong(_cursorIndexOfIsAudio).toInt() != 0))
            }
            // The list becomes the value of the try expression and so the value of run.
            val _result = result
                    _result
                } finally {
                    // Closing in finally releases the statement whether the mapping finishes or a
                    // lookup or getter throws part of the way through.
                    _stmt.close()
                }
            }

        }
        // @Query("SELECT * FROM download_items ORDER BY timeQueued DESC")
        13 -> { val c = p1 as SQLiteConnection
            run {
                // Uses the same mapping as branch 12, but returns rows newest first by timeQueued:
                // stored values 300, 100 and 200 come back as 300, 200, 100. Rows with the same
                // timeQueued have no defined order between them.
                val _stmt = c.prepare("SELECT * FROM download_items ORDER BY timeQueued DESC")
                try {
                    // Each of these lookups throws if its column is missing from the SELECT *
                    // result, so every name listed must exist in download_items.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfSystemDownloadId = getColumnIndexOrThrow(_stmt, "systemDownloadId")
                    val _cursorIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                    val _cursorIndexOfDirPath = getColumnIndexOrThrow(_stmt, "dirPath")
                    val _cursorIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _cursorIndexOfStagingPath = getColumnIndexOrThrow(_stmt, "stagingPath")
                    val _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_stmt, "totalBytes")
                    val _cursorIndexOfFailureReason = getColumnIndexOrThrow(_stmt, "failureReason")
                    val _cursorIndexOfTimeQueued = getColumnIndexOrThrow(_stmt, "timeQueued")
                    val _cursorIndexOfSource = getColumnIndexOrThrow(_stmt, "source")
                    val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfPosterUrl = getColumnIndexOrThrow(_stmt, "posterUrl")
                    val _cursorIndexOfSourceUrl = getColumnIndexOrThrow(_stmt, "sourceUrl")
                    val _cursorIndexOfJellyfinServerId = getColumnIndexOrThrow(_stmt, "jellyfinServerId")
                    val _cursorIndexOfJellyfinItemId = getColumnIndexOrThrow(_stmt, "jellyfinItemId")
                    val _cursorIndexOfJellyfinSeriesName = getColumnIndexOrThrow(_stmt, "jellyfinSeriesName")
                    val _cursorIndexOfSeasonNumber = getColumnIndexOrThrow(_stmt, "seasonNumber")
                    val _cursorIndexOfEpisodeNumber = getColumnIndexOrThrow(_stmt, "episodeNumber")
                    val _cursorIndexOfIsAudio = getColumnIndexOrThrow(_stmt, "isAudio")
            // Starts from an empty list, so a table with no rows returns an empty list rather than
            // null.
            val result = ArrayList<DownloadItemEntity>()
            while (_stmt.step()) {
               // The arguments are positional here too, so a parameter added in the middle of the
               // entity's constructor must be inserted at the same place in this call.
               result.add(DownloadItemEntity(
                   _stmt.getLong(_cursorIndexOfId),
                   _stmt.getLong(_cursorIndexOfSystemDownloadId),
                   _stmt.getText(_cursorIndexOfUrl),
                   _stmt.getText(_cursorIndexOfDirPath),
                   _stmt.getText(_cursorIndexOfFileName),
                   if (_stmt.isNull(_cursorIndexOfStagingPath)) null else _stmt.getText(_cursorIndexOfStagingPath),
                   _stmt.getText(_cursorIndexOfStatus),
                   _stmt.getLong(_cursorIndexOfProgress).toInt(),
                   _stmt.getLong(_cursorIndexOfTotalBytes),
                   if (_stmt.isNull(_cursorIndexOfFailureReason)) null else _stmt.getText(_cursorIndexOfFailureReason),
                   _stmt.getLong(_cursorIndexOfTimeQueued),
                   _stmt.getText(_cursorIndexOfSource),
                   _stmt.getText(_cursorIndexOfTitle),
                   if (_stmt.isNull(_cursorIndexOfPosterUrl)) null else _stmt.getText(_cursorIndexOfPosterUrl),
                   if (_stmt.isNull(_cursorIndexOfSourceUrl)) null else _stmt.getText(_cursorIndexOfSourceUrl),
                   if (_stmt.isNull(_cursorIndexOfJellyfinServerId)) null else _stmt.getText(_cursorIndexOfJellyfinServerId),
                   if (_stmt.isNull(_cursorIndexOfJellyfinItemId)) null else _stmt.getText(_cursorIndexOfJellyfinItemId),
                   if (_stmt.isNull(_cursorIndexOfJellyfinSeriesName)) null else _stmt.getText(_cursorIndexOfJellyfinSeriesName),
                   if (_stmt.isNull(_cursorIndexOfSeasonNumber)) null else _stmt.getLong(_cursorIndexOfSeasonNumber).toInt(),
                   if (_stmt.isNull(_cursorIndexOfEpisodeNumber)) null else _stmt.getLong(_cursorIndexOfEpisodeNumber).toInt(),
                   _stmt.getLong(_cursorIndexOfIsAudio).toInt() != 0))
            }
            val _result = result
                    _result
                } finally {
                    // The statement is released on both the normal path and the exception path.
                    _stmt.close()
                }
            }

        }
        // @Query("SELECT * FROM jellyfin_servers ORDER BY lastConnected DESC")
        14 -> { val c = p1 as SQLiteConnection
            run {
                // Servers come back with the largest lastConnected first, so the most recently
                // connected one is at index 0.
                val _stmt = c.prepare("SELECT * FROM jellyfin_servers ORDER BY lastConnected DESC")
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfServerUrl = getColumnIndexOrThrow(_stmt, "serverUrl")
                    val _cursorIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
                    val _cursorIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                    val _cursorIndexOfAccessToken = getColumnIndexOrThrow(_stmt, "accessToken")
                    val _cursorIndexOfLastConnected = getColumnIndexOrThrow(_stmt, "lastConnected")
            // All seven columns are read without an isNull check, so each one is treated as a
            // value that is always present.
            val result = ArrayList<JellyfinServerEntity>()
            while (_stmt.step()) {
               // The values are positional and follow the constructor order. lastConnected is kept
               // as a full Long, with no narrowing.
               result.add(JellyfinServerEntity(
                   _stmt.getLong(_cursorIndexOfId),
                   _stmt.getText(_cursorIndexOfName),
                   _stmt.getText(_cursorIndexOfServerUrl),
                   _stmt.getText(_cursorIndexOfUserId),
                   _stmt.getText(_cursorIndexOfUsername),
                   _stmt.getText(_cursorIndexOfAccessToken),
                   _stmt.getLong(_cursorIndexOfLastConnected)))
            }
            val _result = result
                    _result
                } finally {
                    // Closed in finally, the same as in every other read branch.
                    _stmt.close()
                }
            }

        }
        // @Query("SELECT * FROM navidrome_servers ORDER BY lastConnected DESC")
        15 -> { val c = p1 as SQLiteConnection
            run {
                // Same ordering rule as branch 14: the highest lastConnected value comes first.
                val _stmt = c.prepare("SELECT * FROM navidrome_servers ORDER BY lastConnected DESC")
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfServerUrl = getColumnIndexOrThrow(_stmt, "serverUrl")
                    val _cursorIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                    val _cursorIndexOfPassword = getColumnIndexOrThrow(_stmt, "password")
                    val _cursorIndexOfToken = getColumnIndexOrThrow(_stmt, "token")
                    val _cursorIndexOfAuthMode = getColumnIndexOrThrow(_stmt, "authMode")
                    val _cursorIndexOfLastConnected = getColumnIndexOrThrow(_stmt, "lastConnected")
            // An empty table gives an empty list.
            val result = ArrayList<NavidromeServerEntity>()
            while (_stmt.step()) {
               // All eight columns are read without null checks. password and token are handed
               // over as text exactly as stored, and authMode stays a raw string instead of an
               // enum.
               result.add(NavidromeServerEntity(
                   _stmt.getLong(_cursorIndexOfId),
                   _stmt.getText(_cursorIndexOfName),
                   _stmt.getText(_cursorIndexOfServerUrl),
                   _stmt.getText(_cursorIndexOfUsername),
                   _stmt.getText(_cursorIndexOfPassword),
                   _stmt.getText(_cursorIndexOfToken),
                   _stmt.getText(_cursorIndexOfAuthMode),
                   _stmt.getLong(_cursorIndexOfLastConnected)))
            }
            val _result = result
                    _result
                } finally {
                    // Released whether or not the mapping throws.
                    _stmt.close()
                }
            }

        }
        // @Query("SELECT * FROM network_connections ORDER BY id ASC")
        16 -> { val c = p1 as SQLiteConnection
            run {
                // Ascending id gives a stable order, with the lowest id first.
                val _stmt = c.prepare("SELECT * FROM network_connections ORDER BY id ASC")
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfProtocol = getColumnIndexOrThrow(_stmt, "protocol")
                    val _cursorIndexOfHost = getColumnIndexOrThrow(_stmt, "host")
                    val _cursorIndexOfPort = getColumnIndexOrThrow(_stmt, "port")
                    val _cursorIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                    val _cursorIndexOfPassword = getColumnIndexOrThrow(_stmt, "password")
                    val _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _cursorIndexOfIsAnonymous = getColumnIndexOrThrow(_stmt, "isAnonymous")
                    val _cursorIndexOfLastConnected = getColumnIndexOrThrow(_stmt, "lastConnected")
                    val _cursorIndexOfAutoConnect = getColumnIndexOrThrow(_stmt, "autoConnect")
                    val _cursorIndexOfUseHttps = getColumnIndexOrThrow(_stmt, "useHttps")
            // The list is filled in query order, so index 0 holds the lowest id.
            val result = ArrayList<NetworkConnection>()
            while (_stmt.step()) {
               // The protocol text becomes a NetworkProtocol through valueOf, which needs an exact
               // match with a constant's name and throws IllegalArgumentException otherwise. That
               // exception leaves the loop, the finally still closes the statement, and no partial
               // list is returned. port is narrowed with toInt. isAnonymous, autoConnect and
               // useHttps are each true for any nonzero value.
               result.add(NetworkConnection(
                   _stmt.getLong(_cursorIndexOfId),
                   _stmt.getText(_cursorIndexOfName),
                   NetworkProtocol.valueOf(_stmt.getText(_cursorIndexOfProtocol)),
                   _stmt.getText(_cursorIndexOfHost),
                   _stmt.getLong(_cursorIndexOfPort).toInt(),
                   _stmt.getText(_cursorIndexOfUsername),
                   _stmt.getText(_cursorIndexOfPassword),
                   _stmt.getText(_cursorIndexOfPath),
                   _stmt.getLong(_cursorIndexOfIsAnonymous).toInt() != 0,
                   _stmt.getLong(_cursorIndexOfLastConnected),
                   _stmt.getLong(_cursorIndexOfAutoConnect).toInt() != 0,
                   _stmt.getLong(_cursorIndexOfUseHttps).toInt() != 0))
            }
            val _result = result
                    _result
                } finally {
                    // Closing here also covers the case where valueOf throws partway through the
                    // rows.
                    _stmt.close()
                }
            }

        }
        // @Query("SELECT * FROM network_connections ORDER BY id ASC")
        17 -> { val c = p1 as SQLiteConnection
            run {
                // Runs the same query and mapping as branch 16 and builds a new list on every
                // call.
                val _stmt = c.prepare("SELECT * FROM network_connections ORDER BY id ASC")
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfProtocol = getColumnIndexOrThrow(_stmt, "protocol")
                    val _cursorIndexOfHost = getColumnIndexOrThrow(_stmt, "host")
                    val _cursorIndexOfPort = getColumnIndexOrThrow(_stmt, "port")
                    val _cursorIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                    val _cursorIndexOfPassword = getColumnIndexOrThrow(_stmt, "password")
                    val _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _cursorIndexOfIsAnonymous = getColumnIndexOrThrow(_stmt, "isAnonymous")
                    val _cursorIndexOfLastConnected = getColumnIndexOrThrow(_stmt, "lastConnected")
                    val _cursorIndexOfAutoConnect = getColumnIndexOrThrow(_stmt, "autoConnect")
                    val _cursorIndexOfUseHttps = getColumnIndexOrThrow(_stmt, "useHttps")
            val result = ArrayList<NetworkConnection>()
            while (_stmt.step()) {
               // Uses the same positional order and the same enum and boolean conversions as
               // branch 16.
               result.add(NetworkConnection(
                   _stmt.getLong(_cursorIndexOfId),
                   _stmt.getText(_cursorIndexOfName),
                   NetworkProtocol.valueOf(_stmt.getText(_cursorIndexOfProtocol)),
                   _stmt.getText(_cursorIndexOfHost),
                   _stmt.getLong(_cursorIndexOfPort).toInt(),
                   _stmt.getText(_cursorIndexOfUsername),
                   _stmt.getText(_cursorIndexOfPassword),
                   _stmt.getText(_cursorIndexOfPath),
                   _stmt.getLong(_cursorIndexOfIsAnonymous).toInt() != 0,
                   _stmt.getLong(_cursorIndexOfLastConnected),
                   _stmt.getLong(_cursorIndexOfAutoConnect).toInt() != 0,
                   _stmt.getLong(_cursorIndexOfUseHttps).toInt() != 0))
            }
            val _result = result
                    _result
                } finally {
                    // Released in finally, so the statement is closed even if valueOf throws.
                    _stmt.close()
                }
            }

        }
        // @Query("SELECT * FROM network_connections WHERE autoConnect = 1 ORDER BY id ASC")
        18 -> { val c = p1 as SQLiteConnection
            run {
                // The WHERE clause filters in SQL, so only rows whose autoConnect equals 1 are
                // returned, lowest id first. When no row qualifies, the result is an empty list.
                val _stmt = c.prepare("SELECT * FROM network_connections WHERE autoConnect = 1 ORDER BY id ASC")
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfProtocol = getColumnIndexOrThrow(_stmt, "protocol")
                    val _cursorIndexOfHost = getColumnIndexOrThrow(_stmt, "host")
                    val _cursorIndexOfPort = getColumnIndexOrThrow(_stmt, "port")
                    val _cursorIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                    val _cursorIndexOfPassword = getColumnIndexOrThrow(_stmt, "password")
                    val _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _cursorIndexOfIsAnonymous = getColumnIndexOrThrow(_stmt, "isAnonymous")
                    val _cursorIndexOfLastConnected = getColumnIndexOrThrow(_stmt, "lastConnected")
                    val _cursorIndexOfAutoConnect = getColumnIndexOrThrow(_stmt, "autoConnect")
                    val _cursorIndexOfUseHttps = getColumnIndexOrThrow(_stmt, "useHttps")
            val result = ArrayList<NetworkConnection>()
            while (_stmt.step()) {
               // Uses the same mapping as branches 16 and 17. autoConnect is still converted per
               // row, even though the query has already filtered on it.
               result.add(NetworkConnection(
                   _stmt.getLong(_cursorIndexOfId),
                   _stmt.getText(_cursorIndexOfName),
                   NetworkProtocol.valueOf(_stmt.getText(_cursorIndexOfProtocol)),
                   _stmt.getText(_cursorIndexOfHost),
                   _stmt.getLong(_cursorIndexOfPort).toInt(),
                   _stmt.getText(_cursorIndexOfUsername),
                   _stmt.getText(_cursorIndexOfPassword),
                   _stmt.getText(_cursorIndexOfPath),
                   _stmt.getLong(_cursorIndexOfIsAnonymous).toInt() != 0,
                   _stmt.getLong(_cursorIndexOfLastConnected),
                   _stmt.getLong(_cursorIndexOfAutoConnect).toInt() != 0,
                   _stmt.getLong(_cursorIndexOfUseHttps).toInt() != 0))
            }
            val _result = result
                    _result
                } finally {
                    // Closed in finally, like the other read branches.
                    _stmt.close()
                }
            }

        }
        // @Query: torrent file entries
        19 -> readTorrentFileEntries(p1 as SQLiteConnection)
        // @Query: normal entries, limited
        20 -> readNormalEntries(p1 as SQLiteConnection)
        // @Query("SELECT * FROM PlaybackStateEntity")
        21 -> readAllPlaybackStates(p1 as SQLiteConnection)
        // @Query("DELETE FROM PlaybackStateEntity")
        22 -> { val _connection = p1 as SQLiteConnection
            // Has no WHERE clause, so every row of the table is removed.
            val _stmt = _connection.prepare("DELETE FROM PlaybackStateEntity")
            try {
                // One step runs the whole delete. Its Boolean result is ignored, because a DELETE
                // produces no result rows to walk through.
                _stmt.step()
            } finally {
                // Released even if the delete throws.
                _stmt.close()
            }
            // Returns Unit, so callers get no count of removed rows.
            Unit }
        // @Query("SELECT * FROM PlaylistEntity ORDER BY updatedAt DESC")
        23 -> readPlaylistsByUpdatedAt(p1 as SQLiteConnection)
        // @Query("SELECT * FROM PlaylistEntity ORDER BY updatedAt DESC")
        24 -> readPlaylistsByUpdatedAtSecond(p1 as SQLiteConnection)
        // @Query: latest playable recently played entry
        25 -> readLatestPlayableRecentlyPlayed(p1 as SQLiteConnection)
        // @Query: recently played playlists, limited
        26 -> { val _connection = p1 as SQLiteConnection
            // Groups rows by playlistId and keeps the latest timestamp of each group, then orders
            // the groups newest first. For example, rows (7, 100), (7, 300) and (9, 200) become
            // (7, 300) followed by (9, 200). Rows with a null playlistId are dropped before
            // grouping. Because the alias reuses the name timestamp, the ORDER BY sorts on each
            // group's maximum.
            val _stmt = _connection.prepare("\n    SELECT DISTINCT playlistId, MAX(timestamp) as timestamp\n    FROM RecentlyPlayedEntity\n    WHERE playlistId IS NOT NULL\n    GROUP BY playlistId\n    ORDER BY timestamp DESC\n    LIMIT ?\n  ")
            try {
                // SQLite parameter indexes start at 1, so the single LIMIT placeholder is index 1.
                var _argIndex = 1
                // The number of playlists returned is capped at a fixed 50.
                val _tmpLimit = 50L
                // The value is bound before the first step, because bound values are read when the
                // statement runs.
                _stmt.bindLong(_argIndex, _tmpLimit)
                val _result = mutableListOf<RecentlyPlayedPlaylistInfo>()
                while (_stmt.step()) {
                    val _tmpPlaylistId: Int
                    val _tmpLastPlayed: Long
                    // Columns are read by position because the select list fixes their order:
                    // index 0 is playlistId and index 1 is the aliased maximum timestamp.
                    // playlistId is narrowed to Int.
                    _tmpPlaylistId = _stmt.getLong(0).toInt()
                    _tmpLastPlayed = _stmt.getLong(1)
                    // Each group produces one info object, so a playlist appears at most once in
                    // the list.
                    _result.add(RecentlyPlayedPlaylistInfo(_tmpPlaylistId, _tmpLastPlayed))
                }
                // The list is the value of the try expression and so the value of this branch.
                _result
            } finally {
                // Released whether or not stepping throws.
                _stmt.close()
            } }
        // @Query("SELECT * FROM RecentlyPlayedEntity ORDER BY timestamp DESC, id DESC")
        27 -> readAllRecentlyPlayed(p1 as SQLiteConnection)
        // @Query("DELETE FROM RecentlyPlayedEntity")
        28 -> { val _connection = p1 as SQLiteConnection
            // Removes every recently played row in one statement.
            val _stmt = _connection.prepare("DELETE FROM RecentlyPlayedEntity")
            try {
                // A single step runs the delete, and its Boolean result is not used.
                _stmt.step()
            } finally {
                // Closed in finally, as in branch 22.
                _stmt.close()
            }
            // No row count is reported back to the caller.
            Unit }
        // @Query("SELECT COUNT(*) FROM RecentlyPlayedEntity")
        else -> { val _connection = p1 as SQLiteConnection
            // COUNT(*) always yields exactly one row, even for an empty table. In that case the
            // count itself is 0.
            val _stmt = _connection.prepare("SELECT COUNT(*) FROM RecentlyPlayedEntity")
            try {
                // The count is read from column 0 and narrowed with toInt. The fallback 0 is used
                // only if step reports no row at all.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                // Released on both the normal path and the exception path.
                _stmt.close()
            } }
    }

    /**
     * Returns every entry whose entryType text is TORRENT_FILE, newest updatedAt first, with no
     * limit on the number of rows. Ties are broken by infoHash and then by fileIndex, so two files
     * of one torrent that share an update time come back as index 0 and then index 1.
     */
    private fun readTorrentFileEntries(_connection: SQLiteConnection): List<NetworkStreamEntryEntity> {
        val _stmt = _connection.prepare("\n    SELECT * FROM network_stream_entries\n    WHERE entryType = 'TORRENT_FILE'\n    ORDER BY updatedAt DESC, infoHash ASC, fileIndex ASC\n    ")
        try {
            // Column positions are resolved once before stepping. A missing column throws before
            // any row is read, and the finally still closes the statement.
            val _cursorIndexOfStableKey = getColumnIndexOrThrow(_stmt, "stableKey")
            val _cursorIndexOfEntryType = getColumnIndexOrThrow(_stmt, "entryType")
            val _cursorIndexOfCanonicalSourceUri = getColumnIndexOrThrow(_stmt, "canonicalSourceUri")
            val _cursorIndexOfInfoHash = getColumnIndexOrThrow(_stmt, "infoHash")
            val _cursorIndexOfFileIndex = getColumnIndexOrThrow(_stmt, "fileIndex")
            val _cursorIndexOfFilePath = getColumnIndexOrThrow(_stmt, "filePath")
            val _cursorIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
            val _cursorIndexOfFileSize = getColumnIndexOrThrow(_stmt, "fileSize")
            val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _cursorIndexOfPosterUrl = getColumnIndexOrThrow(_stmt, "posterUrl")
            val _cursorIndexOfBackdropUrl = getColumnIndexOrThrow(_stmt, "backdropUrl")
            val _cursorIndexOfGroupTitle = getColumnIndexOrThrow(_stmt, "groupTitle")
            val _cursorIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
            val _cursorIndexOfReleaseYear = getColumnIndexOrThrow(_stmt, "releaseYear")
            val _cursorIndexOfMediaType = getColumnIndexOrThrow(_stmt, "mediaType")
            // mutableListOf keeps insertion order, so the list follows the SQL order.
            val _result = mutableListOf<NetworkStreamEntryEntity>()
            while (_stmt.step()) {
                val _item: NetworkStreamEntryEntity
                val _tmpStableKey: String
                // stableKey, canonicalSourceUri, fileName, fileSize and updatedAt are read without
                // an isNull check and are treated as always present.
                _tmpStableKey = _stmt.getText(_cursorIndexOfStableKey)
                val _tmpEntryType: NetworkStreamEntryType
                // The entryType text is turned into the enum with valueOf. The WHERE clause has
                // already limited it to TORRENT_FILE, which valueOf must know as a constant name,
                // or it throws.
                _tmpEntryType = NetworkStreamEntryType.valueOf(_stmt.getText(_cursorIndexOfEntryType))
                val _tmpCanonicalSourceUri: String
                _tmpCanonicalSourceUri = _stmt.getText(_cursorIndexOfCanonicalSourceUri)
                // infoHash, fileIndex, filePath and the descriptive fields below are each checked
                // with isNull first, so a SQL NULL becomes Kotlin null.
                val _tmpInfoHash: String?
                if (_stmt.isNull(_cursorIndexOfInfoHash)) {
                    _tmpInfoHash = null
                } else {
                    _tmpInfoHash = _stmt.getText(_cursorIndexOfInfoHash)
                }
                val _tmpFileIndex: Int?
                if (_stmt.isNull(_cursorIndexOfFileIndex)) {
                    _tmpFileIndex = null
                } else {
                    // fileIndex is stored as an integer and narrowed from Long to Int.
                    _tmpFileIndex = _stmt.getLong(_cursorIndexOfFileIndex).toInt()
                }
                val _tmpFilePath: String?
                if (_stmt.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null
                } else {
                    _tmpFilePath = _stmt.getText(_cursorIndexOfFilePath)
                }
                val _tmpFileName: String
                _tmpFileName = _stmt.getText(_cursorIndexOfFileName)
                val _tmpFileSize: Long
                // fileSize stays a full Long, so sizes above the Int range are kept whole.
                _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                val _tmpPosterUrl: String?
                if (_stmt.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null
                } else {
                    _tmpPosterUrl = _stmt.getText(_cursorIndexOfPosterUrl)
                }
                val _tmpBackdropUrl: String?
                if (_stmt.isNull(_cursorIndexOfBackdropUrl)) {
                    _tmpBackdropUrl = null
                } else {
                    _tmpBackdropUrl = _stmt.getText(_cursorIndexOfBackdropUrl)
                }
                val _tmpGroupTitle: String?
                if (_stmt.isNull(_cursorIndexOfGroupTitle)) {
                    _tmpGroupTitle = null
                } else {
                    _tmpGroupTitle = _stmt.getText(_cursorIndexOfGroupTitle)
                }
                val _tmpOverview: String?
                if (_stmt.isNull(_cursorIndexOfOverview)) {
                    _tmpOverview = null
                } else {
                    _tmpOverview = _stmt.getText(_cursorIndexOfOverview)
                }
                val _tmpReleaseYear: String?
                if (_stmt.isNull(_cursorIndexOfReleaseYear)) {
                    _tmpReleaseYear = null
                } else {
                    _tmpReleaseYear = _stmt.getText(_cursorIndexOfReleaseYear)
                }
                val _tmpMediaType: String?
                if (_stmt.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null
                } else {
                    _tmpMediaType = _stmt.getText(_cursorIndexOfMediaType)
                }
                // Named arguments tie each value to its field, so this call does not depend on the
                // order of the constructor's parameters.
                _item =
                    NetworkStreamEntryEntity(stableKey = _tmpStableKey, entryType = _tmpEntryType, canonicalSourceUri = _tmpCanonicalSourceUri, infoHash = _tmpInfoHash, fileIndex = _tmpFileIndex, filePath = _tmpFilePath, fileName = _tmpFileName, fileSize = _tmpFileSize, updatedAt = _tmpUpdatedAt, posterUrl = _tmpPosterUrl, backdropUrl = _tmpBackdropUrl, groupTitle = _tmpGroupTitle, overview = _tmpOverview, releaseYear = _tmpReleaseYear, mediaType = _tmpMediaType)
                _result.add(_item)
            }
            // Returning inside the try still runs the finally, so the statement is closed after
            // the list has been built.
            return _result
        } finally {
            // Released whether the method returns normally or throws.
            _stmt.close()
        }
    }

    /**
     * Returns at most three entries whose entryType is NORMAL, newest updatedAt first, with
     * stableKey ascending breaking ties. For example, if four rows share the newest time, only the
     * three with the smallest keys are kept.
     */
    private fun readNormalEntries(_connection: SQLiteConnection): List<NetworkStreamEntryEntity> {
        val _stmt = _connection.prepare("\n    SELECT * FROM network_stream_entries\n    WHERE entryType = 'NORMAL'\n    ORDER BY updatedAt DESC, stableKey ASC\n    LIMIT ?\n    ")
        try {
            var _argIndex = 1
            // The row limit is fixed at 3.
            val _tmpLimit = 3L
            // The limit is bound to parameter index 1 before the first step, because the value is
            // read when the statement runs.
            _stmt.bindLong(_argIndex, _tmpLimit)
            // These lookups read the result's column names, which do not depend on the bound
            // limit, so doing them after binding is fine.
            val _cursorIndexOfStableKey = getColumnIndexOrThrow(_stmt, "stableKey")
            val _cursorIndexOfEntryType = getColumnIndexOrThrow(_stmt, "entryType")
            val _cursorIndexOfCanonicalSourceUri = getColumnIndexOrThrow(_stmt, "canonicalSourceUri")
            val _cursorIndexOfInfoHash = getColumnIndexOrThrow(_stmt, "infoHash")
            val _cursorIndexOfFileIndex = getColumnIndexOrThrow(_stmt, "fileIndex")
            val _cursorIndexOfFilePath = getColumnIndexOrThrow(_stmt, "filePath")
            val _cursorIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
            val _cursorIndexOfFileSize = getColumnIndexOrThrow(_stmt, "fileSize")
            val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _cursorIndexOfPosterUrl = getColumnIndexOrThrow(_stmt, "posterUrl")
            val _cursorIndexOfBackdropUrl = getColumnIndexOrThrow(_stmt, "backdropUrl")
            val _cursorIndexOfGroupTitle = getColumnIndexOrThrow(_stmt, "groupTitle")
            val _cursorIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
            val _cursorIndexOfReleaseYear = getColumnIndexOrThrow(_stmt, "releaseYear")
            val _cursorIndexOfMediaType = getColumnIndexOrThrow(_stmt, "mediaType")
            val _result = mutableListOf<NetworkStreamEntryEntity>()
            // Stops after at most three rows, because the LIMIT caps what step can return.
            while (_stmt.step()) {
                val _item: NetworkStreamEntryEntity
                val _tmpStableKey: String
                _tmpStableKey = _stmt.getText(_cursorIndexOfStableKey)
                val _tmpEntryType: NetworkStreamEntryType
                // valueOf must recognise NORMAL as a constant name, since every row reaching this
                // point has that text.
                _tmpEntryType = NetworkStreamEntryType.valueOf(_stmt.getText(_cursorIndexOfEntryType))
                val _tmpCanonicalSourceUri: String
                _tmpCanonicalSourceUri = _stmt.getText(_cursorIndexOfCanonicalSourceUri)
                val _tmpInfoHash: String?
                if (_stmt.isNull(_cursorIndexOfInfoHash)) {
                    _tmpInfoHash = null
                } else {
                    _tmpInfoHash = _stmt.getText(_cursorIndexOfInfoHash)
                }
                val _tmpFileIndex: Int?
                if (_stmt.isNull(_cursorIndexOfFileIndex)) {
                    _tmpFileIndex = null
                } else {
                    // fileIndex is narrowed to Int when it is present and left null otherwise.
                    _tmpFileIndex = _stmt.getLong(_cursorIndexOfFileIndex).toInt()
                }
                val _tmpFilePath: String?
                if (_stmt.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null
                } else {
                    _tmpFilePath = _stmt.getText(_cursorIndexOfFilePath)
                }
                val _tmpFileName: String
                _tmpFileName = _stmt.getText(_cursorIndexOfFileName)
                val _tmpFileSize: Long
                _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                val _tmpPosterUrl: String?
                if (_stmt.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null
                } else {
                    _tmpPosterUrl = _stmt.getText(_cursorIndexOfPosterUrl)
                }
                val _tmpBackdropUrl: String?
                if (_stmt.isNull(_cursorIndexOfBackdropUrl)) {
                    _tmpBackdropUrl = null
                } else {
                    _tmpBackdropUrl = _stmt.getText(_cursorIndexOfBackdropUrl)
                }
                val _tmpGroupTitle: String?
                if (_stmt.isNull(_cursorIndexOfGroupTitle)) {
                    _tmpGroupTitle = null
                } else {
                    _tmpGroupTitle = _stmt.getText(_cursorIndexOfGroupTitle)
                }
                val _tmpOverview: String?
                if (_stmt.isNull(_cursorIndexOfOverview)) {
                    _tmpOverview = null
                } else {
                    _tmpOverview = _stmt.getText(_cursorIndexOfOverview)
                }
                val _tmpReleaseYear: String?
                if (_stmt.isNull(_cursorIndexOfReleaseYear)) {
                    _tmpReleaseYear = null
                } else {
                    _tmpReleaseYear = _stmt.getText(_cursorIndexOfReleaseYear)
                }
                val _tmpMediaType: String?
                if (_stmt.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null
                } else {
                    _tmpMediaType = _stmt.getText(_cursorIndexOfMediaType)
                }
                // Named arguments, so the mapping holds even if the constructor's parameter order
                // changes.
                _item =
                    NetworkStreamEntryEntity(stableKey = _tmpStableKey, entryType = _tmpEntryType, canonicalSourceUri = _tmpCanonicalSourceUri, infoHash = _tmpInfoHash, fileIndex = _tmpFileIndex, filePath = _tmpFilePath, fileName = _tmpFileName, fileSize = _tmpFileSize, updatedAt = _tmpUpdatedAt, posterUrl = _tmpPosterUrl, backdropUrl = _tmpBackdropUrl, groupTitle = _tmpGroupTitle, overview = _tmpOverview, releaseYear = _tmpReleaseYear, mediaType = _tmpMediaType)
                _result.add(_item)
            }
            // The finally closes the statement after the list is returned.
            return _result
        } finally {
            // Runs on both the normal path and the exception path.
            _stmt.close()
        }
    }

    /**
     * Returns every saved playback state. There is no ORDER BY, so the row order is whatever
     * SQLite produces, and an empty table gives an empty list.
     */
    private fun readAllPlaybackStates(_connection: SQLiteConnection): List<PlaybackStateEntity> {
        val _stmt = _connection.prepare("SELECT * FROM PlaybackStateEntity")
        try {
            // Thirteen column positions are resolved before stepping. None of these columns gets
            // an isNull check below, so each is read as always present.
            val _cursorIndexOfMediaTitle = getColumnIndexOrThrow(_stmt, "mediaTitle")
            val _cursorIndexOfLastPosition = getColumnIndexOrThrow(_stmt, "lastPosition")
            val _cursorIndexOfPlaybackSpeed = getColumnIndexOrThrow(_stmt, "playbackSpeed")
            val _cursorIndexOfVideoZoom = getColumnIndexOrThrow(_stmt, "videoZoom")
            val _cursorIndexOfSid = getColumnIndexOrThrow(_stmt, "sid")
            val _cursorIndexOfSecondarySid = getColumnIndexOrThrow(_stmt, "secondarySid")
            val _cursorIndexOfSubDelay = getColumnIndexOrThrow(_stmt, "subDelay")
            val _cursorIndexOfSubSpeed = getColumnIndexOrThrow(_stmt, "subSpeed")
            val _cursorIndexOfAid = getColumnIndexOrThrow(_stmt, "aid")
            val _cursorIndexOfAudioDelay = getColumnIndexOrThrow(_stmt, "audioDelay")
            val _cursorIndexOfTimeRemaining = getColumnIndexOrThrow(_stmt, "timeRemaining")
            val _cursorIndexOfExternalSubtitles = getColumnIndexOrThrow(_stmt, "externalSubtitles")
            val _cursorIndexOfHasBeenWatched = getColumnIndexOrThrow(_stmt, "hasBeenWatched")
            val _result = mutableListOf<PlaybackStateEntity>()
            while (_stmt.step()) {
                val _item: PlaybackStateEntity
                val _tmpMediaTitle: String
                _tmpMediaTitle = _stmt.getText(_cursorIndexOfMediaTitle)
                val _tmpLastPosition: Int
                // lastPosition is read as Long and narrowed to Int.
                _tmpLastPosition = _stmt.getLong(_cursorIndexOfLastPosition).toInt()
                val _tmpPlaybackSpeed: Double
                // playbackSpeed is read as a Double and kept at full precision.
                _tmpPlaybackSpeed = _stmt.getDouble(_cursorIndexOfPlaybackSpeed)
                val _tmpVideoZoom: Float
                // SQLite stores real values as doubles, so videoZoom is read as a Double and
                // narrowed to Float. A value such as 1.25 stays exact, while 1.1 keeps only Float
                // precision.
                _tmpVideoZoom = _stmt.getDouble(_cursorIndexOfVideoZoom).toFloat()
                val _tmpSid: Int
                // sid, secondarySid, subDelay, aid, audioDelay and timeRemaining are each narrowed
                // from Long to Int in the same way.
                _tmpSid = _stmt.getLong(_cursorIndexOfSid).toInt()
                val _tmpSecondarySid: Int
                _tmpSecondarySid = _stmt.getLong(_cursorIndexOfSecondarySid).toInt()
                val _tmpSubDelay: Int
                _tmpSubDelay = _stmt.getLong(_cursorIndexOfSubDelay).toInt()
                val _tmpSubSpeed: Double
                _tmpSubSpeed = _stmt.getDouble(_cursorIndexOfSubSpeed)
                val _tmpAid: Int
                _tmpAid = _stmt.getLong(_cursorIndexOfAid).toInt()
                val _tmpAudioDelay: Int
                _tmpAudioDelay = _stmt.getLong(_cursorIndexOfAudioDelay).toInt()
                val _tmpTimeRemaining: Int
                _tmpTimeRemaining = _stmt.getLong(_cursorIndexOfTimeRemaining).toInt()
                val _tmpExternalSubtitles: String
                // externalSubtitles arrives as one text value, stored exactly as it was written.
                _tmpExternalSubtitles = _stmt.getText(_cursorIndexOfExternalSubtitles)
                val _tmpHasBeenWatched: Boolean
                // hasBeenWatched is true for any nonzero stored value.
                _tmpHasBeenWatched = _stmt.getLong(_cursorIndexOfHasBeenWatched).toInt() != 0
                // Named arguments bind each field by name rather than by position.
                _item =
                    PlaybackStateEntity(mediaTitle = _tmpMediaTitle, lastPosition = _tmpLastPosition, playbackSpeed = _tmpPlaybackSpeed, videoZoom = _tmpVideoZoom, sid = _tmpSid, secondarySid = _tmpSecondarySid, subDelay = _tmpSubDelay, subSpeed = _tmpSubSpeed, aid = _tmpAid, audioDelay = _tmpAudioDelay, timeRemaining = _tmpTimeRemaining, externalSubtitles = _tmpExternalSubtitles, hasBeenWatched = _tmpHasBeenWatched)
                _result.add(_item)
            }
            // The statement is closed by the finally block after the list has been built.
            return _result
        } finally {
            // Released on every exit path from the method.
            _stmt.close()
        }
    }

    /**
     * Returns all playlists with the most recently updated first. There is no limit, and an empty
     * table gives an empty list.
     */
    private fun readPlaylistsByUpdatedAt(_connection: SQLiteConnection): List<PlaylistEntity> {
        val _stmt = _connection.prepare("SELECT * FROM PlaylistEntity ORDER BY updatedAt DESC")
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
            val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
            // Five of the thirteen columns looked up here may hold NULL: m3uSourceUrl, userAgent
            // and the xtream account key, server URL and username. The encrypted password is
            // nullable as well, which makes six in all, and each of them gets an isNull check
            // below.
            val _cursorIndexOfM3uSourceUrl = getColumnIndexOrThrow(_stmt, "m3uSourceUrl")
            val _cursorIndexOfIsM3uPlaylist = getColumnIndexOrThrow(_stmt, "isM3uPlaylist")
            val _cursorIndexOfUserAgent = getColumnIndexOrThrow(_stmt, "userAgent")
            val _cursorIndexOfIsAudio = getColumnIndexOrThrow(_stmt, "isAudio")
            val _cursorIndexOfIsXtreamPlaylist = getColumnIndexOrThrow(_stmt, "isXtreamPlaylist")
            val _cursorIndexOfXtreamAccountKey = getColumnIndexOrThrow(_stmt, "xtreamAccountKey")
            val _cursorIndexOfXtreamServerUrl = getColumnIndexOrThrow(_stmt, "xtreamServerUrl")
            val _cursorIndexOfXtreamUsername = getColumnIndexOrThrow(_stmt, "xtreamUsername")
            val _cursorIndexOfXtreamEncryptedPassword = getColumnIndexOrThrow(_stmt, "xtreamEncryptedPassword")
            val _result = mutableListOf<PlaylistEntity>()
            while (_stmt.step()) {
                val _item: PlaylistEntity
                val _tmpId: Int
                // The id is read as Long and narrowed to Int.
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_cursorIndexOfName)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                // m3uSourceUrl becomes null when the column is SQL NULL.
                val _tmpM3uSourceUrl: String?
                if (_stmt.isNull(_cursorIndexOfM3uSourceUrl)) {
                    _tmpM3uSourceUrl = null
                } else {
                    _tmpM3uSourceUrl = _stmt.getText(_cursorIndexOfM3uSourceUrl)
                }
                val _tmpIsM3uPlaylist: Boolean
                // isM3uPlaylist, isAudio and isXtreamPlaylist each become true for any nonzero
                // stored value, so 1 gives true and 0 gives false.
                _tmpIsM3uPlaylist = _stmt.getLong(_cursorIndexOfIsM3uPlaylist).toInt() != 0
                val _tmpUserAgent: String?
                if (_stmt.isNull(_cursorIndexOfUserAgent)) {
                    _tmpUserAgent = null
                } else {
                    _tmpUserAgent = _stmt.getText(_cursorIndexOfUserAgent)
                }
                val _tmpIsAudio: Boolean
                _tmpIsAudio = _stmt.getLong(_cursorIndexOfIsAudio).toInt() != 0
                val _tmpIsXtreamPlaylist: Boolean
                _tmpIsXtreamPlaylist = _stmt.getLong(_cursorIndexOfIsXtreamPlaylist).toInt() != 0
                val _tmpXtreamAccountKey: String?
                if (_stmt.isNull(_cursorIndexOfXtreamAccountKey)) {
                    _tmpXtreamAccountKey = null
                } else {
                    _tmpXtreamAccountKey = _stmt.getText(_cursorIndexOfXtreamAccountKey)
                }
                val _tmpXtreamServerUrl: String?
                if (_stmt.isNull(_cursorIndexOfXtreamServerUrl)) {
                    _tmpXtreamServerUrl = null
                } else {
                    _tmpXtreamServerUrl = _stmt.getText(_cursorIndexOfXtreamServerUrl)
                }
                val _tmpXtreamUsername: String?
                if (_stmt.isNull(_cursorIndexOfXtreamUsername)) {
                    _tmpXtreamUsername = null
                } else {
                    _tmpXtreamUsername = _stmt.getText(_cursorIndexOfXtreamUsername)
                }
                val _tmpXtreamEncryptedPassword: String?
                if (_stmt.isNull(_cursorIndexOfXtreamEncryptedPassword)) {
                    _tmpXtreamEncryptedPassword = null
                } else {
                    // The encrypted password text is passed on as stored; no decryption happens
                    // here.
                    _tmpXtreamEncryptedPassword = _stmt.getText(_cursorIndexOfXtreamEncryptedPassword)
                }
                // Named arguments keep the mapping independent of the order of the constructor's
                // parameters.
                _item =
                    PlaylistEntity(id = _tmpId, name = _tmpName, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt, m3uSourceUrl = _tmpM3uSourceUrl, isM3uPlaylist = _tmpIsM3uPlaylist, userAgent = _tmpUserAgent, isAudio = _tmpIsAudio, isXtreamPlaylist = _tmpIsXtreamPlaylist, xtreamAccountKey = _tmpXtreamAccountKey, xtreamServerUrl = _tmpXtreamServerUrl, xtreamUsername = _tmpXtreamUsername, xtreamEncryptedPassword = _tmpXtreamEncryptedPassword)
                _result.add(_item)
            }
            // Returned in updatedAt order, and the finally then closes the statement.
            return _result
        } finally {
            // Released on every exit path.
            _stmt.close()
        }
    }

    /**
     * Runs the same query and mapping as readPlaylistsByUpdatedAt and builds its own new list on
     * each call.
     */
    private fun readPlaylistsByUpdatedAtSecond(_connection: SQLiteConnection): List<PlaylistEntity> {
        val _stmt = _connection.prepare("SELECT * FROM PlaylistEntity ORDER BY updatedAt DESC")
        try {
            // Resolves the same thirteen column positions, and these lookups throw in the same way
            // if a column is missing.
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
            val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _cursorIndexOfM3uSourceUrl = getColumnIndexOrThrow(_stmt, "m3uSourceUrl")
            val _cursorIndexOfIsM3uPlaylist = getColumnIndexOrThrow(_stmt, "isM3uPlaylist")
            val _cursorIndexOfUserAgent = getColumnIndexOrThrow(_stmt, "userAgent")
            val _cursorIndexOfIsAudio = getColumnIndexOrThrow(_stmt, "isAudio")
            val _cursorIndexOfIsXtreamPlaylist = getColumnIndexOrThrow(_stmt, "isXtreamPlaylist")
            val _cursorIndexOfXtreamAccountKey = getColumnIndexOrThrow(_stmt, "xtreamAccountKey")
            val _cursorIndexOfXtreamServerUrl = getColumnIndexOrThrow(_stmt, "xtreamServerUrl")
            val _cursorIndexOfXtreamUsername = getColumnIndexOrThrow(_stmt, "xtreamUsername")
            val _cursorIndexOfXtreamEncryptedPassword = getColumnIndexOrThrow(_stmt, "xtreamEncryptedPassword")
            val _result = mutableListOf<PlaylistEntity>()
            while (_stmt.step()) {
                val _item: PlaylistEntity
                val _tmpId: Int
                // The id is narrowed to Int, as in the first playlist reader.
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_cursorIndexOfName)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                val _tmpM3uSourceUrl: String?
                if (_stmt.isNull(_cursorIndexOfM3uSourceUrl)) {
                    _tmpM3uSourceUrl = null
                } else {
                    _tmpM3uSourceUrl = _stmt.getText(_cursorIndexOfM3uSourceUrl)
                }
                val _tmpIsM3uPlaylist: Boolean
                // A nonzero value is read as true, as for the other two flags.
                _tmpIsM3uPlaylist = _stmt.getLong(_cursorIndexOfIsM3uPlaylist).toInt() != 0
                val _tmpUserAgent: String?
                if (_stmt.isNull(_cursorIndexOfUserAgent)) {
                    _tmpUserAgent = null
                } else {
                    _tmpUserAgent = _stmt.getText(_cursorIndexOfUserAgent)
                }
                val _tmpIsAudio: Boolean
                _tmpIsAudio = _stmt.getLong(_cursorIndexOfIsAudio).toInt() != 0
                val _tmpIsXtreamPlaylist: Boolean
                _tmpIsXtreamPlaylist = _stmt.getLong(_cursorIndexOfIsXtreamPlaylist).toInt() != 0
                val _tmpXtreamAccountKey: String?
                if (_stmt.isNull(_cursorIndexOfXtreamAccountKey)) {
                    _tmpXtreamAccountKey = null
                } else {
                    _tmpXtreamAccountKey = _stmt.getText(_cursorIndexOfXtreamAccountKey)
                }
                val _tmpXtreamServerUrl: String?
                if (_stmt.isNull(_cursorIndexOfXtreamServerUrl)) {
                    _tmpXtreamServerUrl = null
                } else {
                    _tmpXtreamServerUrl = _stmt.getText(_cursorIndexOfXtreamServerUrl)
                }
                val _tmpXtreamUsername: String?
                if (_stmt.isNull(_cursorIndexOfXtreamUsername)) {
                    _tmpXtreamUsername = null
                } else {
                    _tmpXtreamUsername = _stmt.getText(_cursorIndexOfXtreamUsername)
                }
                val _tmpXtreamEncryptedPassword: String?
                if (_stmt.isNull(_cursorIndexOfXtreamEncryptedPassword)) {
                    _tmpXtreamEncryptedPassword = null
                } else {
                    _tmpXtreamEncryptedPassword = _stmt.getText(_cursorIndexOfXtreamEncryptedPassword)
                }
                // Named arguments, matching the first playlist reader field for field.
                _item =
                    PlaylistEntity(id = _tmpId, name = _tmpName, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt, m3uSourceUrl = _tmpM3uSourceUrl, isM3uPlaylist = _tmpIsM3uPlaylist, userAgent = _tmpUserAgent, isAudio = _tmpIsAudio, isXtreamPlaylist = _tmpIsXtreamPlaylist, xtreamAccountKey = _tmpXtreamAccountKey, xtreamServerUrl = _tmpXtreamServerUrl, xtreamUsername = _tmpXtreamUsername, xtreamEncryptedPassword = _tmpXtreamEncryptedPassword)
                _result.add(_item)
            }
            // The finally releases the statement after the list is returned.
            return _result
        } finally {
            // Closed in finally.
            _stmt.close()
        }
    }

    /**
     * Returns the single newest entry that passes both filters, or null when no row does.
     */
    private fun readLatestPlayableRecentlyPlayed(_connection: SQLiteConnection): RecentlyPlayedEntity? {
        // launchSource must be NULL, an empty string, normal, playlist or video_list; any other
        // source is skipped. filePath must not contain .m3u, so /media/show.m3u8 is dropped and
        // /media/movie.mkv is kept. SQLite LIKE ignores ASCII case by default, so .M3U is dropped
        // too. When timestamps tie, ordering by id descending picks the higher id, and LIMIT 1
        // keeps only that row.
        val _stmt = _connection.prepare("\n    SELECT * FROM RecentlyPlayedEntity\n    WHERE (launchSource IS NULL OR launchSource = '' OR launchSource = 'normal' OR launchSource = 'playlist' OR launchSource = 'video_list')\n    AND (NOT (filePath LIKE '%.m3u%' OR filePath LIKE '%.m3u8%'))\n    ORDER BY timestamp DESC, id DESC\n    LIMIT 1\n  ")
        try {
            // Column positions are resolved before the single step, and a missing column throws
            // before any row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfFilePath = getColumnIndexOrThrow(_stmt, "filePath")
            val _cursorIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
            val _cursorIndexOfVideoTitle = getColumnIndexOrThrow(_stmt, "videoTitle")
            val _cursorIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
            val _cursorIndexOfFileSize = getColumnIndexOrThrow(_stmt, "fileSize")
            val _cursorIndexOfWidth = getColumnIndexOrThrow(_stmt, "width")
            val _cursorIndexOfHeight = getColumnIndexOrThrow(_stmt, "height")
            val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
            val _cursorIndexOfLaunchSource = getColumnIndexOrThrow(_stmt, "launchSource")
            val _cursorIndexOfPlaylistId = getColumnIndexOrThrow(_stmt, "playlistId")
            // _result is assigned exactly once on either branch, which lets it be a val.
            val _result: RecentlyPlayedEntity?
            if (_stmt.step()) {
                val _tmpId: Int
                // The id is narrowed to Int. filePath and fileName below are read as always
                // present.
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpFilePath: String
                _tmpFilePath = _stmt.getText(_cursorIndexOfFilePath)
                val _tmpFileName: String
                _tmpFileName = _stmt.getText(_cursorIndexOfFileName)
                // videoTitle becomes null when the column is SQL NULL.
                val _tmpVideoTitle: String?
                if (_stmt.isNull(_cursorIndexOfVideoTitle)) {
                    _tmpVideoTitle = null
                } else {
                    _tmpVideoTitle = _stmt.getText(_cursorIndexOfVideoTitle)
                }
                val _tmpDuration: Long
                // duration and fileSize stay full Long values.
                _tmpDuration = _stmt.getLong(_cursorIndexOfDuration)
                val _tmpFileSize: Long
                _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize)
                val _tmpWidth: Int
                // width and height are each narrowed from Long to Int.
                _tmpWidth = _stmt.getLong(_cursorIndexOfWidth).toInt()
                val _tmpHeight: Int
                _tmpHeight = _stmt.getLong(_cursorIndexOfHeight).toInt()
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                // launchSource may be null here, because the query accepts NULL as one of its
                // allowed sources.
                val _tmpLaunchSource: String?
                if (_stmt.isNull(_cursorIndexOfLaunchSource)) {
                    _tmpLaunchSource = null
                } else {
                    _tmpLaunchSource = _stmt.getText(_cursorIndexOfLaunchSource)
                }
                // playlistId is nullable, and when present it is narrowed to Int.
                val _tmpPlaylistId: Int?
                if (_stmt.isNull(_cursorIndexOfPlaylistId)) {
                    _tmpPlaylistId = null
                } else {
                    _tmpPlaylistId = _stmt.getLong(_cursorIndexOfPlaylistId).toInt()
                }
                // Named arguments bind the eleven fields of the one selected row.
                _result =
                    RecentlyPlayedEntity(id = _tmpId, filePath = _tmpFilePath, fileName = _tmpFileName, videoTitle = _tmpVideoTitle, duration = _tmpDuration, fileSize = _tmpFileSize, width = _tmpWidth, height = _tmpHeight, timestamp = _tmpTimestamp, launchSource = _tmpLaunchSource, playlistId = _tmpPlaylistId)
            } else {
                // No row passed the filters, so the method returns null instead of throwing.
                _result = null
            }
            // The finally closes the statement after the value is returned.
            return _result
        } finally {
            // Released on every exit path, including when a getter throws.
            _stmt.close()
        }
    }

    /**
     * Returns every recently played row, newest timestamp first and higher id first on ties. It
     * uses the same field mapping as the single-row reader above but applies no filters and no
     * limit.
     */
    private fun readAllRecentlyPlayed(_connection: SQLiteConnection): List<RecentlyPlayedEntity> {
        val _stmt = _connection.prepare("SELECT * FROM RecentlyPlayedEntity ORDER BY timestamp DESC, id DESC")
        try {
            // Eleven column positions are resolved once and reused for every row.
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfFilePath = getColumnIndexOrThrow(_stmt, "filePath")
            val _cursorIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
            val _cursorIndexOfVideoTitle = getColumnIndexOrThrow(_stmt, "videoTitle")
            val _cursorIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
            val _cursorIndexOfFileSize = getColumnIndexOrThrow(_stmt, "fileSize")
            val _cursorIndexOfWidth = getColumnIndexOrThrow(_stmt, "width")
            val _cursorIndexOfHeight = getColumnIndexOrThrow(_stmt, "height")
            val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
            val _cursorIndexOfLaunchSource = getColumnIndexOrThrow(_stmt, "launchSource")
            val _cursorIndexOfPlaylistId = getColumnIndexOrThrow(_stmt, "playlistId")
            // An empty table gives an empty list.
            val _result = mutableListOf<RecentlyPlayedEntity>()
            while (_stmt.step()) {
                val _item: RecentlyPlayedEntity
                val _tmpId: Int
                // The id is narrowed to Int, while filePath and fileName are read as always
                // present.
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpFilePath: String
                _tmpFilePath = _stmt.getText(_cursorIndexOfFilePath)
                val _tmpFileName: String
                _tmpFileName = _stmt.getText(_cursorIndexOfFileName)
                // videoTitle is checked with isNull first, so a SQL NULL becomes Kotlin null.
                val _tmpVideoTitle: String?
                if (_stmt.isNull(_cursorIndexOfVideoTitle)) {
                    _tmpVideoTitle = null
                } else {
                    _tmpVideoTitle = _stmt.getText(_cursorIndexOfVideoTitle)
                }
                val _tmpDuration: Long
                _tmpDuration = _stmt.getLong(_cursorIndexOfDuration)
                val _tmpFileSize: Long
                _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize)
                val _tmpWidth: Int
                // width is narrowed to Int, and height on the next lines is narrowed the same way.
                _tmpWidth = _stmt.getLong(_cursorIndexOfWidth).toInt()
                val _tmpHeight: Int
                _tmpHeight = _stmt.getLong(_cursorIndexOfHeight).toInt()
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                // launchSource keeps whatever text was stored, including values that the
                // single-row reader filters out.
                val _tmpLaunchSource: String?
                if (_stmt.isNull(_cursorIndexOfLaunchSource)) {
                    _tmpLaunchSource = null
                } else {
                    _tmpLaunchSource = _stmt.getText(_cursorIndexOfLaunchSource)
                }
                // playlistId stays null for entries that have no playlist and is narrowed to Int
                // otherwise.
                val _tmpPlaylistId: Int?
                if (_stmt.isNull(_cursorIndexOfPlaylistId)) {
                    _tmpPlaylistId = null
                } else {
                    _tmpPlaylistId = _stmt.getLong(_cursorIndexOfPlaylistId).toInt()
                }
                // Named arguments, matching the single-row reader field for field.
                _item =
                    RecentlyPlayedEntity(id = _tmpId, filePath = _tmpFilePath, fileName = _tmpFileName, videoTitle = _tmpVideoTitle, duration = _tmpDuration, fileSize = _tmpFileSize, width = _tmpWidth, height = _tmpHeight, timestamp = _tmpTimestamp, launchSource = _tmpLaunchSource, playlistId = _tmpPlaylistId)
                _result.add(_item)
            }
            // The list keeps the SQL order, and the finally then closes the statement.
            return _result
        } finally {
            // Released whether the method returns normally or throws.
            _stmt.close()
        }
    }
}
