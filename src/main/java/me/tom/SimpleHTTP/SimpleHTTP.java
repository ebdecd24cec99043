package me.tom.SimpleHTTP;

import com.github.kevinsawicki.http.HttpRequest;
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;
import net.iharder.Base64;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;

public class SimpleHTTP extends JavaPlugin implements Listener{
    public Logger log;
    public final Logger logger = Logger.getLogger("Minecraft");
    
    // Stores data from config so VotifierEvent doesn't need
    // to get it every time a vote occurs
    String url = "";
    String request = "";
    String requestToken = "";
    String messageBroadcast = "";
    boolean broadcast = true;
    
    // Fired when plugin is enabled
    @Override
    public void onEnable() {
        log = this.getLogger();
        
        // Register the plugin's events
        getServer().getPluginManager().registerEvents(this, this);
                
        // Generate config file if it doesn't exist
        FileConfiguration config = getConfig();
        config.addDefault("request.url", "http://example.com/doVote.php");
        config.addDefault("request.requestToken", "pleaseChangeMe");
        config.addDefault("config.broadcast", true);
        // %n becomes the voter's username and %s the service name. For example, Alex voting on a
        // service named X turns into "&eAlex has just voted for the server on X!", and the &e is
        // then converted to a colour code.
        config.addDefault("config.messageBroadcast", "&e%n has just voted for the server on %s!");
           
        // copyDefaults copies the defaults above into the loaded config, so the saveConfig call
        // below writes any missing keys to config.yml without overwriting values the admin has
        // already set.
        config.options().copyDefaults(true);
        saveConfig();
        
        // Load config file
        url = this.getConfig().getString("request.url");
        // These values are read only here, so edits to config.yml take effect on the next enable.
        requestToken = this.getConfig().getString("request.requestToken");
        broadcast = this.getConfig().getBoolean("config.broadcast");
        messageBroadcast = this.getConfig().getString("config.messageBroadcast");
    }
    
    // Fired when plugin is disabled
    @Override
    public void onDisable(){
		reloadConfig();
		saveConfig();
    }
	
	/////////////////////////// 
    /// EVENT HANDLERS
    //////////////////////////
	
	// Fired when a successful vote is received from Votifier
	@EventHandler
    public void onVotifierEvent(VotifierEvent event) {
	    Vote vote = event.getVote();
		
		// Build request to link server with new votes
		JSONObject obj = new JSONObject();
        obj.put("key", requestToken);
        obj.put("username", vote.getUsername());
        obj.put("service", vote.getServiceName());
        obj.put("ip", vote.getAddress());
        obj.put("timestamp", vote.getTimeStamp());
        
		// Send request and get response
        Map<String,String> data = new HashMap<String, String>();
        // The whole JSON object, including the token, travels as a single form field named
        // "request".
        data.put("request", obj.toString());
        
        // body() waits for the response and returns it as a string.
        new Thread(() -> {
            String response = HttpRequest.post(this.url)
								.form(data)
								.body();
        
		    // Log the response
            getLogger().info("Vote request sent. Response: " + response);
        }).start();
        
		// Process and broadcast vote message if enabled
        if (broadcast){Bukkit.broadcastMessage( ChatColor.translateAlternateColorCodes('&', messageBroadcast
                                                    .replace("%n", vote.getUsername())
                                                    .replace("%s", vote.getServiceName())
                                                )
                                            );
        }
    }
    
    
	/////////////////////////// 
    /// OTHER FUNCTIONS
    //////////////////////////
	
    // Base64 encoding of a string
    private String b64(String toEncrypt) {
        try {
            return Base64.encodeObject(toEncrypt);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Callers get null when encoding fails.
        return null;
    }
}
