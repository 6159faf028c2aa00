package app.indicator;

/**
 * How a slider's page indicator moves to the current slide.
 */
public enum IndicatorAnimation {
    WORM,
    SLIDE
}
