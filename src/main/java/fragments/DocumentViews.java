/*
 * Lists the saved draft titles in temp_id order and shows either the list or the empty layout.
 * Which one shows is decided once, when the view is created. contentLayout and emptyLayout are
 * static, so they hold the views of the latest instance created.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.templates.TemplateListAdapter;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import java.util.List;

/** The letters saved as drafts (draft_table), by the names they were saved under. */
public class DocumentViews extends Fragment {
    public static View contentLayout, emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.letters_file_list, container, false);
        contentLayout = view.findViewById(R.id.files_content);
        emptyLayout = view.findViewById(R.id.files_empty);
        // Queried on the main thread. The list is not refreshed until the view is created again.
        List<String> names = Internal_Database.getInstance(getContext()).getTemplateDao().getAllDraftTitles();
        // Exactly one of the two layouts is visible, chosen by whether any title exists.
        contentLayout.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) view.findViewById(R.id.files_list)).setAdapter(new TemplateListAdapter(getContext(), R.layout.adapter_pdf, names, "draft"));
        return view;
    }
}
