// Stand-in for the Bukkit API: hands each event to the listeners' @EventHandler methods and keeps the permissions.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
  public Map<Method, Listener> handlers = new LinkedHashMap<>();
  public List<Permission> permissions = new ArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) this.handlers.put(m, listener);
  }

  public void callEvent(Object event) throws Exception
  {
    // Handlers run in registration order, not by priority, and one throw skips the rest, unlike
    // Bukkit.
    for (Map.Entry<Method, Listener> h : this.handlers.entrySet()) if (h.getKey().getParameterTypes()[0].isInstance(event)) h.getKey().invoke(h.getValue(), event);
  }

  public void addPermission(Permission permission) { this.permissions.add(permission); }
}
