// Stands in for the data-binding runtime (not served here): the component interface the data-binding
// compiler generates for an app; this app declares no binding adapters of its own, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
