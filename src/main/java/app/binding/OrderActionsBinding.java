/*
 * Abstract data-binding holder that exposes four views passed in by a subclass: a primary and a
 * secondary MaterialButton, their LinearLayoutCompat container and a message TextView. It declares
 * no bound variables and no setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OrderActionsBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final LinearLayoutCompat buttonContainer;

  public final MaterialButton secondaryButton;

  public final TextView messageView;

  public OrderActionsBinding(Object _bindingComponent, View _root,
      MaterialButton primaryButton, LinearLayoutCompat buttonContainer,
      MaterialButton secondaryButton, TextView messageView) {
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.buttonContainer = buttonContainer;
    this.secondaryButton = secondaryButton;
    this.messageView = messageView;
  }
}
