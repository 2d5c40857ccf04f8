/*
 * Refreshes the stored TV guide as a WorkManager coroutine worker. doWork either clears the
 * program database, or runs two sync passes and then rebuilds the program full-text index. Each
 * pass groups channel rows of the TvPlayer database by source URL. For each URL, updateTvGuide
 * fetches it with OkHttp, downloadTvGuide saves the body to a cache file, and parseTvGuide streams
 * it as XMLTV, mapping its channels to playlist channel ids. Between these steps, repeated
 * integrity checks share static state in IntegrityState: data cached once under locks, and
 * validity flags that syncGuide reads later. Both Room databases are lazily created process-wide
 * singletons, and each stage polls isStopped.
 */
package ar.zalvilin.core.data.repositories;

import android.content.Context;
import android.content.pm.Signature;
import android.content.res.Configuration;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.util.CommonUtilsKt;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import timber.log.Timber;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.ChannelDao;
import unnamed.ChannelIndex;
import unnamed.ChannelInfo;
import unnamed.CommonHelpers;
import unnamed.EpgFileRegistry;
import unnamed.FeatureFlags;
import unnamed.GuideEntry;
import unnamed.IntegrityState;
import unnamed.ProgramEntity;
import unnamed.ProgramStore;
import unnamed.ReminderDao;
import unnamed.TvPlayerMigrations;
import unnamed.TvgProgramDao;
import unnamed.TvgProgramsMigrations;
import unnamed.XmltvChannel;
import unnamed.XmltvParser;
import unnamed.XmltvProgram;

/**
 * Background worker that syncs the TV guide.
 */
public final class TvGuideWorker extends CoroutineWorker {

    /**
     * Outcome of one sync pass. syncGuide starts at NO_TVG_SOURCE and moves to SUCCESS or FAILURE
     * once a group of sources is processed, or returns STOPPED as soon as the worker is cancelled.
     * syncTvGuide merges the two passes, and doWork turns FAILURE and STOPPED into
     * Result.failure() and the other two into Result.success().
     */
    public enum WorkResult {
        SUCCESS,
        FAILURE,
        STOPPED,
        NO_TVG_SOURCE;

        WorkResult() {
        }
    }

    /**
     * Created by WorkManager with its context and parameters. The worker keeps no field besides
     * keepFiles and reads all other state from static singletons.
     */
    public TvGuideWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Static entry for the private rebuildFtsIndex, which doWork calls after every sync whatever
     * its result.
     */
    public static final void callRebuildFtsIndex(TvGuideWorker worker) {
        worker.rebuildFtsIndex();
    }

    /**
     * Static entry for the private syncTvGuide; doWork uses it to run both passes.
     */
    public static final TvGuideWorker.WorkResult callSyncTvGuide(TvGuideWorker worker) {
        return worker.syncTvGuide();
    }

