/*
 * Shows one abbreviation entry per pager page. onCreateView takes the page index and the
 * serial-number list from the arguments, binds the views, and sets up the WebView, share button
 * and scroll listener. onResume then calls showEntry, which reads the entry's row from the
 * abbrevation table. It fills the term, meaning and example texts and the HTML description, using
 * the stored font size offset and font asset. The share button reads its row from
 * ExplanationActivity.pager's current page, and scrolling toggles the activity's static cardView.
 */
package app.quiz;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prefs.PreferenceHelper;
import app.settings.SettingsActivity;
import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.ExplanationActivity;
import com.ixvemex.abbreviation.Activities.ScrollViewExt;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;
import listeners.ScrollViewListener;

import java.util.ArrayList;

public class ExplanationFragment extends Fragment{

	String term,meaning;
	TextView termText,meaningText;
	String description;
	String example;
	TextView exampleText;
	WebView descWebView;
	String favorite;
	ImageView titleImage;
	/**
	 * position is the zero-based index into snoList taken from "page_position"; displayPosition is
	 * one more and is only logged.
	 */
	int position,displayPosition;
	AbbreviationDbHelper dbHelper;
	ArrayList<String> snoList = new ArrayList<String>();
	FloatingActionButton shareButton;
	ScrollViewExt scrollView;
	String fontFile;
	/**
	 * Created in onCreateView; showEntry reads it, so showEntry must not run before the view
	 * exists.
	 */
	PreferenceHelper fontPrefs;
	/**
	 * Calls the superclass first and then refills every view through showEntry. So each time onResume runs, the
	 * page picks up the currently stored font size and style.
	 */
	@Override
	public void onResume() {

		super.onResume();
		showEntry();
	}


	/**
	 * Loads the row whose SNO equals snoList at position and pushes it into the views. It needs
	 * the views, dbHelper and fontPrefs set up in onCreateView, so it must run after that method.
	 */
	public void showEntry() {

		String serialNumber = snoList.get(position);

		// The serial number is placed in the SQL as a quoted literal. A matching row is required:
		// with none, moveToFirst leaves the cursor off any row and the getString calls throw.
		String selectQuery = "SELECT * FROM abbrevation where SNO='"
				+ serialNumber + "'";
		Cursor cursor = dbHelper.query(selectQuery);
		cursor.moveToFirst();
		// Columns are read by index: 0 serial number, 2 category, 3 term, 4 meaning, 5
		// description, 6 example, 8 favourite flag, 9 quiz. The table's column order must match
		// these indexes.
		String sno = cursor.getString(0);
		String cat = cursor.getString(2);
		term = cursor.getString(3);
		meaning = cursor.getString(4);
		description = cursor.getString(5);
		example = cursor.getString(6);
		favorite = cursor.getString(8);
		String quiz = cursor.getString(9);
		Log.e("sno_fav",term);

		// Text size is 20 plus the stored "fontsize" offset. An offset of 4 gives 24, used as sp
		// for the TextViews and as px in the WebView's CSS.
		float fsize = 20;
		int updateFontSizeInt = (int) fsize;

		int fontSizeOffset = fontPrefs.getInt(getActivity(),"fontsize");
		updateFontSizeInt = updateFontSizeInt + fontSizeOffset;

		if ((SettingsActivity.getPref("fontstyle", getActivity())) != null) {
			fontFile = SettingsActivity.getPref("fontstyle", getActivity());
		} else {

			fontFile = "calibril.ttf";
		}
			termText.setTextSize(updateFontSizeInt);
			meaningText.setTextSize(updateFontSizeInt);
			exampleText.setTextSize(updateFontSizeInt);


			Typeface srctypeFace = Typeface.createFromAsset(getActivity()
					.getAssets(), fontFile);

			termText.setTypeface(srctypeFace);
			meaningText.setTypeface(srctypeFace);
			exampleText.setTypeface(srctypeFace);

			termText.setText(term);
			meaningText.setText(meaning);
			exampleText.setText(example);

			///////WEB VIEW ////
			String fonts = "<style> body{font-size:"+updateFontSizeInt+"px; } @font-face { font-family:'Bamini'; src: url('file:///android_asset/"+fontFile+"') } </style>";
			// The style block sets the body size and declares the chosen asset as font family
			// 'Bamini'. Wrapping the description in font face=Bamini makes it render with the same
			// file as the TextViews.
			String htmlData = "<!DOCTYPE html><head>" + fonts + " </head><body> <div align=justify>  <font face=Bamini color=#000000>" + description + "</font>"
					+ "  </div></body></html>";
			// replaceAll takes a regex, but this pattern has no special characters. It swaps only
			// the exact lower-case tag inside the description for a plain black font tag; the
			// capitalised wrapper above is not touched.
			htmlData = htmlData.replaceAll("<font face=bamini>", "<font  color=#000000>");
			String mimeType = "text/html";
			String encoding = "utf-8";
			descWebView.loadDataWithBaseURL("", htmlData, mimeType, encoding, null);



		// favorite must not be null, since equals is called on it. The drawable is looked up by
		// name at runtime, and getIdentifier gives 0 if no drawable named learn exists.
		if(favorite.equals("1")){
			int resId = getResources().getIdentifier("learn", "drawable", getActivity().getPackageName());
			titleImage.setImageResource(resId);
		}
		else{


			int resId = getResources().getIdentifier("learn", "drawable", getActivity().getPackageName());
			titleImage.setImageResource(resId);
		}

		cursor.close();
	}


