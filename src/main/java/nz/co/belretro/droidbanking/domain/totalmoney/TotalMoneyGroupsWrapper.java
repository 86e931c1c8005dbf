package nz.co.belretro.droidbanking.domain.totalmoney;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import qa.c_2;

public class TotalMoneyGroupsWrapper implements Serializable {

    /**
     * Starts as an immutable empty list until replaced; adding to it throws
     * UnsupportedOperationException.
     */
    @c_2(value = "groups")
    @NonNull
    private List<TotalMoneyGroup> totalMoneyGroupList = Collections.emptyList();

    @NonNull
    public final List<TotalMoneyGroup> getTotalMoneyGroupList() {
        return this.totalMoneyGroupList;
    }
}
