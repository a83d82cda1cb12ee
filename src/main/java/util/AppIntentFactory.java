package util;

import android.content.Intent;

import com.blankj.utilcode.util.IntentUtils;

/**
 * Intents for installing an APK file and for an app's system details page.
 */
public class AppIntentFactory {

    /**
     * Null when no file exists at the path.
     */
    public static Intent installIntent(String apkPath) {
        return IntentUtils.getInstallAppIntent(apkPath);
    }

    public static Intent appDetailsIntent(String packageName) {
        return IntentUtils.getLaunchAppDetailsSettingsIntent(packageName);
    }
}
