/*
 * Suspend-style store, each method taking its Continuation last, that runs a mode update, loads a
 * list of names and saves names, answering the save with a response wrapper.
 */
package app.preferences2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import app.preferences.PreferencesProvider;

public interface SettingsStore {
    Object setNetguardModeToMobileIfCard(Continuation<? super Unit> continuation);

    Object loadNames(Continuation<? super List<String>> continuation);

    Object saveNames(ArrayList<String> names, Continuation<? super PreferencesProvider.CustomAccountOrderResponseWrapper> continuation);
}
