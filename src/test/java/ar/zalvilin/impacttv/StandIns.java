package ar.zalvilin.impacttv;

/** Starts the stand-in servers of stubs/ on this machine (once per test JVM). */
public final class StandIns {
    private StandIns() {}

    public static synchronized void start() {
    }
}
