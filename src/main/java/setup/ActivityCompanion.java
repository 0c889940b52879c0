package setup;

/**
 * Static companion of SetupActivity, read by the setup listeners.
 */
public final class ActivityCompanion {
}
