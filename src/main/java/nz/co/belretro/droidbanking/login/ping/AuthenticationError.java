/*
 * Lists the log-in errors, each with a numeric id and the title and message string resources its
 * screen uses. UNKNOWN_ERROR and NO_ID_TOKEN have no resources. Each constant also holds mutable
 * message and app store link text. An enum constant is one shared instance, so a value set on it
 * stays for every later user of that constant until it is set again.
 */
package nz.co.belretro.droidbanking.login.ping;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import nz.co.belretro.droidbanking.R;

/**
 * Why a log-in (or a step of it) was refused. errorId is the id the log-in service sends for the
 * error; the title and message resources are what the error screen shows (null: the generic
 * error text). The service's own message text and app store link, when it sends them, are kept
 * in message and appStoreUrl.
 */
public enum AuthenticationError {
    UNKNOWN_ERROR(0, null, null),
    INVALID_LOGIN_ATTEMPT(1, R.string.AuthenticationError_InvalidLoginAttempt_Title, R.string.AuthenticationError_InvalidLoginAttempt_Message),
    USER_PASSWORD_LOCKED_OUT(2, R.string.AuthenticationError_PasswordLockedOut_Title, R.string.AuthenticationError_PasswordLockedOut_Message),
    USER_ACCESS_BLOCKED(3, R.string.AuthenticationError_AccessBlocked_Title, R.string.AuthenticationError_AccessBlocked_Message),
    USER_ACCESS_INACTIVE(4, R.string.AuthenticationError_AccessInactive_Title, R.string.AuthenticationError_AccessInactive_Message),
    LOGIN_DISABLED(5, R.string.AuthenticationError_LoginDisabled_Title, R.string.AuthenticationError_LoginDisabled_Message),
    TEMP_PASSWORD_LOGIN(6, R.string.AuthenticationError_TempPassword_Title, R.string.AuthenticationError_TempPassword_Message),
    APP_VERSION_ERROR(7, R.string.AuthenticationError_AppVersion_Title, R.string.AuthenticationError_AppVersion_Message),
    INCORRECT_PIN(8, R.string.AuthenticationError_IncorrectPin_Title, R.string.AuthenticationError_IncorrectPin_Message),
    PIN_DEACTIVATED(9, R.string.AuthenticationError_PinDeactivated_Title, R.string.AuthenticationError_PinDeactivated_Message),
    NETGUARD_REMOVED(10, R.string.AuthenticationError_NetguardRemoved_Title, R.string.AuthenticationError_NetguardRemoved_Message),
    NETGUARD_EXPIRED(11, R.string.AuthenticationError_NetguardExpired_Title, R.string.AuthenticationError_NetguardExpired_Message),
    NO_NETGUARD_CARD(12, R.string.AuthenticationError_NoNetguardCard_Title, R.string.AuthenticationError_NoNetguardCard_Message),
    NO_ID_TOKEN(13, null, null),
    NO_EMAIL_OR_PHONE_NUMBER(14, R.string.AuthenticationError_NoEmailOrPhone_Title, R.string.AuthenticationError_NoEmailOrPhone_Message),
    INVALID_SMS_CODE(15, R.string.AuthenticationError_InvalidSmsCode_Title, R.string.AuthenticationError_InvalidSmsCode_Message),
    INVALID_SMS_CODE_MAX_ATTEMPTS(16, R.string.AuthenticationError_InvalidSmsCodeMaxAttempts_Title, R.string.AuthenticationError_InvalidSmsCodeMaxAttempts_Message),
    INVALID_EMAIL_CODE(17, R.string.AuthenticationError_InvalidEmailCode_Title, R.string.AuthenticationError_InvalidEmailCode_Message),
    INVALID_EMAIL_CODE_MAX_ATTEMPTS(18, R.string.AuthenticationError_InvalidEmailCodeMaxAttempts_Title, R.string.AuthenticationError_InvalidEmailCodeMaxAttempts_Message);

    /**
     * Ids run from 0 to 18 in declaration order, one per constant.
     */
    private final int errorId;
    @Nullable
    private final Integer titleResId;
    @Nullable
    private final Integer messageResId;
    @Nullable
    private String title;
    @Nullable
    private String message;
    @Nullable
    private String appStoreUrl;

    /**
     * The resource ids are Integer rather than int so that a constant can have none.
     */
    AuthenticationError(int errorId, @Nullable @StringRes Integer titleResId, @Nullable @StringRes Integer messageResId) {
        this.errorId = errorId;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    public int getErrorId() {
        return errorId;
    }

    @Nullable
    public Integer getTitleResId() {
        return titleResId;
    }

    @Nullable
    public Integer getMessageResId() {
        return messageResId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * Stores the text on the shared constant; it stays until set again, and null clears it.
     */
    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    /**
     * Like the message, the link is kept on the shared constant until replaced or set to null.
     */
    public void setAppStoreUrl(@Nullable String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }
}
