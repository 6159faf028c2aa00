package utils;

/** What the cashbook's transaction list asks of the screen that hosts it. */
public interface FilterCallbacks {
    String getFilterType();

    void setExportEnabled(boolean enabled);

    boolean hasFilter();

    void setFilterEnabled(boolean enabled);

    void clearFilter();

    void setPdfViewEnabled(boolean enabled);
}
