// Example host: plays the platform that loads the module. It builds the module's Spring context,
// handing in the SecurityContextProvider and the role check, and runs calls read from standard
// input, one a line: <userUuid> <name> <JSON array of arguments>, each signed in as that user with
// the APP_USER role.
package com.torneno.host;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.AppianScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.FunctionSupplier;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.reaction.ReactionFunction;
import com.torneno.savedUserFilters.SavedUserFiltersFunctionsSpringConfig;
import com.torneno.security.auth.SecurityContext;
import com.torneno.security.auth.SecurityContextProvider;
import com.torneno.security.authz.RoleCheckBeanPostProcessor;
import com.torneno.security.authz.SystemRole;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public final class ExampleHost {
  private static final ObjectMapper JSON = new ObjectMapper();

  static {
    BasicConfigurator.configure();
    Logger.getRootLogger().setLevel(Level.WARN);
  }

  private ExampleHost() {}

  public static AnnotationConfigApplicationContext start() {
    AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
    SecurityContextProvider securityContextProvider = new SecurityContextProvider();
    context.registerBean(SecurityContextProvider.class, () -> securityContextProvider);
    context.registerBean(RoleCheckBeanPostProcessor.class, () -> new RoleCheckBeanPostProcessor(securityContextProvider));
    context.register(SavedUserFiltersFunctionsSpringConfig.class);
    context.refresh();
    return context;
  }

  /** Runs the function or reaction of that name signed in as the given app user. */
  public static Value call(ApplicationContext context, String userUuid, String name, Value... args) throws ScriptException {
    context.getBean(SecurityContextProvider.class).set(new SecurityContext(userUuid, EnumSet.of(SystemRole.APP_USER), false));
    Function function = context.getBean(FunctionSupplier.class).functions().get(new Id(Domain.SYS, name));
    if (function != null) {
      return function.eval(new EvalPath(), args, new AppianScriptContext());
    }
    return context.getBeansOfType(ReactionFunction.class).values().stream()
        .filter(reaction -> reaction.getKey().equals(name))
        .findFirst()
        .orElseThrow(() -> new IllegalArgumentException("No function or reaction named " + name))
        .activate(args);
  }

  public static void main(String[] args) throws IOException {
    try (AnnotationConfigApplicationContext context = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        if (line.isBlank()) {
          continue;
        }
        String[] parts = line.trim().split("\\s+", 3);
        try {
          System.out.println(call(context, parts[0], parts[1], arguments(parts.length > 2 ? parts[2] : "[]")));
        } catch (Exception e) {
          System.out.println("error: " + e.getMessage());
        }
      }
    }
  }

  /** The Values of a JSON array of arguments. */
  public static Value[] arguments(String jsonArray) throws IOException {
    List<Value> values = new ArrayList<>();
    JSON.readTree(jsonArray).forEach(argument -> values.add(toValue(argument)));
    return values.toArray(new Value[0]);
  }

  /** An object is a MAP, an array of integers a list of integers, any other array a LIST_OF_MAP. */
  private static Value toValue(JsonNode node) {
    if (node.isObject()) {
      Map<String, Value> map = new LinkedHashMap<>();
      node.fields().forEachRemaining(field -> map.put(field.getKey(), toValue(field.getValue())));
      return Type.MAP.valueOf(ImmutableDictionary.of(map));
    }
    if (node.isArray()) {
      List<JsonNode> items = new ArrayList<>();
      node.forEach(items::add);
      if (items.stream().allMatch(JsonNode::isInt)) {
        return Type.LIST_OF_INTEGER.valueOf(items.stream().map(JsonNode::intValue).toArray(Integer[]::new));
      }
      return Type.LIST_OF_MAP.valueOf(items.stream().map(item -> (ImmutableDictionary) toValue(item).getValue()).toArray(ImmutableDictionary[]::new));
    }
    if (node.isTextual()) {
      return Type.STRING.valueOf(node.textValue());
    }
    if (node.isInt()) {
      return Type.INTEGER.valueOf(node.intValue());
    }
    if (node.isBoolean()) {
      return Type.getBooleanValue(node.booleanValue());
    }
    if (node.isNull()) {
      return Type.NULL.valueOf(null);
    }
    throw new IllegalArgumentException("Unsupported argument " + node);
  }
}
