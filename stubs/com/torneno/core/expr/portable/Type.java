// Stand-in for the expression engine's Type: the types the module and the example host use, each
// with the Java class its values are stored as.
package com.torneno.core.expr.portable;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.portable.common.Session;

import java.util.Arrays;

public final class Type {
  public static final Type NULL = new Type("Null", Void.class);
  public static final Type STRING = new Type("Text", String.class);
  public static final Type INTEGER = new Type("Number (Integer)", Integer.class);
  public static final Type BOOLEAN = new Type("Boolean", Boolean.class);
  public static final Type MAP = new Type("Map", ImmutableDictionary.class);
  public static final Type LIST_OF_MAP = new Type("List of Map", ImmutableDictionary[].class);
  public static final Type LIST_OF_INTEGER = new Type("List of Number (Integer)", Integer[].class);

  private final String name;
  private final Class<?> storage;

  private Type(String name, Class<?> storage) {
    this.name = name;
    this.storage = storage;
  }

  public Value valueOf(Object value) {
    return new Value(this, value);
  }

  public static Value getBooleanValue(Boolean value) {
    return BOOLEAN.valueOf(value);
  }

  /** The stored object of the value in this type's form: a list is cast element by element. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Object castStorage(Value value, Session session) {
    Object stored = value.getValue();
    if (stored == null || storage.isInstance(stored)) {
      return stored;
    }
    if (storage.isArray() && stored instanceof Object[]) {
      try {
        return Arrays.copyOf((Object[]) stored, ((Object[]) stored).length, (Class) storage);
      } catch (ArrayStoreException e) {
        // not castable element by element
      }
    }
    throw new IllegalArgumentException("Cannot cast a value of type " + value.getType() + " to " + this);
  }

  @Override
  public String toString() {
    return name;
  }
}
