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
import unnamed.ChannelInfo;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.CommonHelpers;
import unnamed.BootReceiverToggle;
import unnamed.FeatureFlags;
import androidx.fragment.app.FragmentManager;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import ar.zalvilin.impacttv.R;

/**
 * Shows a leanback preference screen with three logo-priority rows worth 0, 1 and 2. The stored
 * choice gets the marked icon and the others get the unmarked one, and a click saves the new
 * choice. Before it shows or saves anything, each method runs the same chain of checks against
 * static state in IntegrityState. The chain checks a byte blob, a package signature and the
 * application context class by reflection. Each cache is filled lazily under its own lock, and
 * each failed check clears flagA, flagB or flagC. Whenever flagA or flagB is false, priority 0 is
 * shown and priority 0 is saved.
 */
public final class LogosPriorityFragment extends LeanbackPreferenceFragmentCompat {
   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // Loads the screen from R.xml.settings_appearance; the loop at the end looks up the three
      // logosPriority keys here and gives no icon to a key that findPreference cannot find.
      setPreferencesFromResource(R.xml.settings_appearance, rootKey);
      // The stored value is replaced with 0 below if flagA or flagB is false. Because those flags
      // are static, a failure in an earlier call, or in the click handler, counts as well.
      int priority = AppSettings.INSTANCE.getLogosPriority();
      boolean notMainThread = !CommonUtilsKt.isOnMainThread();
      // Only the final three-key loop uses index; it stays 0 until that loop.
      int index = 0;
      if (notMainThread) {
         CommonHelpers.checkResources("appContext.resources");
         if ((2 == 2 ? 1 : 0) == 0) {
            IntegrityState.flagA = false;
         }
      }

      // Integrity checks: each failed check clears its flag in IntegrityState.
      int forceBlobCheck;
      // forceBlobCheck is 1 only when sigBytes1 is unset and this code runs off the main thread.
      // On the main thread with an empty cache, both the load and the check below are skipped.
      if (IntegrityState.sigBytes1 == null && notMainThread) {
         forceBlobCheck = 1;
      } else {
         forceBlobCheck = 0;
      }

      // This is a double-checked load. The second null test inside lock1 keeps two threads that
      // both saw null from loading the blob twice. The check below reads the result back from
      // sigBytes1.
      if (IntegrityState.sigBytes1 == null && forceBlobCheck != 0) {
         synchronized (IntegrityState.lock1) {
            if (IntegrityState.sigBytes1 == null) {
               IntegrityState.storeBlob(CommonUtilsKt.getBlobFirst());
            }
         }
      }

