// Stand-in for MPAndroidChart (not served here): the easing curves of chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad
    }

    private Easing() {
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        if (option == EasingOption.EaseInOutQuad) return t -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
        return t -> t;
    }
}
