// Stand-in for the file-transfer library's file item: a small working replacement.
package com.stark.file.transfer.core;

import stark.common.basic.constant.FileType;

/**
 * A file to send (uriStr: a content or file uri to read it from) or one received (uriStr: the
 * file uri of the saved copy).
 */
public class FileInfo implements Transferable {

    String name;
    String uriStr;
    FileType fileType;
    long size;

    public FileInfo(String name, String uriStr, FileType fileType, long size) {
        this.name = name;
        this.uriStr = uriStr;
        this.fileType = fileType;
        this.size = size;
    }

    public String getUriStr() {
        return uriStr;
    }

    @Override
    public TransferableType getTransferType() {
        return TransferableType.FILE;
    }
}
