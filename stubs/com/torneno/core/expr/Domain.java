// Stand-in for the expression engine's Domain: the namespace of a function's Id.
package com.torneno.core.expr;

public enum Domain {
  SYS
}
