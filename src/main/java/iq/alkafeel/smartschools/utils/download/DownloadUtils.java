/*
 * Starts and tracks file downloads through OkDownload, exposing each one as LiveData of
 * DownloadResponse keyed by the file's UUID. download() checks the URL, hands back an existing
 * pending or running download for the same UUID, ensures the target directory, then enqueues a
 * single-connection task whose listener mirrors each stage into that LiveData, the persisted
 * ModelFile state and an optional DownloadListener. The static currentDownloads map is the shared
 * registry that getDownloadLiveData reads so screens can reattach. Completion, errors and
 * cancellation remove the entry from it and from SchoolsApp.downloads; SAME_TASK_BUSY leaves it in
 * place. download() calls setValue, which LiveData allows only on the main thread.
 */
package iq.alkafeel.smartschools.utils.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse;
import iq.alkafeel.smartschools.utils.LoadState;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DownloadUtils {

    /**
     * Holds each tracked task with the LiveData given to callers; a plain HashMap, so it is meant
     * to be touched from one thread.
     */
    private static final Map<UUID, Pair<DownloadTask, LiveData<DownloadResponse>>> currentDownloads = new HashMap<>();

    public static LiveData<DownloadResponse> download(ModelFile file, String path, DownloadListener downloadListener) {


        // An explicit path wins; otherwise the file's own directory is the target.
        final String dirPath = path != null ? path : file.getFileDir();

        // A missing or empty URL returns a LiveData already holding an error, with no task, rather
        // than null.
        if (file.getOriginalUrl() == null || file.getOriginalUrl().isEmpty()) {
            MutableLiveData<DownloadResponse> liveData = new MutableLiveData<>();
            liveData.setValue(DownloadResponse.error(null, new NullPointerException("Url is null")));
            return liveData;
        }
        // A pending or running task for this UUID is reused so observers join the same download
        // instead of starting a duplicate; entries in any other status fall through and are
        // replaced below.
        if (currentDownloads.containsKey(file.getUuid()) && currentDownloads.get(file.getUuid()) != null) {
            StatusUtil.Status status = StatusUtil.getStatus(currentDownloads.get(file.getUuid()).first);
            if (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) {
                if (file.getLoadState() != LoadState.STATE_RUNNING) {
                    file.setLoadState(LoadState.STATE_RUNNING);
                }
                return currentDownloads.get(file.getUuid()).second;
            }
        }
        File parentFile = new File(dirPath);
        // Creation is tried only when the directory is missing; if mkdirs fails and it still does
        // not exist, null is returned, so callers must handle a null LiveData.
        if (!parentFile.exists() && !parentFile.canWrite()) {
            if (!parentFile.mkdirs()) {
                if (!parentFile.exists() && !parentFile.canWrite()) {
                    return null;
                }
            }
        }
        // Saves under file.getName(), downloads again even if a completed copy exists, uses one
        // connection and spaces progress callbacks at least 500 ms apart.
        DownloadTask task = new DownloadTask.Builder(file.getOriginalUrl(), parentFile)
                .setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(500)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1)
                .build();


        MutableLiveData<DownloadResponse> downloadLiveData = new MutableLiveData<>();
        // Idle is set before enqueueing so an observer attaching at once already sees the task.
        downloadLiveData.setValue(DownloadResponse.idle(task));
        task.addTag(0, file.getUuid());
        currentDownloads.put(file.getUuid(), Pair.create(task, downloadLiveData));
        // With more than five tracked downloads, this one is shown as loading at 0% and saved as
        // running straight away, before taskStart.
        if (currentDownloads.size() > 5) {
            downloadLiveData.setValue(DownloadResponse.loading(task, 0f));
            file.setLoadState(LoadState.STATE_RUNNING);
            file.setProgress(0);
            file.save();
            if (downloadListener != null) {
                downloadListener.progress(0f);
            }
        }
        task.enqueue(new DownloadListener4() {
            // progress keeps the last whole percent reported so updates fire only when it changes;
            // fileLength stays 0 until infoReady supplies the total.
            private int progress = 0;
            private long fileLength = 0;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                Log.i("download: Started", task.getUrl());
                file.setDownloadReference(task.getId());
                // Loading at 0% is always set, but the file is saved only if it was not already
                // running, which skips a second write after the over-five branch.
                downloadLiveData.setValue(DownloadResponse.loading(task, 0f));
                if (file.getLoadState() != LoadState.STATE_RUNNING) {
                    file.setLoadState(LoadState.STATE_RUNNING);
                    file.setProgress(0);
                    file.save();
                }
                if (downloadListener != null) {
                    downloadListener.progress(0f);
                }
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                downloadLiveData.postValue(DownloadResponse.started(task));
                file.setLoadState(LoadState.STATE_RUNNING);
                file.save();
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                Log.i("connectEnd", "fetchEnd");
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
                fileLength = info.getTotalLength();
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset) {
                // Example: 2,500,000 of 10,000,000 bytes gives d = 25.0 and reports 25 once; 25.x
                // values are then ignored until 26. With fileLength still 0, d is infinite, which
                // updates the stored percent but reports nothing because it exceeds 100.
                double d = (((double) currentOffset) / fileLength) * 100;
                float p = (float) d;
                if (progress != (int) d) {
                    progress = (int) d;
                    if (p > 100) {
                        return;
                    }else {
                        Log.i("progress", progress+"  "+p);
                        downloadLiveData.setValue(DownloadResponse.loading(task, p));
                        file.setLoadState(LoadState.STATE_RUNNING);
                        file.setProgress(p);
                        file.save();
                        if (downloadListener != null) {
                            downloadListener.progress(p);
                        }
                    }
                }
            }


            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener4Assist.Listener4Model model) {
                Log.i("taskEnd", task.toString()+"  "+cause.toString());
                switch (cause) {
                    case COMPLETED: {
                        Log.i("download: Completed", task.getUrl());
                        file.setLoadState(LoadState.STATE_FINISHED);
                        file.save();
                        downloadLiveData.postValue(DownloadResponse.finished(task));
                        if (downloadListener != null) {
                            downloadListener.success();
                        }
                        // After one second on the main thread, the file named by the task is
                        // renamed to name.extension and the task is canceled; the registry entries
                        // below are removed at once, before the rename.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            String n = task.getFilename();
                            new File(task.getParentFile()+File.separator+n).renameTo(new File(task.getParentFile()+File.separator+ file.getName()+"."+file.getExtension()));
                            task.cancel();
                        }, 1000);
                        SchoolsApp.downloads.remove(file.getUuid());
                        currentDownloads.remove(file.getUuid());
                        break;
                    }
                    // A busy file, failed pre-allocation and a general error are all stored as
                    // failure; realCause may be null and is passed on as is.
                    case FILE_BUSY:
                    case PRE_ALLOCATE_FAILED:
                    case ERROR: {
                        if (realCause != null)
                            realCause.printStackTrace();
                        file.setLoadState(LoadState.STATE_FAILED);
                        file.save();
                        downloadLiveData.postValue(DownloadResponse.error(task, realCause));
                        if (downloadListener != null) {
                            downloadListener.error(realCause);
                        }
                        SchoolsApp.downloads.remove(file.getUuid());
                        currentDownloads.remove(file.getUuid());
                        break;
                    }
                    // An identical task is already running, so the file stays running at 0% and,
                    // unlike the other outcomes, the registry entry is kept.
                    case SAME_TASK_BUSY: {
                        Log.i("download: TASK_BUSY", task.getUrl());
                        file.setLoadState(LoadState.STATE_RUNNING);
                        file.setProgress(0);
                        file.save();
                        downloadLiveData.postValue(DownloadResponse.loading(task, 0f));
                        if (downloadListener != null) {
                            downloadListener.progress(0f);
                        }
                        break;
                    }
                    case CANCELED: {
                        // Cancellation is saved as STATE_FAILED, the same stored state as errors;
                        // only the LiveData value and the listener call tell them apart.
                        file.setLoadState(LoadState.STATE_FAILED);
                        file.save();
                        downloadLiveData.postValue(DownloadResponse.canceled(task));
                        if (downloadListener != null) {
                            downloadListener.canceled();
                        }
                        SchoolsApp.downloads.remove(file.getUuid());
                        currentDownloads.remove(file.getUuid());
                        break;
                    }
                }
            }

            @Override
            public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
                super.fetchEnd(task, blockIndex, contentLength);
            }
        });
        return downloadLiveData;

    }

    public static LiveData<DownloadResponse> getDownloadLiveData(ModelFile file) {
        // Returns the LiveData of a download still in the registry, or null when there is none or
        // file is null; it never starts a download.
        if (file == null)
            return null;
        if (currentDownloads.containsKey(file.getUuid()) && currentDownloads.get(file.getUuid()) != null) {
            return currentDownloads.get(file.getUuid()).second;
        }
        return null;
    }

    /**
     * Optional callbacks from download(); progress receives percent values up to 100, and canceled
     * does nothing unless overridden.
     */
    public interface DownloadListener {
        void success();

        void progress(float p);

        default void canceled() {}

        void error(Exception e);
    }

}
