/*
 * Keeps the UI settings delegate fetched by MapWrapper; no null check here.
 */
package maps.delegate;

import maps.internal.IUiSettingsDelegate;

public final class ObjectHolder {

	public final IUiSettingsDelegate holder;

	public ObjectHolder(IUiSettingsDelegate holder) {
		this.holder = holder;
	}
}
