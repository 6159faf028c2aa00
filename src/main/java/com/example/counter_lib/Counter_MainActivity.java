/*
 * Shows an integer counter with minus, reset and plus buttons, and saves each new value through
 * CounterStorage under the key "COUNTER_VALUE" so that onCreate can restore it later. onCreate
 * binds the views and routes all three buttons through one shared click listener, which picks the
 * action by view id. Both the back button and the toolbar's up arrow open a confirmation dialog,
 * and the activity finishes only when its exit button is pressed.
 */
package com.example.counter_lib;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;
import storage.CounterStorage;
import com.ixvemex.R;

public final class Counter_MainActivity extends androidx.appcompat.app.AppCompatActivity {
    private TextView counterText;
    private Button minusButton;
    private Button resetButton;
    private Button plusButton;
    /**
     * In-memory value that is written to storage after each change, so it and the saved value
     * match once a click has been handled.
     */
    private int counter;
    public Toolbar toolbar;
    private CounterStorage counterStorage = new CounterStorage();

    @Override
    public void onBackPressed() {
        showExitDialog();
    }



    /**
     * There is no lower bound: from 0 a press gives -1. The pre-decrement updates the field before
     * the value is shown and saved.
     */
    private final void decrement() {
        int newValue = --this.counter;
        TextView textView = this.counterText;
        // counterText is assigned in onCreate, so calling this before then throws instead of
        // failing with a plain null dereference.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("counterTxt");
            throw null;
        }

        textView.setText(String.valueOf(newValue));
        // Saved on every change so that loadCounter can restore this value the next time the
        // activity is created.
        counterStorage.saveValue(this, "COUNTER_VALUE", newValue);
    }

    private final void increment() {
        int newValue = ++this.counter;
        TextView textView = this.counterText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("counterTxt");
            throw null;
        }

        textView.setText(String.valueOf(newValue));
        counterStorage.saveValue(this, "COUNTER_VALUE", newValue);
    }

    private final void reset() {
        // Zeroes the field and the local in one step, so the display and storage both receive 0.
        int newValue = this.counter = 0;
        TextView textView = this.counterText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("counterTxt");
            throw null;
        }

        textView.setText(String.valueOf(newValue));
        counterStorage.saveValue(this, "COUNTER_VALUE", newValue);
    }

    private final void loadCounter() {

        // Replaces whatever is in memory with the stored value; the result depends entirely on
        // CounterStorage.getValue.
        this.counter = this.counterStorage.getValue(this, "COUNTER_VALUE");

        TextView textView = this.counterText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("counterTxt");
            throw null;
        } else {
            textView.setText(String.valueOf(this.counter));
        }
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        } else {
            return toolbar;
        }
    }

    public final void setToolbar(Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "<set-?>");
        this.toolbar = toolbar;
    }


    /**
     * One listener is shared by all three buttons; onCounterButtonClick tells them apart by view
     * id.
     */
    private final View.OnClickListener clickListener = (v) -> onCounterButtonClick(this, v);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        View view = this.findViewById(R.id.counterTxt);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.counterTxt)");
        this.counterText = (TextView)view;
        view = this.findViewById(R.id.minusBtn);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minusBtn)");
        this.minusButton = (Button)view;
        Button button = this.minusButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("minusBtn");
            throw null;
        }
        button.setOnClickListener(this.clickListener);
        view = this.findViewById(R.id.resetBtn);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.resetBtn)");
        this.resetButton = (Button)view;
        button = this.resetButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetBtn");
            throw null;
        }
        button.setOnClickListener(this.clickListener);
        view = this.findViewById(R.id.plusBtn);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.plusBtn)");
        this.plusButton = (Button)view;
        button = this.plusButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plusBtn");
            throw null;
        }
        button.setOnClickListener(this.clickListener);


        // Must run after counterText is assigned above, because loadCounter throws when that field
        // is still null.
        this.loadCounter();


        view = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.toolbar)");
        // The toolbar field has to be set before getToolbar on the next line, which throws while
        // it is null.
        this.setToolbar((Toolbar)view);
        this.setSupportActionBar(this.getToolbar());
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The up arrow behaves like back: goBack calls onBackPressed, which opens the exit dialog.
        this.getToolbar().setNavigationOnClickListener((v) -> goBack(this, v));
    }


    private static final void goBack(Counter_MainActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.onBackPressed();
    }

    // Asks for confirmation before leaving the screen.
    public final void showExitDialog() {
        // Uses a translucent full-screen theme with no title bar, so the dialog_exit layout covers
        // the whole screen.
        Dialog exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        exitDialog.setContentView(R.layout.dialog_exit);
        Button noButton = (Button)exitDialog.findViewById(R.id.btnStay);
        Button yesButton = (Button)exitDialog.findViewById(R.id.btnExit);
        // The stay button only closes the dialog and leaves the counter screen open.
        noButton.setOnClickListener((v) -> dismissDialog(exitDialog, v));

        yesButton.setOnClickListener((v) -> {
            // The dialog is dismissed before finish so that it is not left attached to a finishing
            // activity.
            exitDialog.dismiss();
            closeActivity(this, v);
        });

        exitDialog.show();
    }

    private static final void dismissDialog(Dialog exitDialog, View view) {
        Intrinsics.checkNotNullParameter(exitDialog, "$dialog");
        exitDialog.dismiss();
    }

    private static final void closeActivity(Counter_MainActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void onCounterButtonClick(Counter_MainActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        int id = v.getId();
        // Any id other than the three buttons matches no branch and is ignored.
        if (id == R.id.minusBtn) {
            activity.decrement();
        } else if (id == R.id.plusBtn) {
            activity.increment();
        } else if (id == R.id.resetBtn) {
            activity.reset();
        }
    }
}
