// Stand-in for the Bukkit API: a plug-in with its plugin.yml, server and config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
  public PluginDescriptionFile description;
  public Server server;
  public FileConfiguration config;

  public void onEnable() {}
  public void onDisable() {}
  public PluginDescriptionFile getDescription() { return this.description; }
  public Logger getLogger() { return Logger.getLogger(this.description.getName()); }
  public Server getServer() { return this.server; }
  public Command getCommand(String name) { return this.server.commands.get(name); }
  public FileConfiguration getConfig() { if (this.config == null) reloadConfig(); return this.config; }
  File file() { return new File("plugins/" + this.description.getName(), "config.yml"); }

  public void saveDefaultConfig()
  {
    if (file().exists()) return;
    file().getParentFile().mkdirs();
    try { Files.copy(getClass().getResourceAsStream("/config.yml"), file().toPath()); }
    catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public void reloadConfig()
  {
    try (InputStream in = file().exists() ? new FileInputStream(file()) : getClass().getResourceAsStream("/config.yml"))
    {
      // Holds file values only. Bukkit's reloadConfig also sets the jar's config.yml as defaults
      // for keys the file lacks.
      this.config = new FileConfiguration(new Yaml().load(in));
    }
    catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
