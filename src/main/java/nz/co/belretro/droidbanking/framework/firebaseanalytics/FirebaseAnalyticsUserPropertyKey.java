/*
 * Pairs each user property with the string key that getKey returns; for example, APP_VERSION_CODE
 * gives appVersionCode.
 */
package nz.co.belretro.droidbanking.framework.firebaseanalytics;

public enum FirebaseAnalyticsUserPropertyKey
{
    APP_VERSION_CODE("appVersionCode"),
    FONT_SIZE("fontSize"),
    IS_DARK_THEME_ENABLED("isDarkThemeEnabled"),
    IS_EXPLORE_BY_TOUCH_ENABLED("isExploreByTouchEnabled"),
    IS_HIGH_CONTRAST_ENABLED("isHighContrastEnabled");

    private String key;

    FirebaseAnalyticsUserPropertyKey(final String keyName)
    {
        key = keyName;
    }

    public final String getKey()
    {
        return key;
    }
}
