// Stand-in for Bukkit's JavaPlugin: the server that loaded the plug-in, its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
    private Server server;
    private File configFile;
    private YamlConfiguration config;

    public void init(Server server, File dataFolder)
    {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable()
    {
    }

    public Server getServer()
    {
        return server;
    }

    public YamlConfiguration getConfig()
    {
        if (config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig()
    {
        try (Reader reader = Files.newBufferedReader(configFile.toPath()))
        {
            config = new YamlConfiguration(new Yaml().load(reader));
        }
        catch (IOException e)
        {
            // A missing or unreadable config.yml throws here, where Bukkit loads an empty config
            // backed by the jar's defaults.
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig()
    {
        try
        {
            if (!configFile.exists())
            {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
