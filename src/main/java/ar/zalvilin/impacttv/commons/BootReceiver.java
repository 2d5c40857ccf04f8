/*
 * Reacts to the two boot broadcasts by running two gated sequences of the same shape: the first
 * may call CommonUtilsKt.launchSelf, the second may call BootReceiverToggle.startHdmiService. Each
 * one checks cached byte arrays, a method-name set built by reflection, and the class of the
 * application context, all held in the static IntegrityState. When those pass, it rechecks lazily
 * loaded arrays and the current channel name, then reads a settings flag. Failed checks do not
 * return; they clear flags such as enabled, checked, ready or valid, which the final decisions
 * read, and nothing here sets those flags back to true.
 */
package ar.zalvilin.impacttv.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.BootReceiverToggle;
import unnamed.BufferTable;
import unnamed.ChannelInfo;
import unnamed.ChannelRepository;
import kotlin.collections.CollectionsKt;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceHelper;
import kotlin.text.StringsKt;

/**
 * Acts only on the two boot actions and does all of its work synchronously inside onReceive, so
 * every reflection scan and package lookup below runs before the broadcast call returns.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch does not recover: every Throwable is passed on unchanged, so a failed null
        // check or array access anywhere below ends the whole handling, including any part of the
        // second sequence that has not run yet.
        try {
            // Throws at once when the platform passes a null context or intent, before any state
            // is touched.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            // Any other action, or an intent with no action, fails both comparisons and nothing
            // happens; areEqual takes null without throwing, so an action-less intent is simply
            // ignored.
            if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.BOOT_COMPLETED")
                    || Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.QUICKBOOT_POWERON")) {
                // The first pass decides whether the app is launched, the second whether the service is started.
                AppSettings appSettings = AppSettings.INSTANCE;
                AppConfig appConfig = AppConfig.INSTANCE;
                IntegrityState.getBytesA();
                byte[] initialBytesA = IntegrityState.getBytesA();
                // The HDMI decision and the channel character used by the very last channel check
                // live at method scope. They start at 0 and null and are only written near the
                // end, so any path that refuses earlier leaves the service unstarted.
                int hdmiStartAllowed = 0;
                Character channelChar = null;
                boolean bytesAValid;
                // Passes when bytesA is absent. When it is present, bytesA[34] must be 70 and
                // readBlobByte8(34) must equal unsigned bytesA[37] plus 29; for example, a
                // bytesA[37] of -16 masks to 240, so the function must return 269. Any other
                // outcome falls through to the failure steps after the inner if.
                bytesACheck: {
                    if (initialBytesA != null) {
                        // The array is fetched again rather than reusing initialBytesA. If the
                        // getter yields null this time, throwNpe throws and the outer catch passes
                        // the exception on.
                        byte[] bytesA = IntegrityState.getBytesA();
                        if (bytesA == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytesA[34] == 70) {
                            int expected = ((Number) BootReceiver$1.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                            byte[] bytesAAgain = IntegrityState.getBytesA();
                            if (bytesAAgain == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The mask maps the signed byte into 0 to 255 before the addition, so
                            // the right side always lies between 29 and 284.
                            if (expected == (bytesAAgain[37] & 0xff) + 29) {
                                bytesAValid = true;
                                break bytesACheck;
                            }
                        }
                        // Failure path: clears enabled, reads one byte from the array
                        // BufferTable.pickBufferA returns for -8 and the current offset, and
                        // stores it with setCode. The check's result is whatever isEnabled()
                        // reports after these calls.
                        IntegrityState.setEnabled(false);
                        byte[] buffer = BufferTable.pickBufferA(-8, IntegrityState.getOffset());
                        // A null buffer throws here and ends onReceive through the outer catch.
                        if (buffer == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setCode(buffer[2380]);
                        bytesAValid = IntegrityState.isEnabled();
                    } else {
                        bytesAValid = true;
                    }
                }
                int launchAllowed;
                // Launching needs both the bytesA result and the ready flag; if either is false,
                // every later first-sequence check is skipped and launchAllowed stays 0.
                if (bytesAValid && IntegrityState.isReady()) {
                    IntegrityState.getBytesB();
                    boolean bytesBValid;
                    // bytesB needs no function call: it passes when absent or when bytesB[388] is
                    // 59. Any other byte clears checked, stores a byte read from pickBufferG's
                    // array through setValueByte, and makes the result whatever isChecked()
                    // reports.
                    if (IntegrityState.getBytesB() != null) {
                        byte[] bytesB = IntegrityState.getBytesB();
                        if (bytesB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytesB[388] != 59) {
                            IntegrityState.setChecked(false);
                            byte[] buffer = BufferTable.pickBufferG(-12, IntegrityState.getLength());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setValueByte(buffer[22892]);
                            bytesBValid = IntegrityState.isChecked();
                        } else {
                            bytesBValid = true;
                        }
                    } else {
                        bytesBValid = true;
                    }
                    // A failed bytesB result refuses launching without reaching the method-name
                    // checks.
                    if (bytesBValid) {
                        IntegrityState.getMethodSet();
                        boolean methodSetValid;
                        methodSetCheck: {
                            // Passes when no method-name set has been built yet. Otherwise three
                            // things must hold: secondName first occurs in firstName at index
                            // length minus offset, the set lacks keyA, and the label is exactly
                            // expectedLength characters long. With length 10 and offset 4,
                            // secondName must first appear at index 6.
                            if (IntegrityState.getMethodSet() != null) {
                                String firstName = IntegrityState.getFirstName();
                                if (firstName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String secondName = IntegrityState.getSecondName();
                                if (secondName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // indexOf searches case-sensitively from index 0 and returns -1
                                // when secondName is absent, so an absent name can only pass if
                                // length minus offset is -1.
                                if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    HashSet<String> methodSet = IntegrityState.getMethodSet();
                                    if (methodSet == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!methodSet.contains(IntegrityState.getKeyA())) {
                                        String label = IntegrityState.getLabel();
                                        if (label == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (label.length() == IntegrityState.getExpectedLength()) {
                                            methodSetValid = true;
                                            break methodSetCheck;
                                        }
                                    }
                                }
                                // Failure path: clears ready and zero-fills bytesA and bytesB in
                                // place, so later checks that read the same arrays see zeros. Both
                                // arrays must exist at this point or throwNpe throws.
                                IntegrityState.setReady(false);
                                byte[] bytesA = IntegrityState.getBytesA();
                                if (bytesA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                java.util.Arrays.fill(bytesA, (byte) 0);
                                byte[] bytesB = IntegrityState.getBytesB();
                                if (bytesB == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                java.util.Arrays.fill(bytesB, (byte) 0);
                                // The result is whatever isReady() reports after the arrays have
                                // been cleared.
                                methodSetValid = IntegrityState.isReady();
                            } else {
                                methodSetValid = true;
                            }
                        }
                        // Besides the method-set result, the application context must not be an
                        // instance of getTargetClass(). isInstance also matches subclasses, and a
                        // context that is an instance refuses launching outright.
                        if (methodSetValid && !IntegrityState.getTargetClass().isInstance(AppContextProvider.getContext())) {
                            // The message is read once, before any recheck, and used only in the
                            // decision after the channel check. A non-empty message can grant
                            // launching there without the deeper mode tests.
                            CharSequence message = ResourceHelper.INSTANCE.getMessage();
                            // Loading is allowed only when CommonUtilsKt.isOnMainThread() returns
                            // false. If it returns true, bytesI stays as it is and the check below
                            // runs only when an earlier caller has already cached the bytes.
                            boolean blobOffMain = !CommonUtilsKt.isOnMainThread();
                            if (blobOffMain) {
                                BufferTable.markAccess("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setEnabled(false);
                                }
                            }
                            int blobLoadable;
                            // blobLoadable is 1 only when bytesI is still null and the caller is
                            // off the main thread. The outer null test below reads the getter
                            // again, so a thread that filled it in the meantime is seen before the
                            // lock is taken.
                            if (IntegrityState.getBytesI() == null && blobOffMain) {
                                blobLoadable = 1;
                            } else {
                                blobLoadable = 0;
                            }
                            if (IntegrityState.getBytesI() == null && blobLoadable != 0) {
                                // Double-checked lock on lockC: the inner test makes sure only one
                                // thread calls loadBlob even if several passed the outer test. The
                                // result is stored through setBlob and read back below through
                                // getBytesI.
                                synchronized (IntegrityState.getLockC()) {
                                    if (IntegrityState.getBytesI() == null) {
                                        IntegrityState.setBlob(CommonUtilsKt.loadBlob());
                                    }
                                }
                            }
                            blobCheck: {
                                // Runs when bytes are cached or a load was just attempted. If the
                                // load left getBytesI() null, the throwNpe below ends onReceive.
                                if (IntegrityState.getBytesI() != null || blobLoadable != 0) {
                                    byte[] blob = IntegrityState.getBytesI();
                                    if (blob == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // blob[44] must be 38 and readBlobByte127(44) must equal
                                    // unsigned blob[51] plus 82; for example, a blob[51] of 5
                                    // needs a return value of 87. A pass skips the failure steps
                                    // and leaves enabled as it was.
                                    if (blob[44] == 38) {
                                        int expected = ((Number) BootReceiver$2.INSTANCE.invoke(Integer.valueOf(44))).intValue();
                                        byte[] blobAgain = IntegrityState.getBytesI();
                                        if (blobAgain == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (blobAgain[51] & 0xff) + 82) {
                                            break blobCheck;
                                        }
                                    }
                                    // Failure path: clears enabled and stores a byte from
                                    // pickBufferD's array with setCode. The isEnabled() value is
                                    // dropped, so this failure counts only through the enabled
                                    // flag read by the later decisions.
                                    IntegrityState.setEnabled(false);
                                    byte[] buffer = BufferTable.pickBufferD(-8, IntegrityState.getOffset());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setCode(buffer[1672]);
                                    IntegrityState.isEnabled();
                                }
                            }
                            // Same gated load as the blob, now for bytesF under lockB. Off the
                            // main thread it first reads the configuration from
                            // IntegrityState.getResources(); on it, the signature check runs only
                            // on bytes cached earlier.
                            boolean signatureOffMain = !CommonUtilsKt.isOnMainThread();
                            if (signatureOffMain) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setChecked(false);
                                }
                            }
                            int signatureLoadable;
                            if (IntegrityState.getBytesF() == null && signatureOffMain) {
                                signatureLoadable = 1;
                            } else {
                                signatureLoadable = 0;
                            }
                            if (IntegrityState.getBytesF() == null && signatureLoadable != 0) {
                                synchronized (IntegrityState.getLockB()) {
                                    if (IntegrityState.getBytesF() == null) {
                                        // Takes the Signature at getSignatureIndex() in the array
                                        // from getPackageInfo(). An index outside that array
                                        // throws ArrayIndexOutOfBoundsException, which the outer
                                        // catch passes on.
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            // Also runs when a load was attempted but the getter still yields
                            // null, in which case the throwNpe below fires.
                            if (IntegrityState.getBytesF() != null || signatureLoadable != 0) {
                                byte[] signature = IntegrityState.getBytesF();
                                if (signature == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Only one byte is compared: any value other than -17 at index 318
                                // clears checked, which later rules out the message shortcut and
                                // the mode test. Arrays of 318 bytes or fewer throw
                                // ArrayIndexOutOfBoundsException here.
                                if (signature[318] != -17) {
                                    IntegrityState.setChecked(false);
                                    byte[] buffer = BufferTable.pickBufferK(-12, IntegrityState.getLength());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setValueByte(buffer[-5406]);
                                    IntegrityState.isChecked();
                                }
                            }
                            // Third gated load, under lockA: off the main thread it calls
                            // IntegrityState.refreshState() and may then build the method-name set
                            // by reflection on the application context's class.
                            boolean methodsOffMain = !CommonUtilsKt.isOnMainThread();
                            if (methodsOffMain) {
                                IntegrityState.refreshState();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setReady(false);
                                }
                            }
                            int methodsLoadable;
                            if (IntegrityState.getMethodSet() == null && methodsOffMain) {
                                methodsLoadable = 1;
                            } else {
                                methodsLoadable = 0;
                            }
                            if (IntegrityState.getMethodSet() == null && methodsLoadable != 0) {
                                synchronized (IntegrityState.getLockA()) {
                                    if (IntegrityState.getMethodSet() == null) {
                                        Context appContext = AppContextProvider.getContext();
                                        Class contextClass = appContext.getClass();
                                        // getMethods lists public methods, inherited ones
                                        // included, in no fixed order. The loop keeps the first
                                        // whose name equals getTargetMethodName(), so overloads
                                        // with that name are not told apart, and when nothing
                                        // matches, null goes to setMethod.
                                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int methodCount = methods.length;
                                        int methodIndex = 0;
                                        Method matchedMethod;
                                        while (true) {
                                            if (methodIndex >= methodCount) {
                                                matchedMethod = null;
                                                break;
                                            }
                                            matchedMethod = methods[methodIndex];
                                            Intrinsics.checkExpressionValueIsNotNull(matchedMethod, "it");
                                            if (Intrinsics.areEqual((Object) matchedMethod.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            methodIndex++;
                                        }
                                        IntegrityState.setMethod(matchedMethod);
                                        // getSuperclass returns null only for Object, interfaces,
                                        // primitives and void, so for a Context subclass a simple
                                        // name is stored; the null branch avoids a
                                        // NullPointerException in the other cases.
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        // Every public method name goes into a HashSet, so
                                        // overloads collapse to one entry; three overloads of the
                                        // same name yield a single element.
                                        ArrayList methodNames = new ArrayList<>(allMethods.length);
                                        for (Method candidate : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                            methodNames.add(candidate.getName());
                                        }
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                        // getInterfaces returns only the interfaces the class
                                        // itself declares, not those of its superclasses. When
                                        // getTargetInterface() is among them, keyA is added to the
                                        // set, which makes every keyA check in this method fail.
                                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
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
                                            nameSet.add(IntegrityState.getKeyA());
                                        }
                                        // The set is published only after it is complete. The
                                        // label is stored before setNameValue reads it back, so
                                        // the second setNameValue call receives the class's simple
                                        // name.
                                        IntegrityState.setMethodSet(nameSet);
                                        IntegrityState.setLabel(appContext.getClass().getSimpleName());
                                        IntegrityState.setNameValue(IntegrityState.getClassName());
                                        IntegrityState.setNameValue(IntegrityState.getLabel());
                                    }
                                }
                            }
                            // Same three conditions as methodSetCheck, but the set must lack keyB
                            // instead of keyA. A failure clears ready and zero-fills both arrays,
                            // and its isReady() value is dropped.
                            methodScanCheck: {
                                if (IntegrityState.getMethodSet() != null || methodsLoadable != 0) {
                                    String firstName = IntegrityState.getFirstName();
                                    if (firstName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String secondName = IntegrityState.getSecondName();
                                    if (secondName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // With the set just built and firstName, secondName, length
                                    // and offset unchanged, this position test gives the same
                                    // result it gave in methodSetCheck.
                                    if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                        HashSet<String> methodSet = IntegrityState.getMethodSet();
                                        if (methodSet == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (!methodSet.contains(IntegrityState.getKeyB())) {
                                            String label = IntegrityState.getLabel();
                                            if (label == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (label.length() == IntegrityState.getExpectedLength()) {
                                                break methodScanCheck;
                                            }
                                        }
                                    }
                                    IntegrityState.setReady(false);
                                    byte[] bytesA = IntegrityState.getBytesA();
                                    if (bytesA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    java.util.Arrays.fill(bytesA, (byte) 0);
                                    byte[] bytesB = IntegrityState.getBytesB();
                                    if (bytesB == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    java.util.Arrays.fill(bytesB, (byte) 0);
                                    IntegrityState.isReady();
                                }
                            }
                            // With flag A on, the fourth character (index 3) of the current
                            // channel's name must equal getCharCode(). No channel, a null name, or
                            // a name shorter than four characters yields null and clears valid;
                            // for ABCD, D is compared.
                            if (FeatureFlags.isFlagA()) {
                                ChannelInfo channel = ChannelRepository.INSTANCE.getCurrentChannel();
                                Character channelCharAt;
                                String channelName;
                                if (channel != null && (channelName = channel.getChannelName()) != null) {
                                    channelCharAt = StringsKt.getOrNull(channelName, 3);
                                } else {
                                    channelCharAt = null;
                                }
                                char expectedChar = IntegrityState.getCharCode();
                                if (channelCharAt == null || channelCharAt.charValue() != expectedChar) {
                                    IntegrityState.setValid(false);
                                }
                            }
                            // If enabled and checked are both true and the message is non-empty,
                            // launching is allowed at once. Otherwise the deeper path runs: with
                            // checked false, the expression uses an empty string of length 0, so
                            // control enters the feature and mode tests.
                            if ((((IntegrityState.isEnabled() && IntegrityState.isChecked() ? 1 : 0) == 0 ? "" : message).length() > 0 ? 1 : 0) == 0) {
                                // With the feature off, launching is refused without any of the
                                // rechecks.
                                if (!CommonUtilsKt.isFeatureEnabled()) {
                                    launchAllowed = 0;
                                } else {
                                    // The mode is read before the rechecks but compared only after
                                    // them, so a recheck that clears enabled or checked still
                                    // turns the mode test into a refusal.
                                    int mode = ResourceHelper.INSTANCE.getMode();
                                    boolean blobRecheckOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (blobRecheckOffMain) {
                                        BufferTable.markAccess("appContext.resources");
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityState.setEnabled(false);
                                        }
                                    }
                                    int blobRecheckLoadable;
                                    // Rechecks a second cached blob, bytesJ, with the same
                                    // off-main-thread load under lockC; loadBlob's result again
                                    // goes through setBlob and is read back through getBytesJ.
                                    if (IntegrityState.getBytesJ() == null && blobRecheckOffMain) {
                                        blobRecheckLoadable = 1;
                                    } else {
                                        blobRecheckLoadable = 0;
                                    }
                                    if (IntegrityState.getBytesJ() == null && blobRecheckLoadable != 0) {
                                        synchronized (IntegrityState.getLockC()) {
                                            if (IntegrityState.getBytesJ() == null) {
                                                IntegrityState.setBlob(CommonUtilsKt.loadBlob());
                                            }
                                        }
                                    }
                                    blobRecheck: {
                                        if (IntegrityState.getBytesJ() != null || blobRecheckLoadable != 0) {
                                            byte[] blob = IntegrityState.getBytesJ();
                                            if (blob == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // blob[40] must be 34 and readBlobByte123(40) must
                                            // equal unsigned blob[46] plus 92; a blob[46] of -1
                                            // masks to 255, so the function must return 347.
                                            if (blob[40] == 34) {
                                                int expected = ((Number) BootReceiver$3.INSTANCE.invoke(Integer.valueOf(40)))
                                                        .intValue();
                                                byte[] blobAgain = IntegrityState.getBytesJ();
                                                if (blobAgain == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (expected == (blobAgain[46] & 0xff) + 92) {
                                                    break blobRecheck;
                                                }
                                            }
                                            // Failure path: clears enabled and stores a byte from
                                            // pickBufferC's array with setCode. The enabled flag
                                            // is what modeMatches reads a few steps later.
                                            IntegrityState.setEnabled(false);
                                            byte[] buffer = BufferTable.pickBufferC(-8, IntegrityState.getOffset());
                                            if (buffer == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityState.setCode(buffer[1360]);
                                            IntegrityState.isEnabled();
                                        }
                                    }
                                    boolean signatureRecheckOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (signatureRecheckOffMain) {
                                        IntegrityState.getResources().getConfiguration();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityState.setChecked(false);
                                        }
                                    }
                                    int signatureRecheckLoadable;
                                    // Recheck on a further signature cache, bytesG, loaded like
                                    // bytesF from getPackageInfo().signatures at
                                    // getSignatureIndex() under lockB.
                                    if (IntegrityState.getBytesG() == null && signatureRecheckOffMain) {
                                        signatureRecheckLoadable = 1;
                                    } else {
                                        signatureRecheckLoadable = 0;
                                    }
                                    if (IntegrityState.getBytesG() == null && signatureRecheckLoadable != 0) {
                                        synchronized (IntegrityState.getLockB()) {
                                            if (IntegrityState.getBytesG() == null) {
                                                byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                                Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                                IntegrityState.setSignatureBytes(signature);
                                            }
                                        }
                                    }
                                    if (IntegrityState.getBytesG() != null || signatureRecheckLoadable != 0) {
                                        byte[] signature = IntegrityState.getBytesG();
                                        if (signature == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Byte 201 must be exactly 2; any other value clears
                                        // checked, which forces modeMatches to 0 below and refuses
                                        // launching.
                                        if (signature[201] != 2) {
                                            IntegrityState.setChecked(false);
                                            byte[] buffer = BufferTable.pickBufferI(-12, IntegrityState.getLength());
                                            if (buffer == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityState.setValueByte(buffer[402]);
                                            IntegrityState.isChecked();
                                        }
                                    }
                                    boolean methodsRecheckOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (methodsRecheckOffMain) {
                                        IntegrityState.refreshState();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityState.setReady(false);
                                        }
                                    }
                                    int methodsRecheckLoadable;
                                    // The method-name set is shared by all three method scans, so
                                    // once built it is reused here and no reflection runs again.
                                    if (IntegrityState.getMethodSet() == null && methodsRecheckOffMain) {
                                        methodsRecheckLoadable = 1;
                                    } else {
                                        methodsRecheckLoadable = 0;
                                    }
                                    if (IntegrityState.getMethodSet() == null && methodsRecheckLoadable != 0) {
                                        synchronized (IntegrityState.getLockA()) {
                                            if (IntegrityState.getMethodSet() == null) {
                                                Context appContext = AppContextProvider.getContext();
                                                Class contextClass = appContext.getClass();
                                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                                int methodCount = methods.length;
                                                int methodIndex = 0;
                                                Method matchedMethod;
                                                while (true) {
                                                    if (methodIndex >= methodCount) {
                                                        matchedMethod = null;
                                                        break;
                                                    }
                                                    matchedMethod = methods[methodIndex];
                                                    Intrinsics.checkExpressionValueIsNotNull(matchedMethod, "it");
                                                    if (Intrinsics.areEqual((Object) matchedMethod.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                        break;
                                                    }
                                                    methodIndex++;
                                                }
                                                IntegrityState.setMethod(matchedMethod);
                                                Class superclass = contextClass.getSuperclass();
                                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                                ArrayList methodNames = new ArrayList<>(allMethods.length);
                                                for (Method candidate : allMethods) {
                                                    Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                                    methodNames.add(candidate.getName());
                                                }
                                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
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
                                                    nameSet.add(IntegrityState.getKeyA());
                                                }
                                                IntegrityState.setMethodSet(nameSet);
                                                IntegrityState.setLabel(appContext.getClass().getSimpleName());
                                                IntegrityState.setNameValue(IntegrityState.getClassName());
                                                IntegrityState.setNameValue(IntegrityState.getLabel());
                                            }
                                        }
                                    }
                                    // This variant requires that the set lack
                                    // getTargetMethodName() itself. If the context class has any
                                    // public method by that name, the scan above also finds it and
                                    // this check fails, which clears ready and zero-fills both
                                    // arrays.
                                    methodScanRecheck: {
                                        if (IntegrityState.getMethodSet() != null || methodsRecheckLoadable != 0) {
                                            String firstName = IntegrityState.getFirstName();
                                            if (firstName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            String secondName = IntegrityState.getSecondName();
                                            if (secondName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                                HashSet<String> methodSet = IntegrityState.getMethodSet();
                                                if (methodSet == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (!methodSet.contains(IntegrityState.getTargetMethodName())) {
                                                    String label = IntegrityState.getLabel();
                                                    if (label == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    if (label.length() == IntegrityState.getExpectedLength()) {
                                                        break methodScanRecheck;
                                                    }
                                                }
                                            }
                                            IntegrityState.setReady(false);
                                            byte[] bytesA = IntegrityState.getBytesA();
                                            if (bytesA == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            java.util.Arrays.fill(bytesA, (byte) 0);
                                            byte[] bytesB = IntegrityState.getBytesB();
                                            if (bytesB == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            java.util.Arrays.fill(bytesB, (byte) 0);
                                            IntegrityState.isReady();
                                        }
                                    }
                                    // Repeats the channel test; a valid flag cleared here or
                                    // earlier makes the launch decision below refuse.
                                    if (FeatureFlags.isFlagA()) {
                                        ChannelInfo channel = ChannelRepository.INSTANCE.getCurrentChannel();
                                        Character channelCharAt;
                                        String channelName;
                                        if (channel != null && (channelName = channel.getChannelName()) != null) {
                                            channelCharAt = StringsKt.getOrNull(channelName, 3);
                                        } else {
                                            channelCharAt = null;
                                        }
                                        char expectedChar = IntegrityState.getCharCode();
                                        if (channelCharAt == null || channelCharAt.charValue() != expectedChar) {
                                            IntegrityState.setValid(false);
                                        }
                                    }
                                    // modeMatches is 1 only when enabled and checked both hold and
                                    // the mode is 2. With both flags true and mode 2 the inner
                                    // value is 2; with either flag false it is 0, never 2.
                                    int modeMatches = ((IntegrityState.isEnabled() && IntegrityState.isChecked() ? 1 : 0) == 0 ? 0 : mode) == 2 ? 1 : 0;
                                    boolean valid = IntegrityState.isValid();
                                    boolean debugBuild = AppContextProvider.isDebugBuild();
                                    boolean flagB = FeatureFlags.isFlagB();
                                    // Launching is refused if the mode test fails, if any channel
                                    // test has cleared valid, or if the build is a debug build and
                                    // flag B is off. A debug build with flag B on passes that last
                                    // test.
                                    if (modeMatches == 0 || !valid || debugBuild && !flagB) {
                                        launchAllowed = 0;
                                    } else {
                                        launchAllowed = 1;
                                    }
                                }
                            } else {
                                // Reached only through the message shortcut, with enabled and
                                // checked both true and a non-empty message.
                                launchAllowed = 1;
                            }
                        } else {
                            // Reached when the method-set check failed or the application context
                            // is an instance of the target class.
                            launchAllowed = 0;
                        }
                    } else {
                        // Reached when the bytesB check left checked false.
                        launchAllowed = 0;
                    }
                } else {
                    // Reached when the bytesA check failed or ready was already false.
                    launchAllowed = 0;
                }
                int launchConfirmed;
                // Confirmation stage, run only after launching was allowed: it reads isEnabledA()
                // first, repeats the blob, signature, method and channel checks on a third pair of
                // caches, bytesK and bytesH, and confirms only when enabled, checked and that
                // setting all hold.
                if (launchAllowed != 0) {
                    boolean settingEnabled = appSettings.isEnabledA();
                    boolean blobOffMain = !CommonUtilsKt.isOnMainThread();
                    if (blobOffMain) {
                        BufferTable.markAccess("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setEnabled(false);
                        }
                    }
                    int blobLoadable;
                    // Same rule as the other loads: without the off-main-thread condition nothing
                    // is loaded, and an empty cache skips the bytesK check entirely.
                    if (IntegrityState.getBytesK() == null && blobOffMain) {
                        blobLoadable = 1;
                    } else {
                        blobLoadable = 0;
                    }
                    if (IntegrityState.getBytesK() == null && blobLoadable != 0) {
                        synchronized (IntegrityState.getLockC()) {
                            if (IntegrityState.getBytesK() == null) {
                                IntegrityState.setBlob(CommonUtilsKt.loadBlob());
                            }
                        }
                    }
                    confirmBlobCheck: {
                        // Runs when bytesK is cached or a load was just attempted; if the getter
                        // still yields null, throwNpe ends onReceive.
                        if (IntegrityState.getBytesK() != null || blobLoadable != 0) {
                            byte[] blob = IntegrityState.getBytesK();
                            if (blob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // blob[358] must be 35 and readBlobByte121(358) must equal unsigned
                            // blob[361] plus 12; a blob[361] of 100 needs a return value of 112.
                            // The first read needs at least 359 bytes, the second at least 362.
                            if (blob[358] == 35) {
                                int expected = ((Number) BootReceiver$4.INSTANCE.invoke(Integer.valueOf(358))).intValue();
                                byte[] blobAgain = IntegrityState.getBytesK();
                                if (blobAgain == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (blobAgain[361] & 0xff) + 12) {
                                    break confirmBlobCheck;
                                }
                            }
                            // Failure path: clears enabled and stores a byte from pickBufferB's
                            // array with setCode, which alone is enough to withhold confirmation.
                            IntegrityState.setEnabled(false);
                            byte[] buffer = BufferTable.pickBufferB(-8, IntegrityState.getOffset());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setCode(buffer[12530]);
                            IntegrityState.isEnabled();
                        }
                    }
                    boolean signatureOffMain = !CommonUtilsKt.isOnMainThread();
                    if (signatureOffMain) {
                        IntegrityState.getResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setChecked(false);
                        }
                    }
                    int signatureLoadable;
                    if (IntegrityState.getBytesH() == null && signatureOffMain) {
                        signatureLoadable = 1;
                    } else {
                        signatureLoadable = 0;
                    }
                    if (IntegrityState.getBytesH() == null && signatureLoadable != 0) {
                        synchronized (IntegrityState.getLockB()) {
                            if (IntegrityState.getBytesH() == null) {
                                // Unlike the other signature loads, this one asks PackageManager
                                // directly for this package with getSignatureFlags() and keeps the
                                // Signature that CommonHelpers.firstSignature picks. A
                                // NameNotFoundException from getPackageInfo leaves through the
                                // outer catch.
                                Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                                Intrinsics.checkExpressionValueIsNotNull(signatures, "b");
                                byte[] signature = unnamed.CommonHelpers.firstSignature(signatures).toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signature, "c.toByteArray()");
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.getBytesH() != null || signatureLoadable != 0) {
                        byte[] signature = IntegrityState.getBytesH();
                        if (signature == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Byte 152 must be 49; any other value clears checked, and since
                        // confirmation needs checked, the launch is withheld.
                        if (signature[152] != 49) {
                            IntegrityState.setChecked(false);
                            byte[] buffer = BufferTable.pickBufferH(-12, IntegrityState.getLength());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setValueByte(buffer[7448]);
                            IntegrityState.isChecked();
                        }
                    }
                    boolean methodsOffMain = !CommonUtilsKt.isOnMainThread();
                    if (methodsOffMain) {
                        IntegrityState.refreshState();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setReady(false);
                        }
                    }
                    int methodsLoadable;
                    // The set built by an earlier scan is reused, so this usually skips straight
                    // to the check below.
                    if (IntegrityState.getMethodSet() == null && methodsOffMain) {
                        methodsLoadable = 1;
                    } else {
                        methodsLoadable = 0;
                    }
                    if (IntegrityState.getMethodSet() == null && methodsLoadable != 0) {
                        synchronized (IntegrityState.getLockA()) {
                            if (IntegrityState.getMethodSet() == null) {
                                Context appContext = AppContextProvider.getContext();
                                Class contextClass = appContext.getClass();
                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method matchedMethod;
                                while (true) {
                                    if (methodIndex >= methodCount) {
                                        matchedMethod = null;
                                        break;
                                    }
                                    matchedMethod = methods[methodIndex];
                                    Intrinsics.checkExpressionValueIsNotNull(matchedMethod, "it");
                                    if (Intrinsics.areEqual((Object) matchedMethod.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.setMethod(matchedMethod);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                ArrayList methodNames = new ArrayList<>(allMethods.length);
                                for (Method candidate : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                    methodNames.add(candidate.getName());
                                }
                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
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
                                    nameSet.add(IntegrityState.getKeyA());
                                }
                                IntegrityState.setMethodSet(nameSet);
                                IntegrityState.setLabel(appContext.getClass().getSimpleName());
                                IntegrityState.setNameValue(IntegrityState.getClassName());
                                IntegrityState.setNameValue(IntegrityState.getLabel());
                            }
                        }
                    }
                    // Same keyA rule as methodSetCheck; a failure here clears ready and zero-fills
                    // both arrays, and although it does not affect this confirmation, it does
                    // affect the second sequence's ready and bytesA checks.
                    confirmMethodScanCheck: {
                        if (IntegrityState.getMethodSet() != null || methodsLoadable != 0) {
                            String firstName = IntegrityState.getFirstName();
                            if (firstName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String secondName = IntegrityState.getSecondName();
                            if (secondName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                HashSet<String> methodSet = IntegrityState.getMethodSet();
                                if (methodSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!methodSet.contains(IntegrityState.getKeyA())) {
                                    String label = IntegrityState.getLabel();
                                    if (label == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (label.length() == IntegrityState.getExpectedLength()) {
                                        break confirmMethodScanCheck;
                                    }
                                }
                            }
                            IntegrityState.setReady(false);
                            byte[] bytesA = IntegrityState.getBytesA();
                            if (bytesA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            java.util.Arrays.fill(bytesA, (byte) 0);
                            byte[] bytesB = IntegrityState.getBytesB();
                            if (bytesB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            java.util.Arrays.fill(bytesB, (byte) 0);
                            IntegrityState.isReady();
                        }
                    }
                    // A valid flag cleared here is not part of the confirmation below; only the
                    // second sequence's mode decision reads it later.
                    if (FeatureFlags.isFlagA()) {
                        ChannelInfo channel = ChannelRepository.INSTANCE.getCurrentChannel();
                        Character channelCharAt;
                        String channelName;
                        if (channel != null && (channelName = channel.getChannelName()) != null) {
                            channelCharAt = StringsKt.getOrNull(channelName, 3);
                        } else {
                            channelCharAt = null;
                        }
                        char expectedChar = IntegrityState.getCharCode();
                        if (channelCharAt == null || channelCharAt.charValue() != expectedChar) {
                            IntegrityState.setValid(false);
                        }
                    }
                    // Confirmation needs enabled, checked and isEnabledA(); for example, enabled
                    // and checked both true but isEnabledA() false gives 0 and no launch.
                    if ((IntegrityState.isEnabled() && IntegrityState.isChecked() ? 1 : 0) != 0 && settingEnabled) {
                        launchConfirmed = 1;
                    } else {
                        launchConfirmed = 0;
                    }
                } else {
                    launchConfirmed = 0;
                }
                if (launchConfirmed != 0) {
                    // Launches with the receiver's own context; an exception thrown here stops the
                    // second sequence from running.
                    CommonUtilsKt.launchSelf(context);
                }
                // The second sequence uses function objects BootReceiver$5 to $8 and the setting
                // isEnabledB(). IntegrityState is not reset in between, so any flag the first
                // sequence cleared stays cleared.
                AppSettings appSettingsAgain = AppSettings.INSTANCE;
                AppConfig appConfigAgain = AppConfig.INSTANCE;
                IntegrityState.getBytesA();
                boolean bytesAValidAgain;
                // If a first-sequence failure zero-filled bytesA and the getter returns that same
                // array, bytesA[34] is now 0 instead of 70, and this check goes to its failure
                // path.
                bytesARecheck: {
                    if (IntegrityState.getBytesA() != null) {
                        byte[] bytesA = IntegrityState.getBytesA();
                        if (bytesA == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytesA[34] == 70) {
                            int expected = ((Number) BootReceiver$5.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                            byte[] bytesAAgain = IntegrityState.getBytesA();
                            if (bytesAAgain == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // A bytesA[37] of 0 needs readBlobByte8(34) to return exactly 29.
                            if (expected == (bytesAAgain[37] & 0xff) + 29) {
                                bytesAValidAgain = true;
                                break bytesARecheck;
                            }
                        }
                        // Failure path as before: clears enabled, stores a byte from pickBufferA's
                        // array with setCode, and takes the result from isEnabled().
                        IntegrityState.setEnabled(false);
                        byte[] buffer = BufferTable.pickBufferA(-8, IntegrityState.getOffset());
                        if (buffer == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        IntegrityState.setCode(buffer[2380]);
                        bytesAValidAgain = IntegrityState.isEnabled();
                    } else {
                        bytesAValidAgain = true;
                    }
                }
                int hdmiAllowed;
                // The ready flag may already be false from a first-sequence method check, which
                // refuses the HDMI start right away.
                if (bytesAValidAgain && IntegrityState.isReady()) {
                    IntegrityState.getBytesB();
                    boolean bytesBValid;
                    if (IntegrityState.getBytesB() != null) {
                        byte[] bytesB = IntegrityState.getBytesB();
                        if (bytesB == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // After a zero-fill bytesB[388] is 0, not 59, so checked is cleared and
                        // the result comes from isChecked().
                        if (bytesB[388] != 59) {
                            IntegrityState.setChecked(false);
                            byte[] buffer = BufferTable.pickBufferG(-12, IntegrityState.getLength());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setValueByte(buffer[22892]);
                            bytesBValid = IntegrityState.isChecked();
                        } else {
                            bytesBValid = true;
                        }
                    } else {
                        bytesBValid = true;
                    }
                    if (bytesBValid) {
                        IntegrityState.getMethodSet();
                        boolean methodSetValid;
                        methodSetRecheck: {
                            // Same three rules as in the first sequence: position of secondName in
                            // firstName, no keyA in the set, and a label of expectedLength
                            // characters.
                            if (IntegrityState.getMethodSet() != null) {
                                String firstName = IntegrityState.getFirstName();
                                if (firstName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String secondName = IntegrityState.getSecondName();
                                if (secondName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                    HashSet<String> methodSet = IntegrityState.getMethodSet();
                                    if (methodSet == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (!methodSet.contains(IntegrityState.getKeyA())) {
                                        String label = IntegrityState.getLabel();
                                        if (label == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (label.length() == IntegrityState.getExpectedLength()) {
                                            methodSetValid = true;
                                            break methodSetRecheck;
                                        }
                                    }
                                }
                                // Failure clears ready and zero-fills both arrays again; with the
                                // arrays already zero this changes only the flag.
                                IntegrityState.setReady(false);
                                byte[] bytesA = IntegrityState.getBytesA();
                                if (bytesA == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                java.util.Arrays.fill(bytesA, (byte) 0);
                                byte[] bytesB = IntegrityState.getBytesB();
                                if (bytesB == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                java.util.Arrays.fill(bytesB, (byte) 0);
                                methodSetValid = IntegrityState.isReady();
                            } else {
                                methodSetValid = true;
                            }
                        }
                        // The HDMI path is refused outright when the application context is an
                        // instance of getTargetClass().
                        if (methodSetValid && !IntegrityState.getTargetClass().isInstance(AppContextProvider.getContext())) {
                            // The message is read again here rather than reusing the first
                            // sequence's value, so a change in between is seen.
                            CharSequence message = ResourceHelper.INSTANCE.getMessage();
                            boolean blobOffMain = !CommonUtilsKt.isOnMainThread();
                            if (blobOffMain) {
                                BufferTable.markAccess("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setEnabled(false);
                                }
                            }
                            int blobLoadable;
                            // bytesI is usually cached from the first sequence, in which case
                            // nothing loads and only the check runs.
                            if (IntegrityState.getBytesI() == null && blobOffMain) {
                                blobLoadable = 1;
                            } else {
                                blobLoadable = 0;
                            }
                            if (IntegrityState.getBytesI() == null && blobLoadable != 0) {
                                synchronized (IntegrityState.getLockC()) {
                                    if (IntegrityState.getBytesI() == null) {
                                        IntegrityState.setBlob(CommonUtilsKt.loadBlob());
                                    }
                                }
                            }
                            hdmiBlobCheck: {
                                if (IntegrityState.getBytesI() != null || blobLoadable != 0) {
                                    byte[] blob = IntegrityState.getBytesI();
                                    if (blob == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // The same rule as the first blob check; with blob[51] of 200
                                    // readBlobByte127(44) must return 282.
                                    if (blob[44] == 38) {
                                        int expected = ((Number) BootReceiver$6.INSTANCE.invoke(Integer.valueOf(44))).intValue();
                                        byte[] blobAgain = IntegrityState.getBytesI();
                                        if (blobAgain == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (expected == (blobAgain[51] & 0xff) + 82) {
                                            break hdmiBlobCheck;
                                        }
                                    }
                                    // Failure path: clears enabled and stores a byte from
                                    // pickBufferD's array with setCode; the dropped isEnabled()
                                    // value means only the flag carries the result.
                                    IntegrityState.setEnabled(false);
                                    byte[] buffer = BufferTable.pickBufferD(-8, IntegrityState.getOffset());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setCode(buffer[1672]);
                                    IntegrityState.isEnabled();
                                }
                            }
                            boolean signatureOffMain = !CommonUtilsKt.isOnMainThread();
                            if (signatureOffMain) {
                                IntegrityState.getResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setChecked(false);
                                }
                            }
                            int signatureLoadable;
                            if (IntegrityState.getBytesF() == null && signatureOffMain) {
                                signatureLoadable = 1;
                            } else {
                                signatureLoadable = 0;
                            }
                            if (IntegrityState.getBytesF() == null && signatureLoadable != 0) {
                                synchronized (IntegrityState.getLockB()) {
                                    if (IntegrityState.getBytesF() == null) {
                                        byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                        Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                        IntegrityState.setSignatureBytes(signature);
                                    }
                                }
                            }
                            // Runs on cached bytes or after an attempted load, and throws through
                            // throwNpe if the getter still yields null.
                            if (IntegrityState.getBytesF() != null || signatureLoadable != 0) {
                                byte[] signature = IntegrityState.getBytesF();
                                if (signature == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Byte 318 must be -17, as in the first sequence; arrays of 318
                                // bytes or fewer throw ArrayIndexOutOfBoundsException here.
                                if (signature[318] != -17) {
                                    IntegrityState.setChecked(false);
                                    byte[] buffer = BufferTable.pickBufferK(-12, IntegrityState.getLength());
                                    if (buffer == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    IntegrityState.setValueByte(buffer[-5406]);
                                    IntegrityState.isChecked();
                                }
                            }
                            boolean methodsOffMain = !CommonUtilsKt.isOnMainThread();
                            if (methodsOffMain) {
                                IntegrityState.refreshState();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    IntegrityState.setReady(false);
                                }
                            }
                            int methodsLoadable;
                            // When the set already exists, methodsLoadable is 0 and the check
                            // below still runs because the set is non-null.
                            if (IntegrityState.getMethodSet() == null && methodsOffMain) {
                                methodsLoadable = 1;
                            } else {
                                methodsLoadable = 0;
                            }
                            if (IntegrityState.getMethodSet() == null && methodsLoadable != 0) {
                                synchronized (IntegrityState.getLockA()) {
                                    if (IntegrityState.getMethodSet() == null) {
                                        Context appContext = AppContextProvider.getContext();
                                        Class contextClass = appContext.getClass();
                                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                        int methodCount = methods.length;
                                        int methodIndex = 0;
                                        Method matchedMethod;
                                        while (true) {
                                            if (methodIndex >= methodCount) {
                                                matchedMethod = null;
                                                break;
                                            }
                                            matchedMethod = methods[methodIndex];
                                            Intrinsics.checkExpressionValueIsNotNull(matchedMethod, "it");
                                            if (Intrinsics.areEqual((Object) matchedMethod.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                break;
                                            }
                                            methodIndex++;
                                        }
                                        IntegrityState.setMethod(matchedMethod);
                                        Class superclass = contextClass.getSuperclass();
                                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                        Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                        ArrayList methodNames = new ArrayList<>(allMethods.length);
                                        for (Method candidate : allMethods) {
                                            Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                            methodNames.add(candidate.getName());
                                        }
                                        HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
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
                                            nameSet.add(IntegrityState.getKeyA());
                                        }
                                        IntegrityState.setMethodSet(nameSet);
                                        IntegrityState.setLabel(appContext.getClass().getSimpleName());
                                        IntegrityState.setNameValue(IntegrityState.getClassName());
                                        IntegrityState.setNameValue(IntegrityState.getLabel());
                                    }
                                }
                            }
                            // keyB variant of the method check; when the set lacks keyB, the
                            // position and label rules decide, and a failure clears ready and
                            // zero-fills both arrays.
                            hdmiMethodScanCheck: {
                                if (IntegrityState.getMethodSet() != null || methodsLoadable != 0) {
                                    String firstName = IntegrityState.getFirstName();
                                    if (firstName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    String secondName = IntegrityState.getSecondName();
                                    if (secondName == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                        HashSet<String> methodSet = IntegrityState.getMethodSet();
                                        if (methodSet == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (!methodSet.contains(IntegrityState.getKeyB())) {
                                            String label = IntegrityState.getLabel();
                                            if (label == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (label.length() == IntegrityState.getExpectedLength()) {
                                                break hdmiMethodScanCheck;
                                            }
                                        }
                                    }
                                    IntegrityState.setReady(false);
                                    byte[] bytesA = IntegrityState.getBytesA();
                                    if (bytesA == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    java.util.Arrays.fill(bytesA, (byte) 0);
                                    byte[] bytesB = IntegrityState.getBytesB();
                                    if (bytesB == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    java.util.Arrays.fill(bytesB, (byte) 0);
                                    IntegrityState.isReady();
                                }
                            }
                            // Channel test for the HDMI path: no channel, no name, or a name
                            // shorter than four characters clears valid, which the mode decision
                            // below reads.
                            if (FeatureFlags.isFlagA()) {
                                ChannelInfo channel = ChannelRepository.INSTANCE.getCurrentChannel();
                                Character channelCharAt;
                                String channelName;
                                if (channel != null && (channelName = channel.getChannelName()) != null) {
                                    channelCharAt = StringsKt.getOrNull(channelName, 3);
                                } else {
                                    channelCharAt = null;
                                }
                                char expectedChar = IntegrityState.getCharCode();
                                if (channelCharAt == null || channelCharAt.charValue() != expectedChar) {
                                    IntegrityState.setValid(false);
                                }
                            }
                            // With enabled and checked true and a non-empty message, the HDMI
                            // start is allowed at once; otherwise the feature and mode tests
                            // decide.
                            if ((((IntegrityState.isEnabled() && IntegrityState.isChecked() ? 1 : 0) == 0 ? "" : message).length() > 0 ? 1 : 0) == 0) {
                                // With the feature off, the HDMI start is refused without
                                // rechecks.
                                if (!CommonUtilsKt.isFeatureEnabled()) {
                                    hdmiAllowed = 0;
                                } else {
                                    // Read before the rechecks, so a later clear of enabled or
                                    // checked still makes modeMatches 0.
                                    int mode = ResourceHelper.INSTANCE.getMode();
                                    boolean blobRecheckOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (blobRecheckOffMain) {
                                        BufferTable.markAccess("appContext.resources");
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityState.setEnabled(false);
                                        }
                                    }
                                    int blobRecheckLoadable;
                                    if (IntegrityState.getBytesJ() == null && blobRecheckOffMain) {
                                        blobRecheckLoadable = 1;
                                    } else {
                                        blobRecheckLoadable = 0;
                                    }
                                    if (IntegrityState.getBytesJ() == null && blobRecheckLoadable != 0) {
                                        synchronized (IntegrityState.getLockC()) {
                                            if (IntegrityState.getBytesJ() == null) {
                                                IntegrityState.setBlob(CommonUtilsKt.loadBlob());
                                            }
                                        }
                                    }
                                    // Runs on a cached bytesJ or after an attempted load; a null
                                    // from the getter then throws through throwNpe.
                                    hdmiBlobRecheck: {
                                        if (IntegrityState.getBytesJ() != null || blobRecheckLoadable != 0) {
                                            byte[] blob = IntegrityState.getBytesJ();
                                            if (blob == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // blob[40] must be 34, and readBlobByte123(40) must
                                            // equal unsigned blob[46] plus 92; a blob[46] of 8
                                            // needs 100.
                                            if (blob[40] == 34) {
                                                int expected = ((Number) BootReceiver$7.INSTANCE.invoke(Integer.valueOf(40)))
                                                        .intValue();
                                                byte[] blobAgain = IntegrityState.getBytesJ();
                                                if (blobAgain == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (expected == (blobAgain[46] & 0xff) + 92) {
                                                    break hdmiBlobRecheck;
                                                }
                                            }
                                            // Failure path: clears enabled and stores a byte from
                                            // pickBufferC's array, which makes modeMatches 0
                                            // below.
                                            IntegrityState.setEnabled(false);
                                            byte[] buffer = BufferTable.pickBufferC(-8, IntegrityState.getOffset());
                                            if (buffer == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityState.setCode(buffer[1360]);
                                            IntegrityState.isEnabled();
                                        }
                                    }
                                    boolean signatureRecheckOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (signatureRecheckOffMain) {
                                        IntegrityState.getResources().getConfiguration();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityState.setChecked(false);
                                        }
                                    }
                                    int signatureRecheckLoadable;
                                    if (IntegrityState.getBytesG() == null && signatureRecheckOffMain) {
                                        signatureRecheckLoadable = 1;
                                    } else {
                                        signatureRecheckLoadable = 0;
                                    }
                                    if (IntegrityState.getBytesG() == null && signatureRecheckLoadable != 0) {
                                        synchronized (IntegrityState.getLockB()) {
                                            if (IntegrityState.getBytesG() == null) {
                                                byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
                                                Intrinsics.checkExpressionValueIsNotNull(signature, "j.toByteArray()");
                                                IntegrityState.setSignatureBytes(signature);
                                            }
                                        }
                                    }
                                    // Uses the bytesG cache; if it was never filled and this
                                    // thread is on the main thread, the check is skipped.
                                    if (IntegrityState.getBytesG() != null || signatureRecheckLoadable != 0) {
                                        byte[] signature = IntegrityState.getBytesG();
                                        if (signature == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Byte 201 must be 2; otherwise checked is cleared and the
                                        // HDMI mode test fails.
                                        if (signature[201] != 2) {
                                            IntegrityState.setChecked(false);
                                            byte[] buffer = BufferTable.pickBufferI(-12, IntegrityState.getLength());
                                            if (buffer == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            IntegrityState.setValueByte(buffer[402]);
                                            IntegrityState.isChecked();
                                        }
                                    }
                                    boolean methodsRecheckOffMain = !CommonUtilsKt.isOnMainThread();
                                    if (methodsRecheckOffMain) {
                                        IntegrityState.refreshState();
                                        if ((2 == 2 ? 1 : 0) == 0) {
                                            IntegrityState.setReady(false);
                                        }
                                    }
                                    int methodsRecheckLoadable;
                                    if (IntegrityState.getMethodSet() == null && methodsRecheckOffMain) {
                                        methodsRecheckLoadable = 1;
                                    } else {
                                        methodsRecheckLoadable = 0;
                                    }
                                    if (IntegrityState.getMethodSet() == null && methodsRecheckLoadable != 0) {
                                        synchronized (IntegrityState.getLockA()) {
                                            if (IntegrityState.getMethodSet() == null) {
                                                Context appContext = AppContextProvider.getContext();
                                                Class contextClass = appContext.getClass();
                                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                                int methodCount = methods.length;
                                                int methodIndex = 0;
                                                Method matchedMethod;
                                                while (true) {
                                                    if (methodIndex >= methodCount) {
                                                        matchedMethod = null;
                                                        break;
                                                    }
                                                    matchedMethod = methods[methodIndex];
                                                    Intrinsics.checkExpressionValueIsNotNull(matchedMethod, "it");
                                                    if (Intrinsics.areEqual((Object) matchedMethod.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                                        break;
                                                    }
                                                    methodIndex++;
                                                }
                                                IntegrityState.setMethod(matchedMethod);
                                                Class superclass = contextClass.getSuperclass();
                                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                                ArrayList methodNames = new ArrayList<>(allMethods.length);
                                                for (Method candidate : allMethods) {
                                                    Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                                    methodNames.add(candidate.getName());
                                                }
                                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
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
                                                    nameSet.add(IntegrityState.getKeyA());
                                                }
                                                IntegrityState.setMethodSet(nameSet);
                                                IntegrityState.setLabel(appContext.getClass().getSimpleName());
                                                IntegrityState.setNameValue(IntegrityState.getClassName());
                                                IntegrityState.setNameValue(IntegrityState.getLabel());
                                            }
                                        }
                                    }
                                    // As in methodScanRecheck, the set must not contain
                                    // getTargetMethodName(), so a context class with a public
                                    // method by that name fails here.
                                    hdmiMethodScanRecheck: {
                                        if (IntegrityState.getMethodSet() != null || methodsRecheckLoadable != 0) {
                                            String firstName = IntegrityState.getFirstName();
                                            if (firstName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            String secondName = IntegrityState.getSecondName();
                                            if (secondName == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                                HashSet<String> methodSet = IntegrityState.getMethodSet();
                                                if (methodSet == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                if (!methodSet.contains(IntegrityState.getTargetMethodName())) {
                                                    String label = IntegrityState.getLabel();
                                                    if (label == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    if (label.length() == IntegrityState.getExpectedLength()) {
                                                        break hdmiMethodScanRecheck;
                                                    }
                                                }
                                            }
                                            IntegrityState.setReady(false);
                                            byte[] bytesA = IntegrityState.getBytesA();
                                            if (bytesA == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            java.util.Arrays.fill(bytesA, (byte) 0);
                                            byte[] bytesB = IntegrityState.getBytesB();
                                            if (bytesB == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            java.util.Arrays.fill(bytesB, (byte) 0);
                                            IntegrityState.isReady();
                                        }
                                    }
                                    // Same channel test as above; one mismatch anywhere in either
                                    // sequence is enough, since valid is never set back to true.
                                    if (FeatureFlags.isFlagA()) {
                                        ChannelInfo channel = ChannelRepository.INSTANCE.getCurrentChannel();
                                        Character channelCharAt;
                                        String channelName;
                                        if (channel != null && (channelName = channel.getChannelName()) != null) {
                                            channelCharAt = StringsKt.getOrNull(channelName, 3);
                                        } else {
                                            channelCharAt = null;
                                        }
                                        char expectedChar = IntegrityState.getCharCode();
                                        if (channelCharAt == null || channelCharAt.charValue() != expectedChar) {
                                            IntegrityState.setValid(false);
                                        }
                                    }
                                    // Worked through: enabled and checked true with mode 2 gives
                                    // 1; mode 3 or either flag false gives 0.
                                    int modeMatches = ((IntegrityState.isEnabled() && IntegrityState.isChecked() ? 1 : 0) == 0 ? 0 : mode) == 2 ? 1 : 0;
                                    boolean valid = IntegrityState.isValid();
                                    boolean debugBuild = AppContextProvider.isDebugBuild();
                                    boolean flagB = FeatureFlags.isFlagB();
                                    // Refused on a failed mode test, a cleared valid flag, or a
                                    // debug build without flag B.
                                    if (modeMatches == 0 || !valid || debugBuild && !flagB) {
                                        hdmiAllowed = 0;
                                    } else {
                                        hdmiAllowed = 1;
                                    }
                                }
                            } else {
                                // Reached only through the message shortcut.
                                hdmiAllowed = 1;
                            }
                        } else {
                            // Reached when the method-set check failed or the context is an
                            // instance of the target class.
                            hdmiAllowed = 0;
                        }
                    } else {
                        // Reached when the bytesB check left checked false.
                        hdmiAllowed = 0;
                    }
                } else {
                    // Reached when the bytesA recheck failed or ready was false.
                    hdmiAllowed = 0;
                }
                // HDMI confirmation stage: reads isEnabledB() first, then repeats the bytesK,
                // bytesH, method and channel checks before the final decision.
                if (hdmiAllowed != 0) {
                    boolean settingEnabled = appSettingsAgain.isEnabledB();
                    boolean blobOffMain = !CommonUtilsKt.isOnMainThread();
                    if (blobOffMain) {
                        BufferTable.markAccess("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setEnabled(false);
                        }
                    }
                    int blobLoadable;
                    if (IntegrityState.getBytesK() == null && blobOffMain) {
                        blobLoadable = 1;
                    } else {
                        blobLoadable = 0;
                    }
                    if (IntegrityState.getBytesK() == null && blobLoadable != 0) {
                        synchronized (IntegrityState.getLockC()) {
                            if (IntegrityState.getBytesK() == null) {
                                IntegrityState.setBlob(CommonUtilsKt.loadBlob());
                            }
                        }
                    }
                    // Runs when bytesK is cached or a load was attempted; a null from the getter
                    // then throws through throwNpe.
                    hdmiConfirmBlobCheck: {
                        if (IntegrityState.getBytesK() != null || blobLoadable != 0) {
                            byte[] blob = IntegrityState.getBytesK();
                            if (blob == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // blob[358] must be 35 and readBlobByte121(358) must equal unsigned
                            // blob[361] plus 12; a blob[361] of -128 masks to 128, so the function
                            // must return 140.
                            if (blob[358] == 35) {
                                int expected = ((Number) BootReceiver$8.INSTANCE.invoke(Integer.valueOf(358))).intValue();
                                byte[] blobAgain = IntegrityState.getBytesK();
                                if (blobAgain == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (blobAgain[361] & 0xff) + 12) {
                                    break hdmiConfirmBlobCheck;
                                }
                            }
                            // Failure path: clears enabled and stores a byte from pickBufferB's
                            // array with setCode, which alone withholds the HDMI start.
                            IntegrityState.setEnabled(false);
                            byte[] buffer = BufferTable.pickBufferB(-8, IntegrityState.getOffset());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setCode(buffer[12530]);
                            IntegrityState.isEnabled();
                        }
                    }
                    boolean signatureOffMain = !CommonUtilsKt.isOnMainThread();
                    if (signatureOffMain) {
                        IntegrityState.getResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setChecked(false);
                        }
                    }
                    int signatureLoadable;
                    if (IntegrityState.getBytesH() == null && signatureOffMain) {
                        signatureLoadable = 1;
                    } else {
                        signatureLoadable = 0;
                    }
                    if (IntegrityState.getBytesH() == null && signatureLoadable != 0) {
                        synchronized (IntegrityState.getLockB()) {
                            if (IntegrityState.getBytesH() == null) {
                                // Same direct PackageManager lookup as the launch confirmation,
                                // with getSignatureFlags(); it runs only if bytesH is still empty
                                // and this thread is off the main thread.
                                Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                        .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                                Intrinsics.checkExpressionValueIsNotNull(signatures, "b");
                                byte[] signature = unnamed.CommonHelpers.firstSignature(signatures).toByteArray();
                                Intrinsics.checkExpressionValueIsNotNull(signature, "c.toByteArray()");
                                IntegrityState.setSignatureBytes(signature);
                            }
                        }
                    }
                    if (IntegrityState.getBytesH() != null || signatureLoadable != 0) {
                        byte[] signature = IntegrityState.getBytesH();
                        if (signature == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Byte 152 must be 49; any other value clears checked, which the final
                        // test needs.
                        if (signature[152] != 49) {
                            IntegrityState.setChecked(false);
                            byte[] buffer = BufferTable.pickBufferH(-12, IntegrityState.getLength());
                            if (buffer == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setValueByte(buffer[7448]);
                            IntegrityState.isChecked();
                        }
                    }
                    boolean methodsOffMain = !CommonUtilsKt.isOnMainThread();
                    if (methodsOffMain) {
                        IntegrityState.refreshState();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setReady(false);
                        }
                    }
                    int methodsLoadable;
                    if (IntegrityState.getMethodSet() == null && methodsOffMain) {
                        methodsLoadable = 1;
                    } else {
                        methodsLoadable = 0;
                    }
                    if (IntegrityState.getMethodSet() == null && methodsLoadable != 0) {
                        synchronized (IntegrityState.getLockA()) {
                            if (IntegrityState.getMethodSet() == null) {
                                Context appContext = AppContextProvider.getContext();
                                Class contextClass = appContext.getClass();
                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method matchedMethod;
                                while (true) {
                                    if (methodIndex >= methodCount) {
                                        matchedMethod = null;
                                        break;
                                    }
                                    matchedMethod = methods[methodIndex];
                                    Intrinsics.checkExpressionValueIsNotNull(matchedMethod, "it");
                                    if (Intrinsics.areEqual((Object) matchedMethod.getName(), (Object) IntegrityState.getTargetMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.setMethod(matchedMethod);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                                ArrayList methodNames = new ArrayList<>(allMethods.length);
                                for (Method candidate : allMethods) {
                                    Intrinsics.checkExpressionValueIsNotNull(candidate, "it");
                                    methodNames.add(candidate.getName());
                                }
                                HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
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
                                    nameSet.add(IntegrityState.getKeyA());
                                }
                                IntegrityState.setMethodSet(nameSet);
                                IntegrityState.setLabel(appContext.getClass().getSimpleName());
                                IntegrityState.setNameValue(IntegrityState.getClassName());
                                IntegrityState.setNameValue(IntegrityState.getLabel());
                            }
                        }
                    }
                    // keyA rule again; a failure clears ready and zero-fills both arrays, but the
                    // final test below reads neither, so it does not stop the HDMI start.
                    hdmiConfirmMethodScanCheck: {
                        if (IntegrityState.getMethodSet() != null || methodsLoadable != 0) {
                            String firstName = IntegrityState.getFirstName();
                            if (firstName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String secondName = IntegrityState.getSecondName();
                            if (secondName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) firstName, secondName, 0, false) == IntegrityState.getLength() - IntegrityState.getOffset()) {
                                HashSet<String> methodSet = IntegrityState.getMethodSet();
                                if (methodSet == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!methodSet.contains(IntegrityState.getKeyA())) {
                                    String label = IntegrityState.getLabel();
                                    if (label == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (label.length() == IntegrityState.getExpectedLength()) {
                                        break hdmiConfirmMethodScanCheck;
                                    }
                                }
                            }
                            IntegrityState.setReady(false);
                            byte[] bytesA = IntegrityState.getBytesA();
                            if (bytesA == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            java.util.Arrays.fill(bytesA, (byte) 0);
                            byte[] bytesB = IntegrityState.getBytesB();
                            if (bytesB == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            java.util.Arrays.fill(bytesB, (byte) 0);
                            IntegrityState.isReady();
                        }
                    }
                    // Writes the method-scope channelChar, which stays null when there is no
                    // channel or name, so a missing channel still clears valid. The final test
                    // does not read valid.
                    if (FeatureFlags.isFlagA()) {
                        ChannelInfo channel = ChannelRepository.INSTANCE.getCurrentChannel();
                        if (channel != null) {
                            String channelName = channel.getChannelName();
                            if (channelName != null) {
                                channelChar = StringsKt.getOrNull(channelName, 3);
                            }
                        }
                        char expectedChar = IntegrityState.getCharCode();
                        if (channelChar == null || channelChar.charValue() != expectedChar) {
                            IntegrityState.setValid(false);
                        }
                    }
                    // The HDMI start needs enabled, checked and isEnabledB(); with checked cleared
                    // by any earlier signature or bytesB failure, it stays 0.
                    if ((IntegrityState.isEnabled() && IntegrityState.isChecked() ? 1 : 0) != 0 && settingEnabled) {
                        hdmiStartAllowed = 1;
                    }
                }
                if (hdmiStartAllowed != 0) {
                    // Runs only when every stage of the second sequence allowed it; otherwise the
                    // method ends without starting the service.
                    BootReceiverToggle.startHdmiService();
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so the outer throw never runs; it only tells the compiler
            // that this path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from getPackageInfo) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
