/*
 * Runs /chat: getPlayer checks the sender's permission, the argument count and that the first
 * argument names an online player, and then the other words are joined and said as that player's
 * chat line. On any failed check getPlayer sends the sender one red message and returns null.
 */
package lordeFen.commands;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Chat
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args)
  {
    Player p = getPlayer(sender, args, "chat", "message");
    if (p != null) {
      // Drops the player name and rejoins the rest with single spaces, e.g. "/chat Steve hello
      // there" makes Steve say "hello there".
      p.chat(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
    }
    // Returns true even on a refusal, so Bukkit never prints plugin.yml usage and only getPlayer's
    // messages appear.
    return true;
  }
  
  // Checks the sender's permission and the arguments, and finds the online player named first
  protected Player getPlayer(CommandSender sender, String[] args, String name, String what)
  {
    if (!sender.hasPermission("thechatplugin." + name))
    {
      sender.sendMessage(ChatColor.RED + "You do not have permission to do that command");
      return null;
    }
    // A player name plus at least one word is needed, so "/command Steve" gets the usage line.
    if (args.length < 2)
    {
      sender.sendMessage(ChatColor.RED + "Usage: /" + name + " <player> <" + what + ">");
      return null;
    }
    Player p = Bukkit.getPlayer(args[0]);
    if (p == null) {
      sender.sendMessage(ChatColor.RED + args[0] + " is not online");
    }
    return p;
  }
}
