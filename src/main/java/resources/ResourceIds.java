/*
 * Holds one integer identifier constant for use elsewhere.
 */
package resources;

public final class ResourceIds {
  public static final int ID = 2131361966;
}
