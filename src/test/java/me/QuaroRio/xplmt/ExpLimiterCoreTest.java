/*
 * Runs the plug-in through the stub Server, which each test rebuilds on a temporary plugins
 * folder. exp makes a player from level, bar, total points and permissions, fires one experience
 * gain of the given amount and returns the player for checks. reload rewrites config.yml and
 * reloads it with every permission, so the next exp call sees the new rules.
 */
package me.QuaroRio.xplmt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExpLimiterCoreTest
{
    @TempDir
    Path plugins;
    Path config;
    Server server;

    @BeforeEach
    void start() throws Exception
    {
        server = new Server(plugins.toFile());
        // Must match the data folder JavaPlugin.init derives from plugin.yml's name, or reload
        // rewrites a file the plug-in never reads.
        config = plugins.resolve("ExpLimit/config.yml");
    }

    Player exp(int level, float bar, int total, int amount, String... permissions) throws Exception
    {
        Player player = new Player("Steve", level, bar, total, permissions);
        server.giveExp(player, amount);
        return player;
    }

    void reload(String yaml) throws Exception
    {
        Files.writeString(config, yaml);
        server.dispatchCommand(permission -> true, "xplr");
    }

    @Test
    void reloadNeedsAdminCommandPermission() throws Exception
    {
        Files.writeString(config, "limits: {vip: {type: level, limit: 6}}");
        // A sender with no permissions gets no reload, so the starting vip limit still holds:
        // level 40 drops to 30, not 6.
        server.dispatchCommand(permission -> false, "xplr");
        assertEquals(30, exp(40, 0, 0, 0, "explimit.vip").getLevel());
        // The admin command permission alone, under the other label, is enough to reload.
        server.dispatchCommand(permission -> permission.equals("explimit.admin.command"), "explimiterreload");
        assertEquals(6, exp(40, 0, 0, 0, "explimit.vip").getLevel());
    }

    @Test
    void expLimitRebuildsLevelAndBarFromLimitLessOne() throws Exception
    {
        reload("limits: {a: {type: Exp, limit: 30}, z: {type: exp, limit: 0}}");
        // Giving 5 at level 9 brings the total to 105, over 30, so it falls to 29: levels 0 to 2
        // take 7+9+11 = 27 points by getExpToLevel, leaving 2 of the 13 that level 3 takes, hence
        // level 3 and bar 2/13.
        Player player = exp(9, 0.5f, 100, 5, "explimit.a");
        assertEquals(29, player.getTotalExperience());
        assertEquals(3, player.getLevel());
        assertEquals(2f / 13, player.getExp());
        // 28+5 = 33 is over the limit and drops to 29, while 25+5 = 30, exactly the limit, is
        // kept.
        assertEquals(29, exp(0, 0, 28, 5, "explimit.a").getTotalExperience());
        assertEquals(30, exp(0, 0, 25, 5, "explimit.a").getTotalExperience());
        assertEquals(0, exp(0, 0, 5, 5, "explimit.z").getExp());
    }

    @Test
    void levelLimitCapsOnlyAboveIt() throws Exception
    {
        reload("limits: {a: {type: LEVEL, limit: 5, message: capped}}");
        assertEquals(5, exp(9, 0, 0, 0, "explimit.a").getLevel());
        assertEquals(List.of(), exp(5, 0, 0, 0, "explimit.a").messages);
        assertEquals(3, exp(3, 0, 0, 0, "explimit.a").getLevel());
    }

    @Test
    void defaultRulesApplyToDefaultTypeAndNegativeLimits() throws Exception
    {
        // Negative limits and type default both use the default rule; the last two reloads show a
        // default of 0 leaves the player unchanged.
        String limits = "limits: {a: {type: default}, b: {type: exp, limit: -1}, c: {type: level, limit: -1}}\n";
        reload(limits + "default: {type: exp, exp: 0.5}");
        Player player = exp(9, 0.9f, 0, 0, "explimit.b", "explimit.c");
        assertEquals(0.5f, player.getExp());
        assertEquals(9, player.getLevel());
        reload(limits + "default: {type: level, level: 3}");
        assertEquals(3, exp(9, 0.9f, 0, 0, "explimit.a").getLevel());
        reload(limits + "default: {type: exp, exp: 0}");
        assertEquals(0.9f, exp(9, 0.9f, 0, 0, "explimit.a").getExp());
        reload(limits + "default: {type: level, level: 0}");
        assertEquals(9, exp(9, 0.9f, 0, 0, "explimit.a").getLevel());
    }

    @Test
    void messageHasPrefixAndPlayerName() throws Exception
    {
        // GOLD, DARK_RED and WHITE print as §6, §4 and §f through the ChatColor stub; the rest is
        // the starting config's member message with Steve put in.
        assertEquals(List.of("§6| §4ExpLimit§6 | §f§cSorry Steve, members stop at 1000 experience points."),
                exp(40, 0, 5000, 0, "explimit.member").messages);
        assertEquals(List.of(), exp(40, 0, 0, 0, "explimit.vip").messages);
    }

    @Test
    void bypassAndMissingPermissionAreUntouched() throws Exception
    {
        assertEquals(40, exp(40, 0, 0, 0, "explimit.vip", "explimit.admin.bypass").getLevel());
        assertEquals(40, exp(40, 0, 0, 0, "explimit.member").getLevel());
    }
}
