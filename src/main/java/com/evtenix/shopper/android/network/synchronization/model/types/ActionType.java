package com.evtenix.shopper.android.network.synchronization.model.types;

/**
 * Tipos de Actualizaciones que soporta el modelo de Jobs.
 */
public enum ActionType {
    /**
     * Agrega un producto a la orden.
     */
    ADD_PRODUCT,
    /**
     * Cambia un producto en la orden por otro.
     */
    REPLACE_PRODUCT,
    /**
     * Reemplaza un producto dentro de la orden por uno agregado
     * manualmente.
     */
    REPLACE_CUSTOM_PRODUCT,
    /**
     * Actualiza un producto de la orden.
     */
    UPDATE_PRODUCT,
    /**
     * Reembolsa un producto de la orden.
     */
    REFUND_PRODUCT
}
