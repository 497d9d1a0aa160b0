/*
 * Declares the Syncplay line format. Each message is one object whose capitalized top-level keys
 * (Hello, Set, List, State, Error) map to nullable parts, so the same class builds outgoing lines
 * and decodes incoming ones with any subset of parts present. Every field defaults to null, which
 * lets partial server objects decode.
 */
package com.torrivex.app.domain.syncplay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** One line of the Syncplay JSON protocol; each part is present only when the server sent it. */
@Serializable
data class SyncplayMessage(
    @SerialName("Hello") val hello: Hello? = null,
    @SerialName("Set") val set: SetPart? = null,
    @SerialName("List") val list: Map<String, Map<String, JsonElement>>? = null,
    @SerialName("State") val state: StatePart? = null,
    @SerialName("Error") val error: ErrorPart? = null,
) {
    @Serializable
    data class Room(val name: String? = null)

    @Serializable
    data class Hello(
        val username: String? = null,
        val room: Room? = null,
        val password: String? = null,
        val version: String? = null,
        val realversion: String? = null,
    )

    /**
     * joined or left marks which event a Set user entry reports.
     */
    @Serializable
    data class UserEvent(val joined: Boolean? = null, val left: Boolean? = null)

    /**
     * file stays raw JSON because its shape is not decoded here.
     */
    @Serializable
    data class UserPart(val event: UserEvent? = null, val room: Room? = null, val file: JsonElement? = null)

    @Serializable
    data class SetPart(val user: Map<String, UserPart>? = null, val file: File? = null)

    /** The file the client has open, as it announces it to the room. */
    @Serializable
    data class File(val name: String? = null, val duration: Double? = null, val size: Long? = null)

    /**
     * latencyCalculation echoes the value taken from the server's last ping;
     * clientLatencyCalculation is the send time in seconds.
     */
    @Serializable
    data class Ping(
        val latencyCalculation: Double? = null,
        val clientLatencyCalculation: Double? = null,
        val serverRtt: Double? = null,
        val senderLatency: Double? = null,
        val clientRtt: Double? = null,
    )

    @Serializable
    data class Playstate(
        val position: Double? = null,
        val paused: Boolean? = null,
        val doSeek: Boolean? = null,
        val setBy: String? = null,
    )

    /**
     * The ignoringOnTheFly keys are "server" and "client", as sendState fills them.
     */
    @Serializable
    data class StatePart(
        val playstate: Playstate? = null,
        val ping: Ping? = null,
        val ignoringOnTheFly: Map<String, Int>? = null,
    )

    @Serializable
    data class ErrorPart(val message: String? = null)
}
