package utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background thread for database reads: one worker, tasks run in the order given. */
public class AppExecutors {
    private static AppExecutors instance;
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) instance = new AppExecutors();
        return instance;
    }

    public Executor background() {
        return background;
    }

    public Executor backgroundExecutor() {
        return background;
    }
}
