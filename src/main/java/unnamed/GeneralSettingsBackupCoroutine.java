/*
 * Coroutine body for a backup request from GeneralSettingsViewModel. It calls BackupHelper.backup
 * with the captured name and Uri, then emits a BackupDataResult event carrying the boolean result
 * on the view model's events. create copies the captured view model, name and Uri into a fresh
 * instance bound to the completion continuation and stores the scope; invoke chains create and
 * invokeSuspend, so each launch runs on its own instance. There are no suspension points, so
 * invokeSuspend finishes in a single call.
 */
package unnamed;

import android.net.Uri;
import ar.zalvilin.impacttv.settings.ui.general.GeneralSettingsViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ar.zalvilin.impacttv.settings.ui.general.GeneralSettingsViewModel$backupData$1", f = "GeneralSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class GeneralSettingsBackupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned by create from the first invoke argument. invokeSuspend does not read it.
    public CoroutineScope scope;
    public final GeneralSettingsViewModel viewModel;
    public final String name;
    public final Uri uri;

    public GeneralSettingsBackupCoroutine(GeneralSettingsViewModel generalSettingsViewModel, String str, Uri uri, Continuation continuation) {
        // The arity 2 given to SuspendLambda matches Function2: a scope argument and a
        // continuation.
        super(2, continuation);
        this.viewModel = generalSettingsViewModel;
        this.name = str;
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            // A null completion throws NullPointerException here, before any backup starts.
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        GeneralSettingsBackupCoroutine generalSettingsBackupCoroutine = new GeneralSettingsBackupCoroutine(this.viewModel, this.name, this.uri, completion);
        // The cast throws ClassCastException if the first invoke argument is not a CoroutineScope.
        generalSettingsBackupCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) generalSettingsBackupCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GeneralSettingsBackupCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, this rethrows its exception, so nothing is
        // backed up and no event is emitted.
        ResultKt.throwOnFailure(obj);
        // The boolean result is forwarded unchanged; for example, false from backup produces
        // BackupDataResult(false).
        boolean backup = BackupHelper.INSTANCE.backup(this.name, this.uri);
        this.viewModel.events.emit(new GeneralSettingsViewModel.Event.BackupDataResult(backup));
        return Unit.INSTANCE;
    }
}
