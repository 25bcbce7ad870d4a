package androidx.databinding;

/**
 * The app's binding component, as the data binding compiler writes it: no binding adapter of the app
 * is an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
