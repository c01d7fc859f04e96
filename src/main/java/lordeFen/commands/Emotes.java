/*
 * Lists every top-level emote key in the config next to its text, with & colour codes translated,
 * one message per emote.
 */
package lordeFen.commands;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

import lordeFen.Main;

public class Emotes
  implements CommandExecutor
{
  public Main plugin;
  
  public Emotes(Main pl)
  {
    this.plugin = pl;
  }
  
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args)
  {
	  // Any other label gets no output but still returns true, so Bukkit shows no usage message.
	  if (!label.equalsIgnoreCase("emotes") && !label.equalsIgnoreCase("thechatplugin:emotes")) return true;
    // The config is fetched on each call, so a reload shows new emotes at once.
    FileConfiguration config = this.plugin.getConfig();
    Set<String> emotes = config.getConfigurationSection("emotes").getKeys(false);
    for (String emote : emotes) {
      sender.sendMessage(ChatColor.GRAY + emote + ChatColor.DARK_GRAY + " | " + ChatColor.GRAY + 
        ChatColor.translateAlternateColorCodes('&', config.getString("emotes." + emote)));
    }
    return true;
  }
}
