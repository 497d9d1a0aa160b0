/*
 * Holds a position string, a message string and an integer kind, and the same two strings serve
 * different roles depending on which interface calls in. As a parser error it records the reader's
 * line and column and a message, and toString prints them. As an OkHttp Authenticator it uses the
 * two strings as basic-auth user and password. As an InstantParseResult it always throws with
 * them. asCLElement turns the position string into a constraint-layout string element.
 */
package org.jsoup.parser

import android.util.Log

import androidx.constraintlayout.core.parser.CLElement
import androidx.constraintlayout.core.parser.CLString

import java.io.EOFException
import java.util.ArrayList

import kotlin.time.Instant
import kotlin.time.InstantFormatException
import kotlin.time.InstantParseResult
import kotlin.time.truncateForErrorMessage

import okhttp3.Authenticator
import okhttp3.Challenge
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.http.readChallengeHeader
import okhttp3.internal.platform.Platform

import okio.Buffer

class ParseErrorMerged : Authenticator, InstantParseResult {

    // Selects which behaviour toString() uses
    @JvmField
    val classId: Int

    @JvmField
    var cursorPos: String? = null
    @JvmField
    var errorMsg: String? = null

    /**
     * The message comes from String.format(s, *os), so any mismatch between the format and its
     * arguments throws here, before the object exists.
     */
    constructor(reader: CharacterReader, s: String, os: Array<Any?>) {
        this.classId = 0
        reader.pos()
        this.cursorPos = reader.posLineCol()
        this.errorMsg = String.format(s, *os)
    }

    /**
     * Returns cursorPos as a CLString; when cursorPos is null it logs an error and falls back to
     * the literal "wrap".
     */
    fun asCLElement(): CLElement {
        val cursorPos = this.cursorPos
        if (cursorPos != null) {
            return CLString.from(cursorPos)
        }
        Log.e("CCL", "DimensionDescription: Null value & symbol for ${this.errorMsg}. Using WrapContent.")
        return CLString.from("wrap")
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // Returning null tells OkHttp not to retry; if the request already carried credentials,
        // retrying with the same ones would only repeat the failure.
        if (request.headers.get("Authorization") != null) {
            return null
        }
        System.out.println("Authenticating for response: " + response)
        val outPrintStream = System.out
        val sb = StringBuilder()
        sb.append("Challenges: ")
        val headers = response.headers
        val code = response.code
        // Only 401 and 407 responses carry authentication challenges
        val challengeHeader = when (code) {
            401 -> "WWW-Authenticate"
            407 -> "Proxy-Authenticate"
            else -> null
        }
        val challenges: List<Challenge>
        if (challengeHeader == null) {
            challenges = emptyList()
        } else {
            val list = ArrayList<Challenge>()
            // Every header whose name matches ignoring case is parsed into the same list; an
            // EOFException logs a warning and keeps the challenges read so far.
            for (i in 0 until headers.size) {
                if (challengeHeader.equals(headers.name(i), ignoreCase = true)) {
                    val buffer = Buffer()
                    buffer.writeUtf8(headers.value(i))
                    try {
                        buffer.readChallengeHeader(list)
                    } catch (e: EOFException) {
                        Platform.get().log("Unable to parse challenge", Platform.WARN, e)
                    }
                }
            }
            challenges = list
        }
        sb.append(challenges)
        outPrintStream.println(sb.toString())
        // cursorPos is the user name and errorMsg the password; both must be non-null, or the !!
        // throws, as it does for an object from the no-argument constructor.
        val credential = Credentials.basic(this.cursorPos!!, this.errorMsg!!)
        val requestBuilder = request.newBuilder()
        requestBuilder.header("Authorization", credential)
        return requestBuilder.build()
    }

    override fun toInstant(): Instant {
        // Always throws; a null errorMsg is shown as an empty string, and the text is shortened
        // with a limit of 64.
        throw InstantFormatException(
            "$cursorPos when parsing an Instant from \"${truncateForErrorMessage(64, this.errorMsg ?: "")}\""
        )
    }

    /**
     * Kind 0 gives, e.g., cursorPos "1:5" and errorMsg "Unexpected" → "<1:5>: Unexpected"; any
     * other kind uses the default Any.toString().
     */
    override fun toString(): String {
        return when (this.classId) {
            0 -> return "<${this.cursorPos}>: ${this.errorMsg}"
            else -> super.toString()
        }
    }

    constructor(reader: CharacterReader, errorMsg: String) {
        this.classId = 0
        reader.pos()
        this.cursorPos = reader.posLineCol()
        this.errorMsg = errorMsg
    }

    /**
     * The caller chooses the kind directly, so only 0 gets the bracketed toString format.
     */
    constructor(i: Int, cursorPos: String?, errorMsg: String?) {
        this.classId = i
        this.cursorPos = cursorPos
        this.errorMsg = errorMsg
    }

    /**
     * Kind 2 with both strings null, so toString falls back to the default and authenticate would
     * throw.
     */
    constructor() {
        this.classId = 2
    }
}
