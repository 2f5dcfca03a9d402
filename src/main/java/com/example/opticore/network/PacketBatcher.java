/*
 * Collects actions from any thread into one lock-guarded list and runs them together, either on
 * every fifth call to tick() or whenever flush() is called. queue() and getPendingCount() touch
 * the list only while holding the lock. flush() empties the list under the lock, then runs the
 * copied actions after releasing it, logging and skipping any that throws.
 */
package com.example.opticore.network;

import com.example.opticore.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Concurrent-safe batcher. Groups small actions
 * into batched executions.
 */
public class PacketBatcher {

    @FunctionalInterface
    public interface BatchedAction {
        void execute();
    }

    private static final ReentrantLock LOCK = new ReentrantLock();
    private static final List<BatchedAction> PENDING_ACTIONS = new ArrayList<>(64);
    private static int tickCounter = 0;
    private static final int FLUSH_INTERVAL = 5;

    /**
     * Queue an action for batched execution.
     */
    public static void queue(BatchedAction action) {
        LOCK.lock();
        try {
            PENDING_ACTIONS.add(action);
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Tick the batcher.
     * Every FLUSH_INTERVAL ticks, batched actions are flushed.
     */
    public static void tick() {
        tickCounter++;
        // The counter climbs 1 to 4 and returns early; the fifth call resets it to 0 and flushes.
        if (tickCounter < FLUSH_INTERVAL) return;
        tickCounter = 0;
        flush();
    }

    /**
     * Manually flush all pending batched actions.
     */
    public static void flush() {
        LOCK.lock();
        List<BatchedAction> batch;
        try {
            if (PENDING_ACTIONS.isEmpty()) return;
            // The list is copied and cleared under the lock, so actions queued while this batch
            // runs land in the next flush instead of changing the list being iterated.
            batch = new ArrayList<>(PENDING_ACTIONS);
            PENDING_ACTIONS.clear();
        } finally {
            LOCK.unlock();
        }

        // Runs in queue order without the lock, so a slow action does not block queue().
        for (BatchedAction action : batch) {
            try {
                action.execute();
            } catch (Exception e) {
                LoggerUtil.warn("PacketBatcher action failed: " + e.getMessage());
            }
        }
    }

    /**
     * Get the number of pending actions.
     */
    public static int getPendingCount() {
        LOCK.lock();
        try {
            return PENDING_ACTIONS.size();
        } finally {
            LOCK.unlock();
        }
    }
}
