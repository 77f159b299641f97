/*
 * Maps layout resources and their root tags to data-binding classes, and binding ids back to
 * names. A caller with a tag string first asks getLayoutId for the layout id, then passes that id
 * with the inflated root view to getDataBinder. getDataBinder hands both, with the binding
 * component, to the bind method of the matching binding class. The two switch statements must list
 * the same layouts: a layout present in one but not the other either resolves to an id yet yields
 * no binding, or never resolves at all. convertBrIdToString reads a private name table whose order
 * follows the constants in BR.
 */
package android.databinding;

import android.view.View;

import com.elteto.R;
import com.elteto.databinding.ActivityActivityCenterBinding;
import com.elteto.databinding.ActivityFlashDetailBinding;
import com.elteto.databinding.ActivityIndicatorDetailBinding;
import com.elteto.databinding.ActivityQuatationSearchTwoBinding;
import com.elteto.databinding.ActivityQuotationKlineLandscapeBinding;
import com.elteto.databinding.ActivityQuotationPairBinding;
import com.elteto.databinding.DialogKSettingBinding;
import com.elteto.databinding.FooterIndicatorSettingBinding;
import com.elteto.databinding.FooterShareBinding;
import com.elteto.databinding.FragmentQuatationCurrencyDetailMarketBinding;
import com.elteto.databinding.HeaderQuatationSearchBinding;
import com.elteto.databinding.ItemActivityCenterBinding;
import com.elteto.databinding.ItemIndicatorBinding;
import com.elteto.databinding.ItemIndicatorDetailBinding;
import com.elteto.databinding.ItemIndicatorItemBinding;
import com.elteto.databinding.ItemKlineTabBinding;
import com.elteto.databinding.ItemProjectBannerBinding;
import com.elteto.databinding.ItemQuatationSearchBinding;
import com.elteto.databinding.ItemQuotationMvBinding;
import com.elteto.databinding.LayoutActivityBinding;
import com.elteto.databinding.LayoutDialogQuatationShareBinding;
import com.elteto.databinding.LayoutProjectListBinding;
import com.elteto.databinding.LayoutQuotationCurrencyMarketBinding;
import com.elteto.databinding.LayoutSearchNoDataBinding;
import com.elteto.databinding.LayoutToolbarBinding;
import com.elteto.databinding.LayoutToolbarRecyclerBinding;
import com.elteto.databinding.TestBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 18;

  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layout id and delegates to its static bind, passing the view and
   * component through unchanged. Any id not listed, including the 0 that getLayoutId returns for
   * an unknown tag, falls out of the switch and gives null, so callers must handle a null binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // R.layout constants can serve as case labels only because they are compile-time constant
    // ints; two layouts sharing one value would be a duplicate label and would not compile.
    switch(layoutId) {
      case  R.layout.activity_activity_center:
        return ActivityActivityCenterBinding.bind(view, bindingComponent);
      case  R.layout.activity_flash_detail:
        return ActivityFlashDetailBinding.bind(view, bindingComponent);
      case  R.layout.activity_indicator_detail:
        return ActivityIndicatorDetailBinding.bind(view, bindingComponent);
      case  R.layout.activity_quatation_search_two:
        return ActivityQuatationSearchTwoBinding.bind(view, bindingComponent);
      case  R.layout.activity_quotation_kline_landscape:
        return ActivityQuotationKlineLandscapeBinding.bind(view, bindingComponent);
      case  R.layout.activity_quotation_pair:
        return ActivityQuotationPairBinding.bind(view, bindingComponent);
      case  R.layout.dialog_k_setting:
        return DialogKSettingBinding.bind(view, bindingComponent);
      case  R.layout.footer_indicator_setting:
        return FooterIndicatorSettingBinding.bind(view, bindingComponent);
      case  R.layout.footer_share:
        return FooterShareBinding.bind(view, bindingComponent);
      case  R.layout.fragment_quatation_currency_detail_market:
        return FragmentQuatationCurrencyDetailMarketBinding.bind(view, bindingComponent);
      case  R.layout.header_quatation_search:
        return HeaderQuatationSearchBinding.bind(view, bindingComponent);
      case  R.layout.item_activity_center:
        return ItemActivityCenterBinding.bind(view, bindingComponent);
      case  R.layout.item_indicator:
        return ItemIndicatorBinding.bind(view, bindingComponent);
      case  R.layout.item_indicator_detail:
        return ItemIndicatorDetailBinding.bind(view, bindingComponent);
      case  R.layout.item_indicator_item:
        return ItemIndicatorItemBinding.bind(view, bindingComponent);
      case  R.layout.item_kline_tab:
        return ItemKlineTabBinding.bind(view, bindingComponent);
      case  R.layout.item_project_banner:
        return ItemProjectBannerBinding.bind(view, bindingComponent);
      case  R.layout.item_quatation_search:
        return ItemQuatationSearchBinding.bind(view, bindingComponent);
      case  R.layout.item_quotation_mv:
        return ItemQuotationMvBinding.bind(view, bindingComponent);
      case  R.layout.layout_activity:
        return LayoutActivityBinding.bind(view, bindingComponent);
      case  R.layout.layout_dialog_quatation_share:
        return LayoutDialogQuatationShareBinding.bind(view, bindingComponent);
      case  R.layout.layout_project_list:
        return LayoutProjectListBinding.bind(view, bindingComponent);
      case  R.layout.layout_quotation_currency_market:
        return LayoutQuotationCurrencyMarketBinding.bind(view, bindingComponent);
      case  R.layout.layout_search_no_data:
        return LayoutSearchNoDataBinding.bind(view, bindingComponent);
      case  R.layout.layout_toolbar:
        return LayoutToolbarBinding.bind(view, bindingComponent);
      case  R.layout.layout_toolbar_recycler:
        return LayoutToolbarRecyclerBinding.bind(view, bindingComponent);
      case  R.layout.test:
        return TestBinding.bind(view, bindingComponent);
    }
    return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Turns a root-view tag of the form "layout/<name>_0" into that layout's resource id, returning
   * 0 for a null tag or any string not listed. The switch on hashCode narrows the search to one
   * branch, and the equals check inside each branch confirms the match. An unrelated string with a
   * colliding hash therefore breaks out and still ends at 0. Example: "layout/footer_share_0"
   * passes only the equals that names it and returns R.layout.footer_share, while
   * "layout/footer_share_1" fails every equals and returns 0.
   */
  int getLayoutId(String tag) {
    // Null is checked first because calling hashCode on it would throw.
    if (tag == null) {
      return 0;
    }
    // Each case label below must stay equal to String.hashCode of the literal its branch compares,
    // because a tag only reaches an equals through its hash. Renaming a tag means changing both
    // the literal and its label together, or the tag can no longer be found.
    final int code = tag.hashCode();
    switch(code) {
      case 521837259: {
        if(tag.equals("layout/activity_activity_center_0")) {
          return R.layout.activity_activity_center;
        }
        break;
      }
      case 1420392060: {
        if(tag.equals("layout/activity_flash_detail_0")) {
          return R.layout.activity_flash_detail;
        }
        break;
      }
      case -895124035: {
        if(tag.equals("layout/activity_indicator_detail_0")) {
          return R.layout.activity_indicator_detail;
        }
        break;
      }
      case -1373483886: {
        if(tag.equals("layout/activity_quatation_search_two_0")) {
          return R.layout.activity_quatation_search_two;
        }
        break;
      }
      case 2142402798: {
        if(tag.equals("layout/activity_quotation_kline_landscape_0")) {
          return R.layout.activity_quotation_kline_landscape;
        }
        break;
      }
      case -1240416599: {
        if(tag.equals("layout/activity_quotation_pair_0")) {
          return R.layout.activity_quotation_pair;
        }
        break;
      }
      case 1575184827: {
        if(tag.equals("layout/dialog_k_setting_0")) {
          return R.layout.dialog_k_setting;
        }
        break;
      }
      case -538882766: {
        if(tag.equals("layout/footer_indicator_setting_0")) {
          return R.layout.footer_indicator_setting;
        }
        break;
      }
      case -1108345167: {
        if(tag.equals("layout/footer_share_0")) {
          return R.layout.footer_share;
        }
        break;
      }
      case -851747080: {
        if(tag.equals("layout/fragment_quatation_currency_detail_market_0")) {
          return R.layout.fragment_quatation_currency_detail_market;
        }
        break;
      }
      case -1745481017: {
        if(tag.equals("layout/header_quatation_search_0")) {
          return R.layout.header_quatation_search;
        }
        break;
      }
      case -1805552561: {
        if(tag.equals("layout/item_activity_center_0")) {
          return R.layout.item_activity_center;
        }
        break;
      }
      case -79128807: {
        if(tag.equals("layout/item_indicator_0")) {
          return R.layout.item_indicator;
        }
        break;
      }
      case -29764423: {
        if(tag.equals("layout/item_indicator_detail_0")) {
          return R.layout.item_indicator_detail;
        }
        break;
      }
      case 268263611: {
        if(tag.equals("layout/item_indicator_item_0")) {
          return R.layout.item_indicator_item;
        }
        break;
      }
      case -1885908545: {
        if(tag.equals("layout/item_kline_tab_0")) {
          return R.layout.item_kline_tab;
        }
        break;
      }
      case 776336586: {
        if(tag.equals("layout/item_project_banner_0")) {
          return R.layout.item_project_banner;
        }
        break;
      }
      case 1343114049: {
        if(tag.equals("layout/item_quatation_search_0")) {
          return R.layout.item_quatation_search;
        }
        break;
      }
      case 243217972: {
        if(tag.equals("layout/item_quotation_mv_0")) {
          return R.layout.item_quotation_mv;
        }
        break;
      }
      case -1088955504: {
        if(tag.equals("layout/layout_activity_0")) {
          return R.layout.layout_activity;
        }
        break;
      }
      case 325471720: {
        if(tag.equals("layout/layout_dialog_quatation_share_0")) {
          return R.layout.layout_dialog_quatation_share;
        }
        break;
      }
      case 493051205: {
        if(tag.equals("layout/layout_project_list_0")) {
          return R.layout.layout_project_list;
        }
        break;
      }
      case 1835943640: {
        if(tag.equals("layout/layout_quotation_currency_market_0")) {
          return R.layout.layout_quotation_currency_market;
        }
        break;
      }
      case 195363794: {
        if(tag.equals("layout/layout_search_no_data_0")) {
          return R.layout.layout_search_no_data;
        }
        break;
      }
      case 1978887644: {
        if(tag.equals("layout/layout_toolbar_0")) {
          return R.layout.layout_toolbar;
        }
        break;
      }
      case 362482692: {
        if(tag.equals("layout/layout_toolbar_recycler_0")) {
          return R.layout.layout_toolbar_recycler;
        }
        break;
      }
      case 751982152: {
        if(tag.equals("layout/test_0")) {
          return R.layout.test;
        }
        break;
      }
    }
    // 0 is the not-found value, which callers must check before binding.
    return 0;
  }

  /**
   * Returns the bindable name for an id from BR, or null when the id is negative or past the end
   * of the table. For example, BR.item is 3 and sKeys[3] is "item", while 5 or -1 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holding the names in a nested class means the array is created only when convertBrIdToString
   * first touches it. Each index must equal the BR constant of the same name, so a new bindable
   * name has to be added to both at the same position.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"addEnable"
      ,"delEnable"
      ,"item"
      ,"value"};
  }
}
