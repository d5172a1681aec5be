package devicedetails;

/**
 * Represents a mode for the details view presentation.
 */
public enum DetailsMode {
    FULL, DEVICE_ONLY;

    /**
     * Checks whether the details are displayed in full mode.
     *
     * @return {@code true} if the details are displayed in full mode, {@code false} otherwise.
     */
    public boolean isFull() {
        switch (this) {
            case DEVICE_ONLY:
                return false;
        }
        return true;
    }
}
