package unnamed;

import ar.zalvilin.core.util.CommonUtilsKt;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.File;
import java.io.InputStream;

@DebugMetadata(
        f = "AboutSettingsFragment.kt",
        l = {},
        m = "invokeSuspend",
        c = "ar.zalvilin.impacttv.settings.ui.about.AboutSettingsViewModel$sendLogs$1"
)
public final class SendLogsCoroutine extends SuspendLambda implements Function2 {
    public CoroutineScope scope;
    public final AboutSettingsViewModel viewModel;
    public final int versionCode;

    // Dumps the logcat into a file and uploads it together with the device details
    @Override
    public final Object invokeSuspend(Object result) {
        SignatureUtils.throwOnFailure(result);
        File logFile;
        Process process;
        BufferedSink sink;
        try {
            logFile = new File(CommonUtilsKt.getDirectory("logs"), "log.txt");
            // The -d flag dumps the current buffer and exits, so the stream ends and writeAll can
            // return.
            process = Runtime.getRuntime().exec("logcat -d");
            sink = CharUtils.buffer(CharUtils.sink(logFile, false, 1));
        } catch (Exception err) {
            this.viewModel.events.send(AboutSettingsViewModel.Event.Type.ERROR);
            return Unit.INSTANCE;
        }

        try {
            InputStream inputStream = process.getInputStream();
            sink.writeAll(CharUtils.source(inputStream));
        } catch (Throwable writeError) {
            try {
                // The sink is closed with the write error kept as the primary one. The rethrow
                // then lands in the inner catch, which sends one error event.
                CharUtils.closeFinally(sink, writeError);
                throw writeError;
            } catch (Exception err) {
                this.viewModel.events.send(AboutSettingsViewModel.Event.Type.ERROR);
                return Unit.INSTANCE;
            }
        }

        // Upload failures are swallowed here, so the event below is sent either way.
        try {
            CharUtils.closeFinally(sink, null);
            ParseFile parseLogFile = new ParseFile(logFile);
            parseLogFile.save();
            ParseObject log = new ParseObject("Log");
            ParseUser currentUser = ParseUser.getCurrentUser();
            // Logs from signed-out users are saved without a user pointer.
            if (currentUser != null) {
                log.put("user", currentUser);
            }
            log.put("versionCode", this.versionCode);
            log.put("deviceName", CommonUtilsKt.getDeviceName());
            log.put("logFile", parseLogFile);
            log.save();
        } catch (Exception err) {
        }

        this.viewModel.events.send(AboutSettingsViewModel.Event.Type.ERROR);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null)
            throw null;
        // Each launch gets a fresh coroutine carrying the same view model and version code.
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
