/*
 * Shows a paged list of book records as rows, with a spinner or offline message row wherever the
 * list holds null, and asks an outside callback for more rows when scrolling reaches the end. At
 * bind time each row chooses view, sample or buy controls from three inputs: a comma-separated
 * list of purchased ids kept in preferences, the pdfType flag and the book's amount. The chosen
 * button labels then act as state. Click handlers read them back to decide between downloading a
 * PDF and starting a purchase. Downloads run on a worker thread into app-private folders and open
 * through FileProvider. A purchase either hands off to another activity through preference values
 * or opens a payment-option dialog, which is kept in a shared field until the pay or cancel button
 * acts on it.
 */
package app.language;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quadevik.FileDownloader;
import app.quadevik.AttrIds;
import app.quadevik.AppInitializer;
import app.quadevik.DrawableIds;
import app.quadevik.IdRes;
import app.quadevik.LayoutIds;
import app.quadevik.StringIds;
import app.quadevik.PrefsStore;
import app.quadevik.QuadeVikUtils;
import app.quadevik.ActionCallback;

import com.brinoria.pdf_store.MainActivity;
import com.brinoria.pdf_store.MainProductView;
import com.brinoria.pdf_store.Payment_Webview;
import com.brinoria.pdf_store.WebDetails;
import com.brinoria.pdf_store.imageslider.TouchImageView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * Each row is a map from string keys to values. Keys such as amount, title, id, filename,
 * filename1 and the sample and size keys are read directly. A map missing one that is read through
 * toString() throws NullPointerException during bind or click.
 */
