package unnamed

/** DAO of `tvg_sources` (TvPlayerDatabase.getScheduleDao()); no caller reads or writes it through a DAO yet. */
interface ScheduleDao
