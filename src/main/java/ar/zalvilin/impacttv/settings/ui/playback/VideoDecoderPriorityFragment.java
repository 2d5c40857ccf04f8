package ar.zalvilin.impacttv.settings.ui.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppConfig;
import unnamed.ChannelInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import unnamed.BootReceiverToggle;
import unnamed.IntegrityState;
import ar.zalvilin.impacttv.R;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;

/**
 * Shows a two-choice preference screen for hardware or software video decoder priority, loaded
 * from R.xml.settings_playback, and marks the current choice with radio icons. onCreatePreferences
 * inflates the screen and then calls updatePriorityPreferences. A click stores 0 for the hardware
 * key or 1 for any other key, then pops the parent's child back stack. Both methods first run the
 * same checks on static IntegrityState data: byte arrays and a reflection cache, filled lazily
 * under lockA, lockB and lockC. Those checks can clear the checkOk flags, and a false checkOk or
 * checkOk2 turns the value into 0 (hardware).
 */
public final class VideoDecoderPriorityFragment extends LeanbackPreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // Inflation has to come first, because findPreference in updatePriorityPreferences only
        // finds keys once the screen exists. Before that, its null checks would skip every icon
        // update.
        setPreferencesFromResource(R.xml.settings_playback, str);
        updatePriorityPreferences();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // A null preference raises Intrinsics' null-parameter exception for "pref". The throw null
        // after it is never reached.
        if (preference == null) {
            Intrinsics.checkNotNullParameter(null, "pref");
            throw null;
        }
        // If the base class consumes the click, the stored decoder value is left unchanged.
        if (super.onPreferenceTreeClick(preference)) {
            return true;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        // i is 0 for the videoDecoderPriorityHardware key and 1 for every other key. Below it can
        // still be forced to 0.
        int i = !Intrinsics.areEqual((Object) preference.getKey(), (Object) "videoDecoderPriorityHardware") ? 1 : 0;
        // Integrity checks; when the first two fail, hardware decoding is forced
        boolean z = !CommonUtilsKt.isOnMainThread();
        if (z) {
            CommonHelpers.check("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checkOk = false;
            }
        }
        // z2 is true only off the main thread while bytesA is unset, so only background callers
        // load the blob. On the main thread the check below runs only if bytesA was already
        // filled.
        boolean z2 = IntegrityState.bytesA == null && z;
        if (IntegrityState.bytesA == null && z2) {
            // Double-checked locking on lockA. The second null test keeps two threads from both
            // loading the blob.
            synchronized (IntegrityState.lockA) {
                if (IntegrityState.bytesA == null) {
                    IntegrityState.setBytesA(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        // If a load was due but left bytesA null, throwNpe raises a NullPointerException instead
        // of skipping the check.
        if (IntegrityState.bytesA != null || z2) {
            byte[] bytesA = IntegrityState.bytesA;
            if (bytesA == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            boolean passed = false;
            // Passes only when byte 52 equals 52 and VideoDecoderPriorityFragment$1 at index 52
            // returns the unsigned byte at 61 plus 20. For example, if that byte reads 100
            // unsigned, the result must be 120.
            if (bytesA[52] == 52) {
                int expected = ((Number) VideoDecoderPriorityFragment$1.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                byte[] bytesA2 = IntegrityState.bytesA;
                if (bytesA2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                passed = expected == (bytesA2[61] & 0xff) + 20;
            }
            // On failure checkOk is cleared, which later forces i to 0. intA is then recomputed
            // and replaced with the signed byte at index 2704. intA feeds the indexOf comparison
            // in the third check.
            if (!passed) {
                IntegrityState.checkOk = false;
                int intA = IntegrityState.intA;
                IntegrityState.intA = intA / (intA - 8);
                byte[] bytesA3 = IntegrityState.bytesA;
                if (bytesA3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.intA = bytesA3[2704];
                boolean checkState = IntegrityState.checkOk;
            }
        }
        // The second check has the same shape, using lockB and bytesB. On the main thread it again
        // only reads data that another thread has already cached.
        boolean z3 = !CommonUtilsKt.isOnMainThread();
        if (z3) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checkOk2 = false;
            }
        }
        boolean z4 = IntegrityState.bytesB == null && z3;
        if (IntegrityState.bytesB == null && z4) {
            synchronized (IntegrityState.lockB) {
                if (IntegrityState.bytesB == null) {
                    // Stores the bytes of the first signing certificate from getPackageInfo
                    // through setSignature.
                    byte[] byteArray = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                    Intrinsics.checkExpressionValueIsNotNull(byteArray, "l[0].toByteArray()");
                    IntegrityState.setSignature(byteArray);
                }
            }
        }
        if (IntegrityState.bytesB != null || z4) {
            byte[] bytesB = IntegrityState.bytesB;
            if (bytesB == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Only one byte is compared. Any value other than 44 at index 211 clears checkOk2,
            // which also forces i to 0.
            if (bytesB[211] != 44) {
                IntegrityState.checkOk2 = false;
                int intB = IntegrityState.intB;
                IntegrityState.intB = intB / (intB - 12);
                byte[] bytesB2 = IntegrityState.bytesB;
                if (bytesB2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // intB is replaced with the signed byte at index 9284, and intB minus intA is the
                // expected indexOf result in the next check.
                IntegrityState.intB = bytesB2[9284];
                boolean checkState = IntegrityState.checkOk2;
            }
        }
        boolean z5 = !CommonUtilsKt.isOnMainThread();
        if (z5) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checkOk3 = false;
            }
        }
        // The third check caches reflection data about the application context's class under
        // lockC. This cache is shared with updatePriorityPreferences, so whichever method runs
        // first off the main thread fills it.
        boolean z6 = IntegrityState.methodNames == null && z5;
        if (IntegrityState.methodNames == null && z6) {
            synchronized (IntegrityState.lockC) {
                if (IntegrityState.methodNames == null) {
                    Context appContext = AppContextProvider.getAppContext();
                    Class<?> cls = appContext.getClass();
                    Method[] methodArr = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(methodArr, "appContext.javaClass.methods");
                    Method firstMethod = null;
                    // getMethods returns public methods, including inherited ones. The loop keeps
                    // the first whose name matches getMethodName and leaves null if none matches.
                    for (Method method : methodArr) {
                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            firstMethod = method;
                            break;
                        }
                    }
                    IntegrityState.firstMethod = firstMethod;
                    Class<?> superclass = cls.getSuperclass();
                    // superSimpleName is null when the class has no superclass. That null later
                    // triggers throwNpe in the comparison.
                    IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] methodArr2 = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(methodArr2, "appContext.javaClass.methods");
                    Collection<String> names = new ArrayList<>(methodArr2.length);
                    for (Method method : methodArr2) {
                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                        names.add(method.getName());
                    }
                    // The HashSet drops duplicate names from overloads and serves the contains
                    // test below.
                    HashSet<String> hashSet = CollectionsKt.toHashSet(names);
                    boolean z7 = false;
                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                    int length = interfaces.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        } else if (Intrinsics.areEqual(interfaces[index], IntegrityState.getInterfaceClass())) {
                            z7 = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                    // getFallbackName joins the name set only when the class directly declares the
                    // interface returned by getInterfaceClass, since getInterfaces does not list
                    // inherited interfaces.
                    if (z7) {
                        hashSet.add(IntegrityState.getFallbackName());
                    }
                    IntegrityState.methodNames = hashSet;
                    IntegrityState.className = appContext.getClass().getSimpleName();
                    // cachedMethod and cachedSuperName copy firstMethod and superSimpleName as
                    // they were when the cache was built.
                    IntegrityState.cachedMethod = IntegrityState.firstMethod;
                    IntegrityState.cachedSuperName = IntegrityState.superSimpleName;
                }
            }
        }
        if (IntegrityState.methodNames != null || z6) {
            String cachedSuperName = IntegrityState.cachedSuperName;
            if (cachedSuperName == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String className = IntegrityState.className;
            if (className == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            boolean passed = false;
            // Passes only if all three conditions hold. First, the class name's position in the
            // cached superclass name must equal intB minus intA; indexOf gives -1 when it is
            // absent, so intB 5 and intA 6 would need absence. Second, the name of firstMethod, or
            // getFallbackName when firstMethod is null, must be missing from the set. Third, the
            // superclass name must have getSuperNameLength characters.
            if (StringsKt.indexOf((CharSequence) cachedSuperName, className, 0, false) == IntegrityState.intB - IntegrityState.intA) {
                HashSet<String> methodNames = IntegrityState.methodNames;
                if (methodNames == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Method firstMethod = IntegrityState.firstMethod;
                String name;
                if (firstMethod == null || (name = firstMethod.getName()) == null) {
                    name = IntegrityState.getFallbackName();
                }
                Intrinsics.checkExpressionValueIsNotNull(name, "im1?.name ?: in1");
                if (!methodNames.contains(name)) {
                    String superSimpleName = IntegrityState.superSimpleName;
                    if (superSimpleName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    passed = superSimpleName.length() == IntegrityState.getSuperNameLength();
                }
            }
            // Failure clears checkOk3 and zeroes bytesC and bytesD in place. checkOk3 does not
            // affect the value this method stores.
            if (!passed) {
                IntegrityState.checkOk3 = false;
                byte[] bytesC = IntegrityState.bytesC;
                if (bytesC == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesC, (byte) 0);
                byte[] bytesD = IntegrityState.bytesD;
                if (bytesD == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesD, (byte) 0);
                boolean checkState = IntegrityState.checkOk3;
            }
        }
        // Only when channelCheckEnabled: the character at index 8 of the current channel's
        // signature must equal getCharA. A missing channel, a null signature or a string of eight
        // characters or fewer gives null from getOrNull, and that clears checkOk4.
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo currentChannel = AppConfig.currentChannel;
            Character charAt;
            String signature;
            if (currentChannel != null && (signature = currentChannel.getSignature()) != null) {
                charAt = StringsKt.getOrNull(signature, 8);
            } else {
                charAt = null;
            }
            char charA = IntegrityState.getCharA();
            if (charAt == null || charAt.charValue() != charA) {
                IntegrityState.checkOk4 = false;
            }
        }
        // Only checkOk and checkOk2 override the user's choice. checkOk3 and checkOk4 are set
        // above but not read here.
        if (!(IntegrityState.checkOk && IntegrityState.checkOk2)) {
            i = 0;
        }
        AppSettings appSettings2 = AppSettings.INSTANCE;
        if (appSettings2 == null) {
            throw null;
        }
        // Stores the boxed i through videoDecoderPriorityDelegate, passing the property metadata
        // at index 88 of delegatedProperties.
        AppSettings.videoDecoderPriorityDelegate.setValue(appSettings2, AppSettings.delegatedProperties[88], Integer.valueOf(i));
        // After saving, pops the back stack of the parent's child fragment manager through
        // popBackStackSafe. Nothing is popped when there is no parent.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                CommonUtilsKt.popBackStackSafe(childFragmentManager);
            }
        }
        // Returns true even when i was forced to 0, so the click always counts as handled here.
        return true;
    }

    public final void updatePriorityPreferences() {
        // Reads the stored priority first. The checks below may replace it with 0, for display
        // only, without writing it back.
        int videoDecoderPriority = AppSettings.INSTANCE.getVideoDecoderPriority();
        boolean z = !CommonUtilsKt.isOnMainThread();
        if (z) {
            CommonHelpers.check("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checkOk = false;
            }
        }
        // Same locking pattern as the click handler under lockA, but the null tests and reads go
        // through cachedValue.
        boolean z2 = IntegrityState.cachedValue == null && z;
        if (IntegrityState.cachedValue == null && z2) {
            synchronized (IntegrityState.lockA) {
                if (IntegrityState.cachedValue == null) {
                    IntegrityState.setBytesA(CommonUtilsKt.getBlobFirst());
                }
            }
        }
        if (IntegrityState.cachedValue != null || z2) {
            byte[] cachedValue = IntegrityState.cachedValue;
            if (cachedValue == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            boolean passed = false;
            // Here byte 40 must equal 34, and VideoDecoderPriorityFragment$2 at index 40 must
            // return the unsigned byte at 46 plus 92. For example, if that byte reads 10 unsigned,
            // the result must be 102.
            if (cachedValue[40] == 34) {
                int expected = ((Number) VideoDecoderPriorityFragment$2.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                byte[] cachedValue2 = IntegrityState.cachedValue;
                if (cachedValue2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                passed = expected == (cachedValue2[46] & 0xff) + 92;
            }
            // On failure checkOk is cleared and intA ends as the signed byte at index 1360. That
            // value is shared with the click handler's indexOf comparison.
            if (!passed) {
                IntegrityState.checkOk = false;
                int intA = IntegrityState.intA;
                IntegrityState.intA = intA / (intA - 8);
                byte[] cachedValue3 = IntegrityState.cachedValue;
                if (cachedValue3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.intA = cachedValue3[1360];
                boolean checkState = IntegrityState.checkOk;
            }
        }
        boolean z3 = !CommonUtilsKt.isOnMainThread();
        if (z3) {
            IntegrityState.resources.getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checkOk2 = false;
            }
        }
        boolean z4 = IntegrityState.bytesF == null && z3;
        if (IntegrityState.bytesF == null && z4) {
            synchronized (IntegrityState.lockB) {
                if (IntegrityState.bytesF == null) {
                    // The certificate index comes from getMethodIndex rather than the fixed 0 used
                    // in the click handler.
                    byte[] byteArray = IntegrityState.getPackageInfo().signatures[IntegrityState.getMethodIndex()].toByteArray();
                    Intrinsics.checkExpressionValueIsNotNull(byteArray, "j.toByteArray()");
                    IntegrityState.setSignature(byteArray);
                }
            }
        }
        if (IntegrityState.bytesF != null || z4) {
            byte[] bytesF = IntegrityState.bytesF;
            if (bytesF == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Any value other than 2 at index 201 clears checkOk2, and intB then becomes the
            // signed byte at index 402.
            if (bytesF[201] != 2) {
                IntegrityState.checkOk2 = false;
                int intB = IntegrityState.intB;
                IntegrityState.intB = intB / (intB - 12);
                byte[] bytesF2 = IntegrityState.bytesF;
                if (bytesF2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                IntegrityState.intB = bytesF2[402];
                boolean checkState = IntegrityState.checkOk2;
            }
        }
        boolean z5 = !CommonUtilsKt.isOnMainThread();
        if (z5) {
            Configuration configuration = IntegrityState.configuration;
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.checkOk3 = false;
            }
        }
        boolean z6 = IntegrityState.methodNames == null && z5;
        if (IntegrityState.methodNames == null && z6) {
            synchronized (IntegrityState.lockC) {
                if (IntegrityState.methodNames == null) {
                    Context appContext = AppContextProvider.getAppContext();
                    Class<?> cls = appContext.getClass();
                    Method[] methodArr = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(methodArr, "appContext.javaClass.methods");
                    Method firstMethod = null;
                    for (Method method : methodArr) {
                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                            firstMethod = method;
                            break;
                        }
                    }
                    IntegrityState.firstMethod = firstMethod;
                    Class<?> superclass = cls.getSuperclass();
                    IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                    Method[] methodArr2 = AppContextProvider.getAppContext().getClass().getMethods();
                    Intrinsics.checkExpressionValueIsNotNull(methodArr2, "appContext.javaClass.methods");
                    Collection<String> names = new ArrayList<>(methodArr2.length);
                    for (Method method : methodArr2) {
                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                        names.add(method.getName());
                    }
                    HashSet<String> hashSet = CollectionsKt.toHashSet(names);
                    boolean z7 = false;
                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                    Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                    int length = interfaces.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        } else if (Intrinsics.areEqual(interfaces[index], IntegrityState.getInterfaceClass())) {
                            z7 = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (z7) {
                        hashSet.add(IntegrityState.getFallbackName());
                    }
                    IntegrityState.methodNames = hashSet;
                    IntegrityState.className = appContext.getClass().getSimpleName();
                    IntegrityState.cachedMethod = IntegrityState.firstMethod;
                    IntegrityState.cachedSuperName = IntegrityState.superSimpleName;
                }
            }
        }
        if (IntegrityState.methodNames != null || z6) {
            String cachedSuperName = IntegrityState.cachedSuperName;
            if (cachedSuperName == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String className = IntegrityState.className;
            if (className == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            boolean passed = false;
            if (StringsKt.indexOf((CharSequence) cachedSuperName, className, 0, false) == IntegrityState.intB - IntegrityState.intA) {
                HashSet<String> methodNames = IntegrityState.methodNames;
                if (methodNames == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Unlike the click handler, this version tests the name from getMethodName
                // directly instead of firstMethod's name.
                if (!methodNames.contains(IntegrityState.getMethodName())) {
                    String superSimpleName = IntegrityState.superSimpleName;
                    if (superSimpleName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    passed = superSimpleName.length() == IntegrityState.getSuperNameLength();
                }
            }
            if (!passed) {
                IntegrityState.checkOk3 = false;
                byte[] bytesC = IntegrityState.bytesC;
                if (bytesC == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesC, (byte) 0);
                byte[] bytesD = IntegrityState.bytesD;
                if (bytesD == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Arrays.fill(bytesD, (byte) 0);
                boolean checkState = IntegrityState.checkOk3;
            }
        }
        if (FeatureFlags.channelCheckEnabled) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ChannelInfo currentChannel = AppConfig.currentChannel;
            Character charAt = null;
            if (currentChannel != null) {
                String signature = currentChannel.getSignature();
                if (signature != null) {
                    // Index 3 of the channel signature is compared with getCharB. As before, null
                    // or a short string clears checkOk4.
                    charAt = StringsKt.getOrNull(signature, 3);
                }
            }
            char charB = IntegrityState.getCharB();
            if (charAt == null || charAt.charValue() != charB) {
                IntegrityState.checkOk4 = false;
            }
        }
        // 0 selects hardware decoding; a failed integrity check also falls back to it
        if (((IntegrityState.checkOk && IntegrityState.checkOk2) ? videoDecoderPriority : 0) == 0) {
            // Hardware gets the marked radio icon and software the unmarked one. A key missing
            // from the inflated screen is skipped.
            Preference findPreference = findPreference("videoDecoderPriorityHardware");
            if (findPreference != null) {
                findPreference.setIcon(BootReceiverToggle.getMarkedRadioIcon(this));
            }
            Preference findPreference2 = findPreference("videoDecoderPrioritySoftware");
            if (findPreference2 != null) {
                findPreference2.setIcon(BootReceiverToggle.getUnmarkedRadioIcon$default(this, false, 1));
            }
            // Scrolls so the marked choice is visible. The return skips the software branch below.
            scrollToPreference("videoDecoderPriorityHardware");
            return;
        }
        // Reached only for a non-zero stored value while checkOk and checkOk2 both hold. The icons
        // are swapped so that software is marked.
        Preference findPreference3 = findPreference("videoDecoderPriorityHardware");
        if (findPreference3 != null) {
            findPreference3.setIcon(BootReceiverToggle.getUnmarkedRadioIcon$default(this, false, 1));
        }
        Preference findPreference4 = findPreference("videoDecoderPrioritySoftware");
        if (findPreference4 != null) {
            findPreference4.setIcon(BootReceiverToggle.getMarkedRadioIcon(this));
        }
        scrollToPreference("videoDecoderPrioritySoftware");
    }
}
