package app.dalrito.android;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The README's start: runs the app under Robolectric against the API stand-in (see StartRun). */
public class Start {
    public static void main(String[] args) {
        // The exit code is 0 only if every StartRun test passed, so scripts can check it. Failure
        // traces are printed first.
        Result result = JUnitCore.runClasses(StartRun.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
