/*
 * Sends one prebuilt OkHttp request through the repository's HTTP client and turns the reply into
 * a Kotlin Result holding a decoded model. Every method follows the same path. It runs the
 * constructor's request and reads the whole body. On a 2xx code it decodes the body with the
 * repository's JSON instance into the method's return type; otherwise it builds a failure carrying
 * the status code and body. The endpoint hit depends only on the request passed in, not on which
 * method is called, and the methods differ only in target type and log wording.
 */
package com.torrivex.app.repository

import android.util.Log
import com.torrivex.app.data.jellyfin.awaitResponse
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.domain.seerr.JellyseerrSearchResult
import com.torrivex.app.domain.seerr.JellyseerrUser
import com.torrivex.app.domain.seerr.MediaResultsResponse
import com.torrivex.app.domain.seerr.SeerrRadarrServer
import com.torrivex.app.domain.seerr.SeerrRadarrServerResponse
import com.torrivex.app.domain.seerr.SeerrSonarrServer
import com.torrivex.app.domain.seerr.SeerrSonarrServerResponse
import okhttp3.Request

/**
 * All methods log under this single tag, so status-code warnings and exception errors from every
 * call appear together in logcat.
 */
private const val TAG = "SeerrRepository"

/**
 * The repository supplies the shared httpClient and json instances, while request is fixed for the
 * life of this object. Calling two methods on one instance therefore sends the same request twice
 * and only decodes the reply differently. Each method builds a new Call from the request, so
 * repeated calls do not run into OkHttp's rule that one Call executes once.
 */
class SeerrCalls(private val repository: SeerrRepository, private val request: Request) {
    /**
     * Decodes the reply into a JellyseerrRequest; decodeFromString infers its target from the
     * declared Result type, so changing the return type changes which JSON shape must come back.
     */
    suspend fun createMediaRequest(): Result<JellyseerrRequest> {
        return try {
            // awaitResponse is awaited here; connection and timeout problems surface as exceptions
            // that the handlers below turn into results.
            val response = repository.httpClient.newCall(request).awaitResponse()
            // use closes the response and its body on every path, including when decoding throws,
            // so the connection is released.
            response.use {
                // The body is read before the status check so that a non-2xx reply's text can go
                // into both the log and the failure message; string() loads the entire body into
                // memory and can be read only once.
                val responseBody = it.body.string()
                // isSuccessful holds only for codes 200 through 299, so a 3xx or 4xx reply takes
                // the failure branch even if its body is valid JSON.
                if (it.isSuccessful) {
                    // A 2xx body that does not match the target type throws a serialization
                    // exception, which falls to the generic catch and becomes a failure rather
                    // than a crash.
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to create media request: HTTP ${it.code} - $responseBody")
                    // With a 403 and body denied, the message reads "Failed to create media
                    // request (HTTP 403): denied", so callers see both the code and the server's
                    // text.
                    Result.failure(Exception("Failed to create media request (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Reached for I/O errors, timeouts and decode errors; these are logged as errors with
            // the stack trace, while bad status codes are only warnings.
            Log.e(TAG, "Failed to create media request: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Decodes into JellyseerrUser; a rejection by status code shows up as a failure carrying the
     * server's body, not as an exception.
     */
    suspend fun getCurrentUser(): Result<JellyseerrUser> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to get current user: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to get current user (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get current user: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Decodes into JellyseerrSearchResult, the same type used by discoverTvShows, getTrending and
     * both upcoming calls, so all those replies must share one JSON shape.
     */
    suspend fun discoverMovies(): Result<JellyseerrSearchResult> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to discover movies: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to discover movies (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to discover movies: ${e.message}", e)
            Result.failure(e)
        }
    }

    suspend fun discoverTvShows(): Result<JellyseerrSearchResult> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to discover TV shows: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to discover TV shows (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to discover TV shows: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * The body must be a JSON array to decode into a List; an object reply, even with a 2xx code,
     * becomes a failure through the serialization exception.
     */
    suspend fun getRadarrServers(): Result<List<SeerrRadarrServer>> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to load Radarr servers: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to load Radarr servers (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load Radarr servers: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Unlike getRadarrServers, this decodes a single SeerrRadarrServerResponse object rather than
     * an array.
     */
    suspend fun getRadarrServerDetails(): Result<SeerrRadarrServerResponse> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to load Radarr server details: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to load Radarr server details (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load Radarr server details: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Decodes into MediaResultsResponse, a different shape from the discover and trending search
     * results.
     */
    suspend fun getRecentlyAdded(): Result<MediaResultsResponse> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to get recently added media: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to get recently added media (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get recently added media: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Carries the same array requirement as getRadarrServers, with SeerrSonarrServer items; an
     * empty array yields a success holding an empty list.
     */
    suspend fun getSonarrServers(): Result<List<SeerrSonarrServer>> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to load Sonarr servers: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to load Sonarr servers (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load Sonarr servers: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Single-object counterpart of getSonarrServers, decoded into SeerrSonarrServerResponse.
     */
    suspend fun getSonarrServerDetails(): Result<SeerrSonarrServerResponse> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to load Sonarr server details: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to load Sonarr server details (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load Sonarr server details: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Shares JellyseerrSearchResult with the discover calls, so only the log and message text tell
     * their failures apart.
     */
    suspend fun getTrending(): Result<JellyseerrSearchResult> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to get trending media: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to get trending media (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get trending media: ${e.message}", e)
            Result.failure(e)
        }
    }

    suspend fun getUpcomingMovies(): Result<JellyseerrSearchResult> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to get upcoming movies: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to get upcoming movies (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get upcoming movies: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Like every method here, it rethrows cancellation and turns any other thrown error into a
     * failed Result instead of propagating it.
     */
    suspend fun getUpcomingTv(): Result<JellyseerrSearchResult> {
        return try {
            val response = repository.httpClient.newCall(request).awaitResponse()
            response.use {
                val responseBody = it.body.string()
                if (it.isSuccessful) {
                    Result.success(repository.json.decodeFromString(responseBody))
                } else {
                    Log.w(TAG, "Failed to get upcoming TV: HTTP ${it.code} - $responseBody")
                    Result.failure(Exception("Failed to get upcoming TV (HTTP ${it.code}): $responseBody"))
                }
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get upcoming TV: ${e.message}", e)
            Result.failure(e)
        }
    }
}
