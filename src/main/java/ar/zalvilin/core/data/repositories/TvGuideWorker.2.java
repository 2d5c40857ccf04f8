package ar.zalvilin.core.data.repositories;

import android.content.Context;
import android.content.pm.Signature;
import android.content.res.Configuration;

import androidx.work.CoroutineWorker;
import ar.zalvilin.core.util.CommonUtilsKt;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.AppContextHolder;
import unnamed.AppLogger;
import unnamed.AppResources;
import unnamed.BufferedOutput;
import unnamed.ChannelIndex;
import unnamed.Checks;
import unnamed.CollectionTools;
import unnamed.FunctionBase;
import unnamed.HttpBody;
import unnamed.HttpResponse;
import unnamed.IntegrityState;
import unnamed.IoUtils;
import unnamed.NoResult;
import unnamed.ProgramStore;
import unnamed.SignatureTools;
import unnamed.TextSearch;
import unnamed.TvGuideFiles;
import unnamed.TvgSource;
import unnamed.UnaryFunction;
import unnamed.XmltvChannel;
import unnamed.XmltvParser;
import unnamed.XmltvProgram;

public final class TvGuideWorker extends CoroutineWorker {

    public enum WorkResult {
	SUCCESS,
	FAILURE,
	STOPPED,
	NO_TVG_SOURCE
    }

