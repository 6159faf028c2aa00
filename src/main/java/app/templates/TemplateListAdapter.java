/*
 * Backs a list of names that are either PDF files in the app's external SudarTemplates folder
 * (type "pdf") or saved template titles in the app database (any other type). getView builds each
 * row and wires four actions. Tapping the row opens the PDF or hands the title to MainActivity
 * through preferences, and share sends the file or the template text. Rename edits the file name
 * or stored title, and delete runs through DeleteClickListener and ConfirmDeleteListener back to
 * deleteItem. Each change edits files in place and is followed by notifyDataSetChanged, and
 * deletions toggle static empty and content layouts of the owning fragments.
 */
package app.templates;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.ixvemex.R;
import com.ixvemex.letter_templates.MainActivity;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.PreferenceStore;
import util.ToastUtil;

import fragments.DocumentViews;
import fragments.PdfFilesFragment;

public class TemplateListAdapter extends ArrayAdapter {
    /**
     * This is the list handed to the superclass, and its positions are the row positions;
     * deleteItem and the rename dialog remove or replace entries directly.
     */
    List<String> files;
    Context context;
    LayoutInflater inflater;
    /**
     * Assigned only in getView, so deleteItem and template renames rely on at least one row having
     * been built first.
     */
    Internal_Database db;
    CardView delete_bt, share_bt, rename;
    PreferenceStore pref = new PreferenceStore();
    String type;
    /**
     * Filled when a template's share button is clicked, and read by ShareAppsAdapter and by that
     * dialog's item click handler.
     */
    List<ResolveInfo> shareApps;

    public TemplateListAdapter(Context context, int resource, List<String> objects, String type) {
        super(context, resource, objects);
        this.context = context;
        this.files = objects;
        this.type = type;
    }

