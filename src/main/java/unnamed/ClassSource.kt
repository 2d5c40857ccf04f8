package unnamed

/** An object whose runtime class name CommonHelpers.appendClassName writes. */
interface ClassSource
