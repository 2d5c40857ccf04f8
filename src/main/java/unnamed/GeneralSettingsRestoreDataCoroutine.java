/*
 * Coroutine body for the general settings screen. It calls BackupHelper.INSTANCE.restorePhase with
 * the stored phase string and posts a RestoreResult carrying the returned boolean to the view
 * model's state. create copies the captured view model and phase into a fresh instance bound to
 * the given scope. invoke chains create with invokeSuspend, so each run starts from its own
 * instance. The body has no suspension point, so it finishes in one invokeSuspend call.
 */
package unnamed;

import ar.zalvilin.impacttv.settings.ui.general.GeneralSettingsViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ar.zalvilin.impacttv.settings.ui.general.GeneralSettingsViewModel$restoreDataPhase1$1", f = "GeneralSettingsViewModel.kt", l = {}, m = "invokeSuspend")
final public class GeneralSettingsRestoreDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public CoroutineScope scope;

	final public GeneralSettingsViewModel viewModel;

	final public String dataPhase;

	public GeneralSettingsRestoreDataCoroutine(
		GeneralSettingsViewModel viewModel,
		String dataPhase,
		Continuation completion)
	{
		super(2, completion);
		this.viewModel = viewModel;
		this.dataPhase = dataPhase;
	}

	@Override
	@SuppressWarnings("unchecked")
	final public Continuation<Unit> create(Object value, Continuation<?> completion)
	{
		final GeneralSettingsRestoreDataCoroutine result = new GeneralSettingsRestoreDataCoroutine(
			viewModel, dataPhase, completion);

		// The scope is stored on the new instance, but the body never reads it.
		result.scope = (CoroutineScope)value;
		return (Continuation<Unit>)(Continuation)result;
	}

	@Override
	final public Object invoke(Object p1, Object p2)
	{
		return ((GeneralSettingsRestoreDataCoroutine)(Object)create(p1, (Continuation<?>)p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	final public Object invokeSuspend(Object result)
	{
		final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure, before any restore work starts.
		ResultKt.throwOnFailure(result);
		final boolean response = BackupHelper.INSTANCE.restorePhase(dataPhase);

		// The boolean is passed through unchanged. If restorePhase throws, the coroutine ends
		// without posting any result.
		viewModel.state.post((
			new GeneralSettingsViewModel.GeneralSettingsState.RestoreResult(response)));
		return Unit.INSTANCE;
	}
}
