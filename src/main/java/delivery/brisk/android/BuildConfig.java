package delivery.brisk.android;

/**
 * What the Android build normally generates for this module; the Maven build has no flavors, so this
 * build is the production flavor (its API host is the setting brisk.api.url, see ServiceProvider).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "delivery.brisk.android";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "Production";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
