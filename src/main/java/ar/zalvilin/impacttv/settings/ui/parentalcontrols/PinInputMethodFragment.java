/*
 * Shows a two-choice leanback preference screen for how a PIN is entered, a picker (value 0) or a
 * keyboard (value 1), marks the current choice with a radio icon and saves a clicked choice
 * through AppSettings. Both onCreatePreferences and onPreferenceTreeClick first run the same three
 * integrity checks: stored blob bytes, package certificate bytes and the application context
 * class. Each check loads its data lazily into static AppSettingsCache fields under its own lock,
 * and a failed check clears a shared flag there. When checkFlagA or checkFlagB is cleared, the
 * screen shows and saves 0 whatever was stored or chosen. The create path reads signatureBytes and
 * signatureInfoBytes, the click path their B counterparts.
 */
package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.Preference;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.AppContextHolder;
import unnamed.AppSettingsCache;
import unnamed.AppSettings;
import java.util.Arrays;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.DebugFlags;
import androidx.fragment.app.FragmentManager;
import unnamed.BootReceiverToggle;
import unnamed.Outlines;
import unnamed.SignatureChecker;
import unnamed.SignatureInfo;
import ar.zalvilin.impacttv.R;

public final class PinInputMethodFragment extends LeanbackPreferenceFragmentCompat {
   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      this.setPreferencesFromResource(R.xml.settings_parental_controls, rootKey);
      int pinInputMethod = AppSettings.INSTANCE.getPinInputMethod();

      // Integrity check of the stored signing data; a failed check clears checkFlagA.
      boolean checkSignature = !CommonUtilsKt.isOnMainThread();
      // All three checks load their data only when isOnMainThread returns false; when it returns
      // true, each later test runs only if its cache field was already filled by an earlier call.
      if (checkSignature) {
         Outlines.checkAppResources("appContext.resources");
         if (2 != 2) {
            AppSettingsCache.checkFlagA = false;
         }
      }

      boolean loadSignature = AppSettingsCache.signatureBytes == null && checkSignature;
      if (AppSettingsCache.signatureBytes == null && loadSignature) {
         // The field is tested again inside signatureLock, so a thread that waited here does not
         // load the blob a second time once another thread has filled it.
         synchronized (AppSettingsCache.signatureLock) {
            if (AppSettingsCache.signatureBytes == null) {
               AppSettingsCache.setPinInputBlob(CommonUtilsKt.getBlobFirst());
            }
         }
      }

      if (AppSettingsCache.signatureBytes != null || loadSignature) {
         boolean signatureValid = false;
         // The blob passes only when byte 40 equals 34 and byte 46, read unsigned, plus 92 equals
         // readBlobByte123(40); for example, if that call returns 150, byte 46 must be 58.
         if (AppSettingsCache.signatureBytes[40] == 34) {
            int expected = ((Number) PinInputMethodFragment$1.INSTANCE.invoke(Integer.valueOf(40))).intValue();
            signatureValid = expected == (AppSettingsCache.signatureBytes[46] & 0xff) + 92;
         }

         // A mismatch clears checkFlagA, which later forces the shown method to 0.
         if (!signatureValid) {
            AppSettingsCache.checkFlagA = false;
            int tempValue = AppSettingsCache.tempValue;
            AppSettingsCache.tempValue = tempValue / (tempValue - 8);
            AppSettingsCache.tempValue = AppSettingsCache.signatureBytes[1360];
         }
      }

      // Integrity check of the package certificate; a failed check clears checkFlagB.
      boolean checkCertificate = !CommonUtilsKt.isOnMainThread();
      if (checkCertificate) {
         AppSettingsCache.resources.getConfiguration();
         if (2 != 2) {
            AppSettingsCache.checkFlagB = false;
         }
      }

