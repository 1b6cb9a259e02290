package app.profile;

/**
 * A {@link Runnable} that notifies the callback with the given result code.
 */
public final class ResultRunnable implements Runnable {
    public final ProfileLoader loader;

    public final int mResultCode;

    public final Object mPayload;

    public ResultRunnable(ProfileLoader loader, int resultCode, Object payload) {
        this.loader = loader;
        mResultCode = resultCode;
        mPayload = payload;
    }

    @Override
    public final void run() {
        // Runs on the loader's executor, so the callback receives each result on that executor's
        // thread.
        loader.callback.onResultCode(mResultCode, mPayload);
    }
}
