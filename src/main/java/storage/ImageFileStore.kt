/*
 * Stores files in a Downloads folder under the app cache and shares them as content URIs.
 * saveBitmapAsJpeg chains the other methods: it compresses the bitmap in memory, resolves the
 * target with getFile, copies the bytes with writeFile and turns the file into a URI with getUri.
 */
package storage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import filestorage.FileSystemProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import logging.Logger
import nz.co.belretro.droidbanking.R

/**
 * Writes files into the cache download folder and exposes them through the app's [FileProvider].
 */
class ImageFileStore(private val context: Context) : FileSystemProvider {

    @Throws(IOException::class)
    override fun writeFile(file: File, inputStream: InputStream) {
        // Both streams are closed when copying ends, including the input stream the caller passed
        // in.
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                var len: Int
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                // The loop ends when read returns -1 at the end of the stream.
                while (input.read(buffer).also { len = it } >= 0) {
                    output.write(buffer, 0, len)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun getFile(filename: String): File {
        val root = File(context.cacheDir, Environment.DIRECTORY_DOWNLOADS)

        // mkdir creates only the last folder, so the cache directory itself must already exist.
        if (!root.exists()) {
            if (!root.mkdir()) {
                throw IOException("Unable to create folder")
            }
        }
        return File(root, filename)
    }

    override fun saveBitmapAsJpeg(bitmap: Bitmap?, fileName: String): Uri? {
        val result = try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 80 is on a 0–100 scale. A null bitmap throws here and ends in the catch,
            // which returns null.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
            val tmpFile = getFile(fileName)
            writeFile(tmpFile, ByteArrayInputStream(byteArrayOutputStream.toByteArray()))
            getUri(tmpFile)
        } catch (e: Exception) {
            Logger.e(e)
            return null
        }
        return result
    }

    override fun getUri(file: File): Uri {
        return FileProvider.getUriForFile(context, context.getString(R.string.FileProvider_Authority), file)
    }
}
