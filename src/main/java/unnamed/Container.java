package unnamed;

/**
 * A loaded tag-manager container.
 */
interface Container {
    /** The container's version, or null when it has none. */
    String getVersion();
}
