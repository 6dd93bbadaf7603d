// Stand-in for the platform's RequiresRole: the roles admitted to an interface or one of its
// methods, and whether system administrators are.
package com.torneno.security.authz.annotation;

import com.torneno.security.authz.SystemRole;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RequiresRole {
  SystemRole[] value();

  boolean allowForSysAdmins();
}
