package app.view;

import android.content.Context;

/**
 * A component contextualised by a concrete {@link Context}.
 */
public final class ContextualComponent extends ContextualComponentBase {

	/**
	 * Passes the context straight to ContextualComponentBase and adds no state of its own.
	 */
	public ContextualComponent(Context context) {
		super(context);
	}
}
