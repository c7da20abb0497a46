package app.coroutines2;

import ya.Intrinsics;
import ya.s_2;
import ya.t_2;

public abstract class SuspendLambda extends ContinuationImpl implements ya.FunctionBase<Object> {
    public final int arity;

    public SuspendLambda(qa.Continuation completion) {
        super(completion);
        // Every subclass reports arity 2 through getArity.
        this.arity = 2;
    }

    @Override // ya.FunctionBase
    public final int getArity() {
        return this.arity;
    }

    @Override // app.coroutines2.BaseContinuationImpl
    public final String toString() {
        String rendered;
        // With a completion attached, the continuation form is used; only a bare lambda is
        // rendered as a lambda.
        if (completion != null) {
            return super.toString();
        }
        s_2.a.getClass();
        rendered = t_2.a(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
