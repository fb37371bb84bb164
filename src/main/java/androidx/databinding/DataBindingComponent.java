package androidx.databinding;

/**
 * Component passed to the bindings; no binding adapter of the app is an instance method, so it
 * has no getters.
 */
public interface DataBindingComponent {
}
