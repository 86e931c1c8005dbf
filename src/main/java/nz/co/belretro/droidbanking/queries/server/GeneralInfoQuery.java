/*
 * Query for general server information. It sends deviceOS=Android without the session cookie and
 * reads the server time and app version details from the GeneralInformationRequest node. The
 * parsed values are kept in fields for the getters, and each stays null when its part of the
 * response is missing or fails to parse.
 */
package nz.co.belretro.droidbanking.queries.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import plist.PlistNode;

import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.NameValuePair;
import nz.co.belretro.droidbanking.util.StringUtil;

public class GeneralInfoQuery extends AbstractPlistQuery
{

    private String mCurrentVersion;
    private String mCurrentVersionText;
    private String mMinimumVersion;
    private String mMinimumVersionText;
    private String mAppStoreURL;
    private Date mServerTime;

    // ----------------------------------------------------------------------------
    @Override
    public List<NameValue> parameters()
    // ----------------------------------------------------------------------------
    {
        // Appends to the base list, so any inherited parameters come first.
        final List<NameValue> list =  super.parameters();
        list.add(new NameValuePair("deviceOS", "Android"));
        return list;
    }

    // ----------------------------------------------------------------------------
    @Override
    public void parseResponse()
    // ----------------------------------------------------------------------------
    {
        super.parseResponse();

        // mResponse is used without a null check, so this must only run after a response node has
        // been set.
        PlistNode gInfo = mResponse.getChild("GeneralInformationRequest");
        // Without this container, errors and messages stay as the superclass's parse left them.
        if (gInfo == null) return;

        parseErrorsAndMessagesForResponse(gInfo);

        final String timeString = gInfo.getString("serverTime");
        if (!StringUtil.isBlank(timeString))
        {
            // Expects the yyyy-MM-dd'T'HH:mm:ssZ form with a numeric offset. A parse failure
            // leaves mServerTime as it was.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            try
            {
                mServerTime = sdf.parse(timeString);
            }
            catch (ParseException ex)
            {
                ex.getMessage();
            }
        }

        PlistNode versionInfo = gInfo.getChild("AppVersionInformation");
        // With no version node, the method returns after the server time has been read and leaves
        // the version fields null.
        if (versionInfo == null) return;

        String error = versionInfo.getString("error");
        // A non-empty error sets the error code to 4 and skips every version field. The error text
        // itself is not stored.
        if (error != null && error.length() > 0)
        {
            // the server reported an error for the version information
            mErrorCode = 4;
            return;
        }

        // Values are copied as strings, with no comparison or validation here.
        mCurrentVersion = versionInfo.getString("currentVersion");
        mCurrentVersionText = versionInfo.getString("currentVersionText");
        mMinimumVersion = versionInfo.getString("minimumVersion");
        mMinimumVersionText = versionInfo.getString("minimumVersionText");
        mAppStoreURL = versionInfo.getString("appStoreURL");
    }

    // ----------------------------------------------------------------------------
    @Override
    public String subURL()
    // ----------------------------------------------------------------------------
    {
        return "/app/xml/generalInformation.htm";
    }

    public String getAppStoreURL() {
        return mAppStoreURL;
    }

    public String getCurrentVersion() {
        return mCurrentVersion;
    }

    public String getCurrentVersionText() {
        return mCurrentVersionText;
    }

    public String getMinimumVersion() {
        return mMinimumVersion;
    }

    public String getMinimumVersionText() {
        return mMinimumVersionText;
    }

    public Date getServerTime() {
        return mServerTime;
    }

    @Override
    public boolean useSessionCookie()
    {
        // Tells the superclass not to use the session cookie for this query.
        return false;
    }

}
