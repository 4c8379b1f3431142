package quaviza.naughtyornice;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.utils.storage.SharedPreferencesManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The names of the events that reach AppCenter's Analytics. Analytics is started once on a channel
 * that keeps each event's name and sends nothing, with its work run at once on the caller's thread.
 */
final class Events {
    private static final List<String> names = new ArrayList<>();
    private static boolean started;

    /** Clears the names recorded so far and returns the live list. */
    static List<String> record() {
        if (!started) {
            SharedPreferencesManager.initialize(RuntimeEnvironment.getApplication());
            Channel channel = (Channel) Proxy.newProxyInstance(Channel.class.getClassLoader(),
                    new Class<?>[]{Channel.class}, (proxy, method, args) -> {
                        if (method.getName().equals("enqueue") && args[0] instanceof EventLog)
                            names.add(((EventLog) args[0]).getName());
                        return method.getReturnType() == boolean.class ? false : null;
                    });
            Analytics.getInstance().onStarting((runnable, disabledRunnable) -> runnable.run());
            Analytics.getInstance().onStarted(RuntimeEnvironment.getApplication(), channel, "secret", null, true);
            started = true;
        }
        names.clear();
        return names;
    }
}
