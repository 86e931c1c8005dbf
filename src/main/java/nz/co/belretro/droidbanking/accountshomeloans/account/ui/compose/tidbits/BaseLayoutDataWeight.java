/*
 * Fixed pairs of left and right layout weights, each pair summing to 100, so a row can split its
 * width 30/70, 50/50 or 70/30, or give the left side everything with a zero right weight.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.tidbits;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BaseLayoutDataWeight
{
  DATA_30_70(30f, 70f),
  DATA_50_50(50f, 50f),
  DATA_70_30(70f, 30f),
  DATA_100_00(100f, 0f),
  ;

  private static final EnumEntries<BaseLayoutDataWeight> $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final float leftWeight;
  private final float rightWeight;

  BaseLayoutDataWeight(float leftWeight, float rightWeight)
  {
    this.leftWeight = leftWeight;
    this.rightWeight = rightWeight;
  }

  public final float getLeftWeight()
  {
    return leftWeight;
  }

  public final float getRightWeight()
  {
    return rightWeight;
  }
}
