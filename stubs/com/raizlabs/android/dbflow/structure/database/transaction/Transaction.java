// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An ITransaction queued for one background thread shared by all databases, so transactions run
 * one at a time in the order they were executed. Success and error callbacks run on the main thread.
 */
public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final ITransaction transaction;
    private final DatabaseDefinition database;
    private final Success success;
    private final Error error;
    private Future<?> future;

    private Transaction(Builder builder) {
        transaction = builder.transaction;
        database = builder.database;
        success = builder.success;
        error = builder.error;
    }

    public void execute() {
        future = QUEUE.submit(this::executeSync);
    }

    /** Takes the transaction off the queue if it has not started yet. */
    public void cancel() {
        if (future != null) {
            future.cancel(false);
        }
    }

    public void executeSync() {
        try {
            database.executeTransaction(transaction);
        } catch (Throwable throwable) {
            if (error != null) {
                post(() -> error.onError(this, throwable));
            } else {
                Log.e("DBFlow", "Transaction failed", throwable);
            }
            return;
        }
        if (success != null) {
            post(() -> success.onSuccess(this));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition database;
        private Success success;
        private Error error;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
