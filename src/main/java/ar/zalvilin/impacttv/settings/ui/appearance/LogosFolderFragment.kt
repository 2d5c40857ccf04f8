/*
 * Lets the user pick the folder that logos are read from, on a Leanback guided-step screen, by
 * typing a path or by choosing a folder in a file picker once read-storage permission is granted.
 * A path from the picker goes into the editable row's description. Pressing OK trims that
 * description and writes it to AppSettings.value. Both when the rows are built and when OK is
 * pressed, the code first runs checks against shared IntegrityState data: blob bytes,
 * signing-certificate bytes, a reflective look at the application context class, and one character
 * of the session key. The blobValid and signatureValid flags these checks clear decide whether the
 * real path or an empty string is shown and saved.
 */
package ar.zalvilin.impacttv.settings.ui.appearance

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import ar.zalvilin.core.util.readBlobByte127 as f127
import ar.zalvilin.core.util.readBlobByte128 as f128
import ar.zalvilin.core.util.hasReadStoragePermission
import ar.zalvilin.core.util.isIntegrityCheckSkipped
import ar.zalvilin.core.util.loadIntegrityBlob
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import unnamed.AppSettings
import unnamed.ByteArrayScrambler
import androidx.core.content.ContextCompat
import unnamed.FeatureFlags
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import unnamed.IntegrityState
import ar.zalvilin.impacttv.R
import unnamed.AppConfig as SessionState
import unnamed.appContext
import unnamed.openFilePicker
import unnamed.x70

/**
 * Shows two guided rows (the editable path and "select folder") and two buttons (OK and Cancel),
 * told apart by the ids in the companion object.
 */
class LogosFolderFragment : BaseGuidedStepFragment() {

    /**
     * Only a folder result with RESULT_OK is handled, so a cancelled picker leaves the typed path
     * as it was. The row gets the path part of the returned Uri, so a missing Intent or Uri sets a
     * null description.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_FOLDER && resultCode == Activity.RESULT_OK) {
            val position = findActionPositionById(ACTION_ID_ENTER_PATH)
            with(actions[position]) {
                description = data?.data?.path
            }
            // The description was changed on the existing action object, so the list must be told
            // to rebind that row before it is redrawn.
            notifyActionChanged(position)
            guidedButtonActionsStylist.setSelectedPosition(findButtonActionPositionById(
                ID_OK))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the first grant result is read, since requestStoragePermission asks for one permission.
     * On a grant it calls requestStoragePermission again, which now finds the permission and opens
     * the picker. A denial or an empty result, which is what a cancelled request returns, does
     * nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSIONS
            && grantResults.isNotEmpty()
            && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission()
        }
    }

    /**
     * The guidance has a title, a description, an empty breadcrumb and a folder icon.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            getString(R.string.settings_logos_folder),
            getString(R.string.settings_logos_folder_description),
            "",
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_folder_image_white))
    }

    /**
     * The stored path is read before the checks run, but it is shown only if blobValid and
     * signatureValid are both still true after them.
     */
    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        val folderValue = AppSettings.value

        // Integrity checks; a failed check hides the stored folder path.
        val blobCheckEnabled = !isIntegrityCheckSkipped()
        if (blobCheckEnabled) {
            appContext.resources
            if (2 != 2) {
                IntegrityState.blobValid = false
            }
        }
        // loadBlob is true only when no blob is cached and the checks are not skipped. With the
        // checks skipped and no blob, the comparison at 88 is not reached.
        val loadBlob = IntegrityState.blob == null && blobCheckEnabled
        if (IntegrityState.blob == null && loadBlob) {
            // This is double-checked loading: the outer null test avoids taking the lock once the
            // blob is loaded, and the inner test stops a second load when another thread stored it
            // while this one waited.
            synchronized(IntegrityState.blobLock) {
                if (IntegrityState.blob == null) {
                    IntegrityState.storeBlob(loadIntegrityBlob())
                }
            }
        }
        // Byte 44 must equal a fixed value, and f127(44) must equal byte 51 read as unsigned plus
        // 82. For example, if byte 51 is -1, it masks to 255, so f127(44) must return 337. Any
        // mismatch clears blobValid.
        if (IntegrityState.blob != null || loadBlob) {
            val blobCheck: (Int) -> Int = ::f127
            val blob = IntegrityState.blob!!
            if (!(blob[44] == 38.toByte()
                        && blobCheck(44) == (IntegrityState.blob!![51].toInt() and 0xff) + 82)) {
                IntegrityState.blobValid = false
                val counter = IntegrityState.blobCounter
                IntegrityState.blobCounter = counter / (counter - 8)
                IntegrityState.blobCounter = IntegrityState.blob!![1672].toInt()
            }
        }

