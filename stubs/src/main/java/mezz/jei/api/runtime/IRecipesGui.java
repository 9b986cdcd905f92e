// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.runtime;

public interface IRecipesGui {}
