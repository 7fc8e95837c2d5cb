package uh;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gson's com.google.gson.annotations.SerializedName under the name the code uses. An annotation
 * type cannot extend another, so this one has the same members; Gson itself reads only its own.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
  String value();

  String[] alternate() default {};
}
