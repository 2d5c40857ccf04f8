package unnamed

/** DAO of `channel_manual_positions` (TvPlayerDatabase.getSettingsDao()); no caller reads or writes it through a DAO yet. */
interface SettingsDao
