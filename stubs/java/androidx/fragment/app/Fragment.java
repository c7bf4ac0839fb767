package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's Fragment (not usable here): the platform's fragment, whose
 * child fragment manager and {@code <fragment>} inflation do the real work.
 */
public class Fragment extends android.app.Fragment {
}
