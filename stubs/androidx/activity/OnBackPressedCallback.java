// Stand-in for AndroidX Activity's OnBackPressedCallback: a back handler that the dispatcher calls while it is enabled.
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * A public field here; AndroidX keeps this flag private behind isEnabled and setEnabled.
     */
    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public abstract void handleOnBackPressed();
}