	/**
	 * Builds the view from the arguments "page_position" and "list". showEntry is not called here, so the
	 * texts stay empty until onResume runs.
	 */
	@Override
	public View onCreateView(LayoutInflater f, ViewGroup c, Bundle savedInstance) {
		ViewGroup v = (ViewGroup)f.inflate(R.layout.abb_explaination_layout1,
				c, false);

		// Created before any preference is read; showEntry in onResume relies on it.
		fontPrefs = new PreferenceHelper();

		shareButton=(FloatingActionButton) v.findViewById(R.id.share);
		termText = (TextView) v.findViewById(R.id.abb_text);
		meaningText = (TextView) v.findViewById(R.id.abb_exp);
		descWebView = (WebView) v.findViewById(R.id.abb_desc);
		exampleText = (TextView) v.findViewById(R.id.abb_expl);
		titleImage = (ImageView) v.findViewById(R.id.title_image);
		scrollView=(ScrollViewExt) v.findViewById(R.id.nested_scrollview);

		ArrayList<String> phraseList = new ArrayList<String>();
		ArrayList<String> dummyList = new ArrayList<String>();
		// getArguments must not be null; a missing "page_position" reads as 0.
		Bundle b = getArguments();
		position = b.getInt("page_position");
		 displayPosition=position+1;
		String title = b.getString("title");
		Log.e("pos",String.valueOf(displayPosition));
		phraseList = b.getStringArrayList("list");
		// Replaces the initial empty list. The "list" argument must be present, or showEntry fails on
		// get.
		snoList = phraseList;

		dbHelper = new AbbreviationDbHelper(getActivity());

		FavouritesDbHelper favouritesDatabaseHelper = new FavouritesDbHelper(
				getActivity());

		dbHelper = new AbbreviationDbHelper(getActivity());

		// Returning true consumes long presses, so the WebView's own long-press handling, such as
		// text selection, never starts.
		descWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				return true;
			}
		});

		// Consume move gestures so the description cannot be scrolled inside the WebView
		descWebView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});

		// A plain WebViewClient keeps navigations inside this WebView instead of handing them to
		// another app.
		descWebView.setWebViewClient(new WebViewClient());



		// Cache and history are cleared before any page is loaded into this WebView.
		descWebView.clearCache(true);
		descWebView.clearHistory();

		descWebView.getSettings().setJavaScriptEnabled(true);
		descWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Reads the row for the pager's current item, not this fragment's position, so the
				// shared entry is the page on screen when the button is tapped.
				String query = "SELECT * FROM abbrevation where SNO='"
				+ snoList.get(ExplanationActivity.pager.getCurrentItem()) + "'";
		Cursor cursor = dbHelper.query(query);
		cursor.moveToFirst();

				Intent intent = new Intent(Intent.ACTION_SEND);
				// Html.fromHtml drops the markup of the description column so the shared text is
				// plain.
				Spanned spanned = Html.fromHtml(cursor.getString(5));
				String plainText = spanned.toString();
				// Message layout: category, blank line, term - meaning, blank line, the
				// DESCRIPTION heading and text, then the EXAMPLE heading and the example.
				String shareBody = cursor.getString(2)
						+ "\n\n"
						+ cursor.getString(3)
						+ " - "
						+ cursor.getString(4)
						+ "\n\n"

				+ "DESCRIPTION:\n\n"
				+ plainText
				+ "EXAMPLE:\n\n"
				+ cursor.getString(6) + "\n";

				intent.setType("text/*");

				// Subject is category - term, matching the first lines of the body.
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, cursor.getString(2) + " - " +
						cursor.getString(3));
                // EXTRA_TEXT surrounds shareBody with fixed prefix and suffix strings; only
                // shareBody depends on the entry.
                intent.putExtra(Intent.EXTRA_TEXT, "\nExample \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://download.example/app" + "\n\n" +
								shareBody + " \n" + "\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://download.example/app");

				// The cursor is closed after startActivity returns, since the texts were already
				// copied into the intent.
				startActivity(Intent.createChooser(intent, "Share using"));
				cursor.close();
			}
		});

 // The activity's static card is shown again each time a page's view is created.
 ExplanationActivity.cardView.setVisibility(View.VISIBLE);
		// Hide the card while scrolling down, show it again otherwise
		scrollView.setScrollViewListener(new ScrollViewListener() {

			@Override
			public void onScrollChanged(ScrollViewExt scrollView,
										int x, int y, int old_x, int old_y) {
				View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
				int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

				// Only the vertical change decides: y 300 after old_y 280 gives 20 > 0 and hides
				// the card, while an equal or smaller y shows it.
				if(y - old_y > 0){

					ExplanationActivity.cardView.setVisibility(View.INVISIBLE);
				}
				else{
					ExplanationActivity.cardView.setVisibility(View.VISIBLE);
				}
			}
		});

		return v;
	}



}
