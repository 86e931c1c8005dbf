/*
 * Returns the Random held by its ThreadLocalRandom2 field on each random() call.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSource() {
  private val threadLocalRandom = ThreadLocalRandom2()
  override fun random(): Random = threadLocalRandom.get()
}
