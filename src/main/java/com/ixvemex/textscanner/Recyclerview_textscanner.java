/*
 * Activity that only displays the activity_recyclerview_textscanner layout, the same layout
 * CropAndRotate puts in its word dialog.
 */
package com.ixvemex.textscanner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;

public class Recyclerview_textscanner extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview_textscanner);
    }
}
