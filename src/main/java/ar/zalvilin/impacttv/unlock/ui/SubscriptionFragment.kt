/*
 * Runs a leanback guided-step screen that takes the user from signing in to buying, or on to
 * device activation, using a small state machine. resolveState picks NO_ACCOUNT when no Parse user
 * is logged in; otherwise it marks the screen busy, submits to the view model and moves to
 * GET_DEVICES. View model events reach processEvent, which updates state, inProgress and
 * errorMessage and then calls refreshGuidance, which rebuilds the description and actions from
 * those three fields. Clicks start login, a purchase or a submit, and their results return through
 * onActivityResult or the same event stream. The three fields go into the instance bundle, so a
 * recreated fragment does not query again.
 */
package ar.zalvilin.impacttv.unlock.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ar.zalvilin.core.util.isGooglePlayInstalled2
import ar.zalvilin.core.util.isNetworkConnected
import ar.zalvilin.core.util.runDelayed
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import ar.zalvilin.impacttv.R
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseUser
import com.parse.ui.login.ParseLoginActivity
import unnamed.DeviceEntry
import unnamed.DeviceSorter
import unnamed.PurchaseRequest
import unnamed.SignatureChecker
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ViewModelFactory
import unnamed.showMessage

internal class SubscriptionFragment : BaseGuidedStepFragment() {
    /**
     * Created on first use and scoped to this fragment, so a request in flight survives
     * configuration changes.
     */
    private val viewModel: SubscriptionViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())
                .get(SubscriptionViewModel::class.java)
    }

    /**
     * Set in onCreate, either from the saved bundle or by resolveState, before onViewCreated reads
     * it in refreshGuidance.
     */
    private lateinit var state: State
    /**
     * While true, refreshGuidance appends the wait text, disables every action and starts the
     * pulse; processEvent clears it on each event.
     */
    private var inProgress: Boolean = false
    /**
     * Empty means no error; otherwise it is shown as a message and appended to the description,
     * unless inProgress is set.
     */
    private var errorMessage = ""

    // Shows "?" until the price is loaded, then refreshes the guidance
    private val subscriptionPrice: String
        get() {
            var p = SignatureChecker.subscriptionPrice
            if (p.isEmpty()) {
                // The callback can run after the fragment is detached, so the context check keeps
                // refreshGuidance from reading resources without a context.
                SignatureChecker.load {
                    if (SignatureChecker.subscriptionPrice.isNotEmpty() && context != null) {
                        refreshGuidance()
                    }
                }
                p = "?"
            }
            return p
        }

    /**
     * Works like subscriptionPrice. Both getters run in a single refresh, so with nothing loaded
     * one refresh can start two loads.
     */
    private val oneTimePrice: String
        get() {
            var p = SignatureChecker.oneTimePrice
            if (p.isEmpty()) {
                SignatureChecker.load {
                    if (SignatureChecker.oneTimePrice.isNotEmpty() && context != null) {
                        refreshGuidance()
                    }
                }
                p = "?"
            }
            return p
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is the login activity started from NO_ACCOUNT. A cancelled login leaves
        // no current user, so nothing changes. The cloud call's result is ignored.
        if (requestCode == 0 && ParseUser.getCurrentUser() != null) {
            ParseCloud.callFunctionInBackground<Any>("setUsersAcls", emptyMap<String, Any>())

            // With a user now present, resolveState submits and moves to GET_DEVICES, so the
            // refresh shows the wait state.
            resolveState()
            refreshGuidance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! holds because onSaveInstanceState always writes error_message, even when it is
        // empty.
        if (savedInstanceState != null) {
            state = savedInstanceState.getSerializable("state") as State
            inProgress = savedInstanceState.getBoolean("is_in_progress")
            errorMessage = savedInstanceState.getString("error_message")!!
        }

        // Only a fresh creation resolves the state, because resolveState submits a request and a
        // restored fragment already has its state.
        if (savedInstanceState == null) {
            resolveState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("state", state)
        outState.putBoolean("is_in_progress", inProgress)
        outState.putString("error_message", errorMessage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshGuidance()

        // The observer is bound to the view lifecycle, so events stop arriving after the view is
        // destroyed.
        viewModel.event.observe(viewLifecycleOwner, Observer { this.processEvent(it) })
    }

    private fun processEvent(event: SubscriptionViewModel.Event) {
        // Every event ends the busy state; the Authorize branch sets it again when it submits.
        inProgress = false

        when (event) {
            is SubscriptionViewModel.Event.Loaded -> {
                val error = event.error
                if (error != null) {
                    // An invalid session logs the user out and returns to NO_ACCOUNT with no error
                    // text, so the screen asks to sign in again.
                    if (error.code == ParseException.INVALID_SESSION_TOKEN) {
                        ParseUser.logOut()
                        state = State.NO_ACCOUNT
                    } else {
                        errorMessage = getString(R.string.premium_error_occurred, error.message, error.code)
                    }
                } else {
                    // On success the user's devices go to ActivationFragment, sorted by name. The
                    // early return skips the message and refresh below.
                    if (event.success) {
                        var devices: ArrayList<DeviceEntry> = ArrayList()

                        event.devices?.forEach {
                            // Assumes every device has an id and a String name; a missing id or a
                            // non-String name throws here.
                            val id = it.objectId!!
                            val name = it.get("name") as String
                            devices.add(DeviceEntry(id, name))
                        }

                        devices.sortWith(DeviceSorter.BY_NAME)

                        val f = ActivationFragment().apply {
                            arguments = bundleOf("args" to ActivationFragment.Args(devices))
                        }

                        GuidedStepSupportFragment
                                .add(parentFragmentManager, f)

                        return
                    } else {
                        // The first failed load only moves to NO_ORDER to offer purchase. For
                        // example, GET_DEVICES plus a failed load gives NO_ORDER and no message. A
                        // later failed load while already in NO_ORDER is shown as an error, using
                        // orderText when it is non-empty.
                        if (state != State.NO_ORDER) {
                            state = State.NO_ORDER
                        } else {
                            errorMessage = if (event.orderText?.isNotEmpty() == true) {
                                event.orderText
                            } else {
                                getString(R.string.premium_subscription_no_valid_order)
                            }
                        }
                    }
                }
            }
            is SubscriptionViewModel.Event.Authorize -> {
                val token = event.token

                // A null token leaves the screen idle, since inProgress was already cleared.
                // Otherwise the token is submitted and the screen waits for the next Loaded event.
                if (token != null) {
                    inProgress = true
                    errorMessage = ""
                    viewModel.submit(token)
                }
            }
        }

        // The message is not cleared here, so later refreshes keep appending it until a submit or
        // logout resets it.
        if (errorMessage.isNotEmpty()) {
            showMessage(context, errorMessage)
        }

        refreshGuidance()
    }

    /**
     * The description starts empty; refreshGuidance writes it straight into the description view.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            getString(R.string.premium_subscription),
            "",
            "",
            ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_lock_open_white))

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Action ids: 3 = back, 102 = logout, 100/101 = subscription/one-time purchase
        when (action.id) {
            3L -> {
                super.onGuidedActionClicked(action)
            }
            102L -> {
                ParseUser.logOut()

                state = State.NO_ACCOUNT
                // Clears the error so the NO_ACCOUNT description does not carry over an old order
                // error.
                errorMessage = ""

                refreshGuidance()
            }
            else -> {
                // Ids 0, 100 and 101 are handled by state, not by id. GET_DEVICES and
                // BILLING_UNAVAILABLE only offer back, so they do nothing here.
                when (state) {
                    State.NO_ACCOUNT -> {
                        startActivityForResult(Intent(requireContext(), ParseLoginActivity::class.java).apply {
                            putExtras(bundleOf())
                        }, 0)
                    }
                    State.NO_ORDER -> {
                        // Without Google Play, the "next" action submits with no token, and the
                        // outcome arrives as a Loaded event.
                        if (!isGooglePlayInstalled2()) {
                            inProgress = true
                            errorMessage = ""

                            viewModel.submit(null)
                            refreshGuidance()
                        } else {
                            // The billing check comes before the network check, so the
                            // billing-unavailable screen appears even when offline.
                            if (SignatureChecker.billingUnavailable) {
                                state = State.BILLING_UNAVAILABLE
                                refreshGuidance()
                            } else if (!isNetworkConnected) {
                                showMessage(context, R.string.no_internet_connection)
                            } else {
                                // Id 100 passes true and 101 passes false. requireActivity runs
                                // only after the 1000 ms delay, and throws if the fragment has
                                // been detached by then.
                                runDelayed(1000) {
                                    SignatureChecker.purchase(
                                        PurchaseRequest(action.id == 100L, requireActivity()))
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Enum values are Serializable, which lets onSaveInstanceState store the state directly.
     */
    internal enum class State {
        NO_ACCOUNT,
        GET_DEVICES,
        NO_ORDER,
        BILLING_UNAVAILABLE
    }

    override fun onReleaseViews() {

    }

    fun refreshGuidance() {
        // Each state adds its description and actions; the busy or error suffix, enabling and
        // selection are then applied the same way for all states.
        val actions = arrayListOf<GuidedAction>()
        var description = ""

        when (state) {
            State.NO_ACCOUNT -> {
                val subscriptionMessage =
                    if (isGooglePlayInstalled2()) {
                        getString(R.string.premium_subscription_message, subscriptionPrice, oneTimePrice)
                    } else {
                        getString(R.string.premium_subscription_message_no_play)
                    }

                description = StringBuilder().run {
                    append(subscriptionMessage)
                    append("\n\n")
                    append(getString(R.string.premium_message_no_account))
                    toString()
                }

                // Id 0 opens login here. The same id means "next" in the no-Play NO_ORDER branch,
                // because clicks are dispatched by state.
                actions += GuidedAction.Builder(context).run {
                    id(0L)
                    title(R.string.account)
                    build()
                }

                actions += GuidedAction.Builder(context).run {
                    id(3L)
                    title(R.string.back)
                    build()
                }
            }
            State.GET_DEVICES -> {
                actions += GuidedAction.Builder(context).run {
                    id(3L)
                    title(R.string.back)
                    build()
                }
            }
            State.NO_ORDER -> {
                if (isGooglePlayInstalled2()) {
                    val priceSubscription = subscriptionPrice
                    val priceOneTime = oneTimePrice
                    val s = getString(R.string.premium_subscription_message, priceSubscription, priceOneTime)

                    description = StringBuilder().run {
                        append(s)
                        append("\n\n")
                        append(getString(R.string.premium_message_no_order))
                        toString()
                    }

                    actions += GuidedAction.Builder(context).run {
                        id(100L)
                        title(getString(R.string.premium_subscription_price, priceSubscription))
                        build()
                    }

                    actions += GuidedAction.Builder(context).run {
                        id(101L)
                        title(getString(R.string.premium_one_time_payment_price, priceOneTime))
                        build()
                    }
                } else {
                    description = StringBuilder().run {
                        append(getString(R.string.premium_subscription_message_no_play))
                        append("\n\n")
                        append(getString(R.string.premium_message_no_play_no_order))

                        toString()
                    }

                    actions += GuidedAction.Builder(context).run {
                        id(0L)
                        title(R.string.next)
                        build()
                    }
                }

                actions += GuidedAction.Builder(context).run {
                    id(102L)
                    title(R.string.logout)
                    build()
                }

                actions += GuidedAction.Builder(context).run {
                    id(3L)
                    title(R.string.back)
                    build()
                }
            }
            State.BILLING_UNAVAILABLE -> {
                description = getString(R.string.premium_subscription_billing_unavailable)

                actions += GuidedAction.Builder(context).run {
                    id(3L)
                    title(R.string.back)
                    build()
                }
            }
        }

        // The busy text takes priority: when inProgress is set and errorMessage is non-empty, only
        // the wait text is appended.
        if (inProgress) {
            description = StringBuilder().run {
                append(description)
                append("\n\n")
                append(getString(R.string.please_wait))
                toString()
            }
        } else if (errorMessage.isNotEmpty()) {
            description = StringBuilder().run {
                append(description)
                append("\n\n")
                append(errorMessage)
                toString()
            }
        }

        guidanceStylist.descriptionView.run {
            text = description
            // Lifts the line limit so the multi-paragraph description is not cut off.
            maxLines = Int.MAX_VALUE
        }

        // Stops any action from being clicked while a request is pending.
        actions.forEach { it.isEnabled = !inProgress }

        this@SubscriptionFragment.actions = actions

        // Posted so the selection is applied after the grid takes the new actions, putting focus
        // back on the first one. Handler() binds to the calling thread's looper, the main thread
        // here.
        Handler().post { guidedActionsStylist.actionsGridView.selectedPosition = 0 }

        if (inProgress) {
            startPulse()
        } else {
            stopPulse()
        }
    }

    private fun resolveState() {
        // Does not refresh the screen itself; callers refresh afterwards, and the submit's result
        // arrives later as a Loaded event.
        state = when {
            ParseUser.getCurrentUser() == null -> {
                State.NO_ACCOUNT
            }
            else -> {
                inProgress = true
                errorMessage = ""

                viewModel.submit(null)

                State.GET_DEVICES
            }
        }
    }
}
