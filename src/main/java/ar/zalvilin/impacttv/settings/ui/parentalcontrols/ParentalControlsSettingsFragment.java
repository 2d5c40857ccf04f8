package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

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
import unnamed.AppResources;
import unnamed.ByteArrays;
import unnamed.CheckFlags;
import unnamed.ChildFragmentManager;
import unnamed.CollectionUtils;
import unnamed.ConfigEntry;
import unnamed.ConfigStore;
import unnamed.IntegrityChecks;
import unnamed.ParentalControls;
import unnamed.RuntimeChecks;
import unnamed.SettingsDialogs;
import unnamed.StringUtils;
import unnamed.TextSearch;

/**
 * Settings screen for parental controls. It reacts to preference clicks and receives PIN dialog
 * and shared preference callbacks.
 */
public final class ParentalControlsSettingsFragment extends LeanbackPreferenceFragmentCompat implements PinDialog.Listener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Handles clicks on the three parental control keys. Any key that reaches the key switch is
     * reported as handled, including unknown keys and a null key.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        try {
            Character character = null;
            // A null preference is rejected before the superclass sees it. The call below always
            // throws, so the following throw is never reached at run time.
            if (pref == null) {
                RuntimeChecks.throwParameterIsNullException("pref");
                throw null;
            }
            // The superclass gets the click first. If it handles it, the keys below are skipped.
            if (super.onPreferenceTreeClick(pref)) {
                return true;
            }
            String str = pref.getKey();
            if (str != null) {
                // The key's hash code is compared first and then confirmed with equals, so two
                // keys that share a hash code are not confused.
                int hashCode = str.hashCode();
                if (hashCode != -1623379956) {
                    if (hashCode != 21071880) {
                        if (hashCode == 1455245253 && str.equals("changePin")) {
                            ChildFragmentManager childFragmentManager = getChildFragmentManager();
                            RuntimeChecks.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            // Shows the PIN dialog through the child fragment manager, so the
                            // dialog is tied to this fragment's lifecycle. The same argument list
                            // is used again below when enabling without a PIN.
                            SettingsDialogs.showPinDialog(childFragmentManager, false, 0, false, false, null, 30);
                        }
                    } else if (str.equals("parentalControlsUnlockPremium")) {
                        // Starts the premium unlock flow from this fragment.
                        SettingsDialogs.startUnlockPremium(this);
                    }
                } else if (str.equals("isParentalControlsEnabled")) {
                    // The key is bound to a SwitchPreference, so the cast holds. The super call
                    // has already run at this point, and isChecked is read from that state.
                    boolean isChecked = ((SwitchPreference) pref).isChecked();
                    boolean fallback = false;
                    // The checks below run only when the switch is turned on. Turning it off skips
                    // ahead to the shared steps that follow.
                    if (isChecked) {
                        // The PIN is read before the checks, but it is only consulted in the
                        // condition that decides whether to ask for a PIN.
                        CharSequence pin = ParentalControls.INSTANCE.getPin();
                        // Each check does its one-time setup only off the main thread. On the main
                        // thread, a check whose cache is still empty is skipped entirely.
                        boolean checkCache = !CommonUtilsKt.isOnMainThread();
                        if (checkCache) {
                            AppResources.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityChecks.valid1 = false;
                            }
                        }
                        int cacheFlag;
                        // The cache is filled at most once per process. The flag records whether
                        // this call may fill it.
                        if (IntegrityChecks.cache1 == null && checkCache) {
                            cacheFlag = 1;
                        } else {
                            cacheFlag = 0;
                        }
                        if (IntegrityChecks.cache1 == null && cacheFlag != 0) {
                            // Double-checked locking: the field is tested again under the lock, so
                            // two threads that both saw null do not both load the blob.
                            synchronized (IntegrityChecks.lock1) {
                                if (IntegrityChecks.cache1 == null) {
                                    IntegrityChecks.setCache(CommonUtilsKt.getBlobFirst());
                                }
                            }
                        }
                        // Integrity checks: a failed check clears the matching validity flag.
                        cacheCheck: {
                            // Runs when a cache exists, or when this call was allowed to create
                            // one. The null test that follows guards the case where creation left
                            // it empty.
                            if (IntegrityChecks.cache1 != null || cacheFlag != 0) {
                                byte[] value = IntegrityChecks.cache1;
                                if (value == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (value[44] == 38) {
                                    int x = ((Number) ParentalControlsSettingsFragment$onPreferenceTreeClick$1.INSTANCE.invoke(Integer.valueOf(44)))
                                            .intValue();
                                    byte[] value2 = IntegrityChecks.cache1;
                                    if (value2 == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (x == (value2[51] & 0xff) + 82) {
                                        break cacheCheck;
                                    }
                                }
                                // On a mismatch only the matching validity flag is cleared. The
                                // remaining statements change counters that later checks compare
                                // against.
                                IntegrityChecks.valid1 = false;
                                int me = IntegrityChecks.counter;
                                IntegrityChecks.counter = me / (me - 8);
                                byte[] value3 = IntegrityChecks.cache1;
                                if (value3 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                IntegrityChecks.counter = value3[1672];
                                boolean stillValid = IntegrityChecks.valid1;
                            }
                        }
                        // Same structure as the cache check above, but guarded by its own lock and
                        // cache field, so each check initialises independently.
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
                        if (IntegrityChecks.signatureCache1 == null && signatureFlag != 0) {
                            // The signature bytes are captured once under lock2 and then reused on
                            // later clicks.
                            synchronized (IntegrityChecks.lock2) {
                                if (IntegrityChecks.signatureCache1 == null) {
                                    byte[] signature = IntegrityChecks.getPackageInfo().signatures[IntegrityChecks.getSignatureIndex()].toByteArray();
                                    RuntimeChecks.checkNotNullExpressionValue(signature, "j.toByteArray()");
                                    IntegrityChecks.setSignatureCache(signature);
                                }
                            }
                        }
                        if (IntegrityChecks.signatureCache1 != null || signatureFlag != 0) {
                            byte[] signature = IntegrityChecks.signatureCache1;
                            if (signature == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            if (signature[318] != -17) {
                                IntegrityChecks.valid2 = false;
                                int me = IntegrityChecks.counter2;
                                IntegrityChecks.counter2 = me / (me - 12);
                                byte[] signature2 = IntegrityChecks.signatureCache1;
                                if (signature2 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                IntegrityChecks.counter2 = signature2[-5406];
                                boolean stillValid = IntegrityChecks.valid2;
                            }
                        }
                        // The context check reflects over the application context class. It caches
                        // the method names, the superclass name and the context class name
                        // together under lock3.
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
                        // Reflection over every public method is costly, so it runs at most once.
                        // Later clicks read the cached set.
                        if (IntegrityChecks.methodNames == null && contextFlag != 0) {
                            synchronized (IntegrityChecks.lock3) {
                                if (IntegrityChecks.methodNames == null) {
                                    Context context = AppContext.get();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContext.get().getClass().getMethods();
                                    RuntimeChecks.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    int length = methods.length;
                                    int index = 0;
                                    Method method;
                                    while (true) {
                                        if (index >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[index];
                                        RuntimeChecks.checkNotNullExpressionValue(method, "it");
                                        if (RuntimeChecks.areEqual((Object) method.getName(), (Object) IntegrityChecks.getMethodName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    IntegrityChecks.foundMethod = method;
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityChecks.superclassName = superclass != null ? superclass.getSimpleName() : null;
                                    Method[] allMethods = AppContext.get().getClass().getMethods();
                                    RuntimeChecks.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                    // Collects the name of every public method into a set. A name
                                    // that appears more than once, as with overloads, is stored
                                    // once.
                                    Collection collection = new ArrayList<>(allMethods.length);
                                    for (Method each : allMethods) {
                                        RuntimeChecks.checkNotNullExpressionValue(each, "it");
                                        collection.add(each.getName());
                                    }
                                    HashSet names = CollectionUtils.toHashSet((Iterable) collection);
                                    Class[] interfaces = AppContext.get().getClass().getInterfaces();
                                    RuntimeChecks.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    int interfaceCount = interfaces.length;
                                    int interfaceIndex = 0;
                                    int found;
                                    while (true) {
                                        if (interfaceIndex >= interfaceCount) {
                                            found = 0;
                                            break;
                                        }
                                        if (RuntimeChecks.areEqual(interfaces[interfaceIndex], IntegrityChecks.getInterfaceClass())) {
                                            found = 1;
                                            break;
                                        }
                                        interfaceIndex++;
                                    }
                                    // When the context class directly implements the expected
                                    // interface, an extra name is added to the set before it is
                                    // published.
                                    if (found != 0) {
                                        names.add(IntegrityChecks.getExtraMethodName());
                                    }
                                    // The name set is assigned after the other fields. A thread
                                    // that later sees a non-null set under the double check skips
                                    // this block.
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
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                String contextName = IntegrityChecks.contextClassName;
                                if (contextName == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                // The comparison depends on the counters changed by the earlier
                                // checks. Changing the order of the checks changes the value they
                                // are compared against.
                                if (TextSearch.indexOf((CharSequence) superName, contextName, 0, false, 6) == IntegrityChecks.counter2 - IntegrityChecks.counter) {
                                    HashSet<String> names = IntegrityChecks.methodNames;
                                    if (names == null) {
                                        RuntimeChecks.throwNpe();
                                        throw null;
                                    }
                                    if (!names.contains(IntegrityChecks.getForbiddenMethodName())) {
                                        String superclassName = IntegrityChecks.superclassName;
                                        if (superclassName == null) {
                                            RuntimeChecks.throwNpe();
                                            throw null;
                                        }
                                        if (superclassName.length() == IntegrityChecks.getSuperclassNameLength()) {
                                            break contextCheck;
                                        }
                                    }
                                }
                                // Any failing step in the context check clears valid3 only. valid3
                                // does not take part in the enable decision below.
                                IntegrityChecks.valid3 = false;
                                byte[] scratch = IntegrityChecks.scratch1;
                                if (scratch == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                ByteArrays.consume(scratch);
                                byte[] scratch2 = IntegrityChecks.scratch2;
                                if (scratch2 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                CollectionUtils.consumeBytes(scratch2);
                                boolean stillValid = IntegrityChecks.valid3;
                            }
                        }
                        // The configuration check runs only when CheckFlags.enabled is set. A
                        // missing entry, a null value or a different character all clear valid4.
                        if (CheckFlags.enabled) {
                            ConfigStore store = ConfigStore.INSTANCE;
                            ConfigEntry entry = ConfigStore.config;
                            Character configChar;
                            String value;
                            if (entry != null && (value = entry.getValue()) != null) {
                                configChar = StringUtils.charAt(value, 3);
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
                            ChildFragmentManager childFragmentManager = getChildFragmentManager();
                            RuntimeChecks.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            SettingsDialogs.showPinDialog(childFragmentManager, false, 0, false, false, null, 30);
                            // Returns early, so setEnabled is not called and the preferences are
                            // not refreshed on this path.
                            return true;
                        }
                    }
                    // Shared path for both switch states. The checks run again, using a separate
                    // cache field and different offsets.
                    ParentalControls parentalControls = ParentalControls.INSTANCE;
                    boolean checkCache = !CommonUtilsKt.isOnMainThread();
                    if (checkCache) {
                        AppResources.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityChecks.valid1 = false;
                        }
                    }
                    int cacheFlag;
                    // This check uses cache3 but locks on lock1, the same lock as cache1. Both
                    // blocks load the cache through the same setter.
                    if (IntegrityChecks.cache3 == null && checkCache) {
                        cacheFlag = 1;
                    } else {
                        cacheFlag = 0;
                    }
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
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            if (value[20] == 21) {
                                int x = ((Number) ParentalControlsSettingsFragment$onPreferenceTreeClick$2.INSTANCE.invoke(Integer.valueOf(20)))
                                        .intValue();
                                byte[] value2 = IntegrityChecks.cache3;
                                if (value2 == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (x == (value2[21] & 0xff) + 37) {
                                    break cacheCheck;
                                }
                            }
                            IntegrityChecks.valid1 = false;
                            int me = IntegrityChecks.counter;
                            IntegrityChecks.counter = me / (me - 8);
                            byte[] value3 = IntegrityChecks.cache3;
                            if (value3 == null) {
                                RuntimeChecks.throwNpe();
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
                    // Unlike the first signature check, this one reads signature 0 straight from
                    // the package manager, using the flags returned by getSignatureFlags.
                    if (IntegrityChecks.signatureCache2 == null && signatureFlag != 0) {
                        synchronized (IntegrityChecks.lock2) {
                            if (IntegrityChecks.signatureCache2 == null) {
                                Context context = AppContext.get();
                                byte[] signature = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), IntegrityChecks.getSignatureFlags()).signatures[0].toByteArray();
                                RuntimeChecks.checkNotNullExpressionValue(signature, "g.toByteArray()");
                                IntegrityChecks.setSignatureCache(signature);
                            }
                        }
                    }
                    if (IntegrityChecks.signatureCache2 != null || signatureFlag != 0) {
                        byte[] signature = IntegrityChecks.signatureCache2;
                        if (signature == null) {
                            RuntimeChecks.throwNpe();
                            throw null;
                        }
                        if (signature[178] != -97) {
                            IntegrityChecks.valid2 = false;
                            int me = IntegrityChecks.counter2;
                            IntegrityChecks.counter2 = me / (me - 12);
                            byte[] signature2 = IntegrityChecks.signatureCache2;
                            if (signature2 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            IntegrityChecks.counter2 = signature2[-17266];
                            boolean stillValid = IntegrityChecks.valid2;
                        }
                    }
                    // This repeats the context check from the enabling branch. When the first run
                    // has already filled methodNames, only the comparison is done here.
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
                    if (IntegrityChecks.methodNames == null && contextFlag != 0) {
                        synchronized (IntegrityChecks.lock3) {
                            if (IntegrityChecks.methodNames == null) {
                                Context context = AppContext.get();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContext.get().getClass().getMethods();
                                RuntimeChecks.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                int length = methods.length;
                                int index = 0;
                                Method method;
                                while (true) {
                                    if (index >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[index];
                                    RuntimeChecks.checkNotNullExpressionValue(method, "it");
                                    if (RuntimeChecks.areEqual((Object) method.getName(), (Object) IntegrityChecks.getMethodName())) {
                                        break;
                                    }
                                    index++;
                                }
                                IntegrityChecks.foundMethod = method;
                                Class superclass = contextClass.getSuperclass();
                                IntegrityChecks.superclassName = superclass != null ? superclass.getSimpleName() : null;
                                Method[] allMethods = AppContext.get().getClass().getMethods();
                                RuntimeChecks.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                                Collection collection = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    RuntimeChecks.checkNotNullExpressionValue(each, "it");
                                    collection.add(each.getName());
                                }
                                HashSet names = CollectionUtils.toHashSet((Iterable) collection);
                                Class[] interfaces = AppContext.get().getClass().getInterfaces();
                                RuntimeChecks.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int found;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        found = 0;
                                        break;
                                    }
                                    if (RuntimeChecks.areEqual(interfaces[interfaceIndex], IntegrityChecks.getInterfaceClass())) {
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
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            String contextName = IntegrityChecks.contextClassName;
                            if (contextName == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            if (TextSearch.indexOf((CharSequence) superName, contextName, 0, false, 6) == IntegrityChecks.counter2 - IntegrityChecks.counter) {
                                HashSet<String> names = IntegrityChecks.methodNames;
                                if (names == null) {
                                    RuntimeChecks.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityChecks.getForbiddenMethodName())) {
                                    String superclassName = IntegrityChecks.superclassName;
                                    if (superclassName == null) {
                                        RuntimeChecks.throwNpe();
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
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            ByteArrays.consume(scratch);
                            byte[] scratch2 = IntegrityChecks.scratch2;
                            if (scratch2 == null) {
                                RuntimeChecks.throwNpe();
                                throw null;
                            }
                            CollectionUtils.consumeBytes(scratch2);
                            boolean stillValid = IntegrityChecks.valid3;
                        }
                    }
                    // This configuration check reads a different character position and compares
                    // it with getHeadChar instead of getTailChar.
                    if (CheckFlags.enabled) {
                        ConfigStore store = ConfigStore.INSTANCE;
                        ConfigEntry entry = ConfigStore.config;
                        if (entry != null) {
                            String value = entry.getValue();
                            if (value != null) {
                                character = StringUtils.charAt(value, 8);
                            }
                        }
                        char expected = IntegrityChecks.getHeadChar();
                        if (character == null || character.charValue() != expected) {
                            IntegrityChecks.valid4 = false;
                        }
                    }
                    // Parental controls are stored as enabled only if the switch is on and both
                    // valid1 and valid2 still hold. Otherwise false is stored, even when the
                    // switch shows on.
                    boolean enabled = (IntegrityChecks.valid1 && IntegrityChecks.valid2 ? 1 : 0) != 0 && isChecked ? true : fallback;
                    ParentalControls.INSTANCE.setEnabled(enabled);
                    // Refreshes the dependent preferences after every change, so they follow the
                    // stored state rather than the switch.
                    refreshParentalControlPreferences();
                }
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
