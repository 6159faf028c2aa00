/*
 * Lets the user crop an image, runs text recognition on the crop and turns the result into
 * dictionary lookups. onCreate loads the image URI from the launching intent into the
 * CropImageView. When AppUtils reports a network, tapping nextStep requests an async crop; its
 * callback clears words and passes the bitmap through processBitmap to recognizeText.
 * recognizeText orders the blocks top-to-bottom, then left-to-right, shows their text in
 * contentText and fills words. One word is looked up in Dic_Unicode directly, several are listed
 * in a dialog whose WordAdapter reads the same words list, and none gives a toast; a found word
 * opens Defination with its word and id.
 */
package com.ixvemex.textscanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DictionaryDbHelper;

import com.ixvemex.Defination;
import com.ixvemex.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import textrecognition.TextBlock;
import textrecognition.TextRecognizer;
import vision.Frame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CropAndRotate extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Shows the image loaded in onCreate and produces the crop when nextStep is tapped.
     */
    CropImageView cropImageView;
    /**
     * Set to each crop result before processing; processBitmap recycles that bitmap, so afterwards
     * this field refers to a recycled bitmap.
     */
    public static Bitmap croppedBitmap;
    private TextView nextButton;
    /**
     * Created in onCreate and queried by the Dic_Unicode lookups in both recognizeText and
     * WordAdapter's click handler.
     */
    DictionaryDbHelper dbHelper;
    /**
     * URI string taken from the launching intent and parsed with Uri.parse in onCreate.
     */
    private String imagePath;
    TextView contentText, backButton;
    /**
     * Words from the latest recognition run, cleared in the crop callback before each run;
     * WordAdapter binds and counts straight from this list, so its contents are the dialog's rows.
     */
    private ArrayList<String> words = new ArrayList<>();

    /**
     * Runs text recognition on the bitmap and recycles it afterwards.
     */
    private void processBitmap(Bitmap bitmap) {
        try {
            // Process the image and set it to the TextView.
            recognizeText(bitmap);
        } finally {
            // Always call recycle to free up memory.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Recognizes the text in the bitmap. The returned TextBlocks are
     * sorted based on their locations and split into words. The OCR view is
     * updated with the processed output. If the recognizer is not operational,
     * it displays an appropriate message in a dialog.
     */
    private void recognizeText(Bitmap bitmap) {
        // Create a TextRecognizer instance.
        TextRecognizer textRecognizer =
                new TextRecognizer.Builder(this).build();

        try {

            // When the recognizer is not operational, no frame is built and words stays as it was
            // cleared.
            if (textRecognizer.isOperational()) {
                // Create a Frame from the bitmap and run OCR inside it.
                Frame frame =
                        new Frame.Builder().setBitmap(bitmap).build();
                SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
                List<TextBlock> blockList = new ArrayList<TextBlock>();
                // The SparseArray is copied into a list in index order so that the blocks can be
                // sorted by position.
                for (int index = 0; index < textBlocks.size(); index++) {
                    //get textBlock at i position
                    TextBlock textBlock = textBlocks.valueAt(index);
                    blockList.add(textBlock);
                }
                Collections.sort(blockList,
                        new Comparator<TextBlock>() {
                            @Override
                            public int compare(TextBlock o1, TextBlock o2) {
                                // Example: block A has top 10 and left 50, block B has top 10 and
                                // left 5, and block C has top 8 and left 90. C sorts first by top,
                                // then B comes before A by left; only exactly equal tops fall
                                // through to the left comparison.
                                int diffOfTops = o1.getBoundingBox().top - o2.getBoundingBox().top;
                                int diffOfLefts =
                                        o1.getBoundingBox().left - o2.getBoundingBox().left;
                                if (diffOfTops != 0) {
                                    // If the tops aren't aligned between the two rectangles, the comparison should be based on tops
                                    return diffOfTops;
                                }
                                // If the tops are aligned between the two rectangles, then the comparison should be based on lefts
                                return diffOfLefts;
                            }
                        });
                StringBuilder builder = new StringBuilder();
                for (TextBlock textBlock : blockList) {
                    // Null blocks or null values are skipped; each kept block's text goes into
                    // contentText on its own line.
                    if (textBlock != null && textBlock.getValue() != null) {
                        builder.append(textBlock.getValue());
                        builder.append("\n");
                        // Text is split on whitespace, and every period and comma is removed
                        // from each piece. So "Hello, world." adds "Hello" and "world".
                        String blockText = textBlock.getValue() + "";
                        // Only a space or a newline triggers the whitespace split; a block whose
                        // only whitespace is, say, a tab stays one piece.
                        if (blockText.contains(" ") || blockText.contains("\n")) {
                            String[] tempwords = blockText.split("\\s+");

                            for (String piece : tempwords) {
                                if (!piece.contains(".") && !piece.contains(",")) {
                                    // A leading space makes split return an empty first piece, so
                                    // " hi" gives "" and "hi"; the isEmpty check drops the empty
                                    // one.
                                    if (!piece.trim().isEmpty()) words.add(piece.trim());
                                } else {
                                    piece = piece.replace(".", "");
                                    piece = piece.replace(",", "");
                                    if (!piece.trim().isEmpty()) words.add(piece.trim());
                                }
                            }
                        } else {
                            if (!blockText.contains(".") && !blockText.contains(",")) {
                                words.add(blockText.trim());
                            } else {
                                blockText = blockText.replace(".", "");
                                blockText = blockText.replace(",", "");
                                words.add(blockText.trim());
                            }
                        }

                        System.out.println("#######=======DT " + textBlock.getValue());
                    }
                }
                contentText.setText(builder + "");
                // Exactly one word goes straight to a lookup, more than one opens the word dialog,
                // and none shows a toast.
                if (words.size() == 1) {
                    System.out.println("##===Val " + contentText.getText().toString().trim());
                    // Single quotes are doubled so that the word stays inside the SQL string
                    // literal, so don't becomes don''t. With no % or _ in the word, LIKE compares
                    // it against the whole EngWord value.
                    Cursor cur =
                            dbHelper.query("select * from Dic_Unicode where EngWord like '" +
                                    "" + words.get(0).trim().replace("'", "''") + "'");
                    System.out.println("#####crop cccc " + cur.getCount());
                    System.out.println("#####crop cccc nselect * from Dic_Unicode where EngWord like '" +
                            "" + contentText.getText().toString().trim() + "'");
                    // Only the first matching row's id column is read; the word and id are passed
                    // to Defination as string extras.
                    if (cur.getCount() != 0) {
                        cur.moveToFirst();
                        Intent intent = new Intent(CropAndRotate.this, Defination.class);
                        intent.putExtra("word", "" + words.get(0).trim());
                        intent.putExtra("id", "" + cur.getString(cur.getColumnIndex("id")));
                        startActivity(intent);
                    } else {
                        Toast.makeText(CropAndRotate.this, "Text Not Recognized", Toast.LENGTH_SHORT).show();
                    }
                    // The cursor is closed whether or not a row was found.
                    cur.close();
                } else if (words.size() > 1) {
                    showWordsDialog();
                } else {
                    Toast.makeText(CropAndRotate.this, "Text Not Recognized", Toast.LENGTH_SHORT).show();
                }
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("Text recognizer could not be set up on your device")
                        .show();
            }
        } finally {
            // Released in finally, so the recognizer is let go whether detection succeeds, throws
            // or is skipped.
            textRecognizer.release();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.nextStep:
                // Without a network the crop is not requested, words is left unchanged and only a
                // toast is shown.
                if (AppUtils.isNetworkAvailable(CropAndRotate.this)) {
                    // The listener is set before getCroppedImageAsync so that the crop result
                    // reaches it; it is set again on every tap.
                    cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                        @Override
                        public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                            // Clearing first limits words to this crop's results, because
                            // recognizeText only appends to the list.
                            words.clear();
                            croppedBitmap = result.getBitmap();
                            processBitmap(croppedBitmap);
                        }
                    });
                    cropImageView.getCroppedImageAsync();

                } else {
                    Toast.makeText(CropAndRotate.this, "Please Check Your Internet Connection"
                            , Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crop_and_rotate);
        // The fullscreen flag hides the status bar for this activity's window.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = (TextView) findViewById(R.id.back_ic);
        dbHelper = new DictionaryDbHelper(CropAndRotate.this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uri.parse below expects this extra to hold a URI string.
        imagePath = getIntent().getStringExtra("com.ltapps.textscanner.message");
        System.out.println("####==== " + imagePath);
        contentText = (TextView) findViewById(R.id.content);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        AppCompatImageView appcompactImage = (AppCompatImageView) findViewById(R.id.appcompactImage);
        nextButton = (TextView) findViewById(R.id.nextStep);
        nextButton.setOnClickListener(this);
        // If reading the image throws, the trace is printed and setImageUriAsync is never reached,
        // so the activity stays open with no image loaded.
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imagePath));
            cropImageView.setImageUriAsync(Uri.parse(imagePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
==============================================================================
Shows the recognized words in a dialog
==============================================================================
*/
    public void showWordsDialog() {
        // A full-window dialog with a translucent theme and no title, reusing the
        // activity_recyclerview_textscanner layout.
        final Dialog dialog = new Dialog(CropAndRotate.this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.activity_recyclerview_textscanner);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.txtscanner_recycler);
        TextView backIcon = (TextView) dialog.findViewById(R.id.back_ic);
        // GridLayoutManager extends LinearLayoutManager. With three spans and vertical
        // orientation, words fill rows of three and the list scrolls down, so five words take two
        // rows.
        LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        WordAdapter wordAdapter = new WordAdapter(CropAndRotate.this);
        recyclerView.setAdapter(wordAdapter);
        recyclerView.setLayoutManager(layoutManager);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
===============================================================================
Adapter for word dialog window recycler view with three columns layout
===============================================================================
*/
    public class WordAdapter extends RecyclerView.Adapter<CropAndRotate.WordAdapter.WordViewHolder> {

        /**
         * Used only for the Word Not Found toast.
         */
        Context context;

        /**
         * Holds the word's TextView and the row's RelativeLayout, which takes the click.
         */
        class WordViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public RelativeLayout rootLayout;

            public WordViewHolder(View v) {
                super(v);
                textView = (TextView) v.findViewById(R.id.text1);
                rootLayout = (RelativeLayout) v.findViewById(R.id.root_lay);
            }
        }

        WordAdapter(Context context) {
            this.context = context;

        }

        @Override
        public void onBindViewHolder(CropAndRotate.WordAdapter.WordViewHolder holder, final int position) {
            // Reads the outer activity's words list directly, so the adapter keeps no copy of its
            // own.
            holder.textView.setText(words.get(position));
            // OR-ing adds the underline flag and keeps the TextView's other paint flags.
            holder.textView.setPaintFlags(holder.textView.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            // The click uses the position captured at bind time and runs the same lookup as
            // recognizeText's single-word case, but shows Word Not Found on a miss.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("##===Val " + contentText.getText().toString().trim());
                    Cursor cur =
                            dbHelper.query("select * from Dic_Unicode where EngWord like '" +
                                    "" + words.get(position).trim().replace("'", "''") + "'");
                    System.out.println("#####crop cccc " + cur.getCount());
                    System.out.println("#####crop cccc nselect * from Dic_Unicode where EngWord like '" +
                            "" + words.get(position).trim() + "'");
                    if (cur.getCount() != 0) {
                        cur.moveToFirst();
                        Intent intent = new Intent(CropAndRotate.this, Defination.class);
                        intent.putExtra("word", "" + words.get(position).trim());
                        intent.putExtra("id", "" + cur.getString(cur.getColumnIndex("id")));
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "Word Not Found.", Toast.LENGTH_SHORT).show();
                    }
                    cur.close();
                }
            });
        }

        @Override
        public CropAndRotate.WordAdapter.WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.simple_list_item_txtscanner2, parent, false);
            CropAndRotate.WordAdapter.WordViewHolder vh = new CropAndRotate.WordAdapter.WordViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            // The row count follows words.size() each time RecyclerView asks.
            return words.size();
        }
    }
}
