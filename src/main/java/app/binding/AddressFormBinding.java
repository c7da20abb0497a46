package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the address form. It holds five text fields, their containers, two input layouts, the
 * scroll view and four separators.
 */
public abstract class AddressFormBinding extends ViewDataBinding {

    public final TextInputEditText editText1;
    public final TextInputEditText editText2;
    public final TextInputEditText editText3;
    public final TextInputEditText editText4;
    public final TextInputEditText editText5;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    public final TextInputLayout inputLayout1;
    public final TextInputLayout inputLayout2;
    public final ConstraintLayout layout5;
    public final ScrollView scrollView;
    public final View separator1;
    public final View separator2;
    public final View separator3;
    public final View separator4;

    /**
     * The views are bound by position only. The parameters of each type are interchangeable, so a
     * wrong order still compiles but fills or shows the wrong field.
     */
    public AddressFormBinding(Object component, View root, TextInputEditText editText1, TextInputEditText editText2, TextInputEditText editText3, TextInputEditText editText4, TextInputEditText editText5, ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4, TextInputLayout inputLayout1, TextInputLayout inputLayout2, ConstraintLayout layout5, ScrollView scrollView, View separator1, View separator2, View separator3, View separator4) {
        super(component, root, 0);
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.layout5 = layout5;
        this.scrollView = scrollView;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
    }
}
