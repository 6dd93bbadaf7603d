// Stand-in for the platform's AuthzTargetInterface: marks an interface whose calls are checked
// against its @RequiresRole rules.
package com.torneno.security.authz.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AuthzTargetInterface {
}
