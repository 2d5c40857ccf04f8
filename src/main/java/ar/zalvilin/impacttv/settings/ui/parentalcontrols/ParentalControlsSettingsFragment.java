/*
 * Shows and edits parental-control settings on a Leanback preference screen. The switch,
 * change-PIN item, two summaries and premium item are redrawn from stored settings on create, on
 * resume, on each shared-preference change (listened for only between onResume and onPause) and
 * after each PIN dialog result or dismissal. Turning the switch on without a PIN sets
 * enablingWithNewPin and opens the PIN dialog, so onPinResult stores the enabled state once a PIN
 * is saved. The click handler and both summary getters first run checks kept in static fields of
 * IntegrityChecks and IntegrityState; a failed blob or signature check forces the off, empty-PIN
 * or mode 0 outcome.
 */
package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.commons.ui.PinDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppContext;
import unnamed.BootReceiverToggle;
import unnamed.AppResources;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.Arrays;
import androidx.fragment.app.FragmentManager;
import ar.zalvilin.impacttv.R;
import unnamed.CheckFlags;
import unnamed.ConfigEntry;
import unnamed.ConfigStore;
import unnamed.IntegrityChecks;
import unnamed.ParentalControls;
import unnamed.SettingsDialogs;
import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.ChannelInfo;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.ContextHolder;
import unnamed.SourceCheck;
import unnamed.SourceInfo;
import unnamed.SourceRegistry;
import unnamed.TextHelpers;

/**
 * Implements PinDialog.Listener so PIN dialogs opened through the child fragment manager report
 * back to this fragment, and OnSharedPreferenceChangeListener so any stored setting change redraws
 * the screen. The only instance state is enablingWithNewPin; every check result and cache it reads
 * is static and shared with other code, so two calls on different threads can see each other's
 * results.
 */
