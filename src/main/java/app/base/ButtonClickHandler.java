/*
 * Handles a dialog button press in one of four ways chosen by kind, with target holding what that
 * behaviour needs. Kinds 0 to 2 treat target as a Function0 and run it. Any other kind treats
 * target as a BaseActivity and asks it for location permissions. The which argument is ignored.
 */
package app.base;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Function0 onDoNot = (Function0) target;
                // Kind 0 throws on a null callback, while kinds 1 and 2 skip a null one without
                // error.
                Intrinsics.checkNotNullParameter(onDoNot, "$onDoNot");
                onDoNot.invoke();
                return;
            }
            case 1: {
                Function0 callback = (Function0) target;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 2: {
                Function0 onOk = (Function0) target;
                if (onOk != null) {
                    onOk.invoke();
                }
                return;
            }
            default: {
                // A target of the wrong type for its kind fails here or in the earlier casts with
                // ClassCastException.
                BaseActivity activity = (BaseActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.requestLocationPermissions();
            }
        }
    }

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
