/*
 * Shows a leanback guided step that either congratulates the user on an unlocked premium state
 * with one OK action, or offers Next and Cancel to start unlocking. The view model is created
 * lazily by ViewModelInitializer, which first runs byte and name checks against the shared static
 * IntegrityState and then picks a ViewModelProvider path. onViewCreated fills the screen once,
 * then fills it again on every view model event, so populateGuidance must stay repeatable.
 * populateGuidance walks a chain of gates over IntegrityState byte arrays, counters, cached names
 * and validity flags, and a failure in any gate leaves the screen locked.
 */
package ar.zalvilin.impacttv.unlock.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.app.GuidedStepSupportFragment;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppContextHolder;
import kotlin.LazyKt;
import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;
import unnamed.CheckSupport;
import kotlin.collections.CollectionsKt;
import ar.zalvilin.impacttv.R;
import androidx.core.content.ContextCompat;
import unnamed.FeatureFlags;
import kotlin.jvm.functions.Function0;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LiveEvent;
import unnamed.PremiumState;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.SignatureChecker;
import unnamed.SignatureInfo;
import ar.zalvilin.impacttv.R;
import kotlin.text.StringsKt;
import unnamed.UnlockPremiumViewModel;
import unnamed.UnlockPremiumViewModelFactory;
import unnamed.UnlockTracker;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Screen that tries to unlock premium.
 */
public final class UnlockPremiumFragment extends BaseGuidedStepFragment {
    /**
     * Only wraps the initializer in a Kotlin Lazy. No check or view model lookup happens until
     * viewModel.getValue() is first called, and onViewCreated makes that call.
     */
    public UnlockPremiumFragment() {
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }
    /**
     * Kotlin Lazy caches the first result, so the checks in ViewModelInitializer run once per
     * fragment instance and later reads return the same UnlockPremiumViewModel.
     */
    public final Lazy viewModel;
    /**
     * Kotlin property-reference table for the viewModel delegate, filled with a single entry by
     * the static block below.
     */
    public static final KProperty[] delegates;

