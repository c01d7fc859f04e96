// Stand-in for the Bukkit API: whoever runs commands; what it is sent is kept and printed.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandSender
{
  public String name;
  public List<String> messages = new ArrayList<>();
  public CommandSender(String name) { this.name = name; }
  public String getName() { return this.name; }
  public void sendMessage(String message) { this.messages.add(message); System.out.println("[" + this.name + "] " + message); }
  public abstract boolean hasPermission(String permission);
}
