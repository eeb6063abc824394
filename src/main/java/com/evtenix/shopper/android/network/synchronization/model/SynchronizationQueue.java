/*
 * Runs persisted network tasks one at a time on background threads. New tasks go in at index 0 and
 * the task at the last index runs next, so tasks run in the order they were added. Each run
 * gathers stored dependency values through SynchronizationData, performs the request, saves chosen
 * parts of a successful response back into SynchronizationData, posts result events on the main
 * thread and deletes the finished task. After four failures, a task and every task sharing its
 * action identifier move to index 0, the back of the run order. The enabled and isRunning flags
 * decide whether resume starts a worker, and the listener gets one call when a run ends.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import android.os.Looper;

import com.evtenix.shopper.android.application.ShopperApp;
import com.evtenix.shopper.android.bus.BusStation;
import com.evtenix.shopper.android.entity.responses.APIErrorResponse;
import com.evtenix.shopper.android.enums.ResultStatus;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.ShopperAPI;
import com.evtenix.shopper.android.network.requests.ApiRequest;
import com.evtenix.shopper.android.network.responses.RequestResult;
import com.evtenix.shopper.android.network.synchronization.FailedRequestFinishedEvent;
import com.evtenix.shopper.android.network.synchronization.RequestFinishedEvent;
import com.evtenix.shopper.android.network.synchronization.SynchronizationQueueExtKt;
import com.evtenix.shopper.android.network.synchronization.model.interfaces.SynchronizationFinishedListener;
import com.evtenix.shopper.android.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queue that holds a collection of tasks. Resumes execution of all tasks when available and ensures the order of execution
 */
public class SynchronizationQueue extends BaseModel {

  /**
   * A task whose failedAttempts reaches this count is no longer run in turn and is moved behind
   * tasks still under the limit.
   */
  private static int MAXIMUM_RETRY_ATTEMPTS = 4;

  /**
   * Called by resume or endExecution when no run is active or a run ends, then set to null, so
   * each registration gets one call.
   */
  public SynchronizationFinishedListener listener;

  /**
   * Identifier of the collection of tasks
   */
  String identifier;

  /**
   * Tasks that is progressing and pending execution
   */
  List<SynchronizedNetworkingTask> tasks;

  /**
   * Reloads from the database by this queue's identifier whenever the list is null or empty. Other
   * methods read tasks directly and need it to be non-null.
   */
  public List<SynchronizedNetworkingTask> getTasks() {
    if (tasks == null || tasks.isEmpty()) {
      tasks = SQLite.select().from(SynchronizedNetworkingTask.class).where(SynchronizedNetworkingTask_Table.queue_identifier.eq(identifier)).queryList();
    }
    return tasks;
  }

  /**
   * Used by the table adapter's newInstance; tasks stays null until getTasks runs, which
   * loadFromCursor does.
   */
  SynchronizationQueue() {
  }

  public SynchronizationQueue(String queueIdentifier) {
    identifier = queueIdentifier;
    tasks = new ArrayList<>();
  }

  public String getIdentifier() {
    return identifier;
  }

  private Boolean enabled = true;

