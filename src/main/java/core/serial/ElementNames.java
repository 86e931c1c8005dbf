/*
 * Runtime annotation holding names; its empty target list allows use only inside other
 * annotations.
 */
package core.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ElementNames {

    public String[] names();
}
