/* Stand-in for iammert.com.expandablelib (ExpandableLayout), which no registry serves: one section
 * of an ExpandableLayout, a parent item with its list of child items. */
package iammert.com.expandablelib;

import java.util.List;

public class Section<P, C> {
    public P parent;
    public List<C> children;
}
