/*
 * Implements four callback interfaces in one class, casting payload to a different type in each
 * method, with kind choosing the branch of apply. Kind 0 posts a gzipped JSON request over HTTP
 * and turns the reply into a status, an optional redirect URL and a next request wait, while every
 * other kind serializes an event to JSON bytes. accept hands the stored exception to its argument,
 * b begins a database transaction and returns without ending it, and execute calls a method on a
 * field of the payload.
 */
package app.transport.backend

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.StringWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/*
 * Shared implementation of several callbacks; kind selects what apply does
 * and payload holds the captured value.
 */
class TransportBackendTask(val payload: Any?, val kind: Int) :
    o4.b_2.a_2<Any?>, n4.u_2.c_2<Any?>, s5.e_2<Any?>, d4.e_2<Any?, Any?> {

    /**
     * Payload must be an Exception for this entry point; any other payload type makes the cast
     * throw ClassCastException.
     */
    override fun accept(parameter: Any?) {
        val error = payload as Exception
        (parameter as com.google.android.exoplayer2.drm.e_2.a_2).e(error)
    }

    override fun apply(parameter: Any?): Any? {
        when (kind) {
            // Sends a request and reads the status and next request wait time.
            0 -> {
                val backend = payload as e4.c_2
                val request = parameter as e4.c_2.a_2
                val url = request.a
                if (Log.isLoggable(k4.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url)
                }
                val openConnection = request.a.openConnection()
                i3.a_2.f(openConnection)
                val httpURLConnection = openConnection as HttpURLConnection
                // Connect timeout is fixed at 30 seconds, while the read timeout comes from the
                // backend's g_3 field.
                httpURLConnection.setConnectTimeout(30000)
                httpURLConnection.setReadTimeout(backend.g_3)
                httpURLConnection.setDoOutput(true)
                // Redirects are not followed here; a 301, 302 or 307 reply is returned to the
                // caller with its Location as a URL instead.
                httpURLConnection.setInstanceFollowRedirects(false)
                httpURLConnection.setRequestMethod("POST")
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // These headers declare a gzip body and accept a gzip reply, matching the
                // GZIPOutputStream below and the Content-Encoding check on the response.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
                httpURLConnection.setRequestProperty("Content-Type", "application/json")
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The nested use blocks close the gzip stream before the connection stream,
                    // which writes the gzip trailer; the writer is flushed inside so buffered text
                    // reaches the gzip stream first.
                    i3.a_2.b(httpURLConnection).use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            val encoder = backend.a
                            val body = request.b
                            val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                            val config = encoder.a
                            val context = w9.f(writer, config.a, config.b, config.c, config.d)
                            context.h(body)
                            context.j()
                            context.b.flush()
                        }
                    }
                } catch (connectException: ConnectException) {
                    Log.isLoggable(k4.a_2.b("CctTransportBackend"), 6)
                    // A failed connection or unknown host maps to status 500, with no redirect and
                    // zero wait.
                    return e4.c_2.b_2(500, null, 0L)
                } catch (unknownHostException: UnknownHostException) {
                    Log.isLoggable(k4.a_2.b("CctTransportBackend"), 6)
                    return e4.c_2.b_2(500, null, 0L)
                } catch (encodingException: u9.b_2) {
                    Log.isLoggable(k4.a_2.b("CctTransportBackend"), 6)
                    return e4.c_2.b_2(400, null, 0L)
                } catch (ioException: IOException) {
                    // IOException comes last because ConnectException and UnknownHostException are
                    // subclasses of it and would otherwise never reach their 500 branches;
                    // encoding and other I/O failures map to 400.
                    Log.isLoggable(k4.a_2.b("CctTransportBackend"), 6)
                    return e4.c_2.b_2(400, null, 0L)
                }
                val responseCode = i3.a_2.d(httpURLConnection)
                if (Log.isLoggable(k4.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", responseCode)
                }
                k4.a_2.a(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                k4.a_2.a(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                // Example: 307 skips this block and returns 307 with the Location URL; 404 returns
                // 404 with zero wait; only 200 goes on to read the body.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return e4.c_2.b_2(responseCode, null, 0L)
                    }
                    val inputStream = i3.a_2.a(httpURLConnection)
                    return inputStream.use { stream ->
                        val responseStream =
                            if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) GZIPInputStream(stream) else stream
                        responseStream.use {
                            // The reply is parsed from a reader, and the a field of the parsed
                            // result becomes the wait value returned with status 200.
                            val nextRequestMillis = f4.n_2.a(BufferedReader(InputStreamReader(it))).a
                            e4.c_2.b_2(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                val location = httpURLConnection.getHeaderField("Location")
                // A missing or malformed Location header makes the URL constructor throw rather
                // than return a result.
                return e4.c_2.b_2(responseCode, URL(location), 0L)
            }
            // Encodes a session event as JSON bytes.
            else -> {
                // Reached for any kind other than 0.
                val logger = payload as ma.f
                val event = parameter as ma.n_2
                val encoder = ma.o_2.a
                val writer = StringWriter()
                // An IOException during encoding is ignored, and whatever text reached the writer
                // is still returned as bytes.
                try {
                    val config = encoder.a
                    val context = w9.f(writer, config.a, config.b, config.c, config.d)
                    context.h(event)
                    context.j()
                    context.b.flush()
                } catch (ignored: IOException) {
                }
                val json = writer.toString()
                // The JSON text is encoded with the charset held in dd.a_2.b.
                val bytes = json.toByteArray(dd.a_2.b)
                return bytes
            }
        }
    }

    override fun b(): Any? {
        val database = payload as SQLiteDatabase
        // The transaction is left open, so a later call must mark it successful and end it.
        database.beginTransaction()
        return null
    }

    /**
     * Returns null after triggering a on the payload's i field; payload must be an m4.m_2.
     */
    override fun execute(): Any? {
        (payload as m4.m_2).i.a()
        return null
    }
}
