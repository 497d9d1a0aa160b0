package com.torrivex.app.domain.thumbnail

/**
 * Cover art embedded in a Matroska file's attachments. The EBML walk and the decoding are
 * okhttp3.CredentialsMerged's findArtwork, readElementHeader and decode; these are the values they pass.
 */
class MatroskaEmbeddedArtworkExtractor {
    /** An attached file: where its data starts, how long it is, its name and MIME type. */
    data class Attachment(val dataOffset: Long, val dataSize: Long, val fileName: String, val mimeType: String)

    /** An EBML element header: the id (marker bit kept), the data size (-1 unknown), where the data starts, the header length. */
    data class ElementHeader(val id: Long, val size: Long, val dataOffset: Long, val headerLength: Long)
}
