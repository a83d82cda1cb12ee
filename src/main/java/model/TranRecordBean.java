package model;

import java.util.List;

import stark.common.basic.bean.ContactInfo;

/**
 * One transfer record, stored as JSON under "TRAN_RECORD". A shown row holds one kind of its items.
 */
public class TranRecordBean {

    /** When the transfer ended, "yyyy-MM-dd HH:mm:ss"; rows split from one record share it. */
    public String timeTag;
    /** Stored records: 1 received, 2 sent. Shown rows: 1 image, 2 video, 3 audio, 4 other, 5 contacts. */
    public int kind;
    /** The date shown on the row, "yyyy/MM/dd HH:mm". */
    public String detail;
    /** File paths and app package names; null on a contacts row. */
    public List<String> paths;
    /** Null on a file row. */
    public List<ContactInfo> contacts;

    public TranRecordBean(String timeTag, int kind, String detail, List<String> paths, List<ContactInfo> contacts) {
        this.timeTag = timeTag;
        this.kind = kind;
        this.detail = detail;
        this.paths = paths;
        this.contacts = contacts;
    }
}
