package com.example.opticore.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The mod's background worker thread: runs queued culling work off the render thread.
 */
public class CullWorker {

    private static final BlockingQueue<Runnable> TASKS = new LinkedBlockingQueue<>();
    private static Thread thread = null;

    public static synchronized void start() {
        if (thread != null) return;
        thread = new Thread(CullWorker::run, "Opticores Cull Worker");
        thread.setDaemon(true);
        thread.start();
    }

    private static void run() {
        try {
            while (true) TASKS.take().run();
        } catch (InterruptedException e) {
            // The game is closing
        }
    }
}
