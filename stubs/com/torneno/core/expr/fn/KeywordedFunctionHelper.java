// Stand-in for the expression engine's KeywordedFunctionHelper: binds a function's arguments, in
// order, to the keywords it declares and checks the required ones.
package com.torneno.core.expr.fn;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KeywordedFunctionHelper {
  private final List<String> keywords;
  private final Set<String> requiredNotNull;

  private KeywordedFunctionHelper(List<String> keywords, Set<String> requiredNotNull) {
    this.keywords = keywords;
    this.requiredNotNull = requiredNotNull;
  }

  public static Builder builder() {
    return new Builder();
  }

  public KeywordedParamMap toKeywordedMap(Value[] values) throws ScriptException {
    if (values.length > keywords.size()) {
      throw new ScriptException("Expected at most " + keywords.size() + " parameters, but received " + values.length);
    }
    Map<String, Value> parameters = new HashMap<>();
    for (int i = 0; i < values.length; i++) {
      parameters.put(keywords.get(i), values[i]);
    }
    for (String keyword : requiredNotNull) {
      if (parameters.get(keyword) == null || parameters.get(keyword).isNull()) {
        throw new ScriptException("The parameter " + keyword + " is required and cannot be null");
      }
    }
    return new KeywordedParamMap(parameters);
  }

  public static final class Builder {
    private final List<String> keywords = new ArrayList<>();
    private final Set<String> requiredNotNull = new HashSet<>();

    public Builder requiredNotNull(String keyword) {
      requiredNotNull.add(keyword);
      return optional(keyword);
    }

    public Builder optional(String keyword) {
      keywords.add(keyword);
      return this;
    }

    public KeywordedFunctionHelper build(Function function) {
      return new KeywordedFunctionHelper(keywords, requiredNotNull);
    }
  }

  public static final class KeywordedParamMap {
    private final Map<String, Value> parameters;

    private KeywordedParamMap(Map<String, Value> parameters) {
      this.parameters = parameters;
    }

    public String getString(String keyword) {
      return (String) Type.STRING.castStorage(parameters.get(keyword), null);
    }

    public String getStringOrNull(String keyword) {
      Value value = parameters.get(keyword);
      return value == null ? null : getString(keyword);
    }
  }
}
