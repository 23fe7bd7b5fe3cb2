package android.databinding;

/**
 * Written by hand, as the data binding build plugin would.
 */
public interface DataBindingComponent {
}
