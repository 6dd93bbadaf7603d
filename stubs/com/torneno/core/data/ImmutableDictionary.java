// Stand-in for the platform's ImmutableDictionary: an unmodifiable map from names to Values.
package com.torneno.core.data;

import com.torneno.core.expr.portable.Value;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImmutableDictionary {
  private final Map<String, Value> values;

  private ImmutableDictionary(Map<String, Value> values) {
    this.values = Collections.unmodifiableMap(values);
  }

  public static ImmutableDictionary of(Map<String, Value> values) {
    return new ImmutableDictionary(new LinkedHashMap<>(values));
  }

  public static ImmutableDictionary of(String key, Value value) {
    return of(Collections.singletonMap(key, value));
  }

  public static ImmutableDictionary of(String key1, Value value1, String key2, Value value2) {
    Map<String, Value> values = new LinkedHashMap<>();
    values.put(key1, value1);
    values.put(key2, value2);
    return new ImmutableDictionary(values);
  }

  public Value get(String key) {
    return values.get(key);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
