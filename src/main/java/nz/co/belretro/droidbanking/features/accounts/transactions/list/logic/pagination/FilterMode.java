/*
 * Enumerates three filter choices, All, DEBIT and CREDIT, each holding an int code equal to its
 * declaration position: 0, 1 and 2.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.pagination;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FilterMode {
    All(0),
    DEBIT(1),
    CREDIT(2);

    private final int value;
    private static final EnumEntries ENTRIES;
    static  {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    FilterMode(int value) {
        this.value = value;
    }
}
