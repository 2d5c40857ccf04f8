/*
 * Static helpers shared by many screens, holding no state of their own: boxing and arithmetic
 * wrappers, string builders and concatenations for log and toString texts, a configuration read
 * that throws when the application resources are null, and batched SQL execution. The largest part
 * is a family of byte-array accessors. Each replaces a counter held in IntegrityState,
 * AppSettingsCache or IntegrityCheck by k divided by (counter plus or minus d), then returns an
 * array held there. Many differently named wrappers forward to the same accessor, so callers in
 * separate screens can share one counter, and each call changes what the next call divides by.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.GuidedAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.zalvilin.impacttv.player.ui.PlayerHostFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class CommonHelpers {
    /**
     * The boxing does not change the value: 7 gives 7.
     */
    public static int unboxInt(int value) { return new Integer(value).intValue(); }

    /**
     * This is plain int addition with Java wrap-around, so Integer.MAX_VALUE plus 1 gives
     * Integer.MIN_VALUE.
     */
    public static int sumInts(int a, int b) { return new Integer(a).intValue() + b; }

    /**
     * The margin is set on layoutParams, but paramsB is what gets assigned to host, and the return
     * value is target's params as they stand afterwards. When paramsB is layoutParams and target
     * is host, the result is that same updated object.
     */
    public static ViewGroup.LayoutParams applyMargins(
            ConstraintLayout.LayoutParams layoutParams, int startMargin,
            View host, ConstraintLayout.LayoutParams paramsB,
            View target) {
        layoutParams.setMarginStart(startMargin);
        host.setLayoutParams(paramsB);
        return target.getLayoutParams();
    }

    public static Object lookupValue(int index, ValueLookup lookup) {
        return lookup.lookup(new Integer(index));
    }

    /**
     * Appends a space-led summary of the recycler (its own toString, adapter, layout manager and
     * context) and returns the builder's whole text. Anything already in builder stays in front.
     */
    public static String describeRecycler(RecyclerView recycler, StringBuilder builder) {
        builder.append(" " + recycler + ", adapter:" + recycler.getAdapter() + ", layout:" + recycler.getLayoutManager() + ", context:" + recycler.getContext()); return builder.toString();
    }

    /**
     * StringBuilder.append never throws IOException, so the declared exception can come only from
     * ContentSource's getTitle or getPath.
     */
    public static String describeContent(ContentSource content, StringBuilder builder, String sep) throws IOException {
        builder.append(content.getTitle()); builder.append(sep); builder.append(content.getPath()); return builder.toString();
    }

    /**
     * The simple name is written twice, each copy followed by its own separator: String.class with
     * ":" and "." adds "String:String.".
     */
    public static String describeClass(Class<?> klass, StringBuilder builder, String sep1, String sep2) {
        builder.append(klass.getSimpleName()); builder.append(sep1); builder.append(klass.getSimpleName()); builder.append(sep2); return builder.toString();
    }
    /**
     * Each overload joins its arguments left to right with Java string concatenation. A char is
     * appended as a character, so "a" with 'b' gives "ab". Any null, including a null a, prints as
     * "null".
     */
    public static String concat(String a, char b)         { return a + b; }
    public static String concat(String a, int b)          { return a + b; }
    public static String concat(String a, int b, String c){ return a + b + c; }
    /**
     * Because a is a String, d is appended as text and not added: ("x", 1, "-", 2) gives "x1-2".
     */
    public static String concat(String a, int b, String c, int d) { return a + b + c + d; }
    public static String concat(String a, long b)         { return a + b; }
    public static String concat(String a, long b, String c){ return a + b + c; }
    public static String concat(String a, Uri b)          { return a + b; }
    public static String concat(String a, Fragment b, String c) { return a + b + c; }

    public static String concat(String a, File b)    { return a + b;  }

    public static String concat(String a, String b)               { return a + b;        }
    public static String concat(String a, String b, String c)     { return a + b + c;    }
    public static String concat(String a, ItemSource b) { return a + b;  }

    /**
     * Each appendTo writes its value and then suffix into the caller's builder and returns the
     * builder's full text, so calls on one builder accumulate. For example, a builder holding "n="
     * plus appendTo(b, 5, ";") returns "n=5;".
     */
    public static String appendTo(StringBuilder builder, int n,    String suffix) { builder.append(n);    builder.append(suffix); return builder.toString(); }
    public static String appendTo(StringBuilder builder, long n,   String suffix) { builder.append(n);    builder.append(suffix); return builder.toString(); }
    public static String appendTo(StringBuilder builder, String s, String suffix) { builder.append(s);    builder.append(suffix); return builder.toString(); }
    public static String appendTo(StringBuilder builder, boolean b,String suffix) { builder.append(b);    builder.append(suffix); return builder.toString(); }

    /**
     * The name comes from the runtime class, so a subclass instance gives the subclass's fully
     * qualified name.
     */
    public static String appendClassName(ClassSource cls, StringBuilder builder) {
        builder.append(cls.getClass().getName());
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription()); builder.append(suffix); return builder.toString();
    }

    public static StringBuilder startBuilder(String text) { return new StringBuilder().append(text); }

    /**
     * Only parent, a, b and expander go into the tag. holder is just where the tag is stored, and
     * setTag replaces any earlier tag on it.
     */
    public static void setHolderTag(View parent, View a, View b, View expander, View holder) {
        holder.setTag(new PlayerHostFragment.NeighborTag(parent, a, b, expander));
    }

    /**
     * The fragment's toString is appended after whatever builder already holds, and the combined
     * text is logged at debug level under tag.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }
    public static void appendFour(StringBuilder b, String a, String c, String d, String e) {
        b.append(a); b.append(c); b.append(d); b.append(e);
    }

    /**
     * The action is built before the check. A null build result throws with label in the message,
     * and the list is left unchanged.
     */
    public static void addEntry(GuidedAction.Builder holder, String label, List<GuidedAction> list) {
        GuidedAction entry = holder.build();
        Intrinsics.checkNotNullExpressionValue(entry, label);
        list.add(entry);
    }

    /**
     * The four statements run in the order r, s, u, v. If one fails, execSQL throws, the later
     * statements are not run, and the earlier ones stay applied unless the caller holds a
     * transaction.
     */
    public static void executeStatements(SupportSQLiteDatabase db, String r, String s, String u, String v) {
        db.execSQL(r);
        db.execSQL(s);
        db.execSQL(u);
        db.execSQL(v);
    }
    public static int addInts(int a, int b)                     { return new Integer(a).intValue() + b; }
    /**
     * String.valueOf turns a null s into "null", which counts as length 4: lengthWithOffset(null,
     * 1) gives 5.
     */
    public static int lengthWithOffset(String s, int offset)    { return String.valueOf(s).length() + offset; }
    /**
     * The application resources come from AppContextProvider. label serves only as the expression
     * name in the null-check failure, so a null Resources throws before getConfiguration is
     * reached.
     */
    public static android.content.res.Configuration getAppConfiguration(String label) {
        android.content.res.Resources res = AppContextProvider.get().getResources();
        Intrinsics.checkNotNullExpressionValue(res, label);
        return res.getConfiguration();
    }
    /**
     * These builders start fresh on each call and are returned unfinished, so the caller can keep
     * appending.
     */
    public static StringBuilder buildStringWithInt(String s, int n, String suffix) { return new StringBuilder().append(s).append(n).append(suffix); }
    public static StringBuilder buildConcat(String a, String b)                    { return new StringBuilder().append(a).append(b); }
    public static StringBuilder buildConcatThree(String a, String b, String c)     { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * msg is added after the builder's existing contents, and the whole text is logged at warning
     * level.
     */
    public static void   logWarning(StringBuilder b, String msg, String tag)   { b.append(msg); Log.w(tag, b.toString()); }
    public static void   logWarningWithInt(String msg, int value, String tag)  { Log.w(tag, msg + value); }
    public static void   logWarningWithStrings(String a, String b, String tag) { Log.w(tag, a + b); }
    // Each picker updates a shared counter by division and returns one of the shared byte tables.
    public static byte[] pickBufferA(int d, int k) { IntegrityState.counterA = k / (IntegrityState.counterA + d); return IntegrityState.dataA; }
    /**
     * With counterA at 4, d 1 and k 10, counterA becomes 10 / 5 = 2. If counterA + d is 0, the
     * division throws ArithmeticException before the field is written, and no array is returned.
     */
    public static byte[] pickBufferB(int d, int k) { IntegrityState.counterA = k / (IntegrityState.counterA + d); return IntegrityState.dataB; }
    public static byte[] pickBufferC(int d, int k) { IntegrityState.counterA = k / (IntegrityState.counterA + d); return IntegrityState.dataC; }
    /**
     * D returns dataE; among A to G, only G returns dataD.
     */
    public static byte[] pickBufferD(int d, int k) { IntegrityState.counterA = k / (IntegrityState.counterA + d); return IntegrityState.dataE; }
    /**
     * E, F and G subtract d, so they throw when counterA equals d. Division truncates toward zero:
     * counterA 7, d 2 and k -11 give -11 / 5 = -2.
     */
    public static byte[] pickBufferE(int d, int k) { IntegrityState.counterA = k / (IntegrityState.counterA - d); return IntegrityState.dataA; }
    public static byte[] pickBufferF(int d, int k) { IntegrityState.counterA = k / (IntegrityState.counterA - d); return IntegrityState.dataC; }
    public static byte[] pickBufferG(int d, int k) { IntegrityState.counterA = k / (IntegrityState.counterA - d); return IntegrityState.dataD; }
    /**
     * H to N divide counterB, a separate field, so calls in one group leave the other group's
     * divisor as it was.
     */
    public static byte[] pickBufferH(int d, int k) { IntegrityState.counterB = k / (IntegrityState.counterB + d); return IntegrityState.dataF; }
    public static byte[] pickBufferI(int d, int k) { IntegrityState.counterB = k / (IntegrityState.counterB + d); return IntegrityState.dataG; }
    public static byte[] pickBufferJ(int d, int k) { IntegrityState.counterB = k / (IntegrityState.counterB + d); return IntegrityState.dataH; }
    public static byte[] pickBufferK(int d, int k) { IntegrityState.counterB = k / (IntegrityState.counterB + d); return IntegrityState.dataI; }
    public static byte[] pickBufferL(int d, int k) { IntegrityState.counterB = k / (IntegrityState.counterB + d); return IntegrityState.dataJ; }
    public static byte[] pickBufferM(int d, int k) { IntegrityState.counterB = k / (IntegrityState.counterB - d); return IntegrityState.dataF; }
    public static byte[] pickBufferN(int d, int k) { IntegrityState.counterB = k / (IntegrityState.counterB - d); return IntegrityState.dataI; }
    // The same pickers under the names of the guide's add-playlist click (AddPlaylistClickedCoroutine).
    public static byte[] primaryTable(int d, int k) { return pickBufferA(d, k); }
    /**
     * The forwarders keep the division side effect, so repeated calls with equal arguments can
     * move the counter. With counterA at 4, d 1 and k 10, primaryTable sets 2 the first time and
     * 10 / 3 = 3 the second time.
     */
    public static byte[] secondaryTable(int d, int k) { return pickBufferH(d, k); }
    public static byte[] appTable(int d, int k) { return pickBufferD(d, k); }
    /**
     * signatureTable (pickBufferL) and signatureCopyTable (pickBufferI) both divide counterB; they
     * differ only in the array they return, dataJ or dataG.
     */
    public static byte[] signatureTable(int d, int k) { return pickBufferL(d, k); }
    public static byte[] appCopyTable(int d, int k) { return pickBufferC(d, k); }
    public static byte[] signatureCopyTable(int d, int k) { return pickBufferI(d, k); }
    // The same traps under the names of search's catch-up checks (SearchFragment: openChannel, a program's click as ByteArrays).
    public static byte[] pickMaskBuffer(int d, int k) { return offsetBytes(d, k); }
    /**
     * These names reach IntegrityState only through its resource and signature counter getters and
     * setters, via offsetBytes or fallbackSignatureBlob.
     */
    public static byte[] pickTokenBuffer(int d, int k) { return fallbackSignatureBlob(d, k); }
    public static byte[] expandPrimary(int d, int k) { return offsetBytes(d, k); }
    public static byte[] expandResource(int d, int k) { return offsetBytes(d, k); }
    public static byte[] expandResourceMirror(int d, int k) { return offsetBytes(d, k); }
    public static byte[] expandSecondary(int d, int k) { return fallbackSignatureBlob(d, k); }
    public static byte[] expandSignature(int d, int k) { return fallbackSignatureBlob(d, k); }
    public static byte[] expandSignatureMirror(int d, int k) { return fallbackSignatureBlob(d, k); }
    /**
     * The configuration is not returned. label only becomes the text of the failure when the
     * resources are null.
     */
    public static void resolve(String label) { getAppConfiguration(label); }
    /** A catch-up that the licence check refuses: the unlock-premium screen opens instead. */
    public static void onPlaybackDenied(Fragment fragment) { BootReceiverToggle.openUnlockPremium(fragment); }

    // ---- integrity checks: their R8 outlines ----------------------------------------------------

    /** Reads the application resources' configuration, so a missing one fails under label. */
    public static void ensure(String label) { getAppConfiguration(label); }

    /**
     * Traps of the failed checks: each divides by the counter less its normal value and returns
     * the blob that the failed check read, so the caller's next read throws.
     */
    public static byte[] fallbackResourceBlob(int d, int k) { IntegrityState.setResourceCounter(k / (IntegrityState.getResourceCounter() - d)); return IntegrityState.getResourceBlob(); }
    /**
     * The launch variant forwards unchanged, so it subtracts d like fallbackResourceBlob. With the
     * resource counter at 5 and d 5 it throws; at 6 with d 5 and k 12 the counter becomes 12.
     */
    public static byte[] fallbackLaunchBlob(int d, int k) { return fallbackResourceBlob(d, k); }
    /**
     * This adds d to the signature counter, whereas fallbackResourceBlob subtracts d from the
     * resource counter and offsetBytes adds d to it.
     */
    public static byte[] fallbackSignatureBlob(int d, int k) { IntegrityState.setSignatureCounter(k / (IntegrityState.getSignatureCounter() + d)); return IntegrityState.getSignatureBlob(); }
    public static byte[] fallbackLaunchSignatureBlob(int d, int k) { return fallbackSignatureBlob(d, k); }
    // The groups sorting screen's traps, on its offsets (AppSettingsCache.resourceOffset and signatureOffset).
    public static byte[] resolveResourceBlob(int d, int k) { AppSettingsCache.resourceOffset = k / (AppSettingsCache.resourceOffset + d); return AppSettingsCache.resourceBlob; }
    /**
     * The Copy and Snapshot names forward unchanged, so all three divide
     * AppSettingsCache.resourceOffset, and every call replaces it.
     */
    public static byte[] resolveResourceBlobCopy(int d, int k) { return resolveResourceBlob(d, k); }
    public static byte[] resolveResourceBlobSnapshot(int d, int k) { return resolveResourceBlob(d, k); }
    /**
     * signatureOffset is kept apart from resourceOffset. With offset 2, d 3 and k 20, it becomes
     * 4.
     */
    public static byte[] resolveSignatureBlob(int d, int k) { AppSettingsCache.signatureOffset = k / (AppSettingsCache.signatureOffset + d); return AppSettingsCache.signatureBlob; }
    public static byte[] resolveSignatureBlobCopy(int d, int k) { return resolveSignatureBlob(d, k); }
    public static byte[] resolveSignatureBlobSnapshot(int d, int k) { return resolveSignatureBlob(d, k); }
    /**
     * The activation and auto-start names share fallbackSignatureBlob's counter with
     * pickTokenBuffer, the expand signature names and shiftedBytes.
     */
    public static byte[] fallbackActivationSignatureBlob(int d, int k) { return fallbackSignatureBlob(d, k); }
    public static byte[] fallbackAutoStartSignatureBlob(int d, int k) { return fallbackSignatureBlob(d, k); }

    // ---- data ----------------------------------------------------------------------------------
    /** Runs the statements one after another in argument order (the databases' schema batches). */
    public static void executeAll(SupportSQLiteDatabase db, String... statements) {
        // An empty argument list runs nothing. A failing statement throws out of the loop, so the
        // statements after it are not run.
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }

    // PeriodicTvGuideWorker (imports this class as IntegrityMath): the second comparison adds its
    // bias and offset, and a failed check reads a byte of its stamp after the counter division.
    public static int mix(int a, int b) { return a + b; }
    /**
     * Unlike the void wrappers, probe returns the configuration, and it throws in the same way
     * when the resources are null.
     */
    public static android.content.res.Configuration probe(String label) { return getAppConfiguration(label); }
    /**
     * periodicBlobCounter is touched only through this method and its feature and interval
     * forwarders below.
     */
    public static byte[] primaryFallback(int d, int k) { IntegrityState.periodicBlobCounter = k / (IntegrityState.periodicBlobCounter + d); return IntegrityState.periodicBlob; }
    public static byte[] featureBlobFallback(int d, int k) { return primaryFallback(d, k); }
    public static byte[] intervalBlobFallback(int d, int k) { return primaryFallback(d, k); }
    /**
     * periodicCertCounter is a separate field from periodicBlobCounter: with counter 0, d 3 and k
     * 7, it becomes 2.
     */
    public static byte[] secondaryFallback(int d, int k) { IntegrityState.periodicCertCounter = k / (IntegrityState.periodicCertCounter + d); return IntegrityState.periodicCert; }
    public static byte[] featureCertFallback(int d, int k) { return secondaryFallback(d, k); }
    public static byte[] intervalCertFallback(int d, int k) { return secondaryFallback(d, k); }

    // ---- settings ------------------------------------------------------------------------------
    /** Reads the application resources' configuration, so a missing one fails under label. */
    public static void checkAppResources(String label) { getAppConfiguration(label); }
    /**
     * check and checkResources both go through the String overload, so they read the configuration
     * and divide nothing.
     */
    public static void check(String label) { getAppConfiguration(label); }
    public static void checkResources(String label) { getAppConfiguration(label); }
    /** Wipes a blob that a failed check distrusts. */
    public static void wipe(byte[] blob) { java.util.Arrays.fill(blob, (byte) 0); }
    /** The first of the app's signing certificates. */
    public static android.content.pm.Signature firstSignature(android.content.pm.Signature[] signatures) { return signatures[0]; }
    /**
     * kotlin.lazy defaults to synchronized mode. The initializer runs under a lock on first access
     * and its result is cached; if it throws, a later access tries again.
     */
    public static <T> kotlin.Lazy<T> lazyOf(kotlin.jvm.functions.Function0<? extends T> initializer) { return kotlin.LazyKt.lazy(initializer); }
    /** Radio-list icons of the settings screens (not chosen / chosen). */
    public static android.graphics.drawable.Drawable getDefaultIcon(androidx.fragment.app.Fragment fragment, boolean flag, int mask) { return BootReceiverToggle.getUnmarkedRadioIcon(fragment); }
    /**
     * The marked icon is returned by this separate method; getDefaultIcon serves the unmarked one.
     */
    public static android.graphics.drawable.Drawable getMarkedRadioIcon(androidx.fragment.app.Fragment fragment) { return BootReceiverToggle.getMarkedRadioIcon(fragment); }
    public static StringBuilder newStringBuilder(String text) { return startBuilder(text); }
    /**
     * Traps of PlaybackSettingsFragment's failed checks (IntegrityCheck's slots): the counter
     * plus d is zero at its normal value; each returns the blob that the failed check read.
     */
    public static byte[] resourceTrapArray(int d, int k) { IntegrityCheck.setResourceTrap(k / (IntegrityCheck.getResourceTrap() + d)); return IntegrityCheck.getResourceBytes(); }
    /**
     * The four resource variants divide the one resource slot and differ only in the array
     * returned. With the slot at 3, d 1 and k 8, the slot becomes 2.
     */
    public static byte[] resourceTrapArrayAlt(int d, int k) { IntegrityCheck.setResourceTrap(k / (IntegrityCheck.getResourceTrap() + d)); return IntegrityCheck.getResourceBytesAlt(); }
    public static byte[] resourceTrapArrayExtra(int d, int k) { IntegrityCheck.setResourceTrap(k / (IntegrityCheck.getResourceTrap() + d)); return IntegrityCheck.getResourceBytesExtra(); }
    public static byte[] resourceTrapArraySecondary(int d, int k) { IntegrityCheck.setResourceTrap(k / (IntegrityCheck.getResourceTrap() + d)); return IntegrityCheck.getResourceBytesSecondary(); }
    /**
     * The signature variants use a separate slot, and a throwing call leaves its slot unchanged
     * because the setter is never reached.
     */
    public static byte[] signatureTrapArray(int d, int k) { IntegrityCheck.setSignatureTrap(k / (IntegrityCheck.getSignatureTrap() + d)); return IntegrityCheck.getSignatureBytes(); }
    public static byte[] signatureTrapArrayAlt(int d, int k) { IntegrityCheck.setSignatureTrap(k / (IntegrityCheck.getSignatureTrap() + d)); return IntegrityCheck.getSignatureBytesAlt(); }
    public static byte[] signatureTrapArrayExtra(int d, int k) { IntegrityCheck.setSignatureTrap(k / (IntegrityCheck.getSignatureTrap() + d)); return IntegrityCheck.getSignatureBytesExtra(); }
    public static byte[] signatureTrapArraySecondary(int d, int k) { IntegrityCheck.setSignatureTrap(k / (IntegrityCheck.getSignatureTrap() + d)); return IntegrityCheck.getSignatureBytesSecondary(); }
    /**
     * Nothing is logged here: like check, it only reads the configuration, which throws when the
     * resources are null.
     */
    public static void logWarning(String label) { getAppConfiguration(label); }
    /**
     * clear fills the given array with zeros in place, through wipe. A null array makes
     * Arrays.fill throw NullPointerException.
     */
    public static void clear(byte[] blob) { wipe(blob); }
    public static StringBuilder stringBuilder(String text) { return startBuilder(text); }
    /** Traps of AppearanceSettingsFragment's failed checks (its resource and signature slots). */
    public static byte[] getBufferA(int d, int k) { IntegrityState.settingsResCounter = k / (IntegrityState.settingsResCounter + d); return IntegrityState.settingsBlob; }
    /**
     * This overload shares its name with the configuration read, but the two int arguments select
     * it, and it divides settingsResCounter through getBufferA.
     */
    public static byte[] getAppConfiguration(int d, int k) { return getBufferA(d, k); }
    /**
     * getBufferB divides settingsSigCounter. C, E and the ResourceBytes names forward to
     * getBufferA; D, F, PackageBytes and the SecondBytes names forward to getBufferB.
     */
    public static byte[] getBufferB(int d, int k) { IntegrityState.settingsSigCounter = k / (IntegrityState.settingsSigCounter + d); return IntegrityState.settingsCert; }
    public static byte[] getPackageBytes(int d, int k) { return getBufferB(d, k); }
    public static byte[] getBufferC(int d, int k) { return getBufferA(d, k); }
    public static byte[] getBufferE(int d, int k) { return getBufferA(d, k); }
    public static byte[] getResourceBytes(int d, int k) { return getBufferA(d, k); }
    public static byte[] getBufferD(int d, int k) { return getBufferB(d, k); }
    public static byte[] getBufferF(int d, int k) { return getBufferB(d, k); }
    /**
     * The String argument selects the configuration read, not the int-taking forwarder.
     */
    public static void checkExpression(String label) { getAppConfiguration(label); }
    public static byte[] getSecondBytes(int d, int k) { return getBufferB(d, k); }
    public static byte[] getResourceBytes2(int d, int k) { return getBufferA(d, k); }
    public static byte[] getSecondBytes2(int d, int k) { return getBufferB(d, k); }
    /** Traps of UITransparencyFragment's failed checks. */
    public static byte[] getBytesA(int d, int k) { IntegrityState.offsetA = k / (IntegrityState.offsetA + d); return IntegrityState.dataBlob; }
    /**
     * C and E forward to getBytesA on offsetA; B, D and F divide offsetB and return signatureBlob.
     */
    public static byte[] getBytesC(int d, int k) { return getBytesA(d, k); }
    public static byte[] getBytesE(int d, int k) { return getBytesA(d, k); }
    /**
     * Division truncates: with offsetB 0, d 4 and k 9, offsetB becomes 2.
     */
    public static byte[] getBytesB(int d, int k) { IntegrityState.offsetB = k / (IntegrityState.offsetB + d); return IntegrityState.signatureBlob; }
    public static byte[] getBytesD(int d, int k) { return getBytesB(d, k); }
    public static byte[] getBytesF(int d, int k) { return getBytesB(d, k); }
    // ParentalControlsSettingsFragment (as TextHelpers too)
    public static StringBuilder createLogBuilder(String text) { return startBuilder(text); }
    public static StringBuilder buildStringWithText(String text) { return startBuilder(text); }

    /** ChannelsSortingFragment's name of the configuration read (see check). */
    public static void requireResources(String label) { getAppConfiguration(label); }
    /** Traps of TvGuidePreviewSettingsFragment's failed checks (AppearanceSettingsFragment's slots). */
    public static byte[] markerBufferForPrimary(int d, int k) { return getBufferA(d, k); }
    /**
     * All the marker names forward to getBufferA, so they and the getBuffer wrappers divide one
     * shared settingsResCounter.
     */
    public static byte[] markerBufferForTertiary(int d, int k) { return getBufferA(d, k); }
    public static byte[] markerBufferForQuinary(int d, int k) { return getBufferA(d, k); }
    public static byte[] markerBufferForSeptenary(int d, int k) { return getBufferA(d, k); }
    /**
     * Each check name goes to getBufferB and therefore to settingsSigCounter.
     */
    public static byte[] checkBufferForSecondary(int d, int k) { return getBufferB(d, k); }
    public static byte[] checkBufferForQuaternary(int d, int k) { return getBufferB(d, k); }
    public static byte[] checkBufferForSenary(int d, int k) { return getBufferB(d, k); }
    public static byte[] checkBufferForOctonary(int d, int k) { return getBufferB(d, k); }
    /** Traps of AppearanceGroupsFragment's failed checks (the counter plus d is zero at its normal value). */
    public static void checkLabel(String label) { getAppConfiguration(label); }
    /**
     * Three names share primaryCounter: this one and its app and level forwarders, all returning
     * getAppBytes().
     */
    public static byte[] primaryBytesFor(int d, int k) { IntegrityState.primaryCounter = k / (IntegrityState.primaryCounter + d); return IntegrityState.getAppBytes(); }
    public static byte[] appBytesFor(int d, int k) { return primaryBytesFor(d, k); }
    public static byte[] levelAppBytesFor(int d, int k) { return primaryBytesFor(d, k); }
    /**
     * secondaryCounter pairs with getSignatureBytes() in the same way, apart from primaryCounter.
     */
    public static byte[] secondaryBytesFor(int d, int k) { IntegrityState.secondaryCounter = k / (IntegrityState.secondaryCounter + d); return IntegrityState.getSignatureBytes(); }
    public static byte[] signatureBytesFor(int d, int k) { return secondaryBytesFor(d, k); }
    public static byte[] levelSignatureBytesFor(int d, int k) { return secondaryBytesFor(d, k); }
    /** Traps of PlayerClockSettingsFragment's failed checks (the counter plus d is zero at its normal value). */
    public static byte[] getPrimaryTable(int d, int k) { IntegrityState.blobCounter = k / (IntegrityState.blobCounter + d); return IntegrityState.blobBytes; }
    /**
     * The cached, snapshot and mirror names forward to getPrimaryTable and so all divide
     * blobCounter.
     */
    public static byte[] getCachedBlobTable(int d, int k) { return getPrimaryTable(d, k); }
    public static byte[] getBlobSnapshotTable(int d, int k) { return getPrimaryTable(d, k); }
    public static byte[] getBlobMirrorTable(int d, int k) { return getPrimaryTable(d, k); }
    /**
     * signatureCounter is a different field from secondaryCounter and settingsSigCounter. With the
     * counter at 1, d 1 and k 5, it becomes 2.
     */
    public static byte[] getSecondaryTable(int d, int k) { IntegrityState.signatureCounter = k / (IntegrityState.signatureCounter + d); return IntegrityState.signatureBytes; }
    public static byte[] getCachedSignatureTable(int d, int k) { return getSecondaryTable(d, k); }
    public static byte[] getSignatureSnapshotTable(int d, int k) { return getSecondaryTable(d, k); }
    public static byte[] getSignatureMirrorTable(int d, int k) { return getSecondaryTable(d, k); }
    /** The player clock screens' names of the configuration read and of the message builder. */
    public static void loadResources(String label) { getAppConfiguration(label); }
    public static StringBuilder builderOf(String text) { return startBuilder(text); }

    // ---- playlists, unlock, services -----------------------------------------------------------
    /** String building of the api models' toString (R8 outlines). */
    public static StringBuilder newBuilder(String text) { return startBuilder(text); }
    /**
     * These finishers keep appendTo's behaviour: they write into the caller's builder and return
     * its whole text.
     */
    public static String appendAndBuild(StringBuilder builder, int n, String suffix) { return appendTo(builder, n, suffix); }
    public static String finishWithInt(StringBuilder builder, int n, String suffix) { return appendTo(builder, n, suffix); }
    public static String finishWithString(StringBuilder builder, String s, String suffix) { return appendTo(builder, s, suffix); }
    public static void buildAndAdd(GuidedAction.Builder holder, String label, List<GuidedAction> list) { addEntry(holder, label, list); }
    public static String appendAndToString(StringBuilder builder, String s, String suffix) { return appendTo(builder, s, suffix); }
    /** Start-up services: the boot receiver's resource read, the update screen's Args.toString. */
    public static void markAccess(String label) { getAppConfiguration(label); }
    public static String appendTail(StringBuilder builder, String s, String suffix) { return appendTo(builder, s, suffix); }

    // ---- player --------------------------------------------------------------------------------

    public static String appendText(String a, String b) { return a + b; }
    /** Traps of the player's failed checks (the counter plus d is zero at its normal value). */
    public static byte[] offsetBytes(int d, int k) { IntegrityState.setResourceCounter(k / (IntegrityState.getResourceCounter() + d)); return IntegrityState.getResourceBlob(); }
    /**
     * shiftedBytes adds d to the signature counter, while offsetBytes above adds it to the
     * resource counter.
     */
    public static byte[] shiftedBytes(int d, int k) { return fallbackSignatureBlob(d, k); }
    /**
     * The context is returned with no null check, unlike getAppConfiguration, which checks the
     * resources it reads.
     */
    public static android.content.Context getAppContext() { return AppContextProvider.getContext(); }

    // ---- TV guide screen and search ------------------------------------------------------------
}
