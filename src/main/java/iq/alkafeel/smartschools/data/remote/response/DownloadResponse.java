/*
 * Describes one state of a DownloadTask for observers. The static factories pair the task with an
 * UploadDownloadState, and only loading and error carry extra data.
 */
package iq.alkafeel.smartschools.data.remote.response;

import com.liulishuo.okdownload.DownloadTask;

import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState;

public class DownloadResponse {

    private DownloadTask downloadTask;

    private UploadDownloadState status;

    /**
     * Set only by error(); null in every other state.
     */
    private Exception exception;

    /**
     * Set only by loading(); every other factory leaves it at 0.
     */
    private float progress;

    /**
     * Leaves the task and status null, unlike the factories, which always set both.
     */
    public DownloadResponse(){}

    public DownloadResponse(DownloadTask downloadTask, UploadDownloadState status) {
        this.status = status;
        this.downloadTask = downloadTask;
    }

    public static DownloadResponse idle(DownloadTask downloadTask){
        return new DownloadResponse(downloadTask, UploadDownloadState.IDLE);
    }

    public static DownloadResponse started(DownloadTask downloadTask){
        return new DownloadResponse(downloadTask, UploadDownloadState.STARTED);
    }

    public static DownloadResponse finished(DownloadTask downloadTask){
        return new DownloadResponse(downloadTask, UploadDownloadState.FINISHED);
    }

    /**
     * The progress is kept on this response, not on the shared status constant.
     */
    public static DownloadResponse loading(DownloadTask downloadTask, float progress){
        DownloadResponse downloadResponse = new DownloadResponse(downloadTask, UploadDownloadState.LOADING);
        downloadResponse.progress = progress;
        return downloadResponse;
    }

    public static DownloadResponse canceled(DownloadTask downloadTask){
        return new DownloadResponse(downloadTask, UploadDownloadState.CANCELED);
    }

    public static DownloadResponse error(DownloadTask downloadTask, Exception e){
        DownloadResponse downloadResponse = new DownloadResponse(downloadTask, UploadDownloadState.FAILED);
        downloadResponse.exception = e;
        return downloadResponse;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public UploadDownloadState getStatus() {
        return status;
    }

    public Exception getException(){
        return exception;
    }

    public float getProgress(){
        return progress;
    }
}
