/*
 * A generic ModuleScreen whose tracker2 is the same object as the inherited tracker, because
 * superclass fields are initialised first.
 */
package app.module;

import androidx.compose.runtime.internal.StabilityInferred;

import app.android.AndroidFrameworkFactory;

@StabilityInferred(parameters = 0)
public abstract class GenericModuleScreen<T> extends ModuleScreen {
	public final AndroidFrameworkFactory tracker2 = this.tracker;
}
