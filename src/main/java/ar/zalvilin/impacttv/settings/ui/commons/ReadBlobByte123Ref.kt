/*
 * Wraps readBlobByte123 as a function object usable as a blobKey argument.
 */
package ar.zalvilin.impacttv.settings.ui.commons

import ar.zalvilin.core.util.readBlobByte123 as f123

object ReadBlobByte123Ref : (Int) -> Int by ::f123
