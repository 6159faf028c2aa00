/*
 * Reads the WaterWaveProgress styled attributes once in the constructor, falling back to fixed
 * defaults. It keeps them in private fields exposed only by getters, so the values cannot change
 * after construction.
 */
package com.ixvemex.english;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import styleable.WaterWaveStyleable;

public class WaterWaveAttrInit
{


    /**
     * 进度条线的宽度
     */
    private int borderWidth;
    /**
     * 进度条前景色
     */
    private int frontWaveColor;
    /**
     * 进度条背景色
     */
    private int backWaveColor;
    /**
     * 进度条滚动速度
     */
    private int animationSpeed;
    /**
     * 中间字体颜色
     */
    private int centerTextColor;
    /**
     * 中间字体大小
     */
    private int titleSize;

    /**
     * 进度条动画类型
     */
    private int animationType;

    /**
     * 是否显示动画效果
     */
    private boolean showAnimation;

    /**
     * textColor, waveHeight and borderColor default to white, 25 pixels and white when the
     * attribute is not set.
     */
    private int textColor;
    private int waveHeight;
    private int borderColor;
    /**
     * 是否显示波浪
     */
    private boolean showWave;

    public WaterWaveAttrInit(Context context, AttributeSet attrs, int defStyleAttr) {
        // The integer indices are positions in WaterWaveStyleable.WaterWaveProgress, so they must
        // follow that array's order rather than the order of the reads below.
        TypedArray array = context.obtainStyledAttributes(attrs, WaterWaveStyleable.WaterWaveProgress, defStyleAttr, 0);
        // getDimensionPixelOffset truncates to whole pixels, and borderWidth and titleSize fall to
        // 0 when unset.
        borderWidth = array.getDimensionPixelOffset(6, 0);
        frontWaveColor = array.getColor(5, 0xff6f33e5);
        centerTextColor = array.getColor(4, Color.WHITE);
        borderColor = array.getColor(11, Color.WHITE);
        backWaveColor = array.getColor(10, 0xffDDDDDD);
        titleSize = array.getDimensionPixelOffset(3, 0);
        // Both flags default to true, so animation and wave stay on unless the layout or style
        // turns them off.
        showAnimation = array.getBoolean(8, true);
        showWave = array.getBoolean(7, true);
        waveHeight=array.getDimensionPixelOffset(0,25);
        textColor=array.getColor(9, Color.WHITE);
        animationType=array.getInteger(2,0);
        animationSpeed=array.getInteger(1,10);
        // Recycling returns the TypedArray to the system pool, so every read must come before this
        // call.
        array.recycle();
    }

    public int getWaveHeight() {
        return waveHeight;
    }

    public int getAnimationSpeed() {
        return animationSpeed;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getTitleSize()
    {
        return titleSize;
    }

    public int getCenterTextColor()
    {
        return centerTextColor;
    }

    public int getFrontWaveColor()
    {
        return frontWaveColor;
    }

    public int getBorderWidth()
    {
        return borderWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBackWaveColor()
    {
        return backWaveColor;
    }

    public boolean isShowWave()
    {
        return showWave;
    }

    public boolean isShowAnimation()
    {
        return showAnimation;
    }
}
