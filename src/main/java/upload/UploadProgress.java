package upload;

/**
 * One progress report of a file upload: percent done, bytes sent and bytes in all.
 */
public final class UploadProgress {
    public final int progress;
    public final long current;
    public final long total;

    public UploadProgress(int progress, long current, long total) {
        this.progress = progress;
        this.current = current;
        this.total = total;
    }
}
