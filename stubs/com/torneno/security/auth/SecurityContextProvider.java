// Stand-in for the platform's SecurityContextProvider: the security context of the current call,
// which the host sets for each call it runs. Sign-in itself is not rebuilt.
package com.torneno.security.auth;

public class SecurityContextProvider {
  private final ThreadLocal<SecurityContext> current = new ThreadLocal<>();

  public SecurityContext get() {
    return current.get();
  }

  public void set(SecurityContext securityContext) {
    current.set(securityContext);
  }
}
