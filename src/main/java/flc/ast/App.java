package flc.ast;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Hands the application to utilcode before any screen or background task asks it for one.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