      byte[] blob = IntegrityState.sigBytes1;
      Character character = null;
      // Breaking out of checkBlob means the blob passed. Falling through to the end of the if
      // clears flagA and rewrites counter.
      checkBlob: {
         if (blob != null || forceBlobCheck != 0) {
            byte[] blobBytes = IntegrityState.sigBytes1;
            // If sigBytes1 is still null although the check was forced, Intrinsics.throwNpe throws
            // here.
            if (blobBytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            // The check passes only when byte 40 equals 34 and f123(40) equals the unsigned byte
            // at index 46 plus 92. For example, a byte of 0xF0 reads as 240, so f123(40) must
            // return 332.
            if (blobBytes[40] == 34) {
               int expected = ((Number) LogosPriorityFragment$1.instance.invoke(Integer.valueOf(40))).intValue();
               byte[] blobBytesAgain = IntegrityState.sigBytes1;
               if (blobBytesAgain == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               if (expected == (blobBytesAgain[46] & 0xff) + 92) {
                  break checkBlob;
               }
            }

            // On failure, counter ends up as the signed byte at index 1360, a value in -128..127.
            // counter2 - counter is the offset that the context check below compares against, so a
            // failure here changes what that check expects.
            IntegrityState.flagA = false;
            int counter = IntegrityState.counter;
            IntegrityState.counter = counter / (counter - 8);
            byte[] failedBlob = IntegrityState.sigBytes1;
            if (failedBlob == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            IntegrityState.counter = failedBlob[1360];
            boolean flagA = IntegrityState.flagA;
         }
      }

      // The second check follows the same pattern on the app's signing certificate, using
      // sigBytes2, lock2 and flagB.
      boolean notMainThreadForSignature = !CommonUtilsKt.isOnMainThread();
      if (notMainThreadForSignature) {
         IntegrityState.resources.getConfiguration();
         if ((2 == 2 ? 1 : 0) == 0) {
            IntegrityState.flagB = false;
         }
      }

      int forceSignatureCheck;
      if (IntegrityState.sigBytes2 == null && notMainThreadForSignature) {
         forceSignatureCheck = 1;
      } else {
         forceSignatureCheck = 0;
      }

      if (IntegrityState.sigBytes2 == null && forceSignatureCheck != 0) {
         synchronized (IntegrityState.lock2) {
            if (IntegrityState.sigBytes2 == null) {
               // Takes the signature at getSignatureIndex from the package info and caches its
               // encoded bytes through storeSigBytes2.
               byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[IntegrityState.getSignatureIndex()].toByteArray();
               Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "j.toByteArray()");
               IntegrityState.storeSigBytes2(signatureBytes);
            }
         }
      }

      if (IntegrityState.sigBytes2 != null || forceSignatureCheck != 0) {
         byte[] signatureBytes = IntegrityState.sigBytes2;
         if (signatureBytes == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // Only byte 201 is compared, and it must be 2. Any other value clears flagB and sets
         // counter2 to the signed byte at index 402.
         if (signatureBytes[201] != 2) {
            IntegrityState.flagB = false;
            int counter2 = IntegrityState.counter2;
            IntegrityState.counter2 = counter2 / (counter2 - 12);
            byte[] failedSignature = IntegrityState.sigBytes2;
            if (failedSignature == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            IntegrityState.counter2 = failedSignature[402];
            boolean flagB = IntegrityState.flagB;
         }
      }

      // The third check inspects the application context's class by reflection. It caches the
      // matching method, the superclass name and the set of public method names under lock3, and
      // fills them only once for both methods of this class.
      boolean notMainThreadForContext = !CommonUtilsKt.isOnMainThread();
      if (notMainThreadForContext) {
         Configuration configuration = IntegrityState.configuration;
         if ((2 == 2 ? 1 : 0) == 0) {
            IntegrityState.flagC = false;
         }
      }

      int forceContextCheck;
      if (IntegrityState.methodNameSet == null && notMainThreadForContext) {
         forceContextCheck = 1;
      } else {
         forceContextCheck = 0;
      }

      if (IntegrityState.methodNameSet == null && forceContextCheck != 0) {
         synchronized (IntegrityState.lock3) {
            if (IntegrityState.methodNameSet == null) {
               Context context = AppContextProvider.getContext();
               Class contextClass = context.getClass();
               // A linear search for the first public method whose name equals getMethodName;
               // getMethods also returns inherited public methods. method stays null when nothing
               // matches.
               Method[] methods = AppContextProvider.getContext().getClass().getMethods();
               Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
               int methodCount = methods.length;
               int methodIndex = 0;
               Method method;
               while (true) {
                  if (methodIndex >= methodCount) {
                     method = null;
                     break;
                  }

                  method = methods[methodIndex];
                  Intrinsics.checkExpressionValueIsNotNull(method, "it");
                  if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                     break;
                  }

                  methodIndex++;
               }

               IntegrityState.method = method;
               Class superclass = contextClass.getSuperclass();
               // superName is null when the context class has no superclass; the check below then
               // throws through throwNpe when it reads the cached copy.
               IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
               Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
               Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
               // Collects every public method name into a HashSet, so overloads sharing a name
               // become one entry.
               Collection methodNames = new ArrayList<>(allMethods.length);
               for (Method each : allMethods) {
                  Intrinsics.checkExpressionValueIsNotNull(each, "it");
                  methodNames.add(each.getName());
               }

               HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
               // getInterfaces lists only the interfaces the class declares directly. If one of
               // them equals interfaceName(), defaultMethodName() is also added to the name set.
               Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
               Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
               int interfaceCount = interfaces.length;
               int interfaceIndex = 0;
               int hasInterface;
               while (true) {
                  if (interfaceIndex >= interfaceCount) {
                     hasInterface = 0;
                     break;
                  }

                  if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.interfaceName())) {
                     hasInterface = 1;
                     break;
                  }

                  interfaceIndex++;
               }

               if (hasInterface != 0) {
                  nameSet.add(IntegrityState.defaultMethodName());
               }

               // Once methodNameSet is non-null, every later call in either method skips this
               // whole block and goes straight to the check.
               IntegrityState.methodNameSet = nameSet;
               IntegrityState.setContextClassName(context.getClass().getSimpleName());
               IntegrityState.cachedMethod = IntegrityState.method;
               IntegrityState.cachedSuperName = IntegrityState.superName;
            }
         }
      }

      // The check passes only when three conditions all hold. First, cachedSuperName contains
      // contextClassName at index counter2 - counter; indexOf gives -1 when it is absent. Second,
      // getMethodName is not in the name set. Third, superName has getExpectedLength characters.
      // For example, with counter2 = 5 and counter = 5, the match must start at index 0.
      checkContext: {
         if (IntegrityState.methodNameSet != null || forceContextCheck != 0) {
            String cachedSuperName = IntegrityState.cachedSuperName;
            if (cachedSuperName == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            String contextClassName = IntegrityState.getContextClassName();
            if (contextClassName == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            if (StringsKt.indexOf((CharSequence) cachedSuperName, contextClassName, 0, false) == IntegrityState.counter2 - IntegrityState.counter) {
               HashSet<String> methodNameSet = IntegrityState.methodNameSet;
               if (methodNameSet == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               if (!methodNameSet.contains(IntegrityState.getMethodName())) {
                  String superName = IntegrityState.superName;
                  if (superName == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  if (superName.length() == IntegrityState.getExpectedLength()) {
                     break checkContext;
                  }
               }
            }

            // On failure, flagC is cleared and bytesA and bytesB are zero-filled in place, so
            // anything that holds those arrays afterwards reads only zeros.
            IntegrityState.flagC = false;
            byte[] bytesA = IntegrityState.bytesA;
            if (bytesA == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            Arrays.fill(bytesA, (byte) 0);
            byte[] bytesB = IntegrityState.bytesB;
            if (bytesB == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            Arrays.fill(bytesB, (byte) 0);
            boolean flagC = IntegrityState.flagC;
         }
      }

      // This check runs only when FeatureFlags.enabled. Character 3 of the current ChannelInfo's
      // signature text must equal getExpectedChar. A null ChannelInfo, null text or text under 4
      // characters makes getOrNull yield null, and that clears flagD too.
      if (FeatureFlags.enabled) {
         AppConfig appConfig = AppConfig.INSTANCE;
         ChannelInfo channelInfo = AppConfig.currentSignature;
         if (channelInfo != null) {
            String signatureText = channelInfo.getSignatureText();
            if (signatureText != null) {
               character = StringsKt.getOrNull(signatureText, 3);
            }
         }

         char expectedChar = IntegrityState.getExpectedChar();
         if (character == null || character.charValue() != expectedChar) {
            IntegrityState.flagD = false;
         }
      }

      // Only flagA and flagB decide the outcome here. If either one is false, row 0 is shown as
      // selected whatever value is stored.
      if ((IntegrityState.flagA && IntegrityState.flagB ? 1 : 0) == 0) {
         priority = 0;
      }

      // Every row gets one of these two icons, so a row that was marked earlier loses its mark
      // when it is no longer the selected one.
      Drawable unmarkedIcon = BootReceiverToggle.getDrawableFor(this, false, 1);
      Drawable markedIcon = BootReceiverToggle.getMarkedRadioIcon(this);
      // keys[i] pairs with values[i], and index and valueIndex advance together. For example,
      // priority 2 marks logosPriorityTvGuide and scrolls to it. A priority outside 0..2 marks no
      // row and scrolls nowhere.
      String[] keys = {"logosPriorityPlaylists", "logosPriorityFolder", "logosPriorityTvGuide"};
      Integer[] values = {0, 1, 2};
      int valueIndex = 0;
      while (index < 3) {
         String key = keys[index];
         int nextValueIndex = valueIndex + 1;
         if (priority == values[valueIndex].intValue()) {
            Preference preference = findPreference((CharSequence) key);
            if (preference != null) {
               preference.setIcon(markedIcon);
            }

            scrollToPreference(key);
         } else {
            Preference preference = findPreference((CharSequence) key);
            if (preference != null) {
               preference.setIcon(unmarkedIcon);
            }
         }

         index++;
         valueIndex = nextValueIndex;
      }

   }

   /**
    * Maps the clicked key to 0, 1 or 2 and reruns the check chain; the blob check reads sigBytes4
    * and the signature check reads sigBytes3. It then saves the value through AppSettings and pops
    * the parent's child back stack. It returns true for the three keys or when the superclass
    * handled the click. Any other key, or a null key, throws IllegalStateException.
    */
   @Override
   public boolean onPreferenceTreeClick(Preference pref) {
      // checkNotNullParameter throws for a null pref, so the method never reaches the rest with a
      // null argument.
      if (pref == null) {
         Intrinsics.checkNotNullParameter(null, "pref");
         throw null;
      }

      // If the superclass consumes the click, nothing is saved and no checks run.
      if (super.onPreferenceTreeClick(pref)) {
         return true;
      }

      AppSettings instance = AppSettings.INSTANCE;
      String key = pref.getKey();
      handled: {
         if (key != null) {
            // Dispatches on String.hashCode first and then confirms with equals. Each constant is
            // paired with the key whose equals test follows it, so an unrelated key with a
            // colliding hash still breaks out of handled and throws.
            int hashCode = key.hashCode();
            // priority is assigned from selected only when flagA and flagB both hold at the end,
            // so after a failed check 0 is saved instead of the clicked value.
            int priority = 0;
            int selected;
            if (hashCode != -1438671787) {
               if (hashCode != 244198926) {
                  if (hashCode != 1264258426 || !key.equals("logosPriorityFolder")) {
                     break handled;
                  }

                  selected = 1;
               } else {
                  if (!key.equals("logosPriorityTvGuide")) {
                     break handled;
                  }

                  selected = 2;
               }
            } else {
               if (!key.equals("logosPriorityPlaylists")) {
                  break handled;
               }

               selected = 0;
            }

            boolean notMainThread = !CommonUtilsKt.isOnMainThread();
            if (notMainThread) {
               CommonHelpers.checkResources("appContext.resources");
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.flagA = false;
               }
            }

            // Integrity checks: each failed check clears its flag in IntegrityState.
            int forceBlobCheck;
            if (IntegrityState.sigBytes4 == null && notMainThread) {
               forceBlobCheck = 1;
            } else {
               forceBlobCheck = 0;
            }

            // This load is guarded by lock1, the same lock as the sigBytes1 load, so the two loads
            // never run at the same time.
            if (IntegrityState.sigBytes4 == null && forceBlobCheck != 0) {
               synchronized (IntegrityState.lock1) {
                  if (IntegrityState.sigBytes4 == null) {
                     IntegrityState.storeBlob(CommonUtilsKt.getBlobFirst());
                  }
               }
            }

            checkBlob: {
               if (IntegrityState.sigBytes4 != null || forceBlobCheck != 0) {
                  byte[] blobBytes = IntegrityState.sigBytes4;
                  if (blobBytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  // The check passes only when byte 52 equals 52 and f124(52) equals the unsigned
                  // byte at index 61 plus 20. For example, a byte of 0x80 reads as 128, so
                  // f124(52) must return 148.
                  if (blobBytes[52] == 52) {
                     int expected = ((Number) LogosPriorityFragment$2.instance.invoke(Integer.valueOf(52))).intValue();
                     byte[] blobBytesAgain = IntegrityState.sigBytes4;
                     if (blobBytesAgain == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     if (expected == (blobBytesAgain[61] & 0xff) + 20) {
                        break checkBlob;
                     }
                  }

                  // On failure, counter becomes the signed byte at index 2704. That moves the
                  // counter2 - counter offset that the context check further down compares
                  // against.
                  IntegrityState.flagA = false;
                  int counter = IntegrityState.counter;
                  IntegrityState.counter = counter / (counter - 8);
                  byte[] failedBlob = IntegrityState.sigBytes4;
                  if (failedBlob == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  IntegrityState.counter = failedBlob[2704];
                  boolean flagA = IntegrityState.flagA;
               }
            }

            boolean notMainThreadForSignature = !CommonUtilsKt.isOnMainThread();
            if (notMainThreadForSignature) {
               IntegrityState.resources.getConfiguration();
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.flagB = false;
               }
            }

            int forceSignatureCheck;
            if (IntegrityState.sigBytes3 == null && notMainThreadForSignature) {
               forceSignatureCheck = 1;
            } else {
               forceSignatureCheck = 0;
            }

            if (IntegrityState.sigBytes3 == null && forceSignatureCheck != 0) {
               synchronized (IntegrityState.lock2) {
                  if (IntegrityState.sigBytes3 == null) {
                     // Reads signatures[0] whatever getSignatureIndex returns.
                     byte[] signatureBytes = IntegrityState.getPackageInfo().signatures[0].toByteArray();
                     Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "l[0].toByteArray()");
                     IntegrityState.storeSigBytes2(signatureBytes);
                  }
               }
            }

            if (IntegrityState.sigBytes3 != null || forceSignatureCheck != 0) {
               byte[] signatureBytes = IntegrityState.sigBytes3;
               if (signatureBytes == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               // Passes only when byte 211 equals 44. Otherwise flagB is cleared and counter2
               // becomes the signed byte at index 9284.
               if (signatureBytes[211] != 44) {
                  IntegrityState.flagB = false;
                  int counter2 = IntegrityState.counter2;
                  IntegrityState.counter2 = counter2 / (counter2 - 12);
                  byte[] failedSignature = IntegrityState.sigBytes3;
                  if (failedSignature == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  IntegrityState.counter2 = failedSignature[9284];
                  boolean flagB = IntegrityState.flagB;
               }
            }

            boolean notMainThreadForContext = !CommonUtilsKt.isOnMainThread();
            if (notMainThreadForContext) {
               Configuration configuration = IntegrityState.configuration;
               if ((2 == 2 ? 1 : 0) == 0) {
                  IntegrityState.flagC = false;
               }
            }

            int forceContextCheck;
            if (IntegrityState.methodNameSet == null && notMainThreadForContext) {
               forceContextCheck = 1;
            } else {
               forceContextCheck = 0;
            }

            // Shares methodNameSet and lock3 with onCreatePreferences, so whichever method fills
            // the cache first spares the other from doing the reflection.
            if (IntegrityState.methodNameSet == null && forceContextCheck != 0) {
               synchronized (IntegrityState.lock3) {
                  if (IntegrityState.methodNameSet == null) {
                     Context context = AppContextProvider.getContext();
                     Class contextClass = context.getClass();
                     Method[] methods = AppContextProvider.getContext().getClass().getMethods();
                     Intrinsics.checkExpressionValueIsNotNull(methods, "appContext.javaClass.methods");
                     int methodCount = methods.length;
                     int methodIndex = 0;
                     Method method;
                     while (true) {
                        if (methodIndex >= methodCount) {
                           method = null;
                           break;
                        }

                        method = methods[methodIndex];
                        Intrinsics.checkExpressionValueIsNotNull(method, "it");
                        if (Intrinsics.areEqual((Object) method.getName(), (Object) IntegrityState.getMethodName())) {
                           break;
                        }

                        methodIndex++;
                     }

                     IntegrityState.method = method;
                     Class superclass = contextClass.getSuperclass();
                     IntegrityState.superName = superclass != null ? superclass.getSimpleName() : null;
                     Method[] allMethods = AppContextProvider.getContext().getClass().getMethods();
                     Intrinsics.checkExpressionValueIsNotNull(allMethods, "appContext.javaClass.methods");
                     Collection methodNames = new ArrayList<>(allMethods.length);
                     for (Method each : allMethods) {
                        Intrinsics.checkExpressionValueIsNotNull(each, "it");
                        methodNames.add(each.getName());
                     }

                     HashSet nameSet = CollectionsKt.toHashSet((Iterable) methodNames);
                     Class[] interfaces = AppContextProvider.getContext().getClass().getInterfaces();
                     Intrinsics.checkExpressionValueIsNotNull(interfaces, "appContext.javaClass.interfaces");
                     int interfaceCount = interfaces.length;
                     int interfaceIndex = 0;
                     int hasInterface;
                     while (true) {
                        if (interfaceIndex >= interfaceCount) {
                           hasInterface = 0;
                           break;
                        }

                        if (Intrinsics.areEqual(interfaces[interfaceIndex], IntegrityState.interfaceName())) {
                           hasInterface = 1;
                           break;
                        }

                        interfaceIndex++;
                     }

                     if (hasInterface != 0) {
                        nameSet.add(IntegrityState.defaultMethodName());
                     }

                     IntegrityState.methodNameSet = nameSet;
                     IntegrityState.setContextClassName(context.getClass().getSimpleName());
                     IntegrityState.cachedMethod = IntegrityState.method;
                     IntegrityState.cachedSuperName = IntegrityState.superName;
                  }
               }
            }

            checkContext: {
               if (IntegrityState.methodNameSet != null || forceContextCheck != 0) {
                  String cachedSuperName = IntegrityState.cachedSuperName;
                  if (cachedSuperName == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  String contextClassName = IntegrityState.getContextClassName();
                  if (contextClassName == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  if (StringsKt.indexOf((CharSequence) cachedSuperName, contextClassName, 0, false) == IntegrityState.counter2 - IntegrityState.counter) {
                     HashSet<String> methodNameSet = IntegrityState.methodNameSet;
                     if (methodNameSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     // Unlike onCreatePreferences, the name tested against the set is that of the
                     // cached method. When no method matched, defaultMethodName() is tested
                     // instead.
                     Method method = IntegrityState.method;
                     String name;
                     if (method == null || (name = method.getName()) == null) {
                        name = IntegrityState.defaultMethodName();
                     }

                     Intrinsics.checkExpressionValueIsNotNull(name, "im1?.name ?: in1");
                     if (!methodNameSet.contains(name)) {
                        String superName = IntegrityState.superName;
                        if (superName == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }

                        if (superName.length() == IntegrityState.getExpectedLength()) {
                           break checkContext;
                        }
                     }
                  }

                  IntegrityState.flagC = false;
                  byte[] bytesA = IntegrityState.bytesA;
                  if (bytesA == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  Arrays.fill(bytesA, (byte) 0);
                  byte[] bytesB = IntegrityState.bytesB;
                  if (bytesB == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  Arrays.fill(bytesB, (byte) 0);
                  boolean flagC = IntegrityState.flagC;
               }
            }

            // This check runs only when FeatureFlags.enabled. Character 8 of the signature text
            // must equal getExpectedCharAlt. Text shorter than 9 characters, or any null along the
            // way, clears flagD.
            if (FeatureFlags.enabled) {
               AppConfig appConfig = AppConfig.INSTANCE;
               ChannelInfo channelInfo = AppConfig.currentSignature;
               Character character;
               String signatureText;
               if (channelInfo != null && (signatureText = channelInfo.getSignatureText()) != null) {
                  character = StringsKt.getOrNull(signatureText, 8);
               } else {
                  character = null;
               }

               char expectedChar = IntegrityState.getExpectedCharAlt();
               if (character == null || character.charValue() != expectedChar) {
                  IntegrityState.flagD = false;
               }
            }

            if ((IntegrityState.flagA && IntegrityState.flagB ? 1 : 0) != 0) {
               priority = selected;
            }

            AppSettings settings = AppSettings.INSTANCE;
            // If INSTANCE is null, throw null raises a NullPointerException before anything is
            // saved.
            if (settings == null) {
               throw null;
            }

            // Writes the chosen value through logosPriorityDelegate and passes properties[14] as
            // the property reference.
            AppSettings.logosPriorityDelegate.setValue(settings, AppSettings.properties[14], Integer.valueOf(priority));
            // Pops one entry through popBackStackSafe on the parent's child FragmentManager.
            // Without a parent fragment the value is still saved and nothing is popped.
            Fragment mParentFragment = getParentFragment();
            if (mParentFragment != null) {
               FragmentManager childFragmentManager = mParentFragment.getChildFragmentManager();
               if (childFragmentManager != null) {
                  CommonUtilsKt.popBackStackSafe(childFragmentManager);
               }
            }

            return true;
         }
      }

      // Reached for a null key or any key outside the three; the message includes the key, and
      // nothing has been saved.
      throw new IllegalStateException(CommonHelpers.newBuilder("Unhandled preference, key: ").append(pref.getKey()).toString());
   }
}
