// Stand-in for Bukkit: a broadcast goes to the server console
package org.bukkit;

public final class Bukkit {
    public static void broadcastMessage(String message) {
        System.out.println(message);
    }
}
