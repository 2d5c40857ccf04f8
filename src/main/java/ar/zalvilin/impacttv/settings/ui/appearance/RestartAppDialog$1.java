/*
 * Stateless click listener shared through INSTANCE: any button that reaches it asks
 * BootReceiverToggle to start the restart service.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.DialogInterface;

import unnamed.BootReceiverToggle;

public final class RestartAppDialog$1 implements DialogInterface.OnClickListener {
   public static final RestartAppDialog$1 INSTANCE = new RestartAppDialog$1();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      BootReceiverToggle.startRestartAppService();
   }
}
