package app.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared single instance whose invoke() has no side effects and only returns Unit.INSTANCE.
 */
public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
