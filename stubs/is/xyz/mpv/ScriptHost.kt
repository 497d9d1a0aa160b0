/*
 * Stand-in for mpv's Lua/JavaScript script host, part of the libmpv stand-in (MPVLib.kt). It runs
 * no interpreter: a loaded script's `mp.register_script_message("name", function() ... )` handlers
 * are kept, and a `script-message name` runs the mp.commandv / mp.command / mp.set_property* calls
 * of that handler's body, in order, as commands of the stand-in core.
 */
package `is`.xyz.mpv

import java.io.File

internal object ScriptHost {
    val handlers = HashMap<String, String>()
    private val register = Regex("""register_script_message\(\s*["']([^"']+)["']\s*,\s*function\s*\(\s*\)""")
    private val call = Regex("""mp\.(commandv|command|set_property\w*)\(([^)]*)\)""")
    private val argument = Regex(""""([^"]*)"|'([^']*)'|([^,\s]+)""")

    fun load(file: File): Boolean {
        val text = file.takeIf { it.isFile }?.readText() ?: return false
        val matches = register.findAll(text).toList()
        matches.forEachIndexed { index, match ->
            handlers[match.groupValues[1]] = text.substring(match.range.last + 1, matches.getOrNull(index + 1)?.range?.first ?: text.length)
        }
        return true
    }

    fun message(args: List<String>, run: (Array<String>) -> Int): Int {
        val body = handlers[args.firstOrNull()] ?: return MPVLib.MPV_ERROR_SUCCESS
        for (match in call.findAll(body)) {
            val values = argument.findAll(match.groupValues[2]).map { it.groupValues.drop(1).firstOrNull { v -> v.isNotEmpty() }.orEmpty() }.toList()
            val command = when (match.groupValues[1]) {
                "commandv" -> values
                "command" -> values.firstOrNull()?.split(' ')?.filter { it.isNotEmpty() } ?: continue
                else -> listOf("set") + values
            }
            run(command.toTypedArray())
        }
        return MPVLib.MPV_ERROR_SUCCESS
    }
}
