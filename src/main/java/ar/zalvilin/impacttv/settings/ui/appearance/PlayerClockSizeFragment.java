/*
 * Shows a Leanback preference screen for choosing the player clock size, with keys small, medium
 * and large mapped to values 0, 1 and 2. On creation it marks the stored size's entry with a
 * distinct icon and scrolls to it; clicking one of the three entries stores that value and
 * navigates back in the parent fragment. Before either step, both methods run the same series of
 * checks against static state in AppSettingsCache: lazily loaded byte arrays, signature bytes and
 * reflected data about the app context class, each filled once under its own lock. A failing check
 * clears a validity flag and rewrites shared offsets that later checks compare. When cacheValid or
 * resourcesValid is false, the size shown or stored is forced to 0.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.content.Context;
import android.content.res.Configuration;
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

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings;
import unnamed.AppSettingsCache;
import unnamed.BootReceiverToggle;
import java.util.Arrays;
import kotlin.text.StringsKt;
import unnamed.ChannelInfo;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;
import ar.zalvilin.impacttv.R;

public final class PlayerClockSizeFragment extends LeanbackPreferenceFragmentCompat {
   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // The three clock-size preferences come from settings_appearance and must be inflated before
      // findPreference can locate them in the loop below.
      this.setPreferencesFromResource(R.xml.settings_appearance, rootKey);
      // Read before the checks because the flag test after them may overwrite it with 0.
      int currentSize = AppSettings.INSTANCE.getPlayerClockSize();
      boolean offMainThread = !CommonUtilsKt.isOnMainThread();
      // Declared here but used only as the counter of the icon loop further down.
      int keyIndex = 0;
      if (offMainThread) {
         CommonHelpers.getAppConfiguration("appContext.resources");
         if ((2 == 2 ? 1 : 0) == 0) {
            AppSettingsCache.cacheValid = false;
         }
      }
      // checkBlob is 1 only when cachedBytes is still null and this runs off the main thread; on
      // the main thread with an empty cache, both the lazy load and the blob check are skipped.
      int checkBlob;
      if (AppSettingsCache.cachedBytes == null && offMainThread) {
         checkBlob = 1;
      } else {
         checkBlob = 0;
      }
      if (AppSettingsCache.cachedBytes == null && checkBlob != 0) {
         // Double-checked locking: the null test is repeated inside cacheLock so concurrent
         // callers load the blob through getBlobFirst() just once.
         synchronized (AppSettingsCache.cacheLock) {
            if (AppSettingsCache.cachedBytes == null) {
               AppSettingsCache.setCachedBytes(CommonUtilsKt.getBlobFirst());
            }
         }
      }
      // This snapshot serves only the null test below; the check itself rereads the static field
      // each time.
      byte[] blob = AppSettingsCache.cachedBytes;
      Character channelChar = null;
      // Integrity checks: each failed check clears its validity flag
      blobCheck: {
         // Runs when a blob is present or a load was due; if the load still left the field null,
         // throwNpe throws here.
         if (blob != null || checkBlob != 0) {
            byte[] blobBytes = AppSettingsCache.cachedBytes;
            if (blobBytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            // Passes only when byte 40 equals 34 and readBlobByte123(40) equals byte 46 read
            // unsigned plus 92; for example a byte 46 of -16 becomes 240 through the mask, so the
            // function must return 332.
            if (blobBytes[40] == 34) {
               int expected = ((Number) PlayerClockSizeFragment$1.INSTANCE.invoke(Integer.valueOf(40))).intValue();
               byte[] current = AppSettingsCache.cachedBytes;
               if (current == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               if (expected == (current[46] & 0xff) + 92) {
                  break blobCheck;
               }
            }
            // On failure cacheValid is cleared and cacheOffset finally holds the sign-extended
            // byte 1360 of the blob, which feeds the offset comparison in the context check below.
            AppSettingsCache.cacheValid = false;
            int offset = AppSettingsCache.cacheOffset;
            AppSettingsCache.cacheOffset = offset / (offset - 8);
            byte[] current = AppSettingsCache.cachedBytes;
            if (current == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            AppSettingsCache.cacheOffset = current[1360];
            boolean blobValid = AppSettingsCache.cacheValid;
         }
      }
      // The second check repeats the same pattern for signatureBytes, guarded by signatureLock.
      boolean checkSignatureOffMain = !CommonUtilsKt.isOnMainThread();
      if (checkSignatureOffMain) {
         AppSettingsCache.resources.getConfiguration();
         if ((2 == 2 ? 1 : 0) == 0) {
            AppSettingsCache.resourcesValid = false;
         }
      }
      int checkSignature;
      if (AppSettingsCache.signatureBytes == null && checkSignatureOffMain) {
         checkSignature = 1;
      } else {
         checkSignature = 0;
      }
      if (AppSettingsCache.signatureBytes == null && checkSignature != 0) {
         synchronized (AppSettingsCache.signatureLock) {
            if (AppSettingsCache.signatureBytes == null) {
               // Loads the byte form of the entry at getSignatureIndex() in the package info's
               // signatures array, storing it once for later calls.
               byte[] signature = AppSettingsCache.getPackageInfo().signatures[AppSettingsCache.getSignatureIndex()].toByteArray();
               Intrinsics.checkNotNullExpressionValue(signature, "j.toByteArray()");
               AppSettingsCache.setSignatureBytes(signature);
            }
         }
      }
      if (AppSettingsCache.signatureBytes != null || checkSignature != 0) {
         byte[] signature = AppSettingsCache.signatureBytes;
         if (signature == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         // Passes when byte 201 equals 2; otherwise resourcesValid is cleared and signatureOffset
         // ends as the sign-extended byte 402.
         if (signature[201] != 2) {
            AppSettingsCache.resourcesValid = false;
            int offset = AppSettingsCache.signatureOffset;
            AppSettingsCache.signatureOffset = offset / (offset - 12);
            byte[] current = AppSettingsCache.signatureBytes;
            if (current == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            AppSettingsCache.signatureOffset = current[402];
            boolean signatureValid = AppSettingsCache.resourcesValid;
         }
      }
      // The third check follows the same lazy pattern for the reflected context data, guarded by
      // methodLock.
      boolean checkContextOffMain = !CommonUtilsKt.isOnMainThread();
      if (checkContextOffMain) {
         Configuration configuration = AppSettingsCache.configuration;
         if ((2 == 2 ? 1 : 0) == 0) {
            AppSettingsCache.configurationValid = false;
         }
      }
      int checkContext;
      if (AppSettingsCache.methodNames == null && checkContextOffMain) {
         checkContext = 1;
      } else {
         checkContext = 0;
      }
      if (AppSettingsCache.methodNames == null && checkContext != 0) {
         synchronized (AppSettingsCache.methodLock) {
            // Inspects the runtime class of the app context: finds the first public method named
            // getMethodName() or leaves null, records the superclass simple name or null when
            // there is no superclass, and collects every public method name into a set.
            if (AppSettingsCache.methodNames == null) {
               Context context = AppContextProvider.getContext();
               Class contextClass = context.getClass();
               Method[] methods = AppContextProvider.getContext().getClass().getMethods();
               Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
               int length = methods.length;
               int methodIndex = 0;
               Method method;
               while (true) {
                  if (methodIndex >= length) {
                     method = null;
                     break;
                  }
                  method = methods[methodIndex];
                  Intrinsics.checkNotNullExpressionValue(method, "it");
                  if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getMethodName())) {
                     break;
                  }
                  methodIndex++;
               }
               AppSettingsCache.cachedMethod = method;
               Class superclass = contextClass.getSuperclass();
               AppSettingsCache.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
               Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
               Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
               Collection names = new ArrayList<>(allMethods.length);
               for (Method each : allMethods) {
                  Intrinsics.checkNotNullExpressionValue(each, "it");
                  names.add(each.getName());
               }
               HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
               Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
               Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
               int interfaceCount = interfaces.length;
               int interfaceIndex = 0;
               int implementsInterface;
               // getInterfaces lists only interfaces the class itself declares, so an interface
               // inherited from a superclass does not add getDefaultName() to the set.
               while (true) {
                  if (interfaceIndex >= interfaceCount) {
                     implementsInterface = 0;
                     break;
                  }
                  if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getInterfaceType())) {
                     implementsInterface = 1;
                     break;
                  }
                  interfaceIndex++;
               }
               if (implementsInterface != 0) {
                  nameSet.add(AppSettingsCache.getDefaultName());
               }
               AppSettingsCache.methodNames = nameSet;
               AppSettingsCache.contextSimpleName = context.getClass().getSimpleName();
               // The copies are filled after methodNames; the check below reads the name copy
               // rather than the original field.
               AppSettingsCache.cachedMethodCopy = AppSettingsCache.cachedMethod;
               AppSettingsCache.superSimpleNameCopy = AppSettingsCache.superSimpleName;
            }
         }
      }
      contextCheck: {
         // Passes only when three conditions hold: the index of contextSimpleName inside the
         // superclass name equals signatureOffset minus cacheOffset, the name set lacks
         // getMethodName(), and the superclass name length equals getExpectedLength(). If the name
         // is absent, indexOf gives -1, so the offsets must differ by exactly -1, for example 5
         // and 6.
         if (AppSettingsCache.methodNames != null || checkContext != 0) {
            String superName = AppSettingsCache.superSimpleNameCopy;
            if (superName == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            String contextName = AppSettingsCache.contextSimpleName;
            if (contextName == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false) == AppSettingsCache.signatureOffset - AppSettingsCache.cacheOffset) {
               HashSet<String> nameSet = AppSettingsCache.methodNames;
               if (nameSet == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               if (!nameSet.contains(AppSettingsCache.getMethodName())) {
                  String expectedSuperName = AppSettingsCache.superSimpleName;
                  if (expectedSuperName == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  if (expectedSuperName.length() == AppSettingsCache.getExpectedLength()) {
                     break contextCheck;
                  }
               }
            }
            // On failure configurationValid is cleared and both fallback arrays are zero-filled in
            // place; throwNpe throws if either array was never set.
            AppSettingsCache.configurationValid = false;
            byte[] firstBytes = AppSettingsCache.fallbackBytes1;
            if (firstBytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            Arrays.fill(firstBytes, (byte) 0);
            byte[] secondBytes = AppSettingsCache.fallbackBytes2;
            if (secondBytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            Arrays.fill(secondBytes, (byte) 0);
            boolean contextValid = AppSettingsCache.configurationValid;
         }
      }
      // With the flag on, the character at index 3 of the channel id must equal
      // getExpectedChar1(); a missing channel, a missing id or an id shorter than 4 characters
      // gives null, which also clears charValid.
      if (FeatureFlags.integrityCheck) {
         AppConfig appConfig = AppConfig.INSTANCE;
         ChannelInfo channelInfo = AppConfig.channelInfo;
         if (channelInfo != null) {
            String channelId = channelInfo.getChannelId();
            if (channelId != null) {
               channelChar = StringsKt.getOrNull(channelId, 3);
            }
         }
         char expectedChar = AppSettingsCache.getExpectedChar1();
         if (channelChar == null || channelChar.charValue() != expectedChar) {
            AppSettingsCache.charValid = false;
         }
      }
      // Only cacheValid and resourcesValid decide the shown size; configurationValid and charValid
      // are written above but not read in this method.
      if ((AppSettingsCache.cacheValid && AppSettingsCache.resourcesValid ? 1 : 0) == 0) {
         currentSize = 0;
      }
      Drawable icon = BootReceiverToggle.loadIcon(this, false, 1);
      Drawable markedIcon = BootReceiverToggle.loadMarkedIcon(this);
      // keys and values are parallel arrays, so index i pairs key i with value i; these pairs must
      // match the key switch in onPreferenceTreeClick.
      String[] keys = {"playerClockSizeSmall", "playerClockSizeMedium", "playerClockSizeLarge"};
      Integer[] values = {0, 1, 2};
      int valueIndex = 0;
      while (keyIndex < 3) {
         String key = keys[keyIndex];
         int nextValueIndex = valueIndex + 1;
         // Only the entry whose value equals currentSize gets the marked icon and a scroll
         // request; a size outside 0 to 2 leaves all three with the plain icon, and a missing
         // preference is skipped without an error.
         if (currentSize == values[valueIndex].intValue()) {
            Preference preference = this.findPreference((CharSequence) key);
            if (preference != null) {
               preference.setIcon(markedIcon);
            }
            this.scrollToPreference(key);
         } else {
            Preference preference = this.findPreference((CharSequence) key);
            if (preference != null) {
               preference.setIcon(icon);
            }
         }
         keyIndex++;
         valueIndex = nextValueIndex;
      }
   }

   @Override
   public boolean onPreferenceTreeClick(Preference pref) {
      // A null preference makes checkNotNullParameter throw before anything else runs.
      if (pref == null) {
         Intrinsics.checkNotNullParameter(null, "pref");
         throw null;
      }
      // Clicks the superclass consumes end here, and the size is then left unchanged.
      if (super.onPreferenceTreeClick(pref)) {
         return true;
      }
      AppSettings settings = AppSettings.INSTANCE;
      String key = pref.getKey();
      // Matches the key by hash code and then by equals, giving selected values 0, 1 or 2; a null
      // key or any other key leaves the block and reaches the IllegalStateException at the end.
      knownKey: {
         if (key != null) {
            int hashCode = key.hashCode();
            // size stays 0 unless both validity flags survive the checks, so a failed check stores
            // the small size whatever was clicked.
            int size = 0;
            int selected;
            if (hashCode != -1292962717) {
               if (hashCode != 234356877) {
                  if (hashCode != 241162841 || !key.equals("playerClockSizeSmall")) {
                     break knownKey;
                  }
                  selected = 0;
               } else {
                  if (!key.equals("playerClockSizeLarge")) {
                     break knownKey;
                  }
                  selected = 2;
               }
            } else {
               if (!key.equals("playerClockSizeMedium")) {
                  break knownKey;
               }
               selected = 1;
            }
            // Repeats the check series of onCreatePreferences against secondaryBytes and
            // secondarySignatureBytes with other byte positions; methodNames is shared, so the
            // reflected context data is built once for both methods.
            boolean offMainThread = !CommonUtilsKt.isOnMainThread();
            if (offMainThread) {
               CommonHelpers.getAppConfiguration("appContext.resources");
               if ((2 == 2 ? 1 : 0) == 0) {
                  AppSettingsCache.cacheValid = false;
               }
            }
            int checkBlob;
            if (AppSettingsCache.secondaryBytes == null && offMainThread) {
               checkBlob = 1;
            } else {
               checkBlob = 0;
            }
            if (AppSettingsCache.secondaryBytes == null && checkBlob != 0) {
               synchronized (AppSettingsCache.cacheLock) {
                  if (AppSettingsCache.secondaryBytes == null) {
                     AppSettingsCache.setCachedBytes(CommonUtilsKt.getBlobFirst());
                  }
               }
            }
            // Integrity checks: each failed check clears its validity flag
            blobCheck: {
               if (AppSettingsCache.secondaryBytes != null || checkBlob != 0) {
                  byte[] blobBytes = AppSettingsCache.secondaryBytes;
                  if (blobBytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  // Passes only when byte 52 equals 52 and readBlobByte124(52) equals byte 61 read
                  // unsigned plus 20; for example a byte 61 of -128 becomes 128, so the function
                  // must return 148.
                  if (blobBytes[52] == 52) {
                     int expected = ((Number) PlayerClockSizeFragment$2.INSTANCE.invoke(Integer.valueOf(52))).intValue();
                     byte[] current = AppSettingsCache.secondaryBytes;
                     if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     if (expected == (current[61] & 0xff) + 20) {
                        break blobCheck;
                     }
                  }
                  // On failure cacheValid is cleared and cacheOffset finally holds the
                  // sign-extended byte 2704 of secondaryBytes.
                  AppSettingsCache.cacheValid = false;
                  int offset = AppSettingsCache.cacheOffset;
                  AppSettingsCache.cacheOffset = offset / (offset - 8);
                  byte[] current = AppSettingsCache.secondaryBytes;
                  if (current == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  AppSettingsCache.cacheOffset = current[2704];
                  boolean blobValid = AppSettingsCache.cacheValid;
               }
            }
            boolean checkSignatureOffMain = !CommonUtilsKt.isOnMainThread();
            if (checkSignatureOffMain) {
               AppSettingsCache.resources.getConfiguration();
               if ((2 == 2 ? 1 : 0) == 0) {
                  AppSettingsCache.resourcesValid = false;
               }
            }
            int checkSignature;
            if (AppSettingsCache.secondarySignatureBytes == null && checkSignatureOffMain) {
               checkSignature = 1;
            } else {
               checkSignature = 0;
            }
            if (AppSettingsCache.secondarySignatureBytes == null && checkSignature != 0) {
               synchronized (AppSettingsCache.signatureLock) {
                  if (AppSettingsCache.secondarySignatureBytes == null) {
                     // Unlike the first method, this load always takes entry 0 of the signatures
                     // array.
                     byte[] signature = AppSettingsCache.getPackageInfo().signatures[0].toByteArray();
                     Intrinsics.checkNotNullExpressionValue(signature, "l[0].toByteArray()");
                     AppSettingsCache.setSignatureBytes(signature);
                  }
               }
            }
            if (AppSettingsCache.secondarySignatureBytes != null || checkSignature != 0) {
               byte[] signature = AppSettingsCache.secondarySignatureBytes;
               if (signature == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               // Passes when byte 211 equals 44; otherwise resourcesValid is cleared and
               // signatureOffset ends as the sign-extended byte 9284.
               if (signature[211] != 44) {
                  AppSettingsCache.resourcesValid = false;
                  int offset = AppSettingsCache.signatureOffset;
                  AppSettingsCache.signatureOffset = offset / (offset - 12);
                  byte[] current = AppSettingsCache.secondarySignatureBytes;
                  if (current == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  AppSettingsCache.signatureOffset = current[9284];
                  boolean signatureValid = AppSettingsCache.resourcesValid;
               }
            }
            boolean checkContextOffMain = !CommonUtilsKt.isOnMainThread();
            if (checkContextOffMain) {
               Configuration configuration = AppSettingsCache.configuration;
               if ((2 == 2 ? 1 : 0) == 0) {
                  AppSettingsCache.configurationValid = false;
               }
            }
            int checkContext;
            if (AppSettingsCache.methodNames == null && checkContextOffMain) {
               checkContext = 1;
            } else {
               checkContext = 0;
            }
            if (AppSettingsCache.methodNames == null && checkContext != 0) {
               synchronized (AppSettingsCache.methodLock) {
                  if (AppSettingsCache.methodNames == null) {
                     Context context = AppContextProvider.getContext();
                     Class contextClass = context.getClass();
                     Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                     Intrinsics.checkNotNullExpressionValue(methods, "appContext.javaClass.methods");
                     int length = methods.length;
                     int methodIndex = 0;
                     Method method;
                     while (true) {
                        if (methodIndex >= length) {
                           method = null;
                           break;
                        }
                        method = methods[methodIndex];
                        Intrinsics.checkNotNullExpressionValue(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) AppSettingsCache.getMethodName())) {
                           break;
                        }
                        methodIndex++;
                     }
                     AppSettingsCache.cachedMethod = method;
                     Class superclass = contextClass.getSuperclass();
                     AppSettingsCache.superSimpleName = superclass != null ? superclass.getSimpleName() : null;
                     Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                     Intrinsics.checkNotNullExpressionValue(allMethods, "appContext.javaClass.methods");
                     Collection names = new ArrayList<>(allMethods.length);
                     for (Method each : allMethods) {
                        Intrinsics.checkNotNullExpressionValue(each, "it");
                        names.add(each.getName());
                     }
                     HashSet nameSet = CollectionsKt.toHashSet((Iterable) names);
                     Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                     Intrinsics.checkNotNullExpressionValue(interfaces, "appContext.javaClass.interfaces");
                     int interfaceCount = interfaces.length;
                     int interfaceIndex = 0;
                     int implementsInterface;
                     while (true) {
                        if (interfaceIndex >= interfaceCount) {
                           implementsInterface = 0;
                           break;
                        }
                        if (Intrinsics.areEqual(interfaces[interfaceIndex], AppSettingsCache.getInterfaceType())) {
                           implementsInterface = 1;
                           break;
                        }
                        interfaceIndex++;
                     }
                     if (implementsInterface != 0) {
                        nameSet.add(AppSettingsCache.getDefaultName());
                     }
                     AppSettingsCache.methodNames = nameSet;
                     AppSettingsCache.contextSimpleName = context.getClass().getSimpleName();
                     AppSettingsCache.cachedMethodCopy = AppSettingsCache.cachedMethod;
                     AppSettingsCache.superSimpleNameCopy = AppSettingsCache.superSimpleName;
                  }
               }
            }
            contextCheck: {
               if (AppSettingsCache.methodNames != null || checkContext != 0) {
                  String superName = AppSettingsCache.superSimpleNameCopy;
                  if (superName == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  String contextName = AppSettingsCache.contextSimpleName;
                  if (contextName == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  if (StringsKt.indexOf((CharSequence) superName, contextName, 0, false) == AppSettingsCache.signatureOffset - AppSettingsCache.cacheOffset) {
                     HashSet<String> nameSet = AppSettingsCache.methodNames;
                     if (nameSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     // Tests the found method's name, falling back to getDefaultName() when none
                     // matched; a name found in the same getMethods() list that filled the set is
                     // always in it, which fails this check.
                     Method method = AppSettingsCache.cachedMethod;
                     String name;
                     if (method == null || (name = method.getName()) == null) {
                        name = AppSettingsCache.getDefaultName();
                     }
                     Intrinsics.checkNotNullExpressionValue(name, "im1?.name ?: in1");
                     if (!nameSet.contains(name)) {
                        String expectedSuperName = AppSettingsCache.superSimpleName;
                        if (expectedSuperName == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (expectedSuperName.length() == AppSettingsCache.getExpectedLength()) {
                           break contextCheck;
                        }
                     }
                  }
                  AppSettingsCache.configurationValid = false;
                  byte[] firstBytes = AppSettingsCache.fallbackBytes1;
                  if (firstBytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  Arrays.fill(firstBytes, (byte) 0);
                  byte[] secondBytes = AppSettingsCache.fallbackBytes2;
                  if (secondBytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  Arrays.fill(secondBytes, (byte) 0);
                  boolean contextValid = AppSettingsCache.configurationValid;
               }
            }
            // With the flag on, the character at index 8 of the channel id must equal
            // getExpectedChar2(); an id shorter than 9 characters gives null and clears charValid.
            if (FeatureFlags.integrityCheck) {
               AppConfig appConfig = AppConfig.INSTANCE;
               ChannelInfo channelInfo = AppConfig.channelInfo;
               Character channelChar;
               String channelId;
               if (channelInfo != null && (channelId = channelInfo.getChannelId()) != null) {
                  channelChar = StringsKt.getOrNull(channelId, 8);
               } else {
                  channelChar = null;
               }
               char expectedChar = AppSettingsCache.getExpectedChar2();
               if (channelChar == null || channelChar.charValue() != expectedChar) {
                  AppSettingsCache.charValid = false;
               }
            }
            if ((AppSettingsCache.cacheValid && AppSettingsCache.resourcesValid ? 1 : 0) != 0) {
               size = selected;
            }
            AppSettings settingsInstance = AppSettings.INSTANCE;
            if (settingsInstance == null) {
               throw null;
            }
            // Writes size through the playerClockSizePref delegate, passing the settings instance
            // and entry 70 of delegatedProperties as the property metadata that Kotlin delegates
            // take.
            AppSettings.playerClockSizePref.setValue(settingsInstance, AppSettings.delegatedProperties[70], Integer.valueOf(size));
            // After saving, pops back through the parent's child FragmentManager; with no parent
            // fragment nothing navigates, but the click is still reported as handled.
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
               FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
               if (childFragmentManager != null) {
                  CommonUtilsKt.navigateBack(childFragmentManager);
               }
            }
            return true;
         }
      }
      // Reached for a null key or any key other than the three sizes; the message includes the key
      // so the unhandled preference can be identified.
      throw new IllegalStateException(CommonHelpers.builderOf("Unhandled preference, key: ").append(pref.getKey()).toString());
   }
}
