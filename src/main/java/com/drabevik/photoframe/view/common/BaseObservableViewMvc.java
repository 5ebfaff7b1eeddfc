/*
 * Base for screen views. It inflates one layout as the root view without attaching it to the
 * parent, finds child views inside that root, and fans events out to registered listeners of type
 * L. Subclasses wire a view id to a listener method with onClick; each click then calls that
 * method on every listener registered at click time.
 */
package com.drabevik.photoframe.view.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public abstract class BaseObservableViewMvc<L> {

    private final View mRootView;
    private final Set<L> mListeners = new HashSet<>();

    protected BaseObservableViewMvc(LayoutInflater inflater, ViewGroup parent, int layout) {
        mRootView = inflater.inflate(layout, parent, false);
    }

    public View getRootView() {
        return mRootView;
    }

    public void registerListener(L listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(L listener) {
        mListeners.remove(listener);
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected void notifyListeners(Consumer<L> event) {
        for (L listener : mListeners) {
            event.accept(listener);
        }
    }

    protected void onClick(int id, Consumer<L> event) {
        findViewById(id).setOnClickListener(v -> notifyListeners(event));
    }
}
