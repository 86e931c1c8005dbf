package app.injection.provider;

/**
 * The holder shares one factory instance, but get() still returns a new CategoryGrouper on every
 * call.
 */
public final class SingletonFactory implements javax.inject.Provider {

   /**
    * Holds the shared {@link SingletonFactory} instance.
    */
   public static final class InstanceHolder {
      public static final SingletonFactory INSTANCE = new SingletonFactory();
   }

   /**
    * @return a new object
    */
   @Override public final Object get() {
      return new CategoryGrouper();
   }

}
