// Stands in for the data-binding runtime (not served here): the app-level mapper that the data-binding
// compiler generates for DataBindingUtil; it registers the app module's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new zaad.brisk.android.DataBinderMapperImpl());
    }
}
