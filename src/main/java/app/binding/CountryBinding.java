/*
 * Abstract data-binding holder for a country row: it keeps the root ConstraintLayout and three
 * bound variables, and leaves each setter to a subclass that stores the value and schedules a
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.Country;

public abstract class CountryBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public Country mCountry;

  public Boolean mUseLocalizedName;

  public Boolean mShowFlag;

  public CountryBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  public abstract void setCountry(Country country);

  public abstract void setUseLocalizedName(Boolean useLocalizedName);

  public abstract void setShowFlag(Boolean showFlag);
}