        val signatureCheckEnabled = !isIntegrityCheckSkipped()
        if (signatureCheckEnabled) {
            IntegrityState.resources.configuration
            if (2 != 2) {
                IntegrityState.signatureValid = false
            }
        }
        // This uses the same lazy, locked load as the blob, taking the certificate at
        // signatureIndex() in packageInfo().signatures.
        val loadSignature = IntegrityState.signatureBytes == null && signatureCheckEnabled
        if (IntegrityState.signatureBytes == null && loadSignature) {
            synchronized(IntegrityState.signatureLock) {
                if (IntegrityState.signatureBytes == null) {
                    val signature = IntegrityState.packageInfo().signatures[IntegrityState.signatureIndex()]
                    IntegrityState.storeSignature(signature.toByteArray())
                }
            }
        }
        // One byte of the cached certificate is compared with a fixed value, and a mismatch clears
        // signatureValid.
        if (IntegrityState.signatureBytes != null || loadSignature) {
            if (IntegrityState.signatureBytes!![318] != (-17).toByte()) {
                IntegrityState.signatureValid = false
                val counter = IntegrityState.signatureCounter
                IntegrityState.signatureCounter = counter / (counter - 12)
                IntegrityState.signatureCounter = IntegrityState.signatureBytes!![-5406].toInt()
            }
        }

        val contextCheckEnabled = !isIntegrityCheckSkipped()
        if (contextCheckEnabled) {
            IntegrityState.configuration
            if (2 != 2) {
                IntegrityState.contextValid = false
            }
        }
        // Under contextLock, and only while methodNames is null, this records facts about the
        // application context's class: its public methods, including inherited ones, the method
        // named by lookupMethodName(), the superclass simple name, and the class simple name. If
        // the class implements lookupInterface(), interfaceMarker() is added to the name set.
        val inspectContext = IntegrityState.methodNames == null && contextCheckEnabled
        if (IntegrityState.methodNames == null && inspectContext) {
            synchronized(IntegrityState.contextLock) {
                if (IntegrityState.methodNames == null) {
                    val context = appContext
                    val contextClass = context.javaClass
                    IntegrityState.matchedMethod = appContext.javaClass.methods
                        .firstOrNull { it.name == IntegrityState.lookupMethodName() }
                    IntegrityState.superclassName = contextClass.superclass?.simpleName
                    val names = appContext.javaClass.methods.map { it.name }.toHashSet()
                    if (appContext.javaClass.interfaces.any { it == IntegrityState.lookupInterface() }) {
                        names.add(IntegrityState.interfaceMarker())
                    }
                    IntegrityState.methodNames = names
                    IntegrityState.contextClassName = context.javaClass.simpleName
                    IntegrityState.matchedMethodCopy = IntegrityState.matchedMethod
                    IntegrityState.superclassNameCopy = IntegrityState.superclassName
                }
            }
        }
        // All three tests must pass. First, where the class name occurs in the superclass name
        // must equal signatureCounter minus blobCounter. If it does not occur, indexOf gives -1,
        // so this holds only when signatureCounter is one below blobCounter. Second, the name set
        // must lack excludedMethodName(). Third, the superclass name length must match. Any
        // failure clears contextValid and passes both payloads to the scrambling calls.
        if (IntegrityState.methodNames != null || inspectContext) {
            val superclassName = IntegrityState.superclassNameCopy!!
            val contextClassName = IntegrityState.contextClassName!!
            if (!(superclassName.indexOf(contextClassName) == IntegrityState.signatureCounter - IntegrityState.blobCounter
                        && !IntegrityState.methodNames!!.contains(IntegrityState.excludedMethodName())
                        && IntegrityState.superclassName!!.length == IntegrityState.superclassNameLength())) {
                IntegrityState.contextValid = false
                ByteArrayScrambler.scramble(IntegrityState.payload!!)
                x70.`֏`(IntegrityState.secondaryPayload!!)
            }
        }

        // getOrNull(3) makes a missing session, a null key or a key shorter than four characters
        // count as a mismatch. This check only clears keyValid; the path shown here does not
        // depend on it.
        if (FeatureFlags.keyCheckEnabled) {
            val keyChar = SessionState.current?.key()?.getOrNull(3)
            val expectedChar = IntegrityState.expectedKeyChar3()
            if (keyChar == null || keyChar != expectedChar) {
                IntegrityState.keyValid = false
            }
        }

