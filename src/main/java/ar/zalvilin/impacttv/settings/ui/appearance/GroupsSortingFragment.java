/*
 * Shows the appearance settings screen for choosing how groups are sorted: by playlist order
 * (value 0) or by name (value 1). When the screen is built, a chain of checks decides whether the
 * stored sorting is read at all. The checks look at cached resource bytes and signing-certificate
 * bytes, at reflection data about the application context, and at the current channel name. When
 * they fail, value 0 is shown instead. Marked and plain icons then flag the active option, and the
 * list scrolls to it. A click on either option reruns the checks, stores the chosen value or 0,
 * and pops the parent fragment's child back stack. Check flags, offsets, blobs and reflection data
 * all live in static AppSettingsCache state, so each step reads flags that earlier steps set and
 * may clear flags that later steps read.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.BootReceiverToggle;
import unnamed.ChannelInfo;
import unnamed.ChannelInfoHolder;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceHelper;
import ar.zalvilin.impacttv.R;
import java.util.Arrays;

/**
 * Preference screen with two options whose keys are groupsSortingByPlaylistOrder and
 * groupsSortingByName. onCreatePreferences marks the stored choice and onPreferenceTreeClick
 * stores a new one, and both go through AppSettingsCache state that persists across calls.
 */
public final class GroupsSortingFragment extends LeanbackPreferenceFragmentCompat {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflates the preference tree before any lookup. findPreference at the end of this method
        // returns null for keys that are not yet loaded, and the icon updates would then be
        // skipped without error.
        setPreferencesFromResource(R.xml.settings_appearance, rootKey);
        AppSettings settings = AppSettings.INSTANCE;
        AppConfig appConfig = AppConfig.INSTANCE;
        AppSettingsCache.getResourceBlob();
        byte[] initialResourceBlob = AppSettingsCache.getResourceBlob();
        Character channelChar = null;
        int keyIndex = 0;
        // Resource, signature and context checks decide whether the stored sorting is marked as selected
        boolean resourceCheckOk;
        // The labeled block lets a passing comparison break out with resourceCheckOk true, while
        // each failing path falls through to the failure handling. A null resource blob counts as
        // passing, so nothing is compared before the blob exists.
        resourceCheck: {
            if (initialResourceBlob != null) {
                byte[] resourceBlob = AppSettingsCache.getResourceBlob();
                // Both conditions must hold. The byte at 34 must equal 70, and readBlobByte8(34),
                // reached through GroupsSortingFragment$1, must equal the unsigned byte at 37 plus
                // 29. Masking with 0xff turns a stored -1 into 255, so that case needs 284, and a
                // stored 16 needs 45.
                if (resourceBlob[34] == 70) {
                    int expected = ((Number) GroupsSortingFragment$1.INSTANCE.invoke(Integer.valueOf(34))).intValue();
                    byte[] checkedBlob = AppSettingsCache.getResourceBlob();
                    if (expected == (checkedBlob[37] & 0xff) + 29) {
                        resourceCheckOk = true;
                        break resourceCheck;
                    }
                }
                // On failure the resource flag is cleared and resourceOffset is replaced by a byte
                // taken from the blob that resolveResourceBlob returns. Every context check later
                // compares against signatureOffset minus resourceOffset, so this write also
                // changes the outcome of those checks. resourceCheckOk then takes whatever
                // isResourceCheckPassed reports afterwards.
                AppSettingsCache.setResourceCheckPassed(false);
                byte[] resolvedBlob = CommonHelpers.resolveResourceBlob(-8, AppSettingsCache.getResourceOffset());
                AppSettingsCache.setResourceOffset(resolvedBlob[2380]);
                resourceCheckOk = AppSettingsCache.isResourceCheckPassed();
            } else {
                resourceCheckOk = true;
            }
        }
        int sortingAvailable;
        // The rest of the decision runs only when the resource step passed and the context flag is
        // still set. Otherwise sortingAvailable is 0, the stored sorting is never read, and the
        // playlist-order option ends up marked.
        if (resourceCheckOk && AppSettingsCache.isContextCheckPassed()) {
            AppSettingsCache.getSignatureBlob();
            boolean signatureCheckOk;
            // A missing signature blob passes, as the resource blob does. A present one fails only
            // when its byte at 388 differs from 59. That failure clears the signature flag,
            // replaces signatureOffset from the resolved blob and reads the flag back.
            if (AppSettingsCache.getSignatureBlob() != null) {
                byte[] signatureBlob = AppSettingsCache.getSignatureBlob();
                if (signatureBlob[388] != 59) {
                    AppSettingsCache.setSignatureCheckPassed(false);
                    byte[] resolvedBlob = CommonHelpers.resolveSignatureBlob(-12, AppSettingsCache.getSignatureOffset());
                    AppSettingsCache.setSignatureOffset(resolvedBlob[22892]);
                    signatureCheckOk = AppSettingsCache.isSignatureCheckPassed();
                } else {
                    signatureCheckOk = true;
                }
            } else {
                signatureCheckOk = true;
            }
            if (signatureCheckOk) {
                AppSettingsCache.getMethodNames();
                boolean contextCheckOk;
                contextCheck: {
                    // Context check on cached reflection data. With no method-name set cached yet,
                    // it passes. Otherwise it needs all three tests below, and any miss clears the
                    // context flag and zeroes both blobs.
                    if (AppSettingsCache.getMethodNames() != null) {
                        String copiedSuperclassName = AppSettingsCache.getSuperclassNameCopy();
                        String contextClassName = AppSettingsCache.getContextClassName();
                        // StringsKt.indexOf with ignoreCase false returns the first position of
                        // contextClassName inside the copied superclass name, or -1 when the name
                        // is absent. That position must equal signatureOffset minus
                        // resourceOffset. With offsets 5 and 5, the class name must start at index
                        // 0; with an absent name, the difference must be -1.
                        if (StringsKt.indexOf((CharSequence) copiedSuperclassName, contextClassName, 0, false) == AppSettingsCache.getSignatureOffset() - AppSettingsCache.getResourceOffset()) {
                            HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                            // Here the excluded name is getFallbackMethodName. The collection code
                            // adds that name to the set when the context class directly implements
                            // getTargetInterface, so such a context fails this step. The last test
                            // compares the length of the uncopied superclass name with
                            // getExpectedNameLength.
                            if (!methodNames.contains(AppSettingsCache.getFallbackMethodName())) {
                                String superclassName = AppSettingsCache.getSuperclassName();
                                if (superclassName.length() == AppSettingsCache.getExpectedNameLength()) {
                                    contextCheckOk = true;
                                    break contextCheck;
                                }
                            }
                        }
                        AppSettingsCache.setContextCheckPassed(false);
                        byte[] resourceBlob = AppSettingsCache.getResourceBlob();
                        // Arrays.fill writes zeros into the arrays that the two getters return, so
                        // later byte comparisons that read those arrays compare against 0.
                        // contextCheckOk is then whatever isContextCheckPassed reports.
                        Arrays.fill(resourceBlob, (byte) 0);
                        byte[] signatureBlob = AppSettingsCache.getSignatureBlob();
                        Arrays.fill(signatureBlob, (byte) 0);
                        contextCheckOk = AppSettingsCache.isContextCheckPassed();
                    } else {
                        contextCheckOk = true;
                    }
                }
                // Enters the main decision only when the context check passed and the context from
                // AppContextProvider is not an instance of getCheckedContextClass. In the other
                // case sortingAvailable becomes 0 further down.
                if (contextCheckOk && !AppSettingsCache.getCheckedContextClass().isInstance(AppContextProvider.getContext())) {
                    // Read before the checks run. It is used only at the end, and only if both the
                    // resource and signature flags are still set at that point.
                    CharSequence resourceText = ResourceHelper.INSTANCE.getResourceString();
                    // Lazy loading of the resource blob copy is allowed only when isOnMainThread
                    // returns false. When it returns true, loadResourceBlob stays 0, nothing is
                    // loaded here, and the check below runs only if a copy already exists.
                    boolean needsResources = !CommonUtilsKt.isOnMainThread();
                    if (needsResources) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            AppSettingsCache.setResourceCheckPassed(false);
                        }
                    }
                    int loadResourceBlob;
                    if (AppSettingsCache.getResourceBlobCopy() == null && needsResources) {
                        loadResourceBlob = 1;
                    } else {
                        loadResourceBlob = 0;
                    }
                    if (AppSettingsCache.getResourceBlobCopy() == null && loadResourceBlob != 0) {
                        // Double-checked locking: the null test is repeated under getResourceLock,
                        // so two threads that both pass the outer test load getBlobFirst only
                        // once.
                        synchronized (AppSettingsCache.getResourceLock()) {
                            if (AppSettingsCache.getResourceBlobCopy() == null) {
                                AppSettingsCache.setResourceBlob(CommonUtilsKt.getBlobFirst());
                            }
                        }
                    }
                    resourceBlobCheck: {
                        // Runs when a copy exists or this call just loaded one. Passing needs the
                        // byte at 44 to equal 38, and readBlobByte127(44), via
                        // GroupsSortingFragment$2, to equal the unsigned byte at 51 plus 82; for a
                        // byte of 10 that is 92. A miss clears the resource flag and replaces
                        // resourceOffset.
                        if (AppSettingsCache.getResourceBlobCopy() != null || loadResourceBlob != 0) {
                            byte[] blob = AppSettingsCache.getResourceBlobCopy();
                            if (blob[44] == 38) {
                                int expected = ((Number) GroupsSortingFragment$2.INSTANCE.invoke(Integer.valueOf(44))).intValue();
                                byte[] checkedBlob = AppSettingsCache.getResourceBlobCopy();
                                if (expected == (checkedBlob[51] & 0xff) + 82) {
                                    break resourceBlobCheck;
                                }
                            }
                            AppSettingsCache.setResourceCheckPassed(false);
                            byte[] resolvedBlob = CommonHelpers.resolveResourceBlobCopy(-8, AppSettingsCache.getResourceOffset());
                            AppSettingsCache.setResourceOffset(resolvedBlob[1672]);
                            AppSettingsCache.isResourceCheckPassed();
                        }
                    }
                    boolean needsConfiguration = !CommonUtilsKt.isOnMainThread();
                    if (needsConfiguration) {
                        AppSettingsCache.getAppResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            AppSettingsCache.setSignatureCheckPassed(false);
                        }
                    }
                    int loadSignatureBlob;
                    if (AppSettingsCache.getSignatureBlobCopy() == null && needsConfiguration) {
                        loadSignatureBlob = 1;
                    } else {
                        loadSignatureBlob = 0;
                    }
                    // Same lazy pattern for the signature copy. Under getSignatureLock, the bytes
                    // of the PackageInfo.signatures entry at getSignatureIndex are loaded once,
                    // and only when not on the main thread.
                    if (AppSettingsCache.getSignatureBlobCopy() == null && loadSignatureBlob != 0) {
                        synchronized (AppSettingsCache.getSignatureLock()) {
                            if (AppSettingsCache.getSignatureBlobCopy() == null) {
                                byte[] signatureBytes = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
                                AppSettingsCache.setSignatureBlob(signatureBytes);
                            }
                        }
                    }
                    // The signature copy passes when its byte at 318 equals -17, since Java bytes
                    // are signed. Any other value clears the signature flag.
                    if (AppSettingsCache.getSignatureBlobCopy() != null || loadSignatureBlob != 0) {
                        byte[] blob = AppSettingsCache.getSignatureBlobCopy();
                        if (blob[318] != -17) {
                            AppSettingsCache.setSignatureCheckPassed(false);
                            byte[] resolvedBlob = CommonHelpers.resolveSignatureBlobCopy(-12, AppSettingsCache.getSignatureOffset());
                            AppSettingsCache.setSignatureOffset(resolvedBlob[-5406]);
                            AppSettingsCache.isSignatureCheckPassed();
                        }
                    }
                    // The context reflection data is gathered lazily in the same way. When on the
                    // main thread, loadContextInfo stays 0 and the check below uses whatever an
                    // earlier call left in AppSettingsCache.
                    boolean needsContextInfo = !CommonUtilsKt.isOnMainThread();
                    if (needsContextInfo) {
                        AppSettingsCache.getCurrentConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            AppSettingsCache.setContextCheckPassed(false);
                        }
                    }
                    int loadContextInfo;
                    if (AppSettingsCache.getMethodNames() == null && needsContextInfo) {
                        loadContextInfo = 1;
                    } else {
                        loadContextInfo = 0;
                    }
                    // Builds the reflection data once, under getContextLock, and stores it in
                    // AppSettingsCache for the context checks in this class to read.
                    if (AppSettingsCache.getMethodNames() == null && loadContextInfo != 0) {
                        synchronized (AppSettingsCache.getContextLock()) {
                            if (AppSettingsCache.getMethodNames() == null) {
                                Context context = AppContextProvider.getContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                int methodCount = methods.length;
                                int methodIndex = 0;
                                Method method;
                                // Linear search over the public methods, inherited ones included,
                                // for the first whose name equals getTargetMethodName. getMethods
                                // returns them in no fixed order, so with overloads any one of
                                // them may be picked. method stays null when none matches.
                                while (true) {
                                    if (methodIndex >= methodCount) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getTargetMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                AppSettingsCache.setTargetMethod(method);
                                // getSuperclass returns null only for Object, interfaces,
                                // primitives and void; in that case the stored superclass name is
                                // null too.
                                Class superclass = contextClass.getSuperclass();
                                AppSettingsCache.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                Collection methodNameList = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    methodNameList.add(each.getName());
                                }
                                // A hash set of all public method names. Overloads collapse into
                                // one entry, so the set answers only whether some method of that
                                // name exists.
                                HashSet methodNames = CollectionsKt.toHashSet((Iterable) methodNameList);
                                // getInterfaces lists only the interfaces declared directly on the
                                // context's class. An interface implemented only by a superclass
                                // leaves implementsTarget at 0, and the fallback name is not
                                // added.
                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int implementsTarget;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsTarget = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getTargetInterface())) {
                                        implementsTarget = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsTarget != 0) {
                                    methodNames.add(AppSettingsCache.getFallbackMethodName());
                                }
                                // Stores the set, the class simple name, and copies of the target
                                // method and superclass name. The checks read the superclass copy
                                // for indexOf but the original for the length test, so both are
                                // written here together.
                                AppSettingsCache.setMethodNames(methodNames);
                                AppSettingsCache.setContextClassName(context.getClass().getSimpleName());
                                AppSettingsCache.setTargetMethodCopy(AppSettingsCache.getTargetMethod());
                                AppSettingsCache.setSuperclassNameCopy(AppSettingsCache.getSuperclassName());
                            }
                        }
                    }
                    contextInfoCheck: {
                        if (AppSettingsCache.getMethodNames() != null || loadContextInfo != 0) {
                            String copiedSuperclassName = AppSettingsCache.getSuperclassNameCopy();
                            String contextClassName = AppSettingsCache.getContextClassName();
                            if (StringsKt.indexOf((CharSequence) copiedSuperclassName, contextClassName, 0, false) == AppSettingsCache.getSignatureOffset() - AppSettingsCache.getResourceOffset()) {
                                HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                                // This occurrence excludes getCheckedMethodName. The other context
                                // checks in this class exclude getFallbackMethodName,
                                // getTargetMethodName or the found method's name, so the same
                                // cached set can pass one check and fail another.
                                if (!methodNames.contains(AppSettingsCache.getCheckedMethodName())) {
                                    String superclassName = AppSettingsCache.getSuperclassName();
                                    if (superclassName.length() == AppSettingsCache.getExpectedNameLength()) {
                                        break contextInfoCheck;
                                    }
                                }
                            }
                            AppSettingsCache.setContextCheckPassed(false);
                            byte[] resourceBlob = AppSettingsCache.getResourceBlob();
                            Arrays.fill(resourceBlob, (byte) 0);
                            byte[] signatureBlob = AppSettingsCache.getSignatureBlob();
                            Arrays.fill(signatureBlob, (byte) 0);
                            AppSettingsCache.isContextCheckPassed();
                        }
                    }
                    // When the channel check is enabled, the fourth character of the current
                    // channel name must equal getChannelCheckChar. getOrNull returns null for a
                    // missing channel, a null name, or a name shorter than four characters, and
                    // each of these clears the channel flag. A name like "ABCD" passes only if the
                    // expected char is 'D'.
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        ChannelInfo channel = ChannelInfoHolder.INSTANCE.getCurrent();
                        Character currentChar;
                        String channelName;
                        if (channel != null && (channelName = channel.getName()) != null) {
                            currentChar = StringsKt.getOrNull(channelName, 3);
                        } else {
                            currentChar = null;
                        }
                        char expectedChar = AppSettingsCache.getChannelCheckChar();
                        if (currentChar == null || currentChar.charValue() != expectedChar) {
                            AppSettingsCache.setChannelCheckPassed(false);
                        }
                    }
                    // If both flags are still set, the text read earlier is tested; otherwise the
                    // empty string is. Non-empty text makes sorting available at once. Empty text,
                    // from a cleared flag or an empty resource string, falls through to the
                    // activation path. Example: flags set with text "x" gives 1, and a cleared
                    // signature flag gives "" and the activation path.
                    if ((((AppSettingsCache.isResourceCheckPassed() && AppSettingsCache.isSignatureCheckPassed() ? 1 : 0) == 0 ? "" : resourceText).length() > 0 ? 1 : 0) == 0) {
                        // Without activation the stored sorting is not read, and value 0 is shown.
                        if (!CommonUtilsKt.isActivated()) {
                            sortingAvailable = 0;
                        } else {
                            // The count is read before the snapshot checks below run, but it only
                            // counts at the end if the resource and signature flags survive those
                            // checks.
                            int resourceCount = ResourceHelper.INSTANCE.getResourceCount();
                            boolean needsSnapshotResources = !CommonUtilsKt.isOnMainThread();
                            if (needsSnapshotResources) {
                                CommonHelpers.getAppConfiguration("appContext.resources");
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    AppSettingsCache.setResourceCheckPassed(false);
                                }
                            }
                            int loadResourceSnapshot;
                            if (AppSettingsCache.getResourceBlobSnapshot() == null && needsSnapshotResources) {
                                loadResourceSnapshot = 1;
                            } else {
                                loadResourceSnapshot = 0;
                            }
                            if (AppSettingsCache.getResourceBlobSnapshot() == null && loadResourceSnapshot != 0) {
                                synchronized (AppSettingsCache.getResourceLock()) {
                                    if (AppSettingsCache.getResourceBlobSnapshot() == null) {
                                        AppSettingsCache.setResourceBlob(CommonUtilsKt.getBlobFirst());
                                    }
                                }
                            }
                            // The snapshot blob passes when its byte at 40 equals 34 and
                            // readBlobByte123(40), via GroupsSortingFragment$3, equals the
                            // unsigned byte at 46 plus 92. For a byte of 0 that sum is 92; for
                            // -128 it is 220.
                            resourceSnapshotCheck: {
                                if (AppSettingsCache.getResourceBlobSnapshot() != null || loadResourceSnapshot != 0) {
                                    byte[] blob = AppSettingsCache.getResourceBlobSnapshot();
                                    if (blob[40] == 34) {
                                        int expected = ((Number) GroupsSortingFragment$3.INSTANCE.invoke(Integer.valueOf(40)))
                                                .intValue();
                                        byte[] checkedBlob = AppSettingsCache.getResourceBlobSnapshot();
                                        if (expected == (checkedBlob[46] & 0xff) + 92) {
                                            break resourceSnapshotCheck;
                                        }
                                    }
                                    AppSettingsCache.setResourceCheckPassed(false);
                                    byte[] resolvedBlob = CommonHelpers.resolveResourceBlobSnapshot(-8, AppSettingsCache.getResourceOffset());
                                    AppSettingsCache.setResourceOffset(resolvedBlob[1360]);
                                    AppSettingsCache.isResourceCheckPassed();
                                }
                            }
                            boolean needsSnapshotConfiguration = !CommonUtilsKt.isOnMainThread();
                            if (needsSnapshotConfiguration) {
                                AppSettingsCache.getAppResources().getConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    AppSettingsCache.setSignatureCheckPassed(false);
                                }
                            }
                            int loadSignatureSnapshot;
                            if (AppSettingsCache.getSignatureBlobSnapshot() == null && needsSnapshotConfiguration) {
                                loadSignatureSnapshot = 1;
                            } else {
                                loadSignatureSnapshot = 0;
                            }
                            if (AppSettingsCache.getSignatureBlobSnapshot() == null && loadSignatureSnapshot != 0) {
                                synchronized (AppSettingsCache.getSignatureLock()) {
                                    if (AppSettingsCache.getSignatureBlobSnapshot() == null) {
                                        byte[] signatureBytes = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
                                        AppSettingsCache.setSignatureBlob(signatureBytes);
                                    }
                                }
                            }
                            // The signature snapshot must hold 2 at position 201. Any other value
                            // clears the signature flag and replaces signatureOffset from
                            // resolveSignatureBlobSnapshot.
                            if (AppSettingsCache.getSignatureBlobSnapshot() != null || loadSignatureSnapshot != 0) {
                                byte[] blob = AppSettingsCache.getSignatureBlobSnapshot();
                                if (blob[201] != 2) {
                                    AppSettingsCache.setSignatureCheckPassed(false);
                                    byte[] resolvedBlob = CommonHelpers.resolveSignatureBlobSnapshot(-12, AppSettingsCache.getSignatureOffset());
                                    AppSettingsCache.setSignatureOffset(resolvedBlob[402]);
                                    AppSettingsCache.isSignatureCheckPassed();
                                }
                            }
                            boolean needsSnapshotContext = !CommonUtilsKt.isOnMainThread();
                            if (needsSnapshotContext) {
                                AppSettingsCache.getCurrentConfiguration();
                                if ((2 == 2 ? 1 : 0) == 0) {
                                    AppSettingsCache.setContextCheckPassed(false);
                                }
                            }
                            int loadSnapshotContext;
                            if (AppSettingsCache.getMethodNames() == null && needsSnapshotContext) {
                                loadSnapshotContext = 1;
                            } else {
                                loadSnapshotContext = 0;
                            }
                            // The same collection as above, again guarded by a null set. Once any
                            // of these blocks stores a set, the others skip collection while that
                            // set stays non-null.
                            if (AppSettingsCache.getMethodNames() == null && loadSnapshotContext != 0) {
                                synchronized (AppSettingsCache.getContextLock()) {
                                    if (AppSettingsCache.getMethodNames() == null) {
                                        Context context = AppContextProvider.getContext();
                                        Class contextClass = context.getClass();
                                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                        int methodCount = methods.length;
                                        int methodIndex = 0;
                                        Method method;
                                        while (true) {
                                            if (methodIndex >= methodCount) {
                                                method = null;
                                                break;
                                            }
                                            method = methods[methodIndex];
                                            if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getTargetMethodName())) {
                                                break;
                                            }
                                            methodIndex++;
                                        }
                                        AppSettingsCache.setTargetMethod(method);
                                        Class superclass = contextClass.getSuperclass();
                                        AppSettingsCache.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                        Collection methodNameList = new ArrayList<>(allMethods.length);
                                        for (Method each : allMethods) {
                                            methodNameList.add(each.getName());
                                        }
                                        HashSet methodNames = CollectionsKt.toHashSet((Iterable) methodNameList);
                                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                        int interfaceCount = interfaces.length;
                                        int interfaceIndex = 0;
                                        int implementsTarget;
                                        while (true) {
                                            if (interfaceIndex >= interfaceCount) {
                                                implementsTarget = 0;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getTargetInterface())) {
                                                implementsTarget = 1;
                                                break;
                                            }
                                            interfaceIndex++;
                                        }
                                        if (implementsTarget != 0) {
                                            methodNames.add(AppSettingsCache.getFallbackMethodName());
                                        }
                                        AppSettingsCache.setMethodNames(methodNames);
                                        AppSettingsCache.setContextClassName(context.getClass().getSimpleName());
                                        AppSettingsCache.setTargetMethodCopy(AppSettingsCache.getTargetMethod());
                                        AppSettingsCache.setSuperclassNameCopy(AppSettingsCache.getSuperclassName());
                                    }
                                }
                            }
                            snapshotContextCheck: {
                                if (AppSettingsCache.getMethodNames() != null || loadSnapshotContext != 0) {
                                    String copiedSuperclassName = AppSettingsCache.getSuperclassNameCopy();
                                    String contextClassName = AppSettingsCache.getContextClassName();
                                    if (StringsKt.indexOf((CharSequence) copiedSuperclassName, contextClassName, 0, false) == AppSettingsCache.getSignatureOffset() - AppSettingsCache.getResourceOffset()) {
                                        HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                                        // Here getTargetMethodName is excluded. The collected set
                                        // holds every public method name, so a context class with
                                        // any public method of that name fails this step.
                                        if (!methodNames.contains(AppSettingsCache.getTargetMethodName())) {
                                            String superclassName = AppSettingsCache.getSuperclassName();
                                            if (superclassName.length() == AppSettingsCache.getExpectedNameLength()) {
                                                break snapshotContextCheck;
                                            }
                                        }
                                    }
                                    AppSettingsCache.setContextCheckPassed(false);
                                    byte[] resourceBlob = AppSettingsCache.getResourceBlob();
                                    Arrays.fill(resourceBlob, (byte) 0);
                                    byte[] signatureBlob = AppSettingsCache.getSignatureBlob();
                                    Arrays.fill(signatureBlob, (byte) 0);
                                    AppSettingsCache.isContextCheckPassed();
                                }
                            }
                            if (FeatureFlags.isChannelCheckEnabled()) {
                                ChannelInfo channel = ChannelInfoHolder.INSTANCE.getCurrent();
                                Character currentChar;
                                String channelName;
                                if (channel != null && (channelName = channel.getName()) != null) {
                                    currentChar = StringsKt.getOrNull(channelName, 3);
                                } else {
                                    currentChar = null;
                                }
                                char expectedChar = AppSettingsCache.getChannelCheckChar();
                                if (currentChar == null || currentChar.charValue() != expectedChar) {
                                    AppSettingsCache.setChannelCheckPassed(false);
                                }
                            }
                            // resourceCountValid is 1 only when both flags are set and
                            // resourceCount is exactly 2. A cleared flag replaces the count with
                            // 0, so a count of 2 with the signature flag cleared still gives 0,
                            // and a count of 3 gives 0 either way.
                            int resourceCountValid = ((AppSettingsCache.isResourceCheckPassed() && AppSettingsCache.isSignatureCheckPassed() ? 1 : 0) == 0 ? 0 : resourceCount) == 2 ? 1 : 0;
                            boolean channelCheckOk = AppSettingsCache.isChannelCheckPassed();
                            boolean contextReady = AppContextProvider.isReady();
                            boolean strictMode = FeatureFlags.isStrictMode();
                            // Sorting is available only when the count test passed, the channel
                            // flag is set, and the context is not ready while strict mode is off.
                            // Example: count 2, channel set, ready true and strict false gives 0;
                            // with strict true, or with ready false, it gives 1.
                            if (resourceCountValid == 0 || !channelCheckOk || contextReady && !strictMode) {
                                sortingAvailable = 0;
                            } else {
                                sortingAvailable = 1;
                            }
                        }
                    } else {
                        // Reached when both flags were set and the resource string was non-empty,
                        // skipping the activation and count tests.
                        sortingAvailable = 1;
                    }
                } else {
                    // Reached when the context check failed or the context from AppContextProvider
                    // is an instance of getCheckedContextClass.
                    sortingAvailable = 0;
                }
            } else {
                // Reached when the signature step failed.
                sortingAvailable = 0;
            }
        } else {
            // Reached when the resource step failed or the context flag was already cleared.
            sortingAvailable = 0;
        }
        int groupsSorting;
        if (sortingAvailable != 0) {
            // The stored value is read before the checks below run again, and it may be reset to 0
            // after them.
            groupsSorting = settings.getGroupsSorting();
            boolean needsResources = !CommonUtilsKt.isOnMainThread();
            if (needsResources) {
                CommonHelpers.getAppConfiguration("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    AppSettingsCache.setResourceCheckPassed(false);
                }
            }
            int loadResourceSnapshot;
            if (AppSettingsCache.getResourceBlobSnapshot() == null && needsResources) {
                loadResourceSnapshot = 1;
            } else {
                loadResourceSnapshot = 0;
            }
            if (AppSettingsCache.getResourceBlobSnapshot() == null && loadResourceSnapshot != 0) {
                synchronized (AppSettingsCache.getResourceLock()) {
                    if (AppSettingsCache.getResourceBlobSnapshot() == null) {
                        AppSettingsCache.setResourceBlob(CommonUtilsKt.getBlobFirst());
                    }
                }
            }
            resourceSnapshotCheck: {
                if (AppSettingsCache.getResourceBlobSnapshot() != null || loadResourceSnapshot != 0) {
                    byte[] blob = AppSettingsCache.getResourceBlobSnapshot();
                    // Passing needs the byte at 40 to equal 34 and readBlobByte123(40), here
                    // through GroupsSortingFragment$4, to equal the unsigned byte at 46 plus 92.
                    // These are the same positions as in the earlier snapshot step.
                    if (blob[40] == 34) {
                        int expected = ((Number) GroupsSortingFragment$4.INSTANCE.invoke(Integer.valueOf(40))).intValue();
                        byte[] checkedBlob = AppSettingsCache.getResourceBlobSnapshot();
                        if (expected == (checkedBlob[46] & 0xff) + 92) {
                            break resourceSnapshotCheck;
                        }
                    }
                    AppSettingsCache.setResourceCheckPassed(false);
                    byte[] resolvedBlob = CommonHelpers.resolveResourceBlobSnapshot(-8, AppSettingsCache.getResourceOffset());
                    AppSettingsCache.setResourceOffset(resolvedBlob[1360]);
                    AppSettingsCache.isResourceCheckPassed();
                }
            }
            boolean needsConfiguration = !CommonUtilsKt.isOnMainThread();
            if (needsConfiguration) {
                AppSettingsCache.getAppResources().getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    AppSettingsCache.setSignatureCheckPassed(false);
                }
            }
            int loadSignatureSnapshot;
            if (AppSettingsCache.getSignatureBlobSnapshot() == null && needsConfiguration) {
                loadSignatureSnapshot = 1;
            } else {
                loadSignatureSnapshot = 0;
            }
            if (AppSettingsCache.getSignatureBlobSnapshot() == null && loadSignatureSnapshot != 0) {
                synchronized (AppSettingsCache.getSignatureLock()) {
                    if (AppSettingsCache.getSignatureBlobSnapshot() == null) {
                        byte[] signatureBytes = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
                        AppSettingsCache.setSignatureBlob(signatureBytes);
                    }
                }
            }
            if (AppSettingsCache.getSignatureBlobSnapshot() != null || loadSignatureSnapshot != 0) {
                byte[] blob = AppSettingsCache.getSignatureBlobSnapshot();
                if (blob[201] != 2) {
                    AppSettingsCache.setSignatureCheckPassed(false);
                    byte[] resolvedBlob = CommonHelpers.resolveSignatureBlobSnapshot(-12, AppSettingsCache.getSignatureOffset());
                    AppSettingsCache.setSignatureOffset(resolvedBlob[402]);
                    AppSettingsCache.isSignatureCheckPassed();
                }
            }
            boolean needsContextInfo = !CommonUtilsKt.isOnMainThread();
            if (needsContextInfo) {
                AppSettingsCache.getCurrentConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    AppSettingsCache.setContextCheckPassed(false);
                }
            }
            int loadContextInfo;
            if (AppSettingsCache.getMethodNames() == null && needsContextInfo) {
                loadContextInfo = 1;
            } else {
                loadContextInfo = 0;
            }
            // Another run of the lazy reflection collection, skipped whenever a method-name set is
            // already cached.
            if (AppSettingsCache.getMethodNames() == null && loadContextInfo != 0) {
                synchronized (AppSettingsCache.getContextLock()) {
                    if (AppSettingsCache.getMethodNames() == null) {
                        Context context = AppContextProvider.getContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                        int methodCount = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= methodCount) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getTargetMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        AppSettingsCache.setTargetMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        AppSettingsCache.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                        Collection methodNameList = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNameList.add(each.getName());
                        }
                        HashSet methodNames = CollectionsKt.toHashSet((Iterable) methodNameList);
                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsTarget;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsTarget = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getTargetInterface())) {
                                implementsTarget = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsTarget != 0) {
                            methodNames.add(AppSettingsCache.getFallbackMethodName());
                        }
                        AppSettingsCache.setMethodNames(methodNames);
                        AppSettingsCache.setContextClassName(context.getClass().getSimpleName());
                        AppSettingsCache.setTargetMethodCopy(AppSettingsCache.getTargetMethod());
                        AppSettingsCache.setSuperclassNameCopy(AppSettingsCache.getSuperclassName());
                    }
                }
            }
            contextInfoCheck: {
                if (AppSettingsCache.getMethodNames() != null || loadContextInfo != 0) {
                    String copiedSuperclassName = AppSettingsCache.getSuperclassNameCopy();
                    String contextClassName = AppSettingsCache.getContextClassName();
                    if (StringsKt.indexOf((CharSequence) copiedSuperclassName, contextClassName, 0, false) == AppSettingsCache.getSignatureOffset() - AppSettingsCache.getResourceOffset()) {
                        HashSet<String> methodNames = AppSettingsCache.getMethodNames();
                        // The target method name is excluded here, so a context class exposing a
                        // public method with that name fails, and both blobs are zeroed.
                        if (!methodNames.contains(AppSettingsCache.getTargetMethodName())) {
                            String superclassName = AppSettingsCache.getSuperclassName();
                            if (superclassName.length() == AppSettingsCache.getExpectedNameLength()) {
                                break contextInfoCheck;
                            }
                        }
                    }
                    AppSettingsCache.setContextCheckPassed(false);
                    byte[] resourceBlob = AppSettingsCache.getResourceBlob();
                    Arrays.fill(resourceBlob, (byte) 0);
                    byte[] signatureBlob = AppSettingsCache.getSignatureBlob();
                    Arrays.fill(signatureBlob, (byte) 0);
                    AppSettingsCache.isContextCheckPassed();
                }
            }
            // This channel step writes the method-level channelChar rather than a local variable.
            if (FeatureFlags.isChannelCheckEnabled()) {
                ChannelInfo channel = ChannelInfoHolder.INSTANCE.getCurrent();
                if (channel != null) {
                    String channelName = channel.getName();
                    if (channelName != null) {
                        // channelChar was declared null at the top of the method. It stays null
                        // when there is no channel or the name is shorter than four characters,
                        // and the comparison below then clears the channel flag.
                        channelChar = StringsKt.getOrNull(channelName, 3);
                    }
                }
                char expectedChar = AppSettingsCache.getChannelCheckChar();
                if (channelChar == null || channelChar.charValue() != expectedChar) {
                    AppSettingsCache.setChannelCheckPassed(false);
                }
            }
            // Only the resource and signature flags decide the final value. A cleared channel or
            // context flag leaves the stored sorting in place. Example: a stored 1 with both flags
            // set shows 1; with the resource flag cleared it shows 0.
            if ((AppSettingsCache.isResourceCheckPassed() && AppSettingsCache.isSignatureCheckPassed() ? 1 : 0) == 0) {
                groupsSorting = 0;
            }
        } else {
            // Unavailable sorting shows value 0, which marks the playlist-order option.
            groupsSorting = 0;
        }
        // Two icons: getIconDrawable supplies the plain one and getMarkedDrawable the one for the
        // active option.
        Drawable defaultIcon = BootReceiverToggle.getIconDrawable(this, false, 1);
        Drawable selectedIcon = BootReceiverToggle.getMarkedDrawable(this);
        // keys and values are parallel arrays. Index 0 pairs groupsSortingByPlaylistOrder with 0,
        // and index 1 pairs groupsSortingByName with 1, matching what onPreferenceTreeClick
        // stores. The loop below assumes both arrays have length 2 in this order.
        String[] keys = {"groupsSortingByPlaylistOrder", "groupsSortingByName"};
        Integer[] values = {0, 1};
        int valueIndex = 0;
        // keyIndex is the counter declared at the top of the method, and valueIndex advances in
        // step with it, so each key is compared with the value at the same position.
        while (keyIndex < 2) {
            String key = keys[keyIndex];
            int nextValueIndex = valueIndex + 1;
            // Exactly one option gets the marked icon when groupsSorting is 0 or 1. For example, 1
            // marks groupsSortingByName and gives the other option the plain icon. Any other value
            // leaves both plain and scrolls nowhere. A key missing from the inflated XML is
            // skipped without error.
            if (groupsSorting == values[valueIndex].intValue()) {
                Preference preference = findPreference((CharSequence) key);
                if (preference != null) {
                    preference.setIcon(selectedIcon);
                }
                // Brings the active option into view. It runs even when findPreference returned
                // null.
                scrollToPreference(key);
            } else {
                Preference preference = findPreference((CharSequence) key);
                if (preference != null) {
                    preference.setIcon(defaultIcon);
                }
            }
            keyIndex++;
            valueIndex = nextValueIndex;
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
        // The leanback base class gets the first chance at the click; when it consumes it, nothing
        // here runs.
        if (super.onPreferenceTreeClick(pref)) {
            return true;
        }
        AppSettings settings = AppSettings.INSTANCE;
        String key = pref.getKey();
        unhandled: {
            // A null key falls through to the exception at the end, as does any key whose hash
            // matches but whose text differs.
            if (key != null) {
                // Hash codes of the two preference keys
                int hashCode = key.hashCode();
                int sortingValue = 0;
                int selectedValue;
                // The hash test is confirmed with equals, so a different string that happens to
                // share a hash still reaches the exception. groupsSortingByPlaylistOrder selects 0
                // and groupsSortingByName selects 1.
                if (hashCode != -138515883) {
                    if (hashCode != -50793294 || !key.equals("groupsSortingByName")) {
                        break unhandled;
                    }
                    selectedValue = 1;
                } else {
                    if (!key.equals("groupsSortingByPlaylistOrder")) {
                        break unhandled;
                    }
                    selectedValue = 0;
                }
                // The checks below read and write AppSettingsCache fields directly rather than
                // through accessors. They follow the order used in onCreatePreferences: resource
                // blob, signature blob, context reflection data, then channel name.
                boolean needsResources = !CommonUtilsKt.isOnMainThread();
                if (needsResources) {
                    CommonHelpers.getAppConfiguration("appContext.resources");
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.resourceCheckPassed = false;
                    }
                }
                int loadResourceBlob;
                if (AppSettingsCache.resourceBlob == null && needsResources) {
                    loadResourceBlob = 1;
                } else {
                    loadResourceBlob = 0;
                }
                if (AppSettingsCache.resourceBlob == null && loadResourceBlob != 0) {
                    synchronized (AppSettingsCache.resourceLock) {
                        if (AppSettingsCache.resourceBlob == null) {
                            AppSettingsCache.setResourceBlob(CommonUtilsKt.getBlobFirst());
                        }
                    }
                }
                resourceBlobCheck: {
                    if (AppSettingsCache.resourceBlob != null || loadResourceBlob != 0) {
                        byte[] blob = AppSettingsCache.resourceBlob;
                        // Passing needs the byte at 52 to equal 52 and readBlobByte124(52), via
                        // GroupsSortingFragment$5, to equal the unsigned byte at 61 plus 20. A
                        // byte of 100 needs 120.
                        if (blob[52] == 52) {
                            int expected = ((Number) GroupsSortingFragment$5.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                            byte[] checkedBlob = AppSettingsCache.resourceBlob;
                            if (expected == (checkedBlob[61] & 0xff) + 20) {
                                break resourceBlobCheck;
                            }
                        }
                        AppSettingsCache.resourceCheckPassed = false;
                        int offset = AppSettingsCache.resourceOffset;
                        AppSettingsCache.resourceOffset = offset / (offset - 8);
                        byte[] fallbackBlob = AppSettingsCache.resourceBlob;
                        AppSettingsCache.resourceOffset = fallbackBlob[2704];
                        boolean resourceCheckOk = AppSettingsCache.resourceCheckPassed;
                    }
                }
                boolean needsConfiguration = !CommonUtilsKt.isOnMainThread();
                if (needsConfiguration) {
                    AppSettingsCache.appResources.getConfiguration();
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.signatureCheckPassed = false;
                    }
                }
                int loadSignatureBlob;
                if (AppSettingsCache.signatureBlob == null && needsConfiguration) {
                    loadSignatureBlob = 1;
                } else {
                    loadSignatureBlob = 0;
                }
                if (AppSettingsCache.signatureBlob == null && loadSignatureBlob != 0) {
                    synchronized (AppSettingsCache.signatureLock) {
                        if (AppSettingsCache.signatureBlob == null) {
                            // This load reads the first PackageInfo.signatures entry, whereas
                            // onCreatePreferences uses getSignatureIndex.
                            byte[] signatureBytes = AppSettingsCache.getPackageInfo().signatures[0].toByteArray();
                            AppSettingsCache.setSignatureBlob(signatureBytes);
                        }
                    }
                }
                if (AppSettingsCache.signatureBlob != null || loadSignatureBlob != 0) {
                    byte[] blob = AppSettingsCache.signatureBlob;
                    // The signature blob passes only when its byte at 211 equals 44; any other
                    // value clears signatureCheckPassed.
                    if (blob[211] != 44) {
                        AppSettingsCache.signatureCheckPassed = false;
                        int offset = AppSettingsCache.signatureOffset;
                        AppSettingsCache.signatureOffset = offset / (offset - 12);
                        byte[] fallbackBlob = AppSettingsCache.signatureBlob;
                        AppSettingsCache.signatureOffset = fallbackBlob[9284];
                        boolean signatureCheckOk = AppSettingsCache.signatureCheckPassed;
                    }
                }
                boolean needsContextInfo = !CommonUtilsKt.isOnMainThread();
                if (needsContextInfo) {
                    Configuration configuration = AppSettingsCache.appConfiguration;
                    if ((2 == 2 ? 1 : 0) == 0) {
                        AppSettingsCache.contextCheckPassed = false;
                    }
                }
                int loadContextInfo;
                if (AppSettingsCache.methodNames == null && needsContextInfo) {
                    loadContextInfo = 1;
                } else {
                    loadContextInfo = 0;
                }
                if (AppSettingsCache.methodNames == null && loadContextInfo != 0) {
                    synchronized (AppSettingsCache.contextLock) {
                        if (AppSettingsCache.methodNames == null) {
                            Context context = AppContextProvider.getContext();
                            Class contextClass = context.getClass();
                            Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                            int methodCount = methods.length;
                            int methodIndex = 0;
                            Method method;
                            while (true) {
                                if (methodIndex >= methodCount) {
                                    method = null;
                                    break;
                                }
                                method = methods[methodIndex];
                                if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getTargetMethodName())) {
                                    break;
                                }
                                methodIndex++;
                            }
                            AppSettingsCache.targetMethod = method;
                            Class superclass = contextClass.getSuperclass();
                            AppSettingsCache.superclassName = superclass != null ? superclass.getSimpleName() : null;
                            Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                            Collection methodNameList = new ArrayList<>(allMethods.length);
                            for (Method each : allMethods) {
                                methodNameList.add(each.getName());
                            }
                            HashSet methodNames = CollectionsKt.toHashSet((Iterable) methodNameList);
                            Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                            int interfaceCount = interfaces.length;
                            int interfaceIndex = 0;
                            int implementsTarget;
                            while (true) {
                                if (interfaceIndex >= interfaceCount) {
                                    implementsTarget = 0;
                                    break;
                                }
                                if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getTargetInterface())) {
                                    implementsTarget = 1;
                                    break;
                                }
                                interfaceIndex++;
                            }
                            if (implementsTarget != 0) {
                                methodNames.add(AppSettingsCache.getFallbackMethodName());
                            }
                            AppSettingsCache.methodNames = methodNames;
                            AppSettingsCache.contextClassName = context.getClass().getSimpleName();
                            AppSettingsCache.targetMethodCopy = AppSettingsCache.targetMethod;
                            AppSettingsCache.superclassNameCopy = AppSettingsCache.superclassName;
                        }
                    }
                }
                // Runs when a set is cached or was just built. Passing needs three things: the
                // indexOf position equals signatureOffset minus resourceOffset, the name below is
                // absent from the set, and the superclass name length equals
                // getExpectedNameLength.
                contextInfoCheck: {
                    if (AppSettingsCache.methodNames != null || loadContextInfo != 0) {
                        String copiedSuperclassName = AppSettingsCache.superclassNameCopy;
                        String contextClassName = AppSettingsCache.contextClassName;
                        if (StringsKt.indexOf((CharSequence) copiedSuperclassName, contextClassName, 0, false) == AppSettingsCache.signatureOffset - AppSettingsCache.resourceOffset) {
                            HashSet<String> methodNames = AppSettingsCache.methodNames;
                            // This check excludes the name of the method found during collection,
                            // or getFallbackMethodName when none was found or the name is null.
                            // When that method came from the same collection, its name is in the
                            // set, so the step can pass only when targetMethod is null and the
                            // fallback name is absent.
                            Method method = AppSettingsCache.targetMethod;
                            String name;
                            if (method == null || (name = method.getName()) == null) {
                                name = AppSettingsCache.getFallbackMethodName();
                            }
                            if (!methodNames.contains(name)) {
                                String superclassName = AppSettingsCache.superclassName;
                                if (superclassName.length() == AppSettingsCache.getExpectedNameLength()) {
                                    break contextInfoCheck;
                                }
                            }
                        }
                        AppSettingsCache.contextCheckPassed = false;
                        // On failure this path zeroes the two backup arrays.
                        byte[] resourceBlob = AppSettingsCache.resourceBlobBackup;
                        Arrays.fill(resourceBlob, (byte) 0);
                        byte[] signatureBlob = AppSettingsCache.signatureBlobBackup;
                        Arrays.fill(signatureBlob, (byte) 0);
                        boolean contextCheckOk = AppSettingsCache.contextCheckPassed;
                    }
                }
                // This channel step reads the ninth character, index 8, and compares it with
                // getChannelVerifyChar. A name of eight characters or fewer yields null and clears
                // the channel flag. The channel flag does not enter the stored value below.
                if (FeatureFlags.channelCheckEnabled) {
                    ChannelInfoHolder holder = ChannelInfoHolder.INSTANCE;
                    ChannelInfo channel = ChannelInfoHolder.current;
                    Character currentChar;
                    String channelName;
                    if (channel != null && (channelName = channel.getName()) != null) {
                        currentChar = StringsKt.getOrNull(channelName, 8);
                    } else {
                        currentChar = null;
                    }
                    char expectedChar = AppSettingsCache.getChannelVerifyChar();
                    if (currentChar == null || currentChar.charValue() != expectedChar) {
                        AppSettingsCache.channelCheckPassed = false;
                    }
                }
                // The chosen value is stored only when both checks passed, otherwise 0 is stored
                if ((AppSettingsCache.resourceCheckPassed && AppSettingsCache.signatureCheckPassed ? 1 : 0) != 0) {
                    sortingValue = selectedValue;
                }
                AppSettings currentSettings = AppSettings.INSTANCE;
                // Writes the value through the groups-sorting property delegate, passing the
                // delegated property metadata at index 45 of delegatedProperties.
                AppSettings.groupsSortingDelegate.setValue(currentSettings, AppSettings.delegatedProperties[45], Integer.valueOf(sortingValue));
                // Closing the screen goes through the parent fragment's child FragmentManager.
                // When this fragment has no parent, nothing is popped and the click is still
                // reported as handled.
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        CommonUtilsKt.popBackStackSafe(childFragmentManager);
                    }
                }
                // Returning true tells the preference framework that the click was consumed.
                return true;
            }
        }
        // Reached for a null key or any key other than the two options. The message carries the
        // key, which StringBuilder prints as null in the first case.
        throw new IllegalStateException(CommonHelpers.newStringBuilder("Unhandled preference, key: ").append(pref.getKey()).toString());
    }
}
