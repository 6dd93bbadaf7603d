// Stand-in for the expression engine's ParameterCountException: a call with the wrong number of
// arguments.
package com.torneno.core.expr.exceptions;

import com.torneno.core.expr.portable.Value;

public class ParameterCountException extends IllegalArgumentException {
  private static final long serialVersionUID = 1L;

  public ParameterCountException(String message) {
    super(message);
  }

  public static void check(Value[] args, int min, int max) {
    if (args.length < min || args.length > max) {
      throw new ParameterCountException("Expected " + min + " to " + max + " parameters, but received " + args.length);
    }
  }
}
