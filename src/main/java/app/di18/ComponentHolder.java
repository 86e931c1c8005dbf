/*
 * Builds one PaymentsComponent on the first getComponent call, from a new PaymentsModule and the
 * AppComponent that PersonalDaggerHelper returns. It keeps that instance in the public static
 * field and returns it on later calls as a PaymentsInjector.
 */
package app.di18;

import app.injection.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class ComponentHolder {
   public static PaymentsComponent component;

   public static final PaymentsInjector getComponent() {
      if(component == null) {
         AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
         PaymentsModule module = new PaymentsModule();
         component = new PaymentsComponent(module, appComponent);
      }

      PaymentsComponent current = component;
      // Reached only if the shared field reads null after the creation step; the error message
      // names PaymentsInjector.
      if(current == null) {
         StringBuilder message = new StringBuilder();
         message.append("Error getting ");
         String injectorName = PaymentsInjector.class.getName();
         message.append(injectorName);
         throw new IllegalStateException(message.toString());
      } else {
         return current;
      }
   }
}
