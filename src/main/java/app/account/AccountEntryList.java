/*
 * Serializable container of account entries; for-each walks only the entries list, and iterating
 * never reads or changes indexes or position.
 */
package app.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("ALL")
public final class AccountEntryList implements Iterable<AccountEntry>, Serializable {
    public final ArrayList<AccountEntry> entries = new ArrayList<>();
    public final ArrayList<Integer> indexes = new ArrayList<>();
    public int position = 0;

    @Override
    public final Iterator iterator() {
        return this.entries.iterator();
    }
}
