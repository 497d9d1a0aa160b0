package com.torrivex.app.data.network

/** Turns what a user types as a media server address into the URLs worth trying, best first. */
object ServerUrlUtils {
    val IPV4_REGEX = Regex("""^(\d{1,3})\.(\d{1,3})\.(\d{1,3})\.(\d{1,3})$""")

    /**
     * A URL with a scheme is kept as typed (trailing slashes dropped). Without one, a LAN address
     * (IPv4 or localhost) is tried over http first with [defaultPort] added when it has none, and a
     * host name over https first without a port (it is usually behind a reverse proxy).
     */
    fun generateCandidateUrls(input: String, defaultPort: Int): List<String> {
        val clean = input.trim().trimEnd('/')
        if (clean.isEmpty()) return emptyList()
        if (clean.startsWith("http://", ignoreCase = true) || clean.startsWith("https://", ignoreCase = true)) {
            return listOf(clean)
        }
        val hostPort = clean.substringBefore('/')
        val rest = clean.substring(hostPort.length)
        val host = hostPort.substringBefore(':')
        val hasPort = hostPort.contains(':')
        val isLan = IPV4_REGEX.matches(host) || host.equals("localhost", ignoreCase = true)
        val withPort = if (hasPort) hostPort else "$hostPort:$defaultPort"
        val candidates = if (isLan) {
            listOf("http://$withPort$rest", "https://$withPort$rest", "http://$hostPort$rest")
        } else {
            listOf("https://$hostPort$rest", "http://$withPort$rest", "http://$hostPort$rest")
        }
        return candidates.distinct()
    }
}
