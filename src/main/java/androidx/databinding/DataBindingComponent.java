package androidx.databinding;

/**
 * The component the binding classes take (written by the data-binding compiler in a Gradle
 * build, which is off here). Every binding adapter the app's bindings call is static, so it holds
 * nothing.
 */
public interface DataBindingComponent {
}
