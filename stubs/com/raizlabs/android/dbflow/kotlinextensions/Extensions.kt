// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.Select
import kotlin.reflect.KClass

/** Saves any registered model (one that does not extend BaseModel) through its adapter. */
fun <T : Any> T.save(): Boolean = FlowManager.getModelAdapter(javaClass).save(this)

infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)