  /**
   * Turning the queue on calls resume. Turning it off does not stop the current request; it only
   * keeps execute from starting another worker afterwards.
   */
  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
    if (enabled) {
      resume();
    }
  }

  /**
   * Checks the in-memory list only and does not reload from the database.
   */
  public Boolean allTasksFinished() {
    return tasks.isEmpty();
  }

  /**
   * Reads the task at the last index, which is the one that runs next.
   */
  public String getFailureReason() {
    if (tasks.size() == 0) {
      return null;
    } else {
      return tasks.get(tasks.size() - 1).failureReason;
    }
  }

  public int getNumberOfPendingTasks() {
    return tasks.size();
  }

  /**
   * Because of insertion at index 0, adding A then B gives [B, A], so A runs first. The task is
   * saved before resume may start a worker.
   */
  public void addTask(SynchronizedNetworkingTask task) {
    task.queue = this;
    synchronized (this) {
      tasks.add(0, task);
    }

    task.save();

    resume();
  }

  public void resetAndResume() {
    // Clearing the counts lets tasks that were moved back after four failures run again.
    for (SynchronizedNetworkingTask task : tasks) {
      task.failedAttempts = 0;
      task.failureReason = null;
    }

    resume();
  }

  private Boolean isRunning = false;

  private void resume() {
    // If the queue is off but the device reports an internet connection, the queue turns itself
    // back on and reports the mismatch to the tracker.
    if (!enabled && Utils.hasActiveInternetConnection(ShopperApp.getContext())) {
      enabled = true;
      Injection.getTracker().trackSynchronizationInconsistentConnectionState();
    }

    // Only one worker chain runs at a time, because isRunning stays true until endExecution. A
    // disabled queue tells the listener at once; during an active run the listener waits for
    // endExecution.
    if (enabled && !isRunning) {
      isRunning = true;
      Thread th = new Thread() {
        public void run() {
          execute();
        }
      };
      th.start();
    } else if (!isRunning && listener != null) {
      listener.onFinished(this);
      listener = null;
    }
  }

  // Executes task in progress, if any.
  private void execute() {
    // The request below runs synchronously on this thread, so the main thread is refused.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      throw new RuntimeException("this should not be executed in main thread");
    }

    // With no connection or no tasks nothing is sent, and the check at the end ends the run.
    if (Utils.hasActiveInternetConnection(ShopperApp.getContext()) && tasks.size() > 0) {
      SynchronizedNetworkingTask task = tasks.get(tasks.size() - 1);

      // Instead of sending, failed actions are moved to index 0 so the tail holds a task still
      // under the limit, if any remains.
      if (task.failedAttempts >= MAXIMUM_RETRY_ATTEMPTS) {
        prependFailedTasks();
      } else {
        // Each requirement map contributes only its first key as a dependency name.
        String[] dependencies = new String[task.requirements.size()];
        for (int i = 0; i < task.requirements.size(); i++) {
          dependencies[i] = task.requirements.get(i).keySet().iterator().next();
        }

        Map<String, String> dependencyData = new HashMap<>();

        for (String dependency : dependencies) {
          // Values are looked up by dependency name and this task's action identifier; names with
          // no stored data are left out of the map.
          String data = SynchronizationData.getData(dependency, task.actionIdentifier);

          if (data != null) {
            dependencyData.put(dependency, data);
          }
        }

        ApiRequest request = task.getRequest(dependencyData).builApiRequest();
        ShopperAPI.performRequest(request);

        RequestResult result = request.getResult();

        if (result != null) {
          String responseJson = result.getResponse();

          if (responseJson != null) {
            if (result.getStatus() == ResultStatus.SUCCESS) {
              // Each results entry pairs a storage key with a path of array indexes and object
              // field names walked into the response. For example, path [0, "id"] on [{"id":"42"}]
              // ends at "\"42\"", which is saved as 42 once the quotes are stripped.
              for (Map.Entry<String, List<Object>> entry : task.results.entrySet()) {
                String storeValue = responseJson;
                // get manually next result
                for (Object keyOrIndex : entry.getValue()) {
                  // Array step: the key is parsed as a number and truncated, so 0 and 0.0 both
                  // pick the first element.
                  try {
                    // Index
                    storeValue = new Gson().fromJson(storeValue, JsonArray.class).get((int) Double.parseDouble(String.valueOf(keyOrIndex))).toString();
                  } catch (JsonSyntaxException exception) {
                    // Field
                    try {
                      // Field step, used when Gson rejects the current value as a JSON array. If
                      // it fails, the error is recorded and storeValue keeps its previous value
                      // for the next step.
                      storeValue = new Gson().fromJson(storeValue, JsonObject.class).get((String) keyOrIndex).toString();
                    } catch (Exception fieldException) {
                      FirebaseCrashlytics.getInstance().recordException(fieldException);
                    }
                  } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                  }
                }

                // Every double quote is removed, not only the outer pair.
                SynchronizationData.saveData(task.actionIdentifier, entry.getKey(), storeValue.replaceAll("\"", ""));

              }

              String identifiers = new Gson().toJson(task.resourceIdentifiers);

              BusStation.postOnMain(new RequestFinishedEvent(task.resourceAction, identifiers, responseJson));

            } else {
              // A non-success body is parsed for a readable error used as the failure reason. If
              // parsing throws or yields null, the reason is cleared and the body is logged with a
              // recorded exception.
              APIErrorResponse response = null;
              try {
                response = new Gson().fromJson(responseJson, APIErrorResponse.class);
              } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().log(responseJson);
                FirebaseCrashlytics.getInstance().recordException(exception);
              }

              if (response != null) {
                task.failureReason = response.getHumanMessageError();
              } else {
                task.failureReason = null;
                try {
                  throw new Exception();
                } catch (Exception exception) {
                  FirebaseCrashlytics.getInstance().log(responseJson);
                  FirebaseCrashlytics.getInstance().recordException(exception);
                }
              }

            }
          }

          // A failure is counted even when the response body was null.
          if (result.getStatus() == ResultStatus.FAILURE) {
            task.failedAttempts += 1;

            // Status codes in the task's validateable set are not retried. The failure event is
            // posted only when there is a non-blank body, then the task and its children are
            // removed. Any other code is retried, and on exactly the fourth failure the task's
            // action is moved back.
            if (task.validateableStatusCodes.contains(result.getStatusCode())) {
              if (responseJson != null && !responseJson.trim().isEmpty()) {
                String identifiers = new Gson().toJson(task.resourceIdentifiers);
                BusStation.postOnMain(new FailedRequestFinishedEvent(task.resourceAction, identifiers, responseJson));
              }

              // Remove all tasks of this action
              synchronized (this) {
                tasks = SynchronizationQueueExtKt.removeAllChildrenTasks(task, tasks);
              }
            } else {
              if (task.failedAttempts == MAXIMUM_RETRY_ATTEMPTS) {
                prependFailedTasks();
              }
            }
          } else {
            // Request was successful
            synchronized (this) {
              // Any status other than FAILURE ends up here: the tail task leaves the list and its
              // row is deleted.
              tasks.remove(tasks.size() - 1);
            }
            task.delete();
          }
        } else {
          // With no result nothing changes, so the same tail task is sent again on the next pass.
          FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Can't reach post request routine without a request result"));
        }
      }
    }

    // Each pass starts a fresh thread while the queue is enabled and the tail is under the limit;
    // otherwise the run ends. For [X with 4 failures, Y with 1], Y is at the tail and runs.
    if (enabled && tasks.size() > 0 && tasks.get(tasks.size() - 1).failedAttempts < MAXIMUM_RETRY_ATTEMPTS) {
      Thread th = new Thread() {
        public void run() {
          execute();
        }
      };
      th.start();
    } else {
      endExecution();
    }
  }

  /**
   * Synchronized on the queue, like the list edits in addTask, so an add cannot interleave with
   * the reordering.
   */
  private synchronized void prependFailedTasks() {
    // get all failed actions
    List<String> failedActions = new ArrayList<>();

    // Collects the action identifier of every task at or over the limit; duplicates do no harm
    // because the list is only used with contains.
    for (SynchronizedNetworkingTask task : tasks) {
      if (task.failedAttempts >= MAXIMUM_RETRY_ATTEMPTS) {
        failedActions.add(task.actionIdentifier);
      }
    }

    // Append them to the very end
    List<SynchronizedNetworkingTask> failedTasks = new ArrayList<>();
    List<SynchronizedNetworkingTask> pendingTasks = new ArrayList<>();

    for (SynchronizedNetworkingTask task : tasks) {
      if (failedActions.contains(task.actionIdentifier)) {
        failedTasks.add(task);
      } else {
        pendingTasks.add(task);
      }
    }

    // Both groups keep their relative order. For [A, F1, B, F2] with F1 and F2 failed, the result
    // is [F1, F2, A, B], so B runs next.
    tasks = pendingTasks;
    tasks.addAll(0, failedTasks);
  }

  private void endExecution() {
    // Cleared first so a later resume can start a new worker.
    isRunning = false;

    if (listener != null) {
      listener.onFinished(this);
      listener = null;
    }
  }
}
