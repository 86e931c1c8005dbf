/*
 * Implements FontFamilyDao on a RoomDatabase. Inserts go through InsertFontFamilyCallable, which
 * uses the nested insertion adapter inside a transaction. Lookups build an IN query sized to the
 * list of sources. Both methods pass their Callable to CoroutinesRoom.execute, which resumes the
 * given continuation with the result. The column names in the adapter's INSERT statement and in
 * the reads of findBySources must stay in step with the font_family table.
 */
package app.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torradex.actioncards.feed.data.db.FontFamilyEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FontFamilyDaoImpl implements FontFamilyDao {
    /**
     * Shared with InsertFontFamilyCallable, which reads both fields to open its transaction and
     * run the insert.
     */
    public final RoomDatabase database;
    public final FontFamilyInsertionAdapter insertionAdapter;

    public FontFamilyDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new FontFamilyInsertionAdapter(__db);
    }

    @Override
    public Object insert(final FontFamilyEntity fontFamily,
            final Continuation<? super Unit> continuation) {
        // The true argument marks the work as transactional, so Room runs it on its transaction
        // executor.
        return CoroutinesRoom.execute(database, true, new InsertFontFamilyCallable(this, fontFamily), continuation);
    }

    @Override
    public Object findBySources(final List<String> sources,
            final Continuation<? super List<FontFamilyEntity>> continuation) {
        // The number of placeholders depends on the list, so the SQL is built on every call; three
        // sources give SELECT * FROM font_family WHERE src IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM font_family WHERE src IN (");
        // An empty list gives IN (), which SQLite accepts and which matches nothing, so the call
        // returns an empty list.
        final int _inputSize = sources.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameters are numbered from 1, so the first source binds at index 1 and the last
        // at index _inputSize.
        int _argIndex = 1;
        for (String _item : sources) {
            if (_item == null) {
                // A null source binds NULL, which never equals any src under IN, so it adds no
                // rows.
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument makes this a plain read that does not need a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FontFamilyEntity>>() {
            @Override
            public List<FontFamilyEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfFontFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "font_family_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
                    final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    // The cursor's row count sizes the list, and one entity is built per row in
                    // cursor order. Listing the same source twice still returns each matching row
                    // only once.
                    final List<FontFamilyEntity> _result = new ArrayList<FontFamilyEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FontFamilyEntity _item;
                        final int _tmpFontFamilyId;
                        _tmpFontFamilyId = _cursor.getInt(_cursorIndexOfFontFamilyId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                        }
                        final String _tmpStyle;
                        if (_cursor.isNull(_cursorIndexOfStyle)) {
                            _tmpStyle = null;
                        } else {
                            _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
                        }
                        final String _tmpSrc;
                        if (_cursor.isNull(_cursorIndexOfSrc)) {
                            _tmpSrc = null;
                        } else {
                            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        _item = new FontFamilyEntity(_tmpFontFamilyId, _tmpName, _tmpWeight, _tmpStyle, _tmpSrc, _tmpFilePath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Release sits in finally so the statement goes back to Room's pool even if
                    // mapping a row throws.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Supplies the SQL and the per-entity bindings that EntityInsertionAdapter uses to write each
     * FontFamilyEntity.
     */
    public static final class FontFamilyInsertionAdapter extends EntityInsertionAdapter<FontFamilyEntity> {
        public FontFamilyInsertionAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // nullif turns an id of 0 into NULL rather than storing 0; any other id, for example
            // 5, is inserted as given, and OR REPLACE overwrites a row that conflicts with it.
            return "INSERT OR REPLACE INTO `font_family` (`font_family_id`,`name`,`weight`,`style`,`src`,`filePath`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, FontFamilyEntity value) {
            // Bind indices must follow the column list in createQuery: 1 id, 2 name, 3 weight, 4
            // style, 5 src, 6 filePath.
            stmt.bindLong(1, value.getFontFamilyId());
            // Every index is bound on each call, NULL when a value is absent, so no value carries
            // over from an earlier insert that reused this statement.
            if (value.getName() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getName());
            }
            if (value.getWeight() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getWeight());
            }
            if (value.getStyle() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, value.getStyle());
            }
            if (value.getSrc() == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindString(5, value.getSrc());
            }
            if (value.getFilePath() == null) {
                stmt.bindNull(6);
            } else {
                stmt.bindString(6, value.getFilePath());
            }
        }
    }
}
