/*
 * Supplies a Random through random(); nextInt2 draws one int from it.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends RandomHolder {
	public final int nextInt2() {
		return random().nextInt();
	}

	public abstract Random random();
}
