/*
 * Binds a Country to one TextView and picks its text from the localized name, the demonym or the
 * plain name. The same view also gets a verified indicator driven by the flag setting. Each setter
 * stores its variable, ORs a bit into dirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits under the object lock and writes only the outputs whose inputs changed.
 * invalidateAll runs from the constructor and sets the full-rebind bit, so the first pass writes
 * everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import zaad.brisk.android.models.Country;

public final class CountryItemBindingImpl extends CountryBinding {
  /**
   * Maps ids of views that carry no binding tag to slots in the array mapBindings fills; R.id.flag
   * lands in slot 2.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  // 0x1 country, 0x2 useLocalizedName, 0x4 showFlag, 0x8 full rebind
  public long dirtyFlags = -1L;

  public final TextView nameView;

  public CountryItemBindingImpl(View root, DataBindingComponent component) {
    // Three slots: the root at 0, the name view at 1, and the flag view at 2 through viewIds.
    this(root, component, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private CountryItemBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
    super(component, root, ((ConstraintLayout) bindings[0]));
    this.nameView = ((TextView) bindings[1]);
    // Once the views are found, their layout binding tags are cleared and the root is tagged with
    // this binding under R.id.dataBinding.
    this.nameView.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags under the lock means a setter that runs during this pass marks
    // bits for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    // View Variables
    Country mCountry = this.mCountry;
    Boolean mUseLocalizedName = this.mUseLocalizedName;
    Boolean mShowFlag = this.mShowFlag;
    boolean demonymEmpty = false;
    // 0xb covers country, useLocalizedName and full rebind; a showFlag change (0x4) on its own
    // leaves the text alone.
    long changed = dirtyFlags & 0xbL;
    boolean useLocalizedName;

    // Dirty Flag flow
    if (changed != 0) {
      // A null useLocalizedName counts as false. Bits 0x80 and 0x40 record which text source this
      // pass uses.
      useLocalizedName = mUseLocalizedName != null ? mUseLocalizedName : false;

      if (changed != 0) {
        if (useLocalizedName) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
    } else {
      useLocalizedName = false;
    }

    String language;
    String demonym;
    if ((dirtyFlags & 0xc0L) != 0) {
      language = (dirtyFlags & 0x80L) != 0 && mCountry != null ? mCountry.getLocalizedName() : null;
      long demonymFlag = dirtyFlags & 0x40L;
      if (demonymFlag != 0) {
        if (mCountry != null) {
          demonym = mCountry.getDemonym();
        } else {
          demonym = null;
        }
        // A null demonym leaves demonymEmpty false, so no fallback is taken and the text ends up
        // null.
        if (demonym != null) {
          demonymEmpty = demonym.isEmpty();
        }

        if (demonymFlag != 0) {
          if (demonymEmpty) {
            dirtyFlags |= 0x20L;
          } else {
            dirtyFlags |= 0x10L;
          }
        }
      } else {
        demonym = null;
      }
    } else {
      language = null;
      demonym = null;
    }

    // Falls back to the plain name when the demonym is empty
    String english = (dirtyFlags & 0x20L) != 0 && mCountry != null ? mCountry.getName() : null;
    if ((dirtyFlags & 0x40L) != 0) {
      if (demonymEmpty) {
        demonym = english;
      }
    } else {
      demonym = null;
    }

    long textChanged = dirtyFlags & 0xbL;
    if (textChanged != 0) {
      if (!useLocalizedName) {
        // Example: useLocalizedName false with an empty demonym sets 0x40 and then 0x20, so the
        // text is getName(); with true it is getLocalizedName().
        language = demonym;
      }
    } else {
      language = null;
    }

    // Runs for a showFlag change or a full rebind, not for a country change alone.
    if ((dirtyFlags & 0xcL) != 0) {
      AppExtensionsKt.setVerifiedIndicator(this.nameView, mShowFlag);
    }
    if (textChanged != 0) {
      TextViewBindingAdapter.setText(this.nameView, language);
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
      dirtyFlags = 8L;
    }
    requestRebind();
  }


  @Override
  public final void setCountry(Country value) {
    this.mCountry = value; synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  };

  @Override
  public final void setUseLocalizedName(Boolean value) {
    this.mUseLocalizedName = value; synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  };

  @Override
  public final void setShowFlag(Boolean value) {
    this.mShowFlag = value; synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  };

  static {
    viewIds.put(R.id.flag, 2);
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
