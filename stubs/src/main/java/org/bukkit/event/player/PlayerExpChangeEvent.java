// Stand-in for Bukkit's PlayerExpChangeEvent: fired when a player's experience changes.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerExpChangeEvent
{
    private final Player player;

    public PlayerExpChangeEvent(Player player)
    {
        this.player = player;
    }

    public Player getPlayer()
    {
        return player;
    }
}
