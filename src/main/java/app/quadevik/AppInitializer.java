package app.quadevik;

/** What the product list is handed when its first page has loaded (StoreInitializer, which does nothing). */
public interface AppInitializer {
}
