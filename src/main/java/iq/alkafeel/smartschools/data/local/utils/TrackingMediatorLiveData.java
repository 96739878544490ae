/*
 * Extends MediatorLiveData and records every source added through it in a synchronized list. This
 * lets callers list and remove all sources at once.
 */
package iq.alkafeel.smartschools.data.local.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class TrackingMediatorLiveData<T> extends MediatorLiveData<T> {

    private final List<LiveData<?>> sources;

    public TrackingMediatorLiveData() {
        sources =  Collections.synchronizedList(new ArrayList<>());
    }

    public TrackingMediatorLiveData(T value) {
        super(value);
        sources = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * A source already in the list is skipped, so a second call with another observer does not
     * register that observer.
     */
    public <S> void addTrackedSource(LiveData<S> source, Observer<S> trackingObserver) {
        if (!sources.contains(source)) {
            sources.add(source);
            super.addSource(source, trackingObserver);
        }
    }


    public <S> void removeTrackedSource(LiveData<S> source) {
        if (sources.contains(source)) {
            sources.remove(source);
            super.removeSource(source);
        }
    }

    /**
     * Each source is detached from the mediator first, and only then is the tracking list emptied.
     */
    public void removeAllSources(){
        for (LiveData<?> source : sources) {
            super.removeSource(source);
        }
        sources.clear();
    }

    /**
     * Returns a snapshot copy, so a caller can iterate it while sources are added or removed.
     */
    public List<LiveData<?>> getAllSources(){
        return new ArrayList<>(sources);
    }
}
