/*
 * Caps experience whenever a player gains some, reading limits through ExpLimit. Each limit whose
 * permission node the player holds is checked in turn: an EXP limit rebuilds total experience,
 * level and progress bar, and a LEVEL limit clamps the level. A DEFAULT-type or negative limit
 * falls through to the server-wide default cap instead.
 */
package me.QuaroRio.xplmt;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ExpLimiterCore extends JavaPlugin implements CommandExecutor, Listener
{
    public ExpLimiterCore()
    {

    }

    @Override
    public void onEnable()
    {
        // Writes the bundled config only when none exists yet, then registers this class for
        // experience change events.
        this.saveDefaultConfig();
        this.getConfig().options().copyDefaults(true);
        this.getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Built during construction with a reference back to this plugin; it keeps no config values
     * itself.
     */
    ExpLimit limiter = new ExpLimit(this);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {

        if(label.equalsIgnoreCase("explimiterreload") || label.equalsIgnoreCase("xplr"))
        {
            if(sender.hasPermission("explimit.admin.command"))
            {

                this.reloadConfig();
            }

        }

        // Always true, so no usage message is printed, even without permission.
        return true;
    }

    @EventHandler
    public void onPlayerExpChangeEvent(PlayerExpChangeEvent event)
    {
        Player player = event.getPlayer();

        // Bypass holders skip all checks; everyone else is tested against each configured limit
        // they hold a permission for.
        if(!player.hasPermission("explimit.admin.bypass"))
        {
            for(String limit: limiter.listLimits())
            {
                if(player.hasPermission("explimit." + limit))
                {
                    switch(limiter.getLimitType(limit))
                    {

                        case EXP:
                            if(limiter.getExpLimit(limit, 0) >= 0)
                            {


                                // Example: limit 100, total 90, gain 20 gives 110 > 100, so the
                                // total becomes 99 and the gain is cancelled.
                                if(player.getTotalExperience() + event.getAmount() > limiter.getExpLimit(limit, 0))
                                {
                                    // One below the limit, or zero for a zero limit; the gained amount
                                    // is dropped, as the server adds it after this.
                                    int total = Math.max(limiter.getExpLimit(limit, 0) - 1, 0);
                                    event.setAmount(0);

                                    // Level and progress are zeroed so the loop below can rebuild
                                    // them upward from level 0.
                                    player.setTotalExperience(total);
                                    player.setLevel(0);
                                    player.setExp(0.0f);

                                    // Rebuild level and progress bar from the capped total
                                    while (total > player.getExpToLevel())
                                    {
                                        // getExpToLevel depends on the current level, so the level
                                        // must rise inside the loop before the next subtraction.
                                        total = total - player.getExpToLevel();

                                        player.setLevel(player.getLevel() + 1);
                                    }

                                    player.setExp((float)total / player.getExpToLevel());





                                    if(limiter.getLimitMessage(limit, player) != null)
                                    {
                                        sendMessage(player, limiter.getLimitMessage(limit, player));
                                    }
                                }
                                // continue skips the default cap and moves on to the next limit; a
                                // negative limit reaches break instead.
                                continue;
                            }
                            break;
                        case LEVEL:
                            if(limiter.getLevelLimit(limit, 0) >= 0)
                            {

                                // This is the level before this event's gain is added. Example:
                                // limit 10, level 12 becomes 10.
                                if(player.getLevel() > limiter.getLevelLimit(limit, 0))
                                {

                                    player.setLevel(limiter.getLevelLimit(limit, 0));

                                    if(limiter.getLimitMessage(limit, player) != null)
                                    {
                                        sendMessage(player, limiter.getLimitMessage(limit, player));
                                    }
                                }
                                continue;
                            }
                            break;
                        case DEFAULT:
                            break;
                    }

                    // Reached only for a DEFAULT-type or negative named limit. A default type of
                    // DEFAULT has no case here, so nothing is capped.
                    switch(limiter.getDefaultLimitType())
                    {
                        case EXP:
                            if(limiter.getDefaultExpLimit() > 0)
                            {
                                // getExp is the progress-bar fraction, so this caps progress
                                // within the current level, not total experience.
                                if(player.getExp() >= limiter.getDefaultExpLimit())
                                {
                                    player.setExp(limiter.getDefaultExpLimit());
                                }
                            }
                            break;
                        case LEVEL:
                            if(limiter.getDefaultLevelLimit() > 0)
                            {
                                if(player.getLevel() >= limiter.getDefaultLevelLimit())
                                {
                                    player.setLevel(limiter.getDefaultLevelLimit());
                                }
                            }
                            break;
                    }

                }

            }

        }

    }

    public void sendMessage(Player player, String message)
    {
        // The body shows in white unless it carries its own § colour codes.
        player.sendMessage(ChatColor.GOLD + "| " + ChatColor.DARK_RED + "ExpLimit" + ChatColor.GOLD +" | " + ChatColor.WHITE + message);
    }
}
