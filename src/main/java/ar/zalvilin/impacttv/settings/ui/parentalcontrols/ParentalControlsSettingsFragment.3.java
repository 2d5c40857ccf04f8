package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;

import ar.zalvilin.core.util.CommonUtilsKt;
import ar.zalvilin.impacttv.commons.ui.PinDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppPreferences;
import unnamed.ByteWiper;
import unnamed.CharLookup;
import unnamed.Checks;
import unnamed.CollectionHelpers;
import unnamed.ContextHolder;
import unnamed.IntegrityState;
import unnamed.SourceCheck;
import unnamed.SourceInfo;
import unnamed.SourceRegistry;
import unnamed.StringResources;
import unnamed.StringSearch;
import unnamed.TextHelpers;

/**
 * Leanback settings screen for parental controls; it acts as the PIN dialog listener and listens
 * for shared-preference changes.
 */
public final class ParentalControlsSettingsFragment extends LeanbackPreferenceFragmentCompat implements
		PinDialog.Listener, SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Returns the title for the stored PIN input method: 0 gives the picker title and 1 gives the
	 * keyboard title. Any other value throws IllegalStateException. Before that, it runs the blob,
	 * signature, environment and source checks. If the blob or signature check has failed, the
	 * method is treated as 0.
	 */
	public final String getPinInputMethodTitle() {
		int pinInputMethod = AppPreferences.instance.getPinInputMethod();
		boolean offMainThread = !CommonUtilsKt.isOnMainThread();
		int defaultMethod = 0;
		if (offMainThread) {
			TextHelpers.getAppConfiguration("appContext.resources");
			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.blobValid = false;
			}
		}
		// Integrity check on the bundled blob
		int blobCheck;
		// The blob is loaded only from a background thread. On the main thread with nothing
		// loaded, the check is skipped for this call.
		if (IntegrityState.blobBytes == null && offMainThread) {
			blobCheck = 1;
		} else {
			blobCheck = 0;
		}
		// Double-checked locking. The outer null test avoids taking the lock once the blob exists.
		// The inner test stops two background threads from both loading it.
		if (IntegrityState.blobBytes == null && blobCheck != 0) {
			synchronized (IntegrityState.blobLock) {
				if (IntegrityState.blobBytes == null) {
					IntegrityState.loadBlob(CommonUtilsKt.getBlobFirst());
				}
			}
		}
		byte[] blob = IntegrityState.blobBytes;
		Character sourceChar = null;
		blobCheckDone: {
			// Runs when a blob is present, or when this call was the one allowed to load it.
			if (blob != null || blobCheck != 0) {
				byte[] blobBytes = IntegrityState.blobBytes;
				if (blobBytes == null) {
					Checks.throwNpe();
					throw null;
				}
				// Both byte tests must pass to skip the failure path. Any other combination marks
				// the blob invalid for the rest of the process.
				if (blobBytes[40] == 34) {
					int expected = ((Number) ParentalControlsSettingsFragment$12.INSTANCE.invoke(Integer.valueOf(40))).intValue();
					byte[] blobBytesAgain = IntegrityState.blobBytes;
					if (blobBytesAgain == null) {
						Checks.throwNpe();
						throw null;
					}
					if (expected == (blobBytesAgain[46] & 0xff) + 92) {
						break blobCheckDone;
					}
				}
				IntegrityState.blobValid = false;
				int counter = IntegrityState.blobCounter;
				IntegrityState.blobCounter = counter / (counter - 8);
				byte[] blobBytesAgain = IntegrityState.blobBytes;
				if (blobBytesAgain == null) {
					Checks.throwNpe();
					throw null;
				}
				// The final blob counter comes from the blob itself. It feeds the
				// signature-minus-blob difference that the environment check compares against.
				IntegrityState.blobCounter = blobBytesAgain[1360];
				boolean blobResult = IntegrityState.blobValid;
			}
		}
		boolean offMainThreadSig = !CommonUtilsKt.isOnMainThread();
		if (offMainThreadSig) {
			IntegrityState.resources.getConfiguration();
			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.signatureValid = false;
			}
		}
		// Integrity check on the signing certificate
		int signatureCheck;
		// Like the blob, the signing certificate is read only off the main thread and only while
		// it is still unset.
		if (IntegrityState.signatureBytes == null && offMainThreadSig) {
			signatureCheck = 1;
		} else {
			signatureCheck = 0;
		}
		if (IntegrityState.signatureBytes == null && signatureCheck != 0) {
			synchronized (IntegrityState.signatureLock) {
				if (IntegrityState.signatureBytes == null) {
					// Reads one certificate from the package's signatures array at the index
					// IntegrityState supplies. That index must be within the array.
					byte[] byteArray = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
					Checks.checkValueNotNull(byteArray, "j.toByteArray()");
					IntegrityState.loadSignature(byteArray);
				}
			}
		}
		// A wrong byte here clears signatureValid. Like blobValid, it is never set back to true in
		// this method, so the fallback to the picker stays once triggered.
		if (IntegrityState.signatureBytes != null || signatureCheck != 0) {
			byte[] signatureBytes = IntegrityState.signatureBytes;
			if (signatureBytes == null) {
				Checks.throwNpe();
				throw null;
			}
			if (signatureBytes[201] != 2) {
				IntegrityState.signatureValid = false;
				int counter = IntegrityState.signatureCounter;
				IntegrityState.signatureCounter = counter / (counter - 12);
				byte[] signatureBytesAgain = IntegrityState.signatureBytes;
				if (signatureBytesAgain == null) {
					Checks.throwNpe();
					throw null;
				}
				IntegrityState.signatureCounter = signatureBytesAgain[402];
				boolean signatureResult = IntegrityState.signatureValid;
			}
		}
		boolean offMainThreadEnv = !CommonUtilsKt.isOnMainThread();
		if (offMainThreadEnv) {
			Configuration configuration = IntegrityState.configuration;
			if ((2 == 2 ? 1 : 0) == 0) {
				IntegrityState.environmentValid = false;
			}
		}
		// Integrity check on the application context class
		int environmentCheck;
		// Reflection over the application context class runs once per process, off the main
		// thread, under environmentLock.
		if (IntegrityState.methodNames == null && offMainThreadEnv) {
			environmentCheck = 1;
		} else {
			environmentCheck = 0;
		}
		if (IntegrityState.methodNames == null && environmentCheck != 0) {
			synchronized (IntegrityState.environmentLock) {
				if (IntegrityState.methodNames == null) {
					Context context = ContextHolder.getAppContext();
					Class contextClass = context.getClass();
					Method[] methods = ContextHolder.getAppContext().getClass().getMethods();
					Checks.checkValueNotNull(methods, "appContext.javaClass.methods");
					int methodCount = methods.length;
					int methodIndex = 0;
					Method method;
					while (true) {
						if (methodIndex >= methodCount) {
							method = null;
							break;
						}
						method = methods[methodIndex];
						Checks.checkValueNotNull(method, "it");
						// Keeps the first public method whose name matches the target name. The
						// result is null when none matches.
						if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
							break;
						}
						methodIndex++;
					}
					IntegrityState.targetMethod = method;
					Class superclass = contextClass.getSuperclass();
					// A class with no superclass stores null. The later check then throws
					// NullPointerException instead of comparing.
					IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
					Method[] allMethods = ContextHolder.getAppContext().getClass().getMethods();
					Checks.checkValueNotNull(allMethods, "appContext.javaClass.methods");
					Collection names = new ArrayList<>(allMethods.length);
					for (Method each : allMethods) {
						Checks.checkValueNotNull(each, "it");
						names.add(each.getName());
					}
					HashSet nameSet = CollectionHelpers.toHashSet((Iterable) names);
					Class[] interfaces = ContextHolder.getAppContext().getClass().getInterfaces();
					Checks.checkValueNotNull(interfaces, "appContext.javaClass.interfaces");
					int interfaceCount = interfaces.length;
					int interfaceIndex = 0;
					int hasInterface;
					while (true) {
						if (interfaceIndex >= interfaceCount) {
							hasInterface = 0;
							break;
						}
						if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.getTargetInterface())) {
							hasInterface = 1;
							break;
						}
						interfaceIndex++;
					}
					// When the context class directly implements the target interface, a marker is
					// added to the name set. The membership test below then sees it the same way
					// as a method name.
					if (hasInterface != 0) {
						nameSet.add(IntegrityState.getInterfaceMarker());
					}
					IntegrityState.methodNames = nameSet;
					IntegrityState.contextClassName = context.getClass().getSimpleName();
					IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
					IntegrityState.superclassNameCopy = IntegrityState.superclassName;
				}
			}
		}
		environmentCheckDone: {
			// All four inputs read below must already be set. Each null goes through
			// Checks.throwNpe, so a partly filled state fails loudly.
			if (IntegrityState.methodNames != null || environmentCheck != 0) {
				String superName = IntegrityState.superclassNameCopy;
				if (superName == null) {
					Checks.throwNpe();
					throw null;
				}
				String contextName = IntegrityState.contextClassName;
				if (contextName == null) {
					Checks.throwNpe();
					throw null;
				}
				// Passing needs three things. The first is a contextName position in superName
				// equal to signatureCounter minus blobCounter. The second is that the target name
				// is absent from the name set. The third is that the superclass name has the
				// expected length.
				if (StringSearch.indexOfDefault((CharSequence) superName, contextName, 0, false, 6)
						== IntegrityState.signatureCounter - IntegrityState.blobCounter) {
					HashSet<String> methodNames = IntegrityState.methodNames;
					if (methodNames == null) {
						Checks.throwNpe();
						throw null;
					}
					if (!methodNames.contains(IntegrityState.getTargetMethodName())) {
						String superclassName = IntegrityState.superclassName;
						if (superclassName == null) {
							Checks.throwNpe();
							throw null;
						}
						if (superclassName.length() == IntegrityState.getExpectedSuperclassNameLength()) {
							break environmentCheckDone;
						}
					}
				}
				// On failure, the primary and secondary byte arrays are reset. Both must be
				// non-null at this point.
				IntegrityState.environmentValid = false;
				byte[] primaryBytes = IntegrityState.primaryBytes;
				if (primaryBytes == null) {
					Checks.throwNpe();
					throw null;
				}
				ByteWiper.resetBytes(primaryBytes);
				byte[] secondaryBytes = IntegrityState.secondaryBytes;
				if (secondaryBytes == null) {
					Checks.throwNpe();
					throw null;
				}
				CollectionHelpers.resetBytes(secondaryBytes);
				boolean environmentResult = IntegrityState.environmentValid;
			}
		}
		// Source check
		if (SourceCheck.enabled) {
			SourceRegistry registry = SourceRegistry.INSTANCE;
			SourceInfo info = SourceRegistry.current;
			Character foundChar;
			String value;
			// Takes the character at index 3 of the current source value. A missing source, a null
			// value or a shorter string gives null, which counts as a mismatch.
			if (info != null && (value = info.getValue()) != null) {
				foundChar = CharLookup.getCharOrNull(value, 3);
			} else {
				foundChar = null;
			}
			char expectedChar = IntegrityState.getExpectedSourceChar();
			// sourceValid is only recorded here. It does not take part in the picker fallback
			// below, which looks at blob and signature alone.
			if (foundChar == null || foundChar.charValue() != expectedChar) {
				IntegrityState.sourceValid = false;
			}
		}
		// Fall back to the picker when an integrity check failed
		if ((IntegrityState.blobValid && IntegrityState.signatureValid ? 1 : 0) == 0) {
			// Forces the picker title, so a failed check never throws the unhandled-method error.
			pinInputMethod = 0;
		}
		String title;
		if (pinInputMethod != 0) {
			// Any value other than 0 or 1 reaches the error path. That path reruns every check
			// before building the message.
			if (pinInputMethod != 1) {
				StringBuilder builder = TextHelpers.buildStringWithText("Unhandled pinInputMethod: ");
				int reportedMethod = AppPreferences.instance.getPinInputMethod();
				// The second run is the same as the first. Because the loaded state is shared, it
				// usually just re-evaluates bytes that are already loaded.
				boolean offMainThread2 = !CommonUtilsKt.isOnMainThread();
				if (offMainThread2) {
					TextHelpers.getAppConfiguration("appContext.resources");
					if ((2 == 2 ? 1 : 0) == 0) {
						IntegrityState.blobValid = false;
					}
				}
				int blobCheck2;
				if (IntegrityState.blobBytes == null && offMainThread2) {
					blobCheck2 = 1;
				} else {
					blobCheck2 = 0;
				}
				if (IntegrityState.blobBytes == null && blobCheck2 != 0) {
					synchronized (IntegrityState.blobLock) {
						if (IntegrityState.blobBytes == null) {
							IntegrityState.loadBlob(CommonUtilsKt.getBlobFirst());
						}
					}
				}
				blobCheckDone2: {
					if (IntegrityState.blobBytes != null || blobCheck2 != 0) {
						byte[] blobBytes = IntegrityState.blobBytes;
						if (blobBytes == null) {
							Checks.throwNpe();
							throw null;
						}
						if (blobBytes[40] == 34) {
							int expected = ((Number) ParentalControlsSettingsFragment$13.INSTANCE.invoke(Integer.valueOf(40)))
									.intValue();
							byte[] blobBytesAgain = IntegrityState.blobBytes;
							if (blobBytesAgain == null) {
								Checks.throwNpe();
								throw null;
							}
							if (expected == (blobBytesAgain[46] & 0xff) + 92) {
								break blobCheckDone2;
							}
						}
						IntegrityState.blobValid = false;
						int counter = IntegrityState.blobCounter;
						IntegrityState.blobCounter = counter / (counter - 8);
						byte[] blobBytesAgain = IntegrityState.blobBytes;
						if (blobBytesAgain == null) {
							Checks.throwNpe();
							throw null;
						}
						IntegrityState.blobCounter = blobBytesAgain[1360];
						boolean blobResult = IntegrityState.blobValid;
					}
				}
				boolean offMainThreadSig2 = !CommonUtilsKt.isOnMainThread();
				if (offMainThreadSig2) {
					IntegrityState.resources.getConfiguration();
					if ((2 == 2 ? 1 : 0) == 0) {
						IntegrityState.signatureValid = false;
					}
				}
				int signatureCheck2;
				if (IntegrityState.signatureBytes == null && offMainThreadSig2) {
					signatureCheck2 = 1;
				} else {
					signatureCheck2 = 0;
				}
				if (IntegrityState.signatureBytes == null && signatureCheck2 != 0) {
					synchronized (IntegrityState.signatureLock) {
						if (IntegrityState.signatureBytes == null) {
							byte[] byteArray = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
							Checks.checkValueNotNull(byteArray, "j.toByteArray()");
							IntegrityState.loadSignature(byteArray);
						}
					}
				}
				if (IntegrityState.signatureBytes != null || signatureCheck2 != 0) {
					byte[] signatureBytes = IntegrityState.signatureBytes;
					if (signatureBytes == null) {
						Checks.throwNpe();
						throw null;
					}
					if (signatureBytes[201] != 2) {
						IntegrityState.signatureValid = false;
						int counter = IntegrityState.signatureCounter;
						IntegrityState.signatureCounter = counter / (counter - 12);
						byte[] signatureBytesAgain = IntegrityState.signatureBytes;
						if (signatureBytesAgain == null) {
							Checks.throwNpe();
							throw null;
						}
						IntegrityState.signatureCounter = signatureBytesAgain[402];
						boolean signatureResult = IntegrityState.signatureValid;
					}
				}
				boolean offMainThreadEnv2 = !CommonUtilsKt.isOnMainThread();
				if (offMainThreadEnv2) {
					Configuration configuration = IntegrityState.configuration;
					if ((2 == 2 ? 1 : 0) == 0) {
						IntegrityState.environmentValid = false;
					}
				}
				int environmentCheck2;
				if (IntegrityState.methodNames == null && offMainThreadEnv2) {
					environmentCheck2 = 1;
				} else {
					environmentCheck2 = 0;
				}
				if (IntegrityState.methodNames == null && environmentCheck2 != 0) {
					synchronized (IntegrityState.environmentLock) {
						if (IntegrityState.methodNames == null) {
							Context context = ContextHolder.getAppContext();
							Class contextClass = context.getClass();
							Method[] methods = ContextHolder.getAppContext().getClass().getMethods();
							Checks.checkValueNotNull(methods, "appContext.javaClass.methods");
							int methodCount = methods.length;
							int methodIndex = 0;
							Method method;
							while (true) {
								if (methodIndex >= methodCount) {
									method = null;
									break;
								}
								method = methods[methodIndex];
								Checks.checkValueNotNull(method, "it");
								if (Checks.areEqual((Object) method.getName(), (Object) IntegrityState.getTargetMethodName())) {
									break;
								}
								methodIndex++;
							}
							IntegrityState.targetMethod = method;
							Class superclass = contextClass.getSuperclass();
							IntegrityState.superclassName = superclass != null ? superclass.getSimpleName() : null;
							Method[] allMethods = ContextHolder.getAppContext().getClass().getMethods();
							Checks.checkValueNotNull(allMethods, "appContext.javaClass.methods");
							Collection names = new ArrayList<>(allMethods.length);
							for (Method each : allMethods) {
								Checks.checkValueNotNull(each, "it");
								names.add(each.getName());
							}
							HashSet nameSet = CollectionHelpers.toHashSet((Iterable) names);
							Class[] interfaces = ContextHolder.getAppContext().getClass().getInterfaces();
							Checks.checkValueNotNull(interfaces, "appContext.javaClass.interfaces");
							int interfaceCount = interfaces.length;
							int interfaceIndex = 0;
							int hasInterface;
							while (true) {
								if (interfaceIndex >= interfaceCount) {
									hasInterface = 0;
									break;
								}
								if (Checks.areEqual(interfaces[interfaceIndex], IntegrityState.getTargetInterface())) {
									hasInterface = 1;
									break;
								}
								interfaceIndex++;
							}
							if (hasInterface != 0) {
								nameSet.add(IntegrityState.getInterfaceMarker());
							}
							IntegrityState.methodNames = nameSet;
							IntegrityState.contextClassName = context.getClass().getSimpleName();
							IntegrityState.targetMethodCopy = IntegrityState.targetMethod;
							IntegrityState.superclassNameCopy = IntegrityState.superclassName;
						}
					}
				}
				environmentCheckDone2: {
					if (IntegrityState.methodNames != null || environmentCheck2 != 0) {
						String superName = IntegrityState.superclassNameCopy;
						if (superName == null) {
							Checks.throwNpe();
							throw null;
						}
						String contextName = IntegrityState.contextClassName;
						if (contextName == null) {
							Checks.throwNpe();
							throw null;
						}
						if (StringSearch.indexOfDefault((CharSequence) superName, contextName, 0, false, 6)
								== IntegrityState.signatureCounter - IntegrityState.blobCounter) {
							HashSet<String> methodNames = IntegrityState.methodNames;
							if (methodNames == null) {
								Checks.throwNpe();
								throw null;
							}
							if (!methodNames.contains(IntegrityState.getTargetMethodName())) {
								String superclassName = IntegrityState.superclassName;
								if (superclassName == null) {
									Checks.throwNpe();
									throw null;
								}
								if (superclassName.length() == IntegrityState.getExpectedSuperclassNameLength()) {
									break environmentCheckDone2;
								}
							}
						}
						IntegrityState.environmentValid = false;
						byte[] primaryBytes = IntegrityState.primaryBytes;
						if (primaryBytes == null) {
							Checks.throwNpe();
							throw null;
						}
						ByteWiper.resetBytes(primaryBytes);
						byte[] secondaryBytes = IntegrityState.secondaryBytes;
						if (secondaryBytes == null) {
							Checks.throwNpe();
							throw null;
						}
						CollectionHelpers.resetBytes(secondaryBytes);
						boolean environmentResult = IntegrityState.environmentValid;
					}
				}
				if (SourceCheck.enabled) {
					SourceRegistry registry = SourceRegistry.INSTANCE;
					SourceInfo info = SourceRegistry.current;
					if (info != null) {
						String value = info.getValue();
						if (value != null) {
							// This writes the outer sourceChar, which stays null on the picker and
							// keyboard paths.
							sourceChar = CharLookup.getCharOrNull(value, 3);
						}
					}
					char expectedChar = IntegrityState.getExpectedSourceChar();
					if (sourceChar == null || sourceChar.charValue() != expectedChar) {
						IntegrityState.sourceValid = false;
					}
				}
				// The message reports the stored method only while blob and signature are still
				// valid; otherwise it reports 0. For example, a stored value of 5 with both checks
				// passing gives "Unhandled pinInputMethod: 5".
				String message = builder.append((IntegrityState.blobValid && IntegrityState.signatureValid ? 1 : 0) != 0
						? reportedMethod : defaultMethod).toString();
				throw new IllegalStateException(message);
			}
			// Reached only for method 1 with both blob and signature still valid.
			title = getString(StringResources.settings_keyboard);
			Checks.checkValueNotNull(title, "getString(R.string.settings_keyboard)");
		} else {
			// Reached for method 0 and for every call where the blob or signature check failed.
			title = getString(StringResources.settings_picker);
			Checks.checkValueNotNull(title, "getString(R.string.settings_picker)");
		}
		return title;
	}
}
