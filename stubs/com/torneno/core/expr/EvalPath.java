// Stand-in for the expression engine's EvalPath: where in an expression a function is evaluated.
package com.torneno.core.expr;

public class EvalPath {
}