public final class ParentalControlsSettingsFragment extends LeanbackPreferenceFragmentCompat implements PinDialog.Listener, SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflation must come first: refreshParentalControlPreferences finds each item by key, and
        // before this call every lookup would return null and the refresh would silently do
        // nothing.
        setPreferencesFromResource(R.xml.settings_parental_controls, rootKey);
        // The first refresh fills the summaries and the premium item's visibility before the
        // screen is drawn, so the user never sees the XML defaults.
        refreshParentalControlPreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so callbacks only reach a visible
        // fragment. The refresh that follows covers settings changed while the fragment was
        // paused, when no callback could arrive.
        AppSettings.registerListener(this);
        refreshParentalControlPreferences();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause means no change callback can start a refresh while
        // the fragment is pausing; leaving this out would keep a paused fragment receiving
        // callbacks.
        AppSettings.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The changed key is ignored on purpose: every item is redrawn, so a change to the PIN,
        // the input method, the unlock mode or the enabled state all reach the screen through this
        // one path.
        refreshParentalControlPreferences();
    }

    /** The switch asked for a first PIN: parental controls are stored as enabled once it is saved. */
    private boolean enablingWithNewPin;

    /**
     * The PIN dialog saved a new PIN (success): parental controls are stored as enabled when the
     * switch asked for it (a first PIN), a changed PIN keeps the stored state.
     */
    @Override
    public void onPinResult(int requestCode, boolean success, String data) {
        // Both conditions are needed: success alone also happens when the user only changes an
        // existing PIN, and that must not switch parental controls on. The flag is not reset here;
        // onDismissed resets it.
        if (success && enablingWithNewPin) {
            ParentalControls.INSTANCE.setEnabled(true);
        }
        // Redrawing after the result lets the switch show the newly stored state and enables
        // "change PIN", since a PIN now exists after a successful first save.
        refreshParentalControlPreferences();
    }

    /**
     * Shows the stored state: the switch, "change PIN" while a PIN exists, the summaries of the
     * PIN input method and of "don't require PIN after unlocking", and the unlock item for users
     * without premium.
     */
    public final void refreshParentalControlPreferences() {
        // Each item is looked up by key and skipped when absent, so the method stays harmless if
        // the XML lacks a key. The switch shows the value read from
        // AppSettings.parentalControlsDelegate, not the state the user last clicked, so after a
        // click that stored false the switch returns to unchecked here.
        SwitchPreference enabledSwitch = findPreference("isParentalControlsEnabled");
        if (enabledSwitch != null) {
            enabledSwitch.setChecked(AppSettings.parentalControlsDelegate.get());
        }
        Preference changePin = findPreference("changePin");
        if (changePin != null) {
            // An empty stored PIN disables the item: with a PIN of "" the length is 0 and "change
            // PIN" cannot be clicked; any PIN of one or more characters enables it.
            changePin.setEnabled(ParentalControls.INSTANCE.getPin().length() != 0);
        }
        Preference pinInputMethod = findPreference("pinInputMethod");
        if (pinInputMethod != null) {
            // getPinInputMethodTitle throws IllegalStateException for a stored value other than 0
            // or 1 while its checks pass, so a bad stored value surfaces here during every
            // refresh.
            pinInputMethod.setSummary(getPinInputMethodTitle());
        }
        Preference dontRequirePin = findPreference("dontRequirePinAfterUnlocking");
        if (dontRequirePin != null) {
            // getDontRequirePinAfterUnlockingLabel throws IllegalStateException for a stored mode
            // outside 0 to 6 while its checks pass, so such a mode makes every refresh fail.
            dontRequirePin.setSummary(getDontRequirePinAfterUnlockingLabel());
        }
        Preference unlockPremium = findPreference("parentalControlsUnlockPremium");
        if (unlockPremium != null) {
            // The premium item is shown only to users for whom BootReceiverToggle.isPremiumUser
            // returns false.
            unlockPremium.setVisible(!BootReceiverToggle.isPremiumUser());
        }
    }

    /** Throws [thrown] as it is (checked exceptions included), as the Kotlin original did. */
    private static RuntimeException rethrowUnchecked(Throwable thrown) {
        // The explicit type argument makes throwAs declare RuntimeException, so a checked
        // Throwable can be thrown from a method that declares none. The return of null is never
        // reached; it only lets callers write "throw rethrowUnchecked(...)" so the compiler sees
        // the branch end.
        ParentalControlsSettingsFragment.<RuntimeException>throwAs(thrown);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAs(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the original
        // Throwable object, with its type and stack trace, is what propagates.
        throw (T) thrown;
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // The whole body sits in one try so that any Throwable, including the checked
        // NameNotFoundException that PackageManager.getPackageInfo declares below, is passed on
        // unchanged through rethrowUnchecked instead of being wrapped.
        try {
            Character character = null;
            // A null preference is rejected by Kotlin's checkNotNullParameter, which throws for
            // the null value named "pref"; the throw null that follows only ends the branch for
            // the compiler.
            if (pref == null) {
                Intrinsics.checkNotNullParameter(null, "pref");
                throw null;
            }
            // The superclass gets the click first; when it reports the click handled, none of the
            // key handling below runs and no check is executed.
            if (super.onPreferenceTreeClick(pref)) {
                return true;
            }
            String str = pref.getKey();
            if (str != null) {
                // Keys are matched by hash code and then confirmed with equals, so a different key
                // that happens to share a hash cannot trigger a branch. Only changePin,
                // parentalControlsUnlockPremium and isParentalControlsEnabled are handled; any
                // other key falls through to return true.
                int hashCode = str.hashCode();
                if (hashCode != -1623379956) {
                    if (hashCode != 21071880) {
                        if (hashCode == 1455245253 && str.equals("changePin")) {
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            // The dialog is shown in the child fragment manager so its result
                            // reaches onPinResult of this fragment. enablingWithNewPin is not set
                            // on this path, so a successful PIN change leaves the stored enabled
                            // state as it was.
                            SettingsDialogs.showPinDialog(childFragmentManager, false, 0, false, false, null, 30);
                        }
                    } else if (str.equals("parentalControlsUnlockPremium")) {
                        // Starts the premium unlock flow from this fragment; nothing is stored
                        // here, and the premium item is hidden on the next refresh once
                        // isPremiumUser returns true.
                        SettingsDialogs.startUnlockPremium(this);
                    }
                } else if (str.equals("isParentalControlsEnabled")) {
                    // The SwitchPreference toggles itself before the tree click reaches this
                    // method, so isChecked is the state the user is asking for, not the one shown
                    // before the click.
                    boolean isChecked = ((SwitchPreference) pref).isChecked();
                    // fallback is never changed below, so every path that does not pass the final
                    // test stores false.
                    boolean fallback = false;
                    if (isChecked) {
                        // The PIN is read before the checks run; the decision further down uses it
                        // only when valid1 and valid2 are both still true, otherwise it is treated
                        // as empty.
                        CharSequence pin = ParentalControls.INSTANCE.getPin();
                        // Checks are loaded only off the main thread. On the main thread, where
                        // clicks normally arrive, cacheFlag stays 0 and the block below runs only
                        // if another thread already filled cache1.
                        boolean checkCache = !CommonUtilsKt.isOnMainThread();
                        if (checkCache) {
                            AppResources.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityChecks.valid1 = false;
                            }
                        }
                        int cacheFlag;
                        // cacheFlag records that this call may load the cache; it also lets the
                        // check block run right after loading, even before a second read of
                        // cache1.
                        if (IntegrityChecks.cache1 == null && checkCache) {
                            cacheFlag = 1;
                        } else {
                            cacheFlag = 0;
                        }
                        // The null test is repeated after taking lock1 so that a thread that
                        // waited for the lock does not load again when the thread before it
                        // already filled the cache.
                        if (IntegrityChecks.cache1 == null && cacheFlag != 0) {
                            synchronized (IntegrityChecks.lock1) {
                                if (IntegrityChecks.cache1 == null) {
                                    IntegrityChecks.setCache(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        // Integrity checks: a failed check clears the matching validity flag.
                        cacheCheck: {
                            // Passing needs value[44] to match and readBlobByte127(44) to equal
                            // byte 51 read unsigned plus 82; the mask turns a stored -1 into 255,
                            // so x would then have to be 337. A still-null cache at this point
                            // goes through throwNpe.
                            if (IntegrityChecks.cache1 != null || cacheFlag != 0) {
                                byte[] value = IntegrityChecks.cache1;
                                if (value == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (value[44] == 38) {
                                    int x = CommonUtilsKt.readBlobByte127(44);
                                    byte[] value2 = IntegrityChecks.cache1;
                                    if (value2 == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (x == (value2[51] & 0xff) + 82) {
                                        break cacheCheck;
                                    }
                                }
                                // Any failed comparison lands here and clears valid1, which later
                                // makes the PIN count as empty and the switch store false.
                                IntegrityChecks.valid1 = false;
                                int me = IntegrityChecks.counter;
                                IntegrityChecks.counter = me / (me - 8);
                                byte[] value3 = IntegrityChecks.cache1;
                                if (value3 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityChecks.counter = value3[1672];
                                boolean stillValid = IntegrityChecks.valid1;
                            }
                        }
                        // The signature check follows the same pattern as the cache check: it
                        // loads only off the main thread, and on the main thread it runs only when
                        // signatureCache1 was already filled elsewhere.
                        boolean checkSignature = !CommonUtilsKt.isOnMainThread();
                        if (checkSignature) {
                            IntegrityChecks.resources.getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityChecks.valid2 = false;
                            }
                        }
                        int signatureFlag;
                        if (IntegrityChecks.signatureCache1 == null && checkSignature) {
                            signatureFlag = 1;
                        } else {
                            signatureFlag = 0;
                        }
                        // Under lock2 the certificate bytes come from getPackageInfo().signatures
                        // at getSignatureIndex(); the null test is repeated inside the lock so a
                        // thread that waited does not load a second time.
                        if (IntegrityChecks.signatureCache1 == null && signatureFlag != 0) {
                            synchronized (IntegrityChecks.lock2) {
                                if (IntegrityChecks.signatureCache1 == null) {
                                    byte[] signature = IntegrityChecks.getPackageInfo().signatures[IntegrityChecks.getSignatureIndex()].toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(signature, "j.toByteArray()");
                                    IntegrityChecks.setSignatureCache(signature);
                                }
                            }
                        }
                        // One byte of the cached certificate is compared; when it differs, valid2
                        // is cleared, which has the same effect on the outcome as a failed cache
                        // check.
                        if (IntegrityChecks.signatureCache1 != null || signatureFlag != 0) {
                            byte[] signature = IntegrityChecks.signatureCache1;
                            if (signature == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (signature[318] != -17) {
                                IntegrityChecks.valid2 = false;
                                int me = IntegrityChecks.counter2;
                                IntegrityChecks.counter2 = me / (me - 12);
                                byte[] signature2 = IntegrityChecks.signatureCache1;
                                if (signature2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityChecks.counter2 = signature2[-5406];
                                boolean stillValid = IntegrityChecks.valid2;
                            }
                        }
                        // The third check inspects the application context class by reflection.
                        // Its results are cached in IntegrityChecks.methodNames and related
                        // fields; the PIN-method getter writes several of the same fields, so
                        // whichever ran last supplies them.
                        boolean checkContext = !CommonUtilsKt.isOnMainThread();
                        if (checkContext) {
                            Configuration configuration = IntegrityChecks.configuration;
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityChecks.valid3 = false;
                            }
                        }
                        int contextFlag;
                        if (IntegrityChecks.methodNames == null && checkContext) {
                            contextFlag = 1;
                        } else {
                            contextFlag = 0;
                        }
                        // Under lock3 the class is scanned once: getMethods returns public methods
                        // including inherited ones, the first whose name equals getMethodName() is
                        // kept, and the superclass's simple name is stored, or null when there is
                        // no superclass.
                        if (IntegrityChecks.methodNames == null && contextFlag != 0) {
                            synchronized (IntegrityChecks.lock3) {
                                if (IntegrityChecks.methodNames == null) {
                                    Context context = AppContext.get();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContext.get().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityChecks.getMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    IntegrityChecks.foundMethod = method;
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityChecks.superclassName = superclass != null ? superclass.getSimpleName() : null;
                                    Method[] allMethods = AppContext.get().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                    // All public method names go into a HashSet, so duplicates
                                    // from overloads collapse into one entry.
                                    Collection collection = new ArrayList<>(allMethods.length);
                                    for (Method each : allMethods) {
                                        Intrinsics.checkNotNullExpressionValue(each, "it");
                                        collection.add(each.getName());
                                    }
                                    HashSet names = CollectionsKt.toHashSet((Iterable) collection);
                                    // getInterfaces lists only interfaces the context class
                                    // declares directly, not those of its superclasses. When
                                    // getInterfaceClass() is among them, getExtraMethodName() is
                                    // added to the name set.
                                    Class[] interfaces = AppContext.get().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int interfaceIndex = 0;
                                    int found;
                                    while (true) {
                                        if (interfaceIndex >= interfaceCount) {
                                            found = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityChecks.getInterfaceClass())) {
                                            found = 1;
                                            break;
                                        }
                                        interfaceIndex++;
                                    }
                                    if (found != 0) {
                                        names.add(IntegrityChecks.getExtraMethodName());
                                    }
                                    // methodNames is written before the copies below, so another
                                    // thread that sees it non-null may read contextClassName or
                                    // superclassNameCopy before they are set; the null tests in
                                    // the check block turn that into an exception.
                                    IntegrityChecks.methodNames = names;
                                    IntegrityChecks.contextClassName = context.getClass().getSimpleName();
                                    IntegrityChecks.foundMethodCopy = IntegrityChecks.foundMethod;
                                    IntegrityChecks.superclassNameCopy = IntegrityChecks.superclassName;
                                }
                            }
                        }
                        contextCheck: {
                            if (IntegrityChecks.methodNames != null || contextFlag != 0) {
                                String superName = IntegrityChecks.superclassNameCopy;
                                if (superName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String contextName = IntegrityChecks.contextClassName;
                                if (contextName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The check passes only when the position of the context class
                                // name inside the superclass name equals counter2 minus counter,
                                // the name set lacks getForbiddenMethodName(), and the superclass
                                // name has the expected length. indexOf returns -1 when the name
                                // is not found, and 0 when the superclass name starts with it.
                                if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false) == IntegrityChecks.counter2 - IntegrityChecks.counter) {
                                    HashSet<String> names = IntegrityChecks.methodNames;
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!names.contains(IntegrityChecks.getForbiddenMethodName())) {
                                        String superclassName = IntegrityChecks.superclassName;
                                        if (superclassName == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (superclassName.length() == IntegrityChecks.getSuperclassNameLength()) {
                                            break contextCheck;
                                        }
                                    }
                                }
                                // A failure clears valid3 and zero-fills scratch1 and scratch2;
                                // both arrays must already exist, since a null one goes through
                                // throwNpe.
                                IntegrityChecks.valid3 = false;
                                byte[] scratch = IntegrityChecks.scratch1;
                                if (scratch == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(scratch, (byte) 0);
                                byte[] scratch2 = IntegrityChecks.scratch2;
                                if (scratch2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(scratch2, (byte) 0);
                                boolean stillValid = IntegrityChecks.valid3;
                            }
                        }
                        // When CheckFlags.enabled, the character at index 3 of the config value
                        // must equal getTailChar(). getOrNull returns null for a value shorter
                        // than four characters, for example "abc", and a null entry, value or
                        // character all clear valid4.
                        if (CheckFlags.enabled) {
                            ConfigStore store = ConfigStore.INSTANCE;
                            ConfigEntry entry = ConfigStore.config;
                            Character configChar;
                            String value;
                            if (entry != null && (value = entry.getValue()) != null) {
                                configChar = StringsKt.getOrNull(value, 3);
                            } else {
                                configChar = null;
                            }
                            char expected = IntegrityChecks.getTailChar();
                            if (configChar == null || configChar.charValue() != expected) {
                                IntegrityChecks.valid4 = false;
                            }
                        }
                        // No usable PIN yet: ask for one before enabling.
                        if ((((IntegrityChecks.valid1 && IntegrityChecks.valid2 ? 1 : 0) == 0 ? "" : pin).length() == 0 ? 1 : 0) != 0) {
                            // The flag is set before the dialog is shown so onPinResult knows to
                            // store the enabled state. Returning here writes nothing, so parental
                            // controls stay stored as disabled until a PIN is saved.
                            enablingWithNewPin = true;
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            SettingsDialogs.showPinDialog(childFragmentManager, false, 0, false, false, null, 30);
                            return true;
                        }
                    }
                    ParentalControls parentalControls = ParentalControls.INSTANCE;
                    // A second round of the same three checks runs for both switch states, using
                    // cache3 and signatureCache2 and different byte positions; methodNames is
                    // shared with the first round, so the reflection scan is skipped if that round
                    // filled it.
                    boolean checkCache = !CommonUtilsKt.isOnMainThread();
                    if (checkCache) {
                        AppResources.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityChecks.valid1 = false;
                        }
                    }
                    int cacheFlag;
                    if (IntegrityChecks.cache3 == null && checkCache) {
                        cacheFlag = 1;
                    } else {
                        cacheFlag = 0;
                    }
                    // The blob is again loaded under lock1, with the null test repeated inside the
                    // lock for a thread that waited.
                    if (IntegrityChecks.cache3 == null && cacheFlag != 0) {
                        synchronized (IntegrityChecks.lock1) {
                            if (IntegrityChecks.cache3 == null) {
                                IntegrityChecks.setCache(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    cacheCheck: {
                        if (IntegrityChecks.cache3 != null || cacheFlag != 0) {
                            byte[] value = IntegrityChecks.cache3;
                            if (value == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // This round compares byte 20 and checks readBlobByte122(20) against
                            // byte 21 read unsigned plus 37; for a stored byte of 10 the read
                            // value must be 47.
                            if (value[20] == 21) {
                                int x = CommonUtilsKt.readBlobByte122(20);
                                byte[] value2 = IntegrityChecks.cache3;
                                if (value2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (x == (value2[21] & 0xff) + 37) {
                                    break cacheCheck;
                                }
                            }
                            // A failure clears valid1, which alone is enough to make the switch
                            // store false below.
                            IntegrityChecks.valid1 = false;
                            int me = IntegrityChecks.counter;
                            IntegrityChecks.counter = me / (me - 8);
                            byte[] value3 = IntegrityChecks.cache3;
                            if (value3 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityChecks.counter = value3[420];
                            boolean stillValid = IntegrityChecks.valid1;
                        }
                    }
                    boolean checkSignature = !CommonUtilsKt.isOnMainThread();
                    if (checkSignature) {
                        IntegrityChecks.resources.getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityChecks.valid2 = false;
                        }
                    }
                    int signatureFlag;
                    if (IntegrityChecks.signatureCache2 == null && checkSignature) {
                        signatureFlag = 1;
                    } else {
                        signatureFlag = 0;
                    }
                    // Unlike the first round, the certificate here is read from the app context's
                    // own PackageManager entry, taking the first signer at index 0 with
                    // getSignatureFlags(). getPackageInfo declares NameNotFoundException, which
                    // the outer catch passes on unchanged.
                    if (IntegrityChecks.signatureCache2 == null && signatureFlag != 0) {
                        synchronized (IntegrityChecks.lock2) {
                            if (IntegrityChecks.signatureCache2 == null) {
                                Context context = AppContext.get();
                                byte[] signature = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), IntegrityChecks.getSignatureFlags()).signatures[0].toByteArray();
                                Intrinsics.checkNotNullExpressionValue(signature, "g.toByteArray()");
                                IntegrityChecks.setSignatureCache(signature);
                            }
                        }
                    }
                    // The cached certificate is compared at one position; when it differs, valid2
                    // is cleared and the switch will store false.
                    if (IntegrityChecks.signatureCache2 != null || signatureFlag != 0) {
                        byte[] signature = IntegrityChecks.signatureCache2;
                        if (signature == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (signature[178] != -97) {
                            IntegrityChecks.valid2 = false;
                            int me = IntegrityChecks.counter2;
                            IntegrityChecks.counter2 = me / (me - 12);
                            byte[] signature2 = IntegrityChecks.signatureCache2;
                            if (signature2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityChecks.counter2 = signature2[-17266];
                            boolean stillValid = IntegrityChecks.valid2;
                        }
                    }
                    // Same context-class scan and check as in the first round; it loads only off
                    // the main thread and reuses IntegrityChecks.methodNames when already filled.
                    boolean checkContext = !CommonUtilsKt.isOnMainThread();
                    if (checkContext) {
                        Configuration configuration = IntegrityChecks.configuration;
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityChecks.valid3 = false;
                        }
                    }
                    int contextFlag;
                    if (IntegrityChecks.methodNames == null && checkContext) {
                        contextFlag = 1;
                    } else {
                        contextFlag = 0;
                    }
                    // The scan runs under lock3 with the null test repeated inside, so at most one
                    // thread builds the name set at a time.
                    if (IntegrityChecks.methodNames == null && contextFlag != 0) {
                        synchronized (IntegrityChecks.lock3) {
                            if (IntegrityChecks.methodNames == null) {
                                Context context = AppContext.get();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContext.get().getClass().getMethods();
                                Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                int length = methods.length;
                                int index = 0;
                                Method method;
                                while (true) {
                                    if (index >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[index];
                                    Intrinsics.checkNotNullExpressionValue(method, "it");
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityChecks.getMethodName())) {
                                        break;
                                    }
                                    index++;
                                }
                                IntegrityChecks.foundMethod = method;
                                Class superclass = contextClass.getSuperclass();
                                IntegrityChecks.superclassName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContext.get().getClass().getMethods();
                                Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                Collection collection = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    Intrinsics.checkNotNullExpressionValue(each, "it");
                                    collection.add(each.getName());
                                }
                                HashSet names = CollectionsKt.toHashSet((Iterable) collection);
                                Class[] interfaces = AppContext.get().getClass().getInterfaces();
                                Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int found;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        found = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityChecks.getInterfaceClass())) {
                                        found = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (found != 0) {
                                    names.add(IntegrityChecks.getExtraMethodName());
                                }
                                IntegrityChecks.methodNames = names;
                                IntegrityChecks.contextClassName = context.getClass().getSimpleName();
                                IntegrityChecks.foundMethodCopy = IntegrityChecks.foundMethod;
                                IntegrityChecks.superclassNameCopy = IntegrityChecks.superclassName;
                            }
                        }
                    }
                    contextCheck: {
                        if (IntegrityChecks.methodNames != null || contextFlag != 0) {
                            String superName = IntegrityChecks.superclassNameCopy;
                            if (superName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String contextName = IntegrityChecks.contextClassName;
                            if (contextName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Same three-part test as before: name position equal to counter2
                            // minus counter, forbidden name absent, superclass name length as
                            // expected. Any miss clears valid3 and zero-fills both scratch arrays.
                            if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false) == IntegrityChecks.counter2 - IntegrityChecks.counter) {
                                HashSet<String> names = IntegrityChecks.methodNames;
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityChecks.getForbiddenMethodName())) {
                                    String superclassName = IntegrityChecks.superclassName;
                                    if (superclassName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (superclassName.length() == IntegrityChecks.getSuperclassNameLength()) {
                                        break contextCheck;
                                    }
                                }
                            }
                            IntegrityChecks.valid3 = false;
                            byte[] scratch = IntegrityChecks.scratch1;
                            if (scratch == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(scratch, (byte) 0);
                            byte[] scratch2 = IntegrityChecks.scratch2;
                            if (scratch2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(scratch2, (byte) 0);
                            boolean stillValid = IntegrityChecks.valid3;
                        }
                    }
                    // This variant reads index 8 of the config value and compares it with
                    // getHeadChar(). character was initialised to null at the top of the method,
                    // so a missing entry or value leaves it null and clears valid4.
                    if (CheckFlags.enabled) {
                        ConfigStore store = ConfigStore.INSTANCE;
                        ConfigEntry entry = ConfigStore.config;
                        if (entry != null) {
                            String value = entry.getValue();
                            if (value != null) {
                                character = StringsKt.getOrNull(value, 8);
                            }
                        }
                        char expected = IntegrityChecks.getHeadChar();
                        if (character == null || character.charValue() != expected) {
                            IntegrityChecks.valid4 = false;
                        }
                    }
                    // The stored state is true only when valid1, valid2 and the requested state
                    // are all true. A checked switch with both checks passing stores true; an
                    // unchecked switch stores false; a checked switch with valid2 cleared also
                    // stores false.
                    boolean enabled = (IntegrityChecks.valid1 && IntegrityChecks.valid2 ? 1 : 0) != 0 && isChecked ? true : fallback;
                    ParentalControls.INSTANCE.setEnabled(enabled);
                    // Redrawing reads the stored value back, so when a failed check stored false
                    // the switch is shown unchecked again even though the user checked it.
                    refreshParentalControlPreferences();
                }
            }
            // Every key not handled by the superclass returns true, including keys with no branch
            // above, so the click always counts as handled here.
            return true;
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns normally; writing throw in front of it lets the
            // compiler accept that the catch block ends here.
            throw rethrowUnchecked(thrown);
        }
    }


    @Override
    public void onDismissed() {
        // Clearing the flag when the dialog closes keeps a later successful "change PIN" result
        // from switching parental controls on, since onPinResult only looks at this flag.
        enablingWithNewPin = false;
        refreshParentalControlPreferences();
    }

    /**
     * Returns the label of the current "don't require PIN after unlocking" mode.
     * Integrity checks run along the way; when they fail, the mode falls back to 0.
     */
    public final String getDontRequirePinAfterUnlockingLabel() {
        // The stored mode is read before the checks; it is replaced by 0 in the switch below when
        // checksPassedA or checksPassedB is false, so a stored mode 4 then shows the "always
        // require" label.
        int mode = AppSettings.INSTANCE.getDontRequirePinAfterUnlocking();
        // The same three checks as in the click handler run here on IntegrityState fields; loading
        // happens only off the main thread, and on the main thread each check runs only if its
        // cache was filled elsewhere.
        boolean runChecksA = !CommonUtilsKt.isOnMainThread();
        int fallbackMode = 0;
        if (runChecksA) {
            CommonHelpers.getAppConfiguration("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checksPassedA = false;
            }
        }
        int loadBlobFirst;
        if (IntegrityState.blobFirst == null && runChecksA) {
            loadBlobFirst = 1;
        } else {
            loadBlobFirst = 0;
        }
        // The null test is repeated after taking blobFirstLock so a thread that waited does not
        // load blobFirst again.
        if (IntegrityState.blobFirst == null && loadBlobFirst != 0) {
            synchronized (IntegrityState.blobFirstLock) {
                if (IntegrityState.blobFirst == null) {
                    IntegrityState.setBlobFirst(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        byte[] blobFirst = IntegrityState.blobFirst;
        Character channelMarker = null;
        // Passing needs byte 40 to match and the value ParentalControlsSettingsFragment$9 returns
        // for 40 to equal byte 46 read unsigned plus 92; for a stored byte of 8 that value must be
        // 100. Any miss clears checksPassedA.
        firstCheck: {
            if (blobFirst != null || loadBlobFirst != 0) {
                byte[] checkedBlob = IntegrityState.blobFirst;
                if (checkedBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (checkedBlob[40] == 34) {
                    int expected = ((Number) ParentalControlsSettingsFragment$9.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                    byte[] currentBlob = IntegrityState.blobFirst;
                    if (currentBlob == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (expected == (currentBlob[46] & 0xff) + 92) {
                        break firstCheck;
                    }
                }
                IntegrityState.checksPassedA = false;
                int counter = IntegrityState.counterA;
                IntegrityState.counterA = counter / (counter - 8);
                byte[] currentBlob = IntegrityState.blobFirst;
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.counterA = currentBlob[1360];
                boolean passedA = IntegrityState.checksPassedA;
            }
        }
        boolean runChecksB = !CommonUtilsKt.isOnMainThread();
        if (runChecksB) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checksPassedB = false;
            }
        }
        int loadBlobSecond;
        if (IntegrityState.blobSecond == null && runChecksB) {
            loadBlobSecond = 1;
        } else {
            loadBlobSecond = 0;
        }
        // The certificate bytes come from getPackageInfo().signatures at getSignatureIndex() and
        // are loaded once under blobSecondLock.
        if (IntegrityState.blobSecond == null && loadBlobSecond != 0) {
            synchronized (IntegrityState.blobSecondLock) {
                if (IntegrityState.blobSecond == null) {
                    byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                    Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
                    IntegrityState.setBlobSecond(signatureBytes);
                }
            }
        }
        // One byte of the certificate is compared; when it differs, checksPassedB is cleared, and
        // the label falls back to mode 0.
        if (IntegrityState.blobSecond != null || loadBlobSecond != 0) {
            byte[] checkedBlob = IntegrityState.blobSecond;
            if (checkedBlob == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (checkedBlob[201] != 2) {
                IntegrityState.checksPassedB = false;
                int counter = IntegrityState.counterB;
                IntegrityState.counterB = counter / (counter - 12);
                byte[] currentBlob = IntegrityState.blobSecond;
                if (currentBlob == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.counterB = currentBlob[402];
                boolean passedB = IntegrityState.checksPassedB;
            }
        }
        boolean runChecksC = !CommonUtilsKt.isOnMainThread();
        if (runChecksC) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checksPassedC = false;
            }
        }
        int loadNameSet;
        if (IntegrityState.nameSet == null && runChecksC) {
            loadNameSet = 1;
        } else {
            loadNameSet = 0;
        }
        // The context class is scanned once under nameSetLock: first public method named
        // getMethodName(), superclass simple name, the set of all public method names, plus
        // getExtraMethodName() when getInterfaceType() is directly implemented.
        if (IntegrityState.nameSet == null && loadNameSet != 0) {
            synchronized (IntegrityState.nameSetLock) {
                if (IntegrityState.nameSet == null) {
                    Context context = AppContextProvider.getAppContext();
                    Class contextClass = context.getClass();
                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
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
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            break;
                        }
                        methodIndex++;
                    }
                    IntegrityState.methodLookup = method;
                    Class superclass = contextClass.getSuperclass();
                    IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                    Collection methodNames = new ArrayList<>(allMethods.length);
                    for (Method each : allMethods) {
                        Intrinsics.checkExpressionValueIsNotNull(each, "it");
                        methodNames.add(each.getName());
                    }
                    HashSet names = CollectionsKt.toHashSet((Iterable) methodNames);
                    Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                    int interfaceCount = interfaces.length;
                    int interfaceIndex = 0;
                    int implementsInterface;
                    while (true) {
                        if (interfaceIndex >= interfaceCount) {
                            implementsInterface = 0;
                            break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
                            implementsInterface = 1;
                            break;
                        }
                        interfaceIndex++;
                    }
                    if (implementsInterface != 0) {
                        names.add(IntegrityState.getExtraMethodName());
                    }
                    IntegrityState.nameSet = names;
                    IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                    IntegrityState.methodCopy = IntegrityState.methodLookup;
                    IntegrityState.superSimpleNameCopy = IntegrityState.superSimpleName;
                }
            }
        }
        nameCheck: {
            if (IntegrityState.nameSet != null || loadNameSet != 0) {
                String superNameCopy = IntegrityState.superSimpleNameCopy;
                if (superNameCopy == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String contextName = IntegrityState.contextSimpleName;
                if (contextName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Unlike the click handler, this test requires the set not to contain
                // getMethodName() itself, the same name searched for during the scan. A miss
                // clears checksPassedC and zero-fills bufferB and bufferA, which must both exist.
                if (StringsKt.indexOf((CharSequence) superNameCopy, contextName, 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
                    HashSet<String> nameSet = (HashSet<String>) IntegrityState.nameSet;
                    if (nameSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (!nameSet.contains(IntegrityState.getMethodName())) {
                        String superName = IntegrityState.superSimpleName;
                        if (superName == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (superName.length() == IntegrityState.getSuperNameLength()) {
                            break nameCheck;
                        }
                    }
                }
                IntegrityState.checksPassedC = false;
                byte[] bufferB = IntegrityState.bufferB;
                if (bufferB == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bufferB, (byte) 0);
                byte[] bufferA = IntegrityState.bufferA;
                if (bufferA == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bufferA, (byte) 0);
                boolean passedC = IntegrityState.checksPassedC;
            }
        }
        // When FeatureFlags.channelCheckEnabled, index 3 of the current channel name must equal
        // getExpectedMarker(); a channel name shorter than four characters gives null and clears
        // checksPassedD.
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig config = AppConfig.INSTANCE;
            ChannelInfo channel = AppConfig.currentChannel;
            Character marker;
            String channelName;
            if (channel != null && (channelName = channel.getChannelName()) != null) {
                marker = StringsKt.getOrNull(channelName, 3);
            } else {
                marker = null;
            }
            char expectedMarker = IntegrityState.getExpectedMarker();
            if (marker == null || marker.charValue() != expectedMarker) {
                IntegrityState.checksPassedD = false;
            }
        }
        String label;
        // Only checksPassedA and checksPassedB choose between the stored mode and 0; checksPassedC
        // and checksPassedD are not read here. Modes 0 to 6 map to one label each, for example 3
        // to the ten-minute label.
        switch ((IntegrityState.checksPassedA && IntegrityState.checksPassedB ? 1 : 0) == 0 ? 0 : mode) {
            case 0:
                label = getString(R.string.settings_always_require);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_always_require)");
                break;
            case 1:
                label = getString(R.string.settings_until_next_app_start);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_until_next_app_start)");
                break;
            case 2:
                label = getString(R.string.settings_until_switching_to_not_blocked_channel);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.setti\u2026g_to_not_blocked_channel)");
                break;
            case 3:
                label = getString(R.string.settings_during_10_min);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_10_min)");
                break;
            case 4:
                label = getString(R.string.settings_during_30_min);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_30_min)");
                break;
            case 5:
                label = getString(R.string.settings_during_1_h);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_1_h)");
                break;
            case 6:
                label = getString(R.string.settings_during_2_h);
                Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.settings_during_2_h)");
                break;
            // A mode outside 0 to 6 with checks passing reaches this branch; it repeats all four
            // checks, then throws IllegalStateException carrying the mode read again from
            // AppSettings.
            default:
                {
                    StringBuilder builder = CommonHelpers.createLogBuilder("Unhandled dontRequirePinAfterUnlocking: ");
                    int currentMode = AppSettings.INSTANCE.getDontRequirePinAfterUnlocking();
                    boolean recheckA = !CommonUtilsKt.isOnMainThread();
                    if (recheckA) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.checksPassedA = false;
                        }
                    }
                    int reloadBlobFirst;
                    // The repeated blob check uses the same cache, lock and byte positions as the
                    // first pass, so when blobFirst is already filled it only repeats the
                    // comparisons.
                    if (IntegrityState.blobFirst == null && recheckA) {
                        reloadBlobFirst = 1;
                    } else {
                        reloadBlobFirst = 0;
                    }
                    if (IntegrityState.blobFirst == null && reloadBlobFirst != 0) {
                        synchronized (IntegrityState.blobFirstLock) {
                            if (IntegrityState.blobFirst == null) {
                                IntegrityState.setBlobFirst(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    firstRecheck: {
                        if (IntegrityState.blobFirst != null || reloadBlobFirst != 0) {
                            byte[] checkedBlob = IntegrityState.blobFirst;
                            if (checkedBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (checkedBlob[40] == 34) {
                                int expected = ((Number) ParentalControlsSettingsFragment$9.INSTANCE.invoke(Integer.valueOf(40)))
                                        .intValue();
                                byte[] currentBlob = IntegrityState.blobFirst;
                                if (currentBlob == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (currentBlob[46] & 0xff) + 92) {
                                    break firstRecheck;
                                }
                            }
                            // A failure in the repeated pass clears checksPassedA, which changes
                            // the number reported in the exception message to 0.
                            IntegrityState.checksPassedA = false;
                            int counter = IntegrityState.counterA;
                            IntegrityState.counterA = counter / (counter - 8);
                            byte[] currentBlob = IntegrityState.blobFirst;
                            if (currentBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.counterA = currentBlob[1360];
                            boolean passedA = IntegrityState.checksPassedA;
                        }
                    }
                    boolean recheckB = !CommonUtilsKt.isOnMainThread();
                    if (recheckB) {
                        IntegrityState.resources.getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.checksPassedB = false;
                        }
                    }
                    int reloadBlobSecond;
                    if (IntegrityState.blobSecond == null && recheckB) {
                        reloadBlobSecond = 1;
                    } else {
                        reloadBlobSecond = 0;
                    }
                    // The certificate is loaded under blobSecondLock only if the first pass left
                    // it empty, for example when both passes run on the main thread.
                    if (IntegrityState.blobSecond == null && reloadBlobSecond != 0) {
                        synchronized (IntegrityState.blobSecondLock) {
                            if (IntegrityState.blobSecond == null) {
                                byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
                                IntegrityState.setBlobSecond(signatureBytes);
                            }
                        }
                    }
                    if (IntegrityState.blobSecond != null || reloadBlobSecond != 0) {
                        byte[] checkedBlob = IntegrityState.blobSecond;
                        if (checkedBlob == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (checkedBlob[201] != 2) {
                            IntegrityState.checksPassedB = false;
                            int counter = IntegrityState.counterB;
                            IntegrityState.counterB = counter / (counter - 12);
                            byte[] currentBlob = IntegrityState.blobSecond;
                            if (currentBlob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.counterB = currentBlob[402];
                            boolean passedB = IntegrityState.checksPassedB;
                        }
                    }
                    boolean recheckC = !CommonUtilsKt.isOnMainThread();
                    if (recheckC) {
                        Configuration configuration = IntegrityState.configuration;
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.checksPassedC = false;
                        }
                    }
                    int reloadNameSet;
                    if (IntegrityState.nameSet == null && recheckC) {
                        reloadNameSet = 1;
                    } else {
                        reloadNameSet = 0;
                    }
                    // The context-class scan repeats only while nameSet is still null; otherwise
                    // the cached set and names from the first pass are checked again.
                    if (IntegrityState.nameSet == null && reloadNameSet != 0) {
                        synchronized (IntegrityState.nameSetLock) {
                            if (IntegrityState.nameSet == null) {
                                Context context = AppContextProvider.getAppContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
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
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.methodLookup = method;
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                Collection methodNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(each, "it");
                                    methodNames.add(each.getName());
                                }
                                HashSet names = CollectionsKt.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
                                        implementsInterface = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsInterface != 0) {
                                    names.add(IntegrityState.getExtraMethodName());
                                }
                                IntegrityState.nameSet = names;
                                IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                                IntegrityState.methodCopy = IntegrityState.methodLookup;
                                IntegrityState.superSimpleNameCopy = IntegrityState.superSimpleName;
                            }
                        }
                    }
                    nameRecheck: {
                        if (IntegrityState.nameSet != null || reloadNameSet != 0) {
                            String superNameCopy = IntegrityState.superSimpleNameCopy;
                            if (superNameCopy == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String contextName = IntegrityState.contextSimpleName;
                            if (contextName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Same three-part test as in the first pass; a miss clears
                            // checksPassedC and zero-fills bufferB and bufferA.
                            if (StringsKt.indexOf((CharSequence) superNameCopy, contextName, 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
                                HashSet<String> nameSet = (HashSet<String>) IntegrityState.nameSet;
                                if (nameSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!nameSet.contains(IntegrityState.getMethodName())) {
                                    String superName = IntegrityState.superSimpleName;
                                    if (superName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (superName.length() == IntegrityState.getSuperNameLength()) {
                                        break nameRecheck;
                                    }
                                }
                            }
                            IntegrityState.checksPassedC = false;
                            byte[] bufferB = IntegrityState.bufferB;
                            if (bufferB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(bufferB, (byte) 0);
                            byte[] bufferA = IntegrityState.bufferA;
                            if (bufferA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(bufferA, (byte) 0);
                            boolean passedC = IntegrityState.checksPassedC;
                        }
                    }
                    // channelMarker was declared null at the top of the method and is only set
                    // here, so a missing channel or channel name leaves it null and clears
                    // checksPassedD.
                    if (FeatureFlags.channelCheckEnabled) {
                        AppConfig config = AppConfig.INSTANCE;
                        ChannelInfo channel = AppConfig.currentChannel;
                        if (channel != null) {
                            String channelName = channel.getChannelName();
                            if (channelName != null) {
                                channelMarker = StringsKt.getOrNull(channelName, 3);
                            }
                        }
                        char expectedMarker = IntegrityState.getExpectedMarker();
                        if (channelMarker == null || channelMarker.charValue() != expectedMarker) {
                            IntegrityState.checksPassedD = false;
                        }
                    }
                    // The message reports the stored mode only while checksPassedA and
                    // checksPassedB hold, otherwise fallbackMode, which is always 0; for a stored
                    // 9 with checks passing it ends in ": 9".
                    String message = builder.append((IntegrityState.checksPassedA && IntegrityState.checksPassedB ? 1 : 0) != 0 ? currentMode : fallbackMode).toString();
                    throw new IllegalStateException(message);
                }
        }
        return label;
    }

	/**
	 * Returns the picker title for method 0 and the keyboard title for 1, after the same checks as
	 * the other getter. This method mixes IntegrityState fields with IntegrityChecks.blobCounter,
	 * superclassName, contextClassName, superclassNameCopy and sourceValid, which the click
	 * handler also writes, so results there and here affect each other.
	 */
	public final String getPinInputMethodTitle() {
		int pinInputMethod = AppSettings.INSTANCE.getPinInputMethod();
		boolean offMainThread = !CommonUtilsKt.isOnMainThread();
		int defaultMethod = 0;
		if (offMainThread) {
			TextHelpers.getAppConfiguration("appContext.resources");
			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.blobValid = false;
			}
		}
		// Integrity check on the bundled blob
		int blobCheck;
		// blobCheck is 1 only when blobBytes is empty and the call is off the main thread; on the
		// main thread the check runs only if another thread already loaded the blob.
		if (IntegrityState.blobBytes == null && offMainThread) {
			blobCheck = 1;
		} else {
			blobCheck = 0;
		}
		if (IntegrityState.blobBytes == null && blobCheck != 0) {
			synchronized (IntegrityState.blobLock) {
				if (IntegrityState.blobBytes == null) {
					// The null test is repeated inside blobLock so a thread that waited does not
					// call loadBlob a second time.
					IntegrityState.loadBlob(CommonUtilsKt.getBlobFirst());
				}
			}
		}
		byte[] blob = IntegrityState.blobBytes;
		Character sourceChar = null;
		blobCheckDone: {
			if (blob != null || blobCheck != 0) {
				byte[] blobBytes = IntegrityState.blobBytes;
				if (blobBytes == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				// Passing needs byte 40 to match and the value from
				// ParentalControlsSettingsFragment$9 for 40 to equal byte 46 read unsigned plus
				// 92; a miss clears blobValid, which forces the picker title.
				if (blobBytes[40] == 34) {
					int expected = ((Number) ParentalControlsSettingsFragment$9.INSTANCE.invoke(Integer.valueOf(40))).intValue();
					byte[] blobBytesAgain = IntegrityState.blobBytes;
					if (blobBytesAgain == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					if (expected == (blobBytesAgain[46] & 0xff) + 92) {
						break blobCheckDone;
					}
				}
				IntegrityState.blobValid = false;
				int counter = IntegrityChecks.blobCounter;
				IntegrityChecks.blobCounter = counter / (counter - 8);
				byte[] blobBytesAgain = IntegrityState.blobBytes;
				if (blobBytesAgain == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				IntegrityChecks.blobCounter = blobBytesAgain[1360];
				boolean blobResult = IntegrityState.blobValid;
			}
		}
		boolean offMainThreadSig = !CommonUtilsKt.isOnMainThread();
		if (offMainThreadSig) {
			IntegrityState.resources.getConfiguration();
			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.signatureValid = false;
			}
		}
		// Integrity check on the signing certificate
		int signatureCheck;
		if (IntegrityState.signatureBytes == null && offMainThreadSig) {
			signatureCheck = 1;
		} else {
			signatureCheck = 0;
		}
		// The certificate at getSignatureIndex() is loaded once under signatureLock, with the null
		// test repeated inside the lock.
		if (IntegrityState.signatureBytes == null && signatureCheck != 0) {
			synchronized (IntegrityState.signatureLock) {
				if (IntegrityState.signatureBytes == null) {
					byte[] byteArray = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
					Intrinsics.checkNotNullExpressionValue(byteArray, "j.toByteArray()");
					IntegrityState.loadSignature(byteArray);
				}
			}
		}
		if (IntegrityState.signatureBytes != null || signatureCheck != 0) {
			byte[] signatureBytes = IntegrityState.signatureBytes;
			if (signatureBytes == null) {
				Intrinsics.throwNpe();
				throw null;
			}
			// One byte of the certificate is compared; when it differs, signatureValid is cleared
			// and the title falls back to the picker.
			if (signatureBytes[201] != 2) {
				IntegrityState.signatureValid = false;
				int counter = IntegrityState.signatureCounter;
				IntegrityState.signatureCounter = counter / (counter - 12);
				byte[] signatureBytesAgain = IntegrityState.signatureBytes;
				if (signatureBytesAgain == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				IntegrityState.signatureCounter = signatureBytesAgain[402];
				boolean signatureResult = IntegrityState.signatureValid;
			}
		}
		boolean offMainThreadEnv = !CommonUtilsKt.isOnMainThread();
		if (offMainThreadEnv) {
			Configuration configuration = IntegrityState.configuration;
			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.environmentValid = false;
			}
		}
		// Integrity check on the application context class
		int environmentCheck;
		if (IntegrityState.methodNames == null && offMainThreadEnv) {
			environmentCheck = 1;
		} else {
			environmentCheck = 0;
		}
		if (IntegrityState.methodNames == null && environmentCheck != 0) {
			synchronized (IntegrityState.environmentLock) {
				if (IntegrityState.methodNames == null) {
					// The scan records the first public method named getTargetMethodName(), all
					// public method names, and getInterfaceMarker() when getTargetInterface() is
					// directly implemented. The superclass and context names go into
					// IntegrityChecks fields that the click handler's scan also writes.
					Context context = ContextHolder.getAppContext();
					Class contextClass = context.getClass();
					Method[] methods = ContextHolder.getAppContext().getClass().getMethods();
					Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
					int methodCount = methods.length;
					int methodIndex = 0;
					Method method;
					while (true) {
						if (methodIndex >= methodCount) {
							method = null;
							break;
						}
						method = methods[methodIndex];
						Intrinsics.checkNotNullExpressionValue(method, "it");
						if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
							break;
						}
						methodIndex++;
					}
					IntegrityState.targetMethod = method;
					Class superclass = contextClass.getSuperclass();
					IntegrityChecks.superclassName = superclass != null ? superclass.getSimpleName() : null;
					Method[] allMethods = ContextHolder.getAppContext().getClass().getMethods();
					Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
					Collection names = new ArrayList<>(allMethods.length);
					for (Method each : allMethods) {
						Intrinsics.checkNotNullExpressionValue(each, "it");
						names.add(each.getName());
					}
					HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
					Class[] interfaces = ContextHolder.getAppContext().getClass().getInterfaces();
					Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
					int interfaceCount = interfaces.length;
					int interfaceIndex = 0;
					int hasInterface;
					while (true) {
						if (interfaceIndex >= interfaceCount) {
							hasInterface = 0;
							break;
						}
						if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getTargetInterface())) {
							hasInterface = 1;
							break;
						}
						interfaceIndex++;
					}
					if (hasInterface != 0) {
						nameSet.add(IntegrityState.getInterfaceMarker());
					}
					IntegrityState.methodNames = nameSet;
					IntegrityChecks.contextClassName = context.getClass().getSimpleName();
					IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
					IntegrityChecks.superclassNameCopy = IntegrityChecks.superclassName;
				}
			}
		}
		environmentCheckDone: {
			// All four inputs read below must already be set. Each null goes through
			// Intrinsics.throwNpe, so a partly filled state fails loudly.
			if (IntegrityState.methodNames != null || environmentCheck != 0) {
				String superName = IntegrityChecks.superclassNameCopy;
				if (superName == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				String contextName = IntegrityChecks.contextClassName;
				if (contextName == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				// The name position must equal signatureCounter minus IntegrityChecks.blobCounter,
				// the set must lack getTargetMethodName(), and the superclass name must have
				// getExpectedSuperclassNameLength() characters; any miss clears environmentValid
				// and zero-fills both byte arrays.
				if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false)
						== IntegrityState.signatureCounter - IntegrityChecks.blobCounter) {
					HashSet<String> methodNames = IntegrityState.methodNames;
					if (methodNames == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					if (!methodNames.contains(IntegrityState.getTargetMethodName())) {
						String superclassName = IntegrityChecks.superclassName;
						if (superclassName == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						if (superclassName.length() == IntegrityState.getExpectedSuperclassNameLength()) {
							break environmentCheckDone;
						}
					}
				}
				IntegrityState.environmentValid = false;
				byte[] primaryBytes = IntegrityState.primaryBytes;
				if (primaryBytes == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				Arrays.fill(primaryBytes, (byte) 0);
				byte[] secondaryBytes = IntegrityState.secondaryBytes;
				if (secondaryBytes == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				Arrays.fill(secondaryBytes, (byte) 0);
				boolean environmentResult = IntegrityState.environmentValid;
			}
		}
		// Source check
		if (SourceCheck.enabled) {
			SourceRegistry registry = SourceRegistry.INSTANCE;
			SourceInfo info = SourceRegistry.current;
			Character foundChar;
			String value;
			// index 3 of the source value must equal getExpectedSourceChar(); a missing source, a
			// null value or a value shorter than four characters clears
			// IntegrityChecks.sourceValid, which this method does not read afterwards.
			if (info != null && (value = info.getValue()) != null) {
				foundChar = StringsKt.getOrNull(value, 3);
			} else {
				foundChar = null;
			}
			char expectedChar = IntegrityState.getExpectedSourceChar();
			if (foundChar == null || foundChar.charValue() != expectedChar) {
				IntegrityChecks.sourceValid = false;
			}
		}
		// Fall back to the picker when an integrity check failed
		if ((IntegrityState.blobValid && IntegrityState.signatureValid ? 1 : 0) == 0) {
			// A stored 1 with signatureValid false therefore shows the picker title;
			// environmentValid and sourceValid do not take part in this choice.
			pinInputMethod = 0;
		}
		String title;
		// Stored 0 gives the picker title and 1 the keyboard title; any other value with passing
		// checks re-runs every check and then throws IllegalStateException.
		if (pinInputMethod != 0) {
			if (pinInputMethod != 1) {
				StringBuilder builder = TextHelpers.buildStringWithText("Unhandled pinInputMethod: ");
				// The method is read again from AppSettings for the message rather than reusing
				// pinInputMethod, which the fallback above may have changed.
				int reportedMethod = AppSettings.INSTANCE.getPinInputMethod();
				boolean offMainThread2 = !CommonUtilsKt.isOnMainThread();
				if (offMainThread2) {
					TextHelpers.getAppConfiguration("appContext.resources");
					if ((2 == 2 ? 1 : 0) == 0) {
						IntegrityState.blobValid = false;
					}
				}
				int blobCheck2;
				if (IntegrityState.blobBytes == null && offMainThread2) {
					blobCheck2 = 1;
				} else {
					blobCheck2 = 0;
				}
				// The repeated blob check uses the same cache and lock as the first pass, so when
				// blobBytes is already filled only the comparisons repeat.
				if (IntegrityState.blobBytes == null && blobCheck2 != 0) {
					synchronized (IntegrityState.blobLock) {
						if (IntegrityState.blobBytes == null) {
							IntegrityState.loadBlob(CommonUtilsKt.getBlobFirst());
						}
					}
				}
				blobCheckDone2: {
					if (IntegrityState.blobBytes != null || blobCheck2 != 0) {
						byte[] blobBytes = IntegrityState.blobBytes;
						if (blobBytes == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						if (blobBytes[40] == 34) {
							int expected = ((Number) ParentalControlsSettingsFragment$9.INSTANCE.invoke(Integer.valueOf(40)))
									.intValue();
							byte[] blobBytesAgain = IntegrityState.blobBytes;
							if (blobBytesAgain == null) {
								Intrinsics.throwNpe();
								throw null;
							}
							if (expected == (blobBytesAgain[46] & 0xff) + 92) {
								break blobCheckDone2;
							}
						}
						// A failure in the repeated pass clears blobValid, which changes the
						// number reported in the exception to 0.
						IntegrityState.blobValid = false;
						int counter = IntegrityChecks.blobCounter;
						IntegrityChecks.blobCounter = counter / (counter - 8);
						byte[] blobBytesAgain = IntegrityState.blobBytes;
						if (blobBytesAgain == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						IntegrityChecks.blobCounter = blobBytesAgain[1360];
						boolean blobResult = IntegrityState.blobValid;
					}
				}
				boolean offMainThreadSig2 = !CommonUtilsKt.isOnMainThread();
				if (offMainThreadSig2) {
					IntegrityState.resources.getConfiguration();
					if ((2 == 2 ? 1 : 0) == 0) {
						IntegrityState.signatureValid = false;
					}
				}
				int signatureCheck2;
				if (IntegrityState.signatureBytes == null && offMainThreadSig2) {
					signatureCheck2 = 1;
				} else {
					signatureCheck2 = 0;
				}
				// The certificate is loaded under signatureLock only if the first pass left it
				// empty, for example when both passes ran on the main thread.
				if (IntegrityState.signatureBytes == null && signatureCheck2 != 0) {
					synchronized (IntegrityState.signatureLock) {
						if (IntegrityState.signatureBytes == null) {
							byte[] byteArray = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
							Intrinsics.checkNotNullExpressionValue(byteArray, "j.toByteArray()");
							IntegrityState.loadSignature(byteArray);
						}
					}
				}
				if (IntegrityState.signatureBytes != null || signatureCheck2 != 0) {
					byte[] signatureBytes = IntegrityState.signatureBytes;
					if (signatureBytes == null) {
						Intrinsics.throwNpe();
						throw null;
					}
					if (signatureBytes[201] != 2) {
						IntegrityState.signatureValid = false;
						int counter = IntegrityState.signatureCounter;
						IntegrityState.signatureCounter = counter / (counter - 12);
						byte[] signatureBytesAgain = IntegrityState.signatureBytes;
						if (signatureBytesAgain == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						IntegrityState.signatureCounter = signatureBytesAgain[402];
						boolean signatureResult = IntegrityState.signatureValid;
					}
				}
				boolean offMainThreadEnv2 = !CommonUtilsKt.isOnMainThread();
				if (offMainThreadEnv2) {
					Configuration configuration = IntegrityState.configuration;
					if ((2 == 2 ? 1 : 0) == 0) {
						IntegrityState.environmentValid = false;
					}
				}
				int environmentCheck2;
				if (IntegrityState.methodNames == null && offMainThreadEnv2) {
					environmentCheck2 = 1;
				} else {
					environmentCheck2 = 0;
				}
				// The context-class scan repeats only while IntegrityState.methodNames is still
				// null; otherwise the cached set and names are checked again.
				if (IntegrityState.methodNames == null && environmentCheck2 != 0) {
					synchronized (IntegrityState.environmentLock) {
						if (IntegrityState.methodNames == null) {
							Context context = ContextHolder.getAppContext();
							Class contextClass = context.getClass();
							Method[] methods = ContextHolder.getAppContext().getClass().getMethods();
							Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
							int methodCount = methods.length;
							int methodIndex = 0;
							Method method;
							while (true) {
								if (methodIndex >= methodCount) {
									method = null;
									break;
								}
								method = methods[methodIndex];
								Intrinsics.checkNotNullExpressionValue(method, "it");
								if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
									break;
								}
								methodIndex++;
							}
							IntegrityState.targetMethod = method;
							Class superclass = contextClass.getSuperclass();
							IntegrityChecks.superclassName = superclass != null ? superclass.getSimpleName() : null;
							Method[] allMethods = ContextHolder.getAppContext().getClass().getMethods();
							Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
							Collection names = new ArrayList<>(allMethods.length);
							for (Method each : allMethods) {
								Intrinsics.checkNotNullExpressionValue(each, "it");
								names.add(each.getName());
							}
							HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
							Class[] interfaces = ContextHolder.getAppContext().getClass().getInterfaces();
							Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
							int interfaceCount = interfaces.length;
							int interfaceIndex = 0;
							int hasInterface;
							while (true) {
								if (interfaceIndex >= interfaceCount) {
									hasInterface = 0;
									break;
								}
								if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getTargetInterface())) {
									hasInterface = 1;
									break;
								}
								interfaceIndex++;
							}
							if (hasInterface != 0) {
								nameSet.add(IntegrityState.getInterfaceMarker());
							}
							IntegrityState.methodNames = nameSet;
							IntegrityChecks.contextClassName = context.getClass().getSimpleName();
							IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
							IntegrityChecks.superclassNameCopy = IntegrityChecks.superclassName;
						}
					}
				}
				environmentCheckDone2: {
					if (IntegrityState.methodNames != null || environmentCheck2 != 0) {
						String superName = IntegrityChecks.superclassNameCopy;
						if (superName == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						String contextName = IntegrityChecks.contextClassName;
						if (contextName == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						// Same three-part test as the first pass; a miss clears environmentValid
						// and zero-fills primaryBytes and secondaryBytes.
						if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false)
								== IntegrityState.signatureCounter - IntegrityChecks.blobCounter) {
							HashSet<String> methodNames = IntegrityState.methodNames;
							if (methodNames == null) {
								Intrinsics.throwNpe();
								throw null;
							}
							if (!methodNames.contains(IntegrityState.getTargetMethodName())) {
								String superclassName = IntegrityChecks.superclassName;
								if (superclassName == null) {
									Intrinsics.throwNpe();
									throw null;
								}
								if (superclassName.length() == IntegrityState.getExpectedSuperclassNameLength()) {
									break environmentCheckDone2;
								}
							}
						}
						IntegrityState.environmentValid = false;
						byte[] primaryBytes = IntegrityState.primaryBytes;
						if (primaryBytes == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						Arrays.fill(primaryBytes, (byte) 0);
						byte[] secondaryBytes = IntegrityState.secondaryBytes;
						if (secondaryBytes == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						Arrays.fill(secondaryBytes, (byte) 0);
						boolean environmentResult = IntegrityState.environmentValid;
					}
				}
				// sourceChar was declared null at the top of the method and is only set here, so a
				// missing source or value leaves it null and clears sourceValid.
				if (SourceCheck.enabled) {
					SourceRegistry registry = SourceRegistry.INSTANCE;
					SourceInfo info = SourceRegistry.current;
					if (info != null) {
						String value = info.getValue();
						if (value != null) {
							sourceChar = StringsKt.getOrNull(value, 3);
						}
					}
					char expectedChar = IntegrityState.getExpectedSourceChar();
					if (sourceChar == null || sourceChar.charValue() != expectedChar) {
						IntegrityChecks.sourceValid = false;
					}
				}
				// The message carries the re-read method while blobValid and signatureValid hold,
				// otherwise defaultMethod, which is always 0; a stored 5 with passing checks ends
				// the message in ": 5".
				String message = builder.append((IntegrityState.blobValid && IntegrityState.signatureValid ? 1 : 0) != 0
						? reportedMethod : defaultMethod).toString();
				throw new IllegalStateException(message);
			}
			// Only method 1 reaches this line, since every other non-zero value threw above.
			title = getString(R.string.settings_keyboard);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.settings_keyboard)");
		} else {
			// Reached for a stored 0 and whenever the blob or signature check failed, whatever the
			// stored value.
			title = getString(R.string.settings_picker);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.settings_picker)");
		}
		return title;
	}
}
