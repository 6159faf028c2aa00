/*
 * Produces a TransportBackend for a given transport name string.
 */
package backend;

public interface TransportComponentFactory {
    TransportBackend createBackend(String transportName);
}
