package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.StringsKt;
import unnamed.Intrinsics;
import unnamed.AppContextProvider;
import unnamed.ResourceHelper;
import unnamed.AppSettings;
import unnamed.LanguageEntries;
import unnamed.AppConfig;
import unnamed.CommonHelpers;
import unnamed.ChannelInfo;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.PlaybackMode;
import unnamed.BootReceiverToggle;
import unnamed.SignatureUtils;
import unnamed.CollectionUtils;
import unnamed.CharUtils;

/**
 * Fragment de configuración para ajustes de apariencia.
 */
public final class AppearanceSettingsFragment
        extends LeanbackPreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Refreshes the "language" preference: it decides whether the entry is enabled, sets its icon,
     * and writes the label of the selected language as its summary. It does nothing when the
     * preference is not in the screen.
     */
    public final void updateLanguageSummary() {
        Preference preference = findPreference((CharSequence) "language");
        if (preference != null) {
            // Comprobaciones de integridad que deciden si la opción de idioma está habilitada.
            PlaybackMode playbackMode = PlaybackMode.INSTANCE;
            // The first read's result is discarded. The following reads fetch the value again each
            // time rather than keeping a local copy, so each step sees whatever the state holds at
            // that moment.
            IntegrityState.getDataA();
            byte[] initialDataA = IntegrityState.getDataA();
            boolean dataHealthyA;
            // The labelled block lets the passing case jump straight out with dataHealthyA set to
            // true. Every other path falls through to the reset steps below.
            checkDataA: {
                // When there is no data A yet, this check counts as passed rather than failed. The
                // later steps run against whatever has been loaded by then.
                if (initialDataA != null) {
                    byte[] dataAHeader = IntegrityState.getDataA();
                    if (dataAHeader == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Two conditions must both hold to pass: a fixed byte at one index, and a
                    // value derived from the byte at another index. Checking the header byte first
                    // means the derived lookup only runs when the first test passes.
                    if (dataAHeader[34] == 70) {
                        int expectedA = ((Number) AppearanceSettingsFragment$23.instance.invoke(Integer.valueOf(34))).intValue();
                        byte[] dataAOffset = IntegrityState.getDataA();
                        if (dataAOffset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The byte is masked with 0xff so a negative signed byte is read as 0..255
                        // before the offset is added. For example, byte -1 becomes 255, and 255 +
                        // 29 = 284.
                        if (expectedA == (dataAOffset[37] & 0xff) + 29) {
                            dataHealthyA = true;
                            break checkDataA;
                        }
                    }
                    // On mismatch, flag A is cleared before the byte value is replaced. The final
                    // result then comes from isValidC(), not from the comparison itself.
                    IntegrityState.setFlagA(false);
                    byte[] bufferA = CommonHelpers.getBufferA(-8, IntegrityState.getSeed());
                    if (bufferA == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setByteValue(bufferA[2380]);
                    dataHealthyA = IntegrityState.isValidC();
                } else {
                    dataHealthyA = true;
                }
            }
            boolean enabled;
            // Each stage runs only if the one before it passed. Any failure along this chain
            // leaves enabled false.
            if (dataHealthyA && IntegrityState.isValidA()) {
                IntegrityState.getDataB();
                boolean dataHealthyB;
                // As with data A, a missing data B counts as passed.
                if (IntegrityState.getDataB() != null) {
                    byte[] dataB = IntegrityState.getDataB();
                    if (dataB == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Here a single byte decides the outcome. A mismatch clears flag B, and the
                    // result becomes whatever isValidD() reports after the suffix byte is updated.
                    if (dataB[388] != 59) {
                        IntegrityState.setFlagB(false);
                        byte[] bufferB = CommonHelpers.getBufferB(-12, IntegrityState.getTotalLength());
                        if (bufferB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSuffixByte(bufferB[22892]);
                        dataHealthyB = IntegrityState.isValidD();
                    } else {
                        dataHealthyB = true;
                    }
                } else {
                    dataHealthyB = true;
                }
                if (dataHealthyB) {
                    IntegrityState.getNames();
                    boolean namesHealthy;
                    // The names stage passes only when three things all hold: the key index equals
                    // the expected difference, the interface name is absent from the collected
                    // names, and the class name length matches the expected one.
                    checkNames: {
                        if (IntegrityState.getNames() != null) {
                            String keyA = IntegrityState.getKeyA();
                            if (keyA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String keyB = IntegrityState.getKeyB();
                            if (keyB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The index of keyB within keyA is compared with getTotalLength() -
                            // getSeed(), so the check depends on both of those values staying in
                            // step with the keys.
                            if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false, 6)
                                    == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                HashSet<String> names = IntegrityState.getNames();
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityState.getInterfaceName())) {
                                    String textA = IntegrityState.getTextA();
                                    if (textA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (textA.length() == IntegrityState.getExpectedLength()) {
                                        namesHealthy = true;
                                        break checkNames;
                                    }
                                }
                            }
                            // A failed names check clears flag C and runs the verify and reset
                            // steps on data A and data B before taking isValidA() as the result.
                            // Both arrays must already be loaded at this point, or the null checks
                            // throw.
                            IntegrityState.setFlagC(false);
                            byte[] dataAReset = IntegrityState.getDataA();
                            if (dataAReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            SignatureUtils.verify(dataAReset);
                            byte[] dataBReset = IntegrityState.getDataB();
                            if (dataBReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CollectionUtils.reset(dataBReset);
                            namesHealthy = IntegrityState.isValidA();
                        } else {
                            namesHealthy = true;
                        }
                    }
                    // When the application context is an instance of the checked class, this whole
                    // chain is skipped and enabled is false.
                    if (namesHealthy && !IntegrityState.getCheckedClass().isInstance(AppContextProvider.getAppContext())) {
                        // The resource text is read before the checks below run. It is only used
                        // later if flags C and D are both still valid.
                        CharSequence resourceText = ResourceHelper.instance.getResourceText();
                        // Each check below is skipped entirely when integrity checks are disabled.
                        // In that case no data is loaded and the matching validation block does
                        // not run.
                        boolean checksEnabledC = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledC) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagA(false);
                            }
                        }
                        // loadDataC is captured before loading. This lets the following block run
                        // its check even when the load in between did not fill data C.
                        boolean loadDataC = IntegrityState.getDataC() == null && checksEnabledC;
                        if (IntegrityState.getDataC() == null && loadDataC) {
                            // Double-checked loading: the null test is repeated inside the lock so
                            // that concurrent callers load the bytes only once.
                            synchronized (IntegrityState.getLockA()) {
                                if (IntegrityState.getDataC() == null) {
                                    IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                }
                            }
                        }
                        checkDataC: {
                            if (IntegrityState.getDataC() != null || loadDataC) {
                                byte[] dataCHeader = IntegrityState.getDataC();
                                if (dataCHeader == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // This has the same shape as the data A check, but with its own
                                // header index, derived index and offset.
                                if (dataCHeader[44] == 38) {
                                    int expectedC = ((Number) AppearanceSettingsFragment$24.instance.invoke(Integer.valueOf(44)))
                                            .intValue();
                                    byte[] dataCOffset = IntegrityState.getDataC();
                                    if (dataCOffset == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedC == (dataCOffset[51] & 0xff) + 82) {
                                        break checkDataC;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] bufferC = CommonHelpers.getBufferC(-8, IntegrityState.getSeed());
                                if (bufferC == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setByteValue(bufferC[1672]);
                                IntegrityState.isValidC();
                            }
                        }
                        boolean checksEnabledD = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledD) {
                            // The configuration is read only to touch the resources. Its value is
                            // discarded.
                            IntegrityState.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagB(false);
                            }
                        }
                        boolean loadDataD = IntegrityState.getDataD() == null && checksEnabledD;
                        if (IntegrityState.getDataD() == null && loadDataD) {
                            synchronized (IntegrityState.getLockB()) {
                                if (IntegrityState.getDataD() == null) {
                                    // The signature picked from the package info by index is
                                    // converted to bytes and stored. If getSignatureIndex() is out
                                    // of range, the array access throws.
                                    byte[] signatureD = IntegrityState.getPackageInfo()
                                            .signatures[IntegrityState.getSignatureIndex()]
                                            .toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(signatureD, "j.toByteArray()");
                                    IntegrityState.setDataB(signatureD);
                                }
                            }
                        }
                        if (IntegrityState.getDataD() != null || loadDataD) {
                            byte[] dataDHeader = IntegrityState.getDataD();
                            if (dataDHeader == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (dataDHeader[318] != -17) {
                                IntegrityState.setFlagB(false);
                                byte[] bufferD = CommonHelpers.getBufferD(-12, IntegrityState.getTotalLength());
                                if (bufferD == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setSuffixByte(bufferD[-5406]);
                                IntegrityState.isValidD();
                            }
                        }
                        boolean checksEnabledNames = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledNames) {
                            IntegrityState.getNames1();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagC(false);
                            }
                        }
                        boolean loadNames = IntegrityState.getNames() == null && checksEnabledNames;
                        if (IntegrityState.getNames() == null && loadNames) {
                            synchronized (IntegrityState.getLockC()) {
                                if (IntegrityState.getNames() == null) {
                                    // This builds the name data from the application context's
                                    // class: a method looked up by name, the superclass simple
                                    // name, the set of public method names, and the interface name
                                    // added when the class implements the target interface.
                                    Context appContext = AppContextProvider.getAppContext();
                                    Class<?> jClass = appContext.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    Method foundMethod = null;
                                    // The search stops at the first public method whose name
                                    // matches. If none matches, null is stored.
                                    for (Method method : methods) {
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                            foundMethod = method;
                                            break;
                                        }
                                    }
                                    IntegrityState.setMethod(foundMethod);
                                    Class<?> superclass = jClass.getSuperclass();
                                    // A class with no superclass stores null instead of a name.
                                    IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                    ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                    for (Method publicMethod : publicMethods) {
                                        Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                        methodNames.add(publicMethod.getName());
                                    }
                                    HashSet<String> nameSet = CollectionUtils.toHashSet(methodNames);
                                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    boolean implementsTarget = false;
                                    for (Class<?> iface : interfaces) {
                                        if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                            implementsTarget = true;
                                            break;
                                        }
                                    }
                                    // The interface name joins the set only when the class
                                    // directly lists the target interface, because getInterfaces()
                                    // does not include inherited ones.
                                    if (implementsTarget) {
                                        nameSet.add(IntegrityState.getInterfaceName());
                                    }
                                    IntegrityState.setNames(nameSet);
                                    IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                    // setNameB is called twice in a row. Only the second value,
                                    // the class simple name, remains afterwards.
                                    IntegrityState.setNameB(IntegrityState.getFallbackName());
                                    IntegrityState.setNameB(IntegrityState.getTextA());
                                }
                            }
                        }
                        // This repeats the earlier names check, but tests for the absence of
                        // getAltNameA() instead of the interface name.
                        checkLoadedNames: {
                            if (IntegrityState.getNames() != null || loadNames) {
                                String keyA = IntegrityState.getKeyA();
                                if (keyA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String keyB = IntegrityState.getKeyB();
                                if (keyB == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false, 6)
                                        == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                    HashSet<String> names = IntegrityState.getNames();
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!names.contains(IntegrityState.getAltNameA())) {
                                        String textA = IntegrityState.getTextA();
                                        if (textA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (textA.length() == IntegrityState.getExpectedLength()) {
                                            break checkLoadedNames;
                                        }
                                    }
                                }
                                IntegrityState.setFlagC(false);
                                byte[] dataAReset = IntegrityState.getDataA();
                                if (dataAReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                SignatureUtils.verify(dataAReset);
                                byte[] dataBReset = IntegrityState.getDataB();
                                if (dataBReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CollectionUtils.reset(dataBReset);
                                IntegrityState.isValidA();
                            }
                        }
                        // When feature A is on, the fourth character of the channel id must equal
                        // the mark character. A missing channel, a missing id, or a null result
                        // from charAt clears flag D.
                        if (FeatureFlags.isEnabledA()) {
                            ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                            Character idChar;
                            String channelId;
                            if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                idChar = CharUtils.charAt(channelId, 3);
                            } else {
                                idChar = null;
                            }
                            char markChar = IntegrityState.getMarkChar();
                            if (idChar == null || idChar.charValue() != markChar) {
                                IntegrityState.setFlagD(false);
                            }
                        }
                        // The text is shown only while flags C and D both hold. Otherwise the
                        // empty string is used, which sends control into the fallback branch
                        // below.
                        CharSequence shownText = IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceText : "";
                        // Non-empty resource text enables the preference directly. With empty
                        // text, the outcome depends on the feature being available and on the
                        // repeated checks that follow.
                        if (shownText.length() == 0) {
                            if (!CommonUtilsKt.isFeatureAvailable()) {
                                enabled = false;
                            } else {
                                // The resource count is read before the checks. It counts only if
                                // flags C and D are still valid at the end.
                                int resourceCount = ResourceHelper.instance.getResourceCount();
                                boolean checksEnabledE = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledE) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagA(false);
                                    }
                                }
                                boolean loadDataE = IntegrityState.getDataE() == null && checksEnabledE;
                                if (IntegrityState.getDataE() == null && loadDataE) {
                                    synchronized (IntegrityState.getLockA()) {
                                        if (IntegrityState.getDataE() == null) {
                                            IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                        }
                                    }
                                }
                                checkDataE: {
                                    if (IntegrityState.getDataE() != null || loadDataE) {
                                        byte[] dataEHeader = IntegrityState.getDataE();
                                        if (dataEHeader == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (dataEHeader[40] == 34) {
                                            int expectedE = ((Number) AppearanceSettingsFragment$25.instance.invoke(Integer.valueOf(40)))
                                                    .intValue();
                                            byte[] dataEOffset = IntegrityState.getDataE();
                                            if (dataEOffset == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE == (dataEOffset[46] & 0xff) + 92) {
                                                break checkDataE;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] bufferE = CommonHelpers.getBufferE(-8, IntegrityState.getSeed());
                                        if (bufferE == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setByteValue(bufferE[1360]);
                                        IntegrityState.isValidC();
                                    }
                                }
                                boolean checksEnabledF = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledF) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagB(false);
                                    }
                                }
                                boolean loadDataF = IntegrityState.getDataF() == null && checksEnabledF;
                                if (IntegrityState.getDataF() == null && loadDataF) {
                                    synchronized (IntegrityState.getLockB()) {
                                        if (IntegrityState.getDataF() == null) {
                                            byte[] signatureF = IntegrityState.getPackageInfo()
                                                    .signatures[IntegrityState.getSignatureIndex()]
                                                    .toByteArray();
                                            Intrinsics.checkNotNullExpressionValue(signatureF, "j.toByteArray()");
                                            IntegrityState.setDataB(signatureF);
                                        }
                                    }
                                }
                                if (IntegrityState.getDataF() != null || loadDataF) {
                                    byte[] dataFHeader = IntegrityState.getDataF();
                                    if (dataFHeader == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (dataFHeader[201] != 2) {
                                        IntegrityState.setFlagB(false);
                                        byte[] bufferF = CommonHelpers.getBufferF(-12, IntegrityState.getTotalLength());
                                        if (bufferF == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSuffixByte(bufferF[402]);
                                        IntegrityState.isValidD();
                                    }
                                }
                                boolean checksEnabledMethods = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledMethods) {
                                    IntegrityState.getNames1();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagC(false);
                                    }
                                }
                                boolean loadMethodNames = IntegrityState.getNames() == null && checksEnabledMethods;
                                if (IntegrityState.getNames() == null && loadMethodNames) {
                                    synchronized (IntegrityState.getLockC()) {
                                        if (IntegrityState.getNames() == null) {
                                            Context appContext = AppContextProvider.getAppContext();
                                            Class<?> jClass = appContext.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                            Method foundMethod = null;
                                            for (Method method : methods) {
                                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                                    foundMethod = method;
                                                    break;
                                                }
                                            }
                                            IntegrityState.setMethod(foundMethod);
                                            Class<?> superclass = jClass.getSuperclass();
                                            IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                            ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                            for (Method publicMethod : publicMethods) {
                                                Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                                methodNames.add(publicMethod.getName());
                                            }
                                            HashSet<String> nameSet = CollectionUtils.toHashSet(methodNames);
                                            Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                            boolean implementsTarget = false;
                                            for (Class<?> iface : interfaces) {
                                                if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                                    implementsTarget = true;
                                                    break;
                                                }
                                            }
                                            if (implementsTarget) {
                                                nameSet.add(IntegrityState.getInterfaceName());
                                            }
                                            IntegrityState.setNames(nameSet);
                                            IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                            IntegrityState.setNameB(IntegrityState.getFallbackName());
                                            IntegrityState.setNameB(IntegrityState.getTextA());
                                        }
                                    }
                                }
                                checkMethodNames: {
                                    if (IntegrityState.getNames() != null || loadMethodNames) {
                                        String keyA = IntegrityState.getKeyA();
                                        if (keyA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String keyB = IntegrityState.getKeyB();
                                        if (keyB == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false, 6)
                                                == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                            HashSet<String> names = IntegrityState.getNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // This time the names set must not contain the method
                                            // key itself.
                                            if (!names.contains(IntegrityState.getMethodKey())) {
                                                String textA = IntegrityState.getTextA();
                                                if (textA == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (textA.length() == IntegrityState.getExpectedLength()) {
                                                    break checkMethodNames;
                                                }
                                            }
                                        }
                                        IntegrityState.setFlagC(false);
                                        byte[] dataAReset = IntegrityState.getDataA();
                                        if (dataAReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        SignatureUtils.verify(dataAReset);
                                        byte[] dataBReset = IntegrityState.getDataB();
                                        if (dataBReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        CollectionUtils.reset(dataBReset);
                                        IntegrityState.isValidA();
                                    }
                                }
                                if (FeatureFlags.isEnabledA()) {
                                    ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                                    Character idChar;
                                    String channelId;
                                    if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                        idChar = CharUtils.charAt(channelId, 3);
                                    } else {
                                        idChar = null;
                                    }
                                    char markChar = IntegrityState.getMarkChar();
                                    if (idChar == null || idChar.charValue() != markChar) {
                                        IntegrityState.setFlagD(false);
                                    }
                                }
                                // The count must be exactly 2, and it is forced to 0 when either
                                // flag has failed. For example, a count of 2 with flag D cleared
                                // gives 0, so the check fails.
                                boolean countMatches =
                                        (IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceCount : 0) == 2;
                                boolean validB = IntegrityState.isValidB();
                                boolean debuggable = AppContextProvider.isDebuggable();
                                boolean enabledB = FeatureFlags.isEnabledB();
                                // A debuggable build passes only when feature B is enabled. A
                                // non-debuggable build ignores feature B.
                                enabled = countMatches && validB && !(debuggable && !enabledB);
                            }
                        } else {
                            enabled = true;
                        }
                    } else {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            // The enabled result from the chain above is applied before the icon and summary are
            // set.
            preference.ހ(enabled);
            preference.֏(BootReceiverToggle.getLockIconIfNeeded(this));
            // The language codes and the label resources are read by the same index, so the two
            // arrays must stay aligned.
            String[] languageCodes = LanguageEntries.getLanguageCodes();
            AppSettings appSettings = AppSettings.INSTANCE;
            PlaybackMode playbackMode2 = PlaybackMode.INSTANCE;
            // The whole check chain runs again, with its own lambda instances, to produce
            // showLanguage. Its outcome can differ from enabled, because the first pass may have
            // changed the flags.
            IntegrityState.getDataA();
            boolean dataHealthyA2;
            checkDataA2: {
                if (IntegrityState.getDataA() != null) {
                    byte[] dataAHeader = IntegrityState.getDataA();
                    if (dataAHeader == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (dataAHeader[34] == 70) {
                        int expectedA = ((Number) AppearanceSettingsFragment$9.instance.invoke(Integer.valueOf(34))).intValue();
                        byte[] dataAOffset = IntegrityState.getDataA();
                        if (dataAOffset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expectedA == (dataAOffset[37] & 0xff) + 29) {
                            dataHealthyA2 = true;
                            break checkDataA2;
                        }
                    }
                    IntegrityState.setFlagA(false);
                    byte[] bufferA = CommonHelpers.getBufferA(-8, IntegrityState.getSeed());
                    if (bufferA == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setByteValue(bufferA[2380]);
                    dataHealthyA2 = IntegrityState.isValidC();
                } else {
                    dataHealthyA2 = true;
                }
            }
            boolean showLanguage;
            if (dataHealthyA2 && IntegrityState.isValidA()) {
                IntegrityState.getDataB();
                boolean dataHealthyB;
                if (IntegrityState.getDataB() != null) {
                    byte[] dataB = IntegrityState.getDataB();
                    if (dataB == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (dataB[388] != 59) {
                        IntegrityState.setFlagB(false);
                        byte[] bufferB = CommonHelpers.getBufferB(-12, IntegrityState.getTotalLength());
                        if (bufferB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSuffixByte(bufferB[22892]);
                        dataHealthyB = IntegrityState.isValidD();
                    } else {
                        dataHealthyB = true;
                    }
                } else {
                    dataHealthyB = true;
                }
                if (dataHealthyB) {
                    IntegrityState.getNames();
                    boolean namesHealthy;
                    checkNames: {
                        if (IntegrityState.getNames() != null) {
                            String keyA = IntegrityState.getKeyA();
                            if (keyA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String keyB = IntegrityState.getKeyB();
                            if (keyB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false, 6)
                                    == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                HashSet<String> names = IntegrityState.getNames();
                                if (names == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!names.contains(IntegrityState.getInterfaceName())) {
                                    String textA = IntegrityState.getTextA();
                                    if (textA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (textA.length() == IntegrityState.getExpectedLength()) {
                                        namesHealthy = true;
                                        break checkNames;
                                    }
                                }
                            }
                            IntegrityState.setFlagC(false);
                            byte[] dataAReset = IntegrityState.getDataA();
                            if (dataAReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            SignatureUtils.verify(dataAReset);
                            byte[] dataBReset = IntegrityState.getDataB();
                            if (dataBReset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CollectionUtils.reset(dataBReset);
                            namesHealthy = IntegrityState.isValidA();
                        } else {
                            namesHealthy = true;
                        }
                    }
                    if (namesHealthy && !IntegrityState.getCheckedClass().isInstance(AppContextProvider.getAppContext())) {
                        CharSequence resourceText = ResourceHelper.instance.getResourceText();
                        boolean checksEnabledC = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledC) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagA(false);
                            }
                        }
                        boolean loadDataC = IntegrityState.getDataC() == null && checksEnabledC;
                        if (IntegrityState.getDataC() == null && loadDataC) {
                            synchronized (IntegrityState.getLockA()) {
                                if (IntegrityState.getDataC() == null) {
                                    IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                }
                            }
                        }
                        checkDataC: {
                            if (IntegrityState.getDataC() != null || loadDataC) {
                                byte[] dataCHeader = IntegrityState.getDataC();
                                if (dataCHeader == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (dataCHeader[44] == 38) {
                                    int expectedC = ((Number) AppearanceSettingsFragment$10.instance.invoke(Integer.valueOf(44)))
                                            .intValue();
                                    byte[] dataCOffset = IntegrityState.getDataC();
                                    if (dataCOffset == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expectedC == (dataCOffset[51] & 0xff) + 82) {
                                        break checkDataC;
                                    }
                                }
                                IntegrityState.setFlagA(false);
                                byte[] bufferC = CommonHelpers.getBufferC(-8, IntegrityState.getSeed());
                                if (bufferC == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setByteValue(bufferC[1672]);
                                IntegrityState.isValidC();
                            }
                        }
                        boolean checksEnabledD = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledD) {
                            IntegrityState.getResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagB(false);
                            }
                        }
                        boolean loadDataD = IntegrityState.getDataD() == null && checksEnabledD;
                        if (IntegrityState.getDataD() == null && loadDataD) {
                            synchronized (IntegrityState.getLockB()) {
                                if (IntegrityState.getDataD() == null) {
                                    byte[] signatureD = IntegrityState.getPackageInfo()
                                            .signatures[IntegrityState.getSignatureIndex()]
                                            .toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(signatureD, "j.toByteArray()");
                                    IntegrityState.setDataB(signatureD);
                                }
                            }
                        }
                        if (IntegrityState.getDataD() != null || loadDataD) {
                            byte[] dataDHeader = IntegrityState.getDataD();
                            if (dataDHeader == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (dataDHeader[318] != -17) {
                                IntegrityState.setFlagB(false);
                                byte[] bufferD = CommonHelpers.getBufferD(-12, IntegrityState.getTotalLength());
                                if (bufferD == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setSuffixByte(bufferD[-5406]);
                                IntegrityState.isValidD();
                            }
                        }
                        boolean checksEnabledNames = !CommonUtilsKt.isIntegrityCheckDisabled();
                        if (checksEnabledNames) {
                            IntegrityState.getNames1();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setFlagC(false);
                            }
                        }
                        boolean loadNames = IntegrityState.getNames() == null && checksEnabledNames;
                        if (IntegrityState.getNames() == null && loadNames) {
                            synchronized (IntegrityState.getLockC()) {
                                if (IntegrityState.getNames() == null) {
                                    Context appContext = AppContextProvider.getAppContext();
                                    Class<?> jClass = appContext.getClass();
                                    Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                    Method foundMethod = null;
                                    for (Method method : methods) {
                                        Intrinsics.checkNotNullExpressionValue(method, "it");
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                            foundMethod = method;
                                            break;
                                        }
                                    }
                                    IntegrityState.setMethod(foundMethod);
                                    Class<?> superclass = jClass.getSuperclass();
                                    IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                    Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                    ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                    for (Method publicMethod : publicMethods) {
                                        Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                        methodNames.add(publicMethod.getName());
                                    }
                                    HashSet<String> nameSet = CollectionUtils.toHashSet(methodNames);
                                    Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                    Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                    boolean implementsTarget = false;
                                    for (Class<?> iface : interfaces) {
                                        if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                            implementsTarget = true;
                                            break;
                                        }
                                    }
                                    if (implementsTarget) {
                                        nameSet.add(IntegrityState.getInterfaceName());
                                    }
                                    IntegrityState.setNames(nameSet);
                                    IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                    IntegrityState.setNameB(IntegrityState.getFallbackName());
                                    IntegrityState.setNameB(IntegrityState.getTextA());
                                }
                            }
                        }
                        checkLoadedNames: {
                            if (IntegrityState.getNames() != null || loadNames) {
                                String keyA = IntegrityState.getKeyA();
                                if (keyA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String keyB = IntegrityState.getKeyB();
                                if (keyB == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false, 6)
                                        == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                    HashSet<String> names = IntegrityState.getNames();
                                    if (names == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!names.contains(IntegrityState.getAltNameA())) {
                                        String textA = IntegrityState.getTextA();
                                        if (textA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (textA.length() == IntegrityState.getExpectedLength()) {
                                            break checkLoadedNames;
                                        }
                                    }
                                }
                                IntegrityState.setFlagC(false);
                                byte[] dataAReset = IntegrityState.getDataA();
                                if (dataAReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                SignatureUtils.verify(dataAReset);
                                byte[] dataBReset = IntegrityState.getDataB();
                                if (dataBReset == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                CollectionUtils.reset(dataBReset);
                                IntegrityState.isValidA();
                            }
                        }
                        if (FeatureFlags.isEnabledA()) {
                            ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                            Character idChar;
                            String channelId;
                            if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                idChar = CharUtils.charAt(channelId, 3);
                            } else {
                                idChar = null;
                            }
                            char markChar = IntegrityState.getMarkChar();
                            if (idChar == null || idChar.charValue() != markChar) {
                                IntegrityState.setFlagD(false);
                            }
                        }
                        CharSequence shownText = IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceText : "";
                        if (shownText.length() == 0) {
                            if (!CommonUtilsKt.isFeatureAvailable()) {
                                showLanguage = false;
                            } else {
                                int resourceCount = ResourceHelper.instance.getResourceCount();
                                boolean checksEnabledE = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledE) {
                                    CommonHelpers.getAppConfiguration("appContext.resources");
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagA(false);
                                    }
                                }
                                boolean loadDataE = IntegrityState.getDataE() == null && checksEnabledE;
                                if (IntegrityState.getDataE() == null && loadDataE) {
                                    synchronized (IntegrityState.getLockA()) {
                                        if (IntegrityState.getDataE() == null) {
                                            IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                                        }
                                    }
                                }
                                checkDataE: {
                                    if (IntegrityState.getDataE() != null || loadDataE) {
                                        byte[] dataEHeader = IntegrityState.getDataE();
                                        if (dataEHeader == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (dataEHeader[40] == 34) {
                                            int expectedE = ((Number) AppearanceSettingsFragment$11.instance.invoke(Integer.valueOf(40)))
                                                    .intValue();
                                            byte[] dataEOffset = IntegrityState.getDataE();
                                            if (dataEOffset == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (expectedE == (dataEOffset[46] & 0xff) + 92) {
                                                break checkDataE;
                                            }
                                        }
                                        IntegrityState.setFlagA(false);
                                        byte[] bufferE = CommonHelpers.getBufferE(-8, IntegrityState.getSeed());
                                        if (bufferE == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setByteValue(bufferE[1360]);
                                        IntegrityState.isValidC();
                                    }
                                }
                                boolean checksEnabledF = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledF) {
                                    IntegrityState.getResources().getConfiguration();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagB(false);
                                    }
                                }
                                boolean loadDataF = IntegrityState.getDataF() == null && checksEnabledF;
                                if (IntegrityState.getDataF() == null && loadDataF) {
                                    synchronized (IntegrityState.getLockB()) {
                                        if (IntegrityState.getDataF() == null) {
                                            byte[] signatureF = IntegrityState.getPackageInfo()
                                                    .signatures[IntegrityState.getSignatureIndex()]
                                                    .toByteArray();
                                            Intrinsics.checkNotNullExpressionValue(signatureF, "j.toByteArray()");
                                            IntegrityState.setDataB(signatureF);
                                        }
                                    }
                                }
                                if (IntegrityState.getDataF() != null || loadDataF) {
                                    byte[] dataFHeader = IntegrityState.getDataF();
                                    if (dataFHeader == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (dataFHeader[201] != 2) {
                                        IntegrityState.setFlagB(false);
                                        byte[] bufferF = CommonHelpers.getBufferF(-12, IntegrityState.getTotalLength());
                                        if (bufferF == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        IntegrityState.setSuffixByte(bufferF[402]);
                                        IntegrityState.isValidD();
                                    }
                                }
                                boolean checksEnabledMethods = !CommonUtilsKt.isIntegrityCheckDisabled();
                                if (checksEnabledMethods) {
                                    IntegrityState.getNames1();
                                    if ((2 == 2 ? 1 : 0) == 0) {
                                        IntegrityState.setFlagC(false);
                                    }
                                }
                                boolean loadMethodNames = IntegrityState.getNames() == null && checksEnabledMethods;
                                if (IntegrityState.getNames() == null && loadMethodNames) {
                                    synchronized (IntegrityState.getLockC()) {
                                        if (IntegrityState.getNames() == null) {
                                            Context appContext = AppContextProvider.getAppContext();
                                            Class<?> jClass = appContext.getClass();
                                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                                            Method foundMethod = null;
                                            for (Method method : methods) {
                                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                                    foundMethod = method;
                                                    break;
                                                }
                                            }
                                            IntegrityState.setMethod(foundMethod);
                                            Class<?> superclass = jClass.getSuperclass();
                                            IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                                            Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                                            Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                                            ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                                            for (Method publicMethod : publicMethods) {
                                                Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                                methodNames.add(publicMethod.getName());
                                            }
                                            HashSet<String> nameSet = CollectionUtils.toHashSet(methodNames);
                                            Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                                            boolean implementsTarget = false;
                                            for (Class<?> iface : interfaces) {
                                                if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                                    implementsTarget = true;
                                                    break;
                                                }
                                            }
                                            if (implementsTarget) {
                                                nameSet.add(IntegrityState.getInterfaceName());
                                            }
                                            IntegrityState.setNames(nameSet);
                                            IntegrityState.setTextA(appContext.getClass().getSimpleName());
                                            IntegrityState.setNameB(IntegrityState.getFallbackName());
                                            IntegrityState.setNameB(IntegrityState.getTextA());
                                        }
                                    }
                                }
                                checkMethodNames: {
                                    if (IntegrityState.getNames() != null || loadMethodNames) {
                                        String keyA = IntegrityState.getKeyA();
                                        if (keyA == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        String keyB = IntegrityState.getKeyB();
                                        if (keyB == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false, 6)
                                                == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                                            HashSet<String> names = IntegrityState.getNames();
                                            if (names == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (!names.contains(IntegrityState.getMethodKey())) {
                                                String textA = IntegrityState.getTextA();
                                                if (textA == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (textA.length() == IntegrityState.getExpectedLength()) {
                                                    break checkMethodNames;
                                                }
                                            }
                                        }
                                        IntegrityState.setFlagC(false);
                                        byte[] dataAReset = IntegrityState.getDataA();
                                        if (dataAReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        SignatureUtils.verify(dataAReset);
                                        byte[] dataBReset = IntegrityState.getDataB();
                                        if (dataBReset == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        CollectionUtils.reset(dataBReset);
                                        IntegrityState.isValidA();
                                    }
                                }
                                if (FeatureFlags.isEnabledA()) {
                                    ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                                    Character idChar;
                                    String channelId;
                                    if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                                        idChar = CharUtils.charAt(channelId, 3);
                                    } else {
                                        idChar = null;
                                    }
                                    char markChar = IntegrityState.getMarkChar();
                                    if (idChar == null || idChar.charValue() != markChar) {
                                        IntegrityState.setFlagD(false);
                                    }
                                }
                                boolean countMatches =
                                        (IntegrityState.isValidC() && IntegrityState.isValidD() ? resourceCount : 0) == 2;
                                boolean validB = IntegrityState.isValidB();
                                boolean debuggable = AppContextProvider.isDebuggable();
                                boolean enabledB = FeatureFlags.isEnabledB();
                                showLanguage = countMatches && validB && !(debuggable && !enabledB);
                            }
                        } else {
                            showLanguage = true;
                        }
                    } else {
                        showLanguage = false;
                    }
                } else {
                    showLanguage = false;
                }
            } else {
                showLanguage = false;
            }
            // Idioma seleccionado; queda vacío si fallan las comprobaciones.
            String selectedLanguage;
            // The stored language is read first. It is then blanked if the checks that follow
            // leave flag C or flag D invalid.
            if (showLanguage) {
                selectedLanguage = appSettings.getSelectedLanguage();
                boolean checksEnabledC = !CommonUtilsKt.isIntegrityCheckDisabled();
                if (checksEnabledC) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagA(false);
                    }
                }
                boolean loadDataC = IntegrityState.getDataC() == null && checksEnabledC;
                if (IntegrityState.getDataC() == null && loadDataC) {
                    synchronized (IntegrityState.getLockA()) {
                        if (IntegrityState.getDataC() == null) {
                            IntegrityState.setDataA(CommonUtilsKt.readIntegrityBytes());
                        }
                    }
                }
                checkDataC: {
                    if (IntegrityState.getDataC() != null || loadDataC) {
                        byte[] dataCHeader = IntegrityState.getDataC();
                        if (dataCHeader == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (dataCHeader[44] == 38) {
                            int expectedC = ((Number) AppearanceSettingsFragment$12.instance.invoke(Integer.valueOf(44)))
                                    .intValue();
                            byte[] dataCOffset = IntegrityState.getDataC();
                            if (dataCOffset == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (expectedC == (dataCOffset[51] & 0xff) + 82) {
                                break checkDataC;
                            }
                        }
                        IntegrityState.setFlagA(false);
                        byte[] bufferC = CommonHelpers.getBufferC(-8, IntegrityState.getSeed());
                        if (bufferC == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setByteValue(bufferC[1672]);
                        IntegrityState.isValidC();
                    }
                }
                boolean checksEnabledD = !CommonUtilsKt.isIntegrityCheckDisabled();
                if (checksEnabledD) {
                    IntegrityState.getResources().getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagB(false);
                    }
                }
                boolean loadDataD = IntegrityState.getDataD() == null && checksEnabledD;
                if (IntegrityState.getDataD() == null && loadDataD) {
                    synchronized (IntegrityState.getLockB()) {
                        if (IntegrityState.getDataD() == null) {
                            byte[] signatureD = IntegrityState.getPackageInfo()
                                    .signatures[IntegrityState.getSignatureIndex()]
                                    .toByteArray();
                            Intrinsics.checkNotNullExpressionValue(signatureD, "j.toByteArray()");
                            IntegrityState.setDataB(signatureD);
                        }
                    }
                }
                if (IntegrityState.getDataD() != null || loadDataD) {
                    byte[] dataDHeader = IntegrityState.getDataD();
                    if (dataDHeader == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (dataDHeader[318] != -17) {
                        IntegrityState.setFlagB(false);
                        byte[] bufferD = CommonHelpers.getBufferD(-12, IntegrityState.getTotalLength());
                        if (bufferD == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setSuffixByte(bufferD[-5406]);
                        IntegrityState.isValidD();
                    }
                }
                boolean checksEnabledNames = !CommonUtilsKt.isIntegrityCheckDisabled();
                if (checksEnabledNames) {
                    IntegrityState.getNames1();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        IntegrityState.setFlagC(false);
                    }
                }
                boolean loadNames = IntegrityState.getNames() == null && checksEnabledNames;
                if (IntegrityState.getNames() == null && loadNames) {
                    synchronized (IntegrityState.getLockC()) {
                        if (IntegrityState.getNames() == null) {
                            Context appContext = AppContextProvider.getAppContext();
                            Class<?> jClass = appContext.getClass();
                            Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                            Method foundMethod = null;
                            for (Method method : methods) {
                                Intrinsics.checkNotNullExpressionValue(method, "it");
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodKey())) {
                                    foundMethod = method;
                                    break;
                                }
                            }
                            IntegrityState.setMethod(foundMethod);
                            Class<?> superclass = jClass.getSuperclass();
                            IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
                            Method[] publicMethods = AppContextProvider.getAppContext().getClass().getMethods();
                            Intrinsics.checkNotNullExpressionValue(publicMethods, "appContext.javaClass.methods");
                            ArrayList<String> methodNames = new ArrayList<>(publicMethods.length);
                            for (Method publicMethod : publicMethods) {
                                Intrinsics.checkNotNullExpressionValue(publicMethod, "it");
                                methodNames.add(publicMethod.getName());
                            }
                            HashSet<String> nameSet = CollectionUtils.toHashSet(methodNames);
                            Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                            Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                            boolean implementsTarget = false;
                            for (Class<?> iface : interfaces) {
                                if (Intrinsics.areEqual(iface, IntegrityState.getInterfaceClass())) {
                                    implementsTarget = true;
                                    break;
                                }
                            }
                            if (implementsTarget) {
                                nameSet.add(IntegrityState.getInterfaceName());
                            }
                            IntegrityState.setNames(nameSet);
                            IntegrityState.setTextA(appContext.getClass().getSimpleName());
                            IntegrityState.setNameB(IntegrityState.getFallbackName());
                            IntegrityState.setNameB(IntegrityState.getTextA());
                        }
                    }
                }
                checkLoadedNames: {
                    if (IntegrityState.getNames() != null || loadNames) {
                        String keyA = IntegrityState.getKeyA();
                        if (keyA == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String keyB = IntegrityState.getKeyB();
                        if (keyB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) keyA, keyB, 0, false, 6)
                                == IntegrityState.getTotalLength() - IntegrityState.getSeed()) {
                            HashSet<String> names = IntegrityState.getNames();
                            if (names == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!names.contains(IntegrityState.getAltNameA())) {
                                String textA = IntegrityState.getTextA();
                                if (textA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (textA.length() == IntegrityState.getExpectedLength()) {
                                    break checkLoadedNames;
                                }
                            }
                        }
                        IntegrityState.setFlagC(false);
                        byte[] dataAReset = IntegrityState.getDataA();
                        if (dataAReset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        SignatureUtils.verify(dataAReset);
                        byte[] dataBReset = IntegrityState.getDataB();
                        if (dataBReset == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        CollectionUtils.reset(dataBReset);
                        IntegrityState.isValidA();
                    }
                }
                if (FeatureFlags.isEnabledA()) {
                    ChannelInfo channelInfo = AppConfig.INSTANCE.getChannelInfo();
                    Character idChar;
                    String channelId;
                    if (channelInfo != null && (channelId = channelInfo.getId()) != null) {
                        idChar = CharUtils.charAt(channelId, 3);
                    } else {
                        idChar = null;
                    }
                    char markChar = IntegrityState.getMarkChar();
                    if (idChar == null || idChar.charValue() != markChar) {
                        IntegrityState.setFlagD(false);
                    }
                }
                // If either flag has failed, the language is cleared, so the summary falls back to
                // "-".
                if (!(IntegrityState.isValidC() && IntegrityState.isValidD())) {
                    selectedLanguage = "";
                }
            } else {
                selectedLanguage = "";
            }
            // An empty or unknown code is not found in languageCodes and gives -1, which shows
            // "-". Otherwise the label at the same position is used.
            int position = SignatureUtils.indexOf(languageCodes, (Object) selectedLanguage);
            preference.֏(position != -1
                    ? (CharSequence) getString(LanguageEntries.getLanguageLabels()[position].intValue())
                    : "-");
        }
    }
}
