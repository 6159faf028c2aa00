/*
 * Shows the user's saved notes in a list and lets them add, edit, copy and delete notes, keeping
 * the list, the empty-state guide and the ad area in step with the Room database. onCreate loads
 * every note from the DAO into the shared notes list, which backs NotesAdapter. Each change writes
 * to the database first, then edits that same list and calls notifyDataSetChanged so the rows
 * redraw. showNoteDialog handles both adding (empty text, index -1) and editing (existing text and
 * its row position). The ad area is made visible only when the "add_remove" preference is false
 * and at least one note exists.
 */
package com.ixvemex.letter_templates;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import java.util.ArrayList;
import java.util.List;

import ad.AdController;
import utils.PreferenceStore;

public class NotesActivity extends AppCompatActivity {
    ListView listView;
    NotesAdapter adapter;
    ImageView addButton;
    Toolbar toolbar;
    LinearLayout guideLayout,adsLayout;
    TextView notesText;
    Internal_Database database;
    /**
     * Backs the adapter: onCreate swaps in the DAO's list before the adapter is built, and every
     * later add, edit and delete changes this same list object, so the adapter always shows what
     * it holds.
     */
    List<String> notes=new ArrayList<>();
    /**
     * Never created here; onStop null-checks each one before stopping it.
     */
    AdController adFirst, adSecond, adThird;
    /**
     * Read with the key "add_remove", which gates every change that makes the ad area visible.
     */
    PreferenceStore settingsHelper=new PreferenceStore();

