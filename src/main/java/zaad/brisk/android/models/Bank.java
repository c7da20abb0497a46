package zaad.brisk.android.models;

/**
 * A bank offered in the sign-up form.
 */
public final class Bank extends Language {
}
