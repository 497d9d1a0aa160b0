package com.torrivex.app.utils.media

/** One stream of an M3U playlist: its reference and what its `#EXTINF` line and the option lines before it say. */
data class M3UEntry(
    val url: String,
    val title: String,
    val tvgId: String? = null,
    val tvgLogo: String? = null,
    val groupTitle: String? = null,
    val userAgent: String? = null,
    val licenseType: String? = null,
    val licenseKey: String? = null,
)

/** Reading of M3U playlist entries. */
object M3UParser {
    /** The limits of [M3ULimits]: larger text is refused, lines and entries beyond them are not read. */
    const val MAX_BYTES = 33_554_432L
    const val MAX_LINES = 300_000
    const val MAX_ENTRIES = 100_000

    private val ATTRIBUTE = Regex("""([\w-]+)="([^"]*)"""")

    /**
     * The entries of an M3U [text]: each non-comment line is an entry, titled by the `#EXTINF`
     * line before it (after its last comma outside quotes) or else by the reference's file name;
     * `tvg-id`, `tvg-logo`, `group-title` and `#EXTVLCOPT:http-user-agent` / `#KODIPROP` license
     * lines before it describe it. Other `#` lines and blank lines are skipped.
     */
    fun parse(text: String): List<M3UEntry> {
        require(text.length <= MAX_BYTES) { "M3U playlist is larger than $MAX_BYTES bytes" }
        val entries = ArrayList<M3UEntry>()
        var info: String? = null
        val options = HashMap<String, String>()
        for (raw in text.lineSequence().take(MAX_LINES)) {
            val line = raw.trim().removePrefix("\uFEFF")
            when {
                line.isEmpty() -> Unit
                line.startsWith("#EXTINF", ignoreCase = true) -> info = line
                line.startsWith("#EXTVLCOPT:http-user-agent=", ignoreCase = true) -> options["ua"] = line.substringAfter('=')
                line.startsWith("#KODIPROP:inputstream.adaptive.license_type=", ignoreCase = true) -> options["lt"] = line.substringAfter('=')
                line.startsWith("#KODIPROP:inputstream.adaptive.license_key=", ignoreCase = true) -> options["lk"] = line.substringAfter('=')
                line.startsWith("#") -> Unit
                else -> {
                    val url = normalizeLocalMediaReference(line)
                    val attributes = info?.let { ATTRIBUTE.findAll(it).associate { m -> m.groupValues[1].lowercase() to m.groupValues[2] } }.orEmpty()
                    val title = info?.let { titleOf(it) }?.takeIf { it.isNotBlank() }
                        ?: url.substringBefore('?').trimEnd('/').substringAfterLast('/')
                    entries += M3UEntry(
                        url, title, attributes["tvg-id"]?.ifBlank { null }, attributes["tvg-logo"]?.ifBlank { null },
                        attributes["group-title"]?.ifBlank { null }, options["ua"], options["lt"], options["lk"],
                    )
                    info = null
                    options.clear()
                    if (entries.size >= MAX_ENTRIES) break
                }
            }
        }
        return entries
    }

    /** The title of an `#EXTINF` line: the text after the last comma that is not inside quotes. */
    private fun titleOf(info: String): String {
        var quoted = false
        var comma = -1
        info.forEachIndexed { i, c -> if (c == '"') quoted = !quoted else if (c == ',' && !quoted) comma = i }
        return if (comma < 0) "" else info.substring(comma + 1).trim()
    }

    /**
     * An entry's media reference as stored in a playlist line, made usable as a path or Uri: the
     * surrounding blanks, a leading byte-order mark and enclosing quotes are dropped.
     */
    fun normalizeLocalMediaReference(reference: String): String {
        var ref = reference.trim().removePrefix("\uFEFF").trim()
        if (ref.length >= 2 && ((ref.startsWith('"') && ref.endsWith('"')) || (ref.startsWith('\'') && ref.endsWith('\'')))) {
            ref = ref.substring(1, ref.length - 1).trim()
        }
        return ref
    }
}
