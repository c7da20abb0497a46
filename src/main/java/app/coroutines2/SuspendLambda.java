/*
 * Base for suspend lambdas that reports a fixed arity of two and picks its string form by whether
 * it has a completion continuation. With one, it defers to the parent's toString; without one, it
 * renders a lambda description through Kotlin reflection.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.ContinuationImpl implements kotlin.jvm.internal.FunctionBase {
    public final int arity;

    public SuspendLambda(Continuation completion) {
        super(completion);
        // Every instance reports two parameters, whatever the subclass.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String rendered;
        if (getCompletion() != null) {
            return super.toString();
        }
        // Reached only when there is no completion continuation.
        rendered = Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
