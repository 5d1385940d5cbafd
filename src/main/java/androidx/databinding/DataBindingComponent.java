package androidx.databinding;

/**
 * Stands for the interface that the data binding compiler generates for the app; it is empty because the app
 * declares no binding adapters.
 */
public interface DataBindingComponent {
}
