package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler would generate: it lists the
 * binding adapters that need an instance. The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
