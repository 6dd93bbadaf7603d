// Stand-in for the platform's DefaultSession: the session used where no user session is given.
package com.torneno.core.data;

import com.torneno.core.expr.portable.common.Session;

public final class DefaultSession implements Session {
  private static final DefaultSession DEFAULT_SESSION = new DefaultSession();

  private DefaultSession() {}

  public static Session getDefaultSession() {
    return DEFAULT_SESSION;
  }
}
