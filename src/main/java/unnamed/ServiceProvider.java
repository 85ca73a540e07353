/*
 * Supplies the current Container and the DataStore to whoever needs them.
 */
package unnamed;

interface ServiceProvider {
    public Container getContainer();
    public DataStore getDataStore();
}
