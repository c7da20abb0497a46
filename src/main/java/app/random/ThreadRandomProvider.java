package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.checks.NullChecks;
import app.platform.RandomProvider;

public final class ThreadRandomProvider extends RandomProvider {
    @Override
    public Random getRandom() {
        // ThreadLocalRandom.current() returns the calling thread's generator, so the result should
        // not be handed to other threads.
        Random threadLocalRandom = ThreadLocalRandom.current();
        NullChecks.checkExpressionNotNull(threadLocalRandom, "current()");
        return threadLocalRandom;
    }
}
