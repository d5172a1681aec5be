package settings;

/**
 * The settings screen's module. Its graph needs nothing from it; SettingsComponent's builder
 * takes it as the activity passes it.
 */
public final class SettingsModule {
}
