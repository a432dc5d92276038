package app.state;

/**
 * Holds a single boolean flag.
 */
public class ToggleState {

    /**
     * Public and mutable, so holders can flip it after construction.
     */
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
