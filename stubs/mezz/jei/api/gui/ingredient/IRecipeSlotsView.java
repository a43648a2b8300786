// Stand-in for JEI's IRecipeSlotsView: only the type a category's draw takes.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
