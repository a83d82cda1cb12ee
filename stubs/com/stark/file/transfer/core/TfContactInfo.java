// Stand-in for the file-transfer library's contacts item: a small working replacement.
package com.stark.file.transfer.core;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

/** A batch of contacts sent as one item. */
public class TfContactInfo implements Transferable {

    private List<ContactInfo> contactInfoList;

    public TfContactInfo(List<ContactInfo> contactInfoList) {
        this.contactInfoList = new ArrayList<>(contactInfoList);
    }

    public List<ContactInfo> getContactInfoList() {
        return contactInfoList;
    }

    @Override
    public TransferableType getTransferType() {
        return TransferableType.CONTACT;
    }
}
