/*
 * A View that acts as a button by drawing a filled, shadowed circle with an optional centred
 * bitmap icon. The constructor reads colour, icon and shadow settings from
 * Styleables.MaterialCircleButton by index. onMeasure forces exact sizes no smaller than the
 * suggested minimums. onTouchEvent darkens the fill while pressed and calls performClick on
 * release, unless the touch left the view's bounds first. A software layer is used, where
 * Paint.setShadowLayer draws on shapes.
 */
package com.ixvemex.letter_templates.viewww;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvemex.R;


public class MaterialCircleButton extends View {
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap icon;
    private int color;
    private boolean moved;
    private Rect bounds;

    /**
     * Read during construction, after View has read the layout's minWidth, minHeight and
     * background, so a wrap_content button takes the size that the layout asks for.
     */
    private int minWidth = getSuggestedMinimumWidth();
    private int minHeight = getSuggestedMinimumHeight();

    public MaterialCircleButton(Context context) {
        this(context, null);
    }

    public MaterialCircleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The indices must follow the styleable's order. They are: 0 fill colour (default blue), 1
        // icon, 2 shadow dx (0), 3 shadow dy (3), 4 shadow radius (10) and 5 shadow colour
        // (black).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MaterialCircleButton);

        color = typedArray.getColor(0, getResources().getColor(R.color.blue));
        float shadowRadius = typedArray.getFloat(4, 10.0f);
        float shadowDx = typedArray.getFloat(2, 0.0f);
        float shadowDy = typedArray.getFloat(3, 3.0f);
        int shadowColor = typedArray.getColor(5, getResources().getColor(android.R.color.black));

        Drawable drawable = typedArray.getDrawable(1);
        if (drawable != null) {
            // Only a BitmapDrawable works here; any other drawable type throws ClassCastException.
            icon = ((BitmapDrawable) drawable).getBitmap();
        }

        typedArray.recycle();

        shadowPaint.setColor(color);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Scales the HSV value by 0.8 and keeps hue and saturation, so a value of 1.0 becomes 0.8. The
     * result is always opaque because HSVToColor without alpha returns full alpha.
     */
    private int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);

        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius depends on width alone: a 104-pixel-wide view gives 40, which leaves margin
        // for the shadow. The centre uses integer division.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 2.6), shadowPaint);

        if (icon != null) {
            // Integer division happens before widening, so a 100-pixel view with a 25-pixel icon
            // gives a left of 37. The icon is not scaled.
            float left = (getWidth() - icon.getWidth()) / 2;
            float top = (getHeight() - icon.getHeight()) / 2;
            canvas.drawBitmap(icon, left, top, iconPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // An exact size is raised to the minimum, so 30 becomes 48 when minWidth is 48. AT_MOST
        // and UNSPECIFIED both take the minimum outright, which means wrap_content yields minWidth
        // by minHeight.
        if(widthMode == MeasureSpec.EXACTLY){
            widthSize = widthSize < minWidth ? minWidth : widthSize;
        }else{
            widthSize = minWidth;
        }

        int exactWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize= MeasureSpec.getSize(heightMeasureSpec);

        if(heightMode == MeasureSpec.EXACTLY){
            heightSize = heightSize < minHeight ? minHeight : heightSize;
        }else{
            heightSize = minHeight;
        }

        int exactHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(exactWidthSpec, exactHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // bounds holds the view's rectangle in parent coordinates. MOVE shifts the
                // view-local touch point into those coordinates by adding left and top. Once moved
                // is set it stays set until the next DOWN, so returning inside restores neither
                // the pressed colour nor the click.
                moved = false;
                bounds = new Rect(getLeft(), getTop(), getRight(), getBottom());

                shadowPaint.setColor(darkenColor(color));
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!bounds.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY())) {
                    moved = true;
                    shadowPaint.setColor(color);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                shadowPaint.setColor(color);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                shadowPaint.setColor(color);
                invalidate();

                if (!moved) {
                    performClick();
                }
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * The decoded resource replaces any icon taken from the attributes.
     */
    public void setIcon(int id) {
        icon = BitmapFactory.decodeResource(getResources(), id);
        invalidate();
    }
}
