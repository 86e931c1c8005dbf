package nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.tidbits;

import com.google.android.play.core.assetpacks.d1_2;

import enums.EnumEntryList;

/**
 * Each entry's left and right weights add up to 100. DATA_100_00 gives the right side a weight of
 * zero.
 */
public enum BaseLayoutDataWeight
{
  DATA_30_70(30f, 70f),
  DATA_50_50(50f, 50f),
  DATA_70_30(70f, 30f),
  DATA_100_00(100f, 0f),
  ;

  private static final EnumEntryList $ENTRIES = d1_2.d(values());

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
