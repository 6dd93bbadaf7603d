// Stand-in for the expression engine's Id: a function's domain and name.
package com.torneno.core.expr;

public record Id(Domain domain, String name) {
}
