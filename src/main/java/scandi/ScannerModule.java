package scandi;

/**
 * Module of the code scanner screen; its bindings all come from the activity and the app.
 */
public class ScannerModule {
}
