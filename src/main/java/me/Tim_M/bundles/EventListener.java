/*
 * Turns a right-clicked trapped chest whose display name contains "Bundle" into a portable
 * inventory. The click handler reads the item list stored under the stack's BlockEntityTag through
 * reflection on server internals, fills a chest window with it, and records the player's window,
 * the held stack's slot and a clone of that stack in three maps keyed by the player's UUID string.
 * When that window closes, the close handler first checks it is the recorded window and hands
 * nested bundles back to the player. It then writes every window slot into a fresh NBT list and
 * puts the rebuilt stack back into the recorded slot, or into the first slot with a similar stack
 * if the recorded slot no longer holds it. A close only saves after an open for the same player,
 * because it reads what the open stored.
 */
package me.Tim_M.bundles;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EventListener implements Listener {
	
	/**
	 * Slot index from Inventory.first, the first slot whose stack equals the held one, or -1 if
	 * none. It is the write-back target on close and is removed only after a successful save.
	 */
	HashMap<String, Integer> openBundles = new HashMap<>(); 
	/**
	 * Removed when the close check runs, so only the first close of this exact window triggers a
	 * save.
	 */
	private final HashMap<String, Inventory> openInventories = new HashMap<>();
	/**
	 * Lets the close handler find the bundle again by similarity if the recorded slot changed.
	 */
	private final HashMap<String, ItemStack> openedItems = new HashMap<>();
	
	/**
	 * Resolved once per listener; Reflect gives null for a class it cannot find.
	 */
	public final Class<?> nbttagcompound = Reflect.getNMSClass("net.minecraft.nbt", "NBTTagCompound");
	public final Class<?> craftitemstack = Reflect.getOBCClass("inventory.CraftItemStack");
	public final Class<?> nbttaglist = Reflect.getNMSClass("net.minecraft.nbt", "NBTTagList");
	public final Class<?> nmsitemstack = Reflect.getNMSClass("net.minecraft.world.item", "ItemStack");
	/**
	 * Read once when the listener is built.
	 */
	final String version = Bukkit.getVersion();
	@EventHandler
	void playerInteractEvent(PlayerInteractEvent event) {
		if (event.getPlayer() != null) {
			Player player = event.getPlayer();
			if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				// The permission node only matters while the config flag enable-permissions is on;
				// with it off, every player may open bundles.
				if (player.hasPermission("bundles.use") || Main.instance.permission == false) {
					if (player.getItemInHand() != null) {
						ItemStack itemInHand = player.getItemInHand();
						if (itemInHand.getType() == Material.TRAPPED_CHEST) {
							if (itemInHand.hasItemMeta()) {
								if (itemInHand.getItemMeta().hasDisplayName()) {
									if (itemInHand.getItemMeta().getDisplayName().contains("Bundle")) {
										if (itemInHand.getType() == Material.TRAPPED_CHEST) {
											// Cancelling stops the held chest from being placed or
											// used in the usual way.
											event.setCancelled(true);
											// One window holds one bundle's contents, so a stack is not opened.
											if (itemInHand.getAmount() > 1) {
												return;
											}
											try {
												// asNMSCopy is static, so the receiver argument is
												// ignored.
												Object nmsStack = craftitemstack.getMethod("asNMSCopy", ItemStack.class).invoke(craftitemstack, itemInHand);
												// Starting from an empty compound means an untagged
												// stack yields an empty BlockEntityTag and so no
												// items.
												Object compound = nbttagcompound.newInstance();
												boolean hasTag = (boolean) nmsStack.getClass().getMethod("hasTag").invoke(nmsStack);
												if (hasTag) {
													compound = nmsStack.getClass().getMethod("getTag").invoke(nmsStack);
												}
												// The bundle's contents are stored as a chest item list in BlockEntityTag
												Object bet = nbttagcompound.getMethod("getCompound", String.class).invoke(compound, "BlockEntityTag");
												// A missing Items key gives null, which the next
												// check replaces with an empty list.
												Object items = nbttaglist.cast(bet.getClass().getMethod("get", String.class).invoke(bet, "Items"));
												if (items == null) {
													items = nbttaglist.newInstance();
												}
												openBundles.put(player.getUniqueId().toString(), player.getInventory().first(itemInHand));
												// Window size comes from the config value
												// bundle-slots, which Bukkit requires to be a
												// multiple of 9.
												Inventory inv = Bukkit.createInventory(null, Main.instance.slots, ChatColor.BLUE + "Bundle");
												int size = (int) items.getClass().getMethod("size").invoke(items);
												int i = 0; 
												// List entry i goes to window slot i. Close writes
												// Slot = i in the same order, so positions survive a
												// round trip.
												while (i < size) {
													Object item = items.getClass().getMethod("get", int.class).invoke(items, i);
													// Item stacks are built from NBT differently depending on the server version
													if (version.contains("1.8") || version.contains("1.9") || version.contains("1.10")) {
														// On these versions the stack is built with the
														// static createStack(compound).
														inv.setItem(i, (ItemStack) craftitemstack.getMethod("asBukkitCopy", nmsitemstack).invoke(item.getClass(), nmsitemstack.getMethod("createStack",
																nbttagcompound).invoke(item, item)));
													} else if (version.contains("1.11") || version.contains("1.12")) {
														// Here the NBT constructor is public.
														Constructor<?> createStack = nmsitemstack.getConstructor(nbttagcompound);
														inv.setItem(i, (ItemStack) craftitemstack.getMethod("asBukkitCopy", nmsitemstack).invoke(null, createStack.newInstance(item)));
													} else {
														// On later versions the constructor is not public,
														// so access is forced first.
														Constructor<?> createStack = nmsitemstack.getDeclaredConstructor(nbttagcompound);
														createStack.setAccessible(true);
														inv.setItem(i, (ItemStack) craftitemstack
																.getMethod("asBukkitCopy", nmsitemstack).invoke(null, createStack.newInstance(item)));
													}
													i++;
												}
												player.openInventory(inv);
												// The window and the clone are recorded only after
												// every entry has loaded; an exception earlier
												// leaves just the slot entry from above.
												openInventories.put(player.getUniqueId().toString(), inv);
												openedItems.put(player.getUniqueId().toString(), itemInHand.clone());
											} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException
													| InstantiationException e) {
												// Failures are only printed, and the click stays
												// cancelled.
												e.printStackTrace();
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	void onInventoryClose(InventoryCloseEvent event) {
		if (event.getPlayer() != null) {
			if (event.getPlayer() instanceof Player) {
				Inventory inv = event.getInventory();
				Player player = (Player) event.getPlayer();
				if (player.hasPermission("bundles.use") || Main.instance.permission == false) {
					// The title check alone would match any window named Bundle; comparing it with
					// the removed entry ties the save to this player's own bundle window.
					if (event.getView().getTitle().contains("Bundle") && inv.equals(openInventories.remove(player.getUniqueId().toString()))) {
						// Bundles may not be stored inside bundles; give them back to the player
						// when there is room, else they stay in the bundle
						for (ItemStack item : inv) {
							if (item != null) {
								if (item.getType() != Material.AIR) {
									if (item.hasItemMeta()) {
										if (item.getItemMeta().hasDisplayName()) {
											if (item.getItemMeta().getDisplayName().contains("Bundle") && player.getInventory().firstEmpty() >= 0) {
												// Clears the first slot equal to this stack, then
												// gives the stack to the player.
												inv.setItem(inv.first(item), null);
												player.getInventory().addItem(item);
											}
										}
									}
								}
							}
						}
						String name = player.getName();
						// A missing entry makes the unboxing throw NullPointerException, which the
						// catch below prints.
						int slot = openBundles.get(player.getUniqueId().toString());
						ItemStack opened = openedItems.remove(player.getUniqueId().toString());
						try {
							ItemStack bundle = player.getInventory().getItem(slot);
							// Example: the recorded slot 2 now holds dirt and the clone matches
							// slot 7, so slot becomes 7. isSimilar ignores stack size.
							if (opened != null && (bundle == null || !bundle.isSimilar(opened))) {
								slot = findBundle(player.getInventory(), opened);
								// If no match is found, slot is -1 and bundle is null, which leads
								// to the error message below.
								bundle = slot >= 0 ? player.getInventory().getItem(slot) : null;
							}
							ItemStack currentItem;
							Object nmsStack = craftitemstack.getMethod("asNMSCopy", ItemStack.class).invoke(bundle, bundle);
							// The NBT tag constructors may not be public, so access is forced.
							Constructor<?> nbttagint = Reflect.getNMSClass("net.minecraft.nbt", "NBTTagInt").getDeclaredConstructor(int.class);
							nbttagint.setAccessible(true);
							Constructor<?> nbttagstring = Reflect.getNMSClass("net.minecraft.nbt", "NBTTagString").getDeclaredConstructor(String.class);
							nbttagstring.setAccessible(true);
							Class<?> nbtbase = Reflect.getNMSClass("net.minecraft.nbt", "NBTBase");
							if (bundle != null && player.getName().equalsIgnoreCase(name)) {
								Object items = nbttaglist.newInstance();
								// Every slot is written, including empty ones, which are stored as
								// AIR.
								for (int i = 0; i < inv.getSize(); i++) {
									currentItem = inv.getItem(i);
									if (currentItem == null) {
										currentItem = new ItemStack(Material.AIR);
									}
									// asNMSCopy is static; the first argument is ignored.
									Object item = craftitemstack.getMethod("asNMSCopy", ItemStack.class).invoke(currentItem, currentItem);

									Object newItem = nbttagcompound.newInstance();
									// Fallback id used when the internal copy is null; otherwise
									// the id comes from the saved NBT.
									String itemName = currentItem.getType().toString().toLowerCase();
									if (item != null) {
										Object save = item.getClass().getMethod("save", nbttagcompound).invoke(item, nbttagcompound.newInstance());
										itemName = (String) save.getClass().getMethod("getString", String.class).invoke(save, "id");
									}
									newItem.getClass().getMethod("set", String.class, nbtbase).invoke(newItem, "Count", nbttagint.newInstance(currentItem.getAmount()));
									newItem.getClass().getMethod("set", String.class, nbtbase).invoke(newItem, "Damage", nbttagint.newInstance(currentItem.getDurability()));
									// Slot records the window index, so reopening puts each stack
									// back in the same place.
									newItem.getClass().getMethod("set", String.class, nbtbase).invoke(newItem, "Slot", nbttagint.newInstance(i));
									newItem.getClass().getMethod("set", String.class, nbtbase).invoke(newItem, "id", nbttagstring.newInstance(itemName));
									if (item != null) {
										// Enchantments, names and other item data travel in the
										// stack's own tag.
										if (item.getClass().getMethod("getTag").invoke(item) != null) {
											newItem.getClass().getMethod("set", String.class, nbtbase).invoke(newItem, "tag", item.getClass().getMethod("getTag").invoke(item));
										}

									}
									// Older list types append with add(base); later ones use the
									// index-taking add inherited from the list's superclass.
									if (version.contains("1.8") || version.contains("1.9") || version.contains("1.10") || version.contains("1.11") || version.contains("1.12")
											|| version.contains("1.13")) {
										nbttaglist.getMethod("add", nbtbase).invoke(items, newItem);
									} else {
										nbttaglist.getSuperclass().getMethod("add", int.class, nbtbase).invoke(items, i, newItem);
									}
								}
								// Reuses the bundle's existing tag so its display name and other
								// data are kept, and only Items is replaced.
								Object compound = nmsStack.getClass().getMethod("getTag").invoke(nmsStack);
								if (compound == null) {
									compound = nbttagcompound.newInstance();
								}
								Object bet = compound.getClass().getMethod("getCompound", String.class).invoke(compound, "BlockEntityTag");
								bet.getClass().getMethod("set", String.class, nbtbase).invoke(bet, "Items", items);
								compound.getClass().getMethod("set", String.class, nbtbase).invoke(compound, "BlockEntityTag", bet);
								nmsStack.getClass().getMethod("setTag", compound.getClass()).invoke(nmsStack, compound);
								// The rebuilt stack replaces whatever is in that slot.
								player.getInventory().setItem(slot, (ItemStack) craftitemstack.getMethod("asBukkitCopy", nmsStack.getClass()).invoke(nmsStack, nmsStack));
								// The slot entry is cleared only on a successful save.
								openBundles.remove(player.getUniqueId().toString());
							} else {
								// Reached when the bundle could not be found in the player's
								// inventory.
								player.sendMessage(ChatColor.DARK_RED + "Error. (Is this intentional?)");
							}
						} catch (NullPointerException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException
								| InstantiationException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the index of the first stack similar to the given one (same type and meta, any
	 * amount), or -1 when none matches.
	 */
	private int findBundle(Inventory inventory, ItemStack bundle) {
		ItemStack[] contents = inventory.getContents();
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null && contents[i].isSimilar(bundle)) {
				return i;
			}
		}
		return -1;
	}
}
