// Stand-in for the running game: loads the mod as FML does, then plays one world, server and client.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.runtime.JeiStandInRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInGame {
    /** Both sides' results of one item use. */
    public record ItemUse(InteractionResultHolder<ItemStack> server, InteractionResultHolder<ItemStack> client) {}

    private static Class<?> loadedMod;
    /** The mod's files, listed once when it loads: every later world reads its classes and recipes from them. */
    private static List<String> modFiles;
    public final Level server = new Level(false);
    public final Level client = server.clientView();
    public final ServerPlayer serverPlayer = new ServerPlayer(server);
    public final Player clientPlayer = new Player(client);
    public final JeiStandInRuntime jei;

    private StandInGame(Class<?> modClass) {
        movePlayers(0.5, 64, 0.5);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = client;
        minecraft.f_91074_ = clientPlayer;
        minecraft.m_91152_(null);
        loadRecipes(modClass);
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : modClasses(modClass)) {
            if (type.isAnnotationPresent(JeiPlugin.class)) plugins.add((IModPlugin) construct(type));
        }
        jei = JeiStandInRuntime.run(plugins);
    }

    /** Loads the mod once per JVM, as FML does, and makes a fresh world over its registries. */
    public static synchronized StandInGame load(Class<?> modClass) {
        if (loadedMod == null) {
            // Vanilla blocks and items are registered first, as the game's bootstrap does.
            Objects.requireNonNull(Blocks.f_50016_);
            Objects.requireNonNull(Items.f_41852_);
            modFiles = listModFiles(modClass);
            IEventBus modBus = new EventBus();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            construct(modClass);
            for (Class<?> type : modClasses(modClass)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            // Only these seven registries get a RegisterEvent, unlike FML, which posts one for
            // every registry.
            for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                    ForgeRegistries.MENU_TYPES, ForgeRegistries.RECIPE_SERIALIZERS, ForgeRegistries.RECIPE_TYPES, ForgeRegistry.of(Registries.f_279569_))) {
                modBus.post(new RegisterEvent((ForgeRegistry<?>) registry));
            }
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
            loadedMod = modClass;
        }
        return new StandInGame(modClass);
    }

    private static Object construct(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + type.getName(), e);
        }
    }

    /** The names of every file in the folder or jar that holds the mod class. */
    private static List<String> listModFiles(Class<?> modClass) {
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (!Files.isDirectory(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    return jar.stream().map(JarEntry::getName).sorted().toList();
                }
            }
            try (Stream<Path> files = Files.walk(root)) {
                return files.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace('\\', '/')).sorted().toList();
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the mod's files", e);
        }
    }

    private static List<Class<?>> modClasses(Class<?> modClass) {
        String prefix = modClass.getPackageName().replace('.', '/') + "/";
        List<Class<?>> classes = new ArrayList<>();
        for (String name : modFiles) {
            if (!name.startsWith(prefix) || !name.endsWith(".class")) continue;
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    /** Reads data/<namespace>/recipes/*.json into the server's recipes, then sends each to the client. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadRecipes(Class<?> modClass) {
        for (String name : modFiles) {
            String[] parts = name.split("/");
            // Only files directly inside a recipes folder are read, unlike the game, which also
            // reads its subfolders and vanilla's own recipes.
            if (parts.length != 4 || !parts[0].equals("data") || !parts[2].equals("recipes") || !name.endsWith(".json")) continue;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            JsonObject json;
            try (Reader reader = new InputStreamReader(modClass.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + name, e);
            }
            ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
            RecipeSerializer serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
            if (serializer == null) throw new IllegalStateException("Unknown recipe serializer " + type + " in " + name);
            Recipe<?> recipe = serializer.m_6729_(id, json);
            server.m_7465_().add(recipe);
            FriendlyByteBuf packet = new FriendlyByteBuf();
            packet.m_130085_(type);
            packet.m_130085_(id);
            serializer.m_6178_(packet, recipe);
            RecipeSerializer received = ForgeRegistries.RECIPE_SERIALIZERS.getValue(packet.m_130281_());
            client.m_7465_().add(received.m_8005_(packet.m_130281_(), packet));
        }
    }

    public void movePlayers(double x, double y, double z) {
        serverPlayer.m_6034_(x, y, z);
        clientPlayer.m_6034_(x, y, z);
    }

    public void place(BlockPos pos, Block block) { server.m_46597_(pos, block.m_49966_()); }

    public void breakBlock(BlockPos pos) { server.m_46597_(pos, Blocks.f_50016_.m_49966_()); }

    public InteractionResult use(BlockPos pos) {
        BlockState state = server.m_8055_(pos);
        return state.m_60734_().m_6227_(state, server, pos, serverPlayer, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** The server player uses the stack; then the client player uses a copy of it, as both sides do. */
    public ItemUse useItem(ItemStack stack) {
        clientPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
        serverPlayer.m_21008_(InteractionHand.MAIN_HAND, stack);
        InteractionResultHolder<ItemStack> onServer = stack.m_41720_().m_7203_(server, serverPlayer, InteractionHand.MAIN_HAND);
        ItemStack clientStack = clientPlayer.m_21120_(InteractionHand.MAIN_HAND);
        return new ItemUse(onServer, clientStack.m_41720_().m_7203_(client, clientPlayer, InteractionHand.MAIN_HAND));
    }

    public void tick() {
        server.tickBlockEntities();
        postPlayerTick(serverPlayer);
        AbstractContainerMenu menu = serverPlayer.f_36096_;
        AbstractContainerMenu clientMenu = clientPlayer.f_36096_;
        // A menu that fails its check is dropped without its removed method being called, unlike
        // the game, where closing a menu calls it.
        if (menu != null && !menu.m_6875_(serverPlayer)) {
            serverPlayer.f_36096_ = null;
            clientPlayer.f_36096_ = null;
            Minecraft.m_91087_().m_91152_(null);
        } else if (menu != null && clientMenu != null) {
            for (int i = 0; i < menu.dataSlots.size(); i++) {
                // Every data value is copied whole on every tick, unlike the game, which sends
                // only changed values and sends each as a short, so a value outside the short
                // range arrives cut down there.
                for (int j = 0; j < menu.dataSlots.get(i).m_6499_(); j++) clientMenu.dataSlots.get(i).m_8050_(j, menu.dataSlots.get(i).m_6413_(j));
            }
        }
        postPlayerTick(clientPlayer);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void postPlayerTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** A shift-click on a slot of the server player's open menu. */
    public ItemStack quickMove(int slot) { return serverPlayer.f_36096_.m_7648_(serverPlayer, slot); }

    /** A hopper's insert through the block entity's item handler capability; returns what is left. */
    public ItemStack hopperInsert(BlockPos pos, ItemStack stack) {
        IItemHandler handler = server.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElse(null);
        if (handler == null) return stack;
        // The whole stack goes in at once, unlike a hopper in the game, which moves one item per
        // transfer.
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) stack = handler.insertItem(slot, stack, false);
        return stack;
    }

    /** A fresh block entity of the same type, loaded from the tag, as a chunk load makes it. */
    public static BlockEntity reload(BlockEntity blockEntity, CompoundTag tag) {
        BlockEntity fresh = blockEntity.m_58903_().m_155264_(blockEntity.m_58899_(), blockEntity.m_58900_());
        fresh.m_142466_(tag);
        return fresh;
    }

    /** Draws the open screen into a recording GuiGraphics. */
    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
        return graphics;
    }
}
