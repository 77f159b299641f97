/*
 * Checks the data-binding mapper under Robolectric. For each listed binding, the first test
 * derives the layout name from the class name, inflates that layout, and checks that the root's
 * tag, the mapper's layout id, the binding class, the binding's root and DataBindingUtil.inflate
 * all agree. It then checks that other layouts and tags name no binding. The second test maps
 * variable ids back to their names.
 */
package android.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elteto.AppTestBase;
import com.elteto.BR;
import com.elteto.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Layouts and their root tags to binding classes, binding-variable ids to names. */
public class DataBinderMapperTest extends AppTestBase {

    /**
     * Class names without the "Binding" suffix. If a name has no layout of the derived name,
     * getField throws and the test fails.
     */
    private static final List<String> BINDINGS = Arrays.asList("ActivityActivityCenter", "ActivityFlashDetail",
            "ActivityIndicatorDetail", "ActivityQuatationSearchTwo", "ActivityQuotationKlineLandscape", "ActivityQuotationPair",
            "DialogKSetting", "FooterIndicatorSetting", "FooterShare", "FragmentQuatationCurrencyDetailMarket",
            "HeaderQuatationSearch", "ItemActivityCenter", "ItemIndicator", "ItemIndicatorDetail", "ItemIndicatorItem",
            "ItemKlineTab", "ItemProjectBanner", "ItemQuatationSearch", "ItemQuotationMv", "LayoutActivity",
            "LayoutDialogQuatationShare", "LayoutProjectList", "LayoutQuotationCurrencyMarket", "LayoutSearchNoData",
            "LayoutToolbar", "LayoutToolbarRecycler", "Test");

    private final DataBinderMapper mapper = new DataBinderMapper();

    @Test
    public void everyLayoutBindsToItsClassAndItsRootTagNamesIt() throws Exception {
        Context context = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The parent is passed with attachToRoot false, so the inflated root stays detached and is
        // returned itself.
        ViewGroup parent = new FrameLayout(context);
        for (String name : BINDINGS) {
            // Puts an underscore before each capital letter except the first, then lowercases:
            // "ItemKlineTab" becomes "item_kline_tab".
            String layout = name.replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase(Locale.ROOT);
            int id = R.layout.class.getField(layout).getInt(null);
            View root = LayoutInflater.from(context).inflate(id, parent, false);

            // Every listed layout's root must carry the tag "layout/<name>_0".
            assertEquals(layout, "layout/" + layout + "_0", root.getTag());
            assertEquals(layout, id, mapper.getLayoutId((String) root.getTag()));
            ViewDataBinding binding = mapper.getDataBinder(null, root, id);
            assertEquals(layout, "com.elteto.databinding." + name + "Binding", binding.getClass().getName());
            // The binding must wrap the very view that was inflated, not a copy.
            assertTrue(layout, binding.getRoot() == root);
            // the library's own entry point finds the same class
            assertEquals(layout, binding.getClass(), DataBindingUtil.inflate(LayoutInflater.from(context), id, parent, false).getClass());
        }
        // another layout, or a tag of another form, names no binding
        assertNull(mapper.getDataBinder(null, new FrameLayout(context), R.layout.layout_core_toast));
        // A tag ending in "_1" instead of "_0" maps to id 0, as does a null tag.
        assertEquals(0, mapper.getLayoutId("layout/item_indicator_1"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void variableIdsGiveTheirNames() {
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        assertEquals("addEnable", mapper.convertBrIdToString(BR.addEnable));
        assertEquals("delEnable", mapper.convertBrIdToString(BR.delEnable));
        assertEquals("item", mapper.convertBrIdToString(BR.item));
        assertEquals("value", mapper.convertBrIdToString(BR.value));
        // Ids the test does not list, such as 5 and -1, are expected to give null.
        assertNull(mapper.convertBrIdToString(5));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
