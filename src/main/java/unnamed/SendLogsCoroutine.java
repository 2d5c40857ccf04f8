/*
 * Collects the device log and uploads it with Parse, reporting the outcome to the about-settings
 * view model as an ERROR or SUCCESS event. The work runs in three guarded stages: open the log
 * file and start logcat, copy its output into the file, then close the file and save it with a Log
 * record. An Exception in any stage sends ERROR and ends the run. create and invoke build a fresh
 * instance for each run and execute its body at once.
 */
package unnamed;

import ar.zalvilin.core.util.CommonUtilsKt;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.File;
import java.io.InputStream;

import ar.zalvilin.impacttv.settings.ui.about.AboutSettingsViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okio.BufferedSink;
import okio.Okio;

@DebugMetadata(
        f = "AboutSettingsFragment.kt",
        l = {},
        m = "invokeSuspend",
        c = "ar.zalvilin.impacttv.settings.ui.about.AboutSettingsViewModel$sendLogs$1"
)
public final class SendLogsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AboutSettingsViewModel viewModel;
    public final int versionCode;

    // Dumps the logcat into a file and uploads it together with the device details
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        File logFile;
        Process process;
        BufferedSink sink;
        try {
            // The file goes in the "logs" directory and is opened without append, so each run
            // overwrites the previous log.
            logFile = new File(CommonUtilsKt.getDirectory("logs"), "log.txt");
            // "logcat -d" dumps the current log buffer and exits, so its output stream ends and
            // writeAll below can finish.
            process = Runtime.getRuntime().exec("logcat -d");
            sink = Okio.buffer(Okio.sink(logFile, false));
        } catch (Exception err) {
            // If creating the file, starting logcat or opening the sink fails, the run ends here
            // with an ERROR event and nothing is uploaded.
            this.viewModel.events.send(AboutSettingsViewModel.Event.Type.ERROR);
            return Unit.INSTANCE;
        }

        try {
            InputStream inputStream = process.getInputStream();
            // writeAll copies the process output into the buffered sink until logcat closes its
            // stream.
            sink.writeAll(Okio.source(inputStream));
        } catch (Throwable writeError) {
            try {
                // On a write failure, the sink is closed with the failure attached and the failure
                // is rethrown. An Exception becomes an ERROR event, while other Throwables leave
                // the coroutine.
                CloseableKt.closeFinally(sink, writeError);
                throw writeError;
            } catch (Exception err) {
                this.viewModel.events.send(AboutSettingsViewModel.Event.Type.ERROR);
                return Unit.INSTANCE;
            }
        }

        // The upload's result is sent: success once the log object is saved, else an error.
        try {
            // Closing the sink flushes the buffered bytes to the file, which must happen before
            // ParseFile reads it.
            CloseableKt.closeFinally(sink, null);
            ParseFile parseLogFile = new ParseFile(logFile);
            // save() blocks until the file is stored, so the Log record below refers to an
            // uploaded file.
            parseLogFile.save();
            ParseObject log = new ParseObject("Log");
            ParseUser currentUser = ParseUser.getCurrentUser();
            // The user pointer is attached only when someone is logged in. Records without a user
            // still carry the version code and device name.
            if (currentUser != null) {
                log.put("user", currentUser);
            }
            log.put("versionCode", this.versionCode);
            log.put("deviceName", CommonUtilsKt.getDeviceName());
            log.put("logFile", parseLogFile);
            log.save();
            // SUCCESS is sent only after both saves complete. An exception from the close or from
            // either save sends ERROR instead.
            this.viewModel.events.send(AboutSettingsViewModel.Event.Type.SUCCESS);
        } catch (Exception err) {
            this.viewModel.events.send(AboutSettingsViewModel.Event.Type.ERROR);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null)
            throw null;
        // Each run gets its own instance with the same view model and version code, bound to the
        // new completion.
        SendLogsCoroutine coroutine = new SendLogsCoroutine(this.viewModel, this.versionCode, completion);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>)(Continuation)coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SendLogsCoroutine)(Object)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public SendLogsCoroutine(AboutSettingsViewModel viewModel, int versionCode, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.versionCode = versionCode;
    }
}