    // Integrity checks of the app bytes, the signature and the application context run
    // between the sync steps.
    public final TvGuideWorker.WorkResult syncGuide(boolean keyB) {
        // keyB chooses the pass: false uses getKeyA, getStartA and findByIdsAlt, true uses
        // getKeyB, getStartB and findByIds. Any throwable from the body reaches the catch at the
        // end, which rethrows errors and runtime exceptions unchanged and wraps checked ones, so
        // callers only ever see unchecked failures.
        try {
            // First round of checks, run without the shouldSkipChecks gate that the later rounds
            // have. The app bytes are loaded on first use and then compared at two fixed offsets.
            // A mismatch clears the resources flag that is read later for the query interval and
            // the recorded key.
            CommonHelpers.getAppConfiguration("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.setResourcesValid(false);
            }
            // Remembers whether the cache was empty before this round. With the cache already
            // filled the value is 0, but the comparison below still runs because the bytes are
            // non-null.
            int startupAppMissing;
            if (IntegrityState.getAppBytes() == null) {
                startupAppMissing = 1;
            } else {
                startupAppMissing = 0;
            }
            if (IntegrityState.getAppBytes() == null && startupAppMissing != 0) {
                // Double-checked locking: the outer null test avoids taking the lock once the
                // bytes exist, and the inner test stops a second thread that waited on the lock
                // from loading them again.
                synchronized (IntegrityState.getResourcesLock()) {
                    if (IntegrityState.getAppBytes() == null) {
                        IntegrityState.setAppBytes(CommonUtilsKt.loadAppBytes());
                    }
                }
            }
            // Leaving this labeled block through break means both comparisons matched. Falling
            // through runs the failure branch below, which clears the flag.
            startupAppCheck: {
                if (IntegrityState.getAppBytes() != null || startupAppMissing != 0) {
                    byte[] bytes = IntegrityState.getAppBytes();
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytes[120] == -58) {
                        int expected = CommonUtilsKt.readBlobByte21(120);
                        byte[] otherBytes = IntegrityState.getAppBytes();
                        if (otherBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (otherBytes[121] & 0xff) + 79) {
                            break startupAppCheck;
                        }
                    }
                    IntegrityState.setResourcesValid(false);
                    byte[] otherBytes = CommonHelpers.fallbackResourceBlob(8, IntegrityState.getResourceSeed());
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The index is negative, so this read throws ArrayIndexOutOfBoundsException.
                    // On this path syncGuide ends through the outer catch with that exception, and
                    // no guide is synced.
                    IntegrityState.setResourceValue(otherBytes[-6960]);
                    IntegrityState.isResourcesIntact();
                }
            }
            // Second check: the first signing certificate of the package is read once through
            // PackageManager, using the flags IntegrityState supplies, and cached. One byte of it
            // is then tested.
            IntegrityState.getAppResources().getConfiguration();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.setSignatureValid(false);
            }
            int startupSignatureMissing;
            if (IntegrityState.getSignatureBytes() == null) {
                startupSignatureMissing = 1;
            } else {
                startupSignatureMissing = 0;
            }
            if (IntegrityState.getSignatureBytes() == null && startupSignatureMissing != 0) {
                synchronized (IntegrityState.getSignatureLock()) {
                    if (IntegrityState.getSignatureBytes() == null) {
                        Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                        // ArraysKt.first throws NoSuchElementException when the package reports no
                        // signatures, so that case ends the pass through the outer catch.
                        byte[] bytes = ArraysKt.first(signatures).toByteArray();
                        IntegrityState.setSignatureBytes(bytes);
                    }
                }
            }
            if (IntegrityState.getSignatureBytes() != null || startupSignatureMissing != 0) {
                byte[] bytes = IntegrityState.getSignatureBytes();
                if (bytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Unlike the app-bytes check, this one has a single byte test and no break label.
                // A differing byte clears the signature flag and reads a fallback blob.
                if (bytes[178] != -97) {
                    IntegrityState.setSignatureValid(false);
                    byte[] otherBytes = CommonHelpers.fallbackSignatureBlob(12, IntegrityState.getSignatureSeed());
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Negative index again: this read throws ArrayIndexOutOfBoundsException
                    // whenever the branch runs.
                    IntegrityState.setSignatureValue(otherBytes[-17266]);
                    IntegrityState.isSignatureIntact();
                }
            }
            // Third check, on the application context class. Its public method names, superclass
            // simple name and directly declared interfaces are gathered once and cached in
            // IntegrityState, then compared against expected values.
            IntegrityState.getCheckedContext();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.setContextValid(false);
            }
            int startupContextMissing;
            if (IntegrityState.getMethodNames() == null) {
                startupContextMissing = 1;
            } else {
                startupContextMissing = 0;
            }
            if (IntegrityState.getMethodNames() == null && startupContextMissing != 0) {
                synchronized (IntegrityState.getContextLock()) {
                    if (IntegrityState.getMethodNames() == null) {
                        Context context = AppContextProvider.getContext();
                        // getMethods returns public methods, inherited ones included. The loop
                        // keeps the first one whose name equals the lookup name, or null when none
                        // matches.
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        // A context class with no superclass stores null here. The comparison
                        // block then throws through Intrinsics.throwNpe.
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                        // Names go into a HashSet, so overloads that share a name count once. The
                        // set is what the later blocks test for the presence of particular method
                        // names.
                        Collection methodNames = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNames.add(each.getName());
                        }
                        HashSet set = CollectionsKt.toHashSet((Iterable) methodNames);
                        // getInterfaces lists only the interfaces the class itself declares, not
                        // those of its superclasses. When the expected one is among them, the
                        // first method name is added to the set as if the class had that method.
                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                implementsInterface = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsInterface != 0) {
                            set.add(IntegrityState.getFirstMethodName());
                        }
                        // The method-name set is stored first. Its non-null value is what every
                        // later round uses to decide that this gathering has already been done.
                        IntegrityState.setMethodNames(set);
                        IntegrityState.setContextClassName(context.getClass().getSimpleName());
                        IntegrityState.setCheckedMethod(IntegrityState.getFirstMethod());
                        IntegrityState.setCheckedClassName(IntegrityState.getContextClassName());
                    }
                }
            }
            // Passes only when three tests all hold. First, the expected name is found in the
            // superclass name at an index equal to the signature seed minus the resource seed.
            // Second, the set lacks the second method name. Third, the context class name has the
            // expected length. Any other outcome clears the context flag and zeroes both cached
            // byte arrays.
            startupContextCheck: {
                if (IntegrityState.getMethodNames() != null || startupContextMissing != 0) {
                    String superclassName = IntegrityState.getSuperclassName();
                    if (superclassName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                    if (expectedSuperclass == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (StringsKt.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                        HashSet<String> set = IntegrityState.methodNameSet();
                        if (set == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!set.contains(IntegrityState.getSecondMethodName())) {
                            String className = IntegrityState.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (className.length() == IntegrityState.getExpectedClassNameLength()) {
                                break startupContextCheck;
                            }
                        }
                    }
                    IntegrityState.setContextValid(false);
                    byte[] bytes = IntegrityState.getAppBytes();
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Zeroes the arrays returned by getAppBytes and getSignatureBytes. Either one
                    // being null here throws through throwNpe, which the outer catch rethrows.
                    Arrays.fill(bytes, (byte) 0);
                    byte[] otherBytes = IntegrityState.getSignatureBytes();
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(otherBytes, (byte) 0);
                    IntegrityState.isContextIntact();
                }
            }
            // Stays NO_TVG_SOURCE when no group reaches updateTvGuide, for example when every key
            // is empty or no group has matching program rows.
            TvGuideWorker.WorkResult result = TvGuideWorker.WorkResult.NO_TVG_SOURCE;
            TvPlayerDatabase.Companion playerCompanion = TvPlayerDatabase.Companion;
            // The same three checks repeat here, but each is gated by shouldSkipIntrinsics. When
            // checks are skipped, the missing flags stay 0 and a still-null cache skips the
            // comparison entirely.
            boolean guideResourceCheck = !CommonUtilsKt.shouldSkipChecks();
            if (guideResourceCheck) {
                CommonHelpers.getAppConfiguration("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setResourcesValid(false);
                }
            }
            // 1 only when checks are enabled and the cache is still empty. A filled cache is
            // compared whether checks are enabled or not, because the test below also accepts
            // non-null bytes.
            int guideAppMissing;
            if (IntegrityState.getAppBytes() == null && guideResourceCheck) {
                guideAppMissing = 1;
            } else {
                guideAppMissing = 0;
            }
            if (IntegrityState.getAppBytes() == null && guideAppMissing != 0) {
                synchronized (IntegrityState.getResourcesLock()) {
                    if (IntegrityState.getAppBytes() == null) {
                        IntegrityState.setAppBytes(CommonUtilsKt.loadAppBytes());
                    }
                }
            }
            guideAppCheck: {
                if (IntegrityState.getAppBytes() != null || guideAppMissing != 0) {
                    byte[] bytes = IntegrityState.getAppBytes();
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Same comparison shape as the first round, at other offsets. The round in the
                    // reminder cleanup below tests these same two offsets.
                    if (bytes[166] == 18) {
                        int expected = CommonUtilsKt.readBlobByte109(166);
                        byte[] otherBytes = IntegrityState.getAppBytes();
                        if (otherBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (otherBytes[173] & 0xff) + 59) {
                            break guideAppCheck;
                        }
                    }
                    IntegrityState.setResourcesValid(false);
                    byte[] otherBytes = CommonHelpers.fallbackResourceBlob(8, IntegrityState.getResourceSeed());
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setResourceValue(otherBytes[2988]);
                    IntegrityState.isResourcesIntact();
                }
            }
            boolean guideSignatureCheck = !CommonUtilsKt.shouldSkipChecks();
            if (guideSignatureCheck) {
                IntegrityState.getAppResources().getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setSignatureValid(false);
                }
            }
            int guideSignatureMissing;
            if (IntegrityState.getSignatureBytes() == null && guideSignatureCheck) {
                guideSignatureMissing = 1;
            } else {
                guideSignatureMissing = 0;
            }
            if (IntegrityState.getSignatureBytes() == null && guideSignatureMissing != 0) {
                synchronized (IntegrityState.getSignatureLock()) {
                    if (IntegrityState.getSignatureBytes() == null) {
                        Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                        byte[] bytes = ArraysKt.first(signatures).toByteArray();
                        IntegrityState.setSignatureBytes(bytes);
                    }
                }
            }
            if (IntegrityState.getSignatureBytes() != null || guideSignatureMissing != 0) {
                byte[] bytes = IntegrityState.getSignatureBytes();
                if (bytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Tests a different offset of the cached certificate bytes than the first round
                // did.
                if (bytes[96] != 53) {
                    IntegrityState.setSignatureValid(false);
                    byte[] otherBytes = CommonHelpers.fallbackSignatureBlob(12, IntegrityState.getSignatureSeed());
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setSignatureValue(otherBytes[5088]);
                    IntegrityState.isSignatureIntact();
                }
            }
            // In this round the pass condition tests the first method, or the first method name,
            // where the first round tested the second method name.
            boolean guideContextCheck = !CommonUtilsKt.shouldSkipChecks();
            if (guideContextCheck) {
                IntegrityState.getCheckedContext();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setContextValid(false);
                }
            }
            int guideContextMissing;
            if (IntegrityState.getMethodNames() == null && guideContextCheck) {
                guideContextMissing = 1;
            } else {
                guideContextMissing = 0;
            }
            if (IntegrityState.getMethodNames() == null && guideContextMissing != 0) {
                synchronized (IntegrityState.getContextLock()) {
                    if (IntegrityState.getMethodNames() == null) {
                        Context context = AppContextProvider.getContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                        Collection methodNames = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNames.add(each.getName());
                        }
                        HashSet set = CollectionsKt.toHashSet((Iterable) methodNames);
                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                implementsInterface = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsInterface != 0) {
                            set.add(IntegrityState.getFirstMethodName());
                        }
                        IntegrityState.setMethodNames(set);
                        IntegrityState.setContextClassName(context.getClass().getSimpleName());
                        IntegrityState.setCheckedMethod(IntegrityState.getFirstMethod());
                        IntegrityState.setCheckedClassName(IntegrityState.getContextClassName());
                    }
                }
            }
            guideContextCheck: {
                if (IntegrityState.getMethodNames() != null || guideContextMissing != 0) {
                    String superclassName = IntegrityState.getSuperclassName();
                    if (superclassName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                    if (expectedSuperclass == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (StringsKt.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                        HashSet<String> set = IntegrityState.methodNameSet();
                        if (set == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // When no first method is stored, the name falls back to
                        // getFirstMethodName.
                        Method method = IntegrityState.getFirstMethod();
                        String name;
                        if (method == null || (name = method.getName()) == null) {
                            name = IntegrityState.getFirstMethodName();
                        }
                        if (!set.contains(name)) {
                            String className = IntegrityState.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (className.length() == IntegrityState.getExpectedClassNameLength()) {
                                break guideContextCheck;
                            }
                        }
                    }
                    IntegrityState.setContextValid(false);
                    byte[] bytes = IntegrityState.getAppBytes();
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(bytes, (byte) 0);
                    byte[] otherBytes = IntegrityState.getSignatureBytes();
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(otherBytes, (byte) 0);
                    IntegrityState.isContextIntact();
                }
            }
            // TvPlayer.db is opened once per process. The companion is both the lock and the
            // holder, and the inner null test keeps two threads that raced past the outer test
            // from building two instances.
            if (TvPlayerDatabase.Companion.getInstance() == null) {
                synchronized (TvPlayerDatabase.Companion) {
                    if (TvPlayerDatabase.Companion.getInstance() == null) {
                        TvPlayerDatabase.Companion companion = TvPlayerDatabase.Companion;
                        RoomDatabase.Builder builder = Room.databaseBuilder(AppContextProvider.getContext(), TvPlayerDatabase.class, "TvPlayer.db");
                        // Uses the Requery SQLite build through its open-helper factory instead of
                        // the platform SQLite.
                        builder.openHelperFactory(new RequerySQLiteOpenHelperFactory());
                        // All 27 migrations are registered so Room can chain them when it opens a
                        // database with an older schema version. A new schema version needs its
                        // migration appended to this list.
                        builder.addMigrations(TvPlayerMigrations.migration1(), TvPlayerMigrations.migration2(),
                                TvPlayerMigrations.migration3(), TvPlayerMigrations.migration4(),
                                TvPlayerMigrations.migration5(), TvPlayerMigrations.migration6(),
                                TvPlayerMigrations.migration7(), TvPlayerMigrations.migration8(),
                                TvPlayerMigrations.migration9(), TvPlayerMigrations.migration10(),
                                TvPlayerMigrations.migration11(), TvPlayerMigrations.migration12(),
                                TvPlayerMigrations.migration13(), TvPlayerMigrations.migration14(),
                                TvPlayerMigrations.migration15(), TvPlayerMigrations.migration16(),
                                TvPlayerMigrations.migration17(), TvPlayerMigrations.migration18(),
                                TvPlayerMigrations.migration19(), TvPlayerMigrations.migration20(),
                                TvPlayerMigrations.migration21(), TvPlayerMigrations.migration22(),
                                TvPlayerMigrations.migration23(), TvPlayerMigrations.migration24(),
                                TvPlayerMigrations.migration25(), TvPlayerMigrations.migration26(),
                                TvPlayerMigrations.migration27());
                        companion.setInstance((TvPlayerDatabase) builder.build());
                    }
                }
            }
            // Read back outside the lock; a null instance throws through throwNpe.
            TvPlayerDatabase database = TvPlayerDatabase.Companion.getInstance();
            if (database == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ChannelDao programDao = database.getChannelDao();
            // Hours setting passed as the query interval below, unless the integrity flags replace
            // it with 0.
            long syncInterval = AppSettings.instance.getSyncIntervalInHours();
            // Third set of checks, run before the channel query. It tests the asset and
            // certificate slots of IntegrityState at their own offsets.
            boolean dbResourceCheck = !CommonUtilsKt.shouldSkipChecks();
            if (dbResourceCheck) {
                CommonHelpers.getAppConfiguration("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setResourcesValid(false);
                }
            }
            int dbAssetMissing;
            if (IntegrityState.getAssetBytes() == null && dbResourceCheck) {
                dbAssetMissing = 1;
            } else {
                dbAssetMissing = 0;
            }
            if (IntegrityState.getAssetBytes() == null && dbAssetMissing != 0) {
                synchronized (IntegrityState.getResourcesLock()) {
                    if (IntegrityState.getAssetBytes() == null) {
                        IntegrityState.setAppBytes(CommonUtilsKt.loadAppBytes());
                    }
                }
            }
            dbAssetCheck: {
                if (IntegrityState.getAssetBytes() != null || dbAssetMissing != 0) {
                    byte[] bytes = IntegrityState.getAssetBytes();
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (bytes[57] == -33) {
                        int expected = CommonUtilsKt.readBlobByte125(57);
                        byte[] otherBytes = IntegrityState.getAssetBytes();
                        if (otherBytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (expected == (otherBytes[62] & 0xff) + 51) {
                            break dbAssetCheck;
                        }
                    }
                    IntegrityState.setResourcesValid(false);
                    // Integer division: it throws ArithmeticException when the resource seed is 8.
                    // Otherwise it stores a quotient that the next write replaces.
                    IntegrityState.setResourceValue(IntegrityState.getResourceSeed() / (IntegrityState.getResourceSeed() - 8));
                    byte[] otherBytes = IntegrityState.getAssetBytes();
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // As in the first round, the negative index makes this read throw.
                    IntegrityState.setResourceValue(otherBytes[-1881]);
                    IntegrityState.isResourcesIntact();
                }
            }
            boolean dbSignatureCheck = !CommonUtilsKt.shouldSkipChecks();
            if (dbSignatureCheck) {
                IntegrityState.getAppResources().getConfiguration();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setSignatureValid(false);
                }
            }
            int dbCertificateMissing;
            if (IntegrityState.getCertificateBytes() == null && dbSignatureCheck) {
                dbCertificateMissing = 1;
            } else {
                dbCertificateMissing = 0;
            }
            if (IntegrityState.getCertificateBytes() == null && dbCertificateMissing != 0) {
                synchronized (IntegrityState.getSignatureLock()) {
                    if (IntegrityState.getCertificateBytes() == null) {
                        Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                        byte[] bytes = ArraysKt.first(signatures).toByteArray();
                        IntegrityState.setSignatureBytes(bytes);
                    }
                }
            }
            if (IntegrityState.getCertificateBytes() != null || dbCertificateMissing != 0) {
                byte[] bytes = IntegrityState.getCertificateBytes();
                if (bytes == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (bytes[227] != 25) {
                    IntegrityState.setSignatureValid(false);
                    // Throws ArithmeticException when the signature seed is 12. Otherwise the
                    // stored quotient is replaced two lines below.
                    IntegrityState.setSignatureValue(IntegrityState.getSignatureSeed() / (IntegrityState.getSignatureSeed() - 12));
                    byte[] otherBytes = IntegrityState.getCertificateBytes();
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    IntegrityState.setSignatureValue(otherBytes[5675]);
                    IntegrityState.isSignatureIntact();
                }
            }
            boolean dbContextCheck = !CommonUtilsKt.shouldSkipChecks();
            if (dbContextCheck) {
                IntegrityState.getCheckedContext();
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setContextValid(false);
                }
            }
            int dbContextMissing;
            if (IntegrityState.getMethodNames() == null && dbContextCheck) {
                dbContextMissing = 1;
            } else {
                dbContextMissing = 0;
            }
            if (IntegrityState.getMethodNames() == null && dbContextMissing != 0) {
                synchronized (IntegrityState.getContextLock()) {
                    if (IntegrityState.getMethodNames() == null) {
                        Context context = AppContextProvider.getContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                        Collection methodNames = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNames.add(each.getName());
                        }
                        HashSet set = CollectionsKt.toHashSet((Iterable) methodNames);
                        Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                implementsInterface = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        if (implementsInterface != 0) {
                            set.add(IntegrityState.getFirstMethodName());
                        }
                        IntegrityState.setMethodNames(set);
                        IntegrityState.setContextClassName(context.getClass().getSimpleName());
                        IntegrityState.setCheckedMethod(IntegrityState.getFirstMethod());
                        IntegrityState.setCheckedClassName(IntegrityState.getContextClassName());
                    }
                }
            }
            dbContextCheck: {
                if (IntegrityState.getMethodNames() != null || dbContextMissing != 0) {
                    String superclassName = IntegrityState.getSuperclassName();
                    if (superclassName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                    if (expectedSuperclass == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (StringsKt.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                        HashSet<String> set = IntegrityState.methodNameSet();
                        if (set == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // This round tests the second method and falls back to getSecondMethodName
                        // when none is stored.
                        Method method = IntegrityState.getSecondMethod();
                        String name;
                        if (method == null || (name = method.getName()) == null) {
                            name = IntegrityState.getSecondMethodName();
                        }
                        if (!set.contains(name)) {
                            String className = IntegrityState.getContextClassName();
                            if (className == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (className.length() == IntegrityState.getExpectedClassNameLength()) {
                                break dbContextCheck;
                            }
                        }
                    }
                    IntegrityState.setContextValid(false);
                    byte[] bytes = IntegrityState.getAppBytes();
                    if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(bytes, (byte) 0);
                    byte[] otherBytes = IntegrityState.getSignatureBytes();
                    if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Arrays.fill(otherBytes, (byte) 0);
                    IntegrityState.isContextIntact();
                }
            }
            // With the channel check enabled, the character at index 3 of the current channel's
            // key must equal the expected first character. A missing channel, a missing key, or a
            // key shorter than four characters yields null and clears the license flag.
            if (FeatureFlags.isChannelCheckEnabled()) {
                ChannelInfo license = AppConfig.currentChannel();
                Character keyChar;
                String licenseKey;
                if (license != null && (licenseKey = license.key()) != null) {
                    keyChar = StringsKt.getOrNull(licenseKey, 3);
                } else {
                    keyChar = null;
                }
                char expectedChar = IntegrityState.getFirstLicenseChar();
                if (keyChar == null || keyChar.charValue() != expectedChar) {
                    IntegrityState.setLicenseValid(false);
                }
            }
            // Query interval: syncInterval when both the resources and the signature checks report
            // intact, otherwise 0. For example, with a 24-hour setting and both intact,
            // getChannels receives 24; with either flag cleared it receives 0.
            long interval = (IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() ? 1 : 0) == 0 ? 0L : syncInterval;
            Iterable entries = programDao.getChannels(interval);
            // Groups rows by the pass key in a LinkedHashMap, so groups keep the order in which
            // their key first appears. Example: row r1 with key u1, r2 with u2 and r3 with u1 give
            // {u1: [r1, r3], u2: [r2]}, and u1 is processed first.
            Map entriesByKey = new LinkedHashMap<>();
            for (Object obj : entries) {
                Object current;
                Object element = current = obj;
                GuideEntry guideEntry = (GuideEntry) current;
                String groupKey;
                if (keyB) {
                    groupKey = guideEntry.getKeyB();
                } else {
                    groupKey = guideEntry.getKeyA();
                }
                Object group = entriesByKey.get(groupKey);
                if (group == null) {
                    group = new ArrayList<>();
                    entriesByKey.put(groupKey, group);
                }
                ((List) group).add(element);
            }
            for (Map.Entry entry : (Set<Map.Entry>) entriesByKey.entrySet()) {
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                // An empty key names no source, so its group is skipped without touching the
                // result.
                if ((key.length() == 0 ? 1 : 0) != 0) {
                    continue;
                }
                // collectionSizeOrDefault gives the list size here because value is a List. The
                // default of 10 applies only to iterables that are not collections.
                ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
                Iterator iterator = value.iterator();
                while (iterator.hasNext()) {
                    ids.add(((GuideEntry) iterator.next()).getId());
                }
                List<ProgramEntity> programs;
                // Source rows for these ids, read by the query that matches the pass. An empty
                // answer skips the group without changing the result.
                if (keyB) {
                    programs = ((ChannelDao) database.getChannelDao()).findByIds(ids);
                } else {
                    programs = ((ChannelDao) database.getChannelDao()).findByIdsAlt(ids);
                }
                if (programs.isEmpty()) {
                    continue;
                }
                // Only the first row of the group supplies the start value. It travels through
                // updateTvGuide and downloadTvGuide to parseTvGuide as the id given to
                // ProgramStore, and is null when that row has none.
                Long start;
                if (keyB) {
                    GuideEntry guideEntry = (GuideEntry) CollectionsKt.firstOrNull(value);
                    if (guideEntry != null) {
                        start = guideEntry.getStartB();
                    } else {
                        start = null;
                    }
                } else {
                    GuideEntry guideEntry = (GuideEntry) CollectionsKt.firstOrNull(value);
                    if (guideEntry != null) {
                        start = guideEntry.getStartA();
                    } else {
                        start = null;
                    }
                }
                // Downloads and parses this group's URL. The stop test right after returns STOPPED
                // at once, skipping the remaining groups, the failure bookkeeping and the reminder
                // cleanup.
                boolean synced = updateTvGuide(key, programs, start);
                if (isStopped()) {
                    return TvGuideWorker.WorkResult.STOPPED;
                }
                // Once FAILURE, the result stays FAILURE. Example: groups that succeed, fail, then
                // succeed move it from NO_TVG_SOURCE to SUCCESS, then FAILURE, then FAILURE again.
                if (synced && result != TvGuideWorker.WorkResult.FAILURE) {
                    result = TvGuideWorker.WorkResult.SUCCESS;
                } else {
                    result = TvGuideWorker.WorkResult.FAILURE;
                }
                // Only a failed group reaches this block. After another set of checks it stores
                // the failing URL as the last key, or an empty string when the resources or the
                // signature flag is cleared.
                if (!synced) {
                    AppSettings settings = AppSettings.instance;
                    boolean failureResourceCheck = !CommonUtilsKt.shouldSkipChecks();
                    if (failureResourceCheck) {
                        CommonHelpers.getAppConfiguration("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setResourcesValid(false);
                        }
                    }
                    int failureManifestMissing;
                    // This round checks the manifest and signing slots at their own offsets.
                    if (IntegrityState.getManifestBytes() == null && failureResourceCheck) {
                        failureManifestMissing = 1;
                    } else {
                        failureManifestMissing = 0;
                    }
                    if (IntegrityState.getManifestBytes() == null && failureManifestMissing != 0) {
                        synchronized (IntegrityState.getResourcesLock()) {
                            if (IntegrityState.getManifestBytes() == null) {
                                IntegrityState.setAppBytes(CommonUtilsKt.loadAppBytes());
                            }
                        }
                    }
                    failureManifestCheck: {
                        if (IntegrityState.getManifestBytes() != null || failureManifestMissing != 0) {
                            byte[] bytes = IntegrityState.getManifestBytes();
                            if (bytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (bytes[33] == -16) {
                                int expected = CommonUtilsKt.readBlobByte128(33);
                                byte[] otherBytes = IntegrityState.getManifestBytes();
                                if (otherBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (expected == (otherBytes[35] & 0xff) + 15) {
                                    break failureManifestCheck;
                                }
                            }
                            IntegrityState.setResourcesValid(false);
                            IntegrityState.setResourceValue(IntegrityState.getResourceSeed() / (IntegrityState.getResourceSeed() - 8));
                            byte[] otherBytes = IntegrityState.getManifestBytes();
                            if (otherBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Negative index: the read throws whenever this branch runs.
                            IntegrityState.setResourceValue(otherBytes[-528]);
                            IntegrityState.isResourcesIntact();
                        }
                    }
                    boolean failureSignatureCheck = !CommonUtilsKt.shouldSkipChecks();
                    if (failureSignatureCheck) {
                        IntegrityState.getAppResources().getConfiguration();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setSignatureValid(false);
                        }
                    }
                    int failureSigningMissing;
                    if (IntegrityState.getSigningBytes() == null && failureSignatureCheck) {
                        failureSigningMissing = 1;
                    } else {
                        failureSigningMissing = 0;
                    }
                    if (IntegrityState.getSigningBytes() == null && failureSigningMissing != 0) {
                        synchronized (IntegrityState.getSignatureLock()) {
                            if (IntegrityState.getSigningBytes() == null) {
                                // Unlike the other rounds, the certificate comes from
                                // IntegrityState.getPackageInfo and index 0 of its signatures.
                                // That index throws ArrayIndexOutOfBoundsException when the array
                                // is empty.
                                byte[] bytes = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                                IntegrityState.setSignatureBytes(bytes);
                            }
                        }
                    }
                    if (IntegrityState.getSigningBytes() != null || failureSigningMissing != 0) {
                        byte[] bytes = IntegrityState.getSigningBytes();
                        if (bytes == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (bytes[339] != 13) {
                            IntegrityState.setSignatureValid(false);
                            IntegrityState.setSignatureValue(IntegrityState.getSignatureSeed() / (IntegrityState.getSignatureSeed() - 12));
                            byte[] otherBytes = IntegrityState.getSigningBytes();
                            if (otherBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            IntegrityState.setSignatureValue(otherBytes[4407]);
                            IntegrityState.isSignatureIntact();
                        }
                    }
                    boolean failureContextCheck = !CommonUtilsKt.shouldSkipChecks();
                    if (failureContextCheck) {
                        IntegrityState.getCheckedContext();
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setContextValid(false);
                        }
                    }
                    int failureContextMissing;
                    if (IntegrityState.getMethodNames() == null && failureContextCheck) {
                        failureContextMissing = 1;
                    } else {
                        failureContextMissing = 0;
                    }
                    if (IntegrityState.getMethodNames() == null && failureContextMissing != 0) {
                        synchronized (IntegrityState.getContextLock()) {
                            if (IntegrityState.getMethodNames() == null) {
                                Context context = AppContextProvider.getContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                int length = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    if (methodIndex >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.setFoundMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                Collection methodNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    methodNames.add(each.getName());
                                }
                                HashSet set = CollectionsKt.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = 0;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                        implementsInterface = 1;
                                        break;
                                    }
                                    interfaceIndex++;
                                }
                                if (implementsInterface != 0) {
                                    set.add(IntegrityState.getFirstMethodName());
                                }
                                IntegrityState.setMethodNames(set);
                                IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                IntegrityState.setCheckedMethod(IntegrityState.getFirstMethod());
                                IntegrityState.setCheckedClassName(IntegrityState.getContextClassName());
                            }
                        }
                    }
                    failureContextCheck: {
                        if (IntegrityState.getMethodNames() != null || failureContextMissing != 0) {
                            String superclassName = IntegrityState.getSuperclassName();
                            if (superclassName == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                            if (expectedSuperclass == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (StringsKt.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                                HashSet<String> set = IntegrityState.methodNameSet();
                                if (set == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // This round's set test uses the lookup method name.
                                if (!set.contains(IntegrityState.getLookupMethodName())) {
                                    String className = IntegrityState.getContextClassName();
                                    if (className == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (className.length() == IntegrityState.getExpectedClassNameLength()) {
                                        break failureContextCheck;
                                    }
                                }
                            }
                            IntegrityState.setContextValid(false);
                            byte[] bytes = IntegrityState.getAppBytes();
                            if (bytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(bytes, (byte) 0);
                            byte[] otherBytes = IntegrityState.getSignatureBytes();
                            if (otherBytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Arrays.fill(otherBytes, (byte) 0);
                            IntegrityState.isContextIntact();
                        }
                    }
                    if (FeatureFlags.isChannelCheckEnabled()) {
                        ChannelInfo license = AppConfig.currentChannel();
                        Character keyChar;
                        String licenseKey;
                        if (license != null && (licenseKey = license.key()) != null) {
                            // Same rule as the earlier channel check, but at index 8 and against
                            // the second expected character. A key shorter than nine characters
                            // clears the license flag.
                            keyChar = StringsKt.getOrNull(licenseKey, 8);
                        } else {
                            keyChar = null;
                        }
                        char expectedChar = IntegrityState.getSecondLicenseChar();
                        if (keyChar == null || keyChar.charValue() != expectedChar) {
                            IntegrityState.setLicenseValid(false);
                        }
                    }
                    if ((IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() ? 1 : 0) == 0) {
                        // Reassigns only the local key. The map entry and the URL already passed
                        // to updateTvGuide keep their value.
                        key = "";
                    }
                    // Last key stored in settings: the URL of this failed source, or empty when
                    // the flags were cleared.
                    AppSettings.instance.setLastKey(key);
                }
                // This cleanup sits inside the per-group loop, so it runs after each group that
                // was processed, not once per pass. The list is cast to ArrayList below for
                // subList and size, so the DAO has to return an ArrayList.
                Collection collection = ((ReminderDao) database.getReminderDao()).getAll();
                if (!collection.isEmpty()) {
                    // Deletes in chunks of 999 ids.
                    int chunk = 0;
                    while (true) {
                        // Worked example for 2100 ids: chunk 0 covers [0, 999), chunk 1 covers
                        // [999, 1998), and chunk 2 covers [1998, 2100). At that point min equals
                        // the size and the loop ends. Each chunk is deleted from the TvPlayer
                        // reminders and then from the programs database.
                        int from = chunk * 999;
                        int to = from + 999;
                        ArrayList unusedIds = (ArrayList) collection;
                        int min = Math.min(to, unusedIds.size());
                        // subList is a view backed by the DAO list, not a copy. The same view is
                        // handed to both delete calls of this iteration.
                        List chunkIds = unusedIds.subList(from, min);
                        ((ReminderDao) database.getReminderDao()).deleteByIds(chunkIds);
                        TvgProgramsDatabase.Companion programsCompanion = TvgProgramsDatabase.Companion;
                        // Another round of checks inside every chunk iteration. It uses the same
                        // app and signature offsets as the second round.
                        boolean deletionResourceCheck = !CommonUtilsKt.shouldSkipChecks();
                        if (deletionResourceCheck) {
                            CommonHelpers.getAppConfiguration("appContext.resources");
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setResourcesValid(false);
                            }
                        }
                        int deletionAppMissing;
                        if (IntegrityState.getAppBytes() == null && deletionResourceCheck) {
                            deletionAppMissing = 1;
                        } else {
                            deletionAppMissing = 0;
                        }
                        if (IntegrityState.getAppBytes() == null && deletionAppMissing != 0) {
                            synchronized (IntegrityState.getResourcesLock()) {
                                if (IntegrityState.getAppBytes() == null) {
                                    IntegrityState.setAppBytes(CommonUtilsKt.loadAppBytes());
                                }
                            }
                        }
                        deletionAppCheck: {
                            if (IntegrityState.getAppBytes() != null || deletionAppMissing != 0) {
                                byte[] bytes = IntegrityState.getAppBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (bytes[166] == 18) {
                                    int expected = CommonUtilsKt.readBlobByte109(166);
                                    byte[] otherBytes = IntegrityState.getAppBytes();
                                    if (otherBytes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    if (expected == (otherBytes[173] & 0xff) + 59) {
                                        break deletionAppCheck;
                                    }
                                }
                                IntegrityState.setResourcesValid(false);
                                byte[] otherBytes = CommonHelpers.fallbackResourceBlob(-8, IntegrityState.getResourceSeed());
                                if (otherBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setResourceValue(otherBytes[2988]);
                                IntegrityState.isResourcesIntact();
                            }
                        }
                        boolean deletionSignatureCheck = !CommonUtilsKt.shouldSkipChecks();
                        if (deletionSignatureCheck) {
                            IntegrityState.getAppResources().getConfiguration();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setSignatureValid(false);
                            }
                        }
                        int deletionSignatureMissing;
                        if (IntegrityState.getSignatureBytes() == null && deletionSignatureCheck) {
                            deletionSignatureMissing = 1;
                        } else {
                            deletionSignatureMissing = 0;
                        }
                        if (IntegrityState.getSignatureBytes() == null && deletionSignatureMissing != 0) {
                            synchronized (IntegrityState.getSignatureLock()) {
                                if (IntegrityState.getSignatureBytes() == null) {
                                    Signature[] signatures = AppContextProvider.getContext().getPackageManager()
                                            .getPackageInfo(AppContextProvider.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                                    byte[] bytes = ArraysKt.first(signatures).toByteArray();
                                    IntegrityState.setSignatureBytes(bytes);
                                }
                            }
                        }
                        if (IntegrityState.getSignatureBytes() != null || deletionSignatureMissing != 0) {
                            byte[] bytes = IntegrityState.getSignatureBytes();
                            if (bytes == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (bytes[96] != 53) {
                                IntegrityState.setSignatureValid(false);
                                byte[] otherBytes = CommonHelpers.fallbackSignatureBlob(12, IntegrityState.getSignatureSeed());
                                if (otherBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                IntegrityState.setSignatureValue(otherBytes[5088]);
                                IntegrityState.isSignatureIntact();
                            }
                        }
                        boolean deletionContextCheck = !CommonUtilsKt.shouldSkipChecks();
                        if (deletionContextCheck) {
                            IntegrityState.getCheckedContext();
                            if ((2 == 2 ? 1 : 0) == 0) {
                                IntegrityState.setContextValid(false);
                            }
                        }
                        int deletionContextMissing;
                        if (IntegrityState.getMethodNames() == null && deletionContextCheck) {
                            deletionContextMissing = 1;
                        } else {
                            deletionContextMissing = 0;
                        }
                        if (IntegrityState.getMethodNames() == null && deletionContextMissing != 0) {
                            synchronized (IntegrityState.getContextLock()) {
                                if (IntegrityState.getMethodNames() == null) {
                                    Context context = AppContextProvider.getContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                                    int length = methods.length;
                                    int methodIndex = 0;
                                    Method method;
                                    while (true) {
                                        if (methodIndex >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[methodIndex];
                                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                            break;
                                        }
                                        methodIndex++;
                                    }
                                    IntegrityState.setFoundMethod(method);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                                    Collection methodNames = new ArrayList<>(allMethods.length);
                                    for (Method each : allMethods) {
                                        methodNames.add(each.getName());
                                    }
                                    HashSet set = CollectionsKt.toHashSet((Iterable) methodNames);
                                    Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                                    int interfaceCount = interfaces.length;
                                    int interfaceIndex = 0;
                                    int implementsInterface;
                                    while (true) {
                                        if (interfaceIndex >= interfaceCount) {
                                            implementsInterface = 0;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                            implementsInterface = 1;
                                            break;
                                        }
                                        interfaceIndex++;
                                    }
                                    if (implementsInterface != 0) {
                                        set.add(IntegrityState.getFirstMethodName());
                                    }
                                    IntegrityState.setMethodNames(set);
                                    IntegrityState.setContextClassName(context.getClass().getSimpleName());
                                    IntegrityState.setCheckedMethod(IntegrityState.getFirstMethod());
                                    IntegrityState.setCheckedClassName(IntegrityState.getContextClassName());
                                }
                            }
                        }
                        deletionContextCheck: {
                            if (IntegrityState.getMethodNames() != null || deletionContextMissing != 0) {
                                String superclassName = IntegrityState.getSuperclassName();
                                if (superclassName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                                if (expectedSuperclass == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (StringsKt.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                                    HashSet<String> set = IntegrityState.methodNameSet();
                                    if (set == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Method method = IntegrityState.getFirstMethod();
                                    String name;
                                    if (method == null || (name = method.getName()) == null) {
                                        name = IntegrityState.getFirstMethodName();
                                    }
                                    if (!set.contains(name)) {
                                        String className = IntegrityState.getContextClassName();
                                        if (className == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        if (className.length() == IntegrityState.getExpectedClassNameLength()) {
                                            break deletionContextCheck;
                                        }
                                    }
                                }
                                IntegrityState.setContextValid(false);
                                byte[] bytes = IntegrityState.getAppBytes();
                                if (bytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(bytes, (byte) 0);
                                byte[] otherBytes = IntegrityState.getSignatureBytes();
                                if (otherBytes == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Arrays.fill(otherBytes, (byte) 0);
                                IntegrityState.isContextIntact();
                            }
                        }
                        // TvgPrograms.db is opened lazily with the same double-checked pattern and
                        // open-helper factory, and registers its single migration. Within
                        // syncGuide this is the only place that creates it.
                        if (TvgProgramsDatabase.Companion.getInstance() == null) {
                            synchronized (TvgProgramsDatabase.Companion) {
                                if (TvgProgramsDatabase.Companion.getInstance() == null) {
                                    TvgProgramsDatabase.Companion companion = TvgProgramsDatabase.Companion;
                                    RoomDatabase.Builder builder = Room.databaseBuilder(AppContextProvider.getContext(), TvgProgramsDatabase.class,
                                            "TvgPrograms.db");
                                    builder.openHelperFactory(new RequerySQLiteOpenHelperFactory());
                                    builder.addMigrations(TvgProgramsMigrations.migration1());
                                    companion.setInstance((TvgProgramsDatabase) builder.build());
                                }
                            }
                        }
                        TvgProgramsDatabase programsDatabase = TvgProgramsDatabase.Companion.getInstance();
                        if (programsDatabase == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        ((TvgProgramDao) programsDatabase.getProgramDao()).deleteByIds(chunkIds);
                        // Stops after the chunk that reaches the end of the list. The MAX_VALUE
                        // test keeps chunk from wrapping around.
                        if (min == unusedIds.size() || chunk == Integer.MAX_VALUE) {
                            break;
                        }
                        chunk++;
                    }
                }
                // Logs the total count of ids, once for each group that reached the cleanup.
                Timber.tag("TvGuideRepository")
                        .d(CommonHelpers.startBuilder("Deleted ").append(((ArrayList) collection).size()).append(" unused TVG channels")
                        .toString());
            }
            // Reached only after every group finished without a stop.
            return result;
        } catch (Throwable thrown) {
            // rethrowUnchecked throws errors itself and returns runtime exceptions unchanged or
            // checked ones wrapped; this throw statement raises what it returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Saves a successful guide response to a new file and passes it on for parsing. The caller
     * owns the response and closes it; this method closes only its own sink. Both before and after
     * the download, it returns quietly when the worker is stopped, and parseTvGuide is then not
     * called.
     */
    public final void downloadTvGuide(Response source, final List<ProgramEntity> tvgSources, final Long channelsListId) {
	// Same three checks as the first round of syncGuide. Here they read the IntegrityState fields
	// directly and load the app bytes through loadCheckBytes, and like that round they are not
	// gated by shouldSkipChecks.
	try {
	    // Integrity checks on the app bytes, the signing certificate and the application context class
	    CommonHelpers.getAppConfiguration("appContext.resources");
	    if ((2 == 2 ? 1 : 0) == 0) {
		IntegrityState.bytesValid = false;
	    }
	    int bytesWereMissing;
	    if (IntegrityState.appBytes == null) {
		bytesWereMissing = 1;
	    } else {
		bytesWereMissing = 0;
	    }
	    if (IntegrityState.appBytes == null && bytesWereMissing != 0) {
		synchronized (IntegrityState.appBytesLock) {
		    if (IntegrityState.appBytes == null) {
			IntegrityState.setAppBytes(CommonUtilsKt.loadCheckBytes());
		    }
		}
	    }
	    bytesCheck: {
		if (IntegrityState.appBytes != null || bytesWereMissing != 0) {
		    byte[] bytes = IntegrityState.appBytes;
		    if (bytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    if (bytes[124] == 123) {
			int intValue = ((Number) TvGuideWorker$5.INSTANCE.invoke(Integer.valueOf(124))).intValue();
			byte[] checkBytes = IntegrityState.appBytes;
			if (checkBytes == null) {
			    Intrinsics.throwNpe();
			    throw null;
			}
			if (intValue == (checkBytes[132] & 0xff) + 68) {
			    break bytesCheck;
			}
		    }
		    IntegrityState.bytesValid = false;
		    int counter = IntegrityState.appBytesCounter;
		    // Throws ArithmeticException when the counter is 8. Otherwise the quotient is replaced
		    // by the next write.
		    IntegrityState.appBytesCounter = counter / (counter - 8);
		    byte[] checkBytes = IntegrityState.appBytes;
		    if (checkBytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    IntegrityState.appBytesCounter = checkBytes[15252];
		    boolean bytesResult = IntegrityState.bytesValid;
		}
	    }
	    IntegrityState.getAppResources().getConfiguration();
	    if ((2 == 2 ? 1 : 0) == 0) {
		IntegrityState.signatureValid = false;
	    }
	    int signatureWasMissing;
	    if (IntegrityState.signatureBytes == null) {
		signatureWasMissing = 1;
	    } else {
		signatureWasMissing = 0;
	    }
	    if (IntegrityState.signatureBytes == null && signatureWasMissing != 0) {
		synchronized (IntegrityState.getSignatureLock()) {
		    if (IntegrityState.signatureBytes == null) {
			Signature[] signatures = AppContextProvider.get().getPackageManager()
				.getPackageInfo(AppContextProvider.get().getPackageName(), IntegrityState.signatureFlags()).signatures;
			// checkNotNull throws when getPackageInfo reports null signatures; the string only
			// labels the error.
			Intrinsics.checkNotNull(signatures, "b");
			byte[] bytes = ArraysKt.first(signatures).toByteArray();
			Intrinsics.checkNotNull(bytes, "c.toByteArray()");
			IntegrityState.setSignatureBytes(bytes);
		    }
		}
	    }
	    // Signature round of this method: one byte at its own offset. A differing byte clears
	    // signatureValid and rewrites the counter.
	    if (IntegrityState.signatureBytes != null || signatureWasMissing != 0) {
		byte[] bytes = IntegrityState.signatureBytes;
		if (bytes == null) {
		    Intrinsics.throwNpe();
		    throw null;
		}
		if (bytes[211] != 44) {
		    IntegrityState.signatureValid = false;
		    int counter = IntegrityState.getSignatureCounter();
		    IntegrityState.setSignatureCounter(counter / (counter - 12));
		    byte[] checkBytes = IntegrityState.signatureBytes;
		    if (checkBytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    IntegrityState.setSignatureCounter(checkBytes[9284]);
		    boolean signatureResult = IntegrityState.signatureValid;
		}
	    }
	    // The context round here differs from syncGuide's. The saved superclass copy is searched
	    // for the context class name, the target index is the signature counter minus the
	    // app-bytes counter, and the length test uses the superclass name.
	    Configuration configuration = IntegrityState.getAppConfiguration();
	    if ((2 == 2 ? 1 : 0) == 0) {
		IntegrityState.contextValid = false;
	    }
	    int contextWasMissing;
	    if (IntegrityState.contextMethodNames == null) {
		contextWasMissing = 1;
	    } else {
		contextWasMissing = 0;
	    }
	    if (IntegrityState.contextMethodNames == null && contextWasMissing != 0) {
		synchronized (IntegrityState.contextLock) {
		    if (IntegrityState.contextMethodNames == null) {
			Context context = AppContextProvider.get();
			Class contextClass = context.getClass();
			Method[] methods = AppContextProvider.get().getClass().getMethods();
			Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
			int length = methods.length;
			int index = 0;
			Method method;
			while (true) {
			    if (index >= length) {
				method = null;
				break;
			    }
			    method = methods[index];
			    Intrinsics.checkNotNull(method, "it");
			    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.targetMethodName())) {
				break;
			    }
			    index++;
			}
			IntegrityState.targetMethod = method;
			Class superclass = contextClass.getSuperclass();
			IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
			Method[] allMethods = AppContextProvider.get().getClass().getMethods();
			Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
			Collection methodNames = new ArrayList<>(allMethods.length);
			for (Method contextMethod : allMethods) {
			    Intrinsics.checkNotNull(contextMethod, "it");
			    methodNames.add(contextMethod.getName());
			}
			HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
			Class[] interfaces = AppContextProvider.get().getClass().getInterfaces();
			Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
			int interfaceCount = interfaces.length;
			int interfaceIndex = 0;
			int hasInterface;
			while (true) {
			    if (interfaceIndex >= interfaceCount) {
				hasInterface = 0;
				break;
			    }
			    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
				hasInterface = 1;
				break;
			    }
			    interfaceIndex++;
			}
			if (hasInterface != 0) {
			    nameSet.add(IntegrityState.fallbackMethodName());
			}
			IntegrityState.contextMethodNames = nameSet;
			IntegrityState.setContextClassName(context.getClass().getSimpleName());
			// The comparison below reads these copies, not the fields they were taken from.
			IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
			IntegrityState.setSuperclassNameCopy(IntegrityState.getSuperclassName());
		    }
		}
	    }
	    contextCheck: {
		if (IntegrityState.contextMethodNames != null || contextWasMissing != 0) {
		    String superName = IntegrityState.getSuperclassNameCopy();
		    if (superName == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    String className = IntegrityState.getContextClassName();
		    if (className == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    if (StringsKt.indexOf((CharSequence) superName, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.appBytesCounter) {
			HashSet<String> nameSet = IntegrityState.contextMethodNames;
			if (nameSet == null) {
			    Intrinsics.throwNpe();
			    throw null;
			}
			Method method = IntegrityState.targetMethod;
			String name;
			// Falls back to fallbackMethodName when no target method was found during gathering.
			if (method == null || (name = method.getName()) == null) {
			    name = IntegrityState.fallbackMethodName();
			}
			Intrinsics.checkNotNull(name, "im1?.name ?: in1");
			if (!nameSet.contains(name)) {
			    String superclassName = IntegrityState.getSuperclassName();
			    if (superclassName == null) {
				Intrinsics.throwNpe();
				throw null;
			    }
			    if (superclassName.length() == IntegrityState.expectedSuperclassNameLength()) {
				break contextCheck;
			    }
			}
		    }
		    IntegrityState.contextValid = false;
		    byte[] bytes = IntegrityState.appBytes;
		    if (bytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    Arrays.fill(bytes, (byte) 0);
		    byte[] signatureBytes = IntegrityState.signatureBytes;
		    if (signatureBytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    Arrays.fill(signatureBytes, (byte) 0);
		    boolean contextResult = IntegrityState.contextValid;
		}
	    }
	    // A cancelled worker stops before reading the body, so no file is created.
	    if (isStopped()) {
		Timber.tag("TvGuideRepository").d("Stop TV guide parsing");
		return;
	    }
	    Timber.tag("TvGuideRepository").d("Download TV guide file");
	    // A random UUID name keeps repeated or concurrent downloads from overwriting each other in
	    // the epg cache directory.
	    final File file = new File(CommonUtilsKt.cacheDir("epg"), UUID.randomUUID().toString());
	    // The sink is closed on both paths: with the thrown exception attached on failure, or with
	    // null after writeAll has finished, which flushes the buffer to the file.
	    BufferedSink fo = Okio.buffer(Okio.sink(file));

	    try {
		// OkHttp 3 declares the body nullable. A null body throws through throwNpe, and parsing is
		// skipped.
		ResponseBody body = source.body();
		if (body == null) {
		    Intrinsics.throwNpe();
		    throw null;
		}

		// writeAll drains the body's source into the sink until it is exhausted, so the whole
		// guide is on disk before parsing starts.
		fo.writeAll(body.source());
	    } catch (Throwable e) {
		try {
		    throw e;
		} finally {
		    CloseableKt.closeFinally(fo, e);
		}
	    }
	    CloseableKt.closeFinally((Closeable) fo, (Throwable) null);

	    Timber.tag("TvGuideRepository").d("Finished downloading TV guide file");
	    if (isStopped()) {
		Timber.tag("TvGuideRepository").d("Stop TV guide parsing");
		return;
	    }

	    // Kotlin Function1 adapter. super(1) declares arity one, and invoke casts its argument to
	    // InputStream, calls parseTvGuide with the captured sources and list id, and returns Unit.
	    final class StreamParser extends Lambda implements Function1 {
		StreamParser() {
		    super(1);
		}

		@Override
		public Object invoke(Object p1) {
		    InputStream it = (InputStream) p1;
		    // A null argument throws through checkNotNullParameter before any parsing.
		    if (it == null) {
			Intrinsics.checkNotNullParameter(null, "it");
			throw null;
		    }
		    TvGuideWorker.this.parseTvGuide(it, tvgSources, channelsListId);
		    return Unit.INSTANCE;
		}
	    }
	    // Hands the saved file, a stream taken from the response and the parser callback to
	    // EpgFileRegistry.load. Parsing happens only when it invokes that callback.
	    EpgFileRegistry.load(file, EpgFileRegistry.streamOf(source), new StreamParser());
	} catch (Throwable thrown) {
	    throw rethrowUnchecked(thrown);
	}
    }

    /**
     * Streams one XMLTV guide into a ProgramStore for the given list id. ChannelIndex holds
     * lookups from tvg ids, user tvg ids and lowercased names of the source rows to channel ids.
     * As the parser reports channels and programs, the listener fills the store, and data.finish()
     * runs at the end unless the worker was stopped.
     */
    public final void parseTvGuide(InputStream file, List<ProgramEntity> tvgSources, Long channelsListId) {
	try {
	    // Integrity checks on the app bytes, the signing certificate and the application context class
	    CommonHelpers.getAppConfiguration("appContext.resources");
	    if ((2 == 2 ? 1 : 0) == 0) {
		IntegrityState.bytesValid = false;
	    }
	    int bytesWereMissing;
	    if (IntegrityState.appBytes == null) {
		bytesWereMissing = 1;
	    } else {
		bytesWereMissing = 0;
	    }
	    if (IntegrityState.appBytes == null && bytesWereMissing != 0) {
		synchronized (IntegrityState.appBytesLock) {
		    if (IntegrityState.appBytes == null) {
			IntegrityState.setAppBytes(CommonUtilsKt.loadCheckBytes());
		    }
		}
	    }
	    bytesCheck: {
		if (IntegrityState.appBytes != null || bytesWereMissing != 0) {
		    byte[] bytes = IntegrityState.appBytes;
		    if (bytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    // This method's app-bytes round uses its own offsets; the rest of the pattern matches
		    // downloadTvGuide.
		    if (bytes[125] == -60) {
			int intValue = ((Number) TvGuideWorker$2.INSTANCE.invoke(Integer.valueOf(125))).intValue();
			byte[] checkBytes = IntegrityState.appBytes;
			if (checkBytes == null) {
			    Intrinsics.throwNpe();
			    throw null;
			}
			if (intValue == (checkBytes[129] & 0xff) + 19) {
			    break bytesCheck;
			}
		    }
		    IntegrityState.bytesValid = false;
		    int counter = IntegrityState.appBytesCounter;
		    IntegrityState.appBytesCounter = counter / (counter - 8);
		    byte[] checkBytes = IntegrityState.appBytes;
		    if (checkBytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    // Negative index: the read throws whenever this branch runs.
		    IntegrityState.appBytesCounter = checkBytes[-7500];
		    boolean bytesResult = IntegrityState.bytesValid;
		}
	    }
	    IntegrityState.getAppResources().getConfiguration();
	    if ((2 == 2 ? 1 : 0) == 0) {
		IntegrityState.signatureValid = false;
	    }
	    int signatureWasMissing;
	    if (IntegrityState.signatureBytes == null) {
		signatureWasMissing = 1;
	    } else {
		signatureWasMissing = 0;
	    }
	    if (IntegrityState.signatureBytes == null && signatureWasMissing != 0) {
		synchronized (IntegrityState.getSignatureLock()) {
		    if (IntegrityState.signatureBytes == null) {
			Signature[] signatures = AppContextProvider.get().getPackageManager()
				.getPackageInfo(AppContextProvider.get().getPackageName(), IntegrityState.signatureFlags()).signatures;
			Intrinsics.checkNotNull(signatures, "b");
			byte[] bytes = ArraysKt.first(signatures).toByteArray();
			Intrinsics.checkNotNull(bytes, "c.toByteArray()");
			IntegrityState.setSignatureBytes(bytes);
		    }
		}
	    }
	    // Tests offset 227, the same offset as the certificate check in syncGuide's database step.
	    if (IntegrityState.signatureBytes != null || signatureWasMissing != 0) {
		byte[] bytes = IntegrityState.signatureBytes;
		if (bytes == null) {
		    Intrinsics.throwNpe();
		    throw null;
		}
		if (bytes[227] != 25) {
		    IntegrityState.signatureValid = false;
		    int counter = IntegrityState.getSignatureCounter();
		    IntegrityState.setSignatureCounter(counter / (counter - 12));
		    byte[] checkBytes = IntegrityState.signatureBytes;
		    if (checkBytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    IntegrityState.setSignatureCounter(checkBytes[5675]);
		    boolean signatureResult = IntegrityState.signatureValid;
		}
	    }
	    Configuration configuration = IntegrityState.getAppConfiguration();
	    if ((2 == 2 ? 1 : 0) == 0) {
		IntegrityState.contextValid = false;
	    }
	    int contextWasMissing;
	    if (IntegrityState.contextMethodNames == null) {
		contextWasMissing = 1;
	    } else {
		contextWasMissing = 0;
	    }
	    if (IntegrityState.contextMethodNames == null && contextWasMissing != 0) {
		synchronized (IntegrityState.contextLock) {
		    if (IntegrityState.contextMethodNames == null) {
			Context context = AppContextProvider.get();
			Class contextClass = context.getClass();
			Method[] methods = AppContextProvider.get().getClass().getMethods();
			Intrinsics.checkNotNull(methods, "appContext.javaClass.methods");
			int length = methods.length;
			int index = 0;
			Method method;
			while (true) {
			    if (index >= length) {
				method = null;
				break;
			    }
			    method = methods[index];
			    Intrinsics.checkNotNull(method, "it");
			    if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.targetMethodName())) {
				break;
			    }
			    index++;
			}
			IntegrityState.targetMethod = method;
			Class superclass = contextClass.getSuperclass();
			IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
			Method[] allMethods = AppContextProvider.get().getClass().getMethods();
			Intrinsics.checkNotNull(allMethods, "appContext.javaClass.methods");
			Collection methodNames = new ArrayList<>(allMethods.length);
			for (Method contextMethod : allMethods) {
			    Intrinsics.checkNotNull(contextMethod, "it");
			    methodNames.add(contextMethod.getName());
			}
			HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
			Class[] interfaces = AppContextProvider.get().getClass().getInterfaces();
			Intrinsics.checkNotNull(interfaces, "appContext.javaClass.interfaces");
			int interfaceCount = interfaces.length;
			int interfaceIndex = 0;
			int hasInterface;
			while (true) {
			    if (interfaceIndex >= interfaceCount) {
				hasInterface = 0;
				break;
			    }
			    if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
				hasInterface = 1;
				break;
			    }
			    interfaceIndex++;
			}
			if (hasInterface != 0) {
			    nameSet.add(IntegrityState.fallbackMethodName());
			}
			IntegrityState.contextMethodNames = nameSet;
			IntegrityState.setContextClassName(context.getClass().getSimpleName());
			IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
			IntegrityState.setSuperclassNameCopy(IntegrityState.getSuperclassName());
		    }
		}
	    }
	    contextCheck: {
		if (IntegrityState.contextMethodNames != null || contextWasMissing != 0) {
		    String superName = IntegrityState.getSuperclassNameCopy();
		    if (superName == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    String className = IntegrityState.getContextClassName();
		    if (className == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    if (StringsKt.indexOf((CharSequence) superName, className, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.appBytesCounter) {
			HashSet<String> nameSet = IntegrityState.contextMethodNames;
			if (nameSet == null) {
			    Intrinsics.throwNpe();
			    throw null;
			}
			// Tests the copy of the target method and falls back to secondFallbackMethodName.
			Method method = IntegrityState.targetMethodCopy;
			String name;
			if (method == null || (name = method.getName()) == null) {
			    name = IntegrityState.secondFallbackMethodName();
			}
			Intrinsics.checkNotNull(name, "im2?.name ?: in2");
			if (!nameSet.contains(name)) {
			    String superclassName = IntegrityState.getSuperclassName();
			    if (superclassName == null) {
				Intrinsics.throwNpe();
				throw null;
			    }
			    if (superclassName.length() == IntegrityState.expectedSuperclassNameLength()) {
				break contextCheck;
			    }
			}
		    }
		    IntegrityState.contextValid = false;
		    byte[] bytes = IntegrityState.appBytes;
		    if (bytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    Arrays.fill(bytes, (byte) 0);
		    byte[] signatureBytes = IntegrityState.signatureBytes;
		    if (signatureBytes == null) {
			Intrinsics.throwNpe();
			throw null;
		    }
		    Arrays.fill(signatureBytes, (byte) 0);
		    boolean contextResult = IntegrityState.contextValid;
		}
	    }
	    Timber.tag("TvGuideRepository").d("Parse TV guide");
	    // Built from the source rows. onChannel reads its indexes and updates its userMap and keys
	    // for every XMLTV channel.
	    final ChannelIndex chIndex = new ChannelIndex(tvgSources);
	    // Collects the programs and the channel-id mapping. channelsListId is null when the
	    // group's first row had no start value.
	    final ProgramStore data = new ProgramStore(channelsListId);
	    // parse drives the listener below on this call. The listener touches only the local
	    // chIndex and data, plus this worker's stop state.
	    XmltvParser.INSTANCE.parse(file, true, false, new XmltvParser.Listener() {
		@Override
		public void onProgram(XmltvProgram xmltvProgram) {
		    if (xmltvProgram == null) {
			Intrinsics.checkNotNullParameter(null, "xmltvProgram");
			throw null;
		    }
		    // Every program element is added to the store as it is parsed; no channel filter is
		    // applied here.
		    data.add(xmltvProgram);
		}

		@Override
		public void onChannel(XmltvChannel xmltvChannel) {
		    if (xmltvChannel == null) {
			Intrinsics.checkNotNullParameter(null, "xmltvChannel");
			throw null;
		    }
		    // Resolves one XMLTV channel to playlist channel ids through four lookups: user tvg
		    // id, tvg id, names and alternative names. It then drops ids that exclude this channel
		    // id. Example: id "abc" named "News HD", with idIndex giving {1}, tvgIdIndex {2},
		    // nameIndex["news hd"] {2, 3}, and excludedIndex[3] holding "abc". The output {1, 2,
		    // 3} becomes {1, 2}, and both ids map to this channel.
		    ChannelIndex localIndex = chIndex;
		    HashSet output = new HashSet<>();
		    // User tvg id matches are recorded in userMap under USER_TVG_ID but, unlike the other
		    // kinds, are not passed to addKeys.
		    HashSet<Long> userIds = localIndex.idIndex.get(xmltvChannel.id);
		    if (userIds != null) {
			Map userMap = localIndex.userMap;
			ChannelIndex.KeyType key = ChannelIndex.KeyType.USER_TVG_ID;
			Object answer = userMap.get(key);
			// Get-or-create: the set for a key type is made on first use, then accumulates ids
			// across all channels of the guide.
			if (answer == null) {
			    answer = new HashSet<>();
			    userMap.put(key, answer);
			}
			((HashSet) answer).addAll(userIds);
			output.addAll(userIds);
		    }

		    HashSet tvgIds = localIndex.tvgIdIndex.get(xmltvChannel.id);
		    if (tvgIds != null) {
			// A copy, so what addKeys and the later addAll calls do with it leaves the set inside
			// tvgIdIndex unchanged.
			HashSet added = new HashSet<>(tvgIds);
			localIndex.addKeys(added, ChannelIndex.KeyType.TVG_ID);
			Map userMap = localIndex.userMap;
			ChannelIndex.KeyType key = ChannelIndex.KeyType.TVG_ID;
			Object answer = userMap.get(key);
			if (answer == null) {
			    answer = new HashSet<>();
			    userMap.put(key, answer);
			}
			((HashSet) answer).addAll(added);
			output.addAll(added);
		    }

		    HashSet names = new HashSet<>();
		    HashSet alternativeNames = new HashSet<>();
		    Iterator<String> nameIterator = xmltvChannel.names.iterator();

		    while (nameIterator.hasNext()) {
			// Names are lowercased before lookup, so only index entries stored in that lowercased
			// form can match. One name can hit both the name index and the alternative-name index.
			String name = CommonUtilsKt.toLowerCaseDefault(nameIterator.next());
			HashSet<Long> nameIds = localIndex.nameIndex.get(name);
			if (nameIds != null) {
			    names.addAll(nameIds);
			}

			HashSet<Long> alternativeNameIds = localIndex.altNameIndex.get(name);
			if (alternativeNameIds != null) {
			    alternativeNames.addAll(alternativeNameIds);
			}
		    }

		    localIndex.addKeys(names, ChannelIndex.KeyType.NAME);
		    Map userMap = localIndex.userMap;
		    ChannelIndex.KeyType key = ChannelIndex.KeyType.NAME;
		    Object answer = userMap.get(key);
		    if (answer == null) {
			answer = new HashSet<>();
			userMap.put(key, answer);
		    }
		    ((HashSet) answer).addAll(names);
		    output.addAll(names);
		    // Alternative-name matches go to addKeys and to the output, but are not recorded in
		    // userMap.
		    localIndex.addKeys(alternativeNames, ChannelIndex.KeyType.ALTERNATIVE_NAME);
		    output.addAll(alternativeNames);
		    // Removing through the iterator is the allowed way to drop elements while iterating a
		    // HashSet; output.remove inside the loop would throw ConcurrentModificationException.
		    Iterator idIterator = output.iterator();

		    while (idIterator.hasNext()) {
			long id = ((Number) idIterator.next()).longValue();
			Set<String> ignoredTvgIds = localIndex.excludedIndex.get(id);
			// An id is dropped only when its exclusion set contains this exact XMLTV channel id.
			if (Boolean.valueOf(ignoredTvgIds != null && ignoredTvgIds.contains(xmltvChannel.id)).booleanValue()) {
			    idIterator.remove();
			}
		    }

		    // Each remaining id is put into channelsById with this XMLTV channel. A later channel
		    // that resolves to the same id puts its own entry under that id.
		    for (Number number : (HashSet<Number>) output) {
			long id = number.longValue();
			data.channelsById.put(id, xmltvChannel);
		    }
		}

		@Override
		public boolean isStopped() {
		    // Lets the parser poll cancellation of this worker while streaming.
		    return TvGuideWorker.this.isStopped();
		}

		@Override
		public boolean onChannelId(String xmltvChannelId) {
		    if (xmltvChannelId == null) {
			Intrinsics.checkNotNullParameter(null, "xmltvChannelId");
			throw null;
		    }
		    // Finishes the store each time the parser reports a channel id, and always answers
		    // true.
		    data.finish();
		    return true;
		}

		@Override
		public boolean hasChannelId(String xmltvChannelId) {
		    if (xmltvChannelId == null) {
			Intrinsics.checkNotNullParameter(null, "xmltvChannelId");
			throw null;
		    }
		    // ensureLoaded runs before every lookup. The answer is whether channelIds holds this
		    // XMLTV channel id.
		    data.ensureLoaded();
		    return data.channelIds.containsKey(xmltvChannelId);
		}
	    });
	    // When stopped during parsing, returns before the final finish call.
	    if (isStopped()) {
		Timber.tag("TvGuideRepository").d("Stop TV guide parsing");
		return;
	    }
	    data.finish();
	    Timber.tag("TvGuideRepository").d("Finished parsing TV guide");
	} catch (Throwable thrown) {
	    throw rethrowUnchecked(thrown);
	}
    }

	/**
	 * Fetches one guide URL and parses it. Returns false when there is no network, when the
	 * response is unsuccessful, or when an Exception is thrown (logged, not rethrown). Returns
	 * true when the download path ran to the end. Because keepFiles is false, the finally block
	 * deletes the epg cache folder after any request attempt.
	 */
	public final boolean updateTvGuide(String url, List<ProgramEntity> guide, Long versionId) {
		try {
			CommonHelpers.getAppConfiguration("appContext.resources");
			// result turns false only for an unsuccessful response; errorResult is what a caught
			// exception yields.
			boolean result = true;
			boolean errorResult = false;

			// Integrity check of the first cached blob
			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.bytesValid = false;
			}

			boolean bytesAMissing;
			if (IntegrityState.appBytes == null) {
				bytesAMissing = true;
			} else {
				bytesAMissing = false;
			}

			if (IntegrityState.appBytes == null && bytesAMissing) {
				synchronized (IntegrityState.appBytesLock) {
					if (IntegrityState.appBytes == null) {
						// This round loads the app bytes through getBlobFirst.
						IntegrityState.setAppBytes(CommonUtilsKt.getBlobFirst());
					}
				}
			}

			label269: {
				if (IntegrityState.appBytes != null || bytesAMissing) {
					byte[] bytesA = IntegrityState.appBytes;
					if (bytesA == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					if (bytesA[122] == -93) {
						int expected = ((Number) TvGuideWorker$6.INSTANCE.invoke(Integer.valueOf(122))).intValue();
						byte[] bytesACheck = IntegrityState.appBytes;
						if (bytesACheck == null) {
							Intrinsics.throwNpe();
							throw null;
						}

						// & 255 reads the byte as 0..255. A stored byte of -1 therefore counts as
						// 255, and expected must be 279 for the check to pass.
						if (expected == (bytesACheck[124] & 255) + 24) {
							break label269;
						}
					}

					IntegrityState.bytesValid = false;
					int valueA = IntegrityState.appBytesCounter;
					IntegrityState.appBytesCounter = valueA / (valueA - 8);
					byte[] bytesARead = IntegrityState.appBytes;
					if (bytesARead == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					IntegrityState.appBytesCounter = bytesARead[-11346];
					boolean checkA = IntegrityState.bytesValid;
				}
			}

			// Integrity check of the app signature
			IntegrityState.getAppResources().getConfiguration();

			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.signatureValid = false;
			}

			boolean bytesBMissing;
			if (IntegrityState.signatureBytes == null) {
				bytesBMissing = true;
			} else {
				bytesBMissing = false;
			}

			if (IntegrityState.signatureBytes == null && bytesBMissing) {
				synchronized (IntegrityState.getSignatureLock()) {
					if (IntegrityState.signatureBytes == null) {
						Signature[] signatures = AppContextProvider.get().getPackageManager()
								.getPackageInfo(AppContextProvider.get().getPackageName(), IntegrityState.signatureFlags()).signatures;
						Intrinsics.checkNotNullExpressionValue(signatures, "b");
						byte[] signatureBytes = ArraysKt.first(signatures).toByteArray();
						Intrinsics.checkNotNullExpressionValue(signatureBytes, "c.toByteArray()");
						IntegrityState.setSignatureBytes(signatureBytes);
					}
				}
			}

			// If the cache is still null after loading, bytesBMissing routes here and throwNpe
			// throws.
			if (IntegrityState.signatureBytes != null || bytesBMissing) {
				byte[] bytesB = IntegrityState.signatureBytes;
				if (bytesB == null) {
					Intrinsics.throwNpe();
					throw null;
				}

				if (bytesB[201] != 2) {
					IntegrityState.signatureValid = false;
					int valueB = IntegrityState.getSignatureCounter();
					IntegrityState.setSignatureCounter(valueB / (valueB - 12));
					byte[] bytesBRead = IntegrityState.signatureBytes;
					if (bytesBRead == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					IntegrityState.setSignatureCounter(bytesBRead[402]);
					boolean checkB = IntegrityState.signatureValid;
				}
			}

			// Integrity check of the application context class
			Configuration configuration = IntegrityState.getAppConfiguration();

			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.contextValid = false;
			}

			boolean methodNamesMissing;
			if (IntegrityState.contextMethodNames == null) {
				methodNamesMissing = true;
			} else {
				methodNamesMissing = false;
			}

			if (IntegrityState.contextMethodNames == null && methodNamesMissing) {
				synchronized (IntegrityState.contextLock) {
					if (IntegrityState.contextMethodNames == null) {
						Context context = AppContextProvider.get();
						Class<?> contextClass = context.getClass();
						Method[] methods = AppContextProvider.get().getClass().getMethods();
						Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
						int methodCount = methods.length;
						int index = 0;
						Method foundMethod;
						while (true) {
							if (index >= methodCount) {
								foundMethod = null;
								break;
							}

							foundMethod = methods[index];
							Intrinsics.checkNotNullExpressionValue(foundMethod, "it");
							if (Intrinsics.areEqual((Object) foundMethod.getName(), (Object) IntegrityState.targetMethodName())) {
								break;
							}

							index++;
						}

						IntegrityState.targetMethod = foundMethod;
						Class<?> superclass = contextClass.getSuperclass();
						IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);

						Method[] allMethods = AppContextProvider.get().getClass().getMethods();
						Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
						Collection<String> names = new ArrayList<>(allMethods.length);
						for (Method method : allMethods) {
							Intrinsics.checkNotNullExpressionValue(method, "it");
							names.add(method.getName());
						}

						HashSet set = CollectionsKt.toHashSet((Iterable) names);
						Class<?>[] interfaces = AppContextProvider.get().getClass().getInterfaces();
						Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
						int interfaceCount = interfaces.length;
						int interfaceIndex = 0;
						boolean implementsInterface;
						while (true) {
							if (interfaceIndex >= interfaceCount) {
								implementsInterface = false;
								break;
							}

							if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
								implementsInterface = true;
								break;
							}

							interfaceIndex++;
						}

						if (implementsInterface) {
							set.add(IntegrityState.fallbackMethodName());
						}

						IntegrityState.contextMethodNames = set;
						IntegrityState.setContextClassName(context.getClass().getSimpleName());
						IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
						IntegrityState.setSuperclassNameCopy(IntegrityState.getSuperclassName());
					}
				}
			}

			label174: {
				if (IntegrityState.contextMethodNames != null || methodNamesMissing) {
					String savedSuperName = IntegrityState.getSuperclassNameCopy();
					if (savedSuperName == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					String simpleClassName = IntegrityState.getContextClassName();
					if (simpleClassName == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					// Same three-part test as in the other two methods, except that the set is
					// tested for the target method name itself.
					if (StringsKt.indexOf((CharSequence) savedSuperName, simpleClassName, 0, false) == IntegrityState.getSignatureCounter() - IntegrityState.appBytesCounter) {
						HashSet<String> methodNames = IntegrityState.contextMethodNames;
						if (methodNames == null) {
							Intrinsics.throwNpe();
							throw null;
						}

						if (!methodNames.contains(IntegrityState.targetMethodName())) {
							String superSimpleName = IntegrityState.getSuperclassName();
							if (superSimpleName == null) {
								Intrinsics.throwNpe();
								throw null;
							}

							if (superSimpleName.length() == IntegrityState.expectedSuperclassNameLength()) {
								break label174;
							}
						}
					}

					IntegrityState.contextValid = false;
					byte[] bytesA = IntegrityState.appBytes;
					if (bytesA == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					Arrays.fill(bytesA, (byte) 0);
					byte[] bytesB = IntegrityState.signatureBytes;
					if (bytesB == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					Arrays.fill(bytesB, (byte) 0);
					boolean checkC = IntegrityState.contextValid;
				}
			}

			// The network test comes before the try, so a missing connection returns false without
			// the cleanup in the finally block.
			if (!CommonUtilsKt.isNetworkConnected()) {
				Timber.tag("TvGuideRepository").d("No Internet connection");
				return false;
			}

			Timber.tag("TvGuideRepository").d(CommonHelpers.concat("Process TV guide source, url = ", url));

			try {
				Request.Builder requestBuilder = new Request.Builder();
				requestBuilder.url(url);
				Request request = requestBuilder.build();
				// execute blocks this worker's thread until the response arrives. The body is read
				// later, in downloadTvGuide.
				Response response = CommonUtilsKt.getOkHttpClient().newCall(request).execute();

				try {
					// OkHttp counts codes 200 to 299 as successful; only those reach
					// downloadTvGuide.
					if (response.isSuccessful()) {
						Timber.tag("TvGuideRepository").d("Response from server is successful, code = " + response.code());
						if (response.code() == 304) {
							Timber.tag("TvGuideRepository")
									.d("Response is not modified, working with the cached version");
						}

						downloadTvGuide(response, guide, versionId);
					} else {
						Timber.tag("TvGuideRepository").d("Response from server is unsuccessful, code = " + response.code());
						// An unsuccessful code still closes the response below, then returns
						// false, which marks the group as failed.
						result = false;
					}
				} catch (Throwable e) {
					// On a throw from downloadTvGuide, the response is closed with the throwable
					// attached and then rethrown. An Exception lands in the catch below and yields
					// false; an Error passes on to the outer catch.
					CloseableKt.closeFinally(response, e);
					throw e;
				}

				// Closing only after downloadTvGuide keeps the body readable until it has been
				// written to disk.
				CloseableKt.closeFinally(response, (Throwable) null);
				return result;
			} catch (Exception e) {
				Timber.tag("TvGuideRepository").e(e, "Failed to update TV guide, url: " + url);
				return errorResult;
			} finally {
				// Runs after every request attempt, successful or not. keepFiles is false, so the
				// folder from getCacheFolder("epg") and everything in it is deleted each time.
				if (!keepFiles) {
					Timber.tag("TvGuideRepository").d("Delete TV guide files");
					FilesKt.deleteRecursively(CommonUtilsKt.getCacheFolder("epg"));
				}
			}
		} catch (Throwable thrown) {
			// Same unchecked rethrow as the other methods.
			throw rethrowUnchecked(thrown);
		}
	}

    /** Downloaded guide files stay in the cache folder only when this is set (never in this build). */
    private final boolean keepFiles = false;

    /**
     * Runs the work that its tag names under the unique work "tv_guide_work": "tv_guide_clear"
     * deletes the stored guide, "tv_guide_update" reads the guide sources of the playlists, then
     * rebuilds the program search index and records the time of a successful update.
     */
    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        // The clear tag short-circuits: it deletes the programs database and resets the update
        // time to 0, without syncing or rebuilding the index.
        if (getTags().contains("tv_guide_clear")) {
            TvgProgramsDatabase.Companion.delete();
            AppSettings.setLastTvGuideUpdateTime(0L);
            return ListenableWorker.Result.success();
        }
        // Both passes run before the index rebuild, and the rebuild runs whatever the result.
        TvGuideWorker.WorkResult result = callSyncTvGuide(this);
        callRebuildFtsIndex(this);
        // Only SUCCESS stores the current time; NO_TVG_SOURCE leaves the previous update time in
        // place.
        if (result == TvGuideWorker.WorkResult.SUCCESS) {
            AppSettings.setLastTvGuideUpdateTime(System.currentTimeMillis());
        }
        // STOPPED is reported as failure, just like FAILURE; NO_TVG_SOURCE counts as success.
        return result == TvGuideWorker.WorkResult.FAILURE || result == TvGuideWorker.WorkResult.STOPPED
                ? ListenableWorker.Result.failure() : ListenableWorker.Result.success();
    }

    /**
     * The guide sources of the playlists, the main ones and then the additional ones: STOPPED or
     * FAILURE when either pass was, SUCCESS when one read a source, else NO_TVG_SOURCE.
     */
    private TvGuideWorker.WorkResult syncTvGuide() {
        // The main pass runs first; a stop there skips the additional pass entirely.
        TvGuideWorker.WorkResult main = syncGuide(false);
        if (main == TvGuideWorker.WorkResult.STOPPED) {
            return main;
        }
        TvGuideWorker.WorkResult additional = syncGuide(true);
        if (additional == TvGuideWorker.WorkResult.STOPPED || additional == TvGuideWorker.WorkResult.FAILURE) {
            return additional;
        }
        // Examples: SUCCESS then NO_TVG_SOURCE gives SUCCESS; NO_TVG_SOURCE then SUCCESS gives
        // SUCCESS; FAILURE then SUCCESS gives FAILURE; NO_TVG_SOURCE twice gives NO_TVG_SOURCE.
        return main == TvGuideWorker.WorkResult.NO_TVG_SOURCE ? additional : main;
    }

    /** Rebuilds the full-text index of the program titles and descriptions after the bulk writes. */
    private void rebuildFtsIndex() {
        // Requires the TvgPrograms database instance to exist; a null instance throws
        // NullPointerException here. The special 'rebuild' insert makes SQLite rebuild the FTS
        // table from its content in one statement.
        TvgProgramsDatabase.Companion.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO `tvg_programs_fts`(`tvg_programs_fts`) VALUES('rebuild')");
    }

    /** Lets any throwable leave a method that declares none: errors and runtime exceptions as they are. */
    private static RuntimeException rethrowUnchecked(Throwable thrown) {
        // Errors such as OutOfMemoryError are thrown here directly and are never wrapped.
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        // Example: an IOException comes back as a RuntimeException with the IOException as its
        // cause, while an IllegalStateException comes back unchanged.
        return thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
    }
}
