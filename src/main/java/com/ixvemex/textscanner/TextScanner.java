package com.ixvemex.textscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The OCR scanner's entry: asks for the picture to read, then hands its address to CropAndRotate,
 * which crops it and looks its words up. Without a picture it just closes.
 */
public class TextScanner extends Activity {

    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent crop = new Intent(this, CropAndRotate.class);
            crop.putExtra("com.ltapps.textscanner.message", data.getData().toString());
            startActivity(crop);
        }
        finish();
    }
}
