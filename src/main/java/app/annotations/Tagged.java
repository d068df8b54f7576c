/*
 * Runtime-visible annotation carrying a string value plus an encoded flag.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tagged {
  String value();
  boolean encoded() default false;
}
