package com.evtenix.shopper.android.network.synchronization.model.interfaces;

import com.evtenix.shopper.android.network.synchronization.model.SynchronizationQueue;

/**
 * Interfaz que determina las acciones a tomar cuando finaliza
 * la sincronización de una cola de trabajos cualquiera.
 */
public interface SynchronizationFinishedListener {

  /**
   * Indica que una cola de trabajos finalizó.
   *
   * @param synchronizationQueue la cola de trabajos finalizada.
   */
  void onFinished(SynchronizationQueue synchronizationQueue);
}
