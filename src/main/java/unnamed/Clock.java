/*
 * Source of the current time in milliseconds, returned as a long.
 */
package unnamed;

public interface Clock {
    public long getTimeMillis();
}
