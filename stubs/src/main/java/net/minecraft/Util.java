package net.minecraft;

import java.net.URI;

/** Stand-in for Minecraft's Util: the platform that opens addresses (no browser here, so it prints them). */
public class Util {
    public static OS getPlatform() { return OS.UNKNOWN; }

    public enum OS {
        UNKNOWN;

        public void openUri(URI uri) { System.out.println("Opening " + uri); }
    }
}
