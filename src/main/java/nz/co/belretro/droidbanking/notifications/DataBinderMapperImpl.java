/*
 * Maps layout resource ids to data binding objects for the notification screens, using a dense
 * local id from 1 to 18. getDataBinder(View) turns the resource id into that local id through
 * layoutIdMap. It then checks the root view's tag against the one tag string its case expects and
 * builds the matching binding class. getLayoutId works the other way, from tag to resource id,
 * through LayoutIds. The two tables and the switch must list the same eighteen layouts, and
 * BrIdNames gives names for binding variable ids.
 */
package nz.co.belretro.droidbanking.notifications;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.HeaderBindingImpl;
import app.binding.LinearLayoutBindingImpl;
import app.binding.ScrollButtonBindingImpl;
import app.binding.SubscriptionItemBindingImpl;
import app.binding.MandatoryHeaderCellBindingImpl;
import app.binding.ItemListBindingImpl;
import app.binding.SectionListBindingImpl;
import app.binding.NotificationListBindingImpl;
import app.binding.SettingsListBindingImpl;
import app.binding.CardLayoutBindingImpl;
import app.binding.NotificationSubscriptionBinding;
import app.binding.SubscriptionDetailBinding;
import app.binding.ActivityYourNotificationsBindingImpl;
import app.binding.FeedListBindingImpl;
import app.binding.AllowNotificationsCellBindingImpl;
import app.binding.ErrorCellBindingImpl;
import app.binding.StatusRecyclerBindingImpl;
import app.binding.RecyclerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These are local ids for the switch in getDataBinder. Each must stay unique and above zero,
   * because layoutIdMap.get returns 0 for a resource id it does not hold, and the code reads 0 as
   * not one of these layouts.
   */
  private static final int LAYOUT_ACCOUNTDISPLAYBOTTOMSHEETFRAGMENT = 1;
  private static final int LAYOUT_ACTIVITYATOMICFEED = 2;
  private static final int LAYOUT_ACTIVITYATOMICFEEDONBOARDING = 3;
  private static final int LAYOUT_ACTIVITYCARDSNOTIFICATIONSETTINGS = 4;
  private static final int LAYOUT_ACTIVITYEVERYDAYACCOUNTS = 5;
  private static final int LAYOUT_ACTIVITYLOANACCOUNTS = 6;
  private static final int LAYOUT_ACTIVITYMANDATORYNOTIFICATIONINFORMATION = 7;
  private static final int LAYOUT_ACTIVITYSETUPNOCRITERIANOTIFICATION = 8;
  private static final int LAYOUT_ACTIVITYSETUPNOTIFICATION = 9;
  private static final int LAYOUT_ACTIVITYYOURNOTIFICATIONS = 10;
  private static final int LAYOUT_AMOUNTSELECTORFRAGMENT = 11;
  private static final int LAYOUT_DIGITALMESSAGEFEEDALLOWNOTIFICATIONS = 12;
  private static final int LAYOUT_DIGITALMESSAGEFEEDERRORCELL = 13;
  private static final int LAYOUT_DIGITALMESSAGEFEEDSETTINGS = 14;
  private static final int LAYOUT_DIGITALMESSAGEFEEDSETTINGSHEADERCELL = 15;
  private static final int LAYOUT_DIGITALMESSAGESUBSCRIPTIONITEM = 16;
  private static final int LAYOUT_DIGITALMESSAGEYOURNOTIFICATIONSMANDATORYHEADERCELL = 17;
  private static final int LAYOUT_SETUPNOTIFICATIONACCOUNTSELECTORBOTTOMSHEETFRAGMENT = 18;

  /**
   * Capacity 18 matches the eighteen entries put below. Keys are R.layout ids and values are the
   * local ids above.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(18);

  static {
    // A layout left out here never reaches its case. Its lookup yields 0 and getDataBinder returns
    // null, even if the switch and LayoutIds both list it.
    layoutIdMap.put(R.layout.account_display_bottom_sheet_fragment, LAYOUT_ACCOUNTDISPLAYBOTTOMSHEETFRAGMENT);
    layoutIdMap.put(R.layout.activity_atomic_feed, LAYOUT_ACTIVITYATOMICFEED);
    layoutIdMap.put(R.layout.activity_atomic_feed_onboarding, LAYOUT_ACTIVITYATOMICFEEDONBOARDING);
    layoutIdMap.put(R.layout.activity_cards_notification_settings, LAYOUT_ACTIVITYCARDSNOTIFICATIONSETTINGS);
    layoutIdMap.put(R.layout.activity_everyday_accounts, LAYOUT_ACTIVITYEVERYDAYACCOUNTS);
    layoutIdMap.put(R.layout.activity_loan_accounts, LAYOUT_ACTIVITYLOANACCOUNTS);
    layoutIdMap.put(R.layout.activity_mandatory_notification_information, LAYOUT_ACTIVITYMANDATORYNOTIFICATIONINFORMATION);
    layoutIdMap.put(R.layout.activity_setup_no_criteria_notification, LAYOUT_ACTIVITYSETUPNOCRITERIANOTIFICATION);
    layoutIdMap.put(R.layout.activity_setup_notification, LAYOUT_ACTIVITYSETUPNOTIFICATION);
    layoutIdMap.put(R.layout.activity_your_notifications, LAYOUT_ACTIVITYYOURNOTIFICATIONS);
    layoutIdMap.put(R.layout.amount_selector_fragment, LAYOUT_AMOUNTSELECTORFRAGMENT);
    layoutIdMap.put(R.layout.digital_message_feed_allow_notifications, LAYOUT_DIGITALMESSAGEFEEDALLOWNOTIFICATIONS);
    layoutIdMap.put(R.layout.digital_message_feed_error_cell, LAYOUT_DIGITALMESSAGEFEEDERRORCELL);
    layoutIdMap.put(R.layout.digital_message_feed_settings, LAYOUT_DIGITALMESSAGEFEEDSETTINGS);
    layoutIdMap.put(R.layout.digital_message_feed_settings_header_cell, LAYOUT_DIGITALMESSAGEFEEDSETTINGSHEADERCELL);
    layoutIdMap.put(R.layout.digital_message_subscription_item, LAYOUT_DIGITALMESSAGESUBSCRIPTIONITEM);
    layoutIdMap.put(R.layout.digital_message_your_notifications_mandatory_header_cell, LAYOUT_DIGITALMESSAGEYOURNOTIFICATIONSMANDATORYHEADERCELL);
    layoutIdMap.put(R.layout.setup_notification_account_selector_bottom_sheet_fragment, LAYOUT_SETUPNOTIFICATIONACCOUNTSELECTORBOTTOMSHEETFRAGMENT);
  }

  /**
   * For a resource id held in layoutIdMap this returns a binding or throws, never null. Only ids
   * it does not hold fall through to the final null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.activity_atomic_feed gives 2 (LAYOUT_ACTIVITYATOMICFEED), while a resource
    // id not in the map gives the SparseIntArray default of 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A held layout whose root view carries no tag fails here with a RuntimeException, before
      // any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag with the _0 suffix and otherwise throws
      // IllegalArgumentException naming the received tag. equals is called on the literal, so a
      // tag that is not a String with exactly that text also throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTDISPLAYBOTTOMSHEETFRAGMENT: {
          // Trace: R.layout.account_display_bottom_sheet_fragment has local id 1. A root tag of
          // "layout/account_display_bottom_sheet_fragment_0" then yields a RecyclerBindingImpl
          // over the view, and "layout/account_display_bottom_sheet_fragment_1" throws.
          if ("layout/account_display_bottom_sheet_fragment_0".equals(tag)) {
            return new RecyclerBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for account_display_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATOMICFEED: {
          if ("layout/activity_atomic_feed_0".equals(tag)) {
            return new LinearLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_atomic_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATOMICFEEDONBOARDING: {
          if ("layout/activity_atomic_feed_onboarding_0".equals(tag)) {
            return new ScrollButtonBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_atomic_feed_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDSNOTIFICATIONSETTINGS: {
          if ("layout/activity_cards_notification_settings_0".equals(tag)) {
            return new ItemListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_cards_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVERYDAYACCOUNTS: {
          if ("layout/activity_everyday_accounts_0".equals(tag)) {
            return new NotificationListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_everyday_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANACCOUNTS: {
          if ("layout/activity_loan_accounts_0".equals(tag)) {
            // activity_loan_accounts uses SettingsListBindingImpl, while
            // activity_your_notifications uses the separate class ActivityYourNotificationsBindingImpl.
            return new SettingsListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_loan_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANDATORYNOTIFICATIONINFORMATION: {
          if ("layout/activity_mandatory_notification_information_0".equals(tag)) {
            return new CardLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_mandatory_notification_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPNOCRITERIANOTIFICATION: {
          if ("layout/activity_setup_no_criteria_notification_0".equals(tag)) {
            // This case and the next build NotificationSubscriptionBinding and
            // SubscriptionDetailBinding, whose class names lack the Impl suffix the other cases
            // use.
            return new NotificationSubscriptionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_setup_no_criteria_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPNOTIFICATION: {
          if ("layout/activity_setup_notification_0".equals(tag)) {
            return new SubscriptionDetailBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_setup_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOURNOTIFICATIONS: {
          if ("layout/activity_your_notifications_0".equals(tag)) {
            return new ActivityYourNotificationsBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_your_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_AMOUNTSELECTORFRAGMENT: {
          // The binding class is fixed per case and cannot be inferred from the layout name.
          // amount_selector_fragment, for instance, builds a FeedListBindingImpl.
          if ("layout/amount_selector_fragment_0".equals(tag)) {
            return new FeedListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for amount_selector_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGITALMESSAGEFEEDALLOWNOTIFICATIONS: {
          if ("layout/digital_message_feed_allow_notifications_0".equals(tag)) {
            return new AllowNotificationsCellBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for digital_message_feed_allow_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGITALMESSAGEFEEDERRORCELL: {
          // Cell layouts such as this error cell take the same single-view path as the activity
          // and fragment layouts, and the switch treats them all alike.
          if ("layout/digital_message_feed_error_cell_0".equals(tag)) {
            return new ErrorCellBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for digital_message_feed_error_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGITALMESSAGEFEEDSETTINGS: {
          if ("layout/digital_message_feed_settings_0".equals(tag)) {
            return new StatusRecyclerBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for digital_message_feed_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGITALMESSAGEFEEDSETTINGSHEADERCELL: {
          if ("layout/digital_message_feed_settings_header_cell_0".equals(tag)) {
            return new HeaderBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for digital_message_feed_settings_header_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGITALMESSAGESUBSCRIPTIONITEM: {
          if ("layout/digital_message_subscription_item_0".equals(tag)) {
            return new SubscriptionItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for digital_message_subscription_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGITALMESSAGEYOURNOTIFICATIONSMANDATORYHEADERCELL: {
          if ("layout/digital_message_your_notifications_mandatory_header_cell_0".equals(tag)) {
            return new MandatoryHeaderCellBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for digital_message_your_notifications_mandatory_header_cell is invalid. Received: " + tag);
        }
        // This is the last of the eighteen cases. A new layout needs a constant, an entry in
        // layoutIdMap, a case here and a tag in LayoutIds, or one of the two lookups will miss it.
        case  LAYOUT_SETUPNOTIFICATIONACCOUNTSELECTORBOTTOMSHEETFRAGMENT: {
          if ("layout/setup_notification_account_selector_bottom_sheet_fragment_0".equals(tag)) {
            return new SectionListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for setup_notification_account_selector_bottom_sheet_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId, since every local id it stores has
    // a case that returns or throws.
    return null;
  }

  /**
   * A null or empty array gives null. The switch has no cases, so a layout held in layoutIdMap
   * also ends in null once the first view's tag is found, or in a RuntimeException when that tag
   * is null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The inverse of the tag checks above: "layout/activity_setup_notification_0" gives
   * R.layout.activity_setup_notification. A null tag, an unknown tag, or the same name with
   * another suffix gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Testing for null before returning stops a missing entry from throwing a NullPointerException
    // when the Integer is unboxed.
    Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in BrIdNames. Ids with no entry, such as 2 or 3, get null from
   * SparseArray.get.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return BrIdNames.brIdNames.get(localId);
  }

  /**
   * Returns a new empty list on each call, so this mapper names no other mappers.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Names of binding variable ids, with five entries at 0, 1, 4, 5 and 6. Id 0 is stored as
   * "_all".
   */
  public static final class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(5);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "binding");
      brIdNames.put(4, "model");
      brIdNames.put(5, "viewLogic");
      brIdNames.put(6, "viewModel");
    }
  }

  /**
   * The tag-to-resource table read by getLayoutId. Its eighteen keys are exactly the tags the
   * switch cases accept.
   */
  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(18);

    static {
      // Each key is the tag a case above checks, and each value is the resource id that
      // layoutIdMap sends to that case. So getLayoutId(tag), then getDataBinder on a view with the
      // same tag, returns that case's binding.
      layoutIdsByTag.put("layout/account_display_bottom_sheet_fragment_0", R.layout.account_display_bottom_sheet_fragment);
      layoutIdsByTag.put("layout/activity_atomic_feed_0", R.layout.activity_atomic_feed);
      layoutIdsByTag.put("layout/activity_atomic_feed_onboarding_0", R.layout.activity_atomic_feed_onboarding);
      layoutIdsByTag.put("layout/activity_cards_notification_settings_0", R.layout.activity_cards_notification_settings);
      layoutIdsByTag.put("layout/activity_everyday_accounts_0", R.layout.activity_everyday_accounts);
      layoutIdsByTag.put("layout/activity_loan_accounts_0", R.layout.activity_loan_accounts);
      layoutIdsByTag.put("layout/activity_mandatory_notification_information_0", R.layout.activity_mandatory_notification_information);
      layoutIdsByTag.put("layout/activity_setup_no_criteria_notification_0", R.layout.activity_setup_no_criteria_notification);
      layoutIdsByTag.put("layout/activity_setup_notification_0", R.layout.activity_setup_notification);
      layoutIdsByTag.put("layout/activity_your_notifications_0", R.layout.activity_your_notifications);
      layoutIdsByTag.put("layout/amount_selector_fragment_0", R.layout.amount_selector_fragment);
      layoutIdsByTag.put("layout/digital_message_feed_allow_notifications_0", R.layout.digital_message_feed_allow_notifications);
      layoutIdsByTag.put("layout/digital_message_feed_error_cell_0", R.layout.digital_message_feed_error_cell);
      layoutIdsByTag.put("layout/digital_message_feed_settings_0", R.layout.digital_message_feed_settings);
      layoutIdsByTag.put("layout/digital_message_feed_settings_header_cell_0", R.layout.digital_message_feed_settings_header_cell);
      layoutIdsByTag.put("layout/digital_message_subscription_item_0", R.layout.digital_message_subscription_item);
      layoutIdsByTag.put("layout/digital_message_your_notifications_mandatory_header_cell_0", R.layout.digital_message_your_notifications_mandatory_header_cell);
      layoutIdsByTag.put("layout/setup_notification_account_selector_bottom_sheet_fragment_0", R.layout.setup_notification_account_selector_bottom_sheet_fragment);
    }
  }
}
