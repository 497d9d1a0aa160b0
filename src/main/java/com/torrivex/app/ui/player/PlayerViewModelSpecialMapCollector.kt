/*
 * Turns mpv property nodes into immutable lists for the player, choosing the conversion by
 * classId. Id 0 turns a track-list node into TrackNode values by decoding the node's JSON. If that
 * gives nothing, it reads mpv's track-list properties index by index through PlaybackSession
 * instead. Every other id decodes chapters into Segment values of title and time. Each incoming
 * value produces exactly one downstream emission, and decoding errors become an empty or fallback
 * list, not an exception.
 */
package com.torrivex.app.ui.player

import dev.valdebex.seeker.Segment

import `is`.xyz.mpv.MPVNode

import kotlinx.collections.immutable.toImmutableList

class PlayerViewModelSpecialMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val model: PlayerViewModel,
    private val classId: Int
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // A null node leaves list null, and that also sends control into the per-property
                // fallback below.
                val node = value as MPVNode?
                val list = node?.let {
                    runCatching { 
                        // The JSON goes through sanitizeJsonString before decoding. runCatching
                        // turns any exception from that function or from the decoder into null.
                        model.json.decodeFromString(kotlinx.serialization.builtins.ListSerializer(TrackNode.serializer()), sanitizeJsonString(it.toJson())) 
                    }.getOrNull()
                }

                // Without a usable JSON track list, read each track's properties from mpv one by one
                val fallbackTrackList = if (list.isNullOrEmpty()) {
                    // The fallback runs for both a null list and an empty decoded list. A missing
                    // count reads as 0, which gives an empty list. For example, a count of 3
                    // queries indices 0, 1 and 2.
                    val count = PlaybackSession.getPropertyInt("track-list/count") ?: 0
                    if (count > 0) {
                        (0 until count).mapNotNull { i ->
                            val id = PlaybackSession.getPropertyInt("track-list/$i/id") ?: return@mapNotNull null
                            val type = PlaybackSession.getPropertyString("track-list/$i/type") ?: return@mapNotNull null
                            val rawTitle = PlaybackSession.getPropertyString("track-list/$i/title")
                            // A missing title falls back to the metadata title key, trying lower
                            // case first and then upper case.
                            val title = rawTitle
                                ?: PlaybackSession.getPropertyString("track-list/$i/metadata/by-key/title")
                                ?: PlaybackSession.getPropertyString("track-list/$i/metadata/by-key/TITLE")
                            val rawLang = PlaybackSession.getPropertyString("track-list/$i/lang")
                            // Language falls back the same way, trying the metadata key language
                            // and then lang.
                            val lang = rawLang
                                ?: PlaybackSession.getPropertyString("track-list/$i/metadata/by-key/language")
                                ?: PlaybackSession.getPropertyString("track-list/$i/metadata/by-key/lang")
                            val selected = PlaybackSession.getPropertyBoolean("track-list/$i/selected")
                            val external = PlaybackSession.getPropertyBoolean("track-list/$i/external")
                            val default = PlaybackSession.getPropertyBoolean("track-list/$i/default")
                            val forced = PlaybackSession.getPropertyBoolean("track-list/$i/forced")
                            val codec = PlaybackSession.getPropertyString("track-list/$i/codec")
                            val codecDesc = PlaybackSession.getPropertyString("track-list/$i/codec-desc")
                            // Integer properties that TrackNode keeps as Long are widened here,
                            // and null stays null.
                            val hlsBitrate = (PlaybackSession.getPropertyInt("track-list/$i/hls-bitrate"))?.toLong()
                            val programId = (PlaybackSession.getPropertyInt("track-list/$i/program-id"))?.toLong()
                            val demuxW = PlaybackSession.getPropertyInt("track-list/$i/demux-w")?.toLong()
                            val demuxH = PlaybackSession.getPropertyInt("track-list/$i/demux-h")?.toLong()
                            val demuxFps = PlaybackSession.getPropertyDouble("track-list/$i/demux-fps")
                            val demuxBitrate = PlaybackSession.getPropertyInt("track-list/$i/demux-bitrate")?.toLong()
                            val externalFilename = PlaybackSession.getPropertyString("track-list/$i/external-filename")
                            val image = PlaybackSession.getPropertyBoolean("track-list/$i/image")
                            val albumArt = PlaybackSession.getPropertyBoolean("track-list/$i/albumart")
                            // The arguments are positional, so their order must match TrackNode's
                            // constructor parameters exactly.
                            TrackNode(
                                id,
                                type,
                                title,
                                lang,
                                image,
                                albumArt,
                                default,
                                forced,
                                hlsBitrate,
                                programId,
                                selected,
                                external,
                                externalFilename,
                                codec,
                                codecDesc,
                                demuxW,
                                demuxH,
                                demuxFps,
                                demuxBitrate
                            )
                        }
                    } else emptyList<TrackNode>()
                } else list

                // Either the decoded list or the fallback list is emitted, never both.
                collector.emit(fallbackTrackList.toImmutableList())
            }
            else -> {
                // Chapters have no per-property fallback, so a failed decode is the end of the
                // attempt.
                val node = value as MPVNode?
                val list = node?.let { 
                    runCatching { model.json.decodeFromString(kotlinx.serialization.builtins.ListSerializer(ChapterNode.serializer()), sanitizeJsonString(it.toJson())) }.getOrNull()
                }
                // A null node or a failed decode emits an empty list, so the collector still
                // receives a list.
                collector.emit(list?.map { Segment(it.title, it.time) }
                    ?.toImmutableList() ?: emptyList<dev.valdebex.seeker.Segment>().toImmutableList())
            }
        }
    }
}
