/*
 * Declares two custom JFR event types, one for GPU draw calls and one for GC pauses, and records
 * draw-call events with their vertex and index counts.
 */
package com.example.opticore.profiler;

import jdk.jfr.Category;
import jdk.jfr.Event;
import jdk.jfr.Label;
import jdk.jfr.Name;
import jdk.jfr.StackTrace;

public class JfrIntegration {

    /**
     * Calling this loads this class; there is nothing else to set up.
     */
    public static void init() {
    }

    /**
     * Stack traces are not captured for draw-call events, while GC pause events keep the JFR
     * default.
     */
    @Name("com.example.opticore.DrawCall")
    @Label("GPU Draw Call")
    @Category({"OptiCore", "Rendering"})
    @StackTrace(false)
    public static class DrawCallEvent extends Event {
        @Label("Vertices")
        public int vertices;

        @Label("Indices")
        public int indices;
    }

    @Name("com.example.opticore.GCPause")
    @Label("GC Pause")
    @Category({"OptiCore", "Memory"})
    public static class GCPauseEvent extends Event {
        @Label("Action")
        public String action;

        @Label("Cause")
        public String cause;
    }

    public static void recordDrawCall(int vertices, int indices) {
        DrawCallEvent event = new DrawCallEvent();
        // Fields are set and the event committed only when an active recording has this event
        // enabled.
        if (event.isEnabled()) {
            event.vertices = vertices;
            event.indices = indices;
            event.commit();
        }
    }
}
