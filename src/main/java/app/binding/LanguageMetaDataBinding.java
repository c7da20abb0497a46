/*
 * Abstract data-binding base for a label-and-value row: it holds the LanguageMetaData to show and
 * the label TextView, registers no observed fields, and leaves the setter to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.LanguageMetaData;

public abstract class LanguageMetaDataBinding extends ViewDataBinding {

    public LanguageMetaData languageMetaData;

    public final TextView textView;

    public LanguageMetaDataBinding(Object componentRef, View root, TextView textView) {
        super(componentRef, root, 0);
        this.textView = textView;
    }

    public abstract void setLanguageMetaData(LanguageMetaData languageMetaData);
}
