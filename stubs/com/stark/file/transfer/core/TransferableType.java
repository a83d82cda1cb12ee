// Stand-in for the file-transfer library's item kinds: a small working replacement.
package com.stark.file.transfer.core;

public enum TransferableType {
    FILE, CONTACT
}