        // The description is editable, so the path can be typed straight into this row. Pressing
        // enter is handled in onGuidedActionEditedAndProceed.
        with(GuidedAction.Builder(context)) {
            id(ACTION_ID_ENTER_PATH)
            title(R.string.settings_folder_path)
            description(if (IntegrityState.blobValid && IntegrityState.signatureValid) folderValue else "")
            descriptionEditable(true)
            actions.add(build())
        }
        // Clicking this row starts the permission and picker flow in requestStoragePermission.
        with(GuidedAction.Builder(context)) {
            id(ID_SELECT_FOLDER)
            title(R.string.settings_select_folder)
            actions.add(build())
        }
    }

    /**
     * The button ids 0 and 1 are separate from the row ids 100 and 101, so the two lookups never
     * collide. Cancel is left entirely to the base class.
     */
    override fun onCreateButtonActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        with(GuidedAction.Builder(context)) {
            id(ID_OK)
            title(R.string.ok)
            actions.add(build())
        }
        with(GuidedAction.Builder(context)) {
            id(ID_CANCEL)
            title(R.string.cancel)
            actions.add(build())
        }
    }

    /**
     * Only select-folder and OK are handled here, and every other id goes to the base class.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ID_SELECT_FOLDER -> requestStoragePermission()
            ID_OK -> {
                // Whatever the description holds at press time is what is saved, whether it was
                // typed or set by the picker.
                var folderValue = findActionById(ACTION_ID_ENTER_PATH).description.toString().trim()

                // Integrity checks; a failed check stores an empty folder path.
                val blobCheckEnabled = !isIntegrityCheckSkipped()
                if (blobCheckEnabled) {
                    appContext.resources
                    if (2 != 2) {
                        IntegrityState.blobValid = false
                    }
                }
                // These checks mirror the ones in onCreateActions, but they test secondaryBlob
                // with f128 and offsets 33 and 35 plus 15. For example, if byte 35 is 1, f128(33)
                // must return 16.
                val loadBlob = IntegrityState.secondaryBlob == null && blobCheckEnabled
                if (IntegrityState.secondaryBlob == null && loadBlob) {
                    synchronized(IntegrityState.blobLock) {
                        if (IntegrityState.secondaryBlob == null) {
                            IntegrityState.storeBlob(loadIntegrityBlob())
                        }
                    }
                }
                if (IntegrityState.secondaryBlob != null || loadBlob) {
                    val blobCheck: (Int) -> Int = ::f128
                    val blob = IntegrityState.secondaryBlob!!
                    if (!(blob[33] == (-16).toByte()
                                && blobCheck(33) == (IntegrityState.secondaryBlob!![35].toInt() and 0xff) + 15)) {
                        IntegrityState.blobValid = false
                        val counter = IntegrityState.blobCounter
                        IntegrityState.blobCounter = counter / (counter - 8)
                        IntegrityState.blobCounter = IntegrityState.secondaryBlob!![-528].toInt()
                    }
                }

                val signatureCheckEnabled = !isIntegrityCheckSkipped()
                if (signatureCheckEnabled) {
                    IntegrityState.resources.configuration
                    if (2 != 2) {
                        IntegrityState.signatureValid = false
                    }
                }
                // This always takes the first certificate, index 0, and compares byte 339 with a
                // fixed value. A mismatch clears signatureValid.
                val loadSignature = IntegrityState.firstSignatureBytes == null && signatureCheckEnabled
                if (IntegrityState.firstSignatureBytes == null && loadSignature) {
                    synchronized(IntegrityState.signatureLock) {
                        if (IntegrityState.firstSignatureBytes == null) {
                            val signature = IntegrityState.packageInfo().signatures[0]
                            IntegrityState.storeSignature(signature.toByteArray())
                        }
                    }
                }
                if (IntegrityState.firstSignatureBytes != null || loadSignature) {
                    if (IntegrityState.firstSignatureBytes!![339] != 13.toByte()) {
                        IntegrityState.signatureValid = false
                        val counter = IntegrityState.signatureCounter
                        IntegrityState.signatureCounter = counter / (counter - 12)
                        IntegrityState.signatureCounter = IntegrityState.firstSignatureBytes!![4407].toInt()
                    }
                }

                val contextCheckEnabled = !isIntegrityCheckSkipped()
                if (contextCheckEnabled) {
                    IntegrityState.configuration
                    if (2 != 2) {
                        IntegrityState.contextValid = false
                    }
                }
                val inspectContext = IntegrityState.methodNames == null && contextCheckEnabled
                if (IntegrityState.methodNames == null && inspectContext) {
                    synchronized(IntegrityState.contextLock) {
                        if (IntegrityState.methodNames == null) {
                            val context = appContext
                            val contextClass = context.javaClass
                            IntegrityState.matchedMethod = appContext.javaClass.methods
                                .firstOrNull { it.name == IntegrityState.lookupMethodName() }
                            IntegrityState.superclassName = contextClass.superclass?.simpleName
                            val names = appContext.javaClass.methods.map { it.name }.toHashSet()
                            if (appContext.javaClass.interfaces.any { it == IntegrityState.lookupInterface() }) {
                                names.add(IntegrityState.interfaceMarker())
                            }
                            IntegrityState.methodNames = names
                            IntegrityState.contextClassName = context.javaClass.simpleName
                            IntegrityState.matchedMethodCopy = IntegrityState.matchedMethod
                            IntegrityState.superclassNameCopy = IntegrityState.superclassName
                        }
                    }
                }
                // This is the same three-part test as in onCreateActions, except the name set is
                // tested against lookupMethodName() rather than excludedMethodName().
                if (IntegrityState.methodNames != null || inspectContext) {
                    val superclassName = IntegrityState.superclassNameCopy!!
                    val contextClassName = IntegrityState.contextClassName!!
                    if (!(superclassName.indexOf(contextClassName) == IntegrityState.signatureCounter - IntegrityState.blobCounter
                                && !IntegrityState.methodNames!!.contains(IntegrityState.lookupMethodName())
                                && IntegrityState.superclassName!!.length == IntegrityState.superclassNameLength())) {
                        IntegrityState.contextValid = false
                        ByteArrayScrambler.scramble(IntegrityState.payload!!)
                        x70.`֏`(IntegrityState.secondaryPayload!!)
                    }
                }

                // Here it is the key character at index 8 that is compared with
                // expectedKeyChar8(), and a short or missing key also fails.
                if (FeatureFlags.keyCheckEnabled) {
                    val keyChar = SessionState.current?.key()?.getOrNull(8)
                    val expectedChar = IntegrityState.expectedKeyChar8()
                    if (keyChar == null || keyChar != expectedChar) {
                        IntegrityState.keyValid = false
                    }
                }

                // If either flag is false, an empty string is stored instead of the entered path,
                // so the previous setting is replaced rather than kept.
                if (!(IntegrityState.blobValid && IntegrityState.signatureValid)) {
                    folderValue = ""
                }
                AppSettings.value = folderValue
                // The base class receives the click only after the value is stored, so whatever it
                // does already sees the new setting.
                super.onGuidedActionClicked(action)
            }
            else -> super.onGuidedActionClicked(action)
        }
    }

    /**
     * Pressing enter in the path row returns 0, which is the id of the OK button, so focus moves
     * there. Other rows keep the base behaviour.
     */
    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        return when (action.id) {
            ACTION_ID_ENTER_PATH -> 0
            else -> super.onGuidedActionEditedAndProceed(action)
        }
    }

    /**
     * The screen keeps no view references of its own, so there is nothing to release.
     */
    override fun onReleaseViews() {
        // Nothing to do.
    }

    /**
     * Without the permission, this requests READ_EXTERNAL_STORAGE, and the answer comes back
     * through onRequestPermissionsResult, which calls this method again. With the permission, it
     * opens the picker with the prompt title and an empty list, and the result arrives in
     * onActivityResult under REQUEST_CODE_FOLDER.
     */
    private fun requestStoragePermission() {
        when (hasReadStoragePermission()) {
            false -> requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_CODE_PERMISSIONS)
            else -> {
                val title: String = getString(R.string.settings_logos_folder_prompt)
                val descList: List<String> = emptyList()
                openFilePicker(title, true, descList, REQUEST_CODE_FOLDER)
            }
        }
    }

    /**
     * The two request codes send picker results and permission results to their own callbacks. The
     * action ids link the rows and buttons to the click and edit handlers.
     */
    companion object {
        private const val ID_OK = 0L
        private const val ID_CANCEL = 1L
        private const val ACTION_ID_ENTER_PATH = 100L
        private const val ID_SELECT_FOLDER = 101L

        private const val REQUEST_CODE_FOLDER = 0
        private const val REQUEST_CODE_PERMISSIONS = 1
    }
}
