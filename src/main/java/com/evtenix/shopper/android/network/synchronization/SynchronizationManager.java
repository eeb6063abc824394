/*
 * Process-wide singleton that keeps an in-memory cache of SynchronizationQueue objects. A queue is
 * looked up by identifier first in that cache, then in the DBFlow table, and is created and saved
 * if neither has it. Construction registers a connectivity receiver that flips a shared active
 * flag and pushes it to every cached queue, so queues are disabled while offline and enabled again
 * on reconnect. Construction also registers SynchronizationResultManager on the bus, and destroy
 * undoes both registrations.
 */
package com.evtenix.shopper.android.network.synchronization;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evtenix.shopper.android.application.ShopperApp;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.network.synchronization.model.SynchronizationQueue;
import com.evtenix.shopper.android.network.synchronization.model.SynchronizationQueue_Table;
import com.evtenix.shopper.android.receivers.ConnectivityStatusChangeReceiver;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class SynchronizationManager {

    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile SynchronizationManager instance;
    private List<SynchronizationQueue> queues = new ArrayList<>();
    /**
     * Last known connectivity state, starting as true; each queue gets it when it enters the
     * cache, so a queue loaded while offline starts disabled.
     */
    private Boolean active = true;

    private SynchronizationResultManager synchronizationResultManager = new SynchronizationResultManager();

    public static SynchronizationManager getInstance() {
        if (SynchronizationManager.instance == null) {
            synchronized (SynchronizationManager.class) {
                if (SynchronizationManager.instance == null) {
                    // Construction registers a receiver and a bus subscriber, so it must happen
                    // only once, inside the lock.
                    SynchronizationManager.instance = new SynchronizationManager();
                }
            }
        }
        return SynchronizationManager.instance;
    }

    private ConnectivityStatusChangeReceiver connectivityStatusChangeReceiver = new ConnectivityStatusChangeReceiver() {
        @Override
        public void onConnected() {
            resumeActivity();
        }

        @Override
        public void onDisconnected() {
            pauseActivity();
        }
    };

    private SynchronizationManager() {
        // Listen for device network changes.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ShopperApp.getContext().registerReceiver(connectivityStatusChangeReceiver, intentFilter);

        // Listen for the synchronization result.
        BusStation.getBus().register(synchronizationResultManager);
    }

    public void destroy() {
        ShopperApp.getContext().unregisterReceiver(this.connectivityStatusChangeReceiver);
        BusStation.getBus().unregister(synchronizationResultManager);
    }

    public List<SynchronizationQueue> getQueues() {
        return queues;
    }

    private void resumeActivity() {
        this.active = true;
        for (SynchronizationQueue syncQueue : queues) {
            syncQueue.setEnabled(active);
        }
    }

    private void pauseActivity() {
        this.active = false;
        for (SynchronizationQueue syncQueue : queues) {
            syncQueue.setEnabled(active);
        }
    }

    public SynchronizationQueue getQueue(String queueIdentifier) {
        // A null identifier fails here with a NullPointerException, and an empty one is rejected
        // explicitly.
        if (queueIdentifier.isEmpty())
            throw new IllegalStateException("queueIdentifier can't be empty");

        // Try get the queue from the current cache.
        for (SynchronizationQueue syncQueue : this.queues) {
            if (syncQueue.getIdentifier().equals(queueIdentifier)) {
                return syncQueue;
            }
        }

        // Try get the queue from the DB.
        SynchronizationQueue syncQueue = SQLite.select().from(SynchronizationQueue.class).where(SynchronizationQueue_Table.identifier.eq(queueIdentifier)).querySingle();
        // A queue read from the table does not carry the current connectivity state, so the state
        // is applied before caching.
        if (syncQueue != null) {
            syncQueue.setEnabled(active);
            this.queues.add(syncQueue);
            return syncQueue;
        }

        // Create a new Queue.
        syncQueue = new SynchronizationQueue(queueIdentifier);
        syncQueue.setEnabled(active);
        // The queue is saved before caching so that a later lookup that misses the cache finds it
        // in the table instead of creating another.
        syncQueue.save();
        queues.add(syncQueue);

        return syncQueue;
    }

    public void deleteQueue(String queueIdentifier) {
        SynchronizationQueue syncQueueToDelete = null;

        for (SynchronizationQueue queue : this.queues) {
            if (queue.getIdentifier().equals(queueIdentifier)) {
                syncQueueToDelete = queue;
            }
        }

        // The cache removal and the table delete are independent, so the row is deleted even when
        // the queue was never cached.
        if (syncQueueToDelete != null) {
            this.queues.remove(syncQueueToDelete);
        }

        // The delete runs asynchronously, so the row can still exist in the table when this method
        // returns.
        SQLite.delete(SynchronizationQueue.class).where(SynchronizationQueue_Table.identifier.eq(queueIdentifier)).async().execute();
    }
}
