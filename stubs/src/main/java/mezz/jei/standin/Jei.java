// Stand-in for JEI's runtime (not its API): keeps the transfer handlers plugins register and finds one for a screen.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.class_1703;

public final class Jei {
    private Jei() {}

    private record Entry(IRecipeTransferHandler<?, ?> handler, RecipeType<?> type) {}
    private static final List<Entry> HANDLERS = new ArrayList<>();

    public static final IRecipeTransferRegistration REGISTRATION = new IRecipeTransferRegistration() {
        @Override
        public <C extends class_1703, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> type) {
            HANDLERS.add(new Entry(handler, type));
        }
    };
    public static final IJeiRuntime RUNTIME = new IJeiRuntime() {};

    /** The handler registered for this recipe type whose container class takes the open handler, or null. */
    @SuppressWarnings("unchecked")
    public static <C extends class_1703, R> IRecipeTransferHandler<C, R> find(RecipeType<R> type, class_1703 container) {
        for (Entry e : HANDLERS) {
            if (e.type().equals(type) && e.handler().getContainerClass().isInstance(container)) return (IRecipeTransferHandler<C, R>) e.handler();
        }
        return null;
    }
}