      boolean loadCertificate = AppSettingsCache.signatureInfoBytes == null && checkCertificate;
      if (AppSettingsCache.signatureInfoBytes == null && loadCertificate) {
         // Double-checked under signatureInfoLock like the blob above; the certificate is taken
         // from the package signatures at getSignatureIndex and serialized with toByteArray.
         synchronized (AppSettingsCache.signatureInfoLock) {
            if (AppSettingsCache.signatureInfoBytes == null) {
               byte[] certificate = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
               AppSettingsCache.setSignatureInfo(certificate);
            }
         }
      }

      if (AppSettingsCache.signatureInfoBytes != null || loadCertificate) {
         // The certificate passes only when its byte 201 equals 2; any other value clears
         // checkFlagB.
         if (AppSettingsCache.signatureInfoBytes[201] != 2) {
            AppSettingsCache.checkFlagB = false;
            int tempValue2 = AppSettingsCache.tempValue2;
            AppSettingsCache.tempValue2 = tempValue2 / (tempValue2 - 12);
            AppSettingsCache.tempValue2 = AppSettingsCache.signatureInfoBytes[402];
         }
      }

      // Inspects the application context class for hooks; a failed check clears checkFlagC.
      boolean checkContext = !CommonUtilsKt.isOnMainThread();
      if (checkContext) {
         if (2 != 2) {
            AppSettingsCache.checkFlagC = false;
         }
      }

      boolean loadMethodNames = AppSettingsCache.methodNameSet == null && checkContext;
      if (AppSettingsCache.methodNameSet == null && loadMethodNames) {
         // Builds, at most once per cleared methodNameSet, a profile of the application context
         // class: the first public method whose name matches getMethodName, the superclass simple
         // name and the set of all public method names.
         synchronized (AppSettingsCache.methodNameLock) {
            if (AppSettingsCache.methodNameSet == null) {
               Context context = AppContextHolder.getAppContext();
               Class<?> contextClass = context.getClass();
               Method[] methods = AppContextHolder.getAppContext().getClass().getMethods();
               Method foundMethod = null;
               // The loop stops at the first match, so firstMethod stays null when no public
               // method has that name.
               for (Method method : methods) {
                  if (method.getName().equals(AppSettingsCache.getMethodName())) {
                     foundMethod = method;
                     break;
                  }
               }

               AppSettingsCache.firstMethod = foundMethod;
               Class<?> superclass = contextClass.getSuperclass();
               // superSimpleName is null when the class has no superclass.
               AppSettingsCache.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
               Method[] allMethods = AppContextHolder.getAppContext().getClass().getMethods();
               Collection<String> methodNames = new ArrayList<>(allMethods.length);
               for (Method method : allMethods) {
                  methodNames.add(method.getName());
               }

               // getMethods includes inherited public methods, so the set holds every public name
               // the context class exposes; duplicates from overloads collapse.
               HashSet<String> nameSet = CollectionsKt.toHashSet(methodNames);
               Class<?>[] interfaces = AppContextHolder.getAppContext().getClass().getInterfaces();
               boolean hasInterface = false;
               for (Class<?> type : interfaces) {
                  if (type.equals(AppSettingsCache.getInterfaceClass())) {
                     hasInterface = true;
                     break;
                  }
               }

               // When the context class directly implements getInterfaceClass, getFallbackName is
               // added to the set as well.
               if (hasInterface) {
                  nameSet.add(AppSettingsCache.getFallbackName());
               }

               AppSettingsCache.methodNameSet = nameSet;
               AppSettingsCache.contextSimpleName = context.getClass().getSimpleName();
               AppSettingsCache.cachedMethod = AppSettingsCache.firstMethod;
               AppSettingsCache.cachedSuperName = AppSettingsCache.superSimpleName;
            }
         }
      }

