package app.view;

import android.content.Context;

/**
 * Base of the components that are bound to a concrete {@link Context}: holds that context for its
 * subclasses.
 */
public abstract class ContextualComponentBase {

	protected final Context context;

	protected ContextualComponentBase(Context context) {
		this.context = context;
	}
}
