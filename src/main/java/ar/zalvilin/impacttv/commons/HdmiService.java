/*
 * Runs as a foreground service that listens for the HDMI plugged broadcast and calls launchSelf
 * when a display is connected. onCreate registers the receiver on the application context and
 * onDestroy unregisters that same instance, so the two must stay paired. The receiver reports each
 * state change through a function reference that forwards to onHdmiStateChanged.
 */
package ar.zalvilin.impacttv.commons;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.AppContextHolder;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import unnamed.HdmiStateReceiver;
import kotlin.reflect.KClass;
import unnamed.BootReceiverToggle;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class HdmiService extends Service {
    /**
     * One receiver per service instance, so the object registered in onCreate is the one
     * unregistered in onDestroy. Unregistering an instance that was never registered throws
     * IllegalArgumentException.
     */
    public final HdmiStateReceiver receiver = new HdmiStateReceiver(new HdmiStateChangedReference(this));

    public static final void onHdmiStateChanged(HdmiService service, boolean pluggedIn) {
        // Unplug events do nothing; only a connection triggers a launch.
        if (pluggedIn) {
            CommonUtilsKt.launchSelf(service);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only: returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HdmiStateReceiver receiver = this.receiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HDMI_PLUGGED");
        AppContextHolder.getAppContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
        HdmiStateReceiver receiver = this.receiver;
        AppContextHolder.getAppContext().unregisterReceiver(receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = BootReceiverToggle.createNotification(this);
        // If createNotification returns null, the service keeps running but is not promoted to the
        // foreground.
        if (notification != null) {
            startForeground(2, notification);
        }
        // 1 is START_STICKY: after the system kills the service it recreates it and calls
        // onStartCommand again, possibly with a null intent.
        return 1;
    }

    /**
     * Kotlin function reference that binds onHdmiStateChanged to this service, so
     * HdmiStateReceiver can call it as a one-argument function.
     */
    static final class HdmiStateChangedReference extends FunctionReference implements Function1 {
        HdmiStateChangedReference(HdmiService controller) {
            super(1, controller);
        }
            @Override
        public final KClass getOwner() {
            return Reflection.getOrCreateKotlinClass(HdmiService.class);
        }

            @Override
        public final String getName() {
            return "onHdmiStateChanged";
        }

            @Override
        public final String getSignature() {
            return "onHdmiStateChanged(Z)V";
        }

            @Override
        public Object invoke(Object obj) {
            // Unboxes the Boolean sent by the receiver; a null or non-Boolean argument would throw
            // here.
            boolean pluggedIn = (Boolean) obj;
            HdmiService.onHdmiStateChanged((HdmiService) this.receiver, pluggedIn);
            return Unit.INSTANCE;
        }
    }
}
