package eid.session;

/** One eID reading session: its business codes, the collection it belongs to and the page style. */
public class EidSession {
    public int bizCode;
    public int secBizCode;
    public String oneId;
    public int defaultStyle;
}