      if (AppSettingsCache.methodNameSet != null || loadMethodNames) {
         boolean contextValid = false;
         String superName = AppSettingsCache.cachedSuperName;
         String contextName = AppSettingsCache.contextSimpleName;
         // Passes only when contextName is found in superName at the offset tempValue2 minus
         // tempValue; for example, if both values are 5 the offset is 0, so superName must begin
         // with contextName.
         if (StringsKt.indexOf(superName, contextName, 0, false) == AppSettingsCache.tempValue2 - AppSettingsCache.tempValue) {
            HashSet<String> nameSet = AppSettingsCache.methodNameSet;
            // It then also requires getMethodName to be absent from the name set and the
            // superclass simple name to have exactly getSimpleNameLength characters.
            if (!nameSet.contains(AppSettingsCache.getMethodName())) {
               contextValid = AppSettingsCache.superSimpleName.length() == AppSettingsCache.getSimpleNameLength();
            }
         }

         // On failure checkFlagC is cleared and both fallback byte arrays are zero-filled in
         // place.
         if (!contextValid) {
            AppSettingsCache.checkFlagC = false;
            Arrays.fill(AppSettingsCache.fallbackBytesA, (byte) 0);
            Arrays.fill(AppSettingsCache.fallbackBytesB, (byte) 0);
         }
      }

      // Runs only when DebugFlags.checksEnabled; a missing SignatureInfo, null text or text
      // shorter than four characters leaves signatureChar null, which fails the check just like a
      // wrong character at index 3.
      if (DebugFlags.checksEnabled) {
         Character signatureChar = null;
         SignatureInfo signatureInfo = SignatureChecker.getSignatureInfo();
         if (signatureInfo != null) {
            String signature = signatureInfo.getSignatureText();
            if (signature != null) {
               signatureChar = StringsKt.getOrNull(signature, 3);
            }
         }

         char expectedChar = AppSettingsCache.getExpectedCharA();
         if (signatureChar == null || signatureChar.charValue() != expectedChar) {
            AppSettingsCache.charCheckFlag = false;
         }
      }

      // Only checkFlagA and checkFlagB decide this; checkFlagC and charCheckFlag do not change the
      // value shown here.
      if (!(AppSettingsCache.checkFlagA && AppSettingsCache.checkFlagB)) {
         pinInputMethod = 0;
      }

      Drawable unselectedIcon = BootReceiverToggle.getUnmarkedRadioIcon(this);
      Drawable selectedIcon = BootReceiverToggle.getMarkedRadioIcon(this);
      // keys and methods are parallel arrays: index 0 pairs the picker key with 0, index 1 the
      // keyboard key with 1.
      String[] keys = new String[]{"pinInputMethodPicker", "pinInputMethodKeyboard"};
      Integer[] methods = new Integer[]{0, 1};

