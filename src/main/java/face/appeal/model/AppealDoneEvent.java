package face.appeal.model;

/** The appeal screens closed: whether the user cancelled, and the appeal's status. */
public class AppealDoneEvent {
    public final boolean isUserCancel;
    public final int status;

    public AppealDoneEvent(boolean isUserCancel, int status) {
        this.isUserCancel = isUserCancel;
        this.status = status;
    }
}
