/*
 * Runs callables on an executor the caller passes in. executeWithCallback posts the result back
 * through a Handler, and waitForResult blocks until a timeout. createThreadPool builds a
 * one-thread pool whose worker, made by NamedThreadFactory, sets itself to the given Android
 * priority before it runs any task.
 */
package app.fonts;

import android.os.Handler;
import android.os.Process;

import k0.a_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class TypefaceExecutors {

    /**
     * Core size 0 with max 1 and an unbounded queue gives at most one worker. Tasks run one at a
     * time in submission order, and because the queue never fills, the pool never grows past one
     * thread.
     */
    static ThreadPoolExecutor createThreadPool(final String threadName, int threadPriority, int keepAliveTime) {
        ThreadFactory factory = new NamedThreadFactory(threadName, threadPriority);

        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                0 /* core threads */,
                1 /* max threads */,
                keepAliveTime,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>() /* work queue */,
                factory
        );
        // Lets the idle worker exit after keepAliveTime ms. The JDK rejects this call with
        // IllegalArgumentException when keepAliveTime is zero or negative.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private static class NamedThreadFactory implements ThreadFactory {

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable run, String name, int priority) {
                super(run, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // The priority is set here rather than in the constructor because
                // Process.setThreadPriority(int) applies to the calling thread, and that is the
                // new thread only once run starts.
                Process.setThreadPriority(priority);
                super.run();
            }
        }

        private String threadName;
        private int threadPriority;

        NamedThreadFactory(String name,int priority) {
            threadName = name;
            threadPriority = priority;
        }

        @Override
        public Thread newThread(Runnable run) {
            return new PriorityThread(run, threadName,threadPriority);
        }
    }

    private static class CallbackRunnable<T> implements Runnable {
        private Callable<T> callable;
        private a_2<T> callback;
        private Handler handler;

        CallbackRunnable(Handler h,Callable<T> c,a_2<T>cb) {
            callable = c;
            callback = cb;
            handler = h;
        }
        @Override
        public void run() {
            T result = null;
            // Any exception from the callable is dropped, so the callback then receives null.
            try {
                result = callable.call();
            } catch (Exception e) {}

            final a_2<T> finalCallback = callback;
            final T finalResult = result;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finalCallback.a(finalResult);
                }
            });
        }
    }

    static <T> void executeWithCallback(Executor executor, Callable<T> callable, a_2<T> callback) {
        Handler handler = MainThreadHandler.get();
        executor.execute(new CallbackRunnable<T>(handler,callable,callback));
    }

    static <T> T waitForResult(ExecutorService executor, Callable<T> callable, int millis) throws InterruptedException {
        final Future<T> future = executor.submit(callable);
        try {
            return future.get(millis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            // A timeout surfaces as InterruptedException, so callers handle it like an interrupt.
            // The ExecutionException above is rethrown unchecked.
            throw new InterruptedException("timeout");
        }
    }
}
