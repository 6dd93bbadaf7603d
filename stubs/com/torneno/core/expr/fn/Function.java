// Stand-in for the expression engine's Function: an expression function the engine evaluates.
package com.torneno.core.expr.fn;

import com.torneno.core.expr.AppianScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

import java.io.Serializable;

public abstract class Function implements Serializable {
  private static final long serialVersionUID = 1L;

  public abstract Value eval(EvalPath evalPath, Value[] value, AppianScriptContext context) throws ScriptException;
}
