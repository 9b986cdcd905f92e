/*
 * Registers QuickCraftHandler with JEI for crafting recipes and keeps the JEI runtime in a static
 * field while JEI reports it available.
 */
package com.fenlania.client.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

@JeiPlugin
public class QuickCraftPlugin implements IModPlugin {

    /**
     * Plugin uid is fenlania:plugin.
     */
    public static final class_2960 PLUGIN_ID = class_2960.method_60655("fenlania", "plugin");
    /**
     * Null until onRuntimeAvailable runs and again after onRuntimeUnavailable, so readers must
     * check it.
     */
    public static @Nullable IJeiRuntime jeiRuntime;

    @Override
    public class_2960 getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration reg) {
        // A new handler instance is fine here because all handler state is static.
        reg.addRecipeTransferHandler(new QuickCraftHandler(), RecipeTypes.CRAFTING);
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        jeiRuntime = runtime;
    }

    @Override
    public void onRuntimeUnavailable() {
        jeiRuntime = null;
    }
}
