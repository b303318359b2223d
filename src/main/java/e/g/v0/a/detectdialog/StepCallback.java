/*
 * Single-method hook that begins uploading a step. UploadBusiness implements it to run the whole
 * upload for that step.
 */
package e.g.v0.a.detectdialog;

public interface StepCallback {
    void startUpload(int step);
}
