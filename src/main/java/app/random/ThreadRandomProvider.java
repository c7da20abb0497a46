package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

/**
 * Gives Kotlin's Random API a Java generator: getImpl fetches ThreadLocalRandom.current() on every
 * call, so each calling thread uses its own generator.
 */
public final class ThreadRandomProvider extends AbstractPlatformRandom {
    @Override
    public Random getImpl() {
        Random threadLocalRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandom, "current()");
        return threadLocalRandom;
    }
}
