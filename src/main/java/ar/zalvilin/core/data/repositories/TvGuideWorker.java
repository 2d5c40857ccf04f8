package ar.zalvilin.core.data.repositories;

import android.content.Context;
import android.content.pm.Signature;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.TvgProgramsDatabase;
import ar.zalvilin.core.util.CommonUtilsKt;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContext;
import unnamed.ChannelDao;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.DatabaseBase;
import unnamed.DatabaseBuilders;
import unnamed.DatabaseByteLookup;
import unnamed.DeletionByteLookup;
import unnamed.FailureByteLookup;
import unnamed.GuideByteLookup;
import unnamed.GuideEntry;
import unnamed.IntegrityState;
import unnamed.License;
import unnamed.LicenseHolder;
import unnamed.LicenseState;
import unnamed.Logging;
import unnamed.ProgramDao;
import unnamed.ProgramDao_Impl;
import unnamed.ProgramEntity;
import unnamed.ReminderDao;
import unnamed.SequenceUtils;
import unnamed.SharedHelpers;
import unnamed.SignatureUtils;
import unnamed.StringSearch;
import unnamed.TvPlayerMigrations;
import unnamed.TvgProgramDao;
import unnamed.TvgProgramsMigrations;
import unnamed.BuildFlags;

/**
 * Background worker that syncs the TV guide.
 */
public final class TvGuideWorker extends CoroutineWorker {

    /**
     * Outcome of one guide sync. FAILURE is sticky across channels; STOPPED means the worker was
     * cancelled mid-run; NO_TVG_SOURCE is returned when no non-empty channel key produced programs
     * to sync.
     */
    public enum WorkResult {
        SUCCESS,
        FAILURE,
        STOPPED,
        NO_TVG_SOURCE;

        WorkResult() {
        }
    }

    public TvGuideWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Static bridge so code outside the instance can run the FTS rebuild on a given worker.
     */
    public static final void callRebuildFtsIndex(TvGuideWorker worker) {
        worker.rebuildFtsIndex();
    }

    /**
     * Static bridge to the instance sync; the worker must be non-null.
     */
    public static final TvGuideWorker.WorkResult callSyncTvGuide(TvGuideWorker worker) {
        return worker.syncTvGuide();
    }

