// Stand-in for androidx.fragment (not served here): a Fragment that is shown as a dialog.
package androidx.fragment.app;

public class DialogFragment extends Fragment {
}
