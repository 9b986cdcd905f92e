// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.class_2960;

public interface IModPlugin {
    class_2960 getPluginUid();
    default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {}
    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {}
    default void onRuntimeUnavailable() {}
}
