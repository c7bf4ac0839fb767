package androidx.databinding;

/** Stand-in for the databinding runtime's DataBindingComponent (not served here). */
public interface DataBindingComponent {
}
