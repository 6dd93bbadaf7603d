// Stand-in for the expression engine's FunctionSupplier: the functions a module hands the engine,
// by Id.
package com.torneno.core.expr.fn;

import com.google.common.collect.ImmutableMap;
import com.torneno.core.expr.Id;

public record FunctionSupplier(ImmutableMap<Id, Function> functions) {
}
