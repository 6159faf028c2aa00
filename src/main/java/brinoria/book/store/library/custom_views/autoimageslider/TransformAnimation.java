package brinoria.book.store.library.custom_views.autoimageslider;

/**
 * How a SliderView moves from one slide to the next.
 */
public enum TransformAnimation {
    SIMPLETRANSFORMATION
}
