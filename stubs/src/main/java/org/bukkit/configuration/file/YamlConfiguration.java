// Stand-in for Bukkit's YAML configuration: parsed YAML read by dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Set;

public class YamlConfiguration
{
    private final Map<String, Object> values;

    public YamlConfiguration(Map<String, Object> values)
    {
        this.values = values;
    }

    public YamlConfiguration options()
    {
        return this;
    }

    public void copyDefaults(boolean value)
    {
    }

    private Object get(String path)
    {
        Object value = values;
        for (String key : path.split("\\."))
        {
            value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
        }
        return value;
    }

    public YamlConfiguration getConfigurationSection(String path)
    {
        return get(path) instanceof Map<?, ?> section ? new YamlConfiguration((Map<String, Object>)section) : null;
    }

    public Set<String> getKeys(boolean deep)
    {
        // The deep flag is ignored: only top-level keys come back, where Bukkit with true also
        // lists nested paths.
        return values.keySet();
    }

    public boolean contains(String path)
    {
        return get(path) != null;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    public int getInt(String path, int def)
    {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    public double getDouble(String path, double def)
    {
        return get(path) instanceof Number number ? number.doubleValue() : def;
    }
}
