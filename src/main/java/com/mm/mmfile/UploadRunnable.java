/*
 * A Runnable that hands its upload task to MMFileUploader.runTask each time it runs.
 */
package com.mm.mmfile;

public final class UploadRunnable implements Runnable {
    public final MMFileUploader.UploadTask task;


    public UploadRunnable(MMFileUploader.UploadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MMFileUploader.runTask(task);
    }
}
