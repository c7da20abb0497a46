/*
 * Binding for a layout with no bound variables. executeBindings writes nothing to any view and
 * only clears the dirty flags, so each pass just marks the binding as up to date.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import delivery.brisk.android.R;

public final class ProcessOrderBindingImpl extends PlainViewBinding  {
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public ProcessOrderBindingImpl(View root, DataBindingComponent component) {
    // Two slots: the root LinearLayoutCompat at 0 and, through viewIds, the process-order button
    // at 1, which is located but not kept.
    this(root, component, ViewDataBinding.mapBindings(component, root, 2, null, viewIds));
  }

  private ProcessOrderBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
    super(component, root);
    LinearLayoutCompat mboundView0 = (LinearLayoutCompat) bindings[0];
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the only flag this class sets; hasPendingBindings reports true until the next
      // executeBindings clears it.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  static {
    viewIds.put(R.id.btnProcessOrder, 1);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The app sets this binding's variables through their setters; no BR id names one.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
