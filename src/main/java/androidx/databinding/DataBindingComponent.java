package androidx.databinding;

/**
 * The app's binding component. No binding uses instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
