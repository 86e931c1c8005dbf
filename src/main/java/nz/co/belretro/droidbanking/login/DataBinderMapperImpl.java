/*
 * Tells the Android data binding library which generated binding class to build for each of 26
 * layouts. A layout resource id is first translated through layoutIds into a small local constant.
 * The root view's tag, which must be the exact string "layout/<name>_0", then selects the binding
 * class to construct. InnerLayoutIdLookup runs the same mapping backwards from tag to resource id,
 * and InnerBrLookup turns binding-variable ids into names. The constants, layoutIds, the switch
 * cases and the tag map must stay in step: a layout added to only some of them makes the binder
 * either return null or throw.
 */
package nz.co.belretro.droidbanking.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.DetailSwitchBindingImpl;
import app.databinding2.BiometricConfirmationBinding;
import app.databinding2.SummaryRowBindingImpl;
import app.databinding2.ManageDeviceCellBinding;
import app.databinding2.ManageDevicesVerifyBinding;
import app.databinding2.BiometricSettingsBinding;
import app.databinding2.ManageDevicesSettingsActivityBindingImpl;
import app.databinding2.PasswordSettingsBinding;
import app.databinding2.CellFormStatusBindingImpl;
import app.databinding2.ChangePasswordBindingImpl;
import app.databinding2.ConfirmationFormBinding;
import app.databinding2.EnterPinActivityBindingImpl;
import app.databinding2.NoInternetConnectionBinding;
import app.databinding2.ButtonBinding;
import app.databinding2.PinEntryBinding;
import app.databinding2.ChangeTemporaryPasswordBindingImpl;
import app.databinding2.PinSettingsActivityBindingImpl;
import app.databinding2.FragmentDeviceActivationSetupBindingImpl;
import app.databinding2.PinSetupActivityBindingImpl;
import app.databinding2.FragmentEmailActivationBindingImpl;
import app.databinding2.WelcomeBindingImpl;
import app.databinding2.CodeEntryBindingImpl;
import app.databinding2.LoginBinding;
import app.databinding2.AlvoLixCellBinding;
import app.databinding2.FraudAlertBindingImpl;
import app.databinding2.SlowLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 26 and start at 1 because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder can therefore read 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_AUTHENTICATIONREQUESTACTIVITY = 1;
  private static final int LAYOUT_BIOMETRICSETTINGSACTIVITY = 2;
  private static final int LAYOUT_BIOMETRICSETUPACTIVITY = 3;
  private static final int LAYOUT_BIOMETRICWHATSNEWACTIVITY = 4;
  private static final int LAYOUT_CHANGEPASSWORDACTIVITY = 5;
  private static final int LAYOUT_ENTERPASSWORDACTIVITY = 6;
  private static final int LAYOUT_ENTERPINACTIVITY = 7;
  private static final int LAYOUT_FORGOTPINBOTTOMSHEETFRAGMENT = 8;
  private static final int LAYOUT_FRAGMENTCHANGETEMPORARYPASSWORD = 9;
  private static final int LAYOUT_FRAGMENTDEVICEACTIVATIONSETUP = 10;
  private static final int LAYOUT_FRAGMENTEMAILACTIVATION = 11;
  private static final int LAYOUT_FRAGMENTSMSACTIVATION = 12;
  private static final int LAYOUT_INSTANTBALANCECELL = 13;
  private static final int LAYOUT_LOGINERRORFRAGMENT = 14;
  private static final int LAYOUT_LOGINFRAGMENT = 15;
  private static final int LAYOUT_MANAGEDEVICESCELL = 16;
  private static final int LAYOUT_MANAGEDEVICESLOGINACTIVITY = 17;
  private static final int LAYOUT_MANAGEDEVICESSETTINGSACTIVITY = 18;
  private static final int LAYOUT_PASSWORDENTRYBOTTOMSHEET = 19;
  private static final int LAYOUT_PASSWORDENTRYBOTTOMSHEETDN = 20;
  private static final int LAYOUT_PAYMENTREQUESTSACTIVITY = 21;
  private static final int LAYOUT_PININPUTACTIVITY = 22;
  private static final int LAYOUT_PINSETTINGSACTIVITY = 23;
  private static final int LAYOUT_PINSETUPACTIVITY = 24;
  private static final int LAYOUT_WELCOMEACTIVITY = 25;
  private static final int LAYOUT_WELCOMEBACKACTIVITY = 26;

  /**
   * Keyed by R.layout resource id, with one of the local constants above as each value. It is
   * filled once in the static block below, and class initialisation finishes that block before any
   * method can read it.
   */
  public static final SparseIntArray layoutIds;

  static {
    // The 26 is only an initial capacity. There is one put per local constant, and each resource
    // id must appear once, because a second put for the same key would replace the first.
    layoutIds = new SparseIntArray(26);
    layoutIds.put(R.layout.authentication_request_activity, LAYOUT_AUTHENTICATIONREQUESTACTIVITY);
    layoutIds.put(R.layout.biometric_settings_activity, LAYOUT_BIOMETRICSETTINGSACTIVITY);
    layoutIds.put(R.layout.biometric_setup_activity, LAYOUT_BIOMETRICSETUPACTIVITY);
    layoutIds.put(R.layout.biometric_whats_new_activity, LAYOUT_BIOMETRICWHATSNEWACTIVITY);
    layoutIds.put(R.layout.change_password_activity, LAYOUT_CHANGEPASSWORDACTIVITY);
    layoutIds.put(R.layout.enter_password_activity, LAYOUT_ENTERPASSWORDACTIVITY);
    layoutIds.put(R.layout.enter_pin_activity, LAYOUT_ENTERPINACTIVITY);
    layoutIds.put(R.layout.forgot_pin_bottomsheet_fragment, LAYOUT_FORGOTPINBOTTOMSHEETFRAGMENT);
    layoutIds.put(R.layout.fragment_change_temporary_password, LAYOUT_FRAGMENTCHANGETEMPORARYPASSWORD);
    layoutIds.put(R.layout.fragment_device_activation_setup, LAYOUT_FRAGMENTDEVICEACTIVATIONSETUP);
    layoutIds.put(R.layout.fragment_email_activation, LAYOUT_FRAGMENTEMAILACTIVATION);
    layoutIds.put(R.layout.fragment_sms_activation, LAYOUT_FRAGMENTSMSACTIVATION);
    layoutIds.put(R.layout.instant_balance_cell, LAYOUT_INSTANTBALANCECELL);
    layoutIds.put(R.layout.login_error_fragment, LAYOUT_LOGINERRORFRAGMENT);
    layoutIds.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    layoutIds.put(R.layout.manage_devices_cell, LAYOUT_MANAGEDEVICESCELL);
    layoutIds.put(R.layout.manage_devices_login_activity, LAYOUT_MANAGEDEVICESLOGINACTIVITY);
    layoutIds.put(R.layout.manage_devices_settings_activity, LAYOUT_MANAGEDEVICESSETTINGSACTIVITY);
    layoutIds.put(R.layout.password_entry_bottom_sheet, LAYOUT_PASSWORDENTRYBOTTOMSHEET);
    layoutIds.put(R.layout.password_entry_bottom_sheet_dn, LAYOUT_PASSWORDENTRYBOTTOMSHEETDN);
    layoutIds.put(R.layout.payment_requests_activity, LAYOUT_PAYMENTREQUESTSACTIVITY);
    layoutIds.put(R.layout.pin_input_activity, LAYOUT_PININPUTACTIVITY);
    layoutIds.put(R.layout.pin_settings_activity, LAYOUT_PINSETTINGSACTIVITY);
    layoutIds.put(R.layout.pin_setup_activity, LAYOUT_PINSETUPACTIVITY);
    layoutIds.put(R.layout.welcome_activity, LAYOUT_WELCOMEACTIVITY);
    layoutIds.put(R.layout.welcome_back_activity, LAYOUT_WELCOMEBACKACTIVITY);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: R.layout.pin_setup_activity
   * maps to 24, so the root tag must equal "layout/pin_setup_activity_0", and a new
   * PinSetupActivityBindingImpl is returned. A layout missing from layoutIds returns null without
   * the view being read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A resource id with no entry yields 0, which the test below treats as unknown.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout inflated without a tag fails here
      // with a RuntimeException instead of reaching the null return.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals, so the match is exact and case-sensitive. The
      // binding class comes from this switch, not from matching names: for example,
      // welcome_back_activity is bound with LoginBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHENTICATIONREQUESTACTIVITY: {
          if("layout/authentication_request_activity_0".equals(tag)) {
            return new FraudAlertBindingImpl(view, bindingComponent);
          }
          // A known layout whose tag differs from the expected string throws
          // IllegalArgumentException naming the layout and the tag received. Every case ends this
          // way or with a return, so none falls through to the next.
          throw new IllegalArgumentException("The tag for authentication_request_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIOMETRICSETTINGSACTIVITY: {
          if("layout/biometric_settings_activity_0".equals(tag)) {
            return new DetailSwitchBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for biometric_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIOMETRICSETUPACTIVITY: {
          if("layout/biometric_setup_activity_0".equals(tag)) {
            return new BiometricConfirmationBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for biometric_setup_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIOMETRICWHATSNEWACTIVITY: {
          if("layout/biometric_whats_new_activity_0".equals(tag)) {
            return new BiometricSettingsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for biometric_whats_new_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPASSWORDACTIVITY: {
          if("layout/change_password_activity_0".equals(tag)) {
            return new PasswordSettingsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for change_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERPASSWORDACTIVITY: {
          if("layout/enter_password_activity_0".equals(tag)) {
            return new ChangePasswordBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for enter_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERPINACTIVITY: {
          if("layout/enter_pin_activity_0".equals(tag)) {
            return new EnterPinActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for enter_pin_activity is invalid. Received: " + tag);
        }
        // forgot_pin_bottomsheet_fragment is bound with ButtonBinding; look here rather than at
        // class names to find which binding a layout gets.
        case  LAYOUT_FORGOTPINBOTTOMSHEETFRAGMENT: {
          if("layout/forgot_pin_bottomsheet_fragment_0".equals(tag)) {
            return new ButtonBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for forgot_pin_bottomsheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGETEMPORARYPASSWORD: {
          if("layout/fragment_change_temporary_password_0".equals(tag)) {
            return new ChangeTemporaryPasswordBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_change_temporary_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEACTIVATIONSETUP: {
          if("layout/fragment_device_activation_setup_0".equals(tag)) {
            return new FragmentDeviceActivationSetupBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_device_activation_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILACTIVATION: {
          if("layout/fragment_email_activation_0".equals(tag)) {
            return new FragmentEmailActivationBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_email_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSACTIVATION: {
          if("layout/fragment_sms_activation_0".equals(tag)) {
            return new CodeEntryBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_activation is invalid. Received: " + tag);
        }
        // instant_balance_cell becomes AlvoLixCellBinding. As in every case, the constructor takes
        // the view first and the component second.
        case  LAYOUT_INSTANTBALANCECELL: {
          if("layout/instant_balance_cell_0".equals(tag)) {
            return new AlvoLixCellBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for instant_balance_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINERRORFRAGMENT: {
          if("layout/login_error_fragment_0".equals(tag)) {
            return new SummaryRowBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for login_error_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if("layout/login_fragment_0".equals(tag)) {
            return new SlowLoginBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDEVICESCELL: {
          if("layout/manage_devices_cell_0".equals(tag)) {
            return new ManageDeviceCellBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for manage_devices_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDEVICESLOGINACTIVITY: {
          if("layout/manage_devices_login_activity_0".equals(tag)) {
            return new ManageDevicesVerifyBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for manage_devices_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDEVICESSETTINGSACTIVITY: {
          if("layout/manage_devices_settings_activity_0".equals(tag)) {
            return new ManageDevicesSettingsActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for manage_devices_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSWORDENTRYBOTTOMSHEET: {
          if("layout/password_entry_bottom_sheet_0".equals(tag)) {
            return new CellFormStatusBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for password_entry_bottom_sheet is invalid. Received: " + tag);
        }
        // The _dn layout has its own constant, tag and binding class, separate from
        // password_entry_bottom_sheet in the case above.
        case  LAYOUT_PASSWORDENTRYBOTTOMSHEETDN: {
          if("layout/password_entry_bottom_sheet_dn_0".equals(tag)) {
            return new ConfirmationFormBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for password_entry_bottom_sheet_dn is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTREQUESTSACTIVITY: {
          if("layout/payment_requests_activity_0".equals(tag)) {
            return new NoInternetConnectionBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for payment_requests_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PININPUTACTIVITY: {
          if("layout/pin_input_activity_0".equals(tag)) {
            return new PinEntryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for pin_input_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PINSETTINGSACTIVITY: {
          if("layout/pin_settings_activity_0".equals(tag)) {
            return new PinSettingsActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for pin_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PINSETUPACTIVITY: {
          if("layout/pin_setup_activity_0".equals(tag)) {
            return new PinSetupActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for pin_setup_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMEACTIVITY: {
          if("layout/welcome_activity_0".equals(tag)) {
            return new WelcomeBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for welcome_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMEBACKACTIVITY: {
          if("layout/welcome_back_activity_0".equals(tag)) {
            return new LoginBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for welcome_back_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId. The local ids cover exactly the 26
    // cases, and each case returns or throws.
    return null;
  }

  /**
   * Variant for a binding spread over several root views. For a known layout it checks the first
   * view's tag but builds nothing, so every call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, the same rule as the single-view
      // method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. Example: "layout/login_fragment_0" gives
   * R.layout.login_fragment, while a null tag or a tag not in the map gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test, so an unknown tag returns 0 instead of
    // throwing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. For example, 4 gives "model",
   * while ids with no entry, such as 2 or 3, make SparseArray.get return null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * This mapper names no other mappers to consult, so a new empty list is returned on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Binding-variable names keyed by id. The keys are sparse (0, 1, 4, 5, 6), so a lookup can hit a
   * gap and return null. The capacity of 5 matches the five entries.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "binding");
      sKeys.put(4, "model");
      sKeys.put(5, "viewLogic");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Maps each root tag to its R.layout id, the inverse of the tag checks in getDataBinder. Its 26
   * keys must match the case strings there exactly, or getLayoutId and the binder will disagree
   * about which layout a tag names.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Keys carry the "layout/" prefix and "_0" suffix, so a bare layout name such as
      // "login_fragment" is not found and yields 0.
      sKeys.put("layout/authentication_request_activity_0", R.layout.authentication_request_activity);
      sKeys.put("layout/biometric_settings_activity_0", R.layout.biometric_settings_activity);
      sKeys.put("layout/biometric_setup_activity_0", R.layout.biometric_setup_activity);
      sKeys.put("layout/biometric_whats_new_activity_0", R.layout.biometric_whats_new_activity);
      sKeys.put("layout/change_password_activity_0", R.layout.change_password_activity);
      sKeys.put("layout/enter_password_activity_0", R.layout.enter_password_activity);
      sKeys.put("layout/enter_pin_activity_0", R.layout.enter_pin_activity);
      sKeys.put("layout/forgot_pin_bottomsheet_fragment_0", R.layout.forgot_pin_bottomsheet_fragment);
      sKeys.put("layout/fragment_change_temporary_password_0", R.layout.fragment_change_temporary_password);
      sKeys.put("layout/fragment_device_activation_setup_0", R.layout.fragment_device_activation_setup);
      sKeys.put("layout/fragment_email_activation_0", R.layout.fragment_email_activation);
      sKeys.put("layout/fragment_sms_activation_0", R.layout.fragment_sms_activation);
      sKeys.put("layout/instant_balance_cell_0", R.layout.instant_balance_cell);
      sKeys.put("layout/login_error_fragment_0", R.layout.login_error_fragment);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/manage_devices_cell_0", R.layout.manage_devices_cell);
      sKeys.put("layout/manage_devices_login_activity_0", R.layout.manage_devices_login_activity);
      sKeys.put("layout/manage_devices_settings_activity_0", R.layout.manage_devices_settings_activity);
      sKeys.put("layout/password_entry_bottom_sheet_0", R.layout.password_entry_bottom_sheet);
      sKeys.put("layout/password_entry_bottom_sheet_dn_0", R.layout.password_entry_bottom_sheet_dn);
      sKeys.put("layout/payment_requests_activity_0", R.layout.payment_requests_activity);
      sKeys.put("layout/pin_input_activity_0", R.layout.pin_input_activity);
      sKeys.put("layout/pin_settings_activity_0", R.layout.pin_settings_activity);
      sKeys.put("layout/pin_setup_activity_0", R.layout.pin_setup_activity);
      sKeys.put("layout/welcome_activity_0", R.layout.welcome_activity);
      sKeys.put("layout/welcome_back_activity_0", R.layout.welcome_back_activity);
    }
  }
}
