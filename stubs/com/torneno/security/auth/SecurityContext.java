// Stand-in for the platform's security context: the user a call runs on behalf of.
package com.torneno.security.auth;

import com.torneno.security.authz.SystemRole;

import java.util.Set;

public class SecurityContext {
  private final String userUuid;
  private final Set<SystemRole> roles;
  private final boolean sysAdmin;

  public SecurityContext(String userUuid, Set<SystemRole> roles, boolean sysAdmin) {
    this.userUuid = userUuid;
    this.roles = roles;
    this.sysAdmin = sysAdmin;
  }

  public String getUserUuid() {
    return userUuid;
  }

  public Set<SystemRole> getRoles() {
    return roles;
  }

  public boolean isSysAdmin() {
    return sysAdmin;
  }
}