    static {
        KProperty[] properties = new KProperty[1];
        // The getter signature string names UnlockPremiumViewModel as the property type, which
        // matches the cast applied to the Lazy value in onViewCreated.
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnlockPremiumFragment.class), "viewModel",
                "getViewModel()Lar/zalvilin/impacttv/unlock/ui/UnlockPremiumViewModel;");
        Reflection.property1(reference);
        properties[0] = reference;
        delegates = properties;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kotlin-style non-null parameter guard. checkNotNullParameter throws a
        // NullPointerException naming the view parameter, so the throw after it is never reached.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // Lets the base class set up the view first; populateGuidance then reads the guidance
        // stylist's title and description views.
        super.onViewCreated(view, savedInstanceState);
        // Draws the locked or unlocked state before any event arrives, so the screen is never left
        // with the empty title from onCreateGuidance.
        this.populateGuidance();
        Lazy lazyViewModel = this.viewModel;
        KProperty property = delegates[0];
        // The first getValue call here is what runs ViewModelInitializer and its integrity checks.
        LiveEvent events = ((UnlockPremiumViewModel) lazyViewModel.getValue()).events;
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        // Tied to the view's lifecycle owner rather than the fragment, so the callbacks follow the
        // view.
        events.observe(viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object value) {
                UnlockPremiumViewModel.Result result = (UnlockPremiumViewModel.Result) value;
                // Every event, whatever its Result, triggers a full redraw through
                // populateGuidance, which reads all shared state again.
                UnlockPremiumFragment.onPremiumStateChanged(UnlockPremiumFragment.this);
            }
        });
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Title, description and breadcrumb start empty because populateGuidance overwrites the
        // title and description once the view exists; only the lock-open icon is fixed here.
        return new GuidanceStylist.Guidance("", "", "", ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_lock_open_white));
    }

    @Override
    public GuidedStepSupportFragment getNextFragment() {
        // Builds a new SubscriptionFragment on every call, so no fragment state carries over
        // between visits.
        return new SubscriptionFragment();
    }

    /**
     * Static bridge used by the event observer; it only redraws the guidance through the given
     * fragment.
     */
    public static final void onPremiumStateChanged(UnlockPremiumFragment fragment) {
        fragment.populateGuidance();
    }

    /**
     * Rebuilds the title, the description and the whole action list from the current
     * IntegrityState, PremiumState and feature flags. The gates run in a fixed order, and later
     * gates read counters and flags that earlier ones may have rewritten.
     */
    public final void populateGuidance() {
        ArrayList<GuidedAction> actions = new ArrayList<>();
        GuidanceStylist stylist = this.getGuidanceStylist();
        Intrinsics.checkExpressionValueIsNotNull(stylist, "guidanceStylist");
        TextView descriptionView = stylist.getDescriptionView();
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "guidanceStylist.descriptionView");
        // Lifts the line limit so a long premium description is not cut off on the TV screen.
        descriptionView.setMaxLines(Integer.MAX_VALUE);
        UnlockTracker tracker = UnlockTracker.INSTANCE;
        IntegrityState.getPrimaryBytes();
        byte[] primaryBytes = IntegrityState.getPrimaryBytes();
        // Starts as unlocked. Only the premium-key test near the end leaves this value untouched;
        // every other exit of the chain sets it to 0 or derives it from the premium mode.
        int unlocked = 1;
        // Set only by the signature-character test on the premium-mode path; it stays null on
        // every other path.
        Character signatureChar = null;
        // Integrity checks: every failed check clears a validity flag, which hides the unlocked state.
        boolean primaryOk;
        // A missing primary byte array counts as a pass. When the array is present, two byte
        // comparisons must both hold, or primaryValid is cleared and the primary counter is
        // rewritten.
        primaryCheck:
        {
            if (primaryBytes != null) {
                byte[] primary = IntegrityState.getPrimaryBytes();
                if (primary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Both tests must hold: byte 34 equals 70, and the f8 lookup at index 34 equals
                // byte 37 read as unsigned plus 29.
                if (primary[34] == 70) {
                    int expected = ((Number) UnlockPremiumFragment$2.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                    byte[] primaryAgain = IntegrityState.getPrimaryBytes();
                    if (primaryAgain == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Worked example: if byte 37 is -100, masking gives 156, so f8(34) must return
                    // 185 for the check to pass.
                    if (expected == (primaryAgain[37] & 0xff) + 29) {
                        primaryOk = true;
                        break primaryCheck;
                    }
                }
                // Clears the flag before replacing the counter from a CheckSupport array, so every
                // later counter comparison in this method sees the new value.
                IntegrityState.setPrimaryValid(false);
                byte[] adjusted = CheckSupport.primaryBytesForGuidance(-8, IntegrityState.getPrimaryCounter());
                if (adjusted == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.setPrimaryCounter(adjusted[2380]);
                // Reads the flag back rather than assuming false, so the state IntegrityState
                // holds after the update decides the result.
                primaryOk = IntegrityState.getPrimaryValid();
            } else {
                primaryOk = true;
            }
        }
        // tertiaryValid is required here too. A names check that cleared it on an earlier call
        // keeps this screen locked on every later call.
        if (primaryOk && IntegrityState.getTertiaryValid()) {
            IntegrityState.getSecondaryBytes();
            boolean secondaryOk;
            // As with the primary bytes, an absent secondary array passes; a present one must hold
            // 59 at index 388.
            if (IntegrityState.getSecondaryBytes() != null) {
                byte[] secondary = IntegrityState.getSecondaryBytes();
                if (secondary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (secondary[388] != 59) {
                    IntegrityState.setSecondaryValid(false);
                    // Replaces the secondary counter in the same way as the primary one, with its
                    // own CheckSupport array, argument and offset.
                    byte[] adjusted = CheckSupport.secondaryBytesForGuidance(-12, IntegrityState.getSecondaryCounter());
                    if (adjusted == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setSecondaryCounter(adjusted[22892]);
                    secondaryOk = IntegrityState.getSecondaryValid();
                } else {
                    secondaryOk = true;
                }
            } else {
                secondaryOk = true;
            }
            if (secondaryOk) {
                IntegrityState.getMethodNames();
                boolean namesOk;
                namesCheck:
                {
                    // Names gate. It passes when the needle's index in the haystack equals
                    // secondaryCounter minus primaryCounter, the resolved method name is missing
                    // from the collected method names, and currentName has the expected length. A
                    // missing name set skips the gate.
                    if (IntegrityState.getMethodNames() != null) {
                        String haystack = IntegrityState.getHaystack();
                        if (haystack == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String needle = IntegrityState.getNeedle();
                        if (needle == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Worked example: with secondaryCounter 12 and primaryCounter 4, the
                        // needle must first occur at index 8. A needle that is not found gives -1
                        // and fails unless the counters differ by -1.
                        if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                            HashSet<String> names = IntegrityState.getMethodNames();
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!names.contains(IntegrityState.getResolvedMethodName())) {
                                String currentName = IntegrityState.getCurrentName();
                                if (currentName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (currentName.length() == IntegrityState.getExpectedNameLength()) {
                                    namesOk = true;
                                    break namesCheck;
                                }
                            }
                        }
                        // A failed names check clears tertiaryValid and zero-fills both byte
                        // arrays in place. The byte checks above and in ViewModelInitializer then
                        // fail on every later run that reads those arrays.
                        IntegrityState.setTertiaryValid(false);
                        byte[] primaryToWipe = IntegrityState.getPrimaryBytes();
                        if (primaryToWipe == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        java.util.Arrays.fill(primaryToWipe, (byte) 0);
                        byte[] secondaryToWipe = IntegrityState.getSecondaryBytes();
                        if (secondaryToWipe == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        java.util.Arrays.fill(secondaryToWipe, (byte) 0);
                        // Reads the flag back after the wipe, so it is false unless something else
                        // sets tertiaryValid again in between.
                        namesOk = IntegrityState.getTertiaryValid();
                    } else {
                        namesOk = true;
                    }
                }
                // Final gate of this stage: the application context must not be an instance of the
                // checked type. If it is, the else branch sets unlocked to 0.
                if (namesOk && !IntegrityState.getCheckedType().isInstance(AppContextHolder.getAppContext())) {
                    // Read here but used only at the key test, after the certificate, signature
                    // and names checks have had a chance to clear the primary and secondary flags.
                    CharSequence premiumKey = PremiumState.INSTANCE.getPremiumKey();
                    // The lazy loads below happen only off the main thread. On the main thread,
                    // certificate bytes that are still null skip both the load and the check.
                    boolean offMainThread = !CommonUtilsKt.isOnMainThread();
                    if (offMainThread) {
                        CheckSupport.checkResources("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setPrimaryValid(false);
                        }
                    }
                    int loadCertificate;
                    // loadCertificate is 1 only when the bytes are missing and the call is off the
                    // main thread.
                    if (IntegrityState.getCertificateBytes() == null && offMainThread) {
                        loadCertificate = 1;
                    } else {
                        loadCertificate = 0;
                    }
                    if (IntegrityState.getCertificateBytes() == null && loadCertificate != 0) {
                        // Double-checked loading: the second null test inside the lock keeps two
                        // threads from both loading and storing the certificate bytes.
                        synchronized (IntegrityState.getCertificateLock()) {
                            if (IntegrityState.getCertificateBytes() == null) {
                                IntegrityState.setCertificateBytes(CommonUtilsKt.loadCertificateBytes());
                            }
                        }
                    }
                    certificateCheck:
                    {
                        // Runs when certificate bytes are present, or when a load was tried during
                        // this call.
                        if (IntegrityState.getCertificateBytes() != null || loadCertificate != 0) {
                            byte[] certificate = IntegrityState.getCertificateBytes();
                            if (certificate == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Same two-part shape as the primary check: byte 44 must be 38, and
                            // f127 at index 44 must equal unsigned byte 51 plus 82. For example,
                            // byte 51 of 20 requires f127(44) to return 102.
                            if (certificate[44] == 38) {
                                int expected = ((Number) UnlockPremiumFragment$3.INSTANCE.invoke(Integer.valueOf(44))).intValue();
                                byte[] certificateAgain = IntegrityState.getCertificateBytes();
                                if (certificateAgain == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (certificateAgain[51] & 0xff) + 82) {
                                    break certificateCheck;
                                }
                            }
                            // A certificate mismatch clears primaryValid, not a certificate flag,
                            // so it shows up later in the primaryValid part of the key and mode
                            // tests.
                            IntegrityState.setPrimaryValid(false);
                            byte[] adjusted = CheckSupport.primaryBytesForCertificate(-8, IntegrityState.getPrimaryCounter());
                            if (adjusted == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setPrimaryCounter(adjusted[1672]);
                            IntegrityState.getPrimaryValid();
                        }
                    }
                    // The signature bytes follow the same pattern as the certificate: a lazy load
                    // off the main thread under a lock, then one byte test that clears
                    // secondaryValid on mismatch.
                    boolean offMainThreadForSignature = !CommonUtilsKt.isOnMainThread();
                    if (offMainThreadForSignature) {
                        IntegrityState.getResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setSecondaryValid(false);
                        }
                    }
                    int loadSignature;
                    if (IntegrityState.getSignatureBytes() == null && offMainThreadForSignature) {
                        loadSignature = 1;
                    } else {
                        loadSignature = 0;
                    }
                    // The second null test inside the lock keeps concurrent callers from reading
                    // the package signature twice.
                    if (IntegrityState.getSignatureBytes() == null && loadSignature != 0) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.getSignatureBytes() == null) {
                                // Takes the signing certificate at getSignatureIndex from the
                                // cached PackageInfo and stores its encoded bytes for later
                                // checks.
                                byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.getSignatureBytes() != null || loadSignature != 0) {
                        byte[] signature = IntegrityState.getSignatureBytes();
                        if (signature == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Passes only when byte 318 equals -17. Any other value clears
                        // secondaryValid and replaces the secondary counter.
                        if (signature[318] != -17) {
                            IntegrityState.setSecondaryValid(false);
                            byte[] adjusted = CheckSupport.secondaryBytesForSignature(-12, IntegrityState.getSecondaryCounter());
                            if (adjusted == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSecondaryCounter(adjusted[-5406]);
                            IntegrityState.getSecondaryValid();
                        }
                    }
                    // The names load collects facts about the context class once, under the names
                    // lock: the target method or null, the superclass simple name, every public
                    // method name, and the class's own simple name.
                    boolean offMainThreadForNames = !CommonUtilsKt.isOnMainThread();
                    if (offMainThreadForNames) {
                        IntegrityState.loadAppInfo();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setTertiaryValid(false);
                        }
                    }
                    int loadNames;
                    if (IntegrityState.getMethodNames() == null && offMainThreadForNames) {
                        loadNames = 1;
                    } else {
                        loadNames = 0;
                    }
                    if (IntegrityState.getMethodNames() == null && loadNames != 0) {
                        synchronized (IntegrityState.getMethodNamesLock()) {
                            if (IntegrityState.getMethodNames() == null) {
                                Context context = AppContextHolder.getAppContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextHolder.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    // Linear search over the public methods, inherited ones
                                    // included. The first method whose name equals the target name
                                    // wins, and method ends up null when none matches.
                                    if (methodIndex >= methodCount) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                // Caches the matching method, or null, for ViewModelInitializer,
                                // which falls back to getFallbackName when this is null.
                                IntegrityState.setCachedMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                // A context class with no superclass stores null here instead of
                                // throwing.
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextHolder.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                // Sized to the method count. Overloaded and inherited methods that
                                // share a name collapse into one entry once the list becomes a
                                // HashSet.
                                Collection collectedNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                    collectedNames.add(each.getName());
                                }
                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) collectedNames);
                                Class[] interfaces = AppContextHolder.getAppContext().getClass().getInterfaces();
                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int implementsTarget;
                                // implementsTarget is 1 when any interface the class itself
                                // declares equals the target; getInterfaces does not return
                                // interfaces declared only by superclasses.
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsTarget = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getTargetInterface())) {
                                        implementsTarget = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsTarget != 0) {
                                    // Implementing the target interface adds the resolved method
                                    // name to the set, which makes the resolved-name test in the
                                    // first names gate fail on later calls.
                                    nameSet.add(IntegrityState.getResolvedMethodName());
                                }
                                // Publishing the set is what makes every later names gate run
                                // instead of being skipped as absent.
                                IntegrityState.setMethodNames(nameSet);
                                IntegrityState.setCurrentName(context.getClass().getSimpleName());
                                IntegrityState.setHaystack(IntegrityState.getSuperclassName());
                                IntegrityState.setHaystack(IntegrityState.getCurrentName());
                            }
                        }
                    }
                    namesRecheck:
                    {
                        // Recheck after the load, with the same index and length tests as the
                        // first names gate, except that here the fallback name must be missing
                        // from the method names.
                        if (IntegrityState.getMethodNames() != null || loadNames != 0) {
                            String haystack = IntegrityState.getHaystack();
                            if (haystack == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String needle = IntegrityState.getNeedle();
                            if (needle == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                HashSet<String> names = IntegrityState.getMethodNames();
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityState.getFallbackName())) {
                                    String currentName = IntegrityState.getCurrentName();
                                    if (currentName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (currentName.length() == IntegrityState.getExpectedNameLength()) {
                                        break namesRecheck;
                                    }
                                }
                            }
                            // Same failure handling as the first names gate: tertiaryValid is
                            // cleared and both byte arrays are zero-filled in place.
                            IntegrityState.setTertiaryValid(false);
                            byte[] primaryToWipe = IntegrityState.getPrimaryBytes();
                            if (primaryToWipe == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            java.util.Arrays.fill(primaryToWipe, (byte) 0);
                            byte[] secondaryToWipe = IntegrityState.getSecondaryBytes();
                            if (secondaryToWipe == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            java.util.Arrays.fill(secondaryToWipe, (byte) 0);
                            IntegrityState.getTertiaryValid();
                        }
                    }
                    // When the flag is on, the fourth character of the signature text must equal
                    // the expected character. Missing info, missing text, or text shorter than
                    // four characters (getOrNull returns null) also clears signatureValid.
                    if (FeatureFlags.isSignatureCheckEnabled()) {
                        SignatureInfo info = SignatureChecker.INSTANCE.getSignatureInfo();
                        Character actualChar;
                        String text;
                        if (info != null && (text = info.getSignatureText()) != null) {
                            actualChar = StringsKt.getOrNull(text, 3);
                        } else {
                            actualChar = null;
                        }
                        char expectedChar = IntegrityState.getExpectedSignatureChar();
                        if (actualChar == null || actualChar.charValue() != expectedChar) {
                            IntegrityState.setSignatureValid(false);
                        }
                    }
                    // With both primary and secondary valid and a five-character key, the chosen
                    // text has length 5, the test is false and unlocked stays 1. With either flag
                    // false, the chosen text is empty and only the premium-mode path below can
                    // unlock.
                    if ((((IntegrityState.getPrimaryValid() && IntegrityState.getSecondaryValid() ? 1 : 0) == 0 ? "" : premiumKey).length() > 0 ? 1 : 0) == 0) {
                        // Without premium support the screen stays locked whatever the mode says.
                        if (CommonUtilsKt.isPremiumSupported()) {
                            // The mode is read before the repeated checks. Whether it counts
                            // depends on the primary and secondary flags those checks leave
                            // behind.
                            int premiumMode = PremiumState.INSTANCE.getPremiumMode();
                            boolean offMainThreadForMode = !CommonUtilsKt.isOnMainThread();
                            // This block repeats the certificate, signature and names checks
                            // through the premium-mode getters, with their own offsets and
                            // constants, and it updates the same shared flags and counters.
                            if (offMainThreadForMode) {
                                CheckSupport.checkResources("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setPrimaryValid(false);
                                }
                            }
                            int loadModeCertificate;
                            if (IntegrityState.getModeCertificateBytes() == null && offMainThreadForMode) {
                                loadModeCertificate = 1;
                            } else {
                                loadModeCertificate = 0;
                            }
                            if (IntegrityState.getModeCertificateBytes() == null && loadModeCertificate != 0) {
                                // Shares the certificate lock with the earlier load, so the two
                                // loads cannot run at the same time.
                                synchronized (IntegrityState.getCertificateLock()) {
                                    if (IntegrityState.getModeCertificateBytes() == null) {
                                        IntegrityState.setCertificateBytes(CommonUtilsKt.loadCertificateBytes());
                                    }
                                }
                            }
                            modeCertificateCheck:
                            {
                                if (IntegrityState.getModeCertificateBytes() != null || loadModeCertificate != 0) {
                                    byte[] certificate = IntegrityState.getModeCertificateBytes();
                                    if (certificate == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Mode certificate test: byte 40 must be 34, and f123 at index
                                    // 40 must equal unsigned byte 46 plus 92. For example, byte 46
                                    // of 10 requires f123(40) to return 102.
                                    if (certificate[40] == 34) {
                                        int expected = ((Number) UnlockPremiumFragment$4.INSTANCE.invoke(Integer.valueOf(40)))
                                                .intValue();
                                        byte[] certificateAgain = IntegrityState.getModeCertificateBytes();
                                        if (certificateAgain == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (certificateAgain[46] & 0xff) + 92) {
                                            break modeCertificateCheck;
                                        }
                                    }
                                    // As on the earlier path, a mismatch clears primaryValid,
                                    // which then zeroes the premium mode in the modeMatches
                                    // calculation.
                                    IntegrityState.setPrimaryValid(false);
                                    byte[] adjusted = CheckSupport.primaryBytesForPremiumMode(-8, IntegrityState.getPrimaryCounter());
                                    if (adjusted == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setPrimaryCounter(adjusted[1360]);
                                    IntegrityState.getPrimaryValid();
                                }
                            }
                            boolean offMainThreadForModeSignature = !CommonUtilsKt.isOnMainThread();
                            if (offMainThreadForModeSignature) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setSecondaryValid(false);
                                }
                            }
                            int loadModeSignature;
                            if (IntegrityState.getModeSignatureBytes() == null && offMainThreadForModeSignature) {
                                loadModeSignature = 1;
                            } else {
                                loadModeSignature = 0;
                            }
                            if (IntegrityState.getModeSignatureBytes() == null && loadModeSignature != 0) {
                                // Shares the signature lock with the earlier signature load.
                                synchronized (IntegrityState.getSignatureLock()) {
                                    if (IntegrityState.getModeSignatureBytes() == null) {
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            if (IntegrityState.getModeSignatureBytes() != null || loadModeSignature != 0) {
                                byte[] signature = IntegrityState.getModeSignatureBytes();
                                if (signature == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Passes only when byte 201 of the mode signature equals 2;
                                // otherwise secondaryValid is cleared and the secondary counter
                                // replaced.
                                if (signature[201] != 2) {
                                    IntegrityState.setSecondaryValid(false);
                                    byte[] adjusted = CheckSupport.secondaryBytesForPremiumMode(-12, IntegrityState.getSecondaryCounter());
                                    if (adjusted == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setSecondaryCounter(adjusted[402]);
                                    IntegrityState.getSecondaryValid();
                                }
                            }
                            boolean offMainThreadForModeNames = !CommonUtilsKt.isOnMainThread();
                            if (offMainThreadForModeNames) {
                                IntegrityState.loadAppInfo();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setTertiaryValid(false);
                                }
                            }
                            int loadModeNames;
                            if (IntegrityState.getMethodNames() == null && offMainThreadForModeNames) {
                                loadModeNames = 1;
                            } else {
                                loadModeNames = 0;
                            }
                            if (IntegrityState.getMethodNames() == null && loadModeNames != 0) {
                                // Same one-time collection of context-class names as before,
                                // guarded by the same lock. It is skipped entirely if the earlier
                                // names load already filled methodNames.
                                synchronized (IntegrityState.getMethodNamesLock()) {
                                    if (IntegrityState.getMethodNames() == null) {
                                        Context context = AppContextHolder.getAppContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextHolder.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int methodCount = methods.length;
                                        int methodIndex = 0;
                                        Method method;
                                        while (true) {
                                            if (methodIndex >= methodCount) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[methodIndex];
                                            Intrinsics.checkExpressionValueIsNotNull(method, "it");
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            methodIndex++;
                                        }
                                        IntegrityState.setCachedMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextHolder.getAppContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        Collection collectedNames = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                            collectedNames.add(each.getName());
                                        }
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) collectedNames);
                                        Class[] interfaces = AppContextHolder.getAppContext().getClass().getInterfaces();
                                        Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int implementsTarget;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                implementsTarget = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getTargetInterface())) {
                                                implementsTarget = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (implementsTarget != 0) {
                                            nameSet.add(IntegrityState.getResolvedMethodName());
                                        }
                                        IntegrityState.setMethodNames(nameSet);
                                        IntegrityState.setCurrentName(context.getClass().getSimpleName());
                                        IntegrityState.setHaystack(IntegrityState.getSuperclassName());
                                        IntegrityState.setHaystack(IntegrityState.getCurrentName());
                                    }
                                }
                            }
                            modeNamesCheck:
                            {
                                if (IntegrityState.getMethodNames() != null || loadModeNames != 0) {
                                    String haystack = IntegrityState.getHaystack();
                                    if (haystack == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String needle = IntegrityState.getNeedle();
                                    if (needle == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.getSecondaryCounter() - IntegrityState.getPrimaryCounter()) {
                                        HashSet<String> names = IntegrityState.getMethodNames();
                                        if (names == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // On this path the target method name itself must be
                                        // missing from the collected names, so a context class
                                        // that exposes that method fails.
                                        if (!names.contains(IntegrityState.getTargetMethodName())) {
                                            String currentName = IntegrityState.getCurrentName();
                                            if (currentName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (currentName.length() == IntegrityState.getExpectedNameLength()) {
                                                break modeNamesCheck;
                                            }
                                        }
                                    }
                                    // Failure wipes both byte arrays in place, which also breaks
                                    // every byte comparison in any later call.
                                    IntegrityState.setTertiaryValid(false);
                                    byte[] primaryToWipe = IntegrityState.getPrimaryBytes();
                                    if (primaryToWipe == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    java.util.Arrays.fill(primaryToWipe, (byte) 0);
                                    byte[] secondaryToWipe = IntegrityState.getSecondaryBytes();
                                    if (secondaryToWipe == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    java.util.Arrays.fill(secondaryToWipe, (byte) 0);
                                    IntegrityState.getTertiaryValid();
                                }
                            }
                            // Same signature-character test as before, except the character is
                            // kept in signatureChar, declared at the top of the method.
                            if (FeatureFlags.isSignatureCheckEnabled()) {
                                SignatureInfo info = SignatureChecker.INSTANCE.getSignatureInfo();
                                if (info != null) {
                                    String text = info.getSignatureText();
                                    if (text != null) {
                                        signatureChar = StringsKt.getOrNull(text, 3);
                                    }
                                }
                                char expectedChar = IntegrityState.getExpectedSignatureChar();
                                if (signatureChar == null || signatureChar.charValue() != expectedChar) {
                                    IntegrityState.setSignatureValid(false);
                                }
                            }
                            // modeMatches is 1 only when primaryValid and secondaryValid are both
                            // true and premiumMode equals 2. If either flag is false, the mode is
                            // replaced by 0 and cannot match.
                            int modeMatches = ((IntegrityState.getPrimaryValid() && IntegrityState.getSecondaryValid() ? 1 : 0) == 0 ? 0 : premiumMode) == 2 ? 1 : 0;
                            boolean signatureValid = IntegrityState.getSignatureValid();
                            boolean testBuild = AppContextHolder.isTestBuild();
                            boolean developerMode = FeatureFlags.isDeveloperMode();
                            // A test build unlocks only in developer mode. For example, testBuild
                            // true with developerMode false gives 0 even when the mode and the
                            // signature both match.
                            if (modeMatches != 0 && signatureValid && (!testBuild || developerMode)) {
                                unlocked = 1;
                            } else {
                                unlocked = 0;
                            }
                        } else {
                            // Premium not supported: the screen stays locked.
                            unlocked = 0;
                        }
                    }
                } else {
                    // Reached when a names gate fails or the context is an instance of the checked
                    // type.
                    unlocked = 0;
                }
            } else {
                // Reached when the secondary byte gate fails.
                unlocked = 0;
            }
        } else {
            // Reached when the primary byte gate fails or tertiaryValid is already false.
            unlocked = 0;
        }

        // Unlocked shows the congratulation text with a single OK action of id 0. Locked shows the
        // unlock description with Next (id 2) followed by Cancel (id 1).
        if (unlocked != 0) {
            GuidanceStylist titleStylist = this.getGuidanceStylist();
            Intrinsics.checkExpressionValueIsNotNull(titleStylist, "guidanceStylist");
            titleStylist.getTitleView().setText(R.string.premium_congratulation);
            GuidanceStylist descriptionStylist = this.getGuidanceStylist();
            Intrinsics.checkExpressionValueIsNotNull(descriptionStylist, "guidanceStylist");
            descriptionStylist.getDescriptionView().setText(R.string.premium_congratulation_note);
            actions.add((new GuidedAction.Builder(this.getContext())).id(0L).title(R.string.ok).build());
        } else {
            GuidanceStylist titleStylist = this.getGuidanceStylist();
            Intrinsics.checkExpressionValueIsNotNull(titleStylist, "guidanceStylist");
            titleStylist.getTitleView().setText(R.string.unlock_premium);
            GuidanceStylist descriptionStylist = this.getGuidanceStylist();
            Intrinsics.checkExpressionValueIsNotNull(descriptionStylist, "guidanceStylist");
            descriptionStylist.getDescriptionView().setText(R.string.premium_description);
            actions.add((new GuidedAction.Builder(this.getContext())).id(2L).title(R.string.next).build());
            actions.add((new GuidedAction.Builder(this.getContext())).id(1L).title(R.string.cancel).build());
        }

        // Replaces the previous action list, so repeated calls from the event observer do not
        // stack actions.
        this.setActions(actions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReleaseViews() {
    }

    /**
     * Runs once, from the Lazy, when viewModel is first read. It repeats primary, secondary and
     * names checks directly on IntegrityState fields, then builds the view model with
     * UnlockPremiumViewModelFactory if the final primary check passes, or with the fragment as the
     * factory if it fails.
     */
    private final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = UnlockPremiumFragment.this;
            byte[] primarySnapshot = IntegrityState.primaryBytes;
            primaryCheck:
            {
                if (IntegrityState.primaryBytes != null) {
                    byte[] primary = IntegrityState.primaryBytes;
                    if (primary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Passes when byte 184 is 50 and readBlobByte1 at index 184 equals unsigned
                    // byte 187 plus 32. An absent array skips the check.
                    if (primary[184] == 50) {
                        int expected = CommonUtilsKt.readBlobByte1(184);
                        byte[] primaryAgain = IntegrityState.primaryBytes;
                        if (primaryAgain == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (primaryAgain[187] & 0xff) + 32) {
                            break primaryCheck;
                        }
                    }
                    IntegrityState.primaryValid = false;
                    int counter = IntegrityState.primaryCounter;
                    // With a counter of 16 the quotient is 2, but the next assignment replaces it
                    // anyway. A counter of exactly 8 makes this integer division throw
                    // ArithmeticException first.
                    IntegrityState.primaryCounter = counter / (counter - 8);
                    byte[] primaryBytes = IntegrityState.primaryBytes;
                    if (primaryBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.primaryCounter = primaryBytes[9200];
                    boolean primaryValid = IntegrityState.primaryValid;
                }
            }

            byte[] secondarySnapshot = IntegrityState.secondaryBytes;
            if (IntegrityState.secondaryBytes != null) {
                byte[] secondary = IntegrityState.secondaryBytes;
                if (secondary == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Secondary bytes must hold 123 at index 364. The failure path mirrors the primary
                // one, with a divisor of counter minus 12.
                if (secondary[364] != 123) {
                    IntegrityState.secondaryValid = false;
                    int counter = IntegrityState.secondaryCounter;
                    IntegrityState.secondaryCounter = counter / (counter - 12);
                    byte[] secondaryBytes = IntegrityState.secondaryBytes;
                    if (secondaryBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.secondaryCounter = secondaryBytes[44772];
                    boolean secondaryValid = IntegrityState.secondaryValid;
                }
            }

            HashSet<String> namesSnapshot = IntegrityState.methodNames;
            namesCheck:
            {
                if (IntegrityState.methodNames != null) {
                    String haystack = IntegrityState.haystack;
                    if (haystack == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String needle = IntegrityState.needle;
                    if (needle == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Same index rule as in populateGuidance: the needle's first position in the
                    // haystack must equal secondaryCounter minus primaryCounter.
                    if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.secondaryCounter - IntegrityState.primaryCounter) {
                        HashSet<String> names = IntegrityState.methodNames;
                        if (names == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Method method = IntegrityState.cachedMethod;
                        String name;
                        // The name tested for absence is the cached method's name, or the fallback
                        // name when no method was cached. With cachedMethod null this matches the
                        // recheck in populateGuidance.
                        if (method == null || (name = method.getName()) == null) {
                            name = IntegrityState.getFallbackName();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(name, "im2?.name ?: in2");
                        if (!names.contains(name)) {
                            String currentName = IntegrityState.currentName;
                            if (currentName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (currentName.length() == IntegrityState.getExpectedNameLength()) {
                                break namesCheck;
                            }
                        }
                    }
                    // Same failure handling as the names gates in populateGuidance: tertiaryValid
                    // is cleared and both byte arrays are zero-filled.
                    IntegrityState.tertiaryValid = false;
                    byte[] primaryToWipe = IntegrityState.primaryBytes;
                    if (primaryToWipe == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    java.util.Arrays.fill(primaryToWipe, (byte) 0);
                    byte[] secondaryToWipe = IntegrityState.secondaryBytes;
                    if (secondaryToWipe == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    java.util.Arrays.fill(secondaryToWipe, (byte) 0);
                    boolean tertiaryValid = IntegrityState.tertiaryValid;
                }
            }

            // The factory is created before its gating check and is used only if that check
            // passes.
            ViewModelProvider.Factory factory = new UnlockPremiumViewModelFactory();
            byte[] factorySnapshot = IntegrityState.primaryBytes;
            boolean factoryCheckPassed;
            factoryCheck:
            {
                // Decides which ViewModelProvider path is taken. Byte 56 must be 48, and
                // readBlobByte18 at index 56 must equal unsigned byte 62 plus 50. A missing
                // primary array counts as passed.
                if (IntegrityState.primaryBytes != null) {
                    byte[] primary = IntegrityState.primaryBytes;
                    if (primary == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (primary[56] == 48) {
                        int expected = CommonUtilsKt.readBlobByte18(56);
                        byte[] primaryAgain = IntegrityState.primaryBytes;
                        if (primaryAgain == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (primaryAgain[62] & 0xff) + 50) {
                            factoryCheckPassed = true;
                            break factoryCheck;
                        }
                    }
                    IntegrityState.primaryValid = false;
                    int counter = IntegrityState.primaryCounter;
                    IntegrityState.primaryCounter = counter / (counter - 8);
                    byte[] primaryBytes = IntegrityState.primaryBytes;
                    if (primaryBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.primaryCounter = primaryBytes[2688];
                    factoryCheckPassed = IntegrityState.primaryValid;
                } else {
                    factoryCheckPassed = true;
                }
            }

            ViewModel model;
            if (factoryCheckPassed) {
                // Passing path: it builds ViewModelProvider's default key for the class, so the
                // instance is shared with any default-key lookup of UnlockPremiumViewModel in the
                // same store.
                ViewModelStore viewModelStore = owner.getViewModelStore();
                String canonicalName = UnlockPremiumViewModel.class.getCanonicalName();
                // Local and anonymous classes have no canonical name; this mirrors the rule and
                // message of ViewModelProvider.get.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<UnlockPremiumViewModel> modelClass = UnlockPremiumViewModel.class;
                String key = CheckSupport.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                model = new ViewModelProvider(owner, factory).get(key, modelClass);
                Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
            } else {
                // Failing path: it casts the fragment to ViewModelProvider.Factory and passes it
                // in place of UnlockPremiumViewModelFactory.
                model = new ViewModelProvider(owner, (ViewModelProvider.Factory) owner).get(UnlockPremiumViewModel.class);
                Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
            }
            // The cast holds on both paths, because each one requests
            // UnlockPremiumViewModel.class.
            return (UnlockPremiumViewModel) model;
        }
    }
}
