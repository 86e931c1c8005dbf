/*
 * Builds one fixed scheduler configuration. It resolves the clock provider, fills a map with one
 * entry each for DEFAULT, HIGHEST and VERY_LOW, checks that the map is complete, and wraps the
 * clock and the map in m4.b_2. Each entry is made by setting a flags set and two long values on a
 * fresh builder and then calling its a() method.
 */
package app.transport;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides the scheduler configuration {@link m4.b_2}, with one entry for each priority.
 */
public final class SchedulerConfigModule implements i4.b_2 {

	public final javax.inject.Provider<p4.a_2> clock;

	public SchedulerConfigModule() {
		// Uses the static provider p4.b_2.a_2.a, so this module has no injected inputs.
		clock = p4.b_2.a_2.a;
	}

	@Override
	public final Object get() {

		p4.a_2 clock = this.clock.get();

		m4.e_2.a_2 builder = new m4.e_2.a_2();

		builder.b = new HashMap<>();

		d4.d DEFAULT = d4.d.DEFAULT;

		m4.c_2.a_2 defaultBuilder = new m4.c_2.a_2();

		Set<m4.e_2.c_2> set = Collections.emptySet();
		if (set == null) {
			throw new NullPointerException("Null flags");
		}

		defaultBuilder.c = set;
		defaultBuilder.a = 30000L;
		defaultBuilder.b = 86400000L;

		m4.c_2 DEFAULT__config = defaultBuilder.a();

		builder.b.put(DEFAULT, DEFAULT__config);

		d4.d HIGHEST = d4.d.HIGHEST;

		m4.c_2.a_2 highestBuilder = new m4.c_2.a_2();

		Set<m4.e_2.c_2> set1 = Collections.emptySet();

		if (set1 == null) {
			throw new NullPointerException("Null flags");
		}

		highestBuilder.c = set1;
		highestBuilder.a = 1000L;
		highestBuilder.b = 86400000L;

		m4.c_2 HIGHEST__config = highestBuilder.a();

		builder.b.put(HIGHEST, HIGHEST__config);

		d4.d VERY_LOW = d4.d.VERY_LOW;

		m4.c_2.a_2 veryLowBuilder = new m4.c_2.a_2();

		Set<m4.e_2.c_2> set2 = Collections.emptySet();
		if (set2 == null) {
			throw new NullPointerException("Null flags");
		}

		veryLowBuilder.c = set2;

		veryLowBuilder.a = 86400000L;

		veryLowBuilder.b = 86400000L;

		m4.e_2.c_2 DEVICE_IDLE = m4.e_2.c_2.DEVICE_IDLE;
		m4.e_2.c_2[] values = {DEVICE_IDLE};

		Set<m4.e_2.c_2> set3 = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(values)));
		if (set3 == null) {
			throw new NullPointerException("Null flags");
		}

		// Replaces the empty set assigned earlier, so VERY_LOW ends up with exactly the
		// DEVICE_IDLE flag, held in an unmodifiable set.
		veryLowBuilder.c = set3;

		m4.c_2 VERY_LOW__config = veryLowBuilder.a();
		builder.b.put(VERY_LOW, VERY_LOW__config);

		builder.a = clock;
		if (clock == null) {
			throw new NullPointerException("missing required property: clock");
		}

		// Counts entries only. With the three entries added above, this throws when d4.d declares
		// more than three constants, and it does not check which keys are present.
		if (builder.b.keySet().size() < d4.d.values().length) {
			throw new IllegalStateException("Not all priorities have been configured");
		}

		HashMap<d4.d, m4.c_2> configs = builder.b;
		// Detaches the finished map from the builder before handing it to m4.b_2, so any later
		// puts on the builder would not change it.
		builder.b = new HashMap<>();
		return new m4.b_2(builder.a, configs);
	}
}
