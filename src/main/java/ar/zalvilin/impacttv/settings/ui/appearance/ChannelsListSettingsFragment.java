/*
 * A leanback settings screen, built from the settings_appearance XML, whose one managed switch is
 * recomputed whenever the preferences are created or the autoPlayChannelsOnChannelsList setting
 * changes. The recompute runs the same chain of checks twice, once before setting the switch's
 * enabled state and once before setting its checked state. The checks share static state in
 * IntegrityState: a cached blob, the first package signature's bytes, reflected details of the
 * application context class, and two counters. A failed check clears a flag, and the checkPassed
 * and resourcesChecked flags gate both switch values. The counters written by the first two checks
 * feed the comparison in the third, so the order of the checks matters.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppConfig;
import unnamed.CommonHelpers;
import unnamed.ChannelInfo;
import unnamed.FeatureFlags;
import unnamed.IntegrityState;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;

public final class ChannelsListSettingsFragment extends LeanbackPreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Registration comes after super.onCreate, so the initial build of the preferences is not
      // triggered through the listener.
      AppSettings.INSTANCE.registerListener(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Pairs with the registration in onCreate, so the singleton stops calling back into a
      // destroyed fragment.
      AppSettings.INSTANCE.unregisterListener(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
      // Only this key triggers a refresh. Intrinsics.areEqual returns false for a null key instead
      // of throwing.
      if (Intrinsics.areEqual((Object) key, (Object) "autoPlayChannelsOnChannelsList")) {
         refreshStayOnPlayerPreference();
      }
   }

   @Override
   public void onCreatePreferences(Bundle bundle, String rootKey) {
      // The XML must be inflated before the refresh, because the refresh looks up the switch by
      // key and does nothing when findPreference returns null.
      setPreferencesFromResource(R.xml.settings_appearance, rootKey);
      refreshStayOnPlayerPreference();
   }

   // The preference state is only applied as configured while the integrity checks pass.
   public final void refreshStayOnPlayerPreference() {
      // Any Throwable from the body, including a checked exception from getPackageInfo, is
      // rethrown unchanged through sneakyThrow.
      try {
         SwitchPreference stayOnPlayerPreference = (SwitchPreference) findPreference((CharSequence) "stayOnPlayerChannelsListInPreview");
         if (stayOnPlayerPreference != null) {
            // This value is read once, before the checks run, and is only combined with the flags
            // when the enabled state is set.
            boolean stayOnPlayerEnabled = AppSettings.INSTANCE.isStayOnPlayerEnabled();

            // Loading only happens off the main thread. On the main thread with an empty cache,
            // loadBlob stays 0, the check block is skipped, and checkPassed keeps whatever value
            // it already had.
            boolean blobCheckDue = !CommonUtilsKt.isOnMainThread();
            if (blobCheckDue) {
               CommonHelpers.checkExpression("appContext.resources");
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.checkPassed = false;
               }
            }
            int loadBlob;
            if (IntegrityState.cachedBlob == null && blobCheckDue) {
               loadBlob = 1;
            } else {
               loadBlob = 0;
            }
            if (IntegrityState.cachedBlob == null && loadBlob != 0) {
               // Double-checked locking on cacheLock means only one thread calls getBlobFirst.
               // Threads that arrive later see the stored blob and skip the load.
               synchronized (IntegrityState.cacheLock) {
                  if (IntegrityState.cachedBlob == null) {
                     IntegrityState.setCachedBlob(CommonUtilsKt.getBlobFirst());
                  }
               }
            }
            byte[] blob = IntegrityState.cachedBlob;
            Character nameChar = null;
            blobCheck: {
               // The block runs when a blob is already cached, or when this call has just loaded
               // one.
               if (blob != null || loadBlob != 0) {
                  byte[] cached = IntegrityState.cachedBlob;
                  // The check passes only when byte 358 equals 35 and the function reference's
                  // result for 358 equals the unsigned byte 361 plus 12. For example, if byte 361
                  // is stored as -1, it reads as 255, so the result must be 267.
                  if (cached[358] == 35) {
                     int expected = ((Number) ChannelsListSettingsFragment$1.INSTANCE.invoke(Integer.valueOf(358)))
                             .intValue();
                     byte[] cachedAgain = IntegrityState.cachedBlob;
                     if (expected == (cachedAgain[361] & 0xff) + 12) {
                        break blobCheck;
                     }
                  }
                  // On failure, checkPassed is cleared; a cleared flag enables the switch and
                  // leaves it unchecked.
                  IntegrityState.checkPassed = false;
                  int counter = IntegrityState.counterA;
                  // When counterA is 8, the divisor is zero. The ArithmeticException that follows
                  // leaves the method through the catch block.
                  IntegrityState.counterA = counter / (counter - 8);
                  byte[] cachedAgain = IntegrityState.cachedBlob;
                  // counterA is overwritten with a blob byte, which requires the blob to be longer
                  // than 12530 bytes. The class check later compares against this new value.
                  IntegrityState.counterA = cachedAgain[12530];
                  boolean passed = IntegrityState.checkPassed;
               }
            }

            // The signature load follows the same pattern as the blob load: it happens only off
            // the main thread and only while signatureBlob is null.
            boolean signatureCheckDue = !CommonUtilsKt.isOnMainThread();
            if (signatureCheckDue) {
               IntegrityState.resources.getConfiguration();
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.resourcesChecked = false;
               }
            }
            int loadSignature;
            if (IntegrityState.signatureBlob == null && signatureCheckDue) {
               loadSignature = 1;
            } else {
               loadSignature = 0;
            }
            if (IntegrityState.signatureBlob == null && loadSignature != 0) {
               synchronized (IntegrityState.signatureLock) {
                  if (IntegrityState.signatureBlob == null) {
                     // The package flags come from IntegrityState. Only element 0 of the returned
                     // signatures is stored, so an empty or null array would throw here.
                     Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                             .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.packageFlags()).signatures;
                     byte[] signatureBytes = signatures[0].toByteArray();
                     IntegrityState.setSignatureBlob(signatureBytes);
                  }
               }
            }
            // The signature check passes when byte 152 equals 49. Otherwise resourcesChecked is
            // cleared and counterB is rewritten.
            if (IntegrityState.signatureBlob != null || loadSignature != 0) {
               byte[] signatureBlob = IntegrityState.signatureBlob;
               if (signatureBlob[152] != 49) {
                  IntegrityState.resourcesChecked = false;
                  int counter = IntegrityState.counterB;
                  // When counterB is 12, the divisor is zero and the ArithmeticException
                  // propagates out of the method.
                  IntegrityState.counterB = counter / (counter - 12);
                  byte[] signatureBlobAgain = IntegrityState.signatureBlob;
                  // counterB takes the value of signature byte 7448. This feeds the counterB -
                  // counterA comparison in the class check.
                  IntegrityState.counterB = signatureBlobAgain[7448];
                  boolean checked = IntegrityState.resourcesChecked;
               }
            }

            // The class details are gathered once per process, off the main thread, under
            // classLock.
            boolean classCheckDue = !CommonUtilsKt.isOnMainThread();
            if (classCheckDue) {
               Configuration configuration = IntegrityState.configuration;
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.configChecked = false;
               }
            }
            int loadClassInfo;
            if (IntegrityState.classMethodNames == null && classCheckDue) {
               loadClassInfo = 1;
            } else {
               loadClassInfo = 0;
            }
            if (IntegrityState.classMethodNames == null && loadClassInfo != 0) {
               synchronized (IntegrityState.classLock) {
                  if (IntegrityState.classMethodNames == null) {
                     Context context = AppContextProvider.getAppContext();
                     Class<?> contextClass = context.getClass();
                     // A linear scan of the public methods keeps the first one whose name equals
                     // methodToFind, or null when none matches.
                     Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                     int length = methods.length;
                     int index = 0;
                     Method method;
                     while (true) {
                        if (index >= length) {
                           method = null;
                           break;
                        }
                        method = methods[index];
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.methodToFind())) {
                           break;
                        }
                        index++;
                     }
                     IntegrityState.matchedMethod = method;
                     Class<?> superclass = contextClass.getSuperclass();
                     // superSimpleName is null when the context class has no superclass.
                     IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                     // The method names go into a HashSet, so duplicates from overloads collapse
                     // into a single entry.
                     Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                     ArrayList<String> methodNames = new ArrayList<>(allMethods.length);
                     for (Method each : allMethods) {
                        methodNames.add(each.getName());
                     }
                     HashSet<String> names = CollectionsKt.toHashSet((Iterable) methodNames);
                     // getInterfaces lists only the interfaces the class declares directly. When
                     // expectedInterface is among them, expectedMethodName is added to the set,
                     // which makes the later containment test fail.
                     Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                     int interfaceCount = interfaces.length;
                     int interfaceIndex = 0;
                     int hasInterface;
                     while (true) {
                        if (interfaceIndex >= interfaceCount) {
                           hasInterface = 0;
                           break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.expectedInterface())) {
                           hasInterface = 1;
                           break;
                        }
                        interfaceIndex++;
                     }
                     if (hasInterface != 0) {
                        names.add(IntegrityState.expectedMethodName());
                     }
                     // classMethodNames is the field the null checks test, and it is assigned
                     // before the remaining fields. The other fields are copied into the saved*
                     // fields for use by the comparison below.
                     IntegrityState.classMethodNames = names;
                     IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                     IntegrityState.savedMethod = IntegrityState.matchedMethod;
                     IntegrityState.savedSuperName = IntegrityState.superSimpleName;
                  }
               }
            }
            classCheck: {
               if (IntegrityState.classMethodNames != null || loadClassInfo != 0) {
                  String savedSuperName = IntegrityState.savedSuperName;
                  String contextName = IntegrityState.contextSimpleName;
                  // The index of the context name within the saved superclass name must equal
                  // counterB - counterA. For example, with counterA 3 and counterB 2, the required
                  // value is -1, which indexOf returns only when the name does not occur. The set
                  // must also lack expectedMethodName, and the superclass name must have length
                  // expectedLength.
                  if (StringsKt.indexOf((CharSequence) savedSuperName, contextName, 0, false)
                          == IntegrityState.counterB - IntegrityState.counterA) {
                     HashSet<String> names = IntegrityState.classMethodNames;
                     if (!names.contains(IntegrityState.expectedMethodName())) {
                        String superName = IntegrityState.superSimpleName;
                        if (superName.length() == IntegrityState.expectedLength()) {
                           break classCheck;
                        }
                     }
                  }
                  // On failure, configChecked is cleared and bytesA and bytesB are zero-filled in
                  // place, so every other holder of those arrays sees zeros.
                  IntegrityState.configChecked = false;
                  byte[] bytesA = IntegrityState.bytesA;
                  Arrays.fill(bytesA, (byte) 0);
                  byte[] bytesB = IntegrityState.bytesB;
                  Arrays.fill(bytesB, (byte) 0);
                  boolean checked = IntegrityState.configChecked;
               }
            }

            // The character at index 3 of the channel name must equal expectedChar. getOrNull
            // gives null for names shorter than four characters, and a null counts as a mismatch.
            // This check changes only charCheckPassed, which the switch does not read.
            if (FeatureFlags.charCheckEnabled) {
               AppConfig config = AppConfig.INSTANCE;
               ChannelInfo channelInfo = AppConfig.channelInfo;
               Character firstNameChar;
               String name;
               if (channelInfo != null && (name = channelInfo.getName()) != null) {
                  firstNameChar = StringsKt.getOrNull(name, 3);
               } else {
                  firstNameChar = null;
               }
               char expectedChar = IntegrityState.expectedChar();
               if (firstNameChar == null || firstNameChar.charValue() != expectedChar) {
                  IntegrityState.charCheckPassed = false;
               }
            }
            // The switch is disabled only when both flags are set and stay-on-player is enabled.
            // If either flag has been cleared, the switch becomes enabled, whatever the setting
            // is.
            stayOnPlayerPreference.setEnabled(!((IntegrityState.checkPassed && IntegrityState.resourcesChecked ? 1 : 0) != 0 && stayOnPlayerEnabled));

            AppSettings settings = AppSettings.INSTANCE;
            // The preview setting is read through its property delegate, using the delegated
            // property at index 66.
            boolean previewEnabled = (Boolean) AppSettings.channelsListPreviewDelegate.getValue(settings, AppSettings.delegatedProperties[66]);

            // The second pass repeats every check, so any flag cleared since the enabled state was
            // set is seen before the checked state is set.
            boolean blobCheckDue2 = !CommonUtilsKt.isOnMainThread();
            if (blobCheckDue2) {
               CommonHelpers.checkExpression("appContext.resources");
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.checkPassed = false;
               }
            }
            int loadBlob2;
            if (IntegrityState.cachedBlob == null && blobCheckDue2) {
               loadBlob2 = 1;
            } else {
               loadBlob2 = 0;
            }
            if (IntegrityState.cachedBlob == null && loadBlob2 != 0) {
               synchronized (IntegrityState.cacheLock) {
                  if (IntegrityState.cachedBlob == null) {
                     IntegrityState.setCachedBlob(CommonUtilsKt.getBlobFirst());
                  }
               }
            }
            blobCheck2: {
               if (IntegrityState.cachedBlob != null || loadBlob2 != 0) {
                  byte[] cached = IntegrityState.cachedBlob;
                  if (cached[358] == 35) {
                     // The second pass uses the second function reference, which calls the same
                     // underlying function as the first.
                     int expected = ((Number) ChannelsListSettingsFragment$2.INSTANCE.invoke(Integer.valueOf(358)))
                             .intValue();
                     byte[] cachedAgain = IntegrityState.cachedBlob;
                     if (expected == (cachedAgain[361] & 0xff) + 12) {
                        break blobCheck2;
                     }
                  }
                  IntegrityState.checkPassed = false;
                  int counter = IntegrityState.counterA;
                  IntegrityState.counterA = counter / (counter - 8);
                  byte[] cachedAgain = IntegrityState.cachedBlob;
                  IntegrityState.counterA = cachedAgain[12530];
                  boolean passed = IntegrityState.checkPassed;
               }
            }

            boolean signatureCheckDue2 = !CommonUtilsKt.isOnMainThread();
            if (signatureCheckDue2) {
               IntegrityState.resources.getConfiguration();
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.resourcesChecked = false;
               }
            }
            int loadSignature2;
            if (IntegrityState.signatureBlob == null && signatureCheckDue2) {
               loadSignature2 = 1;
            } else {
               loadSignature2 = 0;
            }
            if (IntegrityState.signatureBlob == null && loadSignature2 != 0) {
               synchronized (IntegrityState.signatureLock) {
                  if (IntegrityState.signatureBlob == null) {
                     Signature[] signatures = AppContextProvider.getAppContext().getPackageManager()
                             .getPackageInfo(AppContextProvider.getAppContext().getPackageName(), IntegrityState.packageFlags()).signatures;
                     byte[] signatureBytes = signatures[0].toByteArray();
                     IntegrityState.setSignatureBlob(signatureBytes);
                  }
               }
            }
            if (IntegrityState.signatureBlob != null || loadSignature2 != 0) {
               byte[] signatureBlob = IntegrityState.signatureBlob;
               if (signatureBlob[152] != 49) {
                  IntegrityState.resourcesChecked = false;
                  int counter = IntegrityState.counterB;
                  IntegrityState.counterB = counter / (counter - 12);
                  byte[] signatureBlobAgain = IntegrityState.signatureBlob;
                  IntegrityState.counterB = signatureBlobAgain[7448];
                  boolean checked = IntegrityState.resourcesChecked;
               }
            }

            boolean classCheckDue2 = !CommonUtilsKt.isOnMainThread();
            if (classCheckDue2) {
               Configuration configuration = IntegrityState.configuration;
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.configChecked = false;
               }
            }
            int loadClassInfo2;
            if (IntegrityState.classMethodNames == null && classCheckDue2) {
               loadClassInfo2 = 1;
            } else {
               loadClassInfo2 = 0;
            }
            if (IntegrityState.classMethodNames == null && loadClassInfo2 != 0) {
               synchronized (IntegrityState.classLock) {
                  if (IntegrityState.classMethodNames == null) {
                     Context context = AppContextProvider.getAppContext();
                     Class<?> contextClass = context.getClass();
                     Method[] methods = AppContextProvider.getAppContext().getClass().getMethods();
                     int length = methods.length;
                     int index = 0;
                     Method method;
                     while (true) {
                        if (index >= length) {
                           method = null;
                           break;
                        }
                        method = methods[index];
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.methodToFind())) {
                           break;
                        }
                        index++;
                     }
                     IntegrityState.matchedMethod = method;
                     Class<?> superclass = contextClass.getSuperclass();
                     IntegrityState.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                     Method[] allMethods = AppContextProvider.getAppContext().getClass().getMethods();
                     ArrayList<String> methodNames = new ArrayList<>(allMethods.length);
                     for (Method each : allMethods) {
                        methodNames.add(each.getName());
                     }
                     HashSet<String> names = CollectionsKt.toHashSet((Iterable) methodNames);
                     Class<?>[] interfaces = AppContextProvider.getAppContext().getClass().getInterfaces();
                     int interfaceCount = interfaces.length;
                     int interfaceIndex = 0;
                     int hasInterface;
                     while (true) {
                        if (interfaceIndex >= interfaceCount) {
                           hasInterface = 0;
                           break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.expectedInterface())) {
                           hasInterface = 1;
                           break;
                        }
                        interfaceIndex++;
                     }
                     if (hasInterface != 0) {
                        names.add(IntegrityState.expectedMethodName());
                     }
                     IntegrityState.classMethodNames = names;
                     IntegrityState.contextSimpleName = context.getClass().getSimpleName();
                     IntegrityState.savedMethod = IntegrityState.matchedMethod;
                     IntegrityState.savedSuperName = IntegrityState.superSimpleName;
                  }
               }
            }
            classCheck2: {
               if (IntegrityState.classMethodNames != null || loadClassInfo2 != 0) {
                  String savedSuperName = IntegrityState.savedSuperName;
                  String contextName = IntegrityState.contextSimpleName;
                  if (StringsKt.indexOf((CharSequence) savedSuperName, contextName, 0, false)
                          == IntegrityState.counterB - IntegrityState.counterA) {
                     HashSet<String> names = IntegrityState.classMethodNames;
                     if (!names.contains(IntegrityState.expectedMethodName())) {
                        String superName = IntegrityState.superSimpleName;
                        if (superName.length() == IntegrityState.expectedLength()) {
                           break classCheck2;
                        }
                     }
                  }
                  IntegrityState.configChecked = false;
                  byte[] bytesA = IntegrityState.bytesA;
                  Arrays.fill(bytesA, (byte) 0);
                  byte[] bytesB = IntegrityState.bytesB;
                  Arrays.fill(bytesB, (byte) 0);
                  boolean checked = IntegrityState.configChecked;
               }
            }

            if (FeatureFlags.charCheckEnabled) {
               AppConfig config = AppConfig.INSTANCE;
               ChannelInfo channelInfo = AppConfig.channelInfo;
               // This reuses the nameChar declared at the start of the method, which stays null
               // unless this block assigns it.
               if (channelInfo != null) {
                  String name = channelInfo.getName();
                  if (name != null) {
                     nameChar = StringsKt.getOrNull(name, 3);
                  }
               }
               char expectedChar = IntegrityState.expectedChar();
               if (nameChar == null || nameChar.charValue() != expectedChar) {
                  IntegrityState.charCheckPassed = false;
               }
            }
            // The switch is checked only when both flags are still set and the channels-list
            // preview setting is on.
            stayOnPlayerPreference.setChecked((IntegrityState.checkPassed && IntegrityState.resourcesChecked ? 1 : 0) != 0 && previewEnabled);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic erasure removes the cast to T, so the original throwable is thrown unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...); this method
      // never returns.
      throw (T) thrown;
   }
}
