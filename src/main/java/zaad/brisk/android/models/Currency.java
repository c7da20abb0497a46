package zaad.brisk.android.models;

/**
 * A currency; its localized name is shown after amounts.
 */
public final class Currency extends Language {
}
