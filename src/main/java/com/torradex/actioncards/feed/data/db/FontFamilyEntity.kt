/*
 * Stores one font family row in the font_family table: name, weight, style, source and local file
 * path. It can also be passed between components as a Parcelable. When built, it loads a Typeface
 * from filePath if src is non-null. It falls back to the default typeface when src is null or
 * loading throws.
 */
package com.torradex.actioncards.feed.data.db

import android.graphics.Typeface
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
@Entity(tableName = "font_family")
class FontFamilyEntity(@PrimaryKey(autoGenerate = true)
                       @ColumnInfo(name = "font_family_id") val fontFamilyId: Int,
                       @ColumnInfo(name = "name") val name: String,
                       @ColumnInfo(name = "weight") val weight: String,
                       @ColumnInfo(name = "style") val style: String,
                       @ColumnInfo(name = "src") val src: String?,
                       @ColumnInfo(name = "filePath") val filePath: String) : Parcelable {
    /**
     * This value is not stored in a column and is computed when each object is built. Parcelize
     * writes only primary-constructor properties, so the file is read again whenever Room or
     * unparcelling creates an entity.
     */
    @Ignore
    val typeface = File(filePath).let {
        // A null src skips the file entirely, so filePath is only read when src is set.
        if (src != null) {
            try {
                Typeface.createFromFile(it)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
        } else
            Typeface.DEFAULT
    }
}
