/*
 * Gives marked projectiles special flight trails and impact effects. The public static lists act
 * as shared marks: a projectile placed in one of them gets a firework trail after launch and a
 * matching effect when it hits. The launch handler checks membership one tick after launch and
 * starts a repeating task that runs until the projectile is dead. The hit handler takes the
 * projectile out of its list and runs the effect: an explosion, an ice shell, exploding wolves or
 * short-lived attack wolves. The explode handler cancels the blast of a freeze fireball.
 */
package me.solbevo.empire;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class ProjectileListener implements Listener {

    /**
     * Membership in these lists marks which projectiles get special behaviour; nothing in this
     * class adds to them, and the hit handler removes each projectile it acts on, so each effect
     * runs once per projectile.
     */
    public static ArrayList<Fireball> fireballs = new ArrayList<>();
    public static ArrayList<Arrow> meteors = new ArrayList<>();
    public static ArrayList<Fireball> freeze = new ArrayList<>();
    public static ArrayList<Snowball> wolves = new ArrayList<>();
    public static ArrayList<Snowball> kamikaze = new ArrayList<>();
    public static ArrayList<WitherSkull> explosive = new ArrayList<>();

    /**
     * Every launched projectile is checked once by type and then list; a projectile in no list
     * gets only the one-tick delayed check and no trail.
     */
    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent e){
        if(e.getEntity() instanceof Fireball){
            Fireball fb = (Fireball) e.getEntity();
            // Checking one tick later rather than at launch lets a projectile be added to a list
            // after the launch event fires and still get its trail.
            new BukkitRunnable(){

                @Override
                public void run() {

                    if(fireballs.contains(fb)){
                        // Runs every tick from now on until the fireball is dead, so a fireball
                        // that flies for 20 ticks leaves 20 fireworks behind it.
                        new BukkitRunnable(){

                            @Override
                            public void run() {

                                if(fb.isDead()){
                                    this.cancel();
                                    return;
                                }

                                // Each firework is spawned at the fireball's current position,
                                // which builds the trail point by point along its path.
                                Firework f = fb.getWorld().spawn(fb.getLocation(), Firework.class);
                                FireworkMeta fm = f.getFireworkMeta();
                                fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.ORANGE).withFade(Color.RED).build());
                                f.setFireworkMeta(fm);

                                // Detonating two ticks after spawning shows the burst near where
                                // the fireball was, before the firework can rise far.
                                new BukkitRunnable(){

                                    @Override
                                    public void run() {
                                        f.detonate();
                                    }

                                }.runTaskLater(Main.getPlugin(), 2L);

                            }

                        }.runTaskTimer(Main.getPlugin(), 0L, 1L);
                    }

                }

            }.runTaskLater(Main.getPlugin(), 1L);
        }

        // A wither skull in the explosive list explodes repeatedly along its path rather than only
        // on impact.
        if(e.getEntity() instanceof WitherSkull){

            WitherSkull w = (WitherSkull) e.getEntity();

            new BukkitRunnable(){

                @Override
                public void run() {

                    if(explosive.contains(w)){
                        // The 10-tick delay gives the skull time to leave the shooter before the
                        // first blast; after that it blasts every tick until it is dead.
                        new BukkitRunnable(){

                            @Override
                            public void run() {

                                if(w.isDead()){
                                    this.cancel();
                                    return;
                                }

                                // Power 2.0 with no fire flag; every tick this runs adds another
                                // explosion, so a skull flying 30 ticks after the delay makes 30
                                // blasts.
                                w.getWorld().createExplosion(w.getLocation(), 2.0F);


                            }

                        }.runTaskTimer(Main.getPlugin(), 10L, 1L);
                    }

                }

            }.runTaskLater(Main.getPlugin(), 1L);

        }

        // One projectile can take several trails if it is in more than one list. Each kind has its
        // own colours: aqua for the freeze fireball, purple for wolves, grey burst for kamikaze.
        if(e.getEntity() instanceof Snowball || e.getEntity() instanceof Fireball){
            // Kept as a Projectile so one variable covers both kinds, since freeze holds fireballs
            // while wolves and kamikaze hold snowballs.
            Projectile s = e.getEntity();

            new BukkitRunnable(){

                @Override
                public void run() {

                    // Each list is tested on its own with no else, which is what lets one
                    // projectile get several trails.
                    if(freeze.contains(s)){
                        new BukkitRunnable(){

                            @Override
                            public void run() {

                                if(s.isDead()){
                                    this.cancel();
                                    return;
                                }

                                Firework f = s.getWorld().spawn(s.getLocation(), Firework.class);
                                FireworkMeta fm = f.getFireworkMeta();
                                fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.AQUA).withFade(Color.BLACK).build());
                                f.setFireworkMeta(fm);

                                new BukkitRunnable(){

                                    @Override
                                    public void run() {
                                        f.detonate();
                                    }

                                }.runTaskLater(Main.getPlugin(), 2L);

                            }

                        }.runTaskTimer(Main.getPlugin(), 0L, 1L);
                    }

                    if(wolves.contains(s)){
                        new BukkitRunnable(){

                            @Override
                            public void run() {

                                if(s.isDead()){
                                    this.cancel();
                                    return;
                                }

                                Firework f = s.getWorld().spawn(s.getLocation(), Firework.class);
                                FireworkMeta fm = f.getFireworkMeta();
                                fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.PURPLE).withFade(Color.BLACK).build());
                                f.setFireworkMeta(fm);

                                new BukkitRunnable(){

                                    @Override
                                    public void run() {
                                        f.detonate();
                                    }

                                }.runTaskLater(Main.getPlugin(), 2L);

                            }

                        }.runTaskTimer(Main.getPlugin(), 0L, 1L);
                    }

                    // BURST shape in grey and white makes the kamikaze trail look different from
                    // the BALL trails of the other lists.
                    if(kamikaze.contains(s)){
                        new BukkitRunnable(){

                            @Override
                            public void run() {

                                if(s.isDead()){
                                    this.cancel();
                                    return;
                                }

                                Firework f = s.getWorld().spawn(s.getLocation(), Firework.class);
                                FireworkMeta fm = f.getFireworkMeta();
                                fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST).withColor(Color.GRAY).withFade(Color.WHITE).build());
                                f.setFireworkMeta(fm);

                                new BukkitRunnable(){

                                    @Override
                                    public void run() {
                                        f.detonate();
                                    }

                                }.runTaskLater(Main.getPlugin(), 2L);

                            }

                        }.runTaskTimer(Main.getPlugin(), 0L, 1L);
                    }

                }

            }.runTaskLater(Main.getPlugin(), 1L);

        }

        if(e.getEntity() instanceof Arrow){
            Arrow a = (Arrow) e.getEntity();

            new BukkitRunnable(){

                @Override
                public void run() {

                    // Returning early skips the repeating trail task entirely for ordinary arrows.
                    if(!meteors.contains(a)){
                        return;
                    }
                    new BukkitRunnable(){

                        @Override
                        public void run() {

                            if(a.isDead()){
                                this.cancel();
                                return;
                            }

                            Firework f = a.getWorld().spawn(a.getLocation(), Firework.class);
                            FireworkMeta fm = f.getFireworkMeta();
                            fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.GRAY).withFade(Color.RED).build());
                            f.setFireworkMeta(fm);

                            new BukkitRunnable(){

                                @Override
                                public void run() {
                                    f.detonate();
                                }

                            }.runTaskLater(Main.getPlugin(), 2L);

                        }

                    }.runTaskTimer(Main.getPlugin(), 0L, 1L);

                }

            }.runTaskLater(Main.getPlugin(), 1L);

        }

    }

    /**
     * Each branch checks the projectile's type, then its list, and removes it from the list before
     * acting, so the effect fires only on the first hit.
     */
    @EventHandler
    public void onProjectileHit(ProjectileHitEvent e){

        if(e.getEntity() instanceof Fireball){
            Fireball f = (Fireball) e.getEntity();
            // We also take a wither skull, a kind of fireball, out of the explosive list.
            explosive.remove(f);

            if(fireballs.contains(f)){
                fireballs.remove(f);
                // Power 4.0 with the fire flag set to true, so the blast also sets fire, unlike
                // the other explosions here.
                f.getWorld().createExplosion(e.getEntity().getLocation(), 4.0F, true);
            }

        }

        // Fireballs are checked here as well because the freeze list holds fireballs; a fireball
        // in both fireballs and freeze gets both effects.
        if(e.getEntity() instanceof Snowball || e.getEntity() instanceof Fireball){

            Projectile s = e.getEntity();

            if(freeze.contains(s)){

                freeze.remove(s);

                // Searches a box 7 blocks out from the fireball on each axis, not a sphere.
                for(Entity en : s.getNearbyEntities(7.0, 7.0, 7.0)){

                    if(!(en instanceof Player)){
                        continue;
                    }

                    Player p = (Player) en;

                    // Compared by reference, so the shooter standing within range is never frozen
                    // by their own fireball.
                    if(p == s.getShooter()){
                        continue;
                    }

                    p.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "You have been frozen, dig to escape!");

                    // Each location returned by SphereClass.circle for the player's position with
                    // these arguments is turned to ice, whatever block was there.
                    for(Location loc : SphereClass.circle(p.getLocation(), 3, 3, false, true, 0)){
                        loc.getBlock().setType(Material.ICE);
                    }

                }

            }

            // For each player other than the shooter in the 7-block box, one wolf is sent from the
            // shooter's position to hunt that player.
            if(kamikaze.contains(s)){

                kamikaze.remove(s);

                for(Entity en : s.getNearbyEntities(7.0, 7.0, 7.0)){

                    if(!(en instanceof Player)){
                        continue;
                    }

                    Player p = (Player) en;
                    // The shooter is cast to Player here, so the kamikaze effect relies on the
                    // snowball having been thrown by a player.
                    Player shooter = (Player) s.getShooter();

                    if(p == shooter){
                        continue;
                    }

                    Wolf wolf = shooter.getWorld().spawn(shooter.getLocation(), Wolf.class);
                    wolf.setAdult();
                    // Amplifier 4 is Speed V, lasting Integer.MAX_VALUE ticks so it does not wear
                    // off while the wolf hunts.
                    wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 4));
                    wolf.setAngry(true);
                    wolf.setTarget(p);

                    // Checks every 5 ticks, a quarter second, whether the wolf has reached its
                    // target, showing flames at the wolf each time.
                    new BukkitRunnable(){

                        @Override
                        public void run() {

                            if(wolf.isDead()){
                                this.cancel();
                                return;
                            }

                            wolf.getWorld().playEffect(wolf.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);

                            for(Entity ent : wolf.getNearbyEntities(2.0, 2.0, 2.0)){

                                // Once the target player is within the 2-block box around the
                                // wolf, the wolf explodes with power 5.0 and is removed, which
                                // makes the next run see it as dead and cancel.
                                if(ent == p){
                                    wolf.getWorld().createExplosion(wolf.getLocation(), 5.0F);
                                    wolf.remove();
                                }

                            }

                        }

                    }.runTaskTimer(Main.getPlugin(), 0L, 5L);

                }

            }

            if(wolves.contains(s)){

                wolves.remove(s);

                for(Entity en : s.getNearbyEntities(7.0, 7.0, 7.0)){

                    if(!(en instanceof LivingEntity)){
                        continue;
                    }

                    LivingEntity l = (LivingEntity) en;

                    // Five wolves are made per target: a snowball landing near two mobs and its
                    // shooter spawns 10 wolves, none for the shooter.
                    for(int i = 0; i < 5; i++){

                        if(l == s.getShooter()){
                            continue;
                        }

                        // Existing wolves are skipped, so wolves near the impact are not
                        // themselves swarmed.
                        if(l instanceof Wolf){
                            continue;
                        }

                        Wolf w = l.getWorld().spawn(l.getLocation(), Wolf.class);
                        w.setCollarColor(DyeColor.PURPLE);
                        // Amplifier 6 is Speed VII, faster than the kamikaze wolf, and each wolf
                        // spawns on and targets the entity it was made for.
                        w.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 6));
                        w.setAngry(true);
                        w.setTarget(l);
                        w.setCustomName(ChatColor.DARK_PURPLE.toString() + ChatColor.MAGIC + "WOLVES");
                        w.setCustomNameVisible(true);

                        // Each wolf is removed 100 ticks after it spawns, about five
                        // seconds at 20 ticks per second. Smoke marks where it vanishes.
                        new BukkitRunnable(){

                            @Override
                            public void run() {

                                // If the wolf already died in the fight, the timed removal does
                                // nothing, not even the smoke.
                                if(w.isDead()){
                                    this.cancel();
                                    return;
                                }

                                l.getWorld().playEffect(w.getLocation(), Effect.SMOKE, 0);

                                w.remove();

                            }

                        }.runTaskLater(Main.getPlugin(), 100L);

                    }

                }

            }

        }

        if(e.getEntity() instanceof Arrow){
            Arrow a = (Arrow) e.getEntity();

            if(!meteors.contains(a)){
                return;
            }

            meteors.remove(a);

            // Power 10.0 is the largest blast in this class; the arrow is then removed so it does
            // not stay stuck at the impact point.
            a.getWorld().createExplosion(e.getEntity().getLocation(), 10.0F);
            a.remove();

        }

    }

    /**
     * Cancelling the explosion event stops a freeze fireball's own blast, so while it is in the
     * freeze list its impact does only the ice effect.
     */
    @EventHandler
    public void onExplode(EntityExplodeEvent e){

        if(e.getEntity() instanceof Fireball){
            Fireball f = (Fireball) e.getEntity();

            if(freeze.contains(f)){
                e.setCancelled(true);
            }

        }

    }

    @EventHandler
    public void onEntityDamageBlock(EntityDamageByBlockEvent e){

        if(e.getCause().equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)){
            boolean isPlayer = (e.getEntity() instanceof Player);
        }

    }

}
