package com.ixvemex.english;

import callback.ActivityCallback;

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
 * Test screen where option buttons fill answer boxes. Touching a filled box empties it and shows
 * the matching option button again. An "MF" question uses four boxes and four buttons; a "CO"
 * question uses two boxes and six buttons.
 */
public class dailytest extends Activity implements View.OnClickListener,
		View.OnTouchListener, ActivityCallback {

	LinearLayout adLayout;

	String[] questionTypes;

	Button answerButtonH, answerButtonI, answerButtonJ, answerButtonK,
			coButton1, coButton2, coButton3, coButton4, coButton5, coButton6;

	EditText answerEditA, answerEditB, answerEditC, answerEditD,
			answerBox1, answerBox2;

	/**
	 * Indexes questionTypes and must stay in range while touches arrive, or onTouch throws.
	 */
	int currentIndex = 0;

	int adCount;

	/**
	 * Reloaded from "review2" on every touch. Any nonzero value turns boxes read-only to touch.
	 */
	int reviewFlag;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key goes through onBackPressed(); the menu key is swallowed
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			return true;
		}

		else if (keyCode == KeyEvent.KEYCODE_HOME) {

			// Reports the key as unhandled without passing it on to super.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();

	}

	@SuppressWarnings("deprecation")
	protected void onResume() {
		super.onResume();

		// The ad area is looked up and possibly hidden only while adCount is 0. Any other value
		// skips this on resume.
		if (adCount == 0) {
			adLayout = (LinearLayout) findViewById(R.id.linearadd);

			// Hide the ad area once ads have been purchased away
			if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {

				adLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Touching a filled answer box clears it and shows its option button again
		reviewFlag = prefs.getInt("review2", 0);
		prefsEditor.commit();
		if (reviewFlag == 0) {

			// Only "MF" and "CO" questions react. Any other type leaves the touch unhandled here.
			if (questionTypes[currentIndex].equals("MF")) {
				switch (view.getId()) {

				case R.id.btnans1:

					// The box's tag says which option button filled it. It must be non-null, since
					// equals is called on it. The length check keeps an empty box from restoring a
					// button. Only the first button whose tag matches is restored.
					if (answerEditA.getTag().equals(answerButtonH.getTag())
							&& answerEditA.getText().length() != 0) {

						// Show the button before clearing the box. Resetting the tag to "" stops a
						// second touch from matching this button again.
						answerButtonH.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					} else if (answerEditA.getTag().equals(
							answerButtonI.getTag())
							&& answerEditA.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					} else if (answerEditA.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditA.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					} else if (answerEditA.getTag().equals(
							answerButtonK.getTag())
							&& answerEditA.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					}

					break;

				case R.id.btnans2:

					// Same rule as the first box, applied to the second box.
					if (answerEditB.getTag().equals(answerButtonH.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonH.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					} else if (answerEditB.getTag().equals(
							answerButtonI.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					} else if (answerEditB.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					} else if (answerEditB.getTag().equals(
							answerButtonK.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					}

					break;

				case R.id.btnans3:

					// Same rule as the first box, applied to the third box.
					if (answerEditC.getTag().equals(answerButtonH.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonH.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					} else if (answerEditC.getTag().equals(
							answerButtonI.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					} else if (answerEditC.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					} else if (answerEditC.getTag().equals(
							answerButtonK.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					}

					break;

				case R.id.btnans4:

					// Same rule as the first box, applied to the fourth box.
					if (answerEditD.getTag().equals(answerButtonH.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonH.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					} else if (answerEditD.getTag().equals(
							answerButtonI.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					} else if (answerEditD.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					} else if (answerEditD.getTag().equals(
							answerButtonK.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					}

					break;
				}
			} else if (questionTypes[currentIndex].equals("CO")) {

				switch (view.getId()) {
				// Same rule as the "MF" boxes, checked against all six option buttons.
				// answerBox1's tag must be non-null.
				case R.id.edtcoans1:

					if (answerBox1.getTag().equals(coButton1.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton1.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton2.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton2.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton3.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton3.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton4.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton4.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton5.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton5.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton6.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton6.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					}

					break;

				// Same six-button check for the second box. answerBox2's tag must be non-null.
				case R.id.edtcoans2:

					if (answerBox2.getTag().equals(coButton1.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton1.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton2.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton2.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton3.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton3.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton4.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton4.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton5.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton5.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton6.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton6.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					}

					break;
				}
			}
		}
		// Returning false leaves the touch unconsumed, so the touched view still gets its normal
		// touch handling after any clearing.
		return false;
	}

}
