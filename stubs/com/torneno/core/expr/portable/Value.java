// Stand-in for the expression engine's Value: a stored Java object with its Type.
package com.torneno.core.expr.portable;

import java.util.Arrays;

public final class Value {
  public static final Value TRUE = Type.BOOLEAN.valueOf(true);
  public static final Value FALSE = Type.BOOLEAN.valueOf(false);

  private final Type type;
  private final Object value;

  Value(Type type, Object value) {
    this.type = type;
    this.value = value;
  }

  public Type getType() {
    return type;
  }

  public Object getValue() {
    return value;
  }

  public boolean isNull() {
    return value == null;
  }

  public boolean booleanValue() {
    return (Boolean) Type.BOOLEAN.castStorage(this, null);
  }

  @Override
  public String toString() {
    return value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
  }
}
