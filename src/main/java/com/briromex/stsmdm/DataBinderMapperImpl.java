/*
 * Maps Android layout resource ids and view tags to the binding classes for twenty layouts in this
 * package. A layout id is first turned into a local number from 1 to 20 through
 * INTERNAL_LAYOUT_ID_LOOKUP. That number selects a switch case, which checks the root view's tag
 * against the one expected string before building the binding. getLayoutId goes the other way,
 * from tag string back to layout resource id, through InnerLayoutIdLookup. Both tables are filled
 * in static initializers, so a layout missing from one of them resolves in one direction only.
 */
package com.briromex.stsmdm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briromex.stsmdm.databinding.ActivityDashboardBindingImpl;
import com.briromex.stsmdm.databinding.ActivityItemStockBindingImpl;
import com.briromex.stsmdm.databinding.ActivityKitchenBindingImpl;
import com.briromex.stsmdm.databinding.ActivityKitchenShedCumStoreBindingImpl;
import com.briromex.stsmdm.databinding.ActivityKitchenUtensils2BindingImpl;
import com.briromex.stsmdm.databinding.ActivityMeetingListBindingImpl;
import com.briromex.stsmdm.databinding.ActivityPhotoViewBindingImpl;
import com.briromex.stsmdm.databinding.ActivitySchoolNutritionGardenBindingImpl;
import com.briromex.stsmdm.databinding.ActivitySnfpurchaseBindingImpl;
import com.briromex.stsmdm.databinding.ActivitySnfpurchaseListBindingImpl;
import com.briromex.stsmdm.databinding.ActivityStudentAttendanceManagementBindingImpl;
import com.briromex.stsmdm.databinding.ActivityStudentStdSectionViewBindingImpl;
import com.briromex.stsmdm.databinding.ActivitySupplementNutritionFoodBindingImpl;
import com.briromex.stsmdm.databinding.ActivityVisheshaBhojanaBindingImpl;
import com.briromex.stsmdm.databinding.DialogCaptureImageNewBindingImpl;
import com.briromex.stsmdm.databinding.DialogLayoutBindingImpl;
import com.briromex.stsmdm.databinding.ItemFoodChildBindingImpl;
import com.briromex.stsmdm.databinding.RowSnfPurchaseEntryLayoutBindingImpl;
import com.briromex.stsmdm.databinding.RowStudentDashboardBindingImpl;
import com.briromex.stsmdm.databinding.SnfPriceDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every method reads only static tables, so any instance
 * gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYITEMSTOCK = 2;

  private static final int LAYOUT_ACTIVITYKITCHEN = 3;

  private static final int LAYOUT_ACTIVITYKITCHENSHEDCUMSTORE = 4;

  private static final int LAYOUT_ACTIVITYKITCHENUTENSILS2 = 5;

  private static final int LAYOUT_ACTIVITYMEETINGLIST = 6;

  private static final int LAYOUT_ACTIVITYPHOTOVIEW = 7;

  private static final int LAYOUT_ACTIVITYSCHOOLNUTRITIONGARDEN = 8;

  private static final int LAYOUT_ACTIVITYSNFPURCHASE = 9;

  private static final int LAYOUT_ACTIVITYSNFPURCHASELIST = 10;

  private static final int LAYOUT_ACTIVITYSTUDENTATTENDANCEMANAGEMENT = 11;

  private static final int LAYOUT_ACTIVITYSTUDENTSTDSECTIONVIEW = 12;

  private static final int LAYOUT_ACTIVITYSUPPLEMENTNUTRITIONFOOD = 13;

  private static final int LAYOUT_ACTIVITYVISHESHABHOJANA = 14;

  private static final int LAYOUT_DIALOGCAPTUREIMAGENEW = 15;

  private static final int LAYOUT_DIALOGLAYOUT = 16;

  private static final int LAYOUT_ITEMFOODCHILD = 17;

  private static final int LAYOUT_ROWSNFPURCHASEENTRYLAYOUT = 18;

  private static final int LAYOUT_ROWSTUDENTDASHBOARD = 19;

  /**
   * 20 is the highest local number and matches the initial capacity given to both lookup tables.
   */
  private static final int LAYOUT_SNFPRICEDIALOG = 20;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; SparseIntArray grows
   * past the initial capacity of 20 if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout id needs a distinct local number, because the switch in getDataBinder has one
    // case per number; putting the same layout id twice keeps only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_stock, LAYOUT_ACTIVITYITEMSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kitchen, LAYOUT_ACTIVITYKITCHEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kitchen_shed_cum_store, LAYOUT_ACTIVITYKITCHENSHEDCUMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kitchen_utensils2, LAYOUT_ACTIVITYKITCHENUTENSILS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_list, LAYOUT_ACTIVITYMEETINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_view, LAYOUT_ACTIVITYPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_nutrition_garden, LAYOUT_ACTIVITYSCHOOLNUTRITIONGARDEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snfpurchase, LAYOUT_ACTIVITYSNFPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snfpurchase_list, LAYOUT_ACTIVITYSNFPURCHASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_attendance_management, LAYOUT_ACTIVITYSTUDENTATTENDANCEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_std_section_view, LAYOUT_ACTIVITYSTUDENTSTDSECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supplement_nutrition_food, LAYOUT_ACTIVITYSUPPLEMENTNUTRITIONFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vishesha_bhojana, LAYOUT_ACTIVITYVISHESHABHOJANA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_capture_image_new, LAYOUT_DIALOGCAPTUREIMAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout, LAYOUT_DIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_food_child, LAYOUT_ITEMFOODCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_snf_purchase_entry_layout, LAYOUT_ROWSNFPURCHASEENTRYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_student_dashboard, LAYOUT_ROWSTUDENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snf_price_dialog, LAYOUT_SNFPRICEDIALOG);
  }

  /**
   * Returns null for a layout id not in the table; for a known id the view's tag must equal the
   * exact string for that layout. Example: R.layout.activity_kitchen gives local number 3, so the
   * view must carry the tag "layout/activity_kitchen_0". Any other tag throws
   * IllegalArgumentException, and a missing tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0 from the SparseIntArray, which fails the check below and falls
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the twenty, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal with the tag as argument, so a tag that is
      // not a String simply fails the match and leads to the IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          // Reached when the view's tag names some other layout or variant; the message includes
          // the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEMSTOCK: {
          if ("layout/activity_item_stock_0".equals(tag)) {
            return new ActivityItemStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKITCHEN: {
          if ("layout/activity_kitchen_0".equals(tag)) {
            return new ActivityKitchenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kitchen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKITCHENSHEDCUMSTORE: {
          if ("layout/activity_kitchen_shed_cum_store_0".equals(tag)) {
            return new ActivityKitchenShedCumStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kitchen_shed_cum_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKITCHENUTENSILS2: {
          if ("layout/activity_kitchen_utensils2_0".equals(tag)) {
            return new ActivityKitchenUtensils2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kitchen_utensils2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEETINGLIST: {
          if ("layout/activity_meeting_list_0".equals(tag)) {
            return new ActivityMeetingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_meeting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOVIEW: {
          if ("layout/activity_photo_view_0".equals(tag)) {
            return new ActivityPhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLNUTRITIONGARDEN: {
          if ("layout/activity_school_nutrition_garden_0".equals(tag)) {
            return new ActivitySchoolNutritionGardenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_nutrition_garden is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSNFPURCHASE: {
          if ("layout/activity_snfpurchase_0".equals(tag)) {
            return new ActivitySnfpurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_snfpurchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSNFPURCHASELIST: {
          if ("layout/activity_snfpurchase_list_0".equals(tag)) {
            return new ActivitySnfpurchaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_snfpurchase_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTATTENDANCEMANAGEMENT: {
          if ("layout/activity_student_attendance_management_0".equals(tag)) {
            return new ActivityStudentAttendanceManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_attendance_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTSTDSECTIONVIEW: {
          if ("layout/activity_student_std_section_view_0".equals(tag)) {
            return new ActivityStudentStdSectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_std_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLEMENTNUTRITIONFOOD: {
          if ("layout/activity_supplement_nutrition_food_0".equals(tag)) {
            return new ActivitySupplementNutritionFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supplement_nutrition_food is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISHESHABHOJANA: {
          if ("layout/activity_vishesha_bhojana_0".equals(tag)) {
            return new ActivityVisheshaBhojanaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vishesha_bhojana is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAPTUREIMAGENEW: {
          if ("layout/dialog_capture_image_new_0".equals(tag)) {
            return new DialogCaptureImageNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_capture_image_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUT: {
          if ("layout/dialog_layout_0".equals(tag)) {
            return new DialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOODCHILD: {
          if ("layout/item_food_child_0".equals(tag)) {
            return new ItemFoodChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_food_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSNFPURCHASEENTRYLAYOUT: {
          if ("layout/row_snf_purchase_entry_layout_0".equals(tag)) {
            return new RowSnfPurchaseEntryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_snf_purchase_entry_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTUDENTDASHBOARD: {
          if ("layout/row_student_dashboard_0".equals(tag)) {
            return new RowStudentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_student_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_SNFPRICEDIALOG: {
          if ("layout/snf_price_dialog_0".equals(tag)) {
            return new SnfPriceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for snf_price_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known local number
    // either returns a binding or throws within its case.
    return null;
  }

  /**
   * Handles a layout given as several root views. A null or empty array gives null. For a known
   * layout id the first view must still carry a tag, but no binding is built here, so the result
   * is null whenever no exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up the layout resource id for a view tag. A null or unrecognised tag gives 0. Example:
   * "layout/dialog_layout_0" yields R.layout.dialog_layout, while "layout/dialog_layout_1" yields
   * 0 because only the _0 form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here is what first loads that nested class. Its table is
    // therefore built on the first call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag with no entry is mapped
    // to 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0, with the name "_all", is registered. Any other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list holding one further mapper from the androidx base adapters library. A new list
   * and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. As a nested class, it is loaded on the first read of
   * sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * These tag strings must match, character for character, the literals tested in getDataBinder,
   * since the same tag identifies each layout in both directions.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_item_stock_0", R.layout.activity_item_stock);
      sKeys.put("layout/activity_kitchen_0", R.layout.activity_kitchen);
      sKeys.put("layout/activity_kitchen_shed_cum_store_0", R.layout.activity_kitchen_shed_cum_store);
      sKeys.put("layout/activity_kitchen_utensils2_0", R.layout.activity_kitchen_utensils2);
      sKeys.put("layout/activity_meeting_list_0", R.layout.activity_meeting_list);
      sKeys.put("layout/activity_photo_view_0", R.layout.activity_photo_view);
      sKeys.put("layout/activity_school_nutrition_garden_0", R.layout.activity_school_nutrition_garden);
      sKeys.put("layout/activity_snfpurchase_0", R.layout.activity_snfpurchase);
      sKeys.put("layout/activity_snfpurchase_list_0", R.layout.activity_snfpurchase_list);
      sKeys.put("layout/activity_student_attendance_management_0", R.layout.activity_student_attendance_management);
      sKeys.put("layout/activity_student_std_section_view_0", R.layout.activity_student_std_section_view);
      sKeys.put("layout/activity_supplement_nutrition_food_0", R.layout.activity_supplement_nutrition_food);
      sKeys.put("layout/activity_vishesha_bhojana_0", R.layout.activity_vishesha_bhojana);
      sKeys.put("layout/dialog_capture_image_new_0", R.layout.dialog_capture_image_new);
      sKeys.put("layout/dialog_layout_0", R.layout.dialog_layout);
      sKeys.put("layout/item_food_child_0", R.layout.item_food_child);
      sKeys.put("layout/row_snf_purchase_entry_layout_0", R.layout.row_snf_purchase_entry_layout);
      sKeys.put("layout/row_student_dashboard_0", R.layout.row_student_dashboard);
      sKeys.put("layout/snf_price_dialog_0", R.layout.snf_price_dialog);
    }
  }
}
