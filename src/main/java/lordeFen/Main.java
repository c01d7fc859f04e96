/*
 * Bukkit plugin entry point that wires the chat plugin together. On enable it registers the chat
 * listener and four command executors, writes the bundled config if none exists and reads it, then
 * registers permission nodes under the thechatplugin. prefix. Those nodes come from a fixed list
 * plus one per top-level key of the config's emotes section. The config must be loaded before
 * registerPermissions runs, because the emote nodes are read from it.
 */
package lordeFen;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import lordeFen.commands.Chat;
import lordeFen.commands.Chatreload;
import lordeFen.commands.Command;
import lordeFen.commands.Emotes;
import lordeFen.events.PlayerChatEvent;

public class Main
  extends JavaPlugin
{
  public Main pl;
  /**
   * Permission suffixes without the thechatplugin. prefix, collected by registerPermissions.
   */
  public List<String> perms = new ArrayList();
  
  public void onEnable()
  {
    Logger l = getLogger();
    PluginDescriptionFile pdf = getDescription();
    

    l.info(pdf.getName() + " has been enabled! made by: ExampleAuthor V" + pdf.getVersion());
    
    registerEvents();
    registerCommands();
    
    // saveDefaultConfig only writes the default file when none exists; reloadConfig then rereads
    // the file from disk.
    saveDefaultConfig();
    reloadConfig();
    
    registerPermissions();
    
    this.pl = this;
  }
  
  public void onDisable()
  {
    Logger l = getLogger();
    PluginDescriptionFile pdf = getDescription();
    

    l.info(pdf.getName() + " has been disabled! made by: ExampleAuthor V" + pdf.getVersion());
  }
  
  private void registerEvents()
  {
    PluginManager pm = getServer().getPluginManager();
    pm.registerEvents(new PlayerChatEvent(this), this);
  }
  
  private void registerCommands()
  {
    getCommand("chatreload").setExecutor(new Chatreload(this));
    getCommand("emotes").setExecutor(new Emotes(this));
    getCommand("chat").setExecutor(new Chat());
    getCommand("command").setExecutor(new Command());
  }
  
  private void registerPermissions()
  {
    String[] preperm = {
      "style.allcolors", 
      "style.allformat", 
      "reload", 
      

      "style.black", 
      "style.dark_blue", 
      "style.dark_green", 
      "style.dark_aqua", 
      "style.dark_red", 
      "style.dark_purple", 
      "style.gold", 
      "style.gray", 
      "style.dark_gray", 
      "style.blue", 
      "style.green", 
      "style.aqua", 
      "style.red", 
      "style.light_purple", 
      "style.yellow", 
      "style.white", 
      

      "style.bold", 
      "style.italic", 
      "style.underline", 
      "style.strikethrough", 
      "style.magic", 
      "style.reset", 
      "style.smart", 
      

      "emotes.allemotes", 
      


      "chat", 
      "command" };
    for (String entry : preperm)
    {
      this.perms.add(entry);
    }
    // Requires an emotes section in the config. Only its top-level keys become nodes, so an emote
    // key smile yields emotes.smile.
    Set<String> emotes = getConfig().getConfigurationSection("emotes").getKeys(false);
    for (String key : emotes) {
      this.perms.add("emotes." + key);
    }
    PluginManager pm = getServer().getPluginManager();
    for (String permName : this.perms)
    {
      // For example style.gold becomes thechatplugin.style.gold, which is the node PlayerChatEvent
      // checks before turning a colour code gold.
      Permission perm = new Permission("thechatplugin." + permName);
      
      pm.addPermission(perm);
    }
  }
}
