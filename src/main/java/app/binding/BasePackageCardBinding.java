/*
 * Holds the icon, title and subtitle views of a package card layout for the concrete binding,
 * which finds them in the inflated root and passes them in; the zero given to ViewDataBinding
 * means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BasePackageCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public BasePackageCardBinding(Object _bindingComponent, View _root, ImageView iconView,
            TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
