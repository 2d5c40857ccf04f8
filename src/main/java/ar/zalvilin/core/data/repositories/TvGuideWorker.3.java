package ar.zalvilin.core.data.repositories;

import android.content.Context;
import android.content.pm.Signature;
import android.content.res.Configuration;

import androidx.work.CoroutineWorker;
import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppSettingsCache;
import unnamed.FileStore;
import unnamed.GuideEntry;
import unnamed.ac0;
import unnamed.al0;
import unnamed.el0;
import unnamed.ku0;
import unnamed.t90;
import unnamed.u6a1;
import unnamed.ub15;
import unnamed.x70;
import unnamed.y70;

/**
 * Background worker that downloads a TV guide source and hands the response on to be processed.
 */
public final class TvGuideWorker extends CoroutineWorker {

	/**
	 * Returns true when the server answers successfully, including 304. Returns false when
	 * offline, on an unsuccessful response code, or when any exception is thrown during the
	 * request. The integrity checks always run before any network access.
	 */
	public final boolean updateTvGuide(String url, List<GuideEntry> guide, Long versionId) {
		try {
			u6a1.ؠ("appContext.resources");
			boolean result = true;
			boolean errorResult = false;

			// Integrity check of the first cached blob
			if ((2 == 2 ? 1 : 0) == 0) {
				AppSettingsCache.signatureCheckA = false;
			}

			boolean bytesAMissing;
			if (AppSettingsCache.signatureBytesA == null) {
				bytesAMissing = true;
			} else {
				bytesAMissing = false;
			}

			// Double-checked lazy initialisation under lockA. The blob is loaded once per process,
			// and every later read in this method expects it to be non-null.
			if (AppSettingsCache.signatureBytesA == null && bytesAMissing) {
				synchronized (AppSettingsCache.lockA) {
					if (AppSettingsCache.signatureBytesA == null) {
						AppSettingsCache.initSignatureBytesA(CommonUtilsKt.getBlobFirst());
					}
				}
			}

			label269: {
				if (AppSettingsCache.signatureBytesA != null || bytesAMissing) {
					byte[] bytesA = AppSettingsCache.signatureBytesA;
					if (bytesA == null) {
						t90.֏();
						throw null;
					}

					// The blob passes only if both byte tests hold. Otherwise execution falls
					// through to the failure branch below.
					if (bytesA[122] == -93) {
						int expected = ((Number) ByteIndexFunction.INSTANCE.invoke(Integer.valueOf(122))).intValue();
						byte[] bytesACheck = AppSettingsCache.signatureBytesA;
						if (bytesACheck == null) {
							t90.֏();
							throw null;
						}

						// The byte is masked with 255, so it is read as unsigned (0..255) before
						// 24 is added. For example, a byte of -1 gives 255 + 24 = 279.
						if (expected == (bytesACheck[124] & 255) + 24) {
							break label269;
						}
					}

					AppSettingsCache.signatureCheckA = false;
					int valueA = AppSettingsCache.valueA;
					AppSettingsCache.valueA = valueA / (valueA - 8);
					byte[] bytesARead = AppSettingsCache.signatureBytesA;
					if (bytesARead == null) {
						t90.֏();
						throw null;
					}

					AppSettingsCache.valueA = bytesARead[-11346];
					boolean checkA = AppSettingsCache.signatureCheckA;
				}
			}

			// Integrity check of the app signature
			AppSettingsCache.appResources.getConfiguration();

			if ((2 == 2 ? 1 : 0) == 0) {
				AppSettingsCache.signatureCheckB = false;
			}

			boolean bytesBMissing;
			if (AppSettingsCache.signatureBytesB == null) {
				bytesBMissing = true;
			} else {
				bytesBMissing = false;
			}

			// Same double-checked pattern as the first blob, but guarded by its own lock, lockB.
			if (AppSettingsCache.signatureBytesB == null && bytesBMissing) {
				synchronized (AppSettingsCache.lockB) {
					if (AppSettingsCache.signatureBytesB == null) {
						// The signatures come from this app's own package info, using the flags
						// from packageFlags().
						Signature[] signatures = AppContextHolder.get().getPackageManager()
								.getPackageInfo(AppContextHolder.get().getPackageName(), AppSettingsCache.packageFlags()).signatures;
						t90.֏(signatures, "b");
						byte[] signatureBytes = ub15.֏(signatures).toByteArray();
						t90.֏(signatureBytes, "c.toByteArray()");
						AppSettingsCache.initSignatureBytesB(signatureBytes);
					}
				}
			}

			if (AppSettingsCache.signatureBytesB != null || bytesBMissing) {
				byte[] bytesB = AppSettingsCache.signatureBytesB;
				if (bytesB == null) {
					t90.֏();
					throw null;
				}

				if (bytesB[201] != 2) {
					AppSettingsCache.signatureCheckB = false;
					int valueB = AppSettingsCache.valueB;
					AppSettingsCache.valueB = valueB / (valueB - 12);
					byte[] bytesBRead = AppSettingsCache.signatureBytesB;
					if (bytesBRead == null) {
						t90.֏();
						throw null;
					}

					AppSettingsCache.valueB = bytesBRead[402];
					boolean checkB = AppSettingsCache.signatureCheckB;
				}
			}

			// Integrity check of the application context class
			Configuration configuration = AppSettingsCache.appConfiguration;

			if ((2 == 2 ? 1 : 0) == 0) {
				AppSettingsCache.signatureCheckC = false;
			}

			boolean methodNamesMissing;
			if (AppSettingsCache.methodNames == null) {
				methodNamesMissing = true;
			} else {
				methodNamesMissing = false;
			}

			// A one-time scan of the application context's class, guarded by lockC. It records the
			// matched method, the superclass simple name, all public method names and the class
			// simple name.
			if (AppSettingsCache.methodNames == null && methodNamesMissing) {
				synchronized (AppSettingsCache.lockC) {
					if (AppSettingsCache.methodNames == null) {
						Context context = AppContextHolder.get();
						Class<?> contextClass = context.getClass();
						Method[] methods = AppContextHolder.get().getClass().getMethods();
						t90.֏(methods, "appContext.javaClass.methods");
						int methodCount = methods.length;
						int index = 0;
						Method foundMethod;
						while (true) {
							if (index >= methodCount) {
								foundMethod = null;
								break;
							}

							foundMethod = methods[index];
							t90.֏(foundMethod, "it");
							// Takes the first public method whose name equals methodNameToFind().
							// If none matches, hookMethod is set to null.
							if (t90.֏((Object) foundMethod.getName(), (Object) AppSettingsCache.methodNameToFind())) {
								break;
							}

							index++;
						}

						AppSettingsCache.hookMethod = foundMethod;
						Class<?> superclass = contextClass.getSuperclass();
						// A class with no superclass leaves superSimpleName null, and the null
						// check further down then throws.
						AppSettingsCache.superSimpleName = superclass != null ? superclass.getSimpleName() : null;

						Method[] allMethods = AppContextHolder.get().getClass().getMethods();
						t90.֏(allMethods, "appContext.javaClass.methods");
						Collection<String> names = new ArrayList<>(allMethods.length);
						for (Method method : allMethods) {
							t90.֏(method, "it");
							names.add(method.getName());
						}

						HashSet set = x70.֏((Iterable) names);
						Class<?>[] interfaces = AppContextHolder.get().getClass().getInterfaces();
						t90.֏(interfaces, "appContext.javaClass.interfaces");
						int interfaceCount = interfaces.length;
						int interfaceIndex = 0;
						boolean implementsInterface;
						while (true) {
							if (interfaceIndex >= interfaceCount) {
								implementsInterface = false;
								break;
							}

							if (t90.֏(interfaces[interfaceIndex], AppSettingsCache.interfaceName())) {
								implementsInterface = true;
								break;
							}

							interfaceIndex++;
						}

						// The extra name is added only when the context class directly implements
						// the interface. Inherited interfaces are not seen by getInterfaces().
						if (implementsInterface) {
							set.add(AppSettingsCache.hookedMethodName());
						}

						AppSettingsCache.methodNames = set;
						AppSettingsCache.simpleClassName = context.getClass().getSimpleName();
						AppSettingsCache.savedHookMethod = AppSettingsCache.hookMethod;
						AppSettingsCache.savedSuperName = AppSettingsCache.superSimpleName;
					}
				}
			}

			label174: {
				if (AppSettingsCache.methodNames != null || methodNamesMissing) {
					String savedSuperName = AppSettingsCache.savedSuperName;
					if (savedSuperName == null) {
						t90.֏();
						throw null;
					}

					String simpleClassName = AppSettingsCache.simpleClassName;
					if (simpleClassName == null) {
						t90.֏();
						throw null;
					}

					// This check passes only when all three conditions hold: the search index
					// equals valueB - valueA, methodNameToFind() is absent from the recorded
					// names, and the superclass name length equals superNameLength().
					if (ac0.֏((CharSequence) savedSuperName, simpleClassName, 0, false, 6) == AppSettingsCache.valueB - AppSettingsCache.valueA) {
						HashSet<String> methodNames = AppSettingsCache.methodNames;
						if (methodNames == null) {
							t90.֏();
							throw null;
						}

						if (!methodNames.contains(AppSettingsCache.methodNameToFind())) {
							String superSimpleName = AppSettingsCache.superSimpleName;
							if (superSimpleName == null) {
								t90.֏();
								throw null;
							}

							if (superSimpleName.length() == AppSettingsCache.superNameLength()) {
								break label174;
							}
						}
					}

					AppSettingsCache.signatureCheckC = false;
					byte[] bytesA = AppSettingsCache.signatureBytesA;
					if (bytesA == null) {
						t90.֏();
						throw null;
					}

					ub15.ؠ(bytesA);
					byte[] bytesB = AppSettingsCache.signatureBytesB;
					if (bytesB == null) {
						t90.֏();
						throw null;
					}

					x70.֏(bytesB);
					boolean checkC = AppSettingsCache.signatureCheckC;
				}
			}

			// The connectivity check sits outside the inner try. Returning here skips the finally
			// block, so cached guide files are kept while offline.
			if (!CommonUtilsKt.isNetworkConnected()) {
				ku0.֏("TvGuideRepository").֏("No Internet connection");
				return false;
			}

			ku0.֏("TvGuideRepository").֏(u6a1.֏("Process TV guide source, url = ", url));

			try {
				al0.u58f requestBuilder = new al0.u58f();
				requestBuilder.ؠ(url);
				al0 request = requestBuilder.֏();
				el0 response = CommonUtilsKt.getOkHttpClient().֏(request).ބ();

				try {
					if (response.ށ()) {
						ku0.֏("TvGuideRepository").֏("Response from server is successful, code = " + response.ކ);
						// A 304 response is still treated as success, and the cached copy is
						// processed instead of new data.
						if (response.ކ == 304) {
							ku0.֏("TvGuideRepository")
									.֏("Response is not modified, working with the cached version");
						}

						// Processing happens while the response is still open. The response is
						// closed only after this call returns or throws.
						listenToPlayerCulture(response, guide, versionId);
					} else {
						ku0.֏("TvGuideRepository").֏("Response from server is unsuccessful, code = " + response.ކ);
						result = false;
					}
				} catch (Throwable e) {
					// Closes the response with the cause attached, then rethrows. The outer catch
					// logs the error and returns false.
					y70.֏(response, e);
					throw e;
				}

				// Closes the response on the normal path before the result is returned.
				y70.֏(response, (Throwable) null);
				return result;
			} catch (Exception e) {
				ku0.֏("TvGuideRepository").֏(e, "Failed to update TV guide, url: " + url);
				return errorResult;
			} finally {
				// Runs after success, after an unsuccessful code and after an exception alike. It
				// deletes the whole "epg" cache folder unless keepFiles is set.
				if (!keepFiles) {
					ku0.֏("TvGuideRepository").֏("Delete TV guide files");
					FileStore.INSTANCE.deleteDirectory(CommonUtilsKt.getCacheFolder("epg"));
				}
			}
		} catch (Throwable thrown) {
			// Throwables that escape, such as errors, are rethrown without being wrapped.
			throw sneakyRethrow(thrown);
		}
	}

}
