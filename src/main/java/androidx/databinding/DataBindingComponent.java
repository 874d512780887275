// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package androidx.databinding;

/**
 * The app's binding component. The data binding compiler gives it one getter per class holding
 * instance binding adapters; this app has none, so the interface is empty.
 */
public interface DataBindingComponent {
}
