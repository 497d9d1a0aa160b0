package com.torrivex.app.repository.subtitlehub

/** The SubtitleHub sources the subtitle settings list: key to shown name. */
object MpvRxSubtitleHubSources {
    /** The sources that answer only with the user's own API key. */
    val AUTHENTICATED_SOURCES: List<String> = listOf("betaseries", "jimaku", "subdl_com", "subsource_net", "subs_ro", "subx")

    val ALL: Map<String, String> = linkedMapOf(
        "betaseries" to "BetaSeries",
        "jimaku" to "Jimaku",
        "subdl_com" to "SubDL",
        "subsource_net" to "SubSource",
        "subs_ro" to "Subs.ro",
        "subx" to "SubX",
    )
}
