/*
 * Logs redirected and failed HTTP exchanges without changing them. Every response with status 300
 * or more is described by its status, URL and a snapshot of its body, then passed to
 * ExceptionHelper.logMessage, and the same response is returned to the caller. The snapshot is
 * read from the buffered source, not consumed, so code further down the chain can still read the
 * body. A body that cannot be shown is replaced by a label naming the reason.
 */
package com.ralbelia.android.core.network.interceptors

import com.ralbelia.android.core.errors.ExceptionHelper
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

class Non200Interceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseCode = response.code
        if (responseCode >= 300) {
            val requestBodyBuffer = Buffer()
            val requestBody = request.body
            requestBody?.writeTo(requestBodyBuffer)

            val responseBodyCopy: String
            val responseBody = response.body
            val headers = response.headers
            if (responseBody == null) {
                responseBodyCopy = "---"
            } else {
                val contentLength = responseBody.contentLength()
                // False for HEAD requests and for codes such as 204 and 304, so a 304 response
                // logs noBodyPromised.
                if (!response.promisesBody()) {
                    responseBodyCopy = "noBodyPromised"
                } else if (bodyHasUnknownEncoding(response.headers)) {
                    responseBodyCopy = "bodyHasUnknownEncoding"
                } else if (bodyIsStreaming(response)) {
                    responseBodyCopy = "bodyIsStreaming"
                } else {

                    val source = responseBody.source()
                    source.request(java.lang.Long.MAX_VALUE) // buffer the entire body
                    // This is the source's own buffer, so later reads by the caller still see all
                    // of these bytes.
                    var buffer = source.buffer

                    if ("gzip".equals(headers.get("Content-Encoding"), true)) {
                        // Decompresses a clone so that the caller's buffered gzip bytes stay
                        // intact; only the local snapshot is unzipped.
                        GzipSource(buffer.clone()).use { gzippedBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedBody)
                        }
                    }

                    // An empty body with Content-Length 0 logs Not_UTF8 even though the UTF-8
                    // check passes on it; an unknown length of -1 is let through.
                    responseBodyCopy = if (isProbablyUtf8(buffer) && contentLength != 0L) {
                        // Re-encode the buffer in the requested charset.
                        val charset: Charset = responseBody.contentType()?.charset() ?: StandardCharsets.UTF_8
                        buffer.clone().readString(charset)
                    } else {
                        // If we couldn't decode the response body, punt.
                        "Not_UTF8"
                    }
                }
            }

            val code = "code: $responseCode url:${response.request.url} resBody:$responseBodyCopy"
            ExceptionHelper.logMessage(code)
        }
        return response
    }

    /**
     * Looks at no more than the first 64 bytes and 16 code points. Any control character other
     * than whitespace, such as a NUL byte, marks the body as binary, while JSON like {"a":1}
     * passes.
     */
    private fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = buffer.size.coerceAtMost(64)
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    /**
     * A missing header, identity or gzip count as readable; any other value, for example br, makes
     * the body unloggable.
     */
    private fun bodyHasUnknownEncoding(headers: okhttp3.Headers): Boolean {
        val contentEncoding = headers.get("Content-Encoding") ?: return false  // No header.
        return !contentEncoding.equals("identity", ignoreCase = true) && !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Server-sent event streams are skipped because buffering one to its end would wait for the
     * stream to close.
     */
    private fun bodyIsStreaming(response: Response): Boolean {
        val contentType = response.body?.contentType()
        return if (contentType == null) {
            false
        } else {
            contentType.type == "text" && contentType.subtype == "event-stream"
        }
    }
}
