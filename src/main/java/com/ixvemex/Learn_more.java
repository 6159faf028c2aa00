/*
 * Menu screen that sends the user to one learning section per tapped tile. The proverb, riddle,
 * quote and interview tiles start a listing activity with the table name "learn_more" and a
 * category name under the keys type, cat_name and tittle. The stories and conversation tiles pass
 * only a type. The phrases tile opens a dialog whose two options start one activity chosen by
 * class name, told which list to show through a cate extra. The back text closes the screen.
 */
package com.ixvemex;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.Stories.Stories;

public class Learn_more extends AppCompatActivity {
	LinearLayout storiesLayout, phrasesLayout,conversationLayout,proverbLayout
	,riddleLayout,quoteLayout,interviewLayout;
	TextView back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learn_more);
		// Fullscreen is set after the content view, hiding the status bar for this screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		storiesLayout = (LinearLayout)findViewById(R.id.stories);
		back = (TextView)findViewById(R.id.back);
		phrasesLayout = (LinearLayout)findViewById(R.id.phrases_and_idioms);
		LinearLayout linearAd = (LinearLayout) findViewById(R.id.linearadd_3);
		conversationLayout = (LinearLayout)findViewById(R.id.conversation);
		proverbLayout = (LinearLayout)findViewById(R.id.proverb_lay);
		riddleLayout = (LinearLayout)findViewById(R.id.riddle_lay);
		quoteLayout = (LinearLayout)findViewById(R.id.quote_lay);
		interviewLayout = (LinearLayout)findViewById(R.id.interview_qs_lay);
		SharedPreferences shared = getSharedPreferences("",MODE_PRIVATE);
		
		// Proverbs, Quotes and Interview Questions go to the category step; the key is spelled
		// tittle, the spelling the receiving screens read.
		proverbLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Learn_more.this,Learn_More_Categories.class);
				mIntent.putExtra("type", "learn_more");
				mIntent.putExtra("cat_name", "Proverbs");
				mIntent.putExtra("tittle", "Proverbs");
				startActivity(mIntent);
			}
		});
		
		// Riddles skips the category step and goes straight to the list screen, adding a
		// subTopicName extra.
		riddleLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Learn_more.this,Learn_More_List_view.class);
				mIntent.putExtra("type", "learn_more");
				mIntent.putExtra("cat_name", "Riddles");
				mIntent.putExtra("tittle", "Riddles");
				mIntent.putExtra("subTopicName", "Riddles");
				startActivity(mIntent);
			}
		});
		
		quoteLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Learn_more.this,Learn_More_Categories.class);
				mIntent.putExtra("type", "learn_more");
				mIntent.putExtra("cat_name", "Quotes");
				mIntent.putExtra("tittle", "Quotes");
				startActivity(mIntent);
			}
		});
		interviewLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Learn_more.this,Learn_More_Categories.class);
				mIntent.putExtra("type", "learn_more");
				mIntent.putExtra("cat_name", "Interview Questions");
				mIntent.putExtra("tittle", "Interview Questions");
				startActivity(mIntent);
			}
		});
		// Stories pass type storys and no category name.
		storiesLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Learn_more.this,Stories.class);
				intent.putExtra("type", "storys");
				startActivity(intent);
			}
		});
		// Conversations use a different screen, given the type GrmConversation.
		conversationLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Learn_more.this,newStories.class);
				intent.putExtra("type", "GrmConversation");
				startActivity(intent);
			}
		});
		
		phrasesLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPhrasesDialog();
			}
		});
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Builds a new dialog on each call; neither option dismisses it, so it is still showing when
	 * the user comes back.
	 */
	public void showPhrasesDialog() {

		Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(R.layout.phres_idioms);
		LinearLayout linear_phrases = (LinearLayout) dialog.findViewById(R.id.line_phrases);
		LinearLayout linear_idioms = (LinearLayout) dialog.findViewById(R.id.line_idioms);
		linear_phrases.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The target is named by a string, so renaming that class is not caught at compile
				// time; both options differ only in the cate value.
				Intent intent = new Intent().setClassName(Learn_more.this, "com.ixvemex.Thired_");
				intent.putExtra("cate", "phrases");
				startActivity(intent);
				// Called right after startActivity, so the slide-in-from-left animation applies to
				// this switch.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		linear_idioms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent().setClassName(Learn_more.this, "com.ixvemex.Thired_");
				intent.putExtra("cate", "idioms");
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		dialog.show();
	}
}
