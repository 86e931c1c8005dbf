/*
 * Runs one FontFamilyDaoImpl insert inside its own transaction, so the row is committed only if
 * the adapter's insert completes. FontFamilyDaoImpl.insert passes it to CoroutinesRoom.execute,
 * and it returns Unit when done.
 */
package app.data.db;

import androidx.room.RoomDatabase;

import com.torradex.actioncards.feed.data.db.FontFamilyEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertFontFamilyCallable implements Callable<Unit> {
    public final FontFamilyDaoImpl dao;
    public final FontFamilyEntity entity;

    public InsertFontFamilyCallable(FontFamilyDaoImpl dao, FontFamilyEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
