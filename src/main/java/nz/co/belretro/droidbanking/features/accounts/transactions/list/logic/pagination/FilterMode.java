package nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.pagination;

import com.google.android.play.core.assetpacks.d1_2;

import kotlin.enums.EnumEntries;

/**
 * Each mode carries a fixed int code, 0 to 2, matching its declaration order.
 */
public enum FilterMode {
    All(0),
    DEBIT(1),
    CREDIT(2);

    private final int value;
    private static final EnumEntries ENTRIES;
    static  {
        ENTRIES = d1_2.d(values());
    }

    FilterMode(int value) {
        this.value = value;
    }
}
