/*
 * A shared callback that takes no arguments and does nothing but return Unit, for dialogs whose
 * button needs no follow-up action.
 */
package app.ui.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultAction extends Lambda implements Function0 {
    public static final EmptyResultAction instance = new EmptyResultAction();

    public EmptyResultAction() {
        super(0);
    }
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
