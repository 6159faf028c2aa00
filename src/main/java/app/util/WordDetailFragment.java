/*
 * Builds a detail screen from a single "title" argument that packs an image address, a heading and
 * an HTML body. The body is wrapped in a styled HTML page for a WebView, and Glide loads the image
 * into the backdrop. Tapping share turns the body into plain text and passes it through
 * TamilTransliterator.convert, leaving <tt> segments unconverted. It then opens a dialog listing
 * the activities that accept a text/plain send. The click handler stores queryShareTargets' result
 * in the shareTargets field before building ShareAdapter, because both the adapter and the row
 * click read that field by position. Choosing a row calls shareToApp.
 */
package app.util;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvemex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

// Shows an entry's image, title and HTML text, and lets the user share the text with another app.
public class WordDetailFragment extends Fragment {

    /**
     * This is replaced on each share tap. ShareAdapter and the dialog's row click handler index
     * into it by list position.
     */
    List<ResolveInfo> shareTargets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.st_lay2, container, false);

        ImageView backdrop = (ImageView) view.findViewById(R.id.backdrop);
        WebView web = (WebView) view.findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);


        // The arguments must hold a "title" string with at least two apostrophes, so that the
        // split yields three entries. split breaks on every apostrophe, so one inside the body
        // ends parts[2] at that point.
        String title = getArguments().getString("title");

        // parts[0] is the image address, parts[1] the title, parts[2] the HTML body
        final String[] parts = title.split("\\'");


        PrefsHelper pref = new PrefsHelper();

        CollapsingToolbarLayout appBarLayout =
                (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        final TextView stiky = (TextView) view.findViewById(R.id.sticky);
        TextView txtBack = (TextView) view.findViewById(R.id.txt_back);

        stiky.setText("" + parts[1]);

        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        String mMimeType = "text/html";
        String mEncoding = "utf-8";
        // The page declares the bamini font face from the app's assets, so body text styled with
        // it uses that file. parts[2] is inserted as raw markup after three leading line breaks.
        String html = "<!DOCTYPE html> <html><head>" +
                "<style>" +
                " body { font-size:20px; } " +
                "table { font-size:20px; <font face='bamini' > }" +
                "</style>" +
                "<style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> " +
                "</head> <body >" +
                "<br><br><br>" +
                parts[2] + "</body></html>";

        // The page is handed over as UTF-8 text/html, so the non-ASCII characters in the body are
        // decoded with that charset.
        web.loadDataWithBaseURL("", html, mMimeType, mEncoding, null);

        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as starting a text selection, does not run.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // parts[0] goes to Glide as the image source and is cross-faded into the backdrop when it
        // arrives.
        Glide.with(getActivity()).load("" + parts[0]).transition(DrawableTransitionOptions.withCrossFade()).into(backdrop);


        FloatingActionButton share = (FloatingActionButton) view.findViewById(R.id.fab_share);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = parts[2];

                // Text inside <tt> tags is kept out of the conversion and put back afterwards
                String[] htmlTags = AppUtils.splitBetween(content, "<tt>", "</tt>");
                // Both branches below set this, and it is the text the dialog shares later.
                String contentFinal = null;

                // A null result from splitBetween sends the body down the single-pass branch
                // instead. With two segments, for example, the first is replaced by ((?))0((?))
                // and the second by ((?))1((?)) before the conversion runs.
                if (htmlTags != null) {

                    Log.e("strrr", "" + htmlTags.length);

                    for (int i = 0; i < htmlTags.length; i++) {

                        // String.replace swaps every occurrence. If two segments have the same
                        // text, the first index claims both copies and the later index finds
                        // nothing to replace.
                        content = content.replace(htmlTags[i], "((?))" + i + "((?))");

                        Log.e("strrrr1", content);
                    }

                    // fromHtml drops the tags, and convert then rewrites only the plain text
                    // around the placeholders.
                    String mStr = Html.fromHtml(content).toString();

                    contentFinal = TamilTransliterator.convert(0, mStr);

                    for (int i = 0; i < htmlTags.length; i++) {

                        // Each placeholder is filled with its own segment turned into plain text
                        // by fromHtml, without passing it through convert.
                        contentFinal = contentFinal.replace("((?))" + i + "((?))", Html.fromHtml(htmlTags[i]).toString());

                        Log.e("strrrr2", contentFinal);
                    }
                    // Paired by index: &#36; becomes $, and both &#8242; and &#39; become the
                    // prime U+2032, not an apostrophe.
                    String[] entities = {"&#36;", "&#8242;", "&#39;"};
                    String[] replacements = {"$", "\u2032", "\u2032"};
                    for (int i = 0; i < entities.length; i++) {
                        contentFinal = contentFinal.replace(entities[i], replacements[i]);
                    }
                    contentFinal.replaceAll("&", "%26");
                    contentFinal.replaceAll("\\+", "%2B");
                    String sharetext = (contentFinal.replaceAll("#", "%23"));


                } else {
                    // Without <tt> segments, the whole body goes through fromHtml and convert in
                    // one pass and then through the same entity table.
                    contentFinal = Html.fromHtml(content).toString();

                    contentFinal = TamilTransliterator.convert(0, contentFinal);

                    String[] entities = {"&#36;", "&#8242;", "&#39;"};
                    String[] replacements = {"$", "\u2032", "\u2032"};

                    for (int i = 0; i < entities.length; i++) {
                        contentFinal = contentFinal.replace(entities[i], replacements[i]);
                    }

                    contentFinal.replaceAll("&", "%26");

                    contentFinal.replaceAll("\\+", "%2B");

                    String sharetext = (contentFinal.replaceAll("#", "%23"));

                }
                // A new dialog is built on every tap, so the target list is queried fresh each
                // time.
                final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);

                final ListView appList = (ListView) dialog.findViewById(R.id.share_list);

                // This must be assigned before ShareAdapter is created, because getCount and
                // getView read the field directly.
                shareTargets = queryShareTargets();


                // If no list comes back, the dialog still opens, but with no adapter and no click
                // handler.
                if (shareTargets != null) {
                    ShareAdapter adapter = new ShareAdapter();
                    appList.setAdapter(adapter);
                    // msgText is the converted text. shareText is the same text percent-encoded by
                    // Uri.encode, because one target receives it inside a URI.
                    final String msgText = contentFinal;
                    final String shareText = Uri.encode(msgText);

                    appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ResolveInfo target = shareTargets.get(position);
                            // Only the package name also tested in shareToApp gets the encoded
                            // copy. Every other target gets msgText as it is.
                            shareToApp(target, "com.whatsapp".equals(target.activityInfo.packageName) ? shareText : msgText);
                            dialog.dismiss();

                        }
                    });
                }

                dialog.show();

            }
        });


        return view;
    }


    /**
     * Wraps writ between fixed header and footer text and starts the chosen target. For the one
     * package name tested here, it builds a view intent whose data is a send URI carrying the
     * whole message, limited to that package. Every other target gets ACTION_SEND with the message
     * in EXTRA_TEXT, addressed to the picked activity's exact component.
     */
    private void shareToApp(ResolveInfo shareTarget, String writ) {

        String packageName = shareTarget.activityInfo.packageName;

        if (packageName.equals("com.whatsapp")) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");

            String url = "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://app.example/download\n\n"
                    + writ
                    + " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://app.example/download";

            // Add data to the intent, the receiving app will decide
            // what to do with it.
            sendIntent.setAction(Intent.ACTION_VIEW);
            // Only writ arrives percent-encoded. The surrounding header and footer are placed into
            // the URI string as they are and parsed by Uri.parse.
            String uri = "whatsapp://send?text=" + url;
            Uri myUri = Uri.parse(uri);
            sendIntent.setData(myUri);
            // setPackage limits resolution to that package. If no activity there handles the URI,
            // startActivity throws ActivityNotFoundException.
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);


        } else {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");

            String url = "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://app.example/download\n\n"
                    + writ
                    + " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://app.example/download";

            sendIntent.putExtra(Intent.EXTRA_TEXT, url);


            // An explicit component delivers the intent straight to the activity the user picked,
            // without the system chooser.
            sendIntent.setComponent(new ComponentName(shareTarget.activityInfo.packageName, shareTarget.activityInfo.name));
            sendIntent.setType("text/*");
            startActivity(sendIntent);

        }
    }


    /**
     * Asks the PackageManager for every activity that can receive an ACTION_SEND of text/plain.
     * The text extra plays no part in intent matching, and the list it returns replaces the empty
     * one created first.
     */
    private List<ResolveInfo> queryShareTargets() {
        // Query share targets
        List<ResolveInfo> shareTargets = new ArrayList<ResolveInfo>();
        Intent shareInWhatsApp = new Intent(Intent.ACTION_SEND, null);
        shareInWhatsApp.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareInWhatsApp.setType("text/plain");
        PackageManager mPackageManager = getActivity().getPackageManager();
        shareTargets = mPackageManager.queryIntentActivities(shareInWhatsApp, 0);

        return shareTargets;
    }


    /**
     * Lists shareTargets in the dialog as rows of icon, label and package name. It reads the
     * fragment's field directly, so it always shows the list queried last.
     */
    class ShareAdapter extends BaseAdapter {
        class ViewHolder {
            ImageView iconView;
            TextView nameView;
            TextView packageView;
        }

        PackageManager packageManager;

        public ShareAdapter() {
            // getActivity() must be non-null when the adapter is constructed, because the package
            // manager is taken from it here.
            packageManager = getActivity().getPackageManager();
        }

        @Override
        public int getCount() {
            return shareTargets.size();
        }

        @Override
        public Object getItem(int pos) {
            return shareTargets.get(pos);
        }

        @Override
        public long getItemId(int index) {
            // Every row reports id 0. Clicks are resolved by position, not by id.
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // The ViewHolder rides in the row's tag, so the three findViewById lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.gk_layout_share_app, parent, false);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_app_name);
                holder.packageView = (TextView) convertView.findViewById(R.id.tv_app_package_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ResolveInfo shareTarget = shareTargets.get(index);
            // The icon and label are loaded through the package manager on every bind, including
            // for recycled rows.
            holder.iconView.setImageDrawable(shareTarget.loadIcon(packageManager));
            holder.nameView.setText(shareTarget.loadLabel(packageManager));
            holder.packageView.setText(shareTarget.activityInfo.packageName);
            return convertView;
        }
    }

}
