/*
 * Abstract data-binding base that only holds a row of task controls: three MaterialButtons for
 * call, shopping list and map, the LinearLayoutCompat grouping them, and a status TextView. The
 * constructor stores the views it is given and registers no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TaskButtonsBinding extends ViewDataBinding {

    public final MaterialButton callButton;
    public final MaterialButton shoppingListButton;
    public final MaterialButton mapButton;
    public final LinearLayoutCompat buttonGroup;
    public final TextView statusText;

    public TaskButtonsBinding(Object component, View root, MaterialButton callButton, MaterialButton shoppingListButton, MaterialButton mapButton, LinearLayoutCompat buttonGroup, TextView statusText) {
        super(component, root, 0);
        this.callButton = callButton;
        this.shoppingListButton = shoppingListButton;
        this.mapButton = mapButton;
        this.buttonGroup = buttonGroup;
        this.statusText = statusText;
    }
}
