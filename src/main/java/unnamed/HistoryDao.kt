package unnamed

/** DAO of `last_played_positions` (TvPlayerDatabase.getHistoryDao()); no caller reads or writes it through a DAO yet. */
interface HistoryDao
