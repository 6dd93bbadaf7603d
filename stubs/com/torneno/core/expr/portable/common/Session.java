// Stand-in for the expression engine's Session: the evaluation session that casts are made in.
package com.torneno.core.expr.portable.common;

public interface Session {
}
