// Stand-in for the platform's SystemRole: the roles a DAO method may admit.
package com.torneno.security.authz;

public enum SystemRole {
  DESIGNER,
  QUICK_APP_CREATOR,
  APP_USER
}
