/*
 * Part of the stand-in backend (see StandInServer): the S3-style upload store the app's uploader writes to
 * (path-style PUT of an object, or a multipart upload), and the media files the media items' URLs point at.
 */
package stubs.server

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import okhttp3.mockwebserver.MockResponse

/**
 * Keeps uploaded objects and multipart parts in the server's maps and serves them back, also as
 * media files; unlike S3, it checks no request signatures and accepts any bucket.
 */
internal object Uploads {

    private fun md5(data: ByteArray) = MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }

    /** The payload of a SigV4 streaming upload ("<hex size>;chunk-signature=...\r\n<bytes>\r\n" until size 0), or the body as is. */
    private fun payload(r: StandInServer.Req): ByteArray {
        val streaming = r.r.getHeader("x-amz-content-sha256")?.startsWith("STREAMING") == true || r.r.getHeader("Content-Encoding")?.contains("aws-chunked") == true
        if (!streaming) return r.bytes
        val out = ByteArrayOutputStream()
        var at = 0
        // Chunk signatures are skipped, not verified as S3 does.
        while (at < r.bytes.size) {
            var end = at
            while (end + 1 < r.bytes.size && !(r.bytes[end] == '\r'.code.toByte() && r.bytes[end + 1] == '\n'.code.toByte())) end++
            val size = String(r.bytes, at, end - at).substringBefore(';').trim().toInt(16)
            if (size == 0) break
            out.write(r.bytes, end + 2, size)
            at = end + 2 + size + 2
        }
        return out.toByteArray()
    }

    private fun xml(body: String) = MockResponse().setResponseCode(200).setHeader("Content-Type", "application/xml")
        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n$body")

    /** {bucket}/{key}: PUT stores an object (or a part of a multipart upload), POST starts or completes a multipart upload. */
    fun s3(s: StandInServer, r: StandInServer.Req): MockResponse {
        val bucket = r.path.substringBefore('/')
        val key = r.path.substringAfter('/', "")
        if (bucket.isEmpty() || key.isEmpty()) throw StandInServer.Fail(404, "Not found")
        val name = "$bucket/$key"
        val uploadId = r.q("uploadId")
        return when {
            r.method == "PUT" && uploadId == null -> payload(r).let { data ->
                s.objects[name] = data
                MockResponse().setResponseCode(200).setHeader("ETag", "\"${md5(data)}\"")
            }
            r.method == "PUT" -> payload(r).let { data ->
                (s.parts[uploadId] ?: throw StandInServer.Fail(404, "NoSuchUpload"))[r.q("partNumber")!!.toInt()] = data
                MockResponse().setResponseCode(200).setHeader("ETag", "\"${md5(data)}\"")
            }
            r.method == "POST" && r.http.queryParameterNames.contains("uploads") -> {
                val id = s.sha256Hex(name + System.nanoTime()).take(32)
                s.parts[id] = java.util.TreeMap()
                xml("<InitiateMultipartUploadResult><Bucket>$bucket</Bucket><Key>$key</Key><UploadId>$id</UploadId></InitiateMultipartUploadResult>")
            }
            r.method == "POST" && uploadId != null -> {
                // Unlike S3, the request body's part list is ignored; all stored parts are joined
                // by part number.
                val all = s.parts.remove(uploadId) ?: throw StandInServer.Fail(404, "NoSuchUpload")
                val data = ByteArrayOutputStream().apply { all.values.forEach { write(it) } }.toByteArray()
                s.objects[name] = data
                xml("<CompleteMultipartUploadResult><Location>${s.url}/$name</Location><Bucket>$bucket</Bucket><Key>$key</Key>" +
                    "<ETag>\"${md5(data)}-${all.size}\"</ETag></CompleteMultipartUploadResult>")
            }
            r.method == "DELETE" && uploadId != null -> { s.parts.remove(uploadId); MockResponse().setResponseCode(204) }
            r.method == "GET" || r.method == "HEAD" -> s.objects[name]?.let { s.bytes(200, it, "application/octet-stream").setHeader("ETag", "\"${md5(it)}\"") }
                ?: throw StandInServer.Fail(404, "NoSuchKey")
            else -> throw StandInServer.Fail(405, "Method not allowed")
        }
    }

    /** media/{id}/{key}: the uploaded file of a processed media item. */
    fun serve(s: StandInServer, r: StandInServer.Req): MockResponse {
        val item = s.table("media_items")[r.path.split('/').getOrNull(1)?.toLongOrNull()] ?: throw StandInServer.Fail(404, "Not found")
        val data = s.objects["${item.str("processing_bucket")}/${item.str("processing_key")}"] ?: throw StandInServer.Fail(404, "Not found")
        val type = when (item.str("media_type")) { "video" -> "video/mp4"; "gif" -> "image/gif"; else -> "image/jpeg" }
        return s.bytes(200, data, type)
    }
}
