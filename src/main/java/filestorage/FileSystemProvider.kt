package filestorage

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Files the app downloads or saves (statements, receipts, card art), as storage.ImageFileStore keeps them.
 */
interface FileSystemProvider {

    @Throws(IOException::class)
    fun writeFile(file: File, inputStream: InputStream)

    @Throws(IOException::class)
    fun getFile(filename: String): File

    fun saveBitmapAsJpeg(bitmap: Bitmap?, fileName: String): Uri?

    fun getUri(file: File): Uri
}
