/*
 * Shows an update prompt for a new app version and then installs the downloaded package or asks
 * the user for install permission. The constructor sets up two lazies: one reads an Args
 * parcelable from the launching intent, and one fetches an UpdateAppViewModel from the activity's
 * ViewModelStore. onCreate shows UpdateAppDialog with the version name and subscribes
 * handleApkDownloaded to the view model's apkDownloaded event. On a successful download the
 * handler checks install permission, using canRequestPackageInstalls on API 26+ and the
 * install_non_market_apps secure setting below that. It then calls installApk or shows a
 * permission dialog, and onActivityResult repeats the check when request code 0 returns. Several
 * of these steps first run the same checks on the shared IntegrityState fields, and each check can
 * overwrite fields that later checks read.
 */
package ar.zalvilin.impacttv.commons.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import ar.zalvilin.core.util.CommonUtilsKt;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;

import unnamed.BaseActivity;
import unnamed.BootReceiverToggle;
import ar.zalvilin.impacttv.R;
import unnamed.CommonHelpers;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import unnamed.IntegrityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LiveEvent;
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory;
import unnamed.ObserverAdapter;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import timber.log.Timber;
import unnamed.UiNavigator;
import kotlin.Unit;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.ViewUtils;

public final class UpdateAppActivity extends BaseActivity {
   /**
    * Property references for the two delegated properties, with args at index 0 and viewModel at
    * index 1; onCreate reads these indices next to the matching lazies, so the order built in the
    * static block must stay the same.
    */
   public static final KProperty[] $$delegatedProperties;
   /**
    * Resolved on first getValue in onCreate; if the intent has no extra under the Args key, the
    * value is null and reading newVersionName in onCreate throws NullPointerException.
    */
   public final Lazy argsLazy;
   /**
    * Built on first access in onCreate, after super.onCreate, so getViewModelStore is called on an
    * attached activity rather than while the constructor runs.
    */
   public final Lazy viewModelLazy;

