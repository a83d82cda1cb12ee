// Stand-in for the stark common library's file kinds: a small working replacement.
package stark.common.basic.constant;

public enum FileType {
    IMAGE, VIDEO, AUDIO, APK
}
