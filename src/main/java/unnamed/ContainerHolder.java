package unnamed;

/**
 * Holds the current container.
 */
interface ContainerHolder {
    Container getContainer();
}