      for (int index = 0; index < keys.length; index++) {
         String key = keys[index];
         // Exactly one entry is marked when pinInputMethod is 0 or 1; any other stored value
         // leaves both unmarked and scrolls to neither.
         if (pinInputMethod == methods[index].intValue()) {
            // findPreference returns null when settings_parental_controls has no entry with this
            // key; the icon is then skipped but the scroll still runs.
            Preference preference = this.findPreference((CharSequence) key);
            if (preference != null) {
               preference.setIcon(selectedIcon);
            }

            this.scrollToPreference(key);
         } else {
            Preference preference = this.findPreference((CharSequence) key);
            if (preference != null) {
               preference.setIcon(unselectedIcon);
            }
         }
      }
   }

   @Override
   public boolean onPreferenceTreeClick(Preference preference) {
      // A click the superclass already consumed stores nothing.
      if (super.onPreferenceTreeClick(preference)) {
         return true;
      }

      String key = preference.getKey();
      int selectedMethod;
      if ("pinInputMethodPicker".equals(key)) {
         selectedMethod = 0;
      } else if ("pinInputMethodKeyboard".equals(key)) {
         selectedMethod = 1;
      } else {
         // Any key other than the two choices throws IllegalStateException rather than saving a
         // value.
         StringBuilder message = new StringBuilder();
         message.append("Unhandled preference, key: ");
         message.append(preference.getKey());
         throw new IllegalStateException(message.toString());
      }

      // Stays 0 unless both flags survive, so a failed check saves the picker whatever was
      // clicked.
      int storedMethod = 0;

      // Integrity check of the stored signing data; a failed check clears checkFlagA.
      boolean checkSignature = !CommonUtilsKt.isOnMainThread();
      if (checkSignature) {
         Outlines.checkAppResources("appContext.resources");
         if (2 != 2) {
            AppSettingsCache.checkFlagA = false;
         }
      }

      boolean loadSignature = AppSettingsCache.signatureBytesB == null && checkSignature;
      if (AppSettingsCache.signatureBytesB == null && loadSignature) {
         synchronized (AppSettingsCache.signatureLock) {
            if (AppSettingsCache.signatureBytesB == null) {
               AppSettingsCache.setPinInputBlob(CommonUtilsKt.getBlobFirst());
            }
         }
      }

      if (AppSettingsCache.signatureBytesB != null || loadSignature) {
         boolean signatureValid = false;
         // Same test as in onCreatePreferences but on signatureBytesB: byte 52 must equal 52 and
         // byte 61, read unsigned, plus 20 must equal readBlobByte124(52); for example, a result
         // of 100 needs byte 61 to be 80.
         if (AppSettingsCache.signatureBytesB[52] == 52) {
            int expected = ((Number) PinInputMethodFragment$2.INSTANCE.invoke(Integer.valueOf(52))).intValue();
            signatureValid = expected == (AppSettingsCache.signatureBytesB[61] & 0xff) + 20;
         }

         if (!signatureValid) {
            AppSettingsCache.checkFlagA = false;
            int tempValue = AppSettingsCache.tempValue;
            AppSettingsCache.tempValue = tempValue / (tempValue - 8);
            AppSettingsCache.tempValue = AppSettingsCache.signatureBytesB[2704];
         }
      }

      // Integrity check of the package certificate; a failed check clears checkFlagB.
      boolean checkCertificate = !CommonUtilsKt.isOnMainThread();
      if (checkCertificate) {
         AppSettingsCache.resources.getConfiguration();
         if (2 != 2) {
            AppSettingsCache.checkFlagB = false;
         }
      }

      boolean loadCertificate = AppSettingsCache.signatureInfoBytesB == null && checkCertificate;
      if (AppSettingsCache.signatureInfoBytesB == null && loadCertificate) {
         synchronized (AppSettingsCache.signatureInfoLock) {
            if (AppSettingsCache.signatureInfoBytesB == null) {
               // Unlike the create path, the certificate is always taken from index 0 of the
               // package signatures.
               byte[] certificate = AppSettingsCache.getPackageInfo().signatures[0].toByteArray();
               AppSettingsCache.setSignatureInfo(certificate);
            }
         }
      }

      if (AppSettingsCache.signatureInfoBytesB != null || loadCertificate) {
         // The B certificate passes only when its byte 211 equals 44.
         if (AppSettingsCache.signatureInfoBytesB[211] != 44) {
            AppSettingsCache.checkFlagB = false;
            int tempValue2 = AppSettingsCache.tempValue2;
            AppSettingsCache.tempValue2 = tempValue2 / (tempValue2 - 12);
            AppSettingsCache.tempValue2 = AppSettingsCache.signatureInfoBytesB[9284];
         }
      }

      // Inspects the application context class for hooks; a failed check clears checkFlagC.
      boolean checkContext = !CommonUtilsKt.isOnMainThread();
      if (checkContext) {
         if (2 != 2) {
            AppSettingsCache.checkFlagC = false;
         }
      }

      boolean loadMethodNames = AppSettingsCache.methodNameSet == null && checkContext;
      if (AppSettingsCache.methodNameSet == null && loadMethodNames) {
         synchronized (AppSettingsCache.methodNameLock) {
            if (AppSettingsCache.methodNameSet == null) {
               Context context = AppContextHolder.getAppContext();
               Class<?> contextClass = context.getClass();
               Method[] methods = AppContextHolder.getAppContext().getClass().getMethods();
               Method foundMethod = null;
               for (Method method : methods) {
                  if (method.getName().equals(AppSettingsCache.getMethodName())) {
                     foundMethod = method;
                     break;
                  }
               }

               AppSettingsCache.firstMethod = foundMethod;
               Class<?> superclass = contextClass.getSuperclass();
               AppSettingsCache.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
               Method[] allMethods = AppContextHolder.getAppContext().getClass().getMethods();
               Collection<String> methodNames = new ArrayList<>(allMethods.length);
               for (Method method : allMethods) {
                  methodNames.add(method.getName());
               }

               HashSet<String> nameSet = CollectionsKt.toHashSet(methodNames);
               Class<?>[] interfaces = AppContextHolder.getAppContext().getClass().getInterfaces();
               boolean hasInterface = false;
               for (Class<?> type : interfaces) {
                  if (type.equals(AppSettingsCache.getInterfaceClass())) {
                     hasInterface = true;
                     break;
                  }
               }

               if (hasInterface) {
                  nameSet.add(AppSettingsCache.getFallbackName());
               }

               AppSettingsCache.methodNameSet = nameSet;
               AppSettingsCache.contextSimpleName = context.getClass().getSimpleName();
               AppSettingsCache.cachedMethod = AppSettingsCache.firstMethod;
               AppSettingsCache.cachedSuperName = AppSettingsCache.superSimpleName;
            }
         }
      }

      if (AppSettingsCache.methodNameSet != null || loadMethodNames) {
         boolean contextValid = false;
         String superName = AppSettingsCache.cachedSuperName;
         String contextName = AppSettingsCache.contextSimpleName;
         if (StringsKt.indexOf(superName, contextName, 0, false) == AppSettingsCache.tempValue2 - AppSettingsCache.tempValue) {
            HashSet<String> nameSet = AppSettingsCache.methodNameSet;
            Method firstMethod = AppSettingsCache.firstMethod;
            // Here the name looked up in the set comes from firstMethod, falling back to
            // getFallbackName when no method matched, whereas onCreatePreferences looks up
            // getMethodName directly.
            String methodName = firstMethod != null ? firstMethod.getName() : null;
            if (methodName == null) {
               methodName = AppSettingsCache.getFallbackName();
            }

            if (!nameSet.contains(methodName)) {
               contextValid = AppSettingsCache.superSimpleName.length() == AppSettingsCache.getSimpleNameLength();
            }
         }

         if (!contextValid) {
            AppSettingsCache.checkFlagC = false;
            Arrays.fill(AppSettingsCache.fallbackBytesA, (byte) 0);
            Arrays.fill(AppSettingsCache.fallbackBytesB, (byte) 0);
         }
      }

      // Same character check as on create, but on index 8 of the signature text and against
      // getExpectedCharB.
      if (DebugFlags.checksEnabled) {
         Character signatureChar = null;
         SignatureInfo signatureInfo = SignatureChecker.getSignatureInfo();
         if (signatureInfo != null) {
            String signature = signatureInfo.getSignatureText();
            if (signature != null) {
               signatureChar = StringsKt.getOrNull(signature, 8);
            }
         }

         char expectedChar = AppSettingsCache.getExpectedCharB();
         if (signatureChar == null || signatureChar.charValue() != expectedChar) {
            AppSettingsCache.charCheckFlag = false;
         }
      }

      if (AppSettingsCache.checkFlagA && AppSettingsCache.checkFlagB) {
         storedMethod = selectedMethod;
      }

      // Saves through the property delegate, using the metadata entry at index 145, before the
      // screen closes, so the value is stored even when there is no parent fragment to pop.
      AppSettings.pinInputMethodDelegate.setValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[145], Integer.valueOf(storedMethod));
      Fragment parentFragment = this.getParentFragment();
      if (parentFragment != null) {
         FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
         if (fragmentManager != null) {
            // Closes this screen by popping the parent's child back stack; without a parent
            // fragment the screen stays open.
            CommonUtilsKt.popBackStackSafe(fragmentManager);
         }
      }

      return true;
   }
}
