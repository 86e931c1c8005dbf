/*
 * Unwraps the JSON object whose "groups" array lists the total-money groups.
 */
package nz.co.belretro.droidbanking.domain.totalmoney;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TotalMoneyGroupsWrapper implements Serializable {

    /**
     * Starts as an immutable empty list, so a response without "groups" yields an empty list
     * rather than null.
     */
    @SerializedName(value = "groups")
    @NonNull
    private List<TotalMoneyGroup> totalMoneyGroupList = Collections.emptyList();

    @NonNull
    public final List<TotalMoneyGroup> getTotalMoneyGroupList() {
        return this.totalMoneyGroupList;
    }
}
