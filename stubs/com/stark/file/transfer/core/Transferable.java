// Stand-in for the file-transfer library's transfer item: a small working replacement.
package com.stark.file.transfer.core;

/** Something that can be sent to another phone. */
public interface Transferable {

    TransferableType getTransferType();
}
