// Stand-in for AndroidX LocalBroadcastManager: one process-wide instance delivering queued in-app broadcasts
// on the main thread. Senders fill mPendingBroadcasts and send message 1 themselves (LocationService).
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.ActionRunner;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcastManager {
    private static final Object LOCK = new Object();
    private static LocalBroadcastManager instance;

    public final Context mAppContext;
    public final HashMap<BroadcastReceiver, ArrayList<BroadcastFilter>> mReceivers = new HashMap<>();
    public final HashMap<String, ArrayList<BroadcastFilter>> mActions = new HashMap<>();
    public final ArrayList<ActionRunner> mPendingBroadcasts = new ArrayList<>();
    public final Handler mHandler;

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    executePendingBroadcasts();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            Context app = context.getApplicationContext();
            // A new application object (a fresh process under a test host) gets a fresh manager.
            if (instance == null || instance.mAppContext != app) {
                instance = new LocalBroadcastManager(app);
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mReceivers) {
            BroadcastFilter entry = new BroadcastFilter(filter, receiver);
            ArrayList<BroadcastFilter> filters = mReceivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                mReceivers.put(receiver, filters);
            }
            filters.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<BroadcastFilter> entries = mActions.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    mActions.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            ArrayList<BroadcastFilter> filters = mReceivers.remove(receiver);
            if (filters == null) {
                return;
            }
            for (BroadcastFilter entry : filters) {
                entry.dead = true;
                for (int i = 0; i < entry.filter.countActions(); i++) {
                    String action = entry.filter.getAction(i);
                    ArrayList<BroadcastFilter> entries = mActions.get(action);
                    if (entries != null) {
                        entries.remove(entry);
                        if (entries.isEmpty()) {
                            mActions.remove(action);
                        }
                    }
                }
            }
        }
    }

    public void executePendingBroadcasts() {
        while (true) {
            ActionRunner[] records;
            synchronized (mReceivers) {
                if (mPendingBroadcasts.isEmpty()) {
                    return;
                }
                records = mPendingBroadcasts.toArray(new ActionRunner[0]);
                mPendingBroadcasts.clear();
            }
            for (ActionRunner record : records) {
                for (BroadcastFilter entry : record.receivers) {
                    if (!entry.dead) {
                        entry.receiver.onReceive(mAppContext, record.intent);
                    }
                }
            }
        }
    }
}
