package unnamed

/** How [GroupOptionsRepository.update] applies a sorting: REPLACE keeps the old one as the previous sorting. */
enum class UpdateMode { REPLACE }
