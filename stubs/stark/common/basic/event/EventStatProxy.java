// Stand-in for the stark common library's ad and statistics hook: a plain stand-in that does
// nothing (this app shows no ads and sends no statistics).
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public class EventStatProxy {

    private static final EventStatProxy sInstance = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return sInstance;
    }

    /** Would fill the container with an ad; does nothing here. */
    public void statEvent1(Activity activity, ViewGroup container) {
    }

    /** Would fill the container with an ad; does nothing here. */
    public void statEvent5(Activity activity, ViewGroup container) {
    }
}
