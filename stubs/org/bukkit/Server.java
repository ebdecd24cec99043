// Stand-in for the game server and its plug-in manager
package org.bukkit;

import com.vexsoftware.votifier.model.*;
import java.lang.reflect.Method;
import java.util.*;
import me.tom.SimpleHTTP.SimpleHTTP;
import org.bukkit.event.*;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, Object plugin) { listeners.add(listener); }

    /**
     * Handlers run without priorities, and a handler's exception propagates wrapped, where Bukkit
     * logs it.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        SimpleHTTP plugin = new SimpleHTTP();
        plugin.onEnable();
        for (String arg : args) {
            String[] vote = arg.split(",");
            plugin.getServer().callEvent(new VotifierEvent(new Vote(vote[0], vote[1], vote[2])));
        }
        plugin.onDisable();
    }
}
