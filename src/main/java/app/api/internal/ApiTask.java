package app.api.internal;

/**
 * Base type parameterised by a client type and a result type, with no members.
 */
public abstract class ApiTask<A extends p5.a_2.b_2, ResultT> {
}
