/*
 * Wraps the features array of a JSON response, which Gson deserialises into FeatureState entries.
 */
package nz.co.belretro.droidbanking.framework.featureState.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeaturesResponse
{
    @Expose
    @SerializedName("features")
    private List<FeatureState> mFeatureStateList;

    @NonNull
    public final List<FeatureState> getFeatureStateList()
    {
        // Gson leaves the field null when the features key is absent. The getter then substitutes
        // an empty list and keeps it for later calls.
        if (mFeatureStateList == null)
        {
            mFeatureStateList = new ArrayList<>();
        }
        return mFeatureStateList;
    }
}