   static {
      // Builds the args and viewModel property references in the same order that the index reads
      // at 523 and 637 depend on.
      KProperty[] properties = new KProperty[2];
      PropertyReference1Impl argsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateAppActivity.class), "args",
            "getArgs()Lar/zalvilin/impacttv/commons/ui/UpdateAppActivity$Args;");
      Reflection.property1(argsProperty);
      properties[0] = argsProperty;
      PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateAppActivity.class), "viewModel",
            "getViewModel()Lar/zalvilin/impacttv/commons/ui/UpdateAppViewModel;");
      Reflection.property1(viewModelProperty);
      properties[1] = viewModelProperty;
      $$delegatedProperties = properties;
   }

   public UpdateAppActivity() {
      // Runs as a lazy initializer so getIntent is read on first access, once the activity has its
      // intent, rather than during construction.
      final class ArgsInitializer extends Lambda implements Function0 {
         public ArgsInitializer() {
            super(0);
         }

         @Override
         public Object invoke() {
            // The cast only narrows the type; a missing extra gives null instead of a
            // ClassCastException.
            return (UpdateAppActivity.Args) UpdateAppActivity.this.getIntent()
                  .getParcelableExtra("ar.zalvilin.impacttv.commons.Args");
         }
      }
      this.argsLazy = LazyKt.lazy(new ArgsInitializer());
      final class ViewModelInitializer extends Lambda implements Function0 {
         public ViewModelInitializer() {
            super(0);
         }

         @Override
         public Object invoke() {
            UpdateAppActivity owner = UpdateAppActivity.this;
            // Tamper checks on the integrity state
            byte[] firstKeyBytes = IntegrityState.keyBytesA;
            // Runs only when keyBytesA is non-null; it passes through break when the byte at a
            // fixed index equals a fixed value and the readBlobByte95 result equals another byte
            // read unsigned (masked with 0xff, so -1 becomes 255) plus an offset. On failure it
            // clears flagA and then overwrites counterA twice, first with counterA/(counterA-8),
            // which throws ArithmeticException when counterA is 8, then with one byte of the
            // array.
            firstCheck: {
               if (IntegrityState.keyBytesA != null) {
                  byte[] bytes = IntegrityState.keyBytesA;
                  if (bytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  // A mismatch here skips the second comparison and goes straight to the failure
                  // steps below.
                  if (bytes[348] == 81) {
                     int expected = CommonUtilsKt.readBlobByte95(Integer.valueOf(348));
                     byte[] current = IntegrityState.keyBytesA;
                     if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     if (expected == (current[351] & 0xff) + 73) {
                        break firstCheck;
                     }
                  }
                  IntegrityState.flagA = false;
                  int counter = IntegrityState.counterA;
                  IntegrityState.counterA = counter / (counter - 8);
                  byte[] current = IntegrityState.keyBytesA;
                  if (current == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  IntegrityState.counterA = current[28188];
                  boolean flag = IntegrityState.flagA;
               }
            }
            byte[] secondKeyBytes = IntegrityState.keyBytesA;
            // Same shape as the first block with other indices; it rereads counterA, so a failure
            // in the first block changes the value this block divides by.
            secondCheck: {
               if (IntegrityState.keyBytesA != null) {
                  byte[] bytes = IntegrityState.keyBytesA;
                  if (bytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  if (bytes[412] == 118) {
                     int expected = CommonUtilsKt.readBlobByte96(Integer.valueOf(412));
                     byte[] current = IntegrityState.keyBytesA;
                     if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     if (expected == (current[413] & 0xff) + 21) {
                        break secondCheck;
                     }
                  }
                  IntegrityState.flagA = false;
                  int counter = IntegrityState.counterA;
                  IntegrityState.counterA = counter / (counter - 8);
                  byte[] current = IntegrityState.keyBytesA;
                  if (current == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  IntegrityState.counterA = current[48616];
                  boolean flag = IntegrityState.flagA;
               }
            }
            // keyBytesB gets a single byte comparison; a mismatch clears flagB and rewrites
            // counterB, and the division throws ArithmeticException when counterB is 12.
            byte[] otherKeyBytes = IntegrityState.keyBytesB;
            if (IntegrityState.keyBytesB != null) {
               byte[] bytes = IntegrityState.keyBytesB;
               if (bytes == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               if (bytes[342] != 42) {
                  IntegrityState.flagB = false;
                  int counter = IntegrityState.counterB;
                  IntegrityState.counterB = counter / (counter - 12);
                  byte[] current = IntegrityState.keyBytesB;
                  if (current == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  IntegrityState.counterB = current[14364];
                  boolean flag = IntegrityState.flagB;
               }
            }
            java.util.Set<String> names = IntegrityState.nameSet;
            // Passes only when all three conditions hold: the first case-sensitive index of
            // stringB in stringA (searched from 0, -1 if absent) equals counterB - counterA, the
            // method name is not in nameSet, and stringC's length equals expectedLength(). Because
            // the earlier blocks may have rewritten counterA and counterB, their results feed into
            // the first condition.
            thirdCheck: {
               if (IntegrityState.nameSet != null) {
                  String haystack = IntegrityState.stringA;
                  if (haystack == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  String needle = IntegrityState.stringB;
                  if (needle == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  // Example: if stringB starts at index 5 in stringA, counterB must exceed
                  // counterA by exactly 5.
                  if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
                     java.util.Set<String> nameSet = IntegrityState.nameSet;
                     if (nameSet == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     Method method = IntegrityState.method;
                     String name;
                     // Uses fallbackMethodName() when no Method is stored or it has no name; the
                     // check on the next line throws if the result is still null.
                     if (method == null || (name = method.getName()) == null) {
                        name = IntegrityState.fallbackMethodName();
                     }
                     Intrinsics.checkNotNullExpressionValue(name, "im1?.name ?: in1");
                     if (!nameSet.contains(name)) {
                        String expectedText = IntegrityState.stringC;
                        if (expectedText == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (expectedText.length() == IntegrityState.expectedLength()) {
                           break thirdCheck;
                        }
                     }
                  }
                  // On failure both key arrays are zero-filled in place; every later first, second
                  // and keyBytesB check then compares a zero byte against a fixed value and fails.
                  IntegrityState.flagC = false;
                  byte[] bytes = IntegrityState.keyBytesA;
                  if (bytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  java.util.Arrays.fill(bytes, (byte) 0);
                  byte[] otherBytes = IntegrityState.keyBytesB;
                  if (otherBytes == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  java.util.Arrays.fill(otherBytes, (byte) 0);
                  boolean flag = IntegrityState.flagC;
               }
            }
            // NewInstanceFactory creates the view model with its no-argument constructor the first
            // time the key is missing from the store.
            ViewModelProvider.Factory factory = new NewInstanceFactory();
            ViewModelStore viewModelStore = owner.getViewModelStore();
            String canonicalName = UpdateAppViewModel.class.getCanonicalName();
            // getCanonicalName returns null for local and anonymous classes, and no stable key can
            // be formed for those.
            if (canonicalName == null) {
               throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            Class<UpdateAppViewModel> modelClass = UpdateAppViewModel.class;
            // Matches the key that ViewModelProvider.get(Class) builds, so any lookup by class on
            // this store returns the same instance.
            String key = CommonHelpers.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            // The ViewModelStore outlives configuration changes, so a recreated activity gets the
            // same view model and its event stream.
            ViewModel viewModel = new ViewModelProvider(owner, factory).get(key, modelClass);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ctory).get(T::class.java)");
            return (UpdateAppViewModel) viewModel;
         }
      }
      this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
   }

   /**
    * Static with an explicit receiver because it is invoked through ApkDownloadedHandler; it calls
    * BootReceiverToggle.dismissDialogs on the fragment manager before choosing what to show next.
    */
   public static final void handleApkDownloaded(UpdateAppActivity $this, UpdateAppViewModel.ApkDownloadedEvent event) {
      try {
         FragmentManager fragmentManager = $this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         BootReceiverToggle.dismissDialogs(fragmentManager);
         // A failed download ends the flow with a toast and finish; a success goes on to the
         // permission check.
         if (event.success) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Boxed indices handed to the readBlobByte helpers in the checks below.
            Integer secondCheckIndex = 412;
            Integer firstCheckIndex = 348;
            // API 26+ grants install permission per app; older releases use one global secure
            // setting.
            if (sdkInt >= 26) {
               // With permission already granted, installApk runs right away and finishes the
               // activity.
               if ($this.getPackageManager().canRequestPackageInstalls()) {
                  $this.installApk();
               } else {
                  FragmentManager dialogManager = $this.getSupportFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(dialogManager, "supportFragmentManager");
                  // Tamper checks on the integrity state
                  byte[] firstKeyBytes = IntegrityState.keyBytesA;
                  firstCheck: {
                     if (IntegrityState.keyBytesA != null) {
                        byte[] bytes = IntegrityState.keyBytesA;
                        if (bytes == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (bytes[348] == 81) {
                           int expected = CommonUtilsKt.readBlobByte54(firstCheckIndex);
                           byte[] current = IntegrityState.keyBytesA;
                           if (current == null) {
                              Intrinsics.throwNpe();
                              throw null;
                           }
                           if (expected == (current[350] & 0xff) + 31) {
                              break firstCheck;
                           }
                        }
                        IntegrityState.flagA = false;
                        int counter = IntegrityState.counterA;
                        IntegrityState.counterA = counter / (counter - 8);
                        byte[] current = IntegrityState.keyBytesA;
                        if (current == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        IntegrityState.counterA = current[28188];
                        boolean flag = IntegrityState.flagA;
                     }
                  }
                  byte[] secondKeyBytes = IntegrityState.keyBytesA;
                  secondCheck: {
                     if (IntegrityState.keyBytesA != null) {
                        byte[] bytes = IntegrityState.keyBytesA;
                        if (bytes == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (bytes[412] == 118) {
                           int expected = CommonUtilsKt.readBlobByte92(secondCheckIndex);
                           byte[] current = IntegrityState.keyBytesA;
                           if (current == null) {
                              Intrinsics.throwNpe();
                              throw null;
                           }
                           if (expected == (current[419] & 0xff) + 73) {
                              break secondCheck;
                           }
                        }
                        IntegrityState.flagA = false;
                        int counter = IntegrityState.counterA;
                        IntegrityState.counterA = counter / (counter - 8);
                        byte[] current = IntegrityState.keyBytesA;
                        if (current == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        IntegrityState.counterA = current[48616];
                        boolean flag = IntegrityState.flagA;
                     }
                  }
                  java.util.Set<String> names = IntegrityState.nameSet;
                  thirdCheck: {
                     if (IntegrityState.nameSet != null) {
                        String haystack = IntegrityState.stringA;
                        if (haystack == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        String needle = IntegrityState.stringB;
                        if (needle == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
                           java.util.Set<String> nameSet = IntegrityState.nameSet;
                           if (nameSet == null) {
                              Intrinsics.throwNpe();
                              throw null;
                           }
                           if (!nameSet.contains(IntegrityState.fallbackName())) {
                              String expectedText = IntegrityState.stringC;
                              if (expectedText == null) {
                                 Intrinsics.throwNpe();
                                 throw null;
                              }
                              if (expectedText.length() == IntegrityState.expectedLength()) {
                                 break thirdCheck;
                              }
                           }
                        }
                        IntegrityState.flagC = false;
                        byte[] bytes = IntegrityState.keyBytesA;
                        if (bytes == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        java.util.Arrays.fill(bytes, (byte) 0);
                        byte[] otherBytes = IntegrityState.keyBytesB;
                        if (otherBytes == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        java.util.Arrays.fill(otherBytes, (byte) 0);
                        boolean flag = IntegrityState.flagC;
                     }
                  }
                  // Leaves the activity open while InstallPermissionDialog is shown; the install
                  // resumes through onActivityResult with request code 0.
                  CommonUtilsKt.showDialog(dialogManager, InstallPermissionDialog.class, null);
               }
            } else if (Settings.Secure.getInt($this.getContentResolver(), "install_non_market_apps") == 1) {
               $this.installApk();
            } else {
               FragmentManager dialogManager = $this.getSupportFragmentManager();
               Intrinsics.checkNotNullExpressionValue(dialogManager, "supportFragmentManager");
               // Tamper checks on the integrity state
               byte[] firstKeyBytes = IntegrityState.keyBytesA;
               firstCheck: {
                  if (IntegrityState.keyBytesA != null) {
                     byte[] bytes = IntegrityState.keyBytesA;
                     if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     if (bytes[348] == 81) {
                        int expected = CommonUtilsKt.readBlobByte54(firstCheckIndex);
                        byte[] current = IntegrityState.keyBytesA;
                        if (current == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (expected == (current[350] & 0xff) + 31) {
                           break firstCheck;
                        }
                     }
                     IntegrityState.flagA = false;
                     int counter = IntegrityState.counterA;
                     IntegrityState.counterA = counter / (counter - 8);
                     byte[] current = IntegrityState.keyBytesA;
                     if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     IntegrityState.counterA = current[28188];
                     boolean flag = IntegrityState.flagA;
                  }
               }
               byte[] secondKeyBytes = IntegrityState.keyBytesA;
               secondCheck: {
                  if (IntegrityState.keyBytesA != null) {
                     byte[] bytes = IntegrityState.keyBytesA;
                     if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     if (bytes[412] == 118) {
                        int expected = CommonUtilsKt.readBlobByte92(secondCheckIndex);
                        byte[] current = IntegrityState.keyBytesA;
                        if (current == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (expected == (current[419] & 0xff) + 73) {
                           break secondCheck;
                        }
                     }
                     IntegrityState.flagA = false;
                     int counter = IntegrityState.counterA;
                     IntegrityState.counterA = counter / (counter - 8);
                     byte[] current = IntegrityState.keyBytesA;
                     if (current == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     IntegrityState.counterA = current[48616];
                     boolean flag = IntegrityState.flagA;
                  }
               }
               java.util.Set<String> names = IntegrityState.nameSet;
               thirdCheck: {
                  if (IntegrityState.nameSet != null) {
                     String haystack = IntegrityState.stringA;
                     if (haystack == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     String needle = IntegrityState.stringB;
                     if (needle == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
                        java.util.Set<String> nameSet = IntegrityState.nameSet;
                        if (nameSet == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }
                        if (!nameSet.contains(IntegrityState.fallbackName())) {
                           String expectedText = IntegrityState.stringC;
                           if (expectedText == null) {
                              Intrinsics.throwNpe();
                              throw null;
                           }
                           if (expectedText.length() == IntegrityState.expectedLength()) {
                              break thirdCheck;
                           }
                        }
                     }
                     IntegrityState.flagC = false;
                     byte[] bytes = IntegrityState.keyBytesA;
                     if (bytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     java.util.Arrays.fill(bytes, (byte) 0);
                     byte[] otherBytes = IntegrityState.keyBytesB;
                     if (otherBytes == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     java.util.Arrays.fill(otherBytes, (byte) 0);
                     boolean flag = IntegrityState.flagC;
                  }
               }
               // Same waiting path as the API 26+ branch, using UnknownSourcesDialog for the older
               // global setting.
               CommonUtilsKt.showDialog(dialogManager, UnknownSourcesDialog.class, null);
            }
         } else {
            ViewUtils.showToast($this, R.string.update_failed_to_download_apk);
            $this.finish();
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this throw is never reached; it only tells the compiler
         // that the method ends here.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   @SuppressLint("NewApi")
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      try {
         super.onActivityResult(requestCode, resultCode, data);
         // Only request code 0 resumes the install; any other result closes the activity.
         if (requestCode != 0) {
            this.finish();
            return;
         }
         // Repeats the permission test from handleApkDownloaded but does not show a dialog again.
         // For example, a user who returns without granting permission gets canInstall false and
         // the activity finishes.
         int sdkInt = Build.VERSION.SDK_INT;
         boolean canInstall = true;
         if (sdkInt >= 26) {
            canInstall = this.getPackageManager().canRequestPackageInstalls();
         } else if (Settings.Secure.getInt(this.getContentResolver(), "install_non_market_apps") != 1) {
            canInstall = false;
         }
         if (canInstall) {
            this.installApk();
         } else {
            this.finish();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Must run first so the fragment manager and ViewModelStore are ready before dialogs are
      // shown and the view model is fetched.
      super.onCreate(savedInstanceState);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
      Lazy args = this.argsLazy;
      KProperty argsProperty = $$delegatedProperties[0];
      // This read triggers ArgsInitializer; only the version name is passed on to the dialog.
      String newVersionName = ((UpdateAppActivity.Args) args.getValue()).newVersionName;
      UpdateAppDialog.UpdateAppArgs dialogArgs = new UpdateAppDialog.UpdateAppArgs(newVersionName);
      // Tamper checks on the integrity state
      byte[] firstKeyBytes = IntegrityState.keyBytesA;
      firstCheck: {
         if (IntegrityState.keyBytesA != null) {
            byte[] bytes = IntegrityState.keyBytesA;
            if (bytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            if (bytes[348] == 81) {
               int expected = CommonUtilsKt.readBlobByte54(Integer.valueOf(348));
               byte[] current = IntegrityState.keyBytesA;
               if (current == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               if (expected == (current[350] & 0xff) + 31) {
                  break firstCheck;
               }
            }
            IntegrityState.flagA = false;
            int counter = IntegrityState.counterA;
            IntegrityState.counterA = counter / (counter - 8);
            byte[] current = IntegrityState.keyBytesA;
            if (current == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            IntegrityState.counterA = current[28188];
            boolean flag = IntegrityState.flagA;
         }
      }
      byte[] secondKeyBytes = IntegrityState.keyBytesA;
      secondCheck: {
         if (IntegrityState.keyBytesA != null) {
            byte[] bytes = IntegrityState.keyBytesA;
            if (bytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            if (bytes[412] == 118) {
               int expected = CommonUtilsKt.readBlobByte92(Integer.valueOf(412));
               byte[] current = IntegrityState.keyBytesA;
               if (current == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               if (expected == (current[419] & 0xff) + 73) {
                  break secondCheck;
               }
            }
            IntegrityState.flagA = false;
            int counter = IntegrityState.counterA;
            IntegrityState.counterA = counter / (counter - 8);
            byte[] current = IntegrityState.keyBytesA;
            if (current == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            IntegrityState.counterA = current[48616];
            boolean flag = IntegrityState.flagA;
         }
      }
      java.util.Set<String> names = IntegrityState.nameSet;
      thirdCheck: {
         if (IntegrityState.nameSet != null) {
            String haystack = IntegrityState.stringA;
            if (haystack == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            String needle = IntegrityState.stringB;
            if (needle == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            if (StringsKt.indexOf((CharSequence) haystack, needle, 0, false) == IntegrityState.counterB - IntegrityState.counterA) {
               java.util.Set<String> nameSet = IntegrityState.nameSet;
               if (nameSet == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               if (!nameSet.contains(IntegrityState.fallbackName())) {
                  String expectedText = IntegrityState.stringC;
                  if (expectedText == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }
                  if (expectedText.length() == IntegrityState.expectedLength()) {
                     break thirdCheck;
                  }
               }
            }
            IntegrityState.flagC = false;
            byte[] bytes = IntegrityState.keyBytesA;
            if (bytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            java.util.Arrays.fill(bytes, (byte) 0);
            byte[] otherBytes = IntegrityState.keyBytesB;
            if (otherBytes == null) {
               Intrinsics.throwNpe();
               throw null;
            }
            java.util.Arrays.fill(otherBytes, (byte) 0);
            boolean flag = IntegrityState.flagC;
         }
      }
      // The dialog is shown only after the checks above have run on this thread.
      CommonUtilsKt.showDialog(fragmentManager, UpdateAppDialog.class, dialogArgs);
      Lazy viewModel = this.viewModelLazy;
      KProperty viewModelProperty = $$delegatedProperties[1];
      // First access to viewModelLazy, which creates or retrieves the view model here.
      LiveEvent apkDownloaded = ((UpdateAppViewModel) viewModel.getValue()).apkDownloaded;
      // Function reference bound to this activity, whose invoke casts the value and forwards it to
      // handleApkDownloaded with the bound receiver; a null event throws instead of being
      // forwarded.
      final class ApkDownloadedHandler extends FunctionReference implements Function1 {
         public ApkDownloadedHandler(UpdateAppActivity activity) {
            super(1, activity);
         }

         @Override
         public Object invoke(Object value) {
            UpdateAppViewModel.ApkDownloadedEvent event = (UpdateAppViewModel.ApkDownloadedEvent) value;
            if (event == null) {
               Intrinsics.checkNotNullParameter(null, "p1");
               throw null;
            }
            UpdateAppActivity.handleApkDownloaded((UpdateAppActivity) receiver, event);
            return Unit.INSTANCE;
         }

         /**
          * getName, getOwner and getSignature only describe the reference for Kotlin reflection
          * and reference equality; they do not affect invoke.
          */
         @Override
         public final String getName() {
            return "onApkDownloaded";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(UpdateAppActivity.class);
         }

         @Override
         public final String getSignature() {
            return "onApkDownloaded(Lar/zalvilin/impacttv/commons/ui/UpdateAppViewModel$ApkDownloadedEvent;)V";
         }
      }
      ApkDownloadedHandler handler = new ApkDownloadedHandler(this);
      // Observes with this activity as lifecycle owner, with ObserverAdapter wrapping the
      // Function1 handler.
      apkDownloaded.observe(this, new ObserverAdapter(handler));
   }

   /**
    * Builds an INSTALL_PACKAGE intent for the apk file in the cache directory's apk folder and
    * starts the system installer. Every path, including failure, ends in finish.
    */
   @SuppressLint("SetWorldReadable")
   public final void installApk() {
      try {
         Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
         File appCache = new File(this.getCacheDir(), "apk");
         File apkFile = new File(appCache, "tivimate.apk");
         if (Build.VERSION.SDK_INT >= 24) {
            // Throws UninitializedPropertyAccessException if uiNavigator was never set; as a
            // RuntimeException it lands in the catch below and shows the failure toast.
            UiNavigator uiNavigator = unnamed.MiscKt.uiNavigator;
            if (uiNavigator == null) {
               Intrinsics.throwUninitializedPropertyAccessException("uiNavigator");
               throw null;
            }
            // API 24+ forbids file URIs in intents, so a content URI is obtained from the
            // FileProvider whose authority is applicationId plus ".fileprovider". getUriForFile
            // throws IllegalArgumentException if the provider's paths do not cover this file.
            intent.setData(FileProvider.getUriForFile(this, uiNavigator.getApplicationId() + ".fileprovider", apkFile));
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the
            // content URI.
            intent.setFlags(1);
         } else {
            // The installer reads file URIs from another process, so the directory is made
            // executable and the file readable for all users.
            appCache.setExecutable(true, false);
            apkFile.setReadable(true, false);
            intent.setData(Uri.fromFile(apkFile));
         }

         // 268468224 is 0x10008000, which combines FLAG_ACTIVITY_NEW_TASK (0x10000000) and
         // FLAG_ACTIVITY_CLEAR_TASK (0x8000).
         intent.addFlags(268468224);
         this.startActivity(intent);
      } catch (Exception e) {
         Timber.tag("UpdateAppActivity").e(e, "Failed to install apk");
         ViewUtils.showToast(this, R.string.update_failed_to_install_apk);
      } finally {
         // Runs whether the installer started or an exception was caught, so this activity never
         // stays behind the installer.
         this.finish();
      }

   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Launch arguments carried in the intent extra; both fields must be non-null.
    */
   public static final class Args implements Parcelable {
      /**
       * Used when getParcelableExtra rebuilds Args from the intent.
       */
      public static final Parcelable.Creator CREATOR = new UpdateAppActivity.Args.ArgsCreator();
      public final String newApkUrl;
      public final String newVersionName;

      public Args(String newApkUrl, String newVersionName) {
         // Rejects null values, including ones from createFromParcel when readString returns null.
         if (newApkUrl == null) {
            Intrinsics.checkNotNullParameter(null, "newApkUrl");
            throw null;
         }
         if (newVersionName == null) {
            Intrinsics.checkNotNullParameter(null, "newVersionName");
            throw null;
         }
         this.newApkUrl = newApkUrl;
         this.newVersionName = newVersionName;
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public boolean equals(Object other) {
         label35: {
            if (this != other) {
               if (other instanceof Args) {
                  Args otherArgs = (Args)other;
                  // Value equality on both fields, compared null-aware through
                  // Intrinsics.areEqual.
                  if (Intrinsics.areEqual((Object)this.newApkUrl, (Object)otherArgs.newApkUrl) && Intrinsics.areEqual((Object)this.newVersionName,
                        (Object)otherArgs.newVersionName)) {
                     break label35;
                  }
               }

               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         String value = this.newApkUrl;
         int firstHash;
         if (value != null) {
            firstHash = value.hashCode();
         } else {
            firstHash = 0;
         }

         // Combines the two string hashes as 31*h1 + h2; for example, newApkUrl "a" (97) and
         // newVersionName "b" (98) give 97*31 + 98 = 3105.
         int result = firstHash * 31;
         value = this.newVersionName;
         int secondHash;
         if (value != null) {
            secondHash = value.hashCode();
         } else {
            secondHash = 0;
         }

         return result + secondHash;
      }

      @Override
      public String toString() {
         // Builds "Args(newApkUrl=..., newVersionName=" and passes the version name and a closing
         // parenthesis to CommonHelpers.appendTail.
         StringBuilder builder = CommonHelpers.newBuilder("Args(newApkUrl=").append(this.newApkUrl).append(", newVersionName=");
         String versionName = this.newVersionName;
         return CommonHelpers.appendTail(builder, versionName, ")");
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
         }
         // The write order (URL, then version name) must match the read order in
         // ArgsCreator.createFromParcel.
         parcel.writeString(this.newApkUrl);
         parcel.writeString(this.newVersionName);
      }

      public static final class ArgsCreator implements Parcelable.Creator {
         @Override
         public final Object createFromParcel(Parcel in) {
            if (in == null) {
               Intrinsics.checkNotNullParameter(null, "in");
               throw null;
            }
            // Reads the two strings in the order writeToParcel wrote them; the argument order
            // follows that sequence.
            return new UpdateAppActivity.Args(in.readString(), in.readString());
         }

         @Override
         public final Object[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new UpdateAppActivity.Args[size];
         }
      }
   }
}
