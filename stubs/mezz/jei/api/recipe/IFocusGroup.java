// Stand-in for JEI's IFocusGroup: only the type a category's layout takes.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
