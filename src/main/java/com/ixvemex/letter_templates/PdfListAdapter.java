/*
 * Binds a list of files to rows that show each file's name in a bundled typeface. Tapping a row
 * opens the file through a FileProvider content URI, the share icon sends it through a chooser,
 * and the delete icon starts the confirm-and-delete flow. The files list is the same object the
 * delete listeners edit, so removals there change what this adapter shows.
 */
package com.ixvemex.letter_templates;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixvemex.R;

import java.io.File;
import java.util.ArrayList;

import utils.PreferenceStore;

public class PdfListAdapter extends ArrayAdapter<File>
{
    Context context;
    ArrayList<File> files;

    public PdfListAdapter(Context context, ArrayList<File> files)
    {
        super(context, R.layout.adapter_pdf, files);
        new PreferenceStore();
        this.context = context;
        this.files = files;
    }

    /**
     * One holder field is shared by every getView call; it holds the current row's views only
     * while that call runs.
     */
    ViewHolder holder;

    public class ViewHolder{
        TextView nameText;

        View deleteIcon, shareIcon;
    }


    public View getView(final int position, View view, ViewGroup parent)
    {
        // A new row gets its views looked up once and cached in the tag; a reused row reads them
        // back from the tag.
        if(view==null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.adapter_pdf, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);

            holder.deleteIcon = view.findViewById(R.id.delete);
            holder.shareIcon = view.findViewById(R.id.share);

            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        holder.nameText.setText(files.get(position).getName());
        Typeface ttfTitle = Typeface.createFromAsset(context.getAssets(), "georgiabolditalic.ttf");
        holder.nameText.setTypeface(ttfTitle);
        // Listeners are reattached on every bind, so each row's handlers use the position it was
        // last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                // The FileProvider authority is the app's package name, so the provider must be
                // registered under that authority for the URI to resolve.
                Uri pdfPath = FileProvider.getUriForFile(context, context.getPackageName(), files.get(position));
                // The read grant lets the receiving app open the content URI without having access
                // to the app's own files.
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pdfIntent.setType("image/png");
                pdfIntent.putExtra(Intent.EXTRA_STREAM, pdfPath);

                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // The MIME type comes from the URI's extension, e.g. "letter.pdf" gives
                // "application/pdf"; an unknown or missing extension yields null, which falls back
                // to PDF.
                String type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pdfPath.toString()));
                if (type == null) {
                    type = "application/pdf";
                }
                pdfIntent.setDataAndType(pdfPath, type);
                // If no installed app handles the type, a toast is shown instead of the exception
                // escaping the click.
                try {
                    context.startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                }
            }
        });


        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position));

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri pdfPath = FileProvider.getUriForFile(context, context.getPackageName(), files.get(position));
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                sharingIntent.setType("application/pdf");
                // The subject and body are fixed strings; the file itself travels in EXTRA_STREAM.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://lexora.example/app\n\n");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, pdfPath);

                try
                {
                    context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(context, "No application found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Each position reports its own view type, so the ListView hands back a recycled view only if
     * it was built for that same position; an empty list returns 1 because a count below one is
     * rejected.
     */
    public int getViewTypeCount() {
        if(files.size()>0)
        {
            return files.size();
        }
        else
        {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