    /**
     * Downloads the guide body into a new cache file and then parses that file. The stop flag is
     * checked before the download and again after it, so a stop request skips whichever steps
     * remain.
     */
    public final void downloadTvGuide(HttpResponse source, final List<TvgSource> tvgSources, final Long channelsListId) {
	try {
	    // Integrity checks on the app bytes, the signing certificate and the application context class
	    AppResources.get("appContext.resources");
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
		// The null check is repeated inside the lock so that only one thread loads the bytes.
		// Threads that were waiting on the lock reuse the cached array.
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
			Checks.throwNpe();
			throw null;
		    }
		    if (bytes[124] == 123) {
			int intValue = ((Number) TvGuideWorker$5.INSTANCE.invoke(Integer.valueOf(124))).intValue();
			byte[] checkBytes = IntegrityState.appBytes;
			if (checkBytes == null) {
			    Checks.throwNpe();
			    throw null;
			}
			if (intValue == (checkBytes[132] & 0xff) + 68) {
			    break bytesCheck;
			}
		    }
		    IntegrityState.bytesValid = false;
		    int counter = IntegrityState.appBytesCounter;
		    IntegrityState.appBytesCounter = counter / (counter - 8);
		    byte[] checkBytes = IntegrityState.appBytes;
		    if (checkBytes == null) {
			Checks.throwNpe();
			throw null;
		    }
		    IntegrityState.appBytesCounter = checkBytes[15252];
		    boolean bytesResult = IntegrityState.bytesValid;
		}
	    }
	    IntegrityState.resources.getConfiguration();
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
		// Double-checked under the lock, so the package manager is asked for the signing
		// certificate at most once. Every later call reads the cached bytes.
		synchronized (IntegrityState.signatureLock) {
		    if (IntegrityState.signatureBytes == null) {
			Signature[] signatures = AppContextHolder.get().getPackageManager()
				.getPackageInfo(AppContextHolder.get().getPackageName(), IntegrityState.signatureFlags()).signatures;
			Checks.checkNotNull(signatures, "b");
			byte[] bytes = SignatureTools.firstSignature(signatures).toByteArray();
			Checks.checkNotNull(bytes, "c.toByteArray()");
			IntegrityState.setSignatureBytes(bytes);
		    }
		}
	    }
	    if (IntegrityState.signatureBytes != null || signatureWasMissing != 0) {
		byte[] bytes = IntegrityState.signatureBytes;
		if (bytes == null) {
		    Checks.throwNpe();
		    throw null;
		}
		if (bytes[211] != 44) {
		    IntegrityState.signatureValid = false;
		    int counter = IntegrityState.signatureCounter;
		    IntegrityState.signatureCounter = counter / (counter - 12);
		    byte[] checkBytes = IntegrityState.signatureBytes;
		    if (checkBytes == null) {
			Checks.throwNpe();
			throw null;
		    }
		    IntegrityState.signatureCounter = checkBytes[9284];
		    boolean signatureResult = IntegrityState.signatureValid;
		}
	    }
	    Configuration configuration = IntegrityState.configuration;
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
		// The reflection scan of the application context runs once under the lock. Its results are
		// cached in shared fields that later checks read without locking.
		synchronized (IntegrityState.contextLock) {
		    if (IntegrityState.contextMethodNames == null) {
			Context context = AppContextHolder.get();
			Class contextClass = context.getClass();
			Method[] methods = AppContextHolder.get().getClass().getMethods();
			Checks.checkNotNull(methods, "appContext.javaClass.methods");
			int length = methods.length;
			int index = 0;
			Method method;
			while (true) {
			    if (index >= length) {
				method = null;
				break;
			    }
			    method = methods[index];
			    Checks.checkNotNull(method, "it");
			    if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.targetMethodName())) {
				break;
			    }
			    index++;
			}
			IntegrityState.targetMethod = method;
			Class superclass = contextClass.getSuperclass();
			IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
			Method[] allMethods = AppContextHolder.get().getClass().getMethods();
			Checks.checkNotNull(allMethods, "appContext.javaClass.methods");
			Collection methodNames = new ArrayList<>(allMethods.length);
			for (Method contextMethod : allMethods) {
			    Checks.checkNotNull(contextMethod, "it");
			    methodNames.add(contextMethod.getName());
			}
			HashSet nameSet = CollectionTools.toHashSet((Iterable) methodNames);
			Class[] interfaces = AppContextHolder.get().getClass().getInterfaces();
			Checks.checkNotNull(interfaces, "appContext.javaClass.interfaces");
			int interfaceCount = interfaces.length;
			int interfaceIndex = 0;
			int hasInterface;
			while (true) {
			    if (interfaceIndex >= interfaceCount) {
				hasInterface = 0;
				break;
			    }
			    if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
				hasInterface = 1;
				break;
			    }
			    interfaceIndex++;
			}
			if (hasInterface != 0) {
			    nameSet.add(IntegrityState.fallbackMethodName());
			}
			// The name set is published last, after the other fields are filled. Another thread
			// that sees a non-null set outside the lock will skip the lock, so the fields it reads
			// must already be in place.
			IntegrityState.contextMethodNames = nameSet;
			IntegrityState.contextClassName = context.getClass().getSimpleName();
			IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
			IntegrityState.superclassNameCopy = IntegrityState.superclassName;
		    }
		}
	    }
	    contextCheck: {
		if (IntegrityState.contextMethodNames != null || contextWasMissing != 0) {
		    String superName = IntegrityState.superclassNameCopy;
		    if (superName == null) {
			Checks.throwNpe();
			throw null;
		    }
		    String className = IntegrityState.contextClassName;
		    if (className == null) {
			Checks.throwNpe();
			throw null;
		    }
		    if (TextSearch.indexOf((CharSequence) superName, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.appBytesCounter) {
			HashSet<String> nameSet = IntegrityState.contextMethodNames;
			if (nameSet == null) {
			    Checks.throwNpe();
			    throw null;
			}
			Method method = IntegrityState.targetMethod;
			String name;
			if (method == null || (name = method.getName()) == null) {
			    name = IntegrityState.fallbackMethodName();
			}
			Checks.checkNotNull(name, "im1?.name ?: in1");
			if (!nameSet.contains(name)) {
			    String superclassName = IntegrityState.superclassName;
			    if (superclassName == null) {
				Checks.throwNpe();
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
			Checks.throwNpe();
			throw null;
		    }
		    SignatureTools.scramble(bytes);
		    byte[] signatureBytes = IntegrityState.signatureBytes;
		    if (signatureBytes == null) {
			Checks.throwNpe();
			throw null;
		    }
		    CollectionTools.scramble(signatureBytes);
		    boolean contextResult = IntegrityState.contextValid;
		}
	    }
	    // This is checked before any file is created, so a worker that is already stopped leaves
	    // nothing in the cache directory.
	    if (this.stopped) {
		AppLogger.tag("TvGuideRepository").debug("Stop TV guide parsing");
		return;
	    }
	    AppLogger.tag("TvGuideRepository").debug("Download TV guide file");
	    // A random UUID name keeps each download in its own file. Two downloads running at the
	    // same time never write to the same path.
	    final File file = new File(CommonUtilsKt.cacheDir("epg"), UUID.randomUUID().toString());
	    BufferedOutput fo = IoUtils.buffer(IoUtils.sink(file, false, 1));

	    // If the copy fails, the sink is closed with the original throwable and that throwable
	    // propagates. A failure while closing does not replace the first error.
	    try {
		HttpBody body = source.body;
		if (body == null) {
		    Checks.throwNpe();
		    throw null;
		}

		fo.writeAll(body.source());
	    } catch (Throwable e) {
		try {
		    throw e;
		} finally {
		    IoUtils.closeFinally(fo, e);
		}
	    }
	    // On success the sink is closed before parsing starts, so all buffered bytes are flushed
	    // to the file before it is read back.
	    IoUtils.closeFinally((Closeable) fo, (Throwable) null);

	    AppLogger.tag("TvGuideRepository").debug("Finished downloading TV guide file");
	    // A stop request that arrives during the download ends the work here, before any parsing
	    // is done.
	    if (this.stopped) {
		AppLogger.tag("TvGuideRepository").debug("Stop TV guide parsing");
		return;
	    }

	    // Adapts the file's input stream to parseTvGuide. A null stream is rejected before
	    // parsing, and the result is always NoResult.
	    final class StreamParser extends FunctionBase implements UnaryFunction {
		StreamParser() {
		    super(1);
		}

		@Override
		public Object invoke(Object p1) {
		    InputStream it = (InputStream) p1;
		    if (it == null) {
			Checks.throwParameterIsNull("it");
			throw null;
		    }
		    TvGuideWorker.this.parseTvGuide(it, tvgSources, channelsListId);
		    return NoResult.INSTANCE;
		}
	    }
	    // The file and the response are both handed over, and the stream they yield is passed to
	    // the parser.
	    TvGuideFiles.withStream(file, TvGuideFiles.streamOf(source), new StreamParser());
	} catch (Throwable thrown) {
	    // Any throwable, checked or not, leaves through rethrow$, so callers see every failure
	    // from the download or the parse.
	    throw rethrow$(thrown);
	}
    }

    /**
     * Parses an XMLTV stream and matches each guide channel to playlist channel ids taken from
     * tvgSources. Programs are collected into a ProgramStore bound to channelsListId.
     */
    public final void parseTvGuide(InputStream file, List<TvgSource> tvgSources, Long channelsListId) {
	try {
	    // Integrity checks on the app bytes, the signing certificate and the application context class
	    AppResources.get("appContext.resources");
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
			Checks.throwNpe();
			throw null;
		    }
		    if (bytes[125] == -60) {
			int intValue = ((Number) TvGuideWorker$2.INSTANCE.invoke(Integer.valueOf(125))).intValue();
			byte[] checkBytes = IntegrityState.appBytes;
			if (checkBytes == null) {
			    Checks.throwNpe();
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
			Checks.throwNpe();
			throw null;
		    }
		    IntegrityState.appBytesCounter = checkBytes[-7500];
		    boolean bytesResult = IntegrityState.bytesValid;
		}
	    }
	    IntegrityState.resources.getConfiguration();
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
		synchronized (IntegrityState.signatureLock) {
		    if (IntegrityState.signatureBytes == null) {
			Signature[] signatures = AppContextHolder.get().getPackageManager()
				.getPackageInfo(AppContextHolder.get().getPackageName(), IntegrityState.signatureFlags()).signatures;
			Checks.checkNotNull(signatures, "b");
			byte[] bytes = SignatureTools.firstSignature(signatures).toByteArray();
			Checks.checkNotNull(bytes, "c.toByteArray()");
			IntegrityState.setSignatureBytes(bytes);
		    }
		}
	    }
	    if (IntegrityState.signatureBytes != null || signatureWasMissing != 0) {
		byte[] bytes = IntegrityState.signatureBytes;
		if (bytes == null) {
		    Checks.throwNpe();
		    throw null;
		}
		if (bytes[227] != 25) {
		    IntegrityState.signatureValid = false;
		    int counter = IntegrityState.signatureCounter;
		    IntegrityState.signatureCounter = counter / (counter - 12);
		    byte[] checkBytes = IntegrityState.signatureBytes;
		    if (checkBytes == null) {
			Checks.throwNpe();
			throw null;
		    }
		    IntegrityState.signatureCounter = checkBytes[5675];
		    boolean signatureResult = IntegrityState.signatureValid;
		}
	    }
	    Configuration configuration = IntegrityState.configuration;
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
			Context context = AppContextHolder.get();
			Class contextClass = context.getClass();
			Method[] methods = AppContextHolder.get().getClass().getMethods();
			Checks.checkNotNull(methods, "appContext.javaClass.methods");
			int length = methods.length;
			int index = 0;
			Method method;
			while (true) {
			    if (index >= length) {
				method = null;
				break;
			    }
			    method = methods[index];
			    Checks.checkNotNull(method, "it");
			    if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.targetMethodName())) {
				break;
			    }
			    index++;
			}
			IntegrityState.targetMethod = method;
			Class superclass = contextClass.getSuperclass();
			IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
			Method[] allMethods = AppContextHolder.get().getClass().getMethods();
			Checks.checkNotNull(allMethods, "appContext.javaClass.methods");
			Collection methodNames = new ArrayList<>(allMethods.length);
			for (Method contextMethod : allMethods) {
			    Checks.checkNotNull(contextMethod, "it");
			    methodNames.add(contextMethod.getName());
			}
			HashSet nameSet = CollectionTools.toHashSet((Iterable) methodNames);
			Class[] interfaces = AppContextHolder.get().getClass().getInterfaces();
			Checks.checkNotNull(interfaces, "appContext.javaClass.interfaces");
			int interfaceCount = interfaces.length;
			int interfaceIndex = 0;
			int hasInterface;
			while (true) {
			    if (interfaceIndex >= interfaceCount) {
				hasInterface = 0;
				break;
			    }
			    if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.targetInterface())) {
				hasInterface = 1;
				break;
			    }
			    interfaceIndex++;
			}
			if (hasInterface != 0) {
			    nameSet.add(IntegrityState.fallbackMethodName());
			}
			IntegrityState.contextMethodNames = nameSet;
			IntegrityState.contextClassName = context.getClass().getSimpleName();
			IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
			IntegrityState.superclassNameCopy = IntegrityState.superclassName;
		    }
		}
	    }
	    contextCheck: {
		if (IntegrityState.contextMethodNames != null || contextWasMissing != 0) {
		    String superName = IntegrityState.superclassNameCopy;
		    if (superName == null) {
			Checks.throwNpe();
			throw null;
		    }
		    String className = IntegrityState.contextClassName;
		    if (className == null) {
			Checks.throwNpe();
			throw null;
		    }
		    if (TextSearch.indexOf((CharSequence) superName, className, 0, false, 6) == IntegrityState.signatureCounter - IntegrityState.appBytesCounter) {
			HashSet<String> nameSet = IntegrityState.contextMethodNames;
			if (nameSet == null) {
			    Checks.throwNpe();
			    throw null;
			}
			Method method = IntegrityState.targetMethodCopy;
			String name;
			if (method == null || (name = method.getName()) == null) {
			    name = IntegrityState.secondFallbackMethodName();
			}
			Checks.checkNotNull(name, "im2?.name ?: in2");
			if (!nameSet.contains(name)) {
			    String superclassName = IntegrityState.superclassName;
			    if (superclassName == null) {
				Checks.throwNpe();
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
			Checks.throwNpe();
			throw null;
		    }
		    SignatureTools.scramble(bytes);
		    byte[] signatureBytes = IntegrityState.signatureBytes;
		    if (signatureBytes == null) {
			Checks.throwNpe();
			throw null;
		    }
		    CollectionTools.scramble(signatureBytes);
		    boolean contextResult = IntegrityState.contextValid;
		}
	    }
	    AppLogger.tag("TvGuideRepository").debug("Parse TV guide");
	    // The index must be built from tvgSources before parsing starts, because onChannel looks
	    // up every XMLTV channel in it.
	    final ChannelIndex chIndex = new ChannelIndex(tvgSources);
	    final ProgramStore data = new ProgramStore(channelsListId);
	    XmltvParser.INSTANCE.parse(file, true, false, new XmltvParser.Listener() {
		@Override
		public void onProgram(XmltvProgram xmltvProgram) {
		    if (xmltvProgram == null) {
			Checks.throwParameterIsNull("xmltvProgram");
			throw null;
		    }
		    data.add(xmltvProgram);
		}

		@Override
		public void onChannel(XmltvChannel xmltvChannel) {
		    // Rejects a null channel at once instead of failing later in the index lookups.
		    if (xmltvChannel == null) {
			Checks.throwParameterIsNull("xmltvChannel");
			throw null;
		    }
		    // Candidate ids are gathered from four keys in turn: user tvg id, tvg id, display
		    // names and alternative names. Their union is then filtered by exclusions and mapped
		    // to this channel. For example, if id 7 matches by tvg id and id 9 matches by name,
		    // both map to the channel unless one of them excludes its XMLTV id.
		    ChannelIndex localIndex = chIndex;
		    HashSet output = new HashSet<>();
		    // User-assigned tvg ids are only recorded in userMap. Unlike the other keys, they are
		    // not passed to addKeys.
		    HashSet<Long> userIds = localIndex.idIndex.get(xmltvChannel.id);
		    if (userIds != null) {
			Map userMap = localIndex.userMap;
			ChannelIndex.KeyType key = ChannelIndex.KeyType.USER_TVG_ID;
			Object answer = userMap.get(key);
			// The set for each key type is created on first use. Later channels add to the same
			// set.
			if (answer == null) {
			    answer = new HashSet<>();
			    userMap.put(key, answer);
			}
			((HashSet) answer).addAll(userIds);
			output.addAll(userIds);
		    }

		    HashSet tvgIds = localIndex.tvgIdIndex.get(xmltvChannel.id);
		    if (tvgIds != null) {
			// The index's own set is copied so that addKeys and the userMap entry get a separate
			// set, not the one stored in tvgIdIndex.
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
			// Names are lowercased before the lookup, so the match ignores case only if the index
			// keys were lowercased the same way.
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

		    // Name matches are recorded both through addKeys and in userMap under NAME.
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
		    // Alternative-name matches go through addKeys only. They are never added to userMap.
		    localIndex.addKeys(alternativeNames, ChannelIndex.KeyType.ALTERNATIVE_NAME);
		    output.addAll(alternativeNames);
		    Iterator idIterator = output.iterator();

		    // Removal goes through the iterator so the set can change while it is being walked. A
		    // channel whose excluded set holds this XMLTV id is dropped even if it matched by a
		    // user tvg id.
		    while (idIterator.hasNext()) {
			long id = ((Number) idIterator.next()).longValue();
			Set<String> ignoredTvgIds = localIndex.excludedIndex.get(id);
			if (Boolean.valueOf(ignoredTvgIds != null && ignoredTvgIds.contains(xmltvChannel.id)).booleanValue()) {
			    idIterator.remove();
			}
		    }

		    // Only ids that survive the exclusion filter are bound to the channel. An empty set
		    // binds nothing.
		    for (Number number : (HashSet<Number>) output) {
			long id = number.longValue();
			data.channelsById.put(id, xmltvChannel);
		    }
		}

		@Override
		public boolean isStopped() {
		    return TvGuideWorker.this.stopped;
		}

		@Override
		public boolean onChannelId(String xmltvChannelId) {
		    if (xmltvChannelId == null) {
			Checks.throwParameterIsNull("xmltvChannelId");
			throw null;
		    }
		    // Calls finish on the store and always returns true.
		    data.finish();
		    return true;
		}

		@Override
		public boolean hasChannelId(String xmltvChannelId) {
		    if (xmltvChannelId == null) {
			Checks.throwParameterIsNull("xmltvChannelId");
			throw null;
		    }
		    // The store is loaded before its channel ids are queried, so the first lookup does not
		    // see an empty map.
		    data.ensureLoaded();
		    return data.channelIds.containsKey(xmltvChannelId);
		}
	    });
	    // When parsing was stopped, the final finish call is skipped and the method returns
	    // without logging completion.
	    if (this.stopped) {
		AppLogger.tag("TvGuideRepository").debug("Stop TV guide parsing");
		return;
	    }
	    data.finish();
	    AppLogger.tag("TvGuideRepository").debug("Finished parsing TV guide");
	} catch (Throwable thrown) {
	    throw rethrow$(thrown);
	}
    }
}
