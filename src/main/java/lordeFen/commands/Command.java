/*
 * Runs /command using Chat's getPlayer checks under thechatplugin.command, then makes the named
 * player perform the remaining words, so that player's own permissions apply.
 */
package lordeFen.commands;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command
  extends Chat
{
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args)
  {
    Player p = getPlayer(sender, args, "command", "command");
    if (p != null) {
      p.performCommand(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
    }
    return true;
  }
}
