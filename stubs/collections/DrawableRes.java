// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under the name the games' entities use (kotlin-stdlib is served, this name is not): the unused last parameter of a constructor with defaults.
package collections;

public final class DrawableRes {
    private DrawableRes() {
    }
}
