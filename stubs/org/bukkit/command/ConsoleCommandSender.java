// Stand-in for the Bukkit API: the server's console, which may do everything.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender
{
  public ConsoleCommandSender() { super("console"); }
  public boolean hasPermission(String permission) { return true; }
}