    // Removes the PDF file or the saved template and switches between the list and the empty view.
    final void deleteItem(int pos) {
        // The type string given at construction decides every branch; anything other than "pdf" is
        // handled as a database template.
        if (type.equals("pdf")) {
            // The row is removed only when the file is gone.
            File file = new File(context.getExternalFilesDir(null).toString() + "/SudarTemplates/" + files.get(pos));
            // A false result from delete() is ignored when the file no longer exists, so a file
            // already removed elsewhere still drops its row; only a file that is still present
            // keeps the row.
            if (!file.delete() && file.exists()) {
                return;
            }
            files.remove(pos);
            // When the last row goes, the fragment's static content layout is hidden and its empty
            // layout shown; otherwise the list stays visible.
            if (files.size() == 0) {
                PdfFilesFragment.contentLayout.setVisibility(View.GONE);
                PdfFilesFragment.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                PdfFilesFragment.contentLayout.setVisibility(View.VISIBLE);
                PdfFilesFragment.emptyLayout.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        } else {
            // The DAO gets the title with each single quote doubled (for example, Tom's becomes
            // Tom''s), while the unescaped entry is what gets removed from the list.
            db.getTemplateDao().deleteByName(files.get(pos).replaceAll("'", "''"));
            files.remove(pos);
            if (files.size() == 0) {
                DocumentViews.emptyLayout.setVisibility(View.VISIBLE);
                DocumentViews.contentLayout.setVisibility(View.GONE);
            } else {
                DocumentViews.emptyLayout.setVisibility(View.GONE);
                DocumentViews.contentLayout.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }
    }


    private void shareToApp(ResolveInfo resolveInfo, final String title, String subject) {
        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(title) + "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" + " https://sudar.example/app" + "\n\n");
            // This second setAction replaces ACTION_SEND, so the intent actually started is
            // ACTION_VIEW on the send URI, limited to the WhatsApp package.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage("com.whatsapp");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n\n " + "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" + " https://sudar.example/app" + "\n\n");
            // Package and class name come from the ResolveInfo picked in the dialog, so the system
            // shows no chooser.
            intent.setComponent(new ComponentName(
                    resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setType("text/*");
            context.startActivity(intent);
        }
    }

    /**
     * Overwritten on every getView call, so these refer only to the most recently built row; the
     * click handlers use the final position parameter instead.
     */
    TextView nameView;
    ImageView typeIcon;

    /**
     * Inflates a new row on each call without reusing convertView and fills in the name and icon.
     * It then attaches share, delete, rename and open handlers, each of which captures this row's
     * position.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = null;
        rowView = inflater.inflate(R.layout.adapter_pdf, null);
        nameView = (TextView) rowView.findViewById(R.id.tv_name);
        typeIcon = (ImageView) rowView.findViewById(R.id.img_type);
        delete_bt = (CardView) rowView.findViewById(R.id.delete);
        share_bt = (CardView) rowView.findViewById(R.id.share);
        rename = (CardView) rowView.findViewById(R.id.rename);
        // Stored for deleteItem and the rename dialog, which run later from clicks.
        db = Internal_Database.getInstance(context);
        nameView.setText(files.get(position));

        if (type.equals("pdf")) {
            typeIcon.setImageResource(R.drawable.pdficon);
        } else {
            typeIcon.setImageResource(R.drawable.doc);
        }

        share_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("pdf")) {
                    File pdfFile = new File(context.getExternalFilesDir(null).toString() + "/SudarTemplates/" + files.get(position));
                    // The file is exposed through a FileProvider whose authority is the app's
                    // package name; the path must fall under a folder that provider is configured
                    // for, or getUriForFile throws.
                    Uri picUri = FileProvider.getUriForFile(context, context.getPackageName(), pdfFile);
                    System.out.println("Path from sdcard" + picUri);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" + " https://sudar.example/app" + "\n\n");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, picUri);
                    // A chooser lets the user pick the target app; the PDF travels as
                    // EXTRA_STREAM, with the fixed message as text.
                    context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_using)));
                } else {
                    List<String> template = new ArrayList<>();
                    // Looks up the stored body by title, with quotes doubled; when nothing
                    // matches, the click does nothing.
                    template = db.getTemplateDao().getTemplatesByTitle(files.get(position).replaceAll("'", "''"));
                    if (template.size() != 0) {
                        // Only the first match is used, converted from HTML to plain text before
                        // sharing.
                        final String data = Html.fromHtml(template.get(0)).toString();
                        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.share_dialog);
                        ListView listView = (ListView) dialog.findViewById(R.id.share_list);
                        // Lists every activity that accepts a plain-text ACTION_SEND; the tapped
                        // index maps directly into shareApps, which ShareAppsAdapter also reads.
                        shareApps = queryShareTargets();
                        if (shareApps != null) {
                            listView.setAdapter(new ShareAppsAdapter());
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                                    shareToApp(shareApps.get(which), data, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
                                    dialog.dismiss();
                                }
                            });
                        }
                        dialog.show();
                    }
                }
            }
        });

        // The position is fixed now, so a confirmed delete acts on whatever entry sits at that
        // index when Yes is pressed.
        delete_bt.setOnClickListener(new DeleteClickListener(this, position));

        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRenameDialog(position);
            }
        });

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("pdf")) {
                    // exit_type is set to 0 before opening a PDF and to 1 before opening a
                    // template, for other screens to read.
                    pref.putInt(context, "exit_type", 0);
                    File file = new File(context.getExternalFilesDir(null).toString() + "/SudarTemplates/", files.get(position));
                    Uri pdfuri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                    System.out.println("FileProvider : " + pdfuri);
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(pdfuri, "application/pdf");
                    // Grants the viewer read access to the content URI; without it, the external
                    // app could not open the file.
                    pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If no installed app can view PDFs, a toast is shown instead of an uncaught
                    // ActivityNotFoundException.
                    try {
                        context.startActivity(pdfIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Nothing about the template goes in the intent; MainActivity gets only these
                    // preference values: the database source, the plain_letter key and this row's
                    // title.
                    pref.putInt(context, "exit_type", 1);
                    pref.putString(context, "type", "database");
                    pref.putString(context, "pos", "plain_letter");
                    pref.putString(context, "title_name", files.get(position));
                    Intent intent = new Intent(context, MainActivity.class);
                    // CLEAR_TOP reuses an existing MainActivity in the task and closes the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });

        return rowView;
    }

    /**
     * Queries the package manager with a plain-text ACTION_SEND probe; the sample text extra plays
     * no part in which activities match.
     */
    private List<ResolveInfo> queryShareTargets() {
        List<ResolveInfo> shareApps = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");
        PackageManager pm = getContext().getPackageManager();
        return pm.queryIntentActivities(shareIntent, 0);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * Shows a full-screen rename dialog. For PDFs, the name is edited without its extension, the
     * path label follows typing, and OK renames the file on disk. For templates, OK checks the
     * database for a clash and then updates the stored title.
     */
    public void showRenameDialog(final int position) {
        final EditText folderName;
        final TextView saveas, filepath;
        TextView mCancelButton, mOkButton, title;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.save_dial);
        folderName = (EditText) dialog.findViewById(R.id.edit1);
        mOkButton = (TextView) dialog.findViewById(R.id.ok);
        saveas = (TextView) dialog.findViewById(R.id.saveit);
        filepath = (TextView) dialog.findViewById(R.id.saveit);
        mCancelButton = (TextView) dialog
                .findViewById(R.id.cancel);
        title = (TextView) dialog.findViewById(R.id.cp_accent_title);
        title.setText("File Rename");
        // Every occurrence of .pdf is stripped, so report.pdf shows as report.
        folderName.setText(files.get(position).replace(".pdf", ""));
        filepath.setText("File path : SudarTemplates/" + files.get(position));
        folderName.setSelection(folderName.getText().toString().length());


        if (type.equals("pdf"))
            saveas.setVisibility(View.VISIBLE);
        else
            saveas.setVisibility(View.GONE);

        folderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The preview always adds .pdf, mirroring what the OK handler appends when the
                // extension is missing.
                filepath.setText("File path : SudarTemplates/" + editable.toString() + ".pdf");
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("pdf")) {
                    // An empty name is refused with an inline error, and the dialog stays open.
                    if (folderName.getText().toString().equals("")) {
                        folderName.setError("Enter file name !!!");
                        folderName.requestFocus();
                    } else {
                        String newFileName = folderName.getText().toString();
                        // The extension is added only when .pdf appears nowhere in the name: notes
                        // becomes notes.pdf, while my.pdf.old is kept as typed.
                        if (!newFileName.contains(".pdf")) {
                            newFileName = newFileName + ".pdf";
                        }
                        File oldFile = new File(context.getExternalFilesDir(null).toString() + "/SudarTemplates/" + files.get(position));
                        File newFile = new File(context.getExternalFilesDir(null).toString() + "/SudarTemplates/" + newFileName);
                        // An unchanged name closes the dialog without touching the disk, which
                        // also keeps the exists check below from rejecting the file's own name.
                        if (files.get(position).equals(newFileName)) {
                            dialog.dismiss();
                        } else {
                            // Refuses to overwrite: if the target exists, the field shows an
                            // error. When renameTo fails, only a console message is printed, and
                            // the dialog stays open with the list unchanged.
                            if (!newFile.exists()) {
                                boolean success = oldFile.renameTo(newFile);
                                if (!success) {
                                    System.out.println("Couldn't rename file!");
                                } else {
                                    System.out.println("File renamed successfully!");
                                    ToastUtil.show(context, "File renamed successfully!");
                                    // The list entry is replaced only after a successful rename,
                                    // so it keeps matching the name on disk.
                                    files.set(position, newFileName);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            } else {
                                folderName.setError("File name already exist...");
                                folderName.requestFocus();
                                try {
                                    throw new IOException("File already exists!");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // Single quotes are doubled before the name is handed to the DAO.
                    List<String> name = new ArrayList<>();
                    // Any existing draft with the new title blocks the rename.
                    name = db.getTemplateDao().getDraftsByUserTitle(folderName.getText().toString().replaceAll("'", "''"));
                    if (name.size() == 0) {
                        // The new title is escaped, while the current list entry is passed as the
                        // old title as it stands; the list then shows the unescaped new name.
                        db.getTemplateDao().updateName(folderName.getText().toString().replaceAll("'", "''"), files.get(position));
                        ToastUtil.show(context, "File renamed successfully");
                        files.set(position, folderName.getText().toString());
                        notifyDataSetChanged();
                        dialog.dismiss();
                    } else {
                        // An unchanged title finds its own record and so lands here, where it
                        // simply closes the dialog. For example, keeping Letter on the Letter row
                        // dismisses, while typing another existing title shows the error.
                        if (files.get(position).equals(folderName.getText().toString())) {
                            dialog.dismiss();
                        } else {
                            folderName.setError("File name already exist...");
                            folderName.requestFocus();
                        }
                    }
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Renders shareApps rows with an icon, label and package name, recycling views through a
     * ShareViewHolder stored as the row's tag.
     */
    class ShareAppsAdapter extends BaseAdapter {
        PackageManager pm = getContext().getPackageManager();


        public ShareAppsAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the outer adapter's shareApps, so it reflects whatever list the latest share
            // click stored.
            return shareApps.size();
        }

        @Override
        public Object getItem(int position) {
            return shareApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View v = null;
            ShareViewHolder holder;
            // A row is inflated only when there is no view to recycle; otherwise, the holder saved
            // in its tag gives the child views without new lookups.
            if (view == null) {
                holder = new ShareViewHolder();
                v = LayoutInflater.from(context).inflate(R.layout.layout_share_app, viewGroup, false);
                holder.icon = (ImageView) v.findViewById(R.id.iv_logo);
                holder.appName = (TextView) v.findViewById(R.id.tv_app_name);
                holder.packageName = (TextView) v.findViewById(R.id.tv_app_package_name);
                v.setTag(holder);
            } else {
                v = view;
                holder = (ShareViewHolder) v.getTag();
            }

            ResolveInfo ri = shareApps.get(position);
            holder.icon.setImageDrawable(ri.loadIcon(pm));
            holder.appName.setText(ri.loadLabel(pm));
            holder.packageName.setText(ri.activityInfo.packageName);
            return v;
        }
    }

    static class ShareViewHolder {
        ImageView icon;
        TextView appName;
        TextView packageName;
    }
}
