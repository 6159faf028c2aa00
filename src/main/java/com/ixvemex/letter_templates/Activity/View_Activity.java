/*
 * Hosts the two saved-letter lists as fragments in two containers of one layout and closes when
 * the toolbar's navigation icon is tapped.
 */
package com.ixvemex.letter_templates.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;

import fragments.DocumentViews;
import fragments.PdfFilesFragment;

/** The saved letters: the PDFs and the drafts, each in its own list. */
public class View_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_letters);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fragments are added only on a fresh start. After a recreation the fragment manager
        // restores both itself, and adding them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.pdf_files, new PdfFilesFragment())
                    .add(R.id.draft_files, new DocumentViews())
                    .commit();
        }
    }
}
