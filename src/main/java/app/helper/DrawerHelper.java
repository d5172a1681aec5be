package app.helper;

/**
 * Handed by the drawer screen to its component builder; it holds nothing.
 */
public class DrawerHelper {
}
