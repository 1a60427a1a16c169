/*
 * Plays the Dart side and the device under Robolectric. The constructor can first grant the
 * manifest's permissions. It then starts MainActivity through its full lifecycle and subscribes to
 * liveFace, nfc and aliEvent, so every broadcast lands in events. call, tag and removeSim then act
 * on the running app. Each of them ends in idle, which drains the main looper and also runs any
 * activity the app started for a result. idle feeds that activity's result back, so MainActivity's
 * onActivityResult fires before the action returns.
 */
package app.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jw.eweishenfen.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays Dart and the device for the start command and the tests: starts MainActivity as Android
 * does, listens on the event channels, calls the method channels through the engine's messenger,
 * and runs the activities that the app starts for a result.
 */
public class DartSide {
    /** Every event, as channel and event, in the order they came. */
    public final List<Object[]> events = new ArrayList<>();
    /**
     * Kept so that tag can deliver new intents to the running activity.
     */
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    /**
     * Channels built on this messenger reach the handlers that the plugin registered on the same
     * Dart executor.
     */
    private final BinaryMessenger dart;
    /**
     * Receives one line per event and per reply. The tests pass a no-op, and StartApp prints the
     * lines.
     */
    private final Consumer<String> out;

    /** Starts the app, first granting the permissions that its manifest asks for if grant is set. */
    public DartSide(boolean grant, Consumer<String> out) throws Exception {
        this.out = out;
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            // Grants exactly the permissions the package declares, so one missing from the
            // manifest stays denied even when grant is set.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        // setup drives create through resume, so configureFlutterEngine has run and authPlugin
        // exists by the next line.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor().getDartMessenger();
        for (String channel : new String[]{"liveFace", "nfc", "aliEvent"}) {
            // Subscribing here, before any call, means every event from the first call onward is
            // recorded.
            new EventChannel(dart, channel).receiveBroadcastStream(null, event -> {
                events.add(new Object[]{channel, event});
                out.accept("event " + channel + ": " + event);
            });
        }
        // Draining the looper lets the listen requests reach the plugin before the constructor
        // returns.
        idle();
    }

    /** The newest event on the channel, or null. */
    public Object lastEvent(String channel) {
        Object last = null;
        for (Object[] event : events) {
            // Every event is scanned and the last match is kept, so null means the channel never
            // fired.
            if (event[0].equals(channel)) {
                last = event[1];
            }
        }
        return last;
    }

    /**
     * Calls "channel.method" with the arguments and runs the app until it rests. Returns the reply:
     * {result}, {code, message, details} for an error, or null when none came.
     */
    public Object[] call(String channelMethod, Object arguments) {
        int dot = channelMethod.indexOf('.');
        // A one-element array lets the anonymous Result store the reply. It stays null if no reply
        // arrives by the end of idle.
        Object[][] reply = new Object[1][];
        // The text before the first dot is the channel and the rest is the method, so
        // ali.oneKeyLogin calls oneKeyLogin on ali. A name with no dot makes substring throw.
        new MethodChannel(dart, channelMethod.substring(0, dot)).invokeMethod(
                channelMethod.substring(dot + 1), arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = new Object[]{result};
                        out.accept(channelMethod + " -> " + result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply[0] = new Object[]{errorCode, errorMessage, errorDetails};
                        out.accept(channelMethod + " -> error " + errorCode + ": " + errorMessage);
                    }
                });
        // Replies that come later, from posted work or from activities started for a result, are
        // collected here before the reply is read.
        idle();
        return reply[0];
    }

    /** Hands the app an NFC tag with this id. */
    public void tag(byte[] id) {
        // newIntent goes through onNewIntent, where MainActivity reads the EXTRA_ID bytes.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id));
        idle();
    }

    /** Takes the SIM card out. */
    public void removeSim() {
        // Only the shadow's SIM state changes, and later reads of it see an absent card.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
    }

    /** Runs the main looper, and each activity started for a result until it ends. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started;
        // This loops because a child's result can make the app start yet another activity for a
        // result.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            Activity child;
            try {
                // The child is built from the intent the app started, so its extras reach it, and
                // setup runs its onCreate.
                child = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), started.intent).setup().get();
            } catch (ClassNotFoundException e) {
                // A started class that is not on the test classpath cannot be run, so the run
                // stops here.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Only a finished child reports back. A child still running is left alone, and its
            // result never reaches MainActivity.
            if (child.isFinishing()) {
                shadowOf(activity).receiveResult(started.intent, shadowOf(child).getResultCode(),
                        shadowOf(child).getResultIntent());
            }
            // Lets work posted by the result, such as event sends, run before the next started
            // activity is checked.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