public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only needs to differ from VIEW_TYPE_LOADING; getItemViewType produces both values and
     * onCreateViewHolder matches on them.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The constructor replaces this empty list with the caller's own list object. Rows the caller
     * appends or removes later, including a null placeholder for the loading row, appear once the
     * caller notifies the adapter.
     */
    ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    Context context;
    PrefsStore prefs;
    /**
     * When equal to "mypdf", any book not yet in the purchased list is recorded as purchased while
     * it is bound, so every row gets view buttons.
     */
    String pdfType ="";
    /**
     * Holds the payment dialog built most recently by either PDF button. The cancel handlers and
     * the confirm methods act on whatever this field holds at click time, so opening a second
     * dialog replaces the reference the first one's buttons will use.
     */
    Dialog dialog=null;
    /**
     * Guards against repeated page requests. The scroll listener sets it only when the network is
     * available, and only resetLoading clears it.
     */
    private boolean loading;
    /**
     * Index of the last visible row; refreshed on each scroll callback and compared with
     * totalCount.
     */
    private int lastVisible;
    private int totalCount;
    /**
     * Called when scrolling reaches the end of the list; may stay null, and then nothing is
     * requested.
     */
    private ActionCallback listener;

    /**
     * Registers a scroll listener on the given RecyclerView, so the adapter should be built once
     * per list. A second instance would add a second listener that requests pages independently.
     */
    public BookListAdapter(Context context, ArrayList<HashMap<String, Object>> items, RecyclerView recyclerView,String mypdf) {
        this.items = items;
        this.context = context;
        prefs = new PrefsStore();
        pdfType = mypdf;

        // Read once here, so the layout manager must be set on the RecyclerView before this
        // constructor runs. A null one makes the first scroll callback fail; a manager that is not
        // a LinearLayoutManager fails the cast right away.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows and the last visible index 9, 10 <= 9 + 1 holds and a
                // request fires; with last visible 7, 10 <= 8 is false and nothing happens.
                totalCount = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastVisibleItemPosition();


                System.out.println("total count : " + totalCount);
                System.out.println("last count : " + lastVisible);
                // Ask for the next page once the last item comes into view
                if (!loading && totalCount <= lastVisible + 1) {
                    System.out.println("inside count : 1");

                    // The callback runs whether or not the device is online, but loading is set
                    // only when online. Offline, every further scroll that still meets the end
                    // condition calls the listener again.
                    if (listener != null) {
                        listener.onAction();
                    }
                    if (QuadeVikUtils.isNetworkAvailable(context)) {
                        loading = true;
                    }
                }
            }
        });
    }

    /**
     * The owner calls this after a requested page has been added, or its request has failed, so
     * the next scroll to the end can request again. Without it, no further page is ever requested.
     */
    public void resetLoading() {
        loading = false;
    }


    /**
     * Replaces any earlier callback; only one is kept.
     */
    public void setListener(ActionCallback callback) {
        listener = callback;
    }
    public void onEmptyCallback(AppInitializer callback) {
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row. Example: [bookA, bookB, null] yields two book rows
        // and a loading row at position 2.
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Looks up every view of a book row once at creation, so binds only set text, images,
     * visibility and listeners.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, priceText, pagesText;
        TextView sampleButton, sample2Button, pdfButton, pdf2Button, detailsButton, shareButton;
        ImageView coverImage;

        BookViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(IdRes.cover_image);
            titleText = view.findViewById(IdRes.title_text);
            priceText = view.findViewById(IdRes.price_text);
            pagesText = view.findViewById(IdRes.pages_text);
            sampleButton = view.findViewById(IdRes.sample_button);
            sample2Button = view.findViewById(IdRes.sample2_button);
            pdfButton = view.findViewById(IdRes.pdf_button);
            pdf2Button = view.findViewById(IdRes.pdf2_button);
            detailsButton = view.findViewById(IdRes.details_button);
            shareButton = view.findViewById(IdRes.share_button);
        }
    }

    /**
     * Holds the spinner and the message view of the loading row; only one of the two is shown per
     * bind.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView messageView;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(IdRes.loading_progress);
            messageView = view.findViewById(IdRes.loading_message);
        }
    }

    /**
     * Book rows get text, cover, labels and listeners. Loading rows get spinner or offline message
     * depending on the network at bind time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BookViewHolder) {
            BookViewHolder bookHolder = (BookViewHolder) holder;
            // Example: amount "120" and discount_amount "99" give a struck "₹ 120" followed by a
            // bold "₹ 99". An amount equal to "0" shows only free_text in bold.
            String amountHtml;
            if(items.get(position).get("amount").equals("0")){
                amountHtml = "<b>"+items.get(position).get("free_text");
            }else {
                amountHtml = "<strike>₹ " + items.get(position).get("amount") + "</strike> - <b>₹ " + items.get(position).get("discount_amount") + "</b>";
            }
            // Appending "" turns a missing title into the text "null" instead of throwing.
            bookHolder.titleText.setText(items.get(position).get("title") + "");
            bookHolder.priceText.setText(Html.fromHtml(amountHtml));
            bookHolder.pagesText.setText("Pages " + items.get(position).get("pages"));

            // Glide shows the placeholder while loading and keeps it if the image cannot be
            // fetched.
            com.bumptech.glide.Glide.with(context)
                    .load(items.get(position).get("image_url"))
                    .placeholder(DrawableIds.book_placeholder)
                    .error(DrawableIds.book_placeholder)
                    .skipMemoryCache(false)
                    .into(bookHolder.coverImage);

            // Every listener captures this bind's position. After rows are inserted or removed,
            // the adapter must be notified so rows rebind; otherwise clicks act on the map now at
            // the old index.
            bookHolder.coverImage.setOnClickListener((view) -> onImageClick(position,view));

            bookHolder.detailsButton.setOnClickListener(view -> openDetails(position,view));

            bookHolder.sampleButton.setOnClickListener(view -> downloadSample(position,view));

            bookHolder.sample2Button.setOnClickListener(view -> downloadSample1(position,view));
            // Read before the mypdf branch below writes to the same preference, so the book
            // written there still takes that branch during this bind.
            String[] split_string = prefs.getPrefString(context, "purchased_book").split(",");
            ArrayList<String> plnaets = new ArrayList<>(Arrays.asList(split_string));
            // With a second sample file the row shows two sample buttons labelled 1 and 2; without
            // one, the second is hidden and the first has the plain label.
            if (items.get(position).get("spdf_filename1").toString().equals("")) {
                bookHolder.sample2Button.setVisibility(View.GONE);
                bookHolder.sampleButton.setText("View Sample");
            } else {
                bookHolder.sample2Button.setVisibility(View.VISIBLE);
                bookHolder.sampleButton.setText("View Sample1");
                bookHolder.sample2Button.setText("View Sample2");
            }
            // Example: purchased_book "12,40" and id "40" give index 1, so the row shows view
            // buttons and hides both sample buttons. The ids must match as exact strings.
            if (plnaets.indexOf(items.get(position).get("id").toString()) > -1) {
                if (items.get(position).get("filename1").toString().equals("")) {
                    bookHolder.pdf2Button.setVisibility(View.GONE);
                    bookHolder.pdfButton.setText("View PDF");
                } else {
                    bookHolder.pdfButton.setText("View PDF1");
                    bookHolder.pdf2Button.setText("View PDF2");
                    bookHolder.pdf2Button.setVisibility(View.VISIBLE);
                }
                bookHolder.sampleButton.setVisibility(View.GONE);
                bookHolder.sample2Button.setVisibility(View.GONE);
                System.out.println("split string : " + plnaets.indexOf(items.get(position).get("id").toString()));
            } else if(pdfType.equals("mypdf")){
                // Remember the book as purchased
                if (prefs.getPrefString(context, "purchased_book").equals("")) {
                    // First recorded id is stored alone, with no leading comma.
                    prefs.putPrefString(context, "purchased_book", items.get(position).get("id").toString());
                } else {
                    // Appends with a comma, giving for example "12,40" after "12". This branch is
                    // reached only when the id is missing from the list, so it does not add
                    // duplicates while the stored list stays in step.
                    prefs.putPrefString(context, "purchased_book", prefs.getPrefString(context, "purchased_book") + "," + items.get(position).get("id").toString());
                }
                // Same labels as a purchased book: one view button, or two when filename1 is set.
                if (items.get(position).get("filename1").toString().equals("")) {
                    bookHolder.pdf2Button.setVisibility(View.GONE);
                    bookHolder.pdfButton.setText("View PDF");
                } else {
                    bookHolder.pdfButton.setText("View PDF1");
                    bookHolder.pdf2Button.setText("View PDF2");
                    bookHolder.pdf2Button.setVisibility(View.VISIBLE);
                }
                bookHolder.sampleButton.setVisibility(View.GONE);
                bookHolder.sample2Button.setVisibility(View.GONE);
            } else {
                // A free book gets view buttons without going through purchase, while nothing is
                // written to the purchased list.
                if(items.get(position).get("amount").equals("0")){
                    if (items.get(position).get("filename1").toString().equals("")) {
                        bookHolder.pdf2Button.setVisibility(View.GONE);
                        bookHolder.pdfButton.setText("View PDF");
                    } else {
                        bookHolder.pdfButton.setText("View PDF1");
                        bookHolder.pdf2Button.setText("View PDF2");
                        bookHolder.pdf2Button.setVisibility(View.VISIBLE);
                    }
                    bookHolder.sampleButton.setVisibility(View.GONE);
                    bookHolder.sample2Button.setVisibility(View.GONE);
                }else {

                    // onPdfButtonClick treats any label other than "View PDF" or "View PDF1" as a
                    // purchase, so this text sends the click to the buy flow. The sample button is
                    // made visible again because a reused holder may have hidden it for an earlier
                    // row.
                    bookHolder.pdfButton.setText("Buy PDF");
                    bookHolder.pdf2Button.setVisibility(View.GONE);
                    bookHolder.sampleButton.setVisibility(View.VISIBLE);
                }

            }


            bookHolder.shareButton.setOnClickListener(view -> sharePurchaseLink(position,view));

            // Set on every bind so reused holders keep the same title colour.
            bookHolder.titleText.setBackgroundColor(Color.parseColor("#035b76"));

            // Both handlers read the labels set above to choose their action, so changing a label
            // string here also needs the matching comparison changed there.
            bookHolder.pdfButton.setOnClickListener((view) -> onPdfButtonClick(bookHolder, position, view));

            bookHolder.pdf2Button.setOnClickListener((view) -> onPdf2ButtonClick(bookHolder,position,view));
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;

            // Checked only when the row is bound; the row does not switch between spinner and
            // message until it is bound again.
            if (QuadeVikUtils.isNetworkAvailable(context)) {
                loadingHolder.messageView.setVisibility(View.GONE);
                loadingHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingHolder.messageView.setVisibility(View.VISIBLE);
                loadingHolder.progressBar.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the book row or the loading row layout according to the type from
        // getItemViewType.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.book_item, parent, false);
            return new BookViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a type getItemViewType never returns.
        return null;
    }


    /**
     * Downloads the first sample when it exists, otherwise the second. With no sample file nothing
     * happens and no message is shown.
     */
    private void downloadSample(int position, View view) {
        if (QuadeVikUtils.isNetworkAvailable(context)) {
            if (!items.get(position).get("spdf_filename").toString().equals("")) {
                // The stored file name is cut at "/" and element 1 is used as the local name.
                // Example: "uploads/sample.pdf" is saved as "sample.pdf" under the sample_pdf
                // folder, while "a/b/c.pdf" gives "b". A value with no "/" throws
                // ArrayIndexOutOfBoundsException on the click, before any download starts.
                downloadFile("https://www.store.example/pdf_store/admin/" + items.get(position).get("spdf_filename"), items.get(position).get("spdf_filename").toString().split("/")[1], "sample_pdf", items.get(position).get("spdf_filename_size").toString());

            } else if (!items.get(position).get("spdf_filename1").toString().equals("")) {
                // Saved under sample_pdf1, the same folder downloadSample1 uses, so both buttons
                // reuse one cached copy.
                downloadFile("https://www.store.example/pdf_store/admin/" + items.get(position).get("spdf_filename1"), items.get(position).get("spdf_filename1").toString().split("/")[1], "sample_pdf1", items.get(position).get("spdf_filename1_size").toString());
            }


        } else { QuadeVikUtils.showToast(context, context.getResources().getString(StringIds.no_internet));}
    }

    /**
     * Downloads only the second sample and does nothing when that file name is empty.
     */
    private void downloadSample1(int position, View view) {
        if (QuadeVikUtils.isNetworkAvailable(context)) {
            if (!items.get(position).get("spdf_filename1").toString().equals("")) {
                downloadFile("https://www.store.example/pdf_store/admin/" + items.get(position).get("spdf_filename1"), items.get(position).get("spdf_filename1").toString().split("/")[1], "sample_pdf1", items.get(position).get("spdf_filename1_size").toString());
            }

        } else {  QuadeVikUtils.showToast(context, context.getResources().getString(StringIds.no_internet));}
    }

    /**
     * Example: title "Maths & Science" becomes "Maths - Science" in the message, followed by a
     * blank line and the item's url value; the id is passed on separately.
     */
    private void sharePurchaseLink(int position, View view) {
        String str_text = "Click below link to purchase PDF " + items.get(position).get("title").toString().replaceAll("&", "-") + "\n\n";
        String str_share = "" + items.get(position).get("url").toString();
        str_text = str_text + str_share;
        QuadeVikUtils.shareProduct(context,str_text, "" + items.get(position).get("id"));
    }

    /**
     * Dismisses whichever dialog the shared field holds when the cancel button is tapped.
     */
    private void cancelPurchaseDialog(View v) {
        dialog.dismiss();
    }

    /**
     * Runs when the pay button of the dialog opened from the first PDF button is tapped.
     * selectView holds the option view last tapped, read at click time.
     */
    private void confirmPayment2(View[] selectView, int position, View v) {
        // Still null when no payment option has been tapped, which produces the "select" toast.
        if (selectView[0] != null) {
            // The option's tag decides the route: "other_payment" posts to a web view, and any
            // other tag is passed on as the payment method.
            if (selectView[0].getTag().toString().equals("other_payment")) {
                if (!QuadeVikUtils.isNetworkAvailable(context)) {Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                } else {
                    String Postdata = "";
                    try {
                        // URLEncoder turns a space into "+", so "a b" is sent as "a+b". The
                        // campaign value is appended as stored. UTF-8 is always supported, so the
                        // catch leaves Postdata empty only in theory.
                        Postdata = "phonenumber=" + URLEncoder.encode(prefs.getPrefString(context, "mobile_no") + "", "UTF-8") + "&action=" + URLEncoder.encode("payment", "UTF-8") + "&productid=" + URLEncoder.encode(items.get(position).get("id") + "", "UTF-8") + "&campaign=" + prefs.getPrefString(context, "campaign");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Only this branch dismisses the dialog here; the other branch passes the
                    // dialog to requestOrderAndPay.
                    openPaymentWebview(Postdata, items.get(position).get("id") + "");
                    dialog.dismiss();
                }
            } else {
                // Written before the network check, so these purchase values are stored even when
                // the request does not go out.
                prefs.putPrefString(context, "PDR_STORE_BUY_product_id", items.get(position).get("id") + "");
                prefs.putPrefString(context, "PDR_STORE_BUY_dis_amount", items.get(position).get("discount_amount") + "");
                prefs.putPrefString(context, "PDR_STORE_BUY_title", items.get(position).get("title") + "");
                if (!QuadeVikUtils.isNetworkAvailable(context)) {Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the shared dialog together with the chosen option's tag.
                    MainProductView.requestOrderAndPay(context,dialog,selectView[0].getTag().toString());

                }
            }
        } else {Toast.makeText(context, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();}
    }

    /**
     * "View PDF" and "View PDF1" both download filename into download_pdf; any other label, such
     * as "Buy PDF", starts a purchase. Offline, only a toast is shown.
     */
    private void onPdfButtonClick(BookViewHolder holder, int position, View v) {
        if (QuadeVikUtils.isNetworkAvailable(context)) {
            if (holder.pdfButton.getText().toString().equals("View PDF")) {
                // Same cut at "/" as the sample downloads; a name without "/" throws before the
                // download starts.
                downloadFile("https://www.store.example/pdf_store/admin/" + items.get(position).get("filename"), items.get(position).get("filename").toString().split("/")[1], "download_pdf", items.get(position).get("filename_size").toString());
            } else if (holder.pdfButton.getText().toString().equals("View PDF1")) {
                downloadFile("https://www.store.example/pdf_store/admin/" + items.get(position).get("filename"), items.get(position).get("filename").toString().split("/")[1], "download_pdf", items.get(position).get("filename_size").toString());
            } else {
                // An empty status preference hands the purchase to MainActivity through the values
                // stored below; otherwise the payment dialog opens in place.
                if (prefs.getPrefString(context, "status").equals("")) {
                    prefs.putPrefString(context, "view_pdf", "yes");
                    // These keys carry the product, the amounts and the title to the activity
                    // started below; they stay stored after it returns.
                    prefs.putPrefString(context, "PDR_STORE_BUY_url", "https://store.example/pdf_store/paytm/pgRedirect_app.php");
                    prefs.putPrefString(context, "PDR_STORE_BUY_product_id", items.get(position).get("id") + "");
                    prefs.putPrefString(context, "PDR_STORE_BUY", "yes");
                    prefs.putPrefString(context, "PDR_STORE_BUY_amount", items.get(position).get("amount") + "");
                    prefs.putPrefString(context, "PDR_STORE_BUY_dis_amount", items.get(position).get("discount_amount") + "");
                    prefs.putPrefString(context, "PDR_STORE_BUY_title", "" + items.get(position).get("title"));

                    context.startActivity(new Intent(context, MainActivity.class));
                } else {
                    prefs.putPrefString(context, "view_pdf", "yes");
                    // Replaces the shared dialog field, so the cancel and pay buttons built below
                    // act on this dialog until another one is opened.
                    dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(LayoutIds.payment_dialog);
                    // One-element holders so the click listeners can track the chosen payment method
                    final View[] prevSelected = {null};
                    final View[] selected = {null};
                    final ImageView[] prevIcon = {null};
                    final ImageView[] icon = {null};
                    ImageView cancelBtn = dialog.findViewById(IdRes.cancel_button);

                    // Each option layout wraps one payment method; its view tag is what
                    // confirmPayment2 reads as the method.
                    LinearLayout paytm_layout = dialog.findViewById(IdRes.paytm_layout);

                    LinearLayout phonepay_layout = dialog.findViewById(IdRes.phonepay_layout);

                    LinearLayout other_layout = dialog.findViewById(IdRes.other_layout);

                    LinearLayout netbanking_layout = dialog.findViewById(IdRes.netbanking_layout);

                    LinearLayout cards_layout = dialog.findViewById(IdRes.cards_layout);

                    ImageView paytm_img = dialog.findViewById(IdRes.paytm_img);

                    ImageView phonepay_img = dialog.findViewById(IdRes.phonepay_img);

                    ImageView other_img = dialog.findViewById(IdRes.other_img);

                    ImageView netbanking_img = dialog.findViewById(IdRes.netbanking_img);
                    ImageView card_img = dialog.findViewById(IdRes.card_img);

                    TextView amount_tv = dialog.findViewById(IdRes.amount_tv);
                    TextView btn_pay = dialog.findViewById(IdRes.btn_pay);
                    // Both texts show discount_amount, the amount after discount, not amount.
                    amount_tv.setText("₹ " + items.get(position).get("discount_amount"));
                    btn_pay.setText("PAY ₹ " + items.get(position).get("discount_amount"));

                    // This option is hidden unless the package checked here is installed; the next
                    // check does the same for the following option.
                    if (!QuadeVikUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", context)) {
                        paytm_layout.setVisibility(View.GONE);
                    }


                    if (!QuadeVikUtils.isPackageInstalled("com.phonepe.app", context)) {
                        phonepay_layout.setVisibility(View.GONE);
                    }



                    // Moves the selection to the tapped option. The earlier option's background,
                    // animation and radio icon are reset first, then the new one is highlighted
                    // and the pay button animates. Example: tap this option, then the next one;
                    // after the second tap, prevSelected and selected both point to the next one
                    // and this option shows the unselected background.
                    paytm_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = paytm_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps as the option above; only the radio icon turned on
                    // differs.
                    phonepay_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = phonepay_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps. The tag of this layout is the one compared with
                    // "other_payment" on pay.
                    other_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = other_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps, with its own radio icon.
                    netbanking_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = netbanking_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps, with its own radio icon. Tapping an already selected
                    // option resets and reapplies its highlight and restarts its animation.
                    cards_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = card_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });


                    cancelBtn.setOnClickListener((view) -> cancelPurchaseDialog(view));

                    // Passes the array itself, so the pay click sees whichever option was tapped
                    // last.
                    btn_pay.setOnClickListener((view) -> confirmPayment2(selected, position, view));

                    // Shown only after all listeners are attached.
                    dialog.show();

                }
            }
        } else { QuadeVikUtils.showToast(context, context.getResources().getString(StringIds.no_internet));}
    }



    /**
     * Dismisses the shared dialog; used by the dialog opened from the second PDF button.
     */
    private void dismissPayDialog(View v) {
        dialog.dismiss();
    }

    /**
     * Same checks and routes as confirmPayment2; wired to the pay button of the dialog opened from
     * the second PDF button.
     */
    private void confirmPayment(View[] selectView, int position, View v) {
        if (selectView[0] != null) {
            if (selectView[0].getTag().toString().equals("other_payment")) {
                if (!QuadeVikUtils.isNetworkAvailable(context)) {Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                } else {
                    String Postdata = "";
                    try {
                        // Same body format as in confirmPayment2: phone number, action and product
                        // id encoded, campaign appended as stored.
                        Postdata = "phonenumber=" + URLEncoder.encode(prefs.getPrefString(context, "mobile_no") + "", "UTF-8") + "&action=" + URLEncoder.encode("payment", "UTF-8") + "&productid=" + URLEncoder.encode(items.get(position).get("id") + "", "UTF-8") + "&campaign=" + prefs.getPrefString(context, "campaign");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    openPaymentWebview(Postdata, items.get(position).get("id") + "");
                    dialog.dismiss();
                }
            } else {
                prefs.putPrefString(context, "PDR_STORE_BUY_product_id", items.get(position).get("id") + "");
                prefs.putPrefString(context, "PDR_STORE_BUY_dis_amount", items.get(position).get("discount_amount") + "");
                prefs.putPrefString(context, "PDR_STORE_BUY_title", items.get(position).get("title") + "");
                if (!QuadeVikUtils.isNetworkAvailable(context)) {Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                } else {
                    MainProductView.requestOrderAndPay(context,dialog,selectView[0].getTag().toString());

                }
            }
        } else {Toast.makeText(context, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();}
    }



    /**
     * Opens the cover image full screen; image_url is turned into text, so a missing key becomes
     * "null".
     */
    private void onImageClick(int position, View v) {
        showImageDialog(context, "" + items.get(position).get("image_url"));
    }

    /**
     * Starts WebDetails with the item's fields as string extras. Missing keys arrive as the text
     * "null" because each value is joined with "".
     */
    private void openDetails(int position, View view) {
        prefs.putPrefString(context, "view_pdf", "yes");
        String Postdata = "";
        try {
            // Unlike the payment body, this one carries only the action and the product id.
            Postdata = "action=" + URLEncoder.encode("payment", "UTF-8") + "&productid=" + URLEncoder.encode(items.get(position).get("id") + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sampleUrl = "";
        String sampleUrl1 = "";
        // A sample URL stays empty when its file name is empty, so WebDetails can tell that the
        // sample does not exist.
        if (!items.get(position).get("spdf_filename").toString().equals("")) {
            sampleUrl = "https://www.store.example/pdf_store/admin/" + items.get(position).get("spdf_filename");
        }
        if (!items.get(position).get("spdf_filename1").toString().equals("")) {
            sampleUrl1 = "https://www.store.example/pdf_store/admin/" + items.get(position).get("spdf_filename1");
        }
        Intent details = new Intent(context, WebDetails.class);
        details.putExtra("details", items.get(position).get("description") + "");
        details.putExtra("postdetails", Postdata + "");
        details.putExtra("sample1", sampleUrl + "");
        details.putExtra("sample2", sampleUrl1 + "");
        details.putExtra("title", items.get(position).get("title") + "");
        details.putExtra("product_id", items.get(position).get("id") + "");
        details.putExtra("filename", items.get(position).get("filename") + "");
        details.putExtra("filename1", items.get(position).get("filename1") + "");
        details.putExtra("filename_size", items.get(position).get("filename_size") + "");
        details.putExtra("spdf_filename_size", items.get(position).get("spdf_filename_size") + "");
        details.putExtra("filename1_size", items.get(position).get("filename1_size") + "");
        details.putExtra("spdf_filename1_size", items.get(position).get("spdf_filename1_size") + "");
        details.putExtra("amount", items.get(position).get("amount") + "");
        details.putExtra("discount_amount", items.get(position).get("discount_amount") + "");
        context.startActivity(details);
    }

    /**
     * Must be called on a thread with a Looper, normally the main thread. The Handler below is
     * bound to the caller's looper, and requireNonNull throws otherwise. size is the expected file
     * length in bytes as text, used to decide whether a cached copy is reused.
     */
    public void downloadFile(String fileurl, String filename, String folder, String size) {
        // Not cancellable by back or outside touch, so it closes only when the handler finishes,
        // on success or failure.
        ProgressDialog mprogressDialog = new ProgressDialog(context);
        mprogressDialog.setMessage(context.getResources().getString(StringIds.downloading));
        mprogressDialog.setCancelable(false);
        mprogressDialog.setCanceledOnTouchOutside(false);
        mprogressDialog.show();
        // One-element array shared by the worker thread and the handler. It holds the target
        // file's path, or "" after a failure.
        String[] path = {""};

        // Opens the downloaded PDF once the worker thread has finished
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message message) {
                ((Runnable) () -> {
                    System.out.println("onPostExecute");
                    // An empty path means the worker hit an exception, so a failure toast is shown
                    // instead of opening the file.
                    if (!path[0].equals("")) {
                        prefs.putPrefString(context, "view_pdf", "yes");
                        // The authority is the package name, so the app's FileProvider must be
                        // declared with that authority and with paths covering these files-dir
                        // folders. Otherwise getUriForFile throws here.
                        Uri uri = FileProvider.getUriForFile(context, "" + context.getPackageName(), new File("" + path[0]));
                        System.out.println("FileProvider : " + uri + "");
                        Intent target = new Intent(Intent.ACTION_VIEW);
                        target.setDataAndType(uri, "application/pdf");
                        // Lets the viewer app read the content URI without the app sharing the
                        // file path.
                        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // With no app that handles PDFs, startActivity throws
                            // ActivityNotFoundException and the toast below is shown.
                            context.startActivity(target);
                        } catch (Exception e) {
                            Toast.makeText(context, "" + context.getResources().getString(StringIds.no_pdf_app), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                    // Runs in both outcomes, and for a viewer start that failed, so the progress
                    // dialog never stays up.
                    mprogressDialog.dismiss();
                }).run();
            }
        };

        // Disk and network work stay off the looper thread; the handler receives the result.
        new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    String url = fileurl;
                    String name = filename;
                    String folder_name = folder;
                    File file;
                    // Folders are one level below getFilesDir, such as sample_pdf or
                    // download_pdf1. mkdir's result is ignored because the folder usually exists
                    // already after the first download.
                    File subdir = new File(new File("" + context.getFilesDir()), folder_name + "");
                    subdir.mkdir();
                    file = new File(new File("" + subdir), name + "");
                    // Set before downloading, so an exception during the download is the only case
                    // that clears it.
                    path[0] = file.getAbsolutePath();
                    // A missing file is created and downloaded every time.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        FileDownloader.downloadFile(url, file);

                    } else {
                        // Download again when the stored copy's size differs from the expected one
                        if (file.length() != (int) (Float.parseFloat(size))) {
                            // Example: size "2048.0" becomes 2048; a stored file of 2048 bytes is
                            // reused without a download, while 1900 bytes causes a new download.
                            // createNewFile on an existing file returns false and changes nothing.
                            // A size that is not a number throws NumberFormatException, reaching
                            // the catch below.
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            FileDownloader.downloadFile(url, file);
                        }

                    }

                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    e.printStackTrace();
                    path[0] = "";
                }

                // Sent in every outcome, so the handler always runs and closes the progress
                // dialog.
                handler.sendEmptyMessage(0);

            }
        }.start();

    }


    /**
     * Opens a translucent dialog with a zoomable image loaded by Glide; the placeholder stays when
     * loading fails. Each call builds a new dialog.
     */
    public void showImageDialog(Context context, String imageUrl) {
        Dialog builder = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(LayoutIds.image_dialog);
        TouchImageView zoomImage = builder.findViewById(IdRes.zoom_image);
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .placeholder(DrawableIds.image_placeholder)
                .error(DrawableIds.image_placeholder)
                .skipMemoryCache(false)
                .into(zoomImage);

        builder.show();
    }

    /**
     * "View PDF2" downloads filename1 into download_pdf1; any other label starts the same purchase
     * flow as the first button. Offline, only a toast is shown.
     */
    private void onPdf2ButtonClick(BookViewHolder holder, int position, View v) {
        if (QuadeVikUtils.isNetworkAvailable(context)) {
            if (holder.pdf2Button.getText().toString().equals("View PDF2")) {
                // Cut at "/" like the other downloads; saved in its own folder, so the two PDFs of
                // one book never share a cached file.
                downloadFile("https://www.store.example/pdf_store/admin/" + items.get(position).get("filename1"), items.get(position).get("filename1").toString().split("/")[1], "download_pdf1", items.get(position).get("filename1_size").toString());
            } else {
                // Same split as the first button: an empty status goes to MainActivity with the
                // purchase values stored, and otherwise the payment dialog opens.
                if (prefs.getPrefString(context, "status").equals("")) {
                    prefs.putPrefString(context, "view_pdf", "yes");
                    prefs.putPrefString(context, "PDR_STORE_BUY_url", "https://store.example/pdf_store/paytm/pgRedirect_app.php");
                    prefs.putPrefString(context, "PDR_STORE_BUY_product_id", items.get(position).get("id") + "");
                    prefs.putPrefString(context, "PDR_STORE_BUY", "yes");
                    prefs.putPrefString(context, "PDR_STORE_BUY_amount", items.get(position).get("amount") + "");
                    prefs.putPrefString(context, "PDR_STORE_BUY_dis_amount", items.get(position).get("discount_amount") + "");
                    prefs.putPrefString(context, "PDR_STORE_BUY_title", "" + items.get(position).get("title"));

                    context.startActivity(new Intent(context, MainActivity.class));
                } else {
                    prefs.putPrefString(context, "view_pdf", "yes");
                    // Replaces the shared dialog field in the same way as the dialog from the
                    // first PDF button.
                    dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(LayoutIds.payment_dialog);
                    // One-element holders so the click listeners can track the chosen payment method
                    final View[] prevSelected = {null};
                    final View[] selected = {null};
                    final ImageView[] prevIcon = {null};
                    final ImageView[] icon = {null};
                    ImageView cancelBtn = dialog.findViewById(IdRes.cancel_button);

                    LinearLayout paytm_layout = dialog.findViewById(IdRes.paytm_layout);

                    LinearLayout phonepay_layout = dialog.findViewById(IdRes.phonepay_layout);

                    LinearLayout other_layout = dialog.findViewById(IdRes.other_layout);

                    LinearLayout netbanking_layout = dialog.findViewById(IdRes.netbanking_layout);

                    LinearLayout cards_layout = dialog.findViewById(IdRes.cards_layout);

                    ImageView paytm_img = dialog.findViewById(IdRes.paytm_img);

                    ImageView phonepay_img = dialog.findViewById(IdRes.phonepay_img);

                    ImageView other_img = dialog.findViewById(IdRes.other_img);

                    ImageView netbanking_img = dialog.findViewById(IdRes.netbanking_img);
                    ImageView card_img = dialog.findViewById(IdRes.card_img);

                    TextView amount_tv = dialog.findViewById(IdRes.amount_tv);
                    TextView btn_pay = dialog.findViewById(IdRes.btn_pay);
                    amount_tv.setText("₹ " + items.get(position).get("discount_amount"));
                    btn_pay.setText("PAY ₹ " + items.get(position).get("discount_amount"));

                    // Same package checks as the first dialog; an option whose package is missing
                    // is hidden.
                    if (!QuadeVikUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", context)) {
                        paytm_layout.setVisibility(View.GONE);
                    }


                    if (!QuadeVikUtils.isPackageInstalled("com.phonepe.app", context)) {
                        phonepay_layout.setVisibility(View.GONE);
                    }



                    // Same selection steps as in the first dialog; the last tapped option is kept
                    // in selected.
                    paytm_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = paytm_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps, with its own radio icon.
                    phonepay_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = phonepay_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps; its tag is the one compared with "other_payment".
                    other_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = other_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps, with its own radio icon.
                    netbanking_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = netbanking_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    // Same selection steps, with its own radio icon.
                    cards_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected[0] = v;
                            if (prevSelected[0] != null) {
                                prevSelected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_unselected_bg));
                                prevSelected[0].clearAnimation();
                                prevSelected[0] = selected[0];
                            } else {
                                prevSelected[0] = selected[0];
                            }
                            icon[0] = card_img;
                            if (prevIcon[0] != null) {
                                prevIcon[0].setImageResource(DrawableIds.radio_off);
                                prevIcon[0] = icon[0];
                            } else {
                                prevIcon[0] = icon[0];
                            }
                            selected[0].setBackground(context.getResources().getDrawable(DrawableIds.payment_selected_bg));
                            icon[0].setImageResource(DrawableIds.radio_on);
                            selected[0].startAnimation(AnimationUtils.loadAnimation(context, AttrIds.select_anim));
                            btn_pay.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.pay_anim));
                        }
                    });

                    cancelBtn.setOnClickListener((view) -> dismissPayDialog(view));

                    // Wired to confirmPayment, whose checks and routes are the same as
                    // confirmPayment2.
                    btn_pay.setOnClickListener((view) -> confirmPayment(selected, position, view));

                    dialog.show();

                }
            }
        } else { QuadeVikUtils.showToast(context, context.getResources().getString(StringIds.no_internet));}
    }

    /**
     * The first argument is the form body, sent as the "post" extra; the "url" extra is always the
     * fixed redirect address set below.
     */
    public void openPaymentWebview(String url, String products) {
        Intent i = new Intent(context, Payment_Webview.class);
        // The target address is fixed here and does not come from the arguments, so every caller's
        // body goes to the same endpoint.
        i.putExtra("url", "https://store.example/pdf_store/paytm/pgRedirect_app.php");
        i.putExtra("post", "" + url);
        i.putExtra("product_id", "" + products);
        context.startActivity(i);
    }
}
