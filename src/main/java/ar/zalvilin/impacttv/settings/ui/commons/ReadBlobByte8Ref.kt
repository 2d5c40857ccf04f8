/*
 * Wraps readBlobByte8 as a function object usable as a blobKey argument.
 */
package ar.zalvilin.impacttv.settings.ui.commons

import ar.zalvilin.core.util.readBlobByte8 as f8

object ReadBlobByte8Ref : (Int) -> Int by ::f8
