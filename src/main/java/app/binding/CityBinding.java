/*
 * Holds the city layout view and the bound city and selection values, and declares the two setters
 * through which a subclass stores each value and schedules the views to be updated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.City;

public abstract class CityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cityLayout;
    public City mCity;
    public Boolean mSelected;

    public CityBinding(Object object, View view, ConstraintLayout cityLayout) {
        super(object, view, 0);
        this.cityLayout = cityLayout;
    }

    public abstract void setCity(@Nullable City city);

    public abstract void setSelected(@Nullable Boolean selected);
}
