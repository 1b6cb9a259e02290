/*
 * Runs on a Choreographer frame and does one of two things, chosen by which constructor built it
 * and recorded in kind. Kind 0 holds a Context and, on the frame, schedules a DelayedTask on the
 * main looper. Kind 1 holds a Runnable and runs it directly inside doFrame.
 */
package app.profile;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import startup.DelayedTask;

import java.util.Random;

/**
 * Frame callback that either posts a delayed task for a context or runs a runnable.
 */
public final class ProfileFrameCallback implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    /**
     * The initializer argument is not stored; only the context is kept, as target.
     */
    public ProfileFrameCallback(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 0;
        this.target = context;
    }

    public ProfileFrameCallback(Runnable action) {
        this.kind = 1;
        this.target = action;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (kind) {
            case 0:
                Context context = (Context) this.target;
                // From API 28 an async Handler is used, whose messages are not held back by sync
                // barriers; older versions get a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(
                        Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // The task runs 5000 to 5999 ms after this frame.
                handler.postDelayed(
                        new DelayedTask(context, 1),
                        5000 + random.nextInt(1000));
                break;
            // Any kind other than 0 is treated as a Runnable, so target must hold one.
            default:
                ((Runnable) this.target).run();
                break;
        }
    }
}
