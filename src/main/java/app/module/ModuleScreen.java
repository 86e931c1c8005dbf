/*
 * A base for feature-module screens. Subclasses must name their module, each instance gets its own
 * tracker, and screens report unavailable unless overridden.
 */
package app.module;

import androidx.compose.runtime.internal.StabilityInferred;

import app.android.AndroidFrameworkFactory;

@StabilityInferred(parameters = 0)
public abstract class ModuleScreen {

	public abstract String getModuleName();

	public final AndroidFrameworkFactory tracker = new AndroidFrameworkFactory();

	public boolean isAvailable() {
		return false;
	}
}
