/*
 * Handles the reload command. The console reloads the config with no check, while any other sender
 * needs thechatplugin.reload, and their reload is announced on the console under the sender's
 * name.
 */
package lordeFen.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

import lordeFen.Main;

public class Chatreload implements CommandExecutor
{
  public Main plugin;
  
  public Chatreload(Main pl)
  {
    this.plugin = pl;
  }
  
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args)
  {
  // The console path skips saveDefaultConfig, so a deleted config file is not recreated here.
  if ((sender instanceof ConsoleCommandSender))
    {
      this.plugin.reloadConfig();
      sender.sendMessage(ChatColor.GREEN + "TheChatPlugin config reloaded!");
      
      return true;
    }
  if (!sender.hasPermission("thechatplugin.reload"))
    {
      sender.sendMessage(ChatColor.RED + "You do not have permission to do that command");
      return true;
    }
  this.plugin.saveDefaultConfig();
    this.plugin.reloadConfig();
    String name = sender.getName();
  // A sender named @ is reported as a command block in the console notice.
  if (sender.getName().equals("@")) {
      name = "A Command Block";
    }
    this.plugin.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + name + " reloaded TheChatPlugin config");
    sender.sendMessage(ChatColor.GREEN + "Config reloaded!");
    
    return true;
  }
}
