/*
 * Declares the injection entry points for the login area's screens. Each method takes a single
 * activity or fragment instance and returns nothing, so any effect lands on the object passed in
 * or inside the implementation. The screen types cover the authentication-request, common,
 * fast-login, payment-request, settings, setup and slow-login packages. Because the interface is
 * raw Java with one method per concrete type, a screen can only be passed to the method declared
 * for its own class.
 */
package app.di;

import nz.co.belretro.droidbanking.login.authrequest.ui.AuthenticationRequestActivity;
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity;
import nz.co.belretro.droidbanking.login.common.ui.SecondFactorAuthenticationActivity;
import nz.co.belretro.droidbanking.login.fastlogin.ui.ForgotPinBottomSheetFragment;
import nz.co.belretro.droidbanking.login.paymentrequests.ui.PaymentRequestsActivity;
import nz.co.belretro.droidbanking.login.settings.ui.EnterPINActivity;
import nz.co.belretro.droidbanking.login.settings.ui.EnterPasswordActivity;
import nz.co.belretro.droidbanking.login.setup.ui.BiometricSetupActivity;
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.DeviceActivationSetupFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.EmailActivationFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity;

public interface LoginInjector {
    /**
     * Adding a new login screen means adding a method for its type here, since none of these take
     * a common supertype.
     */
    void injectAuthenticationRequestActivity(AuthenticationRequestActivity authenticationRequestActivity);
    void injectPinSetupActivity(PINSetupActivity pinSetupActivity);
    void injectEnterPinActivity(EnterPINActivity enterPINActivity);
    void injectEnterPasswordActivity(EnterPasswordActivity enterPasswordActivityActivity);
    void injectPaymentRequestsActivity(PaymentRequestsActivity pinSetupActivity);
    void injectLoginErrorActivity(LoginErrorActivity pinSetupActivity);
    void injectSecondFactorAuthenticationActivity(
        SecondFactorAuthenticationActivity secondFactorAuthenticationActivity
    );
    void injectEmailActivationFragment(EmailActivationFragment emailActivationFragment);
    void injectBiometricSetupActivity(BiometricSetupActivity biometricSetupActivity);
    void injectSlowLoginHostActivity(SlowLoginHostActivity emailActivationActivity);
    void injectSmsActivationFragment(SMSActivationFragment smsActivationFragment);
    void injectDeviceActivationSetupFragment(DeviceActivationSetupFragment deviceActivationSetupFragment);
    /**
     * This fragment type comes from the fast-login package, while the other three fragment types
     * come from slow-login.
     */
    void injectForgotPinBottomSheetFragment(ForgotPinBottomSheetFragment forgotPinBottomSheetFragment);
}
