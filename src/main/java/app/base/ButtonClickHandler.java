package app.base;

import android.content.DialogInterface;

import xa.a_2;

import ya.g_2;

/**
 * kind picks how target is cast. A target of the wrong type for its kind throws ClassCastException
 * on click.
 */
public final class ButtonClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Kind 0 requires a non-null target. Kinds 1 and 2 accept null and then do nothing.
            case 0: {
                a_2 onDoNot = (a_2) target;
                g_2.f(onDoNot, "$onDoNot");
                onDoNot.e();
                return;
            }
            case 1: {
                a_2 callback = (a_2) target;
                if (callback != null) {
                    callback.e();
                }
                return;
            }
            case 2: {
                a_2 onOk = (a_2) target;
                if (onOk != null) {
                    onOk.e();
                }
                return;
            }
            // Any other kind treats target as the BaseActivity and asks it for location
            // permissions.
            default: {
                BaseActivity activity = (BaseActivity) target;
                g_2.f(activity, "this$0");
                activity.requestLocationPermissions();
            }
        }
    }

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
