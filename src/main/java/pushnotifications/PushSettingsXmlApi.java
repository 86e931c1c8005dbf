package pushnotifications;

import java.util.Map;

import l50.z_2;

import okhttp3.ResponseBody;

import lc.d;

import p50.c_2;
import p50.e_2;
import p50.j_2;
import p50.o_2;

public interface PushSettingsXmlApi {
    /**
     * Sends encryptedData as a named field with caller-supplied headers. The response body is
     * returned unparsed.
     */
    @e_2
    @o_2("/mib/app/xml/push-notification-settings.htm")
    public abstract Object updatePushSettingsXml(@j_2 Map<String, String> headers, @c_2("encryptedData") String encryptedData, d<? super z_2<ResponseBody>> continuation);
}
