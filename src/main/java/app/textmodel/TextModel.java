/*
 * Pairs an optional text with a required color, built only through Builder, whose build throws
 * when the color is null or empty. The constructor is private, so every instance has a non-empty
 * color, which lets equals and hashCode call color methods without a null check.
 */
package app.textmodel;

import android.text.TextUtils;

public class TextModel {

  private final String text;
  private final String color;

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getColor() {
    return color;
  }

  public String getText() {
    return text;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TextModel)) return false;

    TextModel other = (TextModel)o;

    // Unequal hashes prove the objects differ before any string is compared.
    if (hashCode() != other.hashCode()) return false;

    if ((text == null && other.text != null) || (text != null && !text.equals(other.text)))
      return false;

    if (!color.equals(other.color)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Sums both hashes, with a null text counting as 0; e.g. text "a" (97) and color "b" (98) give
    // 195.
    return text != null ? text.hashCode() + color.hashCode() : color.hashCode();
  }

  private TextModel(String text, String color) {
    this.text = text;
    this.color = color;
  }

  public static class Builder {

    private String text;
    private String color;

    public TextModel build() {

      if (TextUtils.isEmpty(color)) {
        throw new IllegalArgumentException("Text model must have a color");
      }

      return new TextModel(text, color);
    }

    public Builder setColor(String color) {
      this.color = color;
      return this;
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }
  }
}
