package com.ixvemex.english;

import callbacks.ActivityCallback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixvemex.R;

import app.prefs.PreferenceHelper;

/**
 * Practice screen with two question layouts: "MF" pairs four option buttons with four answer
 * fields, and "CO" pairs six option buttons with two answer fields.
 */
public class practice extends Activity implements View.OnClickListener,
		View.OnTouchListener, ActivityCallback {

	/**
	 * An option button is tied to the answer field it filled through equal tags, which is how
	 * onTouch finds the button to show again.
	 */
	Button optionButton1, optionButton2, optionButton3, optionButton4,
			coOptionButton1, coOptionButton2, coOptionButton3, coOptionButton4,
			coOptionButton5, coOptionButton6;
	EditText answerEdit1, answerEdit2, answerEdit3, answerEdit4,
			coAnswer1, coAnswer2;
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Any non-zero value skips the ad-visibility check in onResume.
	 */
	int adChecked = 0;
	int questionIndex = 0;
	String[] questionTypes;
	LinearLayout adContainer;

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			// Back runs onBackPressed and skips the default key handling. Menu is consumed, and
			// Home is never passed to super.
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		else if (keyCode == KeyEvent.KEYCODE_HOME)
			return false;

		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public void onPause() {

		super.onPause();

	}



	
	@Override
	protected void onResume() {

		super.onResume();

		// Hide the ad area once ads have been purchased away
		if (adChecked == 0) {
			adContainer = (LinearLayout) findViewById(R.ViewIds.linearadd);
			PreferenceHelper preference = new PreferenceHelper();
			String state = preference.getString(this, "pur_ads");
			

			if (state.equals("yes"))
				adContainer.setVisibility(View.GONE);

		}
	}


	// Touching a filled answer field gives its letter back to the option button it came from
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A non-zero "review" value leaves all answer fields untouched, so letters can only be
		// given back while it is 0.
		int guide = preferences.getInt("review", 0);
		prefsEditor.commit();

		if(guide==0)
		{
		// questionIndex must be a valid index into questionTypes. A type other than "MF" or "CO"
		// does nothing.
		if (questionTypes[questionIndex].equals("MF")) {
			switch (v.getId()) {
			case R.ViewIds.btnans1:
				// Every answer field's tag must be non-null before it is touched, because equals
				// is called on it. The first option whose tag matches wins, so options sharing a
				// tag would only ever restore the first one. An empty field restores nothing, even
				// when its tag matches.
				if (answerEdit1.getTag().equals(optionButton1.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					// Clearing the tag as well as the text stops a later touch on this empty field
					// from matching, and from showing a button again.
					answerEdit1.setTag("");
				} else if (answerEdit1.getTag().equals(optionButton2.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					answerEdit1.setTag("");
				} else if (answerEdit1.getTag().equals(optionButton3.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					answerEdit1.setTag("");
				} else if (answerEdit1.getTag().equals(optionButton4.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					answerEdit1.setTag("");
				}
				break;
			case R.ViewIds.btnans2:
				if (answerEdit2.getTag().equals(optionButton1.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				} else if (answerEdit2.getTag().equals(optionButton2.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				} else if (answerEdit2.getTag().equals(optionButton3.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				} else if (answerEdit2.getTag().equals(optionButton4.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				}
				break;
			case R.ViewIds.btnans3:
				if (answerEdit3.getTag().equals(optionButton1.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				} else if (answerEdit3.getTag().equals(optionButton2.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				} else if (answerEdit3.getTag().equals(optionButton3.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				} else if (answerEdit3.getTag().equals(optionButton4.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				}
				break;
			case R.ViewIds.btnans4:
				if (answerEdit4.getTag().equals(optionButton1.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				} else if (answerEdit4.getTag().equals(optionButton2.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				} else if (answerEdit4.getTag().equals(optionButton3.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				} else if (answerEdit4.getTag().equals(optionButton4.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				}
				break;
			}
		} else if (questionTypes[questionIndex].equals("CO")) {
			switch (v.getId()) {
			case R.ViewIds.edtcoans1:
				if (coAnswer1.getTag().equals(coOptionButton1.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton1.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton2.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton2.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton3.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton3.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton4.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton4.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton5.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton5.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton6.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton6.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				}
				break;
			case R.ViewIds.edtcoans2:
				if (coAnswer2.getTag().equals(coOptionButton1.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton1.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton2.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton2.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton3.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton3.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton4.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton4.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton5.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton5.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton6.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton6.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				}
				break;
			}
		}
		}
		// The touch is never consumed, so the field's normal touch handling still runs after any
		// letter is given back.
		return false;
	}

}
