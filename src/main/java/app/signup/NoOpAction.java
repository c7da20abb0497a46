package app.signup;

/**
 * Shared single instance whose e() has no side effects and only returns na.h.a.
 */
public final class NoOpAction extends ya.h implements xa.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override // xa.a_2
    public final Object e() {
        return na.h.a;
    }
}
