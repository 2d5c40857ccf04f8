package ar.zalvilin.impacttv

import ar.zalvilin.core.BaseTvPlayerApplication

/**
 * The application class that the manifest names. Everything it does comes from
 * BaseTvPlayerApplication, whose initAppSettings casts the application to this class.
 */
class TvPlayerApplication : BaseTvPlayerApplication()
