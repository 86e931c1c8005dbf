/*
 * Runtime type annotation naming a Codec class; with defaults to the Codec interface itself when
 * none is given.
 */
package serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface UsesCodec {
    Class<? extends Codec> with() default Codec.class;
}
