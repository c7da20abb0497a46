package app.combiners;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/**
 * Joins two results of a zip into one value; kind picks how. Kind 5 (the wallet screen) pairs the
 * wallet with the withdraw configs, first result first.
 */
public final class ResultCombiner implements BiFunction {
    public final int kind;

    public ResultCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return new Pair(first, second);
    }
}
