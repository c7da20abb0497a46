/*
 * View binding for a timeline row. Its bind method looks up four required children and returns an
 * instance whose getRoot casts the stored root according to a kind code. The bind path always
 * produces kind 2 with a ConstraintLayout root. The first constructor always stores kind 0 and a
 * DrawerLayout root, and the second takes the kind from its caller. A missing child makes bind
 * throw rather than return a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import delivery.brisk.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineBinding implements ViewBinding {

    /**
     * 0 selects a DrawerLayout root, 1 a CoordinatorLayout root, and any other value a
     * ConstraintLayout root; the cast in getRoot fails if the stored root is not of that type.
     */
    public final int kind;
    /**
     * Typed Object: the first constructor stores a TimelineBinding here and the second stores a
     * TextView.
     */
    public final Object title;
    public final View timelineIndicator;
    public final View paymentType;
    public final View taskNumberIndicator;
    public final ViewGroup rootLayout;

    public TimelineBinding(DrawerLayout root, TimelineBinding contentBinding, MaterialButton mbDone, DrawerLayout drawerLayout, NavigationView navigationView) {
        this.kind = 0;
        this.rootLayout = root;
        this.title = contentBinding;
        this.paymentType = mbDone;
        this.timelineIndicator = drawerLayout;
        this.taskNumberIndicator = navigationView;
    }

    public TimelineBinding(ViewGroup rootView, View timelineIndicator, TextView title, View paymentType, View taskNumberIndicator, int kind) {
        this.kind = kind;
        this.rootLayout = rootView;
        this.timelineIndicator = timelineIndicator;
        this.title = title;
        this.paymentType = paymentType;
        this.taskNumberIndicator = taskNumberIndicator;
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return (DrawerLayout) rootLayout;
            case 1:
                return (CoordinatorLayout) rootLayout;
            default:
                return (ConstraintLayout) rootLayout;
        }
    }

    public static TimelineBinding bind(View view) {
        View timelineIndicator;
        TextView title;
        TextView paymentType;
        ImageView taskNumberIndicator;
        int id;

        // Children are checked in the order timelineIndicator, title, tvPaymentType,
        // tvTasknumberIndicator, and the first missing one sets id. For example, if title exists
        // but tvPaymentType does not, id becomes R.id.tvPaymentType and the exception names that
        // resource.
        timelineIndicator = ViewBindings.findChildViewById(view, R.id.timelineIndicator);
        if (timelineIndicator != null) {
            title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                paymentType = (TextView) ViewBindings.findChildViewById(view, R.id.tvPaymentType);
                if (paymentType != null) {
                    taskNumberIndicator = (ImageView) ViewBindings.findChildViewById(view, R.id.tvTasknumberIndicator);
                    if (taskNumberIndicator != null) {
                        return new TimelineBinding((ConstraintLayout) view, timelineIndicator, title, paymentType, taskNumberIndicator, 2);
                    }
                    id = R.id.tvTasknumberIndicator;
                } else {
                    id = R.id.tvPaymentType;
                }
            } else {
                id = R.id.title;
            }
        } else {
            id = R.id.timelineIndicator;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
