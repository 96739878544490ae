/*
 * Upload and download states, each carrying a progress value, with a case-insensitive lookup by
 * name.
 */
package iq.alkafeel.smartschools.data.remote.utils;

public enum  UploadDownloadState {
    IDLE(0f),
    STARTED(0f),
    LOADING(0f),
    FINISHED(100f),
    FAILED(0f),
    CANCELED(0f);

    /**
     * Each constant is a single shared instance, so setProgress changes the progress that every
     * user of that constant sees.
     */
    private float progress = 0f;

    UploadDownloadState(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return name();
    }

    /**
     * Matches names ignoring case, so "finished" gives FINISHED; a name that matches no constant
     * throws IllegalArgumentException.
     */
    public static UploadDownloadState fromString(String value) {
        value.toLowerCase();
        for (UploadDownloadState state: UploadDownloadState.values())
            if (state.name().equalsIgnoreCase(value))
                return state;
        throw new IllegalArgumentException("No value for " + value);
    }

}
