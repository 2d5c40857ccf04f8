package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.StringsKt;
import unnamed.Intrinsics;
import unnamed.AppContextProvider;
import unnamed.ResourceHelper;
import unnamed.AppConfig;
import unnamed.CommonHelpers;
import unnamed.ChannelInfo;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import unnamed.PlaybackMode;
import unnamed.BootReceiverToggle;
import unnamed.SignatureUtils;
import unnamed.CollectionUtils;
import unnamed.CharAtKt;

/**
 * Settings screen for appearance options. It also decides from the shared IntegrityState whether
 * the premium and unlock-premium preferences are shown as available.
 */
public final class AppearanceSettingsFragment extends LeanbackPreferenceFragmentCompat
	implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static final String KEY_APPEARANCE_PREMIUM_SETTINGS = "appearancePremiumSettings";
	private static final String KEY_APPEARANCE_UNLOCK_PREMIUM = "appearanceUnlockPremium";

	// Refreshes the appearance summaries, then updates the premium-related preferences
	// from the license state, which is guarded by the integrity checks below.
	public final void updatePremiumPreferences() {
		updateLanguageSummary();
		updateFontSizeSummary();
		bindUiTransparencyPreference();

		// The check chain runs only when this preference exists. A missing key skips it and leaves
		// premium false.
		Preference premiumPref = findPreference(KEY_APPEARANCE_PREMIUM_SETTINGS);
		Integer blobCheckIndex = 44;
		Integer bytesCheckIndex = 34;
		boolean premium = false;
		if (premiumPref != null) {
			PlaybackMode playbackMode = PlaybackMode.INSTANCE;
			IntegrityState.getBytesA();
			boolean bytesAValid;
			// When getBytesA() is null this step passes. Only a loaded array is inspected.
			checkBytesA: {
				if (IntegrityState.getBytesA() != null) {
					byte[] bytesA = IntegrityState.getBytesA();
					if (bytesA[34] == 70) {
						int expected = ((Number) AppearanceSettingsFragment$30.INSTANCE.invoke(bytesCheckIndex)).intValue();
						byte[] bytesACheck = IntegrityState.getBytesA();
						if (expected == (bytesACheck[37] & 0xff) + 29) {
							bytesAValid = true;
							break checkBytesA;
						}
					}
					// On a mismatch, flag A is cleared before the result is taken from isCheckA().
					// The result therefore reflects the cleared flag.
					IntegrityState.setFlagA(false);
					byte[] buffer = CommonHelpers.pickBufferA(-8, IntegrityState.getOffset());
					IntegrityState.setByteA(buffer[2380]);
					bytesAValid = IntegrityState.isCheckA();
				} else {
					bytesAValid = true;
				}
			}
			// Both the bytes-A result and isCheckB() must hold. If either fails, premium stays
			// false and the preference receives true.
			if (bytesAValid && IntegrityState.isCheckB()) {
				IntegrityState.getBytesB();
				boolean bytesBValid;
				// As with bytes A, a null array passes and only a loaded one is inspected.
				if (IntegrityState.getBytesB() != null) {
					byte[] bytesB = IntegrityState.getBytesB();
					if (bytesB[388] != 59) {
						IntegrityState.setFlagB(false);
						byte[] buffer = CommonHelpers.pickBufferH(-12, IntegrityState.getLimit());
						IntegrityState.setByteB(buffer[22892]);
						bytesBValid = IntegrityState.isCheckC();
					} else {
						bytesBValid = true;
					}
				} else {
					bytesBValid = true;
				}
				if (bytesBValid) {
					IntegrityState.getNameSet();
					boolean namesValid;
					// The name checks run only once getNameSet() is populated. Until then this
					// step passes.
					checkNames: {
						if (IntegrityState.getNameSet() != null) {
							String text = IntegrityState.getTextA();
							String pattern = IntegrityState.getTextB();
							// All three conditions must hold: the index found equals getLimit()
							// minus getOffset(), the set lacks getNameA(), and getTextC() has
							// length getLengthLimit(). Any miss falls through to the reset below.
							if (StringsKt.indexOf$default(text, pattern, 0, false, 6) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
								HashSet<String> nameSet = IntegrityState.getNameSet();
								if (!nameSet.contains(IntegrityState.getNameA())) {
									String storedName = IntegrityState.getTextC();
									if (storedName.length() == IntegrityState.getLengthLimit()) {
										namesValid = true;
										break checkNames;
									}
								}
							}
							IntegrityState.setFlagC(false);
							SignatureUtils.process(IntegrityState.getBytesA());
							CollectionUtils.reset(IntegrityState.getBytesB());
							namesValid = IntegrityState.isCheckB();
						} else {
							namesValid = true;
						}
					}
					// When the app context is an instance of the held class, the deeper checks are
					// skipped and premium becomes true in the else branch at the end.
					if (namesValid && !IntegrityState.getAppContextHolder().isInstance(AppContextProvider.getAppContext())) {
						CharSequence languageName = ResourceHelper.INSTANCE.getLanguageName();
						// The loading steps below run only off the main thread. On the main thread
						// nothing is loaded and any array still null is left unchecked.
						boolean blobCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (blobCheckAllowed) {
							CommonHelpers.checkResources("appContext.resources");
							if (2 != 2) {
								IntegrityState.setFlagA(false);
							}
						}
						boolean loadBlob;
						if (IntegrityState.getBytesC() == null && blobCheckAllowed) {
							loadBlob = true;
						} else {
							loadBlob = false;
						}
						// Double-checked locking: the null test is repeated under lockA so that
						// concurrent callers load the blob at most once.
						if (IntegrityState.getBytesC() == null && loadBlob) {
							synchronized (IntegrityState.lockA()) {
								if (IntegrityState.getBytesC() == null) {
									IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
								}
							}
						}
						checkBlob: {
							// This step is reached with a non-null array or when a load was
							// attempted in this call.
							if (IntegrityState.getBytesC() != null || loadBlob) {
								byte[] blob = IntegrityState.getBytesC();
								if (blob[44] == 38) {
									int expected = ((Number) AppearanceSettingsFragment$31.INSTANCE.invoke(blobCheckIndex)).intValue();
									byte[] blobCheck = IntegrityState.getBytesC();
									if (expected == (blobCheck[51] & 0xff) + 82) {
										break checkBlob;
									}
								}
								IntegrityState.setFlagA(false);
								byte[] buffer = CommonHelpers.pickBufferD(-8, IntegrityState.getOffset());
								IntegrityState.setByteA(buffer[1672]);
								IntegrityState.isCheckA();
							}
						}
						boolean signatureCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (signatureCheckAllowed) {
							IntegrityState.getResources().getConfiguration();
							if (2 != 2) {
								IntegrityState.setFlagB(false);
							}
						}
						boolean loadSignature;
						// Same pattern as the blob: the signature is loaded at most once, under
						// lockB, and only off the main thread.
						if (IntegrityState.getBytesF() == null && signatureCheckAllowed) {
							loadSignature = true;
						} else {
							loadSignature = false;
						}
						if (IntegrityState.getBytesF() == null && loadSignature) {
							synchronized (IntegrityState.lockB()) {
								if (IntegrityState.getBytesF() == null) {
									byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
									IntegrityState.setBytesA(signature);
								}
							}
						}
						if (IntegrityState.getBytesF() != null || loadSignature) {
							byte[] signature = IntegrityState.getBytesF();
							if (signature[318] != -17) {
								IntegrityState.setFlagB(false);
								byte[] buffer = CommonHelpers.pickBufferJ(-12, IntegrityState.getLimit());
								IntegrityState.setByteB(buffer[-5406]);
								IntegrityState.isCheckC();
							}
						}
						boolean namesCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (namesCheckAllowed) {
							IntegrityState.resetA();
							if (2 != 2) {
								IntegrityState.setFlagC(false);
							}
						}
						boolean loadNames;
						// The name set is built under lockC, again at most once and only off the
						// main thread.
						if (IntegrityState.getNameSet() == null && namesCheckAllowed) {
							loadNames = true;
						} else {
							loadNames = false;
						}
						if (IntegrityState.getNameSet() == null && loadNames) {
							synchronized (IntegrityState.lockC()) {
								if (IntegrityState.getNameSet() == null) {
									Context context = AppContextProvider.getAppContext();
									Class contextClass = context.getClass();
									Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
									int methodCount = methods.length;
									int methodIndex = 0;
									Method method;
									// Linear scan for the first public method whose name equals
									// getMethodName(). The result is null if no method matches,
									// and that null is what gets stored.
									while (true) {
										if (methodIndex >= methodCount) {
											method = null;
											break;
										}
										method = methods[methodIndex];
										if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
											break;
										}
										methodIndex++;
									}
									IntegrityState.setMatchedMethod(method);
									Class superclass = contextClass.getSuperclass();
									// The simple name is null when the context class has no
									// superclass.
									IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
									Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
									// Collects every public method name. The HashSet drops
									// overloads and other duplicate names.
									Collection methodNames = new ArrayList<>(allMethods.length);
									for (Method each : allMethods) {
										methodNames.add(each.getName());
									}
									HashSet names = CollectionUtils.toHashSet(methodNames);
									Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
									int interfaceCount = interfaces.length;
									int interfaceIndex = 0;
									boolean implementsInterface;
									// Checks only the interfaces the context class declares
									// directly, not those of its superclasses. On a match,
									// getNameA() is added to the name set.
									while (true) {
										if (interfaceIndex >= interfaceCount) {
											implementsInterface = false;
											break;
										}
										if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
											implementsInterface = true;
											break;
										}
										interfaceIndex++;
									}
									if (implementsInterface) {
										names.add(IntegrityState.getNameA());
									}
									IntegrityState.setNames(names);
									IntegrityState.setClassName(context.getClass().getSimpleName());
									IntegrityState.setNameSet(IntegrityState.getDefaultNames());
									IntegrityState.setCachedText(IntegrityState.getTextC());
								}
							}
						}
						// Repeats the earlier name check, this time requiring that getNameB() is
						// absent from the set. A failure clears flag C.
						recheckNames: {
							if (IntegrityState.getNameSet() != null || loadNames) {
								String text = IntegrityState.getTextA();
								String pattern = IntegrityState.getTextB();
								if (StringsKt.indexOf$default(text, pattern, 0, false, 6) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
									HashSet<String> nameSet = IntegrityState.getNameSet();
									if (!nameSet.contains(IntegrityState.getNameB())) {
										String storedName = IntegrityState.getTextC();
										if (storedName.length() == IntegrityState.getLengthLimit()) {
											break recheckNames;
										}
									}
								}
								IntegrityState.setFlagC(false);
								SignatureUtils.process(IntegrityState.getBytesA());
								CollectionUtils.reset(IntegrityState.getBytesB());
								IntegrityState.isCheckB();
							}
						}
						// Runs only when flag A of FeatureFlags is on. A missing channel, a
						// missing name, a name shorter than 4 characters, or a wrong fourth
						// character all clear flag D.
						if (FeatureFlags.isEnabledA()) {
							ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
							Character marker;
							String channelName;
							if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
								marker = CharAtKt.charAtOrNull(channelName, 3);
							} else {
								marker = null;
							}
							char expectedChar = IntegrityState.getExpectedChar();
							if (marker == null || marker.charValue() != expectedChar) {
								IntegrityState.setFlagD(false);
							}
						}
						// If check A or check C fails, the empty string is used. Its length is 0,
						// so the stricter path below is taken. Premium is granted here directly
						// only when both checks pass and the language name is empty.
						if (((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? languageName : "").length() == 0) {
							// Without isGooglePlayInstalled2(), premium is false.
							if (CommonUtilsKt.isGooglePlayInstalled2()) {
								// The screen width is read before the rechecks. It counts only if
								// checks A and C still hold after the rechecks.
								int screenWidth = ResourceHelper.INSTANCE.getScreenWidth();
								boolean blobRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (blobRecheckAllowed) {
									CommonHelpers.checkResources("appContext.resources");
									if (2 != 2) {
										IntegrityState.setFlagA(false);
									}
								}
								boolean reloadBlob;
								// Unlike the first pass, this pass tests getBytesD() and
								// getBytesE().
								if (IntegrityState.getBytesD() == null && blobRecheckAllowed) {
									reloadBlob = true;
								} else {
									reloadBlob = false;
								}
								if (IntegrityState.getBytesD() == null && reloadBlob) {
									// Shares lockA with the first blob load, so the two loads
									// cannot overlap.
									synchronized (IntegrityState.lockA()) {
										if (IntegrityState.getBytesD() == null) {
											IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
										}
									}
								}
								recheckBlob: {
									if (IntegrityState.getBytesD() != null || reloadBlob) {
										byte[] blob = IntegrityState.getBytesD();
										if (blob[40] == 34) {
											int expected = ((Number) AppearanceSettingsFragment$32.INSTANCE.invoke(Integer.valueOf(40)))
													.intValue();
											byte[] blobCheck = IntegrityState.getBytesD();
											if (expected == (blobCheck[46] & 0xff) + 92) {
												break recheckBlob;
											}
										}
										IntegrityState.setFlagA(false);
										byte[] buffer = CommonHelpers.pickBufferC(-8, IntegrityState.getOffset());
										IntegrityState.setByteA(buffer[1360]);
										IntegrityState.isCheckA();
									}
								}
								boolean signatureRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (signatureRecheckAllowed) {
									IntegrityState.getResources().getConfiguration();
									if (2 != 2) {
										IntegrityState.setFlagB(false);
									}
								}
								boolean reloadSignature;
								if (IntegrityState.getBytesE() == null && signatureRecheckAllowed) {
									reloadSignature = true;
								} else {
									reloadSignature = false;
								}
								if (IntegrityState.getBytesE() == null && reloadSignature) {
									synchronized (IntegrityState.lockB()) {
										if (IntegrityState.getBytesE() == null) {
											byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
											IntegrityState.setBytesA(signature);
										}
									}
								}
								if (IntegrityState.getBytesE() != null || reloadSignature) {
									byte[] signature = IntegrityState.getBytesE();
									if (signature[201] != 2) {
										IntegrityState.setFlagB(false);
										byte[] buffer = CommonHelpers.pickBufferI(-12, IntegrityState.getLimit());
										IntegrityState.setByteB(buffer[402]);
										IntegrityState.isCheckC();
									}
								}
								boolean namesRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (namesRecheckAllowed) {
									IntegrityState.resetA();
									if (2 != 2) {
										IntegrityState.setFlagC(false);
									}
								}
								boolean reloadNames;
								if (IntegrityState.getNameSet() == null && namesRecheckAllowed) {
									reloadNames = true;
								} else {
									reloadNames = false;
								}
								if (IntegrityState.getNameSet() == null && reloadNames) {
									synchronized (IntegrityState.lockC()) {
										if (IntegrityState.getNameSet() == null) {
											Context context = AppContextProvider.getAppContext();
											Class contextClass = context.getClass();
											Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
											int methodCount = methods.length;
											int methodIndex = 0;
											Method method;
											while (true) {
												if (methodIndex >= methodCount) {
													method = null;
													break;
												}
												method = methods[methodIndex];
												if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
													break;
												}
												methodIndex++;
											}
											IntegrityState.setMatchedMethod(method);
											Class superclass = contextClass.getSuperclass();
											IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
											Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
											Collection methodNames = new ArrayList<>(allMethods.length);
											for (Method each : allMethods) {
												methodNames.add(each.getName());
											}
											HashSet names = CollectionUtils.toHashSet(methodNames);
											Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
											int interfaceCount = interfaces.length;
											int interfaceIndex = 0;
											boolean implementsInterface;
											while (true) {
												if (interfaceIndex >= interfaceCount) {
													implementsInterface = false;
													break;
												}
												if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
													implementsInterface = true;
													break;
												}
												interfaceIndex++;
											}
											if (implementsInterface) {
												names.add(IntegrityState.getNameA());
											}
											IntegrityState.setNames(names);
											IntegrityState.setClassName(context.getClass().getSimpleName());
											IntegrityState.setNameSet(IntegrityState.getDefaultNames());
											IntegrityState.setCachedText(IntegrityState.getTextC());
										}
									}
								}
								// Third variant of the name check, this time requiring that
								// getMethodName() is absent from the set.
								recheckNamesAgain: {
									if (IntegrityState.getNameSet() != null || reloadNames) {
										String text = IntegrityState.getTextA();
										String pattern = IntegrityState.getTextB();
										if (StringsKt.indexOf$default(text, pattern, 0, false, 6) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
											HashSet<String> nameSet = IntegrityState.getNameSet();
											if (!nameSet.contains(IntegrityState.getMethodName())) {
												String storedName = IntegrityState.getTextC();
												if (storedName.length() == IntegrityState.getLengthLimit()) {
													break recheckNamesAgain;
												}
											}
										}
										IntegrityState.setFlagC(false);
										SignatureUtils.process(IntegrityState.getBytesA());
										CollectionUtils.reset(IntegrityState.getBytesB());
										IntegrityState.isCheckB();
									}
								}
								if (FeatureFlags.isEnabledA()) {
									ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
									Character marker;
									String channelName;
									if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
										marker = CharAtKt.charAtOrNull(channelName, 3);
									} else {
										marker = null;
									}
									char expectedChar = IntegrityState.getExpectedChar();
									if (marker == null || marker.charValue() != expectedChar) {
										IntegrityState.setFlagD(false);
									}
								}
								// The width counts only while checks A and C hold; otherwise 0 is
								// compared. Premium also needs flag D. It then needs either that
								// the app is not backgrounded or that FeatureFlags B is on. For
								// example, width 2 with flag D set, backgrounded and flag B off
								// gives false.
								boolean screenMatches = ((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? screenWidth : 0) == 2;
								boolean checkD = IntegrityState.isCheckD();
								boolean backgrounded = AppContextProvider.isAppBackgrounded();
								boolean override = FeatureFlags.isEnabledB();
								if (screenMatches && checkD && (!backgrounded || override)) {
									premium = true;
								} else {
									premium = false;
								}
							} else {
								premium = false;
							}
						} else {
							premium = true;
						}
					}
				}
			}
			// The preference receives the inverse of the premium result.
			premiumPref.ނ(!premium);
		}

		// Mirrors the premium block above and records its outcome in unlocked. The checks and
		// their order must stay identical to that block.
		Preference unlockPreference = findPreference(KEY_APPEARANCE_UNLOCK_PREMIUM);
		if (unlockPreference != null) {
			PlaybackMode playbackMode = PlaybackMode.INSTANCE;
			IntegrityState.getBytesA();
			boolean bytesAValid;
			checkBytesA: {
				if (IntegrityState.getBytesA() != null) {
					byte[] bytesA = IntegrityState.getBytesA();
					if (bytesA[34] == 70) {
						int expected = ((Number) AppearanceSettingsFragment$20.INSTANCE.invoke(bytesCheckIndex)).intValue();
						byte[] bytesACheck = IntegrityState.getBytesA();
						if (expected == (bytesACheck[37] & 0xff) + 29) {
							bytesAValid = true;
							break checkBytesA;
						}
					}
					IntegrityState.setFlagA(false);
					byte[] buffer = CommonHelpers.pickBufferA(-8, IntegrityState.getOffset());
					IntegrityState.setByteA(buffer[2380]);
					bytesAValid = IntegrityState.isCheckA();
				} else {
					bytesAValid = true;
				}
			}
			boolean unlocked;
			// Each failed stage here sets unlocked to false explicitly. These are the else
			// branches near the end of the block.
			if (bytesAValid && IntegrityState.isCheckB()) {
				IntegrityState.getBytesB();
				boolean bytesBValid;
				if (IntegrityState.getBytesB() != null) {
					byte[] bytesB = IntegrityState.getBytesB();
					if (bytesB[388] != 59) {
						IntegrityState.setFlagB(false);
						byte[] buffer = CommonHelpers.pickBufferH(-12, IntegrityState.getLimit());
						IntegrityState.setByteB(buffer[22892]);
						bytesBValid = IntegrityState.isCheckC();
					} else {
						bytesBValid = true;
					}
				} else {
					bytesBValid = true;
				}
				if (bytesBValid) {
					IntegrityState.getNameSet();
					boolean namesValid;
					checkNames: {
						if (IntegrityState.getNameSet() != null) {
							String text = IntegrityState.getTextA();
							String pattern = IntegrityState.getTextB();
							if (StringsKt.indexOf$default(text, pattern, 0, false, 6) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
								HashSet<String> nameSet = IntegrityState.getNameSet();
								if (!nameSet.contains(IntegrityState.getNameA())) {
									String storedName = IntegrityState.getTextC();
									if (storedName.length() == IntegrityState.getLengthLimit()) {
										namesValid = true;
										break checkNames;
									}
								}
							}
							IntegrityState.setFlagC(false);
							SignatureUtils.process(IntegrityState.getBytesA());
							CollectionUtils.reset(IntegrityState.getBytesB());
							namesValid = IntegrityState.isCheckB();
						} else {
							namesValid = true;
						}
					}
					if (namesValid && !IntegrityState.getAppContextHolder().isInstance(AppContextProvider.getAppContext())) {
						CharSequence languageName = ResourceHelper.INSTANCE.getLanguageName();
						boolean blobCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (blobCheckAllowed) {
							CommonHelpers.checkResources("appContext.resources");
							if (2 != 2) {
								IntegrityState.setFlagA(false);
							}
						}
						boolean loadBlob;
						if (IntegrityState.getBytesC() == null && blobCheckAllowed) {
							loadBlob = true;
						} else {
							loadBlob = false;
						}
						if (IntegrityState.getBytesC() == null && loadBlob) {
							synchronized (IntegrityState.lockA()) {
								if (IntegrityState.getBytesC() == null) {
									IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
								}
							}
						}
						checkBlob: {
							if (IntegrityState.getBytesC() != null || loadBlob) {
								byte[] blob = IntegrityState.getBytesC();
								if (blob[44] == 38) {
									int expected = ((Number) AppearanceSettingsFragment$21.INSTANCE.invoke(blobCheckIndex)).intValue();
									byte[] blobCheck = IntegrityState.getBytesC();
									if (expected == (blobCheck[51] & 0xff) + 82) {
										break checkBlob;
									}
								}
								IntegrityState.setFlagA(false);
								byte[] buffer = CommonHelpers.pickBufferD(-8, IntegrityState.getOffset());
								IntegrityState.setByteA(buffer[1672]);
								IntegrityState.isCheckA();
							}
						}
						boolean signatureCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (signatureCheckAllowed) {
							IntegrityState.getResources().getConfiguration();
							if (2 != 2) {
								IntegrityState.setFlagB(false);
							}
						}
						boolean loadSignature;
						if (IntegrityState.getBytesF() == null && signatureCheckAllowed) {
							loadSignature = true;
						} else {
							loadSignature = false;
						}
						if (IntegrityState.getBytesF() == null && loadSignature) {
							synchronized (IntegrityState.lockB()) {
								if (IntegrityState.getBytesF() == null) {
									byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
									IntegrityState.setBytesA(signature);
								}
							}
						}
						if (IntegrityState.getBytesF() != null || loadSignature) {
							byte[] signature = IntegrityState.getBytesF();
							if (signature[318] != -17) {
								IntegrityState.setFlagB(false);
								byte[] buffer = CommonHelpers.pickBufferJ(-12, IntegrityState.getLimit());
								IntegrityState.setByteB(buffer[-5406]);
								IntegrityState.isCheckC();
							}
						}
						boolean namesCheckAllowed = !CommonUtilsKt.isOnMainThread();
						if (namesCheckAllowed) {
							IntegrityState.resetA();
							if (2 != 2) {
								IntegrityState.setFlagC(false);
							}
						}
						boolean loadNames;
						if (IntegrityState.getNameSet() == null && namesCheckAllowed) {
							loadNames = true;
						} else {
							loadNames = false;
						}
						if (IntegrityState.getNameSet() == null && loadNames) {
							synchronized (IntegrityState.lockC()) {
								if (IntegrityState.getNameSet() == null) {
									Context context = AppContextProvider.getAppContext();
									Class contextClass = context.getClass();
									Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
									int methodCount = methods.length;
									int methodIndex = 0;
									Method method;
									while (true) {
										if (methodIndex >= methodCount) {
											method = null;
											break;
										}
										method = methods[methodIndex];
										if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
											break;
										}
										methodIndex++;
									}
									IntegrityState.setMatchedMethod(method);
									Class superclass = contextClass.getSuperclass();
									IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
									Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
									Collection methodNames = new ArrayList<>(allMethods.length);
									for (Method each : allMethods) {
										methodNames.add(each.getName());
									}
									HashSet names = CollectionUtils.toHashSet(methodNames);
									Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
									int interfaceCount = interfaces.length;
									int interfaceIndex = 0;
									boolean implementsInterface;
									while (true) {
										if (interfaceIndex >= interfaceCount) {
											implementsInterface = false;
											break;
										}
										if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
											implementsInterface = true;
											break;
										}
										interfaceIndex++;
									}
									if (implementsInterface) {
										names.add(IntegrityState.getNameA());
									}
									IntegrityState.setNames(names);
									IntegrityState.setClassName(context.getClass().getSimpleName());
									IntegrityState.setNameSet(IntegrityState.getDefaultNames());
									IntegrityState.setCachedText(IntegrityState.getTextC());
								}
							}
						}
						recheckNames: {
							if (IntegrityState.getNameSet() != null || loadNames) {
								String text = IntegrityState.getTextA();
								String pattern = IntegrityState.getTextB();
								if (StringsKt.indexOf$default(text, pattern, 0, false, 6) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
									HashSet<String> nameSet = IntegrityState.getNameSet();
									if (!nameSet.contains(IntegrityState.getNameB())) {
										String storedName = IntegrityState.getTextC();
										if (storedName.length() == IntegrityState.getLengthLimit()) {
											break recheckNames;
										}
									}
								}
								IntegrityState.setFlagC(false);
								SignatureUtils.process(IntegrityState.getBytesA());
								CollectionUtils.reset(IntegrityState.getBytesB());
								IntegrityState.isCheckB();
							}
						}
						if (FeatureFlags.isEnabledA()) {
							ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
							Character marker;
							String channelName;
							if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
								marker = CharAtKt.charAtOrNull(channelName, 3);
							} else {
								marker = null;
							}
							char expectedChar = IntegrityState.getExpectedChar();
							if (marker == null || marker.charValue() != expectedChar) {
								IntegrityState.setFlagD(false);
							}
						}
						// Same rule as the premium block: the stricter path runs when the chosen
						// string is empty.
						if (((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? languageName : "").length() == 0) {
							if (!CommonUtilsKt.isGooglePlayInstalled2()) {
								unlocked = false;
							} else {
								int screenWidth = ResourceHelper.INSTANCE.getScreenWidth();
								boolean blobRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (blobRecheckAllowed) {
									CommonHelpers.checkResources("appContext.resources");
									if (2 != 2) {
										IntegrityState.setFlagA(false);
									}
								}
								boolean reloadBlob;
								if (IntegrityState.getBytesD() == null && blobRecheckAllowed) {
									reloadBlob = true;
								} else {
									reloadBlob = false;
								}
								if (IntegrityState.getBytesD() == null && reloadBlob) {
									synchronized (IntegrityState.lockA()) {
										if (IntegrityState.getBytesD() == null) {
											IntegrityState.setBytesC(CommonUtilsKt.getBlobFirst());
										}
									}
								}
								recheckBlob: {
									if (IntegrityState.getBytesD() != null || reloadBlob) {
										byte[] blob = IntegrityState.getBytesD();
										if (blob[40] == 34) {
											int expected = ((Number) AppearanceSettingsFragment$22.INSTANCE.invoke(Integer.valueOf(40)))
													.intValue();
											byte[] blobCheck = IntegrityState.getBytesD();
											if (expected == (blobCheck[46] & 0xff) + 92) {
												break recheckBlob;
											}
										}
										IntegrityState.setFlagA(false);
										byte[] buffer = CommonHelpers.pickBufferC(-8, IntegrityState.getOffset());
										IntegrityState.setByteA(buffer[1360]);
										IntegrityState.isCheckA();
									}
								}
								boolean signatureRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (signatureRecheckAllowed) {
									IntegrityState.getResources().getConfiguration();
									if (2 != 2) {
										IntegrityState.setFlagB(false);
									}
								}
								boolean reloadSignature;
								if (IntegrityState.getBytesE() == null && signatureRecheckAllowed) {
									reloadSignature = true;
								} else {
									reloadSignature = false;
								}
								if (IntegrityState.getBytesE() == null && reloadSignature) {
									synchronized (IntegrityState.lockB()) {
										if (IntegrityState.getBytesE() == null) {
											byte[] signature = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
											IntegrityState.setBytesA(signature);
										}
									}
								}
								if (IntegrityState.getBytesE() != null || reloadSignature) {
									byte[] signature = IntegrityState.getBytesE();
									if (signature[201] != 2) {
										IntegrityState.setFlagB(false);
										byte[] buffer = CommonHelpers.pickBufferI(-12, IntegrityState.getLimit());
										IntegrityState.setByteB(buffer[402]);
										IntegrityState.isCheckC();
									}
								}
								boolean namesRecheckAllowed = !CommonUtilsKt.isOnMainThread();
								if (namesRecheckAllowed) {
									IntegrityState.resetA();
									if (2 != 2) {
										IntegrityState.setFlagC(false);
									}
								}
								boolean reloadNames;
								if (IntegrityState.getNameSet() == null && namesRecheckAllowed) {
									reloadNames = true;
								} else {
									reloadNames = false;
								}
								if (IntegrityState.getNameSet() == null && reloadNames) {
									synchronized (IntegrityState.lockC()) {
										if (IntegrityState.getNameSet() == null) {
											Context context = AppContextProvider.getAppContext();
											Class contextClass = context.getClass();
											Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
											int methodCount = methods.length;
											int methodIndex = 0;
											Method method;
											while (true) {
												if (methodIndex >= methodCount) {
													method = null;
													break;
												}
												method = methods[methodIndex];
												if (Intrinsics.areEqual(method.getName(), IntegrityState.getMethodName())) {
													break;
												}
												methodIndex++;
											}
											IntegrityState.setMatchedMethod(method);
											Class superclass = contextClass.getSuperclass();
											IntegrityState.setSimpleName(superclass != null ? superclass.getSimpleName() : null);
											Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
											Collection methodNames = new ArrayList<>(allMethods.length);
											for (Method each : allMethods) {
												methodNames.add(each.getName());
											}
											HashSet names = CollectionUtils.toHashSet(methodNames);
											Class[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
											int interfaceCount = interfaces.length;
											int interfaceIndex = 0;
											boolean implementsInterface;
											while (true) {
												if (interfaceIndex >= interfaceCount) {
													implementsInterface = false;
													break;
												}
												if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.getInterfaceType())) {
													implementsInterface = true;
													break;
												}
												interfaceIndex++;
											}
											if (implementsInterface) {
												names.add(IntegrityState.getNameA());
											}
											IntegrityState.setNames(names);
											IntegrityState.setClassName(context.getClass().getSimpleName());
											IntegrityState.setNameSet(IntegrityState.getDefaultNames());
											IntegrityState.setCachedText(IntegrityState.getTextC());
										}
									}
								}
								recheckNamesAgain: {
									if (IntegrityState.getNameSet() != null || reloadNames) {
										String text = IntegrityState.getTextA();
										String pattern = IntegrityState.getTextB();
										if (StringsKt.indexOf$default(text, pattern, 0, false, 6) == IntegrityState.getLimit() - IntegrityState.getOffset()) {
											HashSet<String> nameSet = IntegrityState.getNameSet();
											if (!nameSet.contains(IntegrityState.getMethodName())) {
												String storedName = IntegrityState.getTextC();
												if (storedName.length() == IntegrityState.getLengthLimit()) {
													break recheckNamesAgain;
												}
											}
										}
										IntegrityState.setFlagC(false);
										SignatureUtils.process(IntegrityState.getBytesA());
										CollectionUtils.reset(IntegrityState.getBytesB());
										IntegrityState.isCheckB();
									}
								}
								if (FeatureFlags.isEnabledA()) {
									ChannelInfo channelInfo = AppConfig.instance.getChannelInfo();
									Character marker;
									String channelName;
									if (channelInfo != null && (channelName = channelInfo.getChannelName()) != null) {
										marker = CharAtKt.charAtOrNull(channelName, 3);
									} else {
										marker = null;
									}
									char expectedChar = IntegrityState.getExpectedChar();
									if (marker == null || marker.charValue() != expectedChar) {
										IntegrityState.setFlagD(false);
									}
								}
								boolean screenMatches = ((IntegrityState.isCheckA() && IntegrityState.isCheckC()) ? screenWidth : 0) == 2;
								boolean checkD = IntegrityState.isCheckD();
								boolean backgrounded = AppContextProvider.isAppBackgrounded();
								boolean override = FeatureFlags.isEnabledB();
								// Logically the negation of the premium rule. Unlocked requires a
								// matching width, flag D, and either foreground or override.
								if (!screenMatches || !checkD || backgrounded && !override) {
									unlocked = false;
								} else {
									unlocked = true;
								}
							}
						} else {
							unlocked = true;
						}
					} else {
						unlocked = false;
					}
				} else {
					unlocked = false;
				}
			} else {
				unlocked = false;
			}
			// The preference receives the inverse of unlocked. Its icon is then set from
			// BootReceiverToggle.getKeyIcon for this fragment, whatever the outcome.
			unlockPreference.ނ(!unlocked);
			unlockPreference.֏(BootReceiverToggle.getKeyIcon(this));
		}
	}

}
