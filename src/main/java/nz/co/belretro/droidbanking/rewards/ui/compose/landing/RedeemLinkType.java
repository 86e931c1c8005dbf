/*
 * Redeem options for the rewards landing screen. Each constant pairs a drawable icon resource with
 * a label string resource, which callers read through getIconId and getTitleId.
 */
package nz.co.belretro.droidbanking.rewards.ui.compose.landing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nz.co.belretro.droidbanking.R;

/**
 * Declaration order fixes the ordinal and values() order, so reordering the constants changes the
 * order of any list built from them.
 */
public enum RedeemLinkType {
   BookTravel(R.drawable.ic_redeem_book_travel, R.string.LandingScreen_OptedIn_RedeemLink_Label_BookTravel),
   EGiftCards(R.drawable.ic_redeem_egift_cards, R.string.LandingScreen_OptedIn_RedeemLink_Label_EGiftCards),
   Cash(R.drawable.ic_redeem_cash, R.string.LandingScreen_OptedIn_RedeemLink_Label_RedeemForCash),
   TransferToPartners(R.drawable.ic_redeem_transfer_to_partners, R.string.LandingScreen_OptedIn_RedeemLink_Label_TransferToPartners),
   TransferToFlybuys(R.drawable.ic_redeem_transfer_to_flybuys, R.string.LandingScreen_OptedIn_RedeemLink_Label_TransferToFlybuys);

   private final int iconId;
   private final int titleId;
   /**
    * Read-only list of every constant in declaration order, built once from values().
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private RedeemLinkType(int iconId, int titleId) {
      this.iconId = iconId;
      this.titleId = titleId;
   }

   public final int getIconId() {
      return this.iconId;
   }

   public final int getTitleId() {
      return this.titleId;
   }
}
