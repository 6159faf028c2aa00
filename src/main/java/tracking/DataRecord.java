package tracking;

/** One practice record; the practice screen creates one and calls nothing on it. */
public class DataRecord {
}
