/*
 * Provider whose get builds a new AccountRepository on every call; Holder keeps one shared factory
 * instance.
 */
package accounts2;

public final class ImageCacheFactory implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new AccountRepository();
    }

    public static final class Holder {
        public static final ImageCacheFactory INSTANCE = new ImageCacheFactory();
    }
}
