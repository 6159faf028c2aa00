// Stand-in for Glide (not served here): the Glide class by its shrunk name; t(context) is Glide.with.
package com.bumptech.glide;

public class b_2 extends Glide {
}
