package app.core;

import android.app.Activity;

import com.dramero.common.android.app.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;

/**
 * The app's open activities, one list per task in start order, with the last lifecycle state of
 * each. Listeners hear of every change.
 */
public final class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();
    public static final HashMap<Integer, List<Record>> tasks = new HashMap<>();

    public Subscription pendingUpdate;
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static final class Record {
        public WeakReference<Activity> activity;
        public ActivityEvent state;
        public long time;
    }

    public Record find(Activity activity) {
        List<Record> records = tasks.get(activity.getTaskId());
        if (records != null) {
            for (Record record : records) {
                if (record.activity.get() == activity) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * The activity of the last record that is resumed, or null when none is (the app is in the
     * background).
     */
    public Activity currentActivity() {
        for (List<Record> records : tasks.values()) {
            for (int i = records.size() - 1; i >= 0; i--) {
                Record record = records.get(i);
                Activity activity = record.activity.get();
                if (activity != null && record.state == ActivityEvent.RESUME) {
                    return activity;
                }
            }
        }
        return null;
    }

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /**
     * Drops the records of activities that are gone, and the tasks left empty.
     */
    public static void cleanup() {
        Iterator<List<Record>> taskIterator = tasks.values().iterator();
        while (taskIterator.hasNext()) {
            List<Record> records = taskIterator.next();
            for (Record record : new ArrayList<>(records)) {
                if (record.activity.get() == null) {
                    records.remove(record);
                }
            }
            if (records.isEmpty()) {
                taskIterator.remove();
            }
        }
    }
}
