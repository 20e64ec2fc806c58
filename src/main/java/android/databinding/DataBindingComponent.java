package android.databinding;

/**
 * The app's binding component: its layouts bind no adapters, so it declares none.
 */
public interface DataBindingComponent {
}
