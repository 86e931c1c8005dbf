/*
 * Named left/right weight pairs for a two-part layout, each pair summing to 100. For example,
 * DATA_30_70 gives the left side 30 and the right side 70, while DATA_100_00 gives the right side
 * zero weight.
 */
package nz.co.belretro.droidbanking.styleguidecompose.layouts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BaseLayoutDataWeight {
   DATA_30_70(30.0F, 70.0F),
   DATA_50_50(50.0F, 50.0F),
   DATA_70_30(70.0F, 30.0F),
   DATA_100_00(100.0F, 0.0F);

   private final float leftWeight;
   private final float rightWeight;
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private BaseLayoutDataWeight(float leftWeight, float rightWeight) {
      this.leftWeight = leftWeight;
      this.rightWeight = rightWeight;
   }

   public final float getLeftWeight() {
      return this.leftWeight;
   }

   public final float getRightWeight() {
      return this.rightWeight;
   }
}
