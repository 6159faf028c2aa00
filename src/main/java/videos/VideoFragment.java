package videos;

import androidx.fragment.app.Fragment;

/**
 * The video tab of Main_AV. Its caller only creates it; nothing in the app says what it lists, so
 * it shows an empty page.
 */
public class VideoFragment extends Fragment {
}
