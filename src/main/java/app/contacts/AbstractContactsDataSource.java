/*
 * Reads the contact rows for the personal channel from the local SQLite database named contacts
 * and turns each row into an OpeningHours item. getItems builds a new ContactsQuery on every call,
 * opens it, runs one SELECT, walks the cursor from the first row to the last, then closes the
 * cursor before the database. The MessageLogger given to the constructor is handed to each query
 * and receives any SQLiteException. Callers always get a list, possibly empty, never null.
 */
package app.contacts;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.items.ItemSource;
import app.logging3.MessageLogger;
import nz.co.belretro.droidbanking.sql.Sqlite3Database;
import nz.co.belretro.droidbanking.util.StringUtil;
import app.time.OpeningHours;

public abstract class AbstractContactsDataSource implements ItemSource {
    /**
     * Handed to every ContactsQuery that getItems creates, so query failures are logged through
     * this logger.
     */
    public final MessageLogger messageLogger;

    public static final class ContactsQuery extends Sqlite3Database {
        public final String channel;
        public final MessageLogger messageLogger;

        public ContactsQuery(@NonNull MessageLogger messageLogger) {
            // Constant channel that getItems pastes into the WHERE clause, so only rows whose
            // Channel is personal come back.
            this.channel = "personal";
            this.messageLogger = messageLogger;
        }

        @Override
        @NonNull
        public final String getDatabaseName() {
            return "contacts";
        }
    }

    public AbstractContactsDataSource(@NonNull MessageLogger messageLogger) {
        this.messageLogger = messageLogger;
    }

    @Override
    @NonNull
    public final ArrayList getItems() {
        ArrayList openingHoursList = null;
        ContactsQuery contactsQuery = new ContactsQuery(this.messageLogger);
        if (contactsQuery.openDatabase()) {
            // The getString indices below follow this column order, 0 for Title through 13 for
            // analyticsLabel, so adding or reordering columns means renumbering every read.
            String query = "SELECT Title, Telephone, URL, InternationalTelephone, InternationalURL, InternationalFootnote, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday, analyticsLabel FROM Contacts WHERE Channel='" + contactsQuery.channel + "'";
            if (contactsQuery.database != null) {
                Cursor cursor = null;
                try {
                    cursor = contactsQuery.database.rawQuery(query, null);
                    // moveToFirst is false when no row matches, which leaves the result null and
                    // so yields an empty list.
                    if (cursor != null && cursor.moveToFirst()) {
                        // Rows are collected separately so a failure mid-read yields an empty result.
                        ArrayList loadedRows = new ArrayList();
                        while (!cursor.isAfterLast()) {
                            OpeningHours openingHours = new OpeningHours();
                            openingHours.closedMessageFuture = cursor.getString(0);
                            openingHours.closedMessageTomorrow = cursor.getString(1);
                            String url = cursor.getString(2);
                            // For example a Telephone value of 0800 becomes tel:0800, while a
                            // blank value leaves openTimeText as OpeningHours set it.
                            if (!StringUtil.isBlank(url)) {
                                openingHours.openTimeText = "tel:" + url;
                            }
                            openingHours.dayLabel = cursor.getString(3);
                            String internationalUrl = cursor.getString(4);
                            if (!StringUtil.isBlank(internationalUrl)) {
                                openingHours.closeTimeText = "tel:" + internationalUrl;
                            }
                            openingHours.notes = cursor.getString(5);
                            // Columns 6 to 12 are Monday to Sunday and are passed as days 1 to 7,
                            // so Monday is 1 and Sunday is 7.
                            openingHours.setHours(1, cursor.getString(6));
                            openingHours.setHours(2, cursor.getString(7));
                            openingHours.setHours(3, cursor.getString(8));
                            openingHours.setHours(4, cursor.getString(9));
                            openingHours.setHours(5, cursor.getString(10));
                            openingHours.setHours(6, cursor.getString(11));
                            openingHours.setHours(7, cursor.getString(12));
                            openingHours.fallbackText = cursor.getString(13);
                            loadedRows.add(openingHours);
                            cursor.moveToNext();
                        }
                        openingHoursList = loadedRows;
                    }
                } catch (SQLiteException e) {
                    // Logged and not rethrown, so the result stays null and the caller gets an
                    // empty list.
                    contactsQuery.messageLogger.logException(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // Runs whenever openDatabase succeeded, even if database is null or the query threw a
            // SQLiteException.
            contactsQuery.close();
        }
        if (openingHoursList == null) {
            openingHoursList = new ArrayList();
        }
        return openingHoursList;
    }
}
