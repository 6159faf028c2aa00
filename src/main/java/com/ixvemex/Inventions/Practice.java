/*
 * Quiz "Learn" menu screen: it hides the main content, shows the toolbar header with its subtitle,
 * and gives three buttons that each open a separate screen. onResume hides the ad container when
 * the "pur_ads" preference equals "yes".
 */
package com.ixvemex.Inventions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;

import app.prefs.PreferenceHelper;

public class Practice extends AppCompatActivity {

	Toolbar toolbar;
	ImageView backArrow;
	TextView subtitleText;
	RelativeLayout contentLayout;
	LinearLayout headerLayout;

	LinearLayout iigButton, iiyButton, iicButton;
	LinearLayout adsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		backArrow = (ImageView) toolbar.findViewById(R.id.backarrow);
		subtitleText = (TextView) toolbar.findViewById(R.id.subtitle);

		headerLayout = (LinearLayout) toolbar.findViewById(R.id.linear_layout2);
		ImageView searchButton = (ImageView) findViewById(R.id.searchbutton);
		EditText searchEdit = (EditText) findViewById(R.id.searchedit);
		contentLayout = findViewById(R.id.relativelayout_1);
		// The content area is hidden and the header shown, so only the subtitle and the three
		// choice buttons are visible.
		contentLayout.setVisibility(View.GONE);
		headerLayout.setVisibility(View.VISIBLE);

		subtitleText.setText("Quiz - Learn");


		adsLayout = findViewById(R.id.ads_lay);
		iigButton = findViewById(R.id.iig);
		iiyButton = findViewById(R.id.iiy);
		iicButton = findViewById(R.id.iic);

		// Each choice opens its own activity and leaves this menu on the back stack, so pressing
		// back returns here.
		iigButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Practice.this, IIG_Activity.class);
				startActivity(intent);
			}
		});

		iiyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Practice.this, IIY_Activity.class);
				startActivity(intent);
			}
		});

		iicButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Practice.this, IIC_Activity.class);
				startActivity(intent);
			}
		});

		backArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onResume() {

		PreferenceHelper p1=new PreferenceHelper();
		// The ad container is hidden only when the stored value is exactly "yes"; any other value
		// leaves its visibility unchanged.
		if(p1.getValue(this,"pur_ads").equals("yes"))
			adsLayout.setVisibility(View.GONE);


		super.onResume();
	}


}