    /**
     * Closes the activity whichever way the "add_remove" flag is set; the toolbar's navigation
     * button also routes here.
     */
    @Override
    public void onBackPressed() {
        if (!settingsHelper.getBoolean(this, "add_remove")) {

            finish();

        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView so the layout is laid out full screen from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Installs a VM policy built with no detections or penalties, replacing any policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_notes);
        listView=(ListView)findViewById(R.id.nots_list);
        addButton=(ImageView)findViewById(R.id.add_nots);
        adsLayout=(LinearLayout) findViewById(R.id.adslayout);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        guideLayout=(LinearLayout)findViewById(R.id.guid);
        notesText=(TextView)findViewById(R.id.notes_txt);
        database =  Internal_Database.getInstance(this);
        // The font file is loaded from the app's assets and applied only to the title text.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "georgiabolditalic.ttf");
        notesText.setTypeface(myTypeface);
        notes.clear();
        // Replaces the field with the DAO's list, so the adapter created below is bound to this
        // list object and not to the empty one.
        notes= database.getTemplateDao().getAllNotes();

        // Picks the initial screen from the count: with 3 notes the list shows and the guide
        // hides, with 0 the guide shows and the list hides.
        if(notes.size()>0)
        {
            guideLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        else
        {
            guideLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        adapter = new NotesAdapter(this, R.layout.notes_list_item, notes);

        listView.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text with index -1 puts the dialog in add mode.
                showNoteDialog("",-1);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is true the ad area is left as the layout set it; otherwise its visibility
        // follows whether any note exists.
        if (!settingsHelper.getBoolean(this, "add_remove")) {
            if(notes.size() == 0) {
                adsLayout.setVisibility(View.GONE);
            }
            else {
                adsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds one row per entry of the activity's notes list, whatever list is handed to the
     * constructor. The view fields are overwritten on each getView call, so they only ever refer
     * to the most recent row; each click listener captures the position it was built for.
     */
    public class NotesAdapter extends ArrayAdapter {
        Context context;
        LayoutInflater inflater;
        CardView editCard, copyCard, deleteCard;
        TextView textView;

        public NotesAdapter(Context context, int resourceId, List<String> list) {
            super(context, resourceId, list);
            this.context = context;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates its own row, so the listeners below are attached to that row's
            // views and this position.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.notes_list_item, null);
            textView = (TextView) itemView.findViewById(R.id.learn_cat_text);
            editCard = (CardView) itemView.findViewById(R.id.item_edit);
            copyCard = (CardView) itemView.findViewById(R.id.item_copy);
            deleteCard = (CardView) itemView.findViewById(R.id.item_delete);
            textView.setText(notes.get(position));
            if (notes.size()==0)
            {
                guideLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                adsLayout.setVisibility(View.GONE);
            }
            else
            {
                // With at least one note the list replaces the guide; the ad area is turned on
                // only while "add_remove" is false.
                guideLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                if (!settingsHelper.getBoolean(NotesActivity.this, "add_remove")) {
                    adsLayout.setVisibility(View.VISIBLE);
                }
            }

            editCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current text and the row position so the dialog can overwrite
                    // that list entry.
                    showNoteDialog(notes.get(position),position);
                }
            });
            copyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the note as a plain-text clip labelled "Letter Template" to the
                    // system clipboard.
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Letter Template", notes.get(position));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(NotesActivity.this, "Notes copied successfully", Toast.LENGTH_SHORT).show();
                }
            });
            deleteCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses the nodate_dia layout as a full-screen confirmation, relabelling its
                    // two buttons Yes and No and hiding the heading.
                    final Dialog deleteDialog = new Dialog(context,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    deleteDialog.setContentView(R.layout.nodate_dia);
                    Window window = deleteDialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    Button yes_btn = (Button) deleteDialog.findViewById(R.id.btnSet);
                    Button no_btn = (Button) deleteDialog.findViewById(R.id.btnok);
                    TextView heading = (TextView) deleteDialog.findViewById(R.id.head_txt);
                    TextView text = (TextView) deleteDialog.findViewById(R.id.editText1);
                    yes_btn.setText("Yes");
                    no_btn.setText("No");
                    heading.setVisibility(View.GONE);
                    text.setText("Do you want to delete this notes?");
                    yes_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Must run before the list removal, since it reads the text at this
                            // position. It deletes rows whose notes column equals the text, with
                            // single quotes doubled so the text stays one SQL literal, e.g. it's
                            // becomes 'it''s'.
                            database.getTemplateDao().execute(new sql.SqlCommand("delete from notes_table where notes='"+notes.get(position).replaceAll("'","''")+"';"));
                            // Removes by the position captured when the row was built;
                            // notifyDataSetChanged then rebuilds every row, so later rows get
                            // their new positions.
                            notes.remove(position);
                            // Deleting the last note brings back the guide and hides both the list
                            // and the ad area.
                            if(notes.size()==0)
                            {
                                guideLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                adsLayout.setVisibility(View.GONE);
                            }
                            else
                            {
                                guideLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                if (!settingsHelper.getBoolean(NotesActivity.this, "add_remove")) {
                                    adsLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            notifyDataSetChanged();
                            Toast.makeText(NotesActivity.this, "Notes deleted successfully", Toast.LENGTH_SHORT).show();
                            deleteDialog.dismiss();
                        }
                    });

                    no_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.show();
                }
            });
            return itemView;
        }

        /**
         * Only forwards to ArrayAdapter, which redraws from the shared notes list.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }
    
    /**
     * Opens the add/edit dialog. Blank text means add, any other text means edit the entry at
     * index. Saving refuses blank input and, through findNotes, text that the DAO already reports
     * as existing. An edit updates the database row and replaces list[index]; an add inserts a row
     * and appends to the list.
     */
    public void showNoteDialog(final String text, final int index) {
        final Dialog dialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_add_notes);
        CardView saveCard = (CardView) dialog.findViewById(R.id.notes_save);
        CardView cancelCard = (CardView) dialog.findViewById(R.id.nots_cancel);
        final TextView saveText = (TextView) dialog.findViewById(R.id.notes_save_txt);
        final AppCompatEditText notesText = (AppCompatEditText) dialog.findViewById(R.id.notes_edt);
        notesText.setText(text);
        // The button label reflects the mode: "Update" for existing text, "Save" for a new note.
        if(!text.trim().equals(""))
        {
            saveText.setText("      Update        ");
        }
        else
        {
            saveText.setText("      Save        ");
        }

        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, e.g. "   " trims to length 0 and shows
                // the error without touching the database.
                if (notesText.getText().toString().trim().length() == 0) {
                    notesText.setError("Write your notes...");
                    notesText.requestFocus();
                } else {
                    if(!text.trim().equals(""))
                    {

                        List<?> matches = new ArrayList<>();
                        // The entered text is quote-doubled before the lookup, as in every
                        // SQL-bound string here.
                        matches= database.getTemplateDao().findNotes(notesText.getText().toString().replaceAll("'","''"));
                        if(matches.size() == 0)
                        {
                            // Passes the new text first and the original text second, both
                            // quote-doubled.
                            database.getTemplateDao().updateNote(notesText.getText().toString().replaceAll("'","''"),text.replaceAll("'","''"));
                            Toast.makeText(NotesActivity.this, "Notes updated successfully", Toast.LENGTH_SHORT).show();
                            // Stores the raw, unescaped text in the list, since that is what the
                            // row displays.
                            NotesActivity.this.notes.set(index,notesText.getText().toString());

                            adapter.notifyDataSetChanged();
                            dialog.dismiss();

                        }
                        else
                        {
                            // When the DAO finds a match and the text was not changed, the dialog
                            // just closes without writing; any other match is reported as a
                            // duplicate.
                            if(text.equals(notesText.getText().toString()))
                            {
                                dialog.dismiss();
                            }
                            else {
                                notesText.setError("Notes already exist...");
                                notesText.requestFocus();
                            }
                        }

                    }
                    else
                    {
                        List<?> matches = new ArrayList<>();
                        matches= database.getTemplateDao().findNotes(notesText.getText().toString().replaceAll("'","''"));
                        if(matches.size() == 0)
                        {
                            // Inserts the new note with single quotes doubled, e.g. Bob's note
                            // becomes 'Bob''s note'.
                            database.getTemplateDao().execute(new sql.SqlCommand("INSERT INTO notes_table (notes) VALUES ('"+notesText.getText().toString().replaceAll("'","''")+"');"));
                            Toast.makeText(NotesActivity.this, "Notes saved successfully", Toast.LENGTH_SHORT).show();
                            // At least one note now exists, so the list replaces the guide before
                            // the adapter refreshes.
                            listView.setVisibility(View.VISIBLE);
                            guideLayout.setVisibility(View.GONE);
                            notes.add(notesText.getText().toString());
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                            if (!settingsHelper.getBoolean(NotesActivity.this, "add_remove")) {
                                adsLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        else
                        {
                            notesText.setError("Notes already exist...");
                            notesText.requestFocus();
                        }

                    }

                }
            }
        });

        cancelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        // A touch outside the dialog dismisses it without saving anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Each controller is stopped only if it exists and is not already stopped, so repeated
        // onStop calls do no extra work.
        if (adFirst != null && !adFirst.isStopped()) {
            adFirst.stop();
        }

        if (adSecond != null && !adSecond.isStopped()) {
            adSecond.stop();
        }

        if (adThird != null && !adThird.isStopped()) {
            adThird.stop();
        }
    }
}
