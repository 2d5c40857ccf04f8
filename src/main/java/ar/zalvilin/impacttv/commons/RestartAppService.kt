package ar.zalvilin.impacttv.commons

import android.app.Service
import android.content.Intent
import android.os.IBinder
import ar.zalvilin.core.util.launchSelf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.createNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * A service that will kill the currently running instance of the application, and restart the
 * application process.
 */
class RestartAppService : Service() {

	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	override fun onDestroy() {
		super.onDestroy()
		stopForeground(true)
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		val notification = createNotification(this)
		if (notification != null) {
			// Foreground status is only taken when a notification is available; with a null
			// notification the service keeps running in the background.
			startForeground(1, notification)
		}

		// With an intent, the current process is terminated shortly afterwards. Without one,
		// the app is launched again and the service stops itself.
		return if (intent != null) {
			// The coroutine only schedules the exit, so START_STICKY is returned first and the
			// system may recreate the service with a null intent, which takes the relaunch branch.
			GlobalScope.launch(Dispatchers.Main.immediate) {
				// Wait briefly before terminating the process.
				delay(100)

				// Kill the current instance of the app.
				Runtime.getRuntime().exit(0)
			}

			START_STICKY
		} else {
			// Relaunch before stopping, since once stopSelf runs nothing else in this service will
			// start the app.
			launchSelf(this)
			stopSelf()

			START_NOT_STICKY
		}
	}

}
