/*
 * Lists the .pdf files in the SudarTemplates folder under the app's external files directory,
 * sorted by name. It shows them with the same layout and adapter as the drafts, passing "pdf" in
 * place of "draft". The list or the empty layout shows once, when the view is created. The static
 * view fields hold the latest instance's views.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The letters saved as PDF (the app's SudarTemplates folder), by file name. */
public class PdfFilesFragment extends Fragment {
    public static View contentLayout, emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.letters_file_list, container, false);
        contentLayout = view.findViewById(R.id.files_content);
        emptyLayout = view.findViewById(R.id.files_empty);
        List<String> names = new ArrayList<>();
        // File.list returns null when the folder is missing or cannot be read. names then stays
        // empty and the empty layout shows.
        String[] files = new File(getContext().getExternalFilesDir(null), "SudarTemplates").list();
        if (files != null) {
            // The sort compares strings by character code, so case counts: "B.pdf" sorts before
            // "a.pdf".
            Arrays.sort(files);
            for (String name : files) {
                // The suffix check is case-sensitive: "X.PDF" and any non-PDF file are left out.
                if (name.endsWith(".pdf")) names.add(name);
            }
        }
        contentLayout.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) view.findViewById(R.id.files_list)).setAdapter(new TemplateListAdapter(getContext(), R.layout.adapter_pdf, names, "pdf"));
        return view;
    }
}
