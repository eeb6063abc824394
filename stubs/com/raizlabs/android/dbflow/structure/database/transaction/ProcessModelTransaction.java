// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Hands each model of a list to a ProcessModel inside one transaction, reporting after each model. */
public final class ProcessModelTransaction<T> implements ITransaction {

    public interface ProcessModel<T> {
        void processModel(T model, DatabaseWrapper wrapper);
    }

    public interface OnModelProcessListener<T> {
        /** Called on the transaction's thread after each model; current counts from 0. */
        void onModelProcessed(long current, long total, T modifiedModel);
    }

    private final ProcessModel<T> processModel;
    private final OnModelProcessListener<T> processListener;
    private final List<T> models;

    private ProcessModelTransaction(Builder<T> builder) {
        processModel = builder.processModel;
        processListener = builder.processListener;
        models = builder.models;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        int total = models.size();
        for (int i = 0; i < total; i++) {
            T model = models.get(i);
            processModel.processModel(model, databaseWrapper);
            if (processListener != null) {
                processListener.onModelProcessed(i, total, model);
            }
        }
    }

    public static final class Builder<T> {
        private final ProcessModel<T> processModel;
        private OnModelProcessListener<T> processListener;
        private final List<T> models = new ArrayList<>();

        public Builder(ProcessModel<T> processModel) {
            this.processModel = processModel;
        }

        public Builder<T> processListener(OnModelProcessListener<T> processListener) {
            this.processListener = processListener;
            return this;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public ProcessModelTransaction<T> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
