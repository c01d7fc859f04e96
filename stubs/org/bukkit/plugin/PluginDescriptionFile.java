// Stand-in for the Bukkit API: the plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
  public Map<String, Object> map;
  /**
   * Missing required keys pass; Bukkit rejects them.
   */
  public PluginDescriptionFile(InputStream in) { this.map = new Yaml().load(in); }
  public String getName() { return (String) this.map.get("name"); }
  public String getVersion() { return String.valueOf(this.map.get("version")); }
}
