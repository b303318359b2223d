package mfe.adapter.pay.tracking;

/** A pay tracking event, named by its category, name and sub-name. */
public class PayEvent {

    public final String category;
    public final String name;
    public final String subName;

    public PayEvent(String category, String name, String subName) {
        this.category = category;
        this.name = name;
        this.subName = subName;
    }
}
