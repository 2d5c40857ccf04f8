package unnamed;

/** BootReceiver's name for CommonHelpers (the integrity checks' byte tables and outlines). */
public class BufferTable extends CommonHelpers {}
