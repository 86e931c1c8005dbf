package app.global

import android.content.Context
import app.coroutines2.ErrorLogger
import app.remote.RemoteService
import com.google.android.gms.internal.measurement.EmbeddedFonts
import com.torradex.actioncards.feed.data.db.AACDatabase
import com.torradex.actioncards.feed.data.db.FontFamilyEntity
import com.torradex.actioncards.feed.data.model.FontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Loads the font families a card theme names. Families the host app embeds are left to the theme;
 * the others are taken from the SDK database (by src) or downloaded through the remote service into
 * the app's files and stored there (FontLoadJob), then handed to the callback.
 */
class FontLoader(private val context: Context, private val api: RemoteService, private val embeddedFonts: EmbeddedFonts) {
    val holder: AACDatabase = AACDatabase.getDatabase(context)

    fun load(fonts: List<FontFamily>, onLoaded: (List<FontFamilyEntity>) -> Unit) {
        val remote = fonts.filter { it.src != null && embeddedFonts.find(it) == null }
        CoroutineScope(Dispatchers.IO).launch {
            FontLoadJob(this@FontLoader, remote.mapNotNull { it.src }, remote, onLoaded).run()
        }
    }

    /** Downloads each font file and stores its row; a font that fails is reported and skipped. */
    suspend fun loadFontFiles(fonts: List<FontFamily>) {
        val dir = File(context.filesDir, "aac_fonts").apply { mkdirs() }
        for (font in fonts) {
            val src = font.src ?: continue
            try {
                val file = File(dir, "${font.fontFamily}-${font.weight}-${font.style}".replace(Regex("[^A-Za-z0-9._-]"), "_"))
                api.downloadStream(src).use { input -> file.outputStream().use { input.copyTo(it) } }
                holder.fontFamilyDao().insert(FontFamilyEntity(0, font.fontFamily, font.weight, font.style, src, file.path))
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }
}
