package zaad.brisk.android.models;

/**
 * A city offered in the sign-up form.
 */
public final class City extends Language {
}
