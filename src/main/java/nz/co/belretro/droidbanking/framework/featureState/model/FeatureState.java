/*
 * Holds one feature's id and enabled flag, read by Gson from JSON under the keys id and enabled.
 */
package nz.co.belretro.droidbanking.framework.featureState.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureState
{
    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("enabled")
    private boolean mEnabled;

    /**
     * mId is set only by deserialisation, so it remains null when the JSON object has no id key.
     */
    @NonNull
    public final String getId()
    {
        return mId;
    }

    public final boolean isEnabled()
    {
        return mEnabled;
    }

    @Override
    public final String toString()
    {
        return "id: " + mId + ", enabled: " + mEnabled;
    }
}
