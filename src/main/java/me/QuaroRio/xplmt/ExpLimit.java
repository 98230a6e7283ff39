/*
 * Reads limit settings from the plugin configuration on every call, so a config reload takes
 * effect without rebuilding this object. Named limits sit under limits.<name> with type, limit and
 * message keys, and a fallback cap sits under default with type, exp and level keys.
 */
package me.QuaroRio.xplmt;

import java.util.Set;

import org.bukkit.entity.Player;

public class ExpLimit
{
   
    /**
     * A missing or unrecognised type string maps to DEFAULT.
     */
    public enum  LimitType
    {
        EXP,
        LEVEL,
        DEFAULT
    }
    ExpLimiterCore plugin;
    public ExpLimit(ExpLimiterCore plugin)
    {
        this.plugin = plugin;
    }
    public Set<String> listLimits()
    {

       return plugin.getConfig().getConfigurationSection("limits").getKeys(false);
        
    }

    public int getExpLimit(String limit, int def)
    {

        return plugin.getConfig().getInt("limits."+limit+ ".limit",def);
    }

    public int getLevelLimit(String limit, int def )
    {
        // Reads the same limits.<name>.limit key as getExpLimit; the type key decides how that
        // number is applied.
        return plugin.getConfig().getInt("limits."+ limit + ".limit", def);
    }

    public ExpLimit.LimitType getLimitType(String limit)
    {
        // equalsIgnoreCase returns false for a null argument, so a missing type key yields
        // DEFAULT.
        if("exp".equalsIgnoreCase(plugin.getConfig().getString("limits." + limit + ".type")))
        {
            return ExpLimit.LimitType.EXP;
        }
        else if("level".equalsIgnoreCase(plugin.getConfig().getString("limits." + limit + ".type")))
        {
            return ExpLimit.LimitType.LEVEL;
        }
        return ExpLimit.LimitType.DEFAULT;


    }

    public String getLimitMessage(String limit, Player player)
    {
        if(plugin.getConfig().contains("limits." + limit+".message"))
        {
            String msg =  plugin.getConfig().getString("limits." + limit  +".message");
            // The placeholder is replaced before ampersands become section signs; in the other
            // order it would read §player§ and never match.
            msg = msg.replaceAll("&player&", player.getName());
            msg = msg.replaceAll("&", "§");
            return msg;
        }

        // Null signals that this limit has no message key.
        return null;
    }

    public ExpLimit.LimitType getDefaultLimitType()
    {
        if("exp".equalsIgnoreCase(plugin.getConfig().getString("default.type")))
        {
            return ExpLimit.LimitType.EXP;
        }
        else if("level".equalsIgnoreCase(plugin.getConfig().getString("default.type")))
        {
            return ExpLimit.LimitType.LEVEL;
        }
        return ExpLimit.LimitType.DEFAULT;
    }

    public float getDefaultExpLimit()
    {
        return (float)plugin.getConfig().getDouble("default.exp", 0.0);
    }

    public int getDefaultLevelLimit()
    {
        return plugin.getConfig().getInt("default.level", 0);
    }
}
