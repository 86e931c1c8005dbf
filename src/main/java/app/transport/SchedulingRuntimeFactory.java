/*
 * On each get() call, resolves the context, event store and configuration providers and builds a
 * new m4.d from them.
 */
package app.transport;

import android.content.Context;

/**
 * Provides {@link m4.d}.
 */
public final class SchedulingRuntimeFactory implements i4.b_2 {

	public final javax.inject.Provider<Context> context;
	public final javax.inject.Provider<n4.d> eventStore;
	public final javax.inject.Provider<m4.e_2> schedulerProvider;
	public final javax.inject.Provider<p4.a_2> clockProvider;

	/**
	 * Takes the SchedulerConfigModule directly as the provider of the configuration passed to
	 * m4.d.
	 */
	public SchedulingRuntimeFactory(
		javax.inject.Provider context,
		javax.inject.Provider eventStore,
		SchedulerConfigModule schedulerProvider) {

		// Fixed to the static provider p4.c_2.a_2.a rather than injected through the constructor.
		clockProvider = p4.c_2.a_2.a;
		this.context = context;
		this.eventStore = eventStore;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public final Object get() {
		Context context = this.context.get();
		n4.d eventStore = this.eventStore.get();
		m4.e_2 config = schedulerProvider.get();
		// The clock is resolved but not passed on.
		clockProvider.get();
		return new m4.d(
			context,
			eventStore,
			config);
	}
}
