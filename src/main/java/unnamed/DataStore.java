package unnamed;

/**
 * Persistent storage for tag-manager data.
 */
interface DataStore {
}
