/* Stand-in for the app's missing native library "native-lib": BaseTvPlayerApplication loads it
 * with System.loadLibrary, and no native method exists in the project, so it is empty. */
