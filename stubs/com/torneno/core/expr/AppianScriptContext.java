// Stand-in for the expression engine's script context that a function is evaluated in.
package com.torneno.core.expr;

public class AppianScriptContext {
}
