package app.preferences;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.features.preferences.logic.CustomAccountOrderPreferenceDTO;
import nz.co.belretro.droidbanking.features.preferences.logic.Preference;

import p50.p_2;
import p50.s_2;

/**
 * The account order path and the per-id preference path are each used for both fetch and update.
 * id fills the {id} segment.
 */
public interface PreferencesApi {
    @p50.f("/mib/api/preferences/account/order/ungrouped")
    public abstract Object fetchAccountOrder(d<? super z_2<CustomAccountOrderPreferenceDTO>> continuation);

    @p50.f("/mib/api/configuration/preferences/{id}")
    public abstract Object fetchPreference(@s_2("id") String id, d<? super Preference> continuation);

    /**
     * Updating the order yields a body-less z_2 wrapper, while updatePreference returns a
     * Preference.
     */
    @p_2("/mib/api/preferences/account/order/ungrouped")
    public abstract Object updateAccountOrder(@p50.a_2 CustomAccountOrderPreferenceDTO order, d<? super z_2<Void>> continuation);

    @p_2("/mib/api/configuration/preferences/{id}")
    public abstract Object updatePreference(@s_2("id") String id, @p50.a_2 Preference preference, d<? super Preference> continuation);
}
