package app.dispatch;

import app.logging.AppLog;

import io.reactivex.functions.Consumer;

/**
 * Error handler of a background refresh (BaseActivity.updateMe): the failure is logged and the
 * screen keeps the user it has. kind is the id the class was merged under.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        AppLog.log("ErrorConsumer", error.getMessage(), error);
    }
}
