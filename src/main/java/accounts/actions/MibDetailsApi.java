package accounts.actions;

import com.google.gson.k_2;

import l50.z_2;

import p50.s_2;

public interface MibDetailsApi {
    /**
     * encoded = true marks detailsPath as already encoded, so it may carry its own slashes.
     */
    @p50.f("/mib/{detailsPath}")
    Object fetchDetails(@s_2(encoded = true, value = "detailsPath") String detailsPath, lc.d<? super z_2<k_2>> continuation);
}
