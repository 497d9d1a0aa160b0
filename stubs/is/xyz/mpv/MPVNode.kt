/*
 * Part of the stand-in for the libmpv Android binding (see MPVLib.kt): a node-typed property value
 * (mpv_node) as the app reads it, i.e. printed as JSON.
 */
package `is`.xyz.mpv

import org.json.JSONArray
import org.json.JSONObject

class MPVNode internal constructor(private val value: Any?) {
    fun toJson(): String = toJsonValue(value).let { if (it is String) JSONObject.quote(it) else it.toString() }

    override fun equals(other: Any?) = other is MPVNode && other.value == value

    override fun hashCode() = value.hashCode()

    override fun toString() = toJson()

    private fun toJsonValue(v: Any?): Any = when (v) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { json -> v.forEach { (key, item) -> json.put(key.toString(), toJsonValue(item)) } }
        is List<*> -> JSONArray().also { json -> v.forEach { json.put(toJsonValue(it)) } }
        else -> v
    }
}
