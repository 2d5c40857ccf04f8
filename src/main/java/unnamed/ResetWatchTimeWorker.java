/*
 * A two-argument suspend lambda that zeroes watch_time on every row of channels in one UPDATE and
 * then returns Unit without suspending.
 */
package unnamed;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block that ResetWatchTimeFragment launches on the IO dispatcher: it forgets how
 * long each channel was watched, so the "by watch time" sorting starts afresh.
 */
public final class ResetWatchTimeWorker extends SuspendLambda implements Function2<Object, Object, Object> {

    @SuppressWarnings("unchecked")
    public ResetWatchTimeWorker(Continuation<?> completion) {
        // Arity 2 matches Function2 (the scope and the continuation).
        super(2, (Continuation<Object>) completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a new instance for each run; the scope value is not used.
        return (Continuation<Unit>) (Continuation<?>) new ResetWatchTimeWorker(completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Creates the instance and starts it with Unit as the initial result.
        return ((ResetWatchTimeWorker) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, that failure is rethrown before the update
        // runs.
        ResultKt.throwOnFailure(result);
        // Has no WHERE clause, so every channel's count is reset, and it blocks the calling thread
        // until SQLite finishes.
        TvPlayerDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL("UPDATE channels SET watch_time = 0");
        return Unit.INSTANCE;
    }
}
