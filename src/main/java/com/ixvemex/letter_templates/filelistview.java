/*
 * Shows the file list layout after replacing the process-wide StrictMode VM policy with one built
 * from an empty builder, which enables no checks.
 */
package com.ixvemex.letter_templates;

import android.os.Bundle;
import android.os.StrictMode;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;

import utils.PreferenceStore;

public class filelistview extends AppCompatActivity {
    ListView listView;
    FileListAdapter adapter;
    PreferenceStore prefs = new PreferenceStore();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The VM policy applies to the whole process, not only to this screen, so it stays in
        // force for later activities until something sets it again.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_filelistview);
        listView = findViewById(R.id.file_list);


        prefs.getString(getApplicationContext(), "hostname");


        getIntent().getExtras();

        listView.setAdapter(adapter);


    }


    public abstract class FileListAdapter extends BaseAdapter
    {

    }
}
