package tracking;

/** Logger of practice answers; the practice screen holds a field of this type and calls nothing on it. */
public class DataLogger {
}
