/*
 * Radio button that can swap its button tint for one blended from three theme colors. The
 * constructor wraps the context in a theme overlay, applies any explicit tint from styled
 * attribute 0 and stores the boolean at attribute 1. When the view attaches, that flag builds the
 * theme tint only if no tint is set, so an explicit tint takes precedence. The theme tint is built
 * once and reused for the life of the view.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import delivery.brisk.android.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.R.styleable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * A subclass of {@code RadioButton} that can tint its button with colors taken from the theme.
 *
 * <p>The tint is built from the colorControlActivated, colorOnSurface and colorSurface theme
 * attributes.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Rows pair by index with the color array built below: enabled-checked, enabled-unchecked,
   * disabled-checked, disabled-unchecked. A negated attribute means that state must be absent.
   */
  public static final int[][] STATE_TINTS =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public boolean useMaterialThemeColors;
  public ColorStateList tintCache;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    // The overlay wrap happens before super, so getContext below returns the themed context used
    // for the attribute lookup.
    super(
        MaterialThemeOverlay.wrap(
            context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    Context themedContext = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            themedContext,
            attrs,
            styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    if (attributes.hasValue(0)) {
      setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, 0));
    }

    useMaterialThemeColors = attributes.getBoolean(1, false);

    // The TypedArray goes back to the system after this call and must not be read again.
    attributes.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint applied from XML makes getButtonTintList non-null, so the flag does not overwrite it.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false sets the tint to null. It does not restore a tint that came from XML.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  // Built once and cached; one color per entry of STATE_TINTS.
  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintCache == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int[] buttonTintList = new int[STATE_TINTS.length];
      // An alpha of 1 puts colorControlActivated fully over the surface color. Unchecked enabled
      // uses 54% colorOnSurface, and both disabled states use 38%.
      buttonTintList[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      buttonTintList[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      buttonTintList[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      buttonTintList[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      tintCache = new ColorStateList(STATE_TINTS, buttonTintList);
    }
    return tintCache;
  }
}
