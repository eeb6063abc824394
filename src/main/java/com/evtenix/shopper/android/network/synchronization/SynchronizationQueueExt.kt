/*
 * Prunes a mutable task list against a given task. Every task with the same action and at least
 * one shared resource identifier is taken out of the list. Each of those tasks is then deleted.
 */
package com.evtenix.shopper.android.network.synchronization

import com.evtenix.shopper.android.network.synchronization.model.SynchronizedNetworkingTask

fun removeAllChildrenTasks(currentTask: SynchronizedNetworkingTask, tasks: MutableList<SynchronizedNetworkingTask>): List<SynchronizedNetworkingTask> {
    val deleteChildren: MutableList<SynchronizedNetworkingTask> = mutableListOf()
    // A match needs both the same action and a non-empty overlap; for example, resources [a] and
    // [a, b] match, but [a] and [b] do not.
    tasks.removeAll { task ->
        if (task.actionIdentifier == currentTask.actionIdentifier && currentTask.resourceIdentifiers.toSet().intersect(task.resourceIdentifiers.toSet()).isNotEmpty()) {
            deleteChildren.add(task)
            return@removeAll true
        } else {
            return@removeAll false
        }
    }

    for (task in deleteChildren) {
        task.delete()
    }

    // Returns the same list instance that was passed in, now mutated, rather than a copy.
    return tasks
}
