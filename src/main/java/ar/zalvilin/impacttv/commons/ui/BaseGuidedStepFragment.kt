package ar.zalvilin.impacttv.commons.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

/**
 * Base class for a guided step fragment.
 */
abstract class BaseGuidedStepFragment : GuidedStepSupportFragment() {
	companion object {
		@JvmStatic
		private fun BaseGuidedStepFragment.updateDefaultButtonChecked(editable: Editable?) {
			// Enable the default button only while the associated field has a non-blank value.
			val notBlank = editable?.trim()?.isNotEmpty() ?: false
			setButtonChecked(getDefaultActionId(), notBlank)
		}
	}

	/**
	 * The [ValueAnimator] used to perform a pulse animation on a view.
	 */
	private var pulseAnimator: ValueAnimator? = null

	/**
	 * Releases the views once the fragment's view is destroyed.
	 */
	@CallSuper
	override fun onDestroyView() {
		super.onDestroyView()
		// Subclasses release their views only after the base class has torn down its own view.
		onReleaseViews()
	}

	@CallSuper
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Stretch the guidance icon to fill its view.
		guidanceStylist.iconView.scaleType = ImageView.ScaleType.FIT_XY
	}

	/**
	 * Updates the enabled state of an action on the guided fragment.
	 */
	fun setActionChecked(actionId: Long, checked: Boolean) {
		val position = findActionPositionById(actionId)
		// Unknown IDs give -1 and are ignored without error.
		if (position != -1) {
			val action = actions[position]
			action.isEnabled = checked
			notifyActionChanged(position)
		}
	}

	/**
	 * Sets the selected index of an [GuidedActionsStylist] instance, after a small delay.
	 */
	protected fun GuidedActionsStylist.setSelectedPositionWithDelay(position: Int) {
		// A Handler created without a looper binds to the calling thread's looper, so this must be
		// called on a thread that has one, normally the main thread.
		Handler().postDelayed({
			actionsGridView?.requestFocus()
			actionsGridView?.setSelectedPosition(position)
		}, 100 /* milliseconds */)
	}

	/** Sets the selected index of an [GuidedActionsStylist] instance at once. */
	protected fun GuidedActionsStylist.setSelectedPosition(position: Int) {
		actionsGridView?.setSelectedPosition(position)
	}

	/**
	 * Updates the enabled state of a bottom button.
	 */
	fun setButtonChecked(id: Long, checked: Boolean) {
		val position = findButtonActionPositionById(id)
		if (position != -1) {
			val button = buttonActions[position]
			button.isEnabled = checked
			notifyButtonActionChanged(position)
		}
	}

	/**
	 * Triggered when the user has clicked on an action in the guided fragment.
	 */
	@CallSuper
	open fun onActionClicked(action: GuidedAction) {
		val actionId = action.id
		// IDs 0, 1 and 4 close the whole activity, 3 pops one step, and 2 adds the next step; any
		// other ID does nothing here.
		if (actionId == 2L) {
			// Navigate to the next step.
			add(parentFragmentManager, getNextFragment())
		} else if (actionId == 0L || actionId == 1L || actionId == 4L) {
			activity?.finish()
		} else if (actionId == 3L) {
			parentFragmentManager.popBackStackImmediate()
		}
	}

	/**
	 * Triggered when the "description" of an action has been changed.
	 * @param actionId The ID of the action that has been changed.
	 */
	@CallSuper
	protected open fun onActionDescriptionChanged(actionId: Long) = Unit

	/**
	 * Called from [onDestroyView]. The bound views should not be accessed after this method is
	 * triggered.
	 */
	@CallSuper
	protected open fun onReleaseViews() {}

	/**
	 * Returns the fragment to add when the user proceeds, or null.
	 */
	protected open fun getNextFragment(): GuidedStepSupportFragment? = null

	/**
	 * Fetches the ID of the default action ID.
	 */
	protected fun getDefaultActionId(): Long {
		var result = 2L
		// Prefers button 2, then button 4, and falls back to 0 when neither exists among the
		// bottom buttons; getOrNull turns a missing position of -1 into null.
		if (buttonActions.getOrNull(findButtonActionPositionById(2L)) == null) {
			result = if (buttonActions.getOrNull(
					findButtonActionPositionById(4L)) != null) {
				4L
			} else {
				0L
			}
		}
		return result
	}

	/**
	 * Returns the ID of the action (or edit action) that the user is currently editing.
	 */
	open fun getEditingActionId(): Long? = null

	/**
	 * Decides which action to move to after an action has been edited.
	 *
	 * @param action The action to be inspected.
	 * @return The ID of the action to move to.
	 */
	override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
		val actionId = action.id

		// Only the action that the user is editing gets validated.
		val editingActionId = getEditingActionId()
		return if (editingActionId != null && actionId == editingActionId) {
			// Editable actions are checked by their title, others by their description; text that
			// is only whitespace counts as blank.
			if (
					if (action.isEditable) {
						action.title.trim()
					} else {
						action.description.trim()
					}.isEmpty()) {
				// The text is blank: stay on the current action.
				GuidedAction.ACTION_ID_CURRENT
			} else {
				// The text that the user typed is valid.
				// Move to the default button.
				getDefaultActionId()
			}
		} else {
			// The action does not correspond to the one that the user is editing.
			GuidedAction.ACTION_ID_NEXT
		}
	}

	/**
	 * Creates the "Actions Stylist" for this "Guided Fragment". It watches the editable title and
	 * description views, keeps the default button's state in sync and stores the edited text
	 * into the action when the view loses focus.
	 */
	override fun onCreateActionsStylist(): GuidedActionsStylist {
		// Captured so the anonymous stylist and its listeners can reach this fragment's members.
		val fragment = this as BaseGuidedStepFragment
		return object : GuidedActionsStylist() {
			override fun onCreateViewHolder(viewGroup: ViewGroup): GuidedActionsStylist.ViewHolder {
				val vh = super.onCreateViewHolder(viewGroup)
				vh.editableTitleView.addTextChangedListener(object : TextWatcher {
					override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
					                               after: Int) = Unit

					override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
					                           count: Int) = Unit

					override fun afterTextChanged(editable: Editable?) {
						// Called when the user changes the title text.
						if (vh.action.isEditable && vh.action.isEnabled) {
							val actionId = vh.action.id
							val currentlyEditing = fragment.getEditingActionId()
							if (currentlyEditing != null && actionId == currentlyEditing) {
								// Enable the default button only while the title field has a
								// non-blank value in it.
								updateDefaultButtonChecked(editable)
							}
						}
					}
				})

				// The title is written back to the action only when focus leaves, so the action
				// keeps its old title while typing.
				vh.editableTitleView.setOnFocusChangeListener { _, hasFocus ->
					if (!hasFocus && vh.action.isEditable) {
						// Store the typed text as the action's title.
						vh.action.title = vh.editableTitleView.text
					}
				}

				vh.editableDescriptionView.addTextChangedListener(object : TextWatcher {
					override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
					                               after: Int) = Unit

					override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
					                           count: Int) = Unit

					override fun afterTextChanged(editable: Editable?) {
						// Called when the user changes the user description text.
						if (vh.action.isDescriptionEditable && vh.action.isEnabled) {
							val actionId = vh.action.id
							val currentlyEditing = fragment.getEditingActionId()
							if (currentlyEditing != null && actionId == currentlyEditing) {
								// Enable the default button only while the description field has
								// a non-blank value in it.
								updateDefaultButtonChecked(editable)
							}
							// Runs for every change to an enabled editable description, even when
							// the action is not the one being edited.
							fragment.onActionDescriptionChanged(vh.action.id)
						}
					}
				})

				vh.editableDescriptionView.setOnFocusChangeListener { _, hasFocus ->
					if (!hasFocus && vh.action.isDescriptionEditable) {
						// Store the typed text as the action's description.
						vh.action.description = vh.editableDescriptionView.text
					}
				}

				return vh
			}
		}
	}

	fun startPulse() {
		// A second call while pulsing does nothing, so at most one animator runs at a time.
		if (pulseAnimator == null) {
			pulseAnimator = ObjectAnimator.ofFloat(
				guidanceStylist.iconView,
				View.ALPHA,
				0.2F
			).apply {
				repeatMode = ValueAnimator.REVERSE
				// -1 repeats forever; with REVERSE the icon fades between its current alpha and
				// 0.2 and back, one second each way, until stopPulse runs.
				repeatCount = -1
				duration = 1000L
				start()
			}
		}
	}

	fun stopPulse() {
		pulseAnimator?.let {
			it.cancel()
			pulseAnimator = null
			// Restore the icon's full opacity.
			guidanceStylist.iconView.animate().alpha(1F)
		}
	}

	/** Clicks go to [onActionClicked], which the steps override. */
	override fun onGuidedActionClicked(action: GuidedAction) = onActionClicked(action)

	// The names the steps use for the enabling helpers above.
	fun setActionEnabled(actionId: Long, enabled: Boolean) = setActionChecked(actionId, enabled)
	fun setButtonEnabled(id: Long, enabled: Boolean) = setButtonChecked(id, enabled)
	fun setButtonActionEnabled(id: Long, enabled: Boolean) = setButtonChecked(id, enabled)

	/** Moves the focus of [stylist] to the action at [position]. */
	fun onActionStylistRefresh(stylist: GuidedActionsStylist, position: Int) = stylist.setSelectedPositionWithDelay(position)

	/** Redraws the button at [position] (of the button stylist). */
	@JvmName("notifyStylistButtonActionChanged")
	fun GuidedActionsStylist.notifyButtonActionChanged(position: Int) = this@BaseGuidedStepFragment.notifyButtonActionChanged(position)

	fun findActionPosition(id: Long): Int = findActionPositionById(id)
	fun findButtonActionPosition(id: Long): Int = findButtonActionPositionById(id)
	fun notifyButtonActionChanged(stylist: GuidedActionsStylist, position: Int) = notifyButtonActionChanged(position)
}
