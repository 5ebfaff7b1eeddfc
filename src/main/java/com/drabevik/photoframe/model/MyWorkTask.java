/*
 * Finds saved image files on a background thread and reports them to registered listeners on the
 * main thread. Callers register a listener and then call loadWorks; each call starts a new thread,
 * lists the folder once and posts one result to every listener registered when the post runs. That
 * result is either the full path list or the empty signal.
 */
package com.drabevik.photoframe.model;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Lists the saved works: the files of the saved image format in the app's Pictures folder. */
public class MyWorkTask {

    public interface Listener {
        void onWorkItemLoaded(List<String> imageList);

        void onEmptyWorks();
    }

    /**
     * A HashSet, so adding the same listener twice keeps one entry and it is told once.
     */
    private final Set<Listener> mListeners = new HashSet<>();
    private final String mAppName;
    private final String mSavedImageFormat;

    public MyWorkTask(String appName, String savedImageFormat) {
        mAppName = appName;
        mSavedImageFormat = savedImageFormat;
    }

    public void registerListener(Listener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        mListeners.remove(listener);
    }

    /** Reads off the main thread; the listeners hear on it. */
    public void loadWorks() {
        new Thread(() -> {
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), mAppName);
            // The folder is named after the app under the public Pictures directory. Matching is a
            // plain suffix test: with the format ".jpg", "a.jpg" passes and "notes.txt" does not.
            File[] files = folder.listFiles((dir, name) -> name.endsWith(mSavedImageFormat));
            List<String> works = new ArrayList<>();
            // listFiles gives null when the folder is absent or unreadable; that case is treated
            // as no works.
            for (File file : files != null ? files : new File[0]) {
                works.add(file.getAbsolutePath());
            }
            // The emptiness test runs per listener, but each listener gets the same outcome and
            // the same list object.
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Listener listener : mListeners) {
                    if (works.isEmpty()) {
                        listener.onEmptyWorks();
                    } else {
                        listener.onWorkItemLoaded(works);
                    }
                }
            });
        }).start();
    }
}
