/*
 * Value object of three image loader switches that compares, hashes and prints its fields one by
 * one. Both constructors set every switch to true, so all instances are equal.
 */
package app.image;

public final class ImageLoaderOptions {
    public final boolean addLastModifiedToFileCacheKey;
    public final boolean launchInterceptorChainOnMainThread;
    public final boolean networkObserverEnabled;

    public ImageLoaderOptions() {
        // Delegates with 0; the value has no effect.
        this(0);
    }

    // Every option is enabled; the argument is ignored.
    public ImageLoaderOptions(int flags) {
        this.addLastModifiedToFileCacheKey = true;
        this.launchInterceptorChainOnMainThread = true;
        this.networkObserverEnabled = true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageLoaderOptions)) {
            return false;
        } else {
            ImageLoaderOptions imageLoaderOptions = (ImageLoaderOptions) other;
            boolean result;

            // Each flag is compared in turn and the first mismatch returns false. Since every
            // instance holds true for all three, any two instances end up equal.
            result = this.addLastModifiedToFileCacheKey == imageLoaderOptions.addLastModifiedToFileCacheKey;
            if (!result) {
                return false;
            }

            result = this.launchInterceptorChainOnMainThread == imageLoaderOptions.launchInterceptorChainOnMainThread;
            if (!result) {
                return false;
            }

            result = this.networkObserverEnabled == imageLoaderOptions.networkObserverEnabled;
            if (!result) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Booleans map to 1 or 0 and are folded with 31. With all true, 1 becomes 1×31+1 = 32,
        // then 32×31+1 = 993, the hash of every instance.
        int result = this.addLastModifiedToFileCacheKey ? 1 : 0;
        result = result * 31 + (this.launchInterceptorChainOnMainThread ? 1 : 0);
        result = result * 31 + (this.networkObserverEnabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Builds ImageLoaderOptions(addLastModifiedToFileCacheKey=true,
        // launchInterceptorChainOnMainThread=true, networkObserverEnabled=true) for any instance.
        StringBuilder getProviderSessionResponse = new StringBuilder();
        getProviderSessionResponse.append("ImageLoaderOptions");
        getProviderSessionResponse.append('(');
        getProviderSessionResponse.append("addLastModifiedToFileCacheKey");
        getProviderSessionResponse.append('=');
        getProviderSessionResponse.append(this.addLastModifiedToFileCacheKey);
        getProviderSessionResponse.append(", ");
        getProviderSessionResponse.append("launchInterceptorChainOnMainThread");
        getProviderSessionResponse.append('=');
        getProviderSessionResponse.append(this.launchInterceptorChainOnMainThread);
        getProviderSessionResponse.append(", ");
        getProviderSessionResponse.append("networkObserverEnabled");
        getProviderSessionResponse.append('=');
        getProviderSessionResponse.append(this.networkObserverEnabled);
        getProviderSessionResponse.append(')');
        return getProviderSessionResponse.toString();
    }
}
