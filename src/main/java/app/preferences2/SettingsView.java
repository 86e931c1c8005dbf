/*
 * A listenable connection over PreferencesBase values that callers can also ask to refresh.
 */
package app.preferences2;

import app.connection.ListenableConnection;
import app.preferences.PreferencesBase;

public interface SettingsView extends ListenableConnection<PreferencesBase> {
    void refresh();
}
