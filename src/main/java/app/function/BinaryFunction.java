package app.function;

import kotlin.Function;

/**
 * Two-argument function whose result type R also parameterizes Kotlin's Function.
 */
public interface BinaryFunction<P1, P2, R> extends Function<R> {
    R compute(P1 first, P2 second);
}
