/*
 * Declares the Room operations on cached font_family rows as suspend-style methods that take a
 * Continuation and return either the result or a suspension marker; FontFamilyDaoImpl supplies the
 * bodies.
 */
package app.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torradex.actioncards.feed.data.db.FontFamilyEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface FontFamilyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(final FontFamilyEntity fontFamily, final Continuation<? super Unit> continuation);

    @Query("SELECT * FROM font_family WHERE src IN (:sources)")
    Object findBySources(final List<String> sources, final Continuation<? super List<FontFamilyEntity>> continuation);
}
