/*
 * Lets an object hand out its component of type C to callers.
 */
package app.di;

public interface HasComponent<C> {
  C getComponent();
}