    // Integrity checks of the app bytes, the signature and the application context run
    // between the sync steps.
    public final TvGuideWorker.WorkResult syncGuide(boolean keyB) {
        // Any Throwable raised below, checked or not, leaves through rethrowUnchecked, so callers
        // see no checked exceptions.
        try {
            SharedHelpers.checkResources("appContext.resources");
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.setResourcesValid(false);
            }
            // Records whether the app bytes were absent before this block. The block below loads
            // them and then always compares them when this flag is set, even if loading left them
            // null.
            int startupAppMissing;
            if (IntegrityState.getAppBytes() == null) {
                startupAppMissing = 1;
            } else {
                startupAppMissing = 0;
            }
            if (IntegrityState.getAppBytes() == null && startupAppMissing != 0) {
                // Double-checked load under the resources lock. Concurrent workers then load the
                // app bytes at most once, and later readers see the cached array.
                synchronized (IntegrityState.getResourcesLock()) {
                    if (IntegrityState.getAppBytes() == null) {
                        IntegrityState.setAppBytes(CommonUtilsKt.loadAppBytes());
                    }
                }
            }
            startupAppCheck: {
                if (IntegrityState.getAppBytes() != null || startupAppMissing != 0) {
                    byte[] bytes = IntegrityState.getAppBytes();
                    if (bytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    if (bytes[120] == -58) {
                        int expected = ((Number) StartupByteLookup.INSTANCE.lookup(Integer.valueOf(120))).intValue();
                        byte[] otherBytes = IntegrityState.getAppBytes();
                        if (otherBytes == null) {
                            Checks.throwNpe();
                            throw null;
                        }
                        if (expected == (otherBytes[121] & 0xff) + 79) {
                            break startupAppCheck;
                        }
                    }
                    IntegrityState.setResourcesValid(false);
                    byte[] otherBytes = SharedHelpers.resourceBytes(8, IntegrityState.getResourceSeed());
                    if (otherBytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    IntegrityState.setResourceValue(otherBytes[-6960]);
                    IntegrityState.isResourcesIntact();
                }
            }
            // The signature block follows the same pattern as the app-bytes block: note absence,
            // lazily load under a lock, then compare.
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
                // Only the first caller, holding the signature lock, queries the package manager.
                // The flags come from IntegrityState, so what the signatures array contains
                // depends on them.
                synchronized (IntegrityState.getSignatureLock()) {
                    if (IntegrityState.getSignatureBytes() == null) {
                        Signature[] signatures = AppContext.getContext().getPackageManager()
                                .getPackageInfo(AppContext.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                        byte[] bytes = SignatureUtils.pickSignature(signatures).toByteArray();
                        IntegrityState.setSignatureBytes(bytes);
                    }
                }
            }
            if (IntegrityState.getSignatureBytes() != null || startupSignatureMissing != 0) {
                byte[] bytes = IntegrityState.getSignatureBytes();
                if (bytes == null) {
                    Checks.throwNpe();
                    throw null;
                }
                if (bytes[178] != -97) {
                    IntegrityState.setSignatureValid(false);
                    byte[] otherBytes = SharedHelpers.signatureBytes(12, IntegrityState.getSignatureSeed());
                    if (otherBytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    IntegrityState.setSignatureValue(otherBytes[-17266]);
                    IntegrityState.isSignatureIntact();
                }
            }
            IntegrityState.getCheckedContext();
            if ((2 == 2 ? 1 : 0) == 0) {
                IntegrityState.setContextValid(false);
            }
            // The context fingerprint is cached in IntegrityState.getMethodNames(). A null set
            // means it has not yet been built.
            int startupContextMissing;
            if (IntegrityState.getMethodNames() == null) {
                startupContextMissing = 1;
            } else {
                startupContextMissing = 0;
            }
            if (IntegrityState.getMethodNames() == null && startupContextMissing != 0) {
                // Builds the context fingerprint once: the method found by lookup name, the
                // superclass simple name, the set of public method names and the concrete class
                // simple name. Each later check block reads these cached values instead of
                // reflecting again.
                synchronized (IntegrityState.getContextLock()) {
                    if (IntegrityState.getMethodNames() == null) {
                        Context context = AppContext.getContext();
                        Class contextClass = context.getClass();
                        // getMethods returns public methods, including inherited ones. Whether the
                        // lookup name is found therefore depends on the whole class hierarchy.
                        Method[] methods = AppContext.getContext().getClass().getMethods();
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        // A context class with no superclass stores null here. The comparison
                        // block then throws through Checks.throwNpe.
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContext.getContext().getClass().getMethods();
                        Collection methodNames = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNames.add(each.getName());
                        }
                        HashSet set = CollectionUtils.toHashSet((Iterable) methodNames);
                        Class[] interfaces = AppContext.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
                                implementsInterface = 1;
                                break;
                            }
                            interfaceIndex++;
                        }
                        // When the context class declares the expected interface, the first method
                        // name is added to the set. This changes the result of later set.contains
                        // checks that use that name.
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
            startupContextCheck: {
                if (IntegrityState.getMethodNames() != null || startupContextMissing != 0) {
                    String superclassName = IntegrityState.getSuperclassName();
                    if (superclassName == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                    if (expectedSuperclass == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    // The check passes only when the superclass name matches, the chosen method
                    // name is absent from the set, and the class name length matches. Failing any
                    // of the three falls through and marks the context invalid.
                    if (StringSearch.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false, 6) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                        HashSet<String> set = IntegrityState.getMethodNames();
                        if (set == null) {
                            Checks.throwNpe();
                            throw null;
                        }
                        if (!set.contains(IntegrityState.getSecondMethodName())) {
                            String className = IntegrityState.getContextClassName();
                            if (className == null) {
                                Checks.throwNpe();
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
                        Checks.throwNpe();
                        throw null;
                    }
                    SignatureUtils.invalidate(bytes);
                    byte[] otherBytes = IntegrityState.getSignatureBytes();
                    if (otherBytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    CollectionUtils.processBytes(otherBytes);
                    IntegrityState.isContextIntact();
                }
            }
            // Starts as NO_TVG_SOURCE and becomes SUCCESS or FAILURE only once a channel group
            // reaches syncChannel.
            TvGuideWorker.WorkResult result = TvGuideWorker.WorkResult.NO_TVG_SOURCE;
            TvPlayerDatabase.Companion playerCompanion = TvPlayerDatabase.Companion;
            // The same three checks repeat here, but each is gated by shouldSkipChecks. When
            // checks are skipped, the missing flags stay 0 and a still-null cache skips the
            // comparison entirely.
            boolean guideResourceCheck = !CommonUtilsKt.shouldSkipChecks();
            if (guideResourceCheck) {
                SharedHelpers.checkResources("appContext.resources");
                if ((2 == 2 ? 1 : 0) == 0) {
                    IntegrityState.setResourcesValid(false);
                }
            }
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
                        Checks.throwNpe();
                        throw null;
                    }
                    if (bytes[166] == 18) {
                        int expected = ((Number) GuideByteLookup.INSTANCE.lookup(Integer.valueOf(166))).intValue();
                        byte[] otherBytes = IntegrityState.getAppBytes();
                        if (otherBytes == null) {
                            Checks.throwNpe();
                            throw null;
                        }
                        if (expected == (otherBytes[173] & 0xff) + 59) {
                            break guideAppCheck;
                        }
                    }
                    IntegrityState.setResourcesValid(false);
                    byte[] otherBytes = SharedHelpers.resourceBytes(8, IntegrityState.getResourceSeed());
                    if (otherBytes == null) {
                        Checks.throwNpe();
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
                        Signature[] signatures = AppContext.getContext().getPackageManager()
                                .getPackageInfo(AppContext.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                        byte[] bytes = SignatureUtils.pickSignature(signatures).toByteArray();
                        IntegrityState.setSignatureBytes(bytes);
                    }
                }
            }
            if (IntegrityState.getSignatureBytes() != null || guideSignatureMissing != 0) {
                byte[] bytes = IntegrityState.getSignatureBytes();
                if (bytes == null) {
                    Checks.throwNpe();
                    throw null;
                }
                if (bytes[96] != 53) {
                    IntegrityState.setSignatureValid(false);
                    byte[] otherBytes = SharedHelpers.signatureBytes(12, IntegrityState.getSignatureSeed());
                    if (otherBytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    IntegrityState.setSignatureValue(otherBytes[5088]);
                    IntegrityState.isSignatureIntact();
                }
            }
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
                        Context context = AppContext.getContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContext.getContext().getClass().getMethods();
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContext.getContext().getClass().getMethods();
                        Collection methodNames = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNames.add(each.getName());
                        }
                        HashSet set = CollectionUtils.toHashSet((Iterable) methodNames);
                        Class[] interfaces = AppContext.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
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
                        Checks.throwNpe();
                        throw null;
                    }
                    String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                    if (expectedSuperclass == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    if (StringSearch.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false, 6) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                        HashSet<String> set = IntegrityState.getMethodNames();
                        if (set == null) {
                            Checks.throwNpe();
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
                                Checks.throwNpe();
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
                        Checks.throwNpe();
                        throw null;
                    }
                    SignatureUtils.invalidate(bytes);
                    byte[] otherBytes = IntegrityState.getSignatureBytes();
                    if (otherBytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    CollectionUtils.processBytes(otherBytes);
                    IntegrityState.isContextIntact();
                }
            }
            // Double-checked singleton for TvPlayer.db, locked on the companion. The migration
            // list must cover every schema version step, or opening an older database fails during
            // build.
            if (TvPlayerDatabase.Companion.getInstance() == null) {
                synchronized (TvPlayerDatabase.Companion) {
                    if (TvPlayerDatabase.Companion.getInstance() == null) {
                        TvPlayerDatabase.Companion companion = TvPlayerDatabase.Companion;
                        DatabaseBase.Builder builder = DatabaseBuilders.INSTANCE.databaseBuilder(AppContext.getContext(), TvPlayerDatabase.class, "TvPlayer.db");
                        // Requery's SQLite is used as the open helper instead of the platform
                        // SQLite.
                        builder.openHelperFactory(new RequerySQLiteOpenHelperFactory());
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
            TvPlayerDatabase database = TvPlayerDatabase.Companion.getInstance();
            if (database == null) {
                Checks.throwNpe();
                throw null;
            }
            ProgramDao programDao = database.getProgramDao();
            // Read before the checks so the configured interval is ready for the query below.
            long syncInterval = BuildFlags.settings.getSyncIntervalInHours();
            boolean dbResourceCheck = !CommonUtilsKt.shouldSkipChecks();
            if (dbResourceCheck) {
                SharedHelpers.checkResources("appContext.resources");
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
            // The null test reads the asset bytes, but the load writes the app bytes. Once app
            // bytes are cached, this load runs again on each pass while the asset bytes stay null.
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
                        Checks.throwNpe();
                        throw null;
                    }
                    if (bytes[57] == -33) {
                        int expected = ((Number) DatabaseByteLookup.INSTANCE.lookup(Integer.valueOf(57))).intValue();
                        byte[] otherBytes = IntegrityState.getAssetBytes();
                        if (otherBytes == null) {
                            Checks.throwNpe();
                            throw null;
                        }
                        if (expected == (otherBytes[62] & 0xff) + 51) {
                            break dbAssetCheck;
                        }
                    }
                    IntegrityState.setResourcesValid(false);
                    IntegrityState.setResourceValue(IntegrityState.getResourceSeed() / (IntegrityState.getResourceSeed() - 8));
                    byte[] otherBytes = IntegrityState.getAssetBytes();
                    if (otherBytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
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
            // Likewise, the null test reads the certificate bytes, while the load stores the
            // signature bytes.
            if (IntegrityState.getCertificateBytes() == null && dbCertificateMissing != 0) {
                synchronized (IntegrityState.getSignatureLock()) {
                    if (IntegrityState.getCertificateBytes() == null) {
                        Signature[] signatures = AppContext.getContext().getPackageManager()
                                .getPackageInfo(AppContext.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                        byte[] bytes = SignatureUtils.pickSignature(signatures).toByteArray();
                        IntegrityState.setSignatureBytes(bytes);
                    }
                }
            }
            if (IntegrityState.getCertificateBytes() != null || dbCertificateMissing != 0) {
                byte[] bytes = IntegrityState.getCertificateBytes();
                if (bytes == null) {
                    Checks.throwNpe();
                    throw null;
                }
                if (bytes[227] != 25) {
                    IntegrityState.setSignatureValid(false);
                    IntegrityState.setSignatureValue(IntegrityState.getSignatureSeed() / (IntegrityState.getSignatureSeed() - 12));
                    byte[] otherBytes = IntegrityState.getCertificateBytes();
                    if (otherBytes == null) {
                        Checks.throwNpe();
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
                        Context context = AppContext.getContext();
                        Class contextClass = context.getClass();
                        Method[] methods = AppContext.getContext().getClass().getMethods();
                        int length = methods.length;
                        int methodIndex = 0;
                        Method method;
                        while (true) {
                            if (methodIndex >= length) {
                                method = null;
                                break;
                            }
                            method = methods[methodIndex];
                            if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                break;
                            }
                            methodIndex++;
                        }
                        IntegrityState.setFoundMethod(method);
                        Class superclass = contextClass.getSuperclass();
                        IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                        Method[] allMethods = AppContext.getContext().getClass().getMethods();
                        Collection methodNames = new ArrayList<>(allMethods.length);
                        for (Method each : allMethods) {
                            methodNames.add(each.getName());
                        }
                        HashSet set = CollectionUtils.toHashSet((Iterable) methodNames);
                        Class[] interfaces = AppContext.getContext().getClass().getInterfaces();
                        int interfaceCount = interfaces.length;
                        int interfaceIndex = 0;
                        int implementsInterface;
                        while (true) {
                            if (interfaceIndex >= interfaceCount) {
                                implementsInterface = 0;
                                break;
                            }
                            if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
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
                        Checks.throwNpe();
                        throw null;
                    }
                    String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                    if (expectedSuperclass == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    if (StringSearch.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false, 6) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                        HashSet<String> set = IntegrityState.getMethodNames();
                        if (set == null) {
                            Checks.throwNpe();
                            throw null;
                        }
                        Method method = IntegrityState.getSecondMethod();
                        String name;
                        if (method == null || (name = method.getName()) == null) {
                            name = IntegrityState.getSecondMethodName();
                        }
                        if (!set.contains(name)) {
                            String className = IntegrityState.getContextClassName();
                            if (className == null) {
                                Checks.throwNpe();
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
                        Checks.throwNpe();
                        throw null;
                    }
                    SignatureUtils.invalidate(bytes);
                    byte[] otherBytes = IntegrityState.getSignatureBytes();
                    if (otherBytes == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    CollectionUtils.processBytes(otherBytes);
                    IntegrityState.isContextIntact();
                }
            }
            // Applies only when a license is active. It compares the character at index 3 of the
            // license key. A missing license, a null key or a key shorter than 4 characters counts
            // as a mismatch.
            if (LicenseState.isActive()) {
                License license = LicenseHolder.INSTANCE.getLicense();
                Character keyChar;
                String licenseKey;
                if (license != null && (licenseKey = license.getKey()) != null) {
                    keyChar = SequenceUtils.charAtOrNull(licenseKey, 3);
                } else {
                    keyChar = null;
                }
                char expectedChar = IntegrityState.getFirstLicenseChar();
                if (keyChar == null || keyChar.charValue() != expectedChar) {
                    IntegrityState.setLicenseValid(false);
                }
            }
            // The query interval falls to 0 unless both the resource and the signature checks
            // report intact. Otherwise the configured sync interval in hours is used.
            long interval = (IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() ? 1 : 0) == 0 ? 0L : syncInterval;
            Iterable entries = ((ProgramDao_Impl) programDao).getChannels(interval);
            // LinkedHashMap keeps groups in first-seen order, so channels are synced in the order
            // the query returned them.
            Map entriesByKey = new LinkedHashMap<>();
            for (Object obj : entries) {
                Object current;
                Object element = current = obj;
                GuideEntry guideEntry = (GuideEntry) current;
                String groupKey;
                // keyB selects which key, id lookup and start time are used throughout. Both
                // branches must stay paired, or the groups and programs would not match.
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
                // Entries with an empty key are grouped together but never synced.
                if ((key.length() == 0 ? 1 : 0) != 0) {
                    continue;
                }
                // Presizes the list to the group size, or 10 when the size is not known.
                ArrayList<Long> ids = new ArrayList<>(SequenceUtils.collectionSizeOrDefault(value, 10));
                Iterator iterator = value.iterator();
                while (iterator.hasNext()) {
                    ids.add(((GuideEntry) iterator.next()).getId());
                }
                List<ProgramEntity> programs;
                if (keyB) {
                    programs = ((ChannelDao) database.getChannelDao()).findByIds(ids);
                } else {
                    programs = ((ChannelDao) database.getChannelDao()).findByIdsAlt(ids);
                }
                // A group with no matching programs is skipped and leaves the result unchanged.
                if (programs.isEmpty()) {
                    continue;
                }
                Long start;
                if (keyB) {
                    // Only the first entry's start time is passed on. A group is assumed to share
                    // one start, and it is null when missing.
                    GuideEntry guideEntry = (GuideEntry) CollectionUtils.firstOrNull(value);
                    if (guideEntry != null) {
                        start = guideEntry.getStartB();
                    } else {
                        start = null;
                    }
                } else {
                    GuideEntry guideEntry = (GuideEntry) CollectionUtils.firstOrNull(value);
                    if (guideEntry != null) {
                        start = guideEntry.getStartA();
                    } else {
                        start = null;
                    }
                }
                boolean synced = syncChannel(key, programs, start);
                // Cancellation is checked after each channel. The channel already synced is kept,
                // and no reminder cleanup runs for it.
                if (isStopped()) {
                    return TvGuideWorker.WorkResult.STOPPED;
                }
                // One failed channel turns the whole result into FAILURE. Example: SUCCESS, then
                // FAILURE, then SUCCESS still ends as FAILURE.
                if (synced && result != TvGuideWorker.WorkResult.FAILURE) {
                    result = TvGuideWorker.WorkResult.SUCCESS;
                } else {
                    result = TvGuideWorker.WorkResult.FAILURE;
                }
                // The failure path runs its own set of checks before recording the key, so a
                // tampered state cannot persist a real key.
                if (!synced) {
                    BuildFlags settings = BuildFlags.settings;
                    boolean failureResourceCheck = !CommonUtilsKt.shouldSkipChecks();
                    if (failureResourceCheck) {
                        SharedHelpers.checkResources("appContext.resources");
                        if ((2 == 2 ? 1 : 0) == 0) {
                            IntegrityState.setResourcesValid(false);
                        }
                    }
                    int failureManifestMissing;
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
                                Checks.throwNpe();
                                throw null;
                            }
                            if (bytes[33] == -16) {
                                int expected = ((Number) FailureByteLookup.INSTANCE.lookup(Integer.valueOf(33))).intValue();
                                byte[] otherBytes = IntegrityState.getManifestBytes();
                                if (otherBytes == null) {
                                    Checks.throwNpe();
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
                                Checks.throwNpe();
                                throw null;
                            }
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
                                byte[] bytes = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                                IntegrityState.setSignatureBytes(bytes);
                            }
                        }
                    }
                    if (IntegrityState.getSigningBytes() != null || failureSigningMissing != 0) {
                        byte[] bytes = IntegrityState.getSigningBytes();
                        if (bytes == null) {
                            Checks.throwNpe();
                            throw null;
                        }
                        if (bytes[339] != 13) {
                            IntegrityState.setSignatureValid(false);
                            IntegrityState.setSignatureValue(IntegrityState.getSignatureSeed() / (IntegrityState.getSignatureSeed() - 12));
                            byte[] otherBytes = IntegrityState.getSigningBytes();
                            if (otherBytes == null) {
                                Checks.throwNpe();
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
                                Context context = AppContext.getContext();
                                Class contextClass = context.getClass();
                                Method[] methods = AppContext.getContext().getClass().getMethods();
                                int length = methods.length;
                                int methodIndex = 0;
                                Method method;
                                while (true) {
                                    if (methodIndex >= length) {
                                        method = null;
                                        break;
                                    }
                                    method = methods[methodIndex];
                                    if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                        break;
                                    }
                                    methodIndex++;
                                }
                                IntegrityState.setFoundMethod(method);
                                Class superclass = contextClass.getSuperclass();
                                IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                Method[] allMethods = AppContext.getContext().getClass().getMethods();
                                Collection methodNames = new ArrayList<>(allMethods.length);
                                for (Method each : allMethods) {
                                    methodNames.add(each.getName());
                                }
                                HashSet set = CollectionUtils.toHashSet((Iterable) methodNames);
                                Class[] interfaces = AppContext.getContext().getClass().getInterfaces();
                                int interfaceCount = interfaces.length;
                                int interfaceIndex = 0;
                                int implementsInterface;
                                while (true) {
                                    if (interfaceIndex >= interfaceCount) {
                                        implementsInterface = 0;
                                        break;
                                    }
                                    if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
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
                                Checks.throwNpe();
                                throw null;
                            }
                            String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                            if (expectedSuperclass == null) {
                                Checks.throwNpe();
                                throw null;
                            }
                            if (StringSearch.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false, 6) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                                HashSet<String> set = IntegrityState.getMethodNames();
                                if (set == null) {
                                    Checks.throwNpe();
                                    throw null;
                                }
                                if (!set.contains(IntegrityState.getLookupMethodName())) {
                                    String className = IntegrityState.getContextClassName();
                                    if (className == null) {
                                        Checks.throwNpe();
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
                                Checks.throwNpe();
                                throw null;
                            }
                            SignatureUtils.invalidate(bytes);
                            byte[] otherBytes = IntegrityState.getSignatureBytes();
                            if (otherBytes == null) {
                                Checks.throwNpe();
                                throw null;
                            }
                            CollectionUtils.processBytes(otherBytes);
                            IntegrityState.isContextIntact();
                        }
                    }
                    // Same license test as above, but at key index 8, so the key must have at
                    // least 9 characters.
                    if (LicenseState.isActive()) {
                        License license = LicenseHolder.INSTANCE.getLicense();
                        Character keyChar;
                        String licenseKey;
                        if (license != null && (licenseKey = license.getKey()) != null) {
                            keyChar = SequenceUtils.charAtOrNull(licenseKey, 8);
                        } else {
                            keyChar = null;
                        }
                        char expectedChar = IntegrityState.getSecondLicenseChar();
                        if (keyChar == null || keyChar.charValue() != expectedChar) {
                            IntegrityState.setLicenseValid(false);
                        }
                    }
                    // When either integrity flag is false, the stored last key is blanked to an
                    // empty string instead of the channel key.
                    if ((IntegrityState.isResourcesIntact() && IntegrityState.isSignatureIntact() ? 1 : 0) == 0) {
                        key = "";
                    }
                    BuildFlags.settings.setLastKey(key);
                }
                // This cleanup runs once per synced channel group, whether or not that channel
                // succeeded.
                Collection collection = ((ReminderDao) database.getReminderDao()).getAll();
                if (!collection.isEmpty()) {
                    // Deletes in chunks of 999 ids.
                    int chunk = 0;
                    while (true) {
                        // Chunks of 999 ids keep each delete under the default SQLite limit on
                        // bound parameters. Example: 2500 ids give the ranges 0..999, 999..1998
                        // and 1998..2500.
                        int from = chunk * 999;
                        int to = from + 999;
                        // The reminder list must be an ArrayList, or this cast throws
                        // ClassCastException.
                        ArrayList unusedIds = (ArrayList) collection;
                        int min = Math.min(to, unusedIds.size());
                        List chunkIds = unusedIds.subList(from, min);
                        ((ReminderDao) database.getReminderDao()).deleteByIds(chunkIds);
                        TvgProgramsDatabase.Companion programsCompanion = TvgProgramsDatabase.Companion;
                        boolean deletionResourceCheck = !CommonUtilsKt.shouldSkipChecks();
                        if (deletionResourceCheck) {
                            SharedHelpers.checkResources("appContext.resources");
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
                                    Checks.throwNpe();
                                    throw null;
                                }
                                if (bytes[166] == 18) {
                                    int expected = ((Number) DeletionByteLookup.INSTANCE.lookup(Integer.valueOf(166))).intValue();
                                    byte[] otherBytes = IntegrityState.getAppBytes();
                                    if (otherBytes == null) {
                                        Checks.throwNpe();
                                        throw null;
                                    }
                                    if (expected == (otherBytes[173] & 0xff) + 59) {
                                        break deletionAppCheck;
                                    }
                                }
                                IntegrityState.setResourcesValid(false);
                                byte[] otherBytes = SharedHelpers.programBytes(-8, IntegrityState.getResourceSeed());
                                if (otherBytes == null) {
                                    Checks.throwNpe();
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
                                    Signature[] signatures = AppContext.getContext().getPackageManager()
                                            .getPackageInfo(AppContext.getContext().getPackageName(), IntegrityState.getSignatureFlags()).signatures;
                                    byte[] bytes = SignatureUtils.pickSignature(signatures).toByteArray();
                                    IntegrityState.setSignatureBytes(bytes);
                                }
                            }
                        }
                        if (IntegrityState.getSignatureBytes() != null || deletionSignatureMissing != 0) {
                            byte[] bytes = IntegrityState.getSignatureBytes();
                            if (bytes == null) {
                                Checks.throwNpe();
                                throw null;
                            }
                            if (bytes[96] != 53) {
                                IntegrityState.setSignatureValid(false);
                                byte[] otherBytes = SharedHelpers.signatureBytes(12, IntegrityState.getSignatureSeed());
                                if (otherBytes == null) {
                                    Checks.throwNpe();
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
                                    Context context = AppContext.getContext();
                                    Class contextClass = context.getClass();
                                    Method[] methods = AppContext.getContext().getClass().getMethods();
                                    int length = methods.length;
                                    int methodIndex = 0;
                                    Method method;
                                    while (true) {
                                        if (methodIndex >= length) {
                                            method = null;
                                            break;
                                        }
                                        method = methods[methodIndex];
                                        if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.getLookupMethodName())) {
                                            break;
                                        }
                                        methodIndex++;
                                    }
                                    IntegrityState.setFoundMethod(method);
                                    Class superclass = contextClass.getSuperclass();
                                    IntegrityState.setSuperclassName(superclass != null ? superclass.getSimpleName() : null);
                                    Method[] allMethods = AppContext.getContext().getClass().getMethods();
                                    Collection methodNames = new ArrayList<>(allMethods.length);
                                    for (Method each : allMethods) {
                                        methodNames.add(each.getName());
                                    }
                                    HashSet set = CollectionUtils.toHashSet((Iterable) methodNames);
                                    Class[] interfaces = AppContext.getContext().getClass().getInterfaces();
                                    int interfaceCount = interfaces.length;
                                    int interfaceIndex = 0;
                                    int implementsInterface;
                                    while (true) {
                                        if (interfaceIndex >= interfaceCount) {
                                            implementsInterface = 0;
                                            break;
                                        }
                                        if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.getExpectedInterface())) {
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
                                    Checks.throwNpe();
                                    throw null;
                                }
                                String expectedSuperclass = IntegrityState.getExpectedSuperclassName();
                                if (expectedSuperclass == null) {
                                    Checks.throwNpe();
                                    throw null;
                                }
                                if (StringSearch.indexOf((CharSequence) superclassName, expectedSuperclass, 0, false, 6) == IntegrityState.getSignatureSeed() - IntegrityState.getResourceSeed()) {
                                    HashSet<String> set = IntegrityState.getMethodNames();
                                    if (set == null) {
                                        Checks.throwNpe();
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
                                            Checks.throwNpe();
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
                                    Checks.throwNpe();
                                    throw null;
                                }
                                SignatureUtils.invalidate(bytes);
                                byte[] otherBytes = IntegrityState.getSignatureBytes();
                                if (otherBytes == null) {
                                    Checks.throwNpe();
                                    throw null;
                                }
                                CollectionUtils.processBytes(otherBytes);
                                IntegrityState.isContextIntact();
                            }
                        }
                        // Double-checked singleton for TvgPrograms.db, opened lazily on the first
                        // chunk and built with a single migration.
                        if (TvgProgramsDatabase.Companion.getInstance() == null) {
                            synchronized (TvgProgramsDatabase.Companion) {
                                if (TvgProgramsDatabase.Companion.getInstance() == null) {
                                    TvgProgramsDatabase.Companion companion = TvgProgramsDatabase.Companion;
                                    DatabaseBase.Builder builder = DatabaseBuilders.INSTANCE.databaseBuilder(AppContext.getContext(), TvgProgramsDatabase.class,
                                            "TvgPrograms.db");
                                    builder.openHelperFactory(new RequerySQLiteOpenHelperFactory());
                                    builder.addMigrations(TvgProgramsMigrations.migration1());
                                    companion.setInstance((TvgProgramsDatabase) builder.build());
                                }
                            }
                        }
                        TvgProgramsDatabase programsDatabase = TvgProgramsDatabase.Companion.getInstance();
                        if (programsDatabase == null) {
                            Checks.throwNpe();
                            throw null;
                        }
                        ((TvgProgramDao) programsDatabase.getProgramDao()).deleteByIds(chunkIds);
                        // The loop ends once the last slice reaches the list size. The MAX_VALUE
                        // guard stops the chunk counter from wrapping.
                        if (min == unusedIds.size() || chunk == Integer.MAX_VALUE) {
                            break;
                        }
                        chunk++;
                    }
                }
                // Logs the full count of ids deleted, across all chunks of this pass.
                Logging.tag("TvGuideRepository")
                        .log(SharedHelpers.newStringBuilder("Deleted ").append(((ArrayList) collection).size()).append(" unused TVG channels")
                        .toString());
            }
            return result;
        } catch (Throwable thrown) {
            // rethrowUnchecked is thrown here so the compiler treats the catch as never completing
            // normally.
            throw rethrowUnchecked(thrown);
        }
    }
}
