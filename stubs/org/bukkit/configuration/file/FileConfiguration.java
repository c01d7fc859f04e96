// Stand-in for the Bukkit API: YAML settings read by dotted paths; a section is one too.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileConfiguration
{
  public Map<String, Object> map;
  public FileConfiguration(Map<String, Object> map) { this.map = map; }

  Object get(String path)
  {
    Object o = this.map;
    for (String key : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
    return o;
  }

  public String getString(String path) { Object o = get(path); return o == null ? null : o.toString(); }
  public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
  public FileConfiguration getConfigurationSection(String path) { Object o = get(path); return o instanceof Map ? new FileConfiguration((Map<String, Object>) o) : null; }
  /**
   * The deep flag is ignored and only top-level keys are returned; in Bukkit, true also lists
   * nested paths.
   */
  public Set<String> getKeys(boolean deep) { return this.map.keySet(); }

  public List<String> getStringList(String path)
  {
    List<String> list = new ArrayList<>();
    Object o = get(path);
    if (o instanceof List) for (Object e : (List<?>) o) list.add(String.valueOf(e));
    return list;
  }
}
