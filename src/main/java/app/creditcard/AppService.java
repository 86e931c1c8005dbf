package app.creditcard;

/**
 * The credit card feature's component, as the credit card account screen asks for it: the app's
 * component and the feature's view model factory (CreditCardComponentImpl).
 */
public interface AppService {
}
