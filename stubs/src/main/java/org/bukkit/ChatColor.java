// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, each printed as "§" and its code.
package org.bukkit;

public enum ChatColor
{
    GOLD,
    DARK_RED,
    WHITE;

    @Override
    public String toString()
    {
        return "§" + "64f".charAt(ordinal());
    }
}
