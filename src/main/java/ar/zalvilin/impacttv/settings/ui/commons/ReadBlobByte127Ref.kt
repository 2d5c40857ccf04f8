/*
 * Wraps readBlobByte127 as a function object usable as a blobKey argument.
 */
package ar.zalvilin.impacttv.settings.ui.commons

import ar.zalvilin.core.util.readBlobByte127 as f127

object ReadBlobByte127Ref : (Int) -> Int by ::f127
