// Stand-in for Glide's DrawableTransitionOptions under the shrunk names the code calls (j4.c_2.j(): a cross-fade); no transition is drawn here.
package j4;

public class c_2 {
    /** withCrossFade */
    public static c_2 j() {
        return new c_2();
    }
}
