package app.model;

public final class LoaderItem {
    public final boolean isLoading;

    // (value, defaults mask): bit 1 set means "use the default" (true)
    public LoaderItem(boolean isLoading, int defaults) {
        // For example, defaults 1 forces true, while defaults 0 or 2 keeps isLoading as passed.
        this.isLoading = (defaults & 1) != 0 || isLoading;
    }
}
