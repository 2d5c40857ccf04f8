package unnamed

/** An item that CommonHelpers.concat writes by its text. */
interface ItemSource
