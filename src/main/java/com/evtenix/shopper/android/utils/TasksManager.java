/*
 * Keeps a singleton in-memory cache of task lists fetched per task group and of downloaded task
 * images. getTaskGroups requests groups by the supported types, keeps the pending ones and
 * prefetches their task lists through getTasks, which stores each list under its group id.
 * getImage can only download an image for a task whose list is already in that map, because it
 * finds the task's URL by searching the stored lists. Downloads run in AsyncDownloadTask, which
 * caches the bitmap under the task id and reports to an ImageListener, while a shared counter
 * limits how many downloads are started.
 */
package com.evtenix.shopper.android.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputType;

import com.evtenix.shopper.android.enums.TaskGroupTypes;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.network.error.UserErrorContainer;
import com.evtenix.shopper.android.network.responses.Specification;
import com.evtenix.shopper.android.network.responses.TaskGroupResponse;
import com.evtenix.shopper.android.network.responses.TaskResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TasksManager {

    /**
     * A full-size bitmap with either side above this many pixels is dropped and loaded again
     * scaled to the screen.
     */
    private static final int MAX_BITMAP_SIZE = 2048;

    /**
     * Task lists keyed by task group id; each successful getTasks replaces the list for its group,
     * and getTask searches all of them.
     */
    private HashMap<String,List<TaskResponse>> tasks;
    /**
     * Bitmaps keyed by task id, created with TOTAL_IMAGES as its size; filled in onPostExecute and
     * emptied entry by entry through popImage.
     */
    private MaxSizeHashMap<String, Bitmap> images;


    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile TasksManager instance;

    /**
     * Limit that checkImages compares CURRENT_IMAGES against, after the counter has already been
     * raised for the current request.
     */
    private final int TOTAL_IMAGES = 5;
    /**
     * Counts download requests, not cached images. It is raised before every download attempt,
     * lowered again when that attempt is refused or fails, and otherwise lowered only by popImage,
     * so callers must call resetCounter or popImage, or downloads stop once it passes 5.
     */
    private int CURRENT_IMAGES = 0;

    private TasksManager() {
        tasks = new HashMap<>();
        images = new MaxSizeHashMap<>(TOTAL_IMAGES);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static TasksManager getInstance() {
        if (instance == null) {
            synchronized (TasksManager.class) {
                if (instance == null) {
                    instance = new TasksManager();
                }
            }
        }
        return instance;
    }

    public void getTaskGroups(final TaskGroupsListener taskGroupsListener) {
        RestApi.getTaskGroupsBySupportedTypes(getSupportedTasks(), new Callback<List<TaskGroupResponse>>() {
            @Override
            public void success(List<TaskGroupResponse> taskGroupResponses, Response response) {
                // When Utils.checkListNotEmpty rejects the response, the listener gets a failure
                // rather than an empty success.
                if (Utils.checkListNotEmpty(taskGroupResponses)) {
                    List<TaskGroupResponse> taskGroups = new ArrayList<>();
                    for (TaskGroupResponse t : taskGroupResponses) {
                        // Groups that are not pending are dropped, and FORM groups are kept but
                        // get no task prefetch. The prefetch passes a null listener, so its result
                        // only lands in the tasks map and its failure is ignored, and the listener
                        // below is called without waiting for those requests.
                        if (t.isPending()) {
                            if (!t.getType().equals(TaskGroupTypes.FORM)) {
                                getTasks(t.getId(), null);
                            }
                            taskGroups.add(t);
                        }
                    }
                    taskGroupsListener.onTaskGroupsSuccess(taskGroups);
                } else {
                    taskGroupsListener.onTaskGroupsFailed();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                taskGroupsListener.onTaskGroupsFailed();
            }
        });
    }

    /**
     * Fetches one group by id, stamps every task with a freshly generated idempotency key and
     * stores the list under taskGroupId, replacing any earlier one, so fetching the same group
     * twice gives its tasks new keys. A null listener, as used by the prefetch in getTaskGroups,
     * makes both outcomes silent.
     */
    public void getTasks(final String taskGroupId, final TaskListener taskListener) {
        RestApi.getTaskGroupById(taskGroupId, new Callback<TaskGroupResponse>() {
            @Override
            public void success(TaskGroupResponse taskGroupResponse, Response response) {
                List<TaskResponse> tasksNew = new ArrayList<>(taskGroupResponse.getTasksList().size());
                for (TaskResponse taskResponse : taskGroupResponse.getTasksList()) {
                    taskResponse.setIdempotencyKey(RandomIdGenerator.generateIdempotencyKey());
                    tasksNew.add(taskResponse);
                }
                tasks.put(taskGroupId, tasksNew);
                if (taskListener != null) {
                    taskListener.onTasksSuccess(tasksNew);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (taskListener != null) {
                    // The Retrofit error is turned by ErrorFactory into a user-facing error before
                    // it reaches the listener.
                    UserErrorContainer container = ErrorFactory.make(error);
                    taskListener.onTasksFailed(container.getUserError());
                }
            }
        });
    }

    /**
     * Linear search over every cached list, returning the first task with a matching id, or null
     * when no fetched group holds it. If two groups share a task id, which one is found depends on
     * HashMap iteration order.
     */
    private TaskResponse getTask(String taskId) {
        Collection<List<TaskResponse>> data = tasks.values();
        for (List<TaskResponse> list : data) {
            for (TaskResponse t : list) {
                if (t.getId().equals(taskId)) return t;
            }
        }
        return null;
    }

    /**
     * onImageLoading always fires first, then either onImageReady or onImageFailed. When the
     * counter limit blocks the download, onImageFailed is called.
     */
    public void getImage(Activity activity, final String taskId, ImageListener imageListener) {
        if (imageListener != null) {
            imageListener.onImageLoading();
        }
        // A cached bitmap is handed back at once without touching the download counter.
        if (images.containsKey(taskId)) {
            if (imageListener != null) {
                imageListener.onImageReady(images.get(taskId));
            }
        } else {
            TaskResponse task = getTask(taskId);
            if (task != null) {
                // Incremented before checkImages; a refused call takes the increment back.
                ++CURRENT_IMAGES;
                // Example: starting from 0, five calls raise the counter to 1 through 5 and pass;
                // the sixth raises it to 6, fails the at-most-5 test and is taken back to 5.
                if (checkImages()) {
                    AsyncDownloadTask downloadTask = new AsyncDownloadTask(activity, task, imageListener);
                    downloadTask.execute();
                } else {
                    --CURRENT_IMAGES;
                    if (imageListener != null) {
                        imageListener.onImageFailed();
                    }
                }
            } else {
                // The task's group has not been fetched yet, or the id is unknown, so there is no
                // URL to download.
                if (imageListener != null) {
                    imageListener.onImageFailed();
                }
            }
        }

    }

    /**
     * True while the counter, already raised for the current request, is at most TOTAL_IMAGES.
     */
    private boolean checkImages() {
        return CURRENT_IMAGES <= TOTAL_IMAGES;
    }

    /**
     * Clears the download count without touching cached bitmaps.
     */
    public void resetCounter() {
        CURRENT_IMAGES = 0;
    }

    /**
     * Drops a cached bitmap and frees one download slot; an id not in the cache changes nothing,
     * and this method never lowers the counter below zero.
     */
    public void popImage(String id) {
        if (images.containsKey(id)) {
            images.remove(id);
            if (CURRENT_IMAGES > 0) {
                CURRENT_IMAGES--;
            } else {
                CURRENT_IMAGES = 0;
            }
        }
    }

    /**
     * Loads one task image off the main thread, then stores it in the cache and notifies the
     * listener from onPostExecute, which runs on the main thread.
     */
    private class AsyncDownloadTask extends AsyncTask<Void, Object, Bitmap> {

        private Activity context;
        private TaskResponse taskResponse;
        private ImageListener imageListener;

        public AsyncDownloadTask(Activity activity, TaskResponse taskResponse, ImageListener imageListener) {
            this.context = activity;
            this.taskResponse = taskResponse;
            this.imageListener = imageListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Returns null, which onPostExecute reports as failure, when the activity is destroyed
            // (checked only from API 17 on), is finishing, or the task was cancelled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed() ||
                    context == null || context.isFinishing() || isCancelled()) {
                return null;
            }
            String imageUrl = taskResponse.getImageUrl();

            // Target bounds are the full screen width and the screen height less 108 dp.
            int maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int maxHeight = (Resources.getSystem().getDisplayMetrics().heightPixels) - Utils.dpToPx(108);

            try {
                // On small-density screens the image is loaded at reduced size straight away;
                // elsewhere it is first loaded at full size.
                if (Utils.isSmallDensityScreen(context)) {
                    return ImageLoader.with(context).load(imageUrl).resize(maxWidth,maxHeight).loadImageSync();
                }
                Bitmap bm = ImageLoader.with(context).load(imageUrl).loadImageSync();
                // Example: a 1500x3000 bitmap has a height over 2048, so it is recycled to free
                // its memory and loaded again resized to the screen bounds; a null result gets the
                // same resized retry.
                if ((bm == null) || (bm.getHeight() > MAX_BITMAP_SIZE) || (bm.getWidth() > MAX_BITMAP_SIZE)) {
                    if (bm != null) bm.recycle();
                    return ImageLoader.with(context).load(imageUrl).resize(maxWidth,maxHeight).loadImageSync();
                }
                return bm;

            } catch (IOException e) {
                // A failed load becomes null and so takes the failure path in onPostExecute.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                // Cached under the task's id, so a later getImage for that id is served without a
                // new download.
                images.put(taskResponse.getId(), result);
                if (imageListener != null) {
                    imageListener.onImageReady(result);
                }
            } else {
                // Gives back the slot taken in getImage, so a failed download stops counting
                // against the limit.
                if (CURRENT_IMAGES > 0) {
                    CURRENT_IMAGES--;
                }
                if (imageListener != null) {
                    imageListener.onImageFailed();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            if (imageListener != null) {
                // Progress values must arrive as a Long, a Long and a Boolean in that order, or
                // the casts throw.
                long bytesLoaded = (long) values[0];
                long totalBytes = (long) values[1];
                boolean complete = (boolean) values[2];
                imageListener.update(bytesLoaded, totalBytes, complete);
            }
        }
    }

    /**
     * Result of getTaskGroups; the success list holds only pending groups.
     */
    public interface TaskGroupsListener {
        void onTaskGroupsSuccess(List<TaskGroupResponse> taskGroups);
        void onTaskGroupsFailed();
    }

    /**
     * Result of an explicit getTasks call: the freshly keyed list, or the user error built by
     * ErrorFactory.
     */
    public interface TaskListener {
        void onTasksSuccess(List<TaskResponse> taskList);
        void onTasksFailed(UserError userError);
    }

    /**
     * update receives download progress through onProgressUpdate; the other three follow the call
     * order described on getImage.
     */
    public interface ImageListener {
        void update(long bytesLoaded, long bytestTotal, boolean complete);
        void onImageLoading();
        void onImageReady(Bitmap image);
        void onImageFailed();
    }

    /**
     * Builds a new list of the three type names sent as the filter in getTaskGroups; FORM is
     * included, so form groups come back even though they are not prefetched.
     */
    private ArrayList<String> getSupportedTasks(){
        ArrayList<String> supportedTasks = new ArrayList<>();
        supportedTasks.add(TaskGroupTypes.GENERIC.toString());
        supportedTasks.add(TaskGroupTypes.CONSOLIDATIONS.toString());
        supportedTasks.add(TaskGroupTypes.FORM.toString());
        return supportedTasks;
    }

    /**
     * Maps a group's specification to an android.text.InputType flag set. Only CONSOLIDATIONS
     * groups with a non-empty input type vary: "integer" gives the number class, "float" adds the
     * decimal flag to it, and any other string gives text. A null specification, an empty input
     * type and every other group type also get text.
     */
    public static int getSupportedInputType(TaskGroupResponse taskResponse) {
        Specification specification = taskResponse.getSpecification();
        if(specification != null){
            TaskGroupTypes taskType = taskResponse.getType();
            if(taskType.equals(TaskGroupTypes.CONSOLIDATIONS)){
                if (Utils.checkStringNotNullOrEmpty(specification.getInputType())) {
                    switch (specification.getInputType()) {
                        case "integer":
                            return InputType.TYPE_CLASS_NUMBER;
                        case "float":
                            return InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
                        default:
                            return InputType.TYPE_CLASS_TEXT;
                    }
                }
                return InputType.TYPE_CLASS_TEXT;
            }
            else if(taskType.equals(TaskGroupTypes.GENERIC)){}
        }
        return InputType.TYPE_CLASS_TEXT;
    }
}
