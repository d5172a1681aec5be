package app.function;

import app.base.BaseFunction;

/**
 * Two-argument function whose result type R also parameterizes BaseFunction.
 */
public interface BinaryFunction<P1, P2, R> extends BaseFunction<R> {
    R compute(P1 first, P2 second);
}
