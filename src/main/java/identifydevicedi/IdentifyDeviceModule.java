package identifydevicedi;

/**
 * Module of the identification screen; its bindings all come from the activity and the app.
 */
public class IdentifyDeviceModule {
}
